/*
 * Options-button handler on the duplicate result screen: it shows a PopupMenu anchored to the
 * activity's option icon, filled from the remover menu resource, and sends its item clicks to a
 * MenuItemClickListener.
 */
package app.dupes.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;

public class MenuButtonClickListener
        implements View.OnClickListener {

    public MenuButtonClickListener(DuplicateContentExtractorResultActivity duplicateContentExtractorResultActivity) {
        this.activity = duplicateContentExtractorResultActivity;
    }



    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.activity, DuplicateContentExtractorResultActivity.getOptionIconButton(this.activity));
        popupMenu.inflate(R.menu.duplicate_remover_menu);
        // The new listener keeps this object as its owner, the first link of the chain the removal
        // screens and tasks use to reach the activity.
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popupMenu.show();
    }

    public final DuplicateContentExtractorResultActivity activity;

}
