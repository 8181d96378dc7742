/*
 * Toggles the checked state of a tapped row in the result group now shown. It keeps that group's
 * selectionMode flag and the shared selection button in step with whether every row is checked.
 */
package app.dupes.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;

public class ItemSelectListener implements AdapterView.OnItemClickListener {

    public final DuplicateContentExtractorResultActivity activity;

    public ItemSelectListener (DuplicateContentExtractorResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long itemId) {
        // Each call looks up the adapter at the current index again; the index does not change
        // during the call, so every lookup reaches the same adapter. A checked row is deleted from
        // checkedItems rather than set false, so checkedItems.size() counts checked rows only.
        if (DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).checkedItems.get (position)) {
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).checkedItems.delete (position);
            // Unchecking any row means not every row is checked, so the flag is cleared and the
            // button goes white.
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).selectionMode = false;
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).notifyDataSetChanged ();
            DuplicateContentExtractorResultActivity.getSelectionButton (activity).setImageResource (R.drawable.selected_white);
        } else {
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).checkedItems.put (position, true);
            // With 3 rows and 2 already checked, checking the third gives size 3, equal to
            // getCount 3, so the flag is set and the button turns green; otherwise the flag and
            // the button are left as they were.
            if (DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).checkedItems.size() == DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).getCount()) DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).selectionMode = true;
            DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).notifyDataSetChanged ();
            if (DuplicateContentExtractorResultActivity.getResultAdapters (activity).get (DuplicateContentExtractorResultActivity.getCurrentIndex (activity)).selectionMode) DuplicateContentExtractorResultActivity.getSelectionButton (activity).setImageResource (R.drawable.selected_green);
        }
    }
}
