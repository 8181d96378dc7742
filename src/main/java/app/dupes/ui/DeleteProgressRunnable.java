/*
 * Posted by DeleteWorker before each file is handled, it shows that file's name and a done/total
 * counter on the UI thread.
 */
package app.dupes.ui;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class DeleteProgressRunnable implements Runnable
{
    public final DeleteWorker worker;
    public final String fileName;
    public final int doneCount[];
    public final int totalCount[];

    public DeleteProgressRunnable(DeleteWorker worker, String fileName, int doneCount[], int totalCount[])
    {
        this.worker = worker;
        this.fileName = fileName;
        this.doneCount = doneCount;
        this.totalCount = totalCount;
    }

    @Override
    public void run()
    {
        worker.fileNameView.setText(worker.owner.activity.owner.activity.getString(R.string.deleting_str) + ": " + fileName);
        // doneCount is incremented here, before display, so with totalCount {5} the first file
        // shows 1/5 and the last 5/5.
        worker.progressCountView.setText(++doneCount[0]+"/"+totalCount[0]);
    }
}
