/*
 * Deletes every checked duplicate on a background thread and posts each UI change to the
 * activity's UI thread. It first counts the checked entries across all result groups to set the
 * progress maximum. It then tries to delete each checked entry and tallies the freed bytes,
 * deletions and failures. Finally it posts a summary. The counters are one-element arrays, so the
 * posted runnables and this loop share the same values.
 */
package app.dupes.ui;

import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;

import java.io.File;

import a.b.d.e.a_2;

public class DuplicateRemovalWorker implements Runnable {
    public final RemovalDialogClickListener dialogListener;
    public final TextView fileNameView;
    public final ProgressBar progressBar;
    public final TextView progressCountView;
    public final TextView finishButton;

    public DuplicateRemovalWorker(RemovalDialogClickListener dialogListener, TextView fileNameView, ProgressBar progressBar, TextView progressCountView, TextView finishButton) {
        this.dialogListener = dialogListener;
        this.fileNameView = fileNameView;
        this.progressBar = progressBar;
        this.progressCountView = progressCountView;
        this.finishButton = finishButton;
    }

    @Override
    public void run() {
        // run() executes on the thread started by RemovalDialogClickListener, so every view update
        // is posted with runOnUiThread rather than done here.
        this.dialogListener.owner.owner.activity.runOnUiThread(new RemovalPreparingRunnable(this));
        int[] progress = new int[]{0};
        long[] freedBytes = new long[]{0};
        int[] deleted = new int[]{0};
        int[] failed = new int[]{0};
        int[] total = new int[]{0};
        // The total is the sum of each group's checkedItems size; for example, groups with 3 and 2
        // checked entries give a total of 5.
        for (int i = 0; i < DuplicateContentExtractorResultActivity.getResultAdapters(this.dialogListener.owner.owner.activity).size(); i++) {
            total[0] = DuplicateContentExtractorResultActivity.getResultAdapters(this.dialogListener.owner.owner.activity).get(i).checkedItems.size() + total[0];
        }
        this.dialogListener.owner.owner.activity.runOnUiThread(new SetMaxProgressRunnable(this, total));
        int size = DuplicateContentExtractorResultActivity.getResultAdapters(this.dialogListener.owner.owner.activity).size();
        // go through every checked entry of every result group
        for (int i = 0; i < size; i++) {
            SelectableGroup selectableGroup = DuplicateContentExtractorResultActivity.getResultAdapters(this.dialogListener.owner.owner.activity).get(i);
            int count = selectableGroup.getCount();
            for (int j = 0; j < count; j++) {
                if (selectableGroup.checkedItems.get(j)) {
                    Pair<a_2, File> item = selectableGroup.getItem(j);
                    String name = item.second.getName();
                    // The length is read before the delete attempt, because File.length() returns
                    // 0 once the file no longer exists.
                    long length = item.second.length();
                    this.dialogListener.owner.owner.activity.runOnUiThread(new RemovalProgressRunnable(this, name, progress, total));
                    // A true result from a() is counted as a deletion and adds the size read
                    // above; any other result only increases the failure count.
                    if (item.first.a()) {
                        deleted[0]++;
                        freedBytes[0] += length;
                    } else {
                        failed[0]++;
                    }
                    this.dialogListener.owner.owner.activity.runOnUiThread(new SetProgressRunnable(this, progress));
                }
            }
        }
        this.dialogListener.owner.owner.activity.runOnUiThread(new RemovalSummaryUpdater(this, freedBytes, deleted, failed));
    }
}
