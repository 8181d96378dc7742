/*
 * Background runnable that walks every item of every group in ScanState.duplicateGroups, calls
 * item.first.a() on each and tallies the outcome, posting all view updates through runOnUiThread.
 * Counters live in one-element arrays so the worker and the posted runnables share one mutable
 * cell instead of a copied int. Posts go in this order: preparing text, total count, then per item
 * a progress and a done-count update, and last DeleteDoneRunnable with the summary.
 */
package app.dupes.ui;

import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;

import java.io.File;
import java.util.List;

public class DeleteWorker implements Runnable
{
    public final ShowRemoverDialogListener owner;
    public final TextView fileNameView;
    public final ProgressBar progressBar;
    public final TextView progressCountView;
    public final TextView finishButton;

    public DeleteWorker(ShowRemoverDialogListener owner, TextView fileNameView, ProgressBar progressBar, TextView progressCountView, TextView finishButton)
    {
        this.owner = owner;
        this.fileNameView = fileNameView;
        this.progressBar = progressBar;
        this.progressCountView = progressCountView;
        this.finishButton = finishButton;
    }

    @Override
    public void run()
    {
        owner.activity.owner.activity.runOnUiThread(new PreparingTextRunnable(this));
        int doneCount[] = {0};
        long freedSize[] = {0};
        int deletedCount[] = {0};
        int failedCount[] = {0};
        // The total is every file of every group, the result's fileCount, not counted here.
        int totalCount[] = {DuplicateContentExtractorResultActivity.getResult(owner.activity.owner.activity).fileCount};

        owner.activity.owner.activity.runOnUiThread(new SetTotalCountRunnable(this, totalCount));

        int groupSz = ScanState.duplicateGroups.size();
        for(int l=0; l<groupSz; l++)
        {
            List<Pair<a.b.d.e.a_2, File>> group = ScanState.duplicateGroups.get(l);
            int itemCount = group.size();
            for(int i=0; i<itemCount; i++)
            {
                Pair<a.b.d.e.a_2, File> item = group.get(i);
                String fileName = item.second.getName();
                // Name and size are read before item.first.a() runs, so the size added to
                // freedSize is the file's length as it was before that call.
                long fileSize = item.second.length();
                owner.activity.owner.activity.runOnUiThread(new DeleteProgressRunnable(this, fileName, doneCount, totalCount));
                // A true result counts as deleted and adds the size; false counts as failed, so
                // deletedCount plus failedCount ends equal to the number of items visited.
                if(item.first.a())
                {
                    deletedCount[0]++;
                    freedSize[0] += fileSize;
                }
                else
                {
                    failedCount[0]++;
                }

                owner.activity.owner.activity.runOnUiThread(new SetDoneCountRunnable(this, doneCount));
            }
        }

        owner.activity.owner.activity.runOnUiThread(new DeleteDoneRunnable(this, freedSize, deletedCount, failedCount));
    }
}
