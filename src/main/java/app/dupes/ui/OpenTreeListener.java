/*
 * Launches the system folder picker for the chooser screen and asks for a grant that can be
 * persisted.
 */
package app.dupes.ui;

import android.content.Intent;
import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.DefaultDirChooserActivity;

public class OpenTreeListener implements View.OnClickListener {

    public final DefaultDirChooserActivity activity;

    public OpenTreeListener (DefaultDirChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        Intent treeIntent = new Intent (Intent.ACTION_OPEN_DOCUMENT_TREE);
        treeIntent.setFlags (Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The picked tree comes back to the activity's result callback under request code 103, so
        // that callback must check for the same code.
        activity.startActivityForResult (treeIntent, 103);
    }
}
