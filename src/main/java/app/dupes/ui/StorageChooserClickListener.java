/*
 * Continue handler on the storage device chooser: when the directory adapter holds at least one
 * entry, it bundles the collected paths and the operation mode into a ChooserData and opens
 * ExceptionChooserActivity for a result; otherwise it shows a short toast asking for at least one
 * folder.
 */
package app.dupes.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zaltetia.ragib.duplicatefilescleaner.ExceptionChooserActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;
import com.zaltetia.ragib.duplicatefilescleaner.StorageDeviceChooserActivity;

public class StorageChooserClickListener implements View.OnClickListener {

    public StorageChooserClickListener(StorageDeviceChooserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (StorageDeviceChooserActivity.getDirectoryAdapter(this.activity).getCount() > 0) {
            ChooserData storageData = new ChooserData(StorageDeviceChooserActivity.collectPaths(this.activity, StorageDeviceChooserActivity.getDirectoryAdapter(this.activity)), StorageDeviceChooserActivity.getOpMode(this.activity));
            Intent intent = new Intent(this.activity, ExceptionChooserActivity.class);
            intent.putExtra("StorageChooserData", storageData);
            // Request code 102 comes back to this activity's onActivityResult when
            // ExceptionChooserActivity returns, and the early return below keeps the toast from
            // showing.
            this.activity.startActivityForResult(intent, 102);
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.select_at_least_one_folder_str), Toast.LENGTH_SHORT).show();
    }

    public final StorageDeviceChooserActivity activity;
}
