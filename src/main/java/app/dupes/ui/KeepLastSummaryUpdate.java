/*
 * Turns the task's three counters into the final status and count texts and reveals the done view.
 */
package app.dupes.ui;

import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.R;


/**
 * Posted once, after the loop, so the holders are final. The done view becomes visible only here.
 */
public class KeepLastSummaryUpdate
        implements Runnable {

    public KeepLastSummaryUpdate(KeepLastDeleteTask keepLastDeleteTask, long[] freedBytes, int[] deletedCount, int[] failedCount) {
        this.owner = keepLastDeleteTask;
        this.freedBytes = freedBytes;
        this.deletedCount = deletedCount;
        this.failedCount = failedCount;
    }

    public void run() {
        // Example: 1536 freed bytes give 1536/1024 = 1.5 in unit KB, so the text begins "1.50 KB",
        // followed by the freed string and "!".
        this.owner.statusView.setText(FileHelper.formatSize(this.freedBytes[0]) + " " + this.owner.owner.owner.owner.activity.getString(R.string.freed_str) + "!");
        // Deleted plus failed equals the number of files the loop tried, since each attempt raises
        // exactly one of them.
        this.owner.countView.setText(this.deletedCount[0] + " " + this.owner.owner.owner.owner.activity.getString(R.string.deleted_str) + ", " + this.failedCount[0] + " " + this.owner.owner.owner.owner.activity.getString(R.string.failed_str));
        this.owner.doneView.setVisibility(View.VISIBLE);
    }

    public final KeepLastDeleteTask owner;
    public final long[] freedBytes;
    public final int[]  deletedCount, failedCount;
}
