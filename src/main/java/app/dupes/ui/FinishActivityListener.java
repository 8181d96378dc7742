/*
 * Dialog-button handler that only finishes the MainActivity given to its constructor, whatever
 * button index arrives in i.
 */
package app.dupes.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.duplicatefilescleaner.MainActivity;

public class FinishActivityListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    public FinishActivityListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.finish();
    }
}
