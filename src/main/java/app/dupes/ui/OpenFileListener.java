/*
 * Opens the first file of the current result group in any app that can view it, passing the MIME
 * type reported by the content resolver and read access to the file's Uri.
 */
package app.dupes.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.d.e.m;

public class OpenFileListener implements View.OnClickListener {

    public final DuplicateContentExtractorResultActivity activity;

    public OpenFileListener (DuplicateContentExtractorResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        // Position 0 is used whichever view was clicked.
        Uri fileUri = ((m) DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).getItem (0).first).b;
        String type = activity.getContentResolver ().getType (fileUri);
        Intent fileIntent = new Intent ();
        fileIntent.setAction (Intent.ACTION_VIEW);
        fileIntent.setDataAndType (fileUri, type);
        fileIntent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no installed app accepts the intent, startActivity throws, and a short toast says
        // the type is unsupported.
        try {
            activity.startActivity (fileIntent);
        } catch (Exception exception) {
            Toast.makeText (activity, activity.getString (R.string.unsupported_type_str), Toast.LENGTH_SHORT).show ();
        }
    }
}
