/*
 * Start-button handler: when no scan is flagged as running it opens StorageDeviceChooserActivity
 * with op_mode 1 for a result under request code 101; otherwise it shows a short toast.
 */
package app.dupes.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zaltetia.ragib.duplicatefilescleaner.MainActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;
import com.zaltetia.ragib.duplicatefilescleaner.StorageDeviceChooserActivity;

public class StartScanClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    public StartScanClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        // ExceptionConfirmListener sets ScanState.scanInProgress to true when it starts the
        // extractor service, which blocks a second launch here.
        if(!ScanState.scanInProgress)
        {
            Intent intent = new Intent(activity, StorageDeviceChooserActivity.class);
            intent.putExtra("op_mode", 1);
            activity.startActivityForResult(intent, 101);
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.process_already_running_str), Toast.LENGTH_SHORT).show();
        }
    }
}
