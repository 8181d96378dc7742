/*
 * Final UI step of DeleteWorker, posted after its loop: it reads the one-element counters the
 * worker filled, writes two summary lines and reveals the finish button, whose click
 * ResultFinishListener handles.
 */
package app.dupes.ui;

import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.R;

public class DeleteDoneRunnable implements Runnable
{
    public final DeleteWorker worker;
    public final long freedSize[];
    public final int deletedCount[];
    public final int failedCount[];

    public DeleteDoneRunnable(DeleteWorker worker, long freedSize[], int deletedCount[], int failedCount[])
    {
        this.worker = worker;
        this.freedSize = freedSize;
        this.deletedCount = deletedCount;
        this.failedCount = failedCount;
    }

    @Override
    public void run()
    {
        worker.fileNameView.setText(FileHelper.formatSize(freedSize[0]) + " " + worker.owner.activity.owner.activity.getString(R.string.freed_str) + "!");
        // With deletedCount {3} and failedCount {1} this shows 3, the deleted string, a comma,
        // then 1 and the failed string.
        worker.progressCountView.setText(deletedCount[0] + " " + worker.owner.activity.owner.activity.getString(R.string.deleted_str) + ", " + failedCount[0] + " " + worker.owner.activity.owner.activity.getString(R.string.failed_str));
        worker.finishButton.setVisibility(View.VISIBLE);
    }
}
