/*
 * Keeps the activity so a dialog button can rerun the permission check. The button index is
 * ignored, so any button it is set on retries the same way.
 */
package app.dupes.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.duplicatefilescleaner.MainActivity;

/**
 * Dialog button that runs MainActivity's refreshPermissionCheck again.
 */
public class PermissionRetryListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;


    public PermissionRetryListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        MainActivity.refreshPermissionCheck(activity);
    }
}
