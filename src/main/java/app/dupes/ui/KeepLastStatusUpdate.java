/*
 * Posted before each keep-last file is handled: shows the localized deleting label with the file
 * name and advances the shared processed counter.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class KeepLastStatusUpdate
        implements Runnable {

    public KeepLastStatusUpdate(KeepLastDeleteTask keepLastDeleteTask, String fileName, int[] processedCount, int[] totalCount) {
        this.owner     = keepLastDeleteTask;
        this.fileName  = fileName;
        this.processedCount = processedCount;
        this.totalCount = totalCount;
    }

    public void run() {
        this.owner.statusView.setText(this.owner.owner.owner.owner.activity.getString(R.string.deleting_str) + ": " + this.fileName);
        // The counter is incremented here on the UI thread; with a total of 7, the third update
        // shows "3/7".
        this.owner.countView.setText(++this.processedCount[0] + "/" + this.totalCount[0]);
    }

    public final KeepLastDeleteTask owner;
    public final String fileName;
    public final int[] processedCount, totalCount;
}
