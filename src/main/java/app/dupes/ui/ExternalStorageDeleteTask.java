/*
 * Background job that handles only those duplicate copies whose path lies under the primary
 * external storage directory. It walks every group in ScanState.duplicateGroups, calls a() on each
 * chosen pair, and counts a true result as deleted (adding the file's length to freed bytes) and a
 * false one as failed, using one-element arrays. View changes are queued through runOnUiThread in
 * a fixed order: preparing text, indeterminate bar, one status line per file, then a summary that
 * also reveals the done view.
 */
package app.dupes.ui;

import android.os.Environment;
import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import a.b.d.e.a_2;

import java.io.File;
import java.util.List;

public class ExternalStorageDeleteTask
        implements Runnable {

    public ExternalStorageDeleteTask(ExternalDeleteDialogListener externalDeleteDialogListener, TextView statusView, ProgressBar progressBar, TextView countView, TextView doneView) {
        this.owner = externalDeleteDialogListener;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.countView = countView;
        this.doneView = doneView;
    }

    public void run() {
        this.owner.owner.owner.activity.runOnUiThread(new ExternalPreparingUpdate(this));
        // Absolute path of the primary external storage; a file qualifies when its absolute path
        // starts with this string.
        String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        long[] freedBytes = new long[1];
        int[] deletedCount = new int[1];
        int[]  failedCount  = new int[1];

        // No total is computed on this path, so the bar shows indeterminate progress and no count
        // text is updated during the loop.
        this.owner.owner.owner.activity.runOnUiThread(new IndeterminateUpdate(this));

        int groupCount = ScanState.duplicateGroups.size();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            List<Pair<a_2, File>> currentGroup = ScanState.duplicateGroups.get(groupIndex);
            int itemCount = currentGroup.size();
            // Every index is a candidate, and a file is skipped when its path lies outside the
            // prefix. The first is kept too when no copy lies outside, so one copy always stays.
            int firstIndex = 1;
            for (Pair<a_2, File> pair : currentGroup) if (!pair.second.getAbsolutePath().startsWith(externalStoragePath)) firstIndex = 0;
            // Example: for a group [A, B, C] all under the prefix, the loop starts at 1 and
            // handles B and C; if A lies outside, it starts at 0, skips A by the prefix test and
            // still handles B and C.
            for (int fileIndex = firstIndex; fileIndex < itemCount; fileIndex++) {
                Pair<a_2, File> pair = currentGroup.get(fileIndex);
                String splitStr = pair.second.getAbsolutePath();
                // only files under the primary external storage are removed
                if (splitStr.startsWith(externalStoragePath)) {
                    String fileName = pair.second.getName();
                    // The length is read before a() is called, since File.length() returns 0 once
                    // a file no longer exists.
                    long fileSize = pair.second.length();

                    this.owner.owner.owner.activity.runOnUiThread(new ExternalStatusUpdate(this, fileName));

                boolean deleted = pair.first.a();
                if (deleted) {
                    deletedCount[0]++;
                    freedBytes[0] += fileSize;
                }
                else {
                    failedCount[0]++;
                }
            }
        }}

        this.owner.owner.owner.activity.runOnUiThread(new ExternalSummaryUpdate(this, freedBytes, deletedCount, failedCount));
    }

    public final ExternalDeleteDialogListener owner;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final TextView countView;
    public final TextView doneView;
}
