/*
 * Background job that goes through each duplicate group and calls a() on every pair except the
 * last, so one file per group is left alone. After the preparing text and a progress maximum of
 * fileCount minus groupCount, it posts a status update for each file, calls a(), counts successes,
 * failures and freed bytes, and posts a progress update; a summary update closes the run. The
 * one-element arrays are shared with those UI-thread runnables.
 */
package app.dupes.ui;

import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;

import a.b.d.e.a_2;

import java.io.File;
import java.util.List;

public class KeepLastDeleteTask implements Runnable {

    public KeepLastDeleteTask(KeepLastDialogListener keepLastDialogListener, TextView statusView, ProgressBar progressBar, TextView countView, TextView doneView) {
        this.owner = keepLastDialogListener;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.countView = countView;
        this.doneView = doneView;
    }

    public void run() {
        this.owner.owner.owner.activity.runOnUiThread(new KeepLastPreparingUpdate(this));
        // processedCount is raised only by KeepLastStatusUpdate on the UI thread; this thread
        // never writes it.
        int[] processedCount = new int[1];
        long[] freedBytes = new long[1];
        int[] deletedCount = new int[1];
        int[]  failedCount  = new int[1];
        int[] totalCount   = new int[1];
        // For example, 3 groups holding 10 files give a maximum of 7, as one file per group is
        // kept.
        totalCount[0] = DuplicateContentExtractorResultActivity.getResult(this.owner.owner.owner.activity).fileCount - DuplicateContentExtractorResultActivity.getResult(this.owner.owner.owner.activity).groupCount;

        this.owner.owner.owner.activity.runOnUiThread(new MaxProgressUpdate(this, totalCount));

        int groupCount = ScanState.duplicateGroups.size();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            List<Pair<a_2, File>> currentGroup = ScanState.duplicateGroups.get(groupIndex);
            int itemCount = currentGroup.size();
            // every file of the group except the last one
            for (int fileIndex = 0; fileIndex < itemCount - 1; fileIndex++) {
                Pair<a_2, File> pair = currentGroup.get(fileIndex);
                String fileName = pair.second.getName();
                // For a group [A, B, C] the loop visits A and B, and a one-file group gives no
                // iterations; the length is read before a() is called, as File.length() returns 0
                // for a file that no longer exists.
                long fileSize = pair.second.length();

                this.owner.owner.owner.activity.runOnUiThread(new KeepLastStatusUpdate(this, fileName, processedCount, totalCount));

                boolean deleted = pair.first.a();
                if (deleted) {
                    deletedCount[0]++;
                    freedBytes[0] += fileSize;
                }
                else {
                    failedCount[0]++;
                }

                // Queued after the status update above, so it reads the already incremented count.
                this.owner.owner.owner.activity.runOnUiThread(new KeepLastProgressUpdate(this, processedCount));
            }
        }

        this.owner.owner.owner.activity.runOnUiThread(new KeepLastSummaryUpdate(this, freedBytes, deletedCount, failedCount));
    }

    public final KeepLastDialogListener owner;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final TextView countView;
    public final TextView doneView;
}
