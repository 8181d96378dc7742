/*
 * Saves the folders listed on the chooser screen to one of two settings files, picked by the mode
 * passed to the activity, and closes the screen with RESULT_OK.
 */
package app.dupes.ui;

import android.app.Activity;
import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.DefaultDirChooserActivity;

import java.util.List;

public class SaveResultsListener implements View.OnClickListener {

    public final DefaultDirChooserActivity activity;

    public SaveResultsListener (DefaultDirChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        StringBuilder finalPaths = new StringBuilder ();
        List<String> topLevelPaths = DefaultDirChooserActivity.collectTopLevelPaths (activity, DefaultDirChooserActivity.getAdapter (activity));
        // Every path, the last one included, is followed by a newline; an empty list writes an
        // empty string.
        for (int i = 0; i < topLevelPaths.size (); i++) finalPaths.append (topLevelPaths.get (i)).append ("\n");
        // Destination 10 writes the default locations and 20 the exception locations. Any other
        // value writes nothing yet still returns RESULT_OK.
        switch (DefaultDirChooserActivity.getPassedData (activity).mode) {
            case 10:
                FileHelper.writeFile (ScanState.defaultLocationsFile, finalPaths.toString ());
                break;
            case 20:
                FileHelper.writeFile (ScanState.exceptionLocationsFile, finalPaths.toString ());
                break;
        }
        // The result is set before finish() so that the calling screen receives it.
        activity.setResult (Activity.RESULT_OK);
        activity.finish ();
    }
}
