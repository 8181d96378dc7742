/*
 * Dialog-button handler that first creates ScanState.rateFlagFile, printing and ignoring any
 * IOException, then opens a view intent for the store listing built from this app's package name.
 */
package app.dupes.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaltetia.ragib.duplicatefilescleaner.MainActivity;

import java.io.IOException;

public class RateAppListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    public RateAppListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        try
        {
            ScanState.rateFlagFile.createNewFile();
        }
        catch (IOException io)
        {
            io.printStackTrace();
        }
        // The file is created before startActivity, so it exists even if no app handles the intent
        // and startActivity throws.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
