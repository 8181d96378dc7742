/*
 * Per-file UI update for DuplicateRemovalWorker, showing the file being handled and a done/total
 * counter.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class RemovalProgressRunnable implements Runnable
{
    public final DuplicateRemovalWorker owner;
    public final String fileName;
    public final int doneCount[];
    public final int totalCount[];

    public RemovalProgressRunnable(DuplicateRemovalWorker owner, String fileName, int doneCount[], int totalCount[])
    {
        this.owner = owner;
        this.fileName = fileName;
        this.doneCount = doneCount;
        this.totalCount = totalCount;
    }

    @Override
    public void run()
    {
        owner.fileNameView.setText(owner.dialogListener.owner.owner.activity.getString(R.string.deleting_str) + ": " + fileName);
        // Pre-increment makes the shown count 1-based: with totalCount {4}, three runs display
        // 1/4, 2/4 and 3/4.
        owner.progressCountView.setText(++doneCount[0]+"/"+totalCount[0]);
    }
}
