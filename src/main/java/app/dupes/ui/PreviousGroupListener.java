/*
 * Moves the result screen back one duplicate group and refreshes its counter label, selection
 * button, size summary and list adapter for the new group. The same current index selects both the
 * entry in ScanState.duplicateGroups and the result adapter, so the two lists must stay in the
 * same order.
 */
package app.dupes.ui;

import android.util.Pair;
import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.d.e.a_2;

import java.io.File;
import java.util.List;

public class PreviousGroupListener implements View.OnClickListener {

    public final DuplicateContentExtractorResultActivity activity;

    public PreviousGroupListener (DuplicateContentExtractorResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v) {
        // With no groups the click does nothing.
        if (DuplicateContentExtractorResultActivity.getResult (activity).groupCount > 0) {
            // step back one group, wrapping around to the last one
            DuplicateContentExtractorResultActivity.setCurrentIndex (activity, ((DuplicateContentExtractorResultActivity.getCurrentIndex (activity) - 1) < 0 ? DuplicateContentExtractorResultActivity.getResult (activity).groupCount : DuplicateContentExtractorResultActivity.getCurrentIndex (activity)) - 1);
            // Index 0 with groupCount 5 wraps to 4, so the label shows 5 / 5; index 3 steps to 2
            // and shows 3 / 5.
            DuplicateContentExtractorResultActivity.getAdapterPointer (activity).setText ((DuplicateContentExtractorResultActivity.getCurrentIndex (activity) + 1) + " / " + DuplicateContentExtractorResultActivity.getResult (activity).groupCount);
            List<Pair<a_2, File>> files = ScanState.duplicateGroups.get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity));
            if (DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).selectionMode) DuplicateContentExtractorResultActivity.getSelectionButton (activity).setImageResource (R.drawable.selected_green);
            else DuplicateContentExtractorResultActivity.getSelectionButton (activity).setImageResource (R.drawable.selected_white);
            // ScanTask groups only files of equal recorded size, so the first file's length times
            // the file count gives the group's total; for example, 3 files of 1000 bytes give 3000
            // bytes before formatting.
            DuplicateContentExtractorResultActivity.getFileSizeText (activity).setText (files.size() + " X " + FileHelper.formatSize (files.get(0).second.length()) + " = " + FileHelper.formatSize (files.get(0).second.length() * files.size()));
            DuplicateContentExtractorResultActivity.getFileList (activity).setAdapter (DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)));
        }
    }
}
