/*
 * Runs on the UI thread after the worker's loops end and shows the final result. The file-name
 * view gets the formatted freed size and the counter view gets the deleted and failed counts. For
 * example, 3 deleted and 1 failed gives "3 <deleted_str>, 1 <failed_str>". The finish button is
 * made visible only here.
 */
package app.dupes.ui;

import android.view.View;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class RemovalSummaryUpdater implements Runnable {
    public final DuplicateRemovalWorker worker;
    /**
     * freedBytes and the two count arrays are the worker's own arrays, so their values are read
     * when run() executes.
     */
    public final long[] freedBytes;
    public final int[] deletedCounts;
    public final int[] failedCounts;

    public RemovalSummaryUpdater(DuplicateRemovalWorker worker, long[] freedBytes, int[] deletedCounts, int[] failedCounts) {
        this.worker = worker;
        this.freedBytes = freedBytes;
        this.deletedCounts = deletedCounts;
        this.failedCounts = failedCounts;
    }

    @Override
    public void run() {
        this.worker.fileNameView.setText(FileHelper.formatSize(this.freedBytes[0]) + " " + this.worker.dialogListener.owner.owner.activity.getString(R.string.freed_str) + "!");
        TextView textView = this.worker.progressCountView;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.deletedCounts[0]);
        stringBuilder.append(" ");
        stringBuilder.append(this.worker.dialogListener.owner.owner.activity.getString(R.string.deleted_str));
        stringBuilder.append(", ");
        stringBuilder.append(this.failedCounts[0]);
        stringBuilder.append(" ");
        stringBuilder.append(this.worker.dialogListener.owner.owner.activity.getString(R.string.failed_str));
        textView.setText(stringBuilder.toString());
        this.worker.finishButton.setVisibility(View.VISIBLE);
    }
}
