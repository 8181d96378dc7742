/*
 * Confirm-button handler for the warning raised by ExceptionWarningClickListener. It dismisses
 * dialogs[0] and, only when the storage data's mode is 1, starts DuplicateContentExtractorService
 * with the storage choice plus a ChooserData of the sorted top-level exception paths, flags a scan
 * as running and finishes with RESULT_OK; for any other mode it only dismisses.
 */
package app.dupes.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorService;
import com.zaltetia.ragib.duplicatefilescleaner.ExceptionChooserActivity;

import a.b.e.a.l;

public class ExceptionConfirmListener implements DialogInterface.OnClickListener
{
    public final ExceptionWarningClickListener owner;
    public final l[] dialogs;

    public ExceptionConfirmListener(ExceptionWarningClickListener owner, l dialogs[])
    {
        this.owner = owner;
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogs[0].dismiss();
        if(ExceptionChooserActivity.getStorageData(owner.activity).mode == 1)
        {
            ChooserData excData = new ChooserData(ExceptionChooserActivity.collectSortedTopLevelPaths(owner.activity, ExceptionChooserActivity.getAdapter(owner.activity)), ExceptionChooserActivity.getStorageData(owner.activity).mode);
            Intent intent = new Intent(owner.activity, DuplicateContentExtractorService.class);
            intent.putExtra("StorageChooserData", ExceptionChooserActivity.getStorageData(owner.activity));
            intent.putExtra("ExceptionChooserData", excData);
            // From API 26 on, startForegroundService is used, and the platform then expects the
            // started service to call startForeground shortly afterwards.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O)
                owner.activity.startService(intent);
            else
                owner.activity.startForegroundService(intent);
            // StartScanClickListener reads this flag and refuses a new scan while it is true.
            ScanState.scanInProgress = true;
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        }
    }
}
