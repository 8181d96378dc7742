/*
 * Next-group button handler on the duplicate result screen. It advances the activity's current
 * group index with wrap-around, then refreshes the position label, the selection icon, the size
 * line and the list adapter for the new group, all through the activity's static accessors and
 * ScanState.duplicateGroups.
 */
package app.dupes.ui;

import android.util.Pair;
import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;

import java.io.File;
import java.util.List;

public class GroupNavigationClickListener
        implements View.OnClickListener {

    public GroupNavigationClickListener(DuplicateContentExtractorResultActivity duplicateContentExtractorResultActivity) {
        this.activity = duplicateContentExtractorResultActivity;
    }

    public void onClick(View view) {
        // With zero groups the click does nothing, which also avoids reading from an empty group
        // list.
        if (DuplicateContentExtractorResultActivity.getResult(this.activity).groupCount > 0) {
            // advance to the next group, wrapping around to the first one
            DuplicateContentExtractorResultActivity.setCurrentIndex(this.activity, DuplicateContentExtractorResultActivity.getCurrentIndex(this.activity) + 1 >= DuplicateContentExtractorResultActivity.getResult(this.activity).groupCount ? 0 : DuplicateContentExtractorResultActivity.getCurrentIndex(this.activity) + 1);
            // The index is zero-based but shown one-based: with 3 groups, index 2 wraps to 0 and
            // the label reads "1 / 3".
            DuplicateContentExtractorResultActivity.getAdapterPointer(this.activity).setText(DuplicateContentExtractorResultActivity.getCurrentIndex(this.activity) + 1 + " / " + DuplicateContentExtractorResultActivity.getResult(this.activity).groupCount);
            List<Pair<a.b.d.e.a_2, File>> currentGroup = ScanState.duplicateGroups.get(DuplicateContentExtractorResultActivity.getCurrentIndex(this.activity));

            // Each group has its own adapter, and its selectionMode flag chooses the green or the
            // white icon.
            if (DuplicateContentExtractorResultActivity.getResultAdapters(this.activity).get(DuplicateContentExtractorResultActivity.getCurrentIndex(this.activity)).selectionMode) {
                DuplicateContentExtractorResultActivity.getSelectionButton(this.activity).setImageResource(R.drawable.selected_green);
            }
            else {
                DuplicateContentExtractorResultActivity.getSelectionButton(this.activity).setImageResource(R.drawable.selected_white);
            }

            // Every file in a group is counted at the first file's length; for example, 4 files of
            // 1,000 bytes show "4 X" that size and a total of 4,000 bytes, each formatted by
            // FileHelper. The int times long product is computed as a long.
            DuplicateContentExtractorResultActivity.getFileSizeText(this.activity).setText(currentGroup.size() + " X " + FileHelper.formatSize(currentGroup.get(0).second.length()) + " = " + FileHelper.formatSize(currentGroup.size() * currentGroup.get(0).second.length()));
            DuplicateContentExtractorResultActivity.getFileList(this.activity).setAdapter(DuplicateContentExtractorResultActivity.getResultAdapters(this.activity).get(DuplicateContentExtractorResultActivity.getCurrentIndex(this.activity)));
        }
    }

    public final DuplicateContentExtractorResultActivity activity;
}
