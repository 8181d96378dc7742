/*
 * Closing UI-thread update of the external-storage task: it shows the freed size and the deleted
 * and failed counts with localized labels, then makes the done view visible.
 */
package app.dupes.ui;

import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.R;


public class ExternalSummaryUpdate
        implements Runnable {

    public ExternalSummaryUpdate(ExternalStorageDeleteTask externalStorageDeleteTask, long[] freedBytes, int[] deletedCount, int[] failedCount) {
        this.owner = externalStorageDeleteTask;
        this.freedBytes = freedBytes;
        this.deletedCount = deletedCount;
        this.failedCount = failedCount;
    }

    public void run() {
        // The bar was indeterminate during the run; switching it back and setting both max and
        // progress to 1 shows it full, as no per-file count exists.
        this.owner.progressBar.setIndeterminate(false);
        this.owner.progressBar.setMax(1);
        this.owner.progressBar.setProgress(1);
        this.owner.statusView.setText(FileHelper.formatSize(this.freedBytes[0]) + " " + this.owner.owner.owner.owner.activity.getString(R.string.freed_str) + "!");
        this.owner.countView.setText(this.deletedCount[0] + " " + this.owner.owner.owner.owner.activity.getString(R.string.deleted_str) + ", " + this.failedCount[0] + " " + this.owner.owner.owner.owner.activity.getString(R.string.failed_str));
        this.owner.doneView.setVisibility(View.VISIBLE);
    }

    public final ExternalStorageDeleteTask owner;
    public final long[] freedBytes;
    public final int[]  deletedCount, failedCount;
}
