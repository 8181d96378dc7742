/*
 * Last UI-thread update of the keep-first task: shows the freed size through FileHelper.formatSize
 * and the deleted and failed counts with localized labels, then reveals the done view. It is
 * posted after the loop, so it reads the final counter values.
 */
package app.dupes.ui;

import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.R;


public class DeleteSummaryUpdate
        implements Runnable {

    public DeleteSummaryUpdate(KeepFirstDeleteTask keepFirstDeleteTask, long[] freedBytes, int[] deletedCount, int[] failedCount) {
        this.owner = keepFirstDeleteTask;
        this.freedBytes = freedBytes;
        this.deletedCount = deletedCount;
        this.failedCount = failedCount;
    }

    public void run() {
        owner.statusView.setText(FileHelper.formatSize(this.freedBytes[0]) + " " + this.owner.owner.owner.owner.activity.getString(R.string.freed_str) + "!");
        owner.countView.setText(this.deletedCount[0] + " " + this.owner.owner.owner.owner.activity.getString(R.string.deleted_str) + ", " + this.failedCount[0] + " " + this.owner.owner.owner.owner.activity.getString(R.string.failed_str));
        owner.doneView.setVisibility(View.VISIBLE);
    }

    public final KeepFirstDeleteTask owner;
    public final long[] freedBytes;
    public final int[]  deletedCount, failedCount;
}
