/*
 * Toggles every row of the current result group between all checked and none checked, and updates
 * that adapter's selectionMode flag and the selection button to match. selectionMode is the same
 * flag ItemSelectListener keeps, and it is true only while every row is checked.
 */
package app.dupes.ui;

import android.view.View;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;

public class SelectAllListener implements View.OnClickListener {

    public final DuplicateContentExtractorResultActivity activity;

    public SelectAllListener (DuplicateContentExtractorResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View view) {
        if (DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).selectionMode) {
            // Clearing empties checkedItems, so its size drops to 0, and a later single tap in
            // ItemSelectListener starts from nothing checked.
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).checkedItems.clear ();
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).selectionMode = false;
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).notifyDataSetChanged ();
            DuplicateContentExtractorResultActivity.getSelectionButton (activity).setImageResource (R.drawable.selected_white);
        } else {
            // Positions 0 to getCount() - 1 are each put as true, so for 4 rows positions 0, 1, 2
            // and 3 end up checked whatever was checked before.
            for (int i = 0; i < DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).getCount(); i++) DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).checkedItems.put (i, true);
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).selectionMode = true;
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).notifyDataSetChanged ();
            DuplicateContentExtractorResultActivity.getSelectionButton (activity).setImageResource (R.drawable.selected_green);
        }
    }
}
