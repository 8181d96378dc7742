/*
 * On click, opens the system folder picker (ACTION_OPEN_DOCUMENT_TREE) and asks for a persistable
 * permission on the chosen tree.
 */
package app.dupes.ui;

import android.content.Intent;
import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.StorageDeviceChooserActivity;

public class OpenDocumentTreeClickListener implements View.OnClickListener {
    public final StorageDeviceChooserActivity activity;

    public OpenDocumentTreeClickListener(StorageDeviceChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The activity's result handler uses request code 103 to tell this result apart from
        // others.
        this.activity.startActivityForResult(intent, 103);
    }
}
