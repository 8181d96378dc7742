/*
 * Posted before each keep-first deletion: shows the localized deleting label with the file name
 * and advances the shared processed counter.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class DeleteStatusUpdate
        implements Runnable {

    public DeleteStatusUpdate(KeepFirstDeleteTask keepFirstDeleteTask, String fileName, int[] processedCount, int[] totalCount) {
        this.owner     = keepFirstDeleteTask;
        this.fileName  = fileName;
        this.processedCount = processedCount;
        this.totalCount = totalCount;
    }

    public void run() {
        owner.statusView.setText(this.owner.owner.owner.owner.activity.getString(R.string.deleting_str) + ": " + fileName);
        // The counter is incremented here on the UI thread, not by the task; with a total of 7,
        // the first update turns 0 into "1/7".
        owner.countView.setText(++this.processedCount[0] + "/" + this.totalCount[0]);
    }

    public final KeepFirstDeleteTask owner;
    public final String fileName;
    public final int[] processedCount, totalCount;
}
