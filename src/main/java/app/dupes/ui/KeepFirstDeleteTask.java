/*
 * Background job that goes through each duplicate group, skips the first file and calls a() on
 * every other pair, so one file per group is left alone. It sets a progress maximum of fileCount
 * minus groupCount from the activity's result, then for each file posts a status update, calls
 * a(), tallies success, failure and freed bytes, and posts a progress update; a summary update is
 * posted last. The counters are one-element arrays shared with those UI-thread runnables.
 */
package app.dupes.ui;

import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;

import a.b.d.e.a_2;

import java.io.File;
import java.util.List;

public class KeepFirstDeleteTask
        implements Runnable {

    public KeepFirstDeleteTask(KeepFirstDialogListener keepFirstDialogListener, TextView statusView, ProgressBar progressBar, TextView countView, TextView doneView) {
        this.owner = keepFirstDialogListener;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.countView = countView;
        this.doneView = doneView;
    }

    public void run() {
        this.owner.owner.owner.activity.runOnUiThread(new PreparingTextUpdater(this));

        // Only DeleteStatusUpdate increments this counter, on the UI thread; this thread never
        // writes it.
        int[] processedCount = new int[1];
        long[] freedBytes = new long[1];
        int[] deletedCount = new int[1];
        int[]  failedCount  = new int[1];
        int[] totalCount   = new int[1];
        // For example, fileCount 10 and groupCount 3 give a total of 7, which matches the loop
        // when those 10 files make up the groups, one being kept per group.
        totalCount[0] = DuplicateContentExtractorResultActivity.getResult(this.owner.owner.owner.activity).fileCount - DuplicateContentExtractorResultActivity.getResult(this.owner.owner.owner.activity).groupCount;

        this.owner.owner.owner.activity.runOnUiThread(new ProgressMaxUpdater(this, totalCount));

        int groupCount = ScanState.duplicateGroups.size();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            List<Pair<a_2, File>> currentGroup = ScanState.duplicateGroups.get(groupIndex);
            int itemCount = currentGroup.size();
            // every file of the group except the first one
            for (int fileIndex = 1; fileIndex < itemCount; fileIndex++) {
                Pair<a_2, File> pair = currentGroup.get(fileIndex);
                String fileName = pair.second.getName();
                // Read before a() is called, since File.length() returns 0 once a file no longer
                // exists.
                long fileSize = pair.second.length();

                this.owner.owner.owner.activity.runOnUiThread(new DeleteStatusUpdate(this, fileName, processedCount, totalCount));

                boolean deleted = pair.first.a();
                if (deleted) {
                    deletedCount[0]++;
                    freedBytes[0] += fileSize;
                }
                else {
                    failedCount[0]++;
                }

                // Queued after the status update that raises processedCount, so the bar shows the
                // count including this file.
                this.owner.owner.owner.activity.runOnUiThread(new DeleteProgressUpdate(this, processedCount));
            }
        }

        this.owner.owner.owner.activity.runOnUiThread(new DeleteSummaryUpdate(this, freedBytes, deletedCount, failedCount));
    }

    public final KeepFirstDialogListener owner;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final TextView countView;
    public final TextView doneView;
}
