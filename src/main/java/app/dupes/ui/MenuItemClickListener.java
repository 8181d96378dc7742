/*
 * Answers each of the five removal menu items by setting up an l.a_2 with that item's prompt
 * string, the remove label paired with a listener that picks the strategy, and the cancel label,
 * then calling b() on it. The keep-first, keep-last and external-storage items lead to the
 * listeners that start the matching tasks.
 */
package app.dupes.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.e.a.l;

public class MenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener {

    public MenuItemClickListener(MenuButtonClickListener menuButtonClickListener) {
        this.owner = menuButtonClickListener;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // An unmatched id sets nothing up, yet the method still returns true below.
            default:
                break;
            case R.id.duplicate_remover_menu_0:
                l.a_2 localBuilder5 = new l.a_2(this.owner.activity);
                localBuilder5.a(R.string.duplicate_remover_option0_prompt);
                localBuilder5.b(R.string.remove_btn_str, new ShowRemoverDialogListener(this));
                localBuilder5.a(R.string.cancel_str, null);
                localBuilder5.b();
                break;

            case R.id.duplicate_remover_menu_1:
                l.a_2 localBuilder4 = new l.a_2(this.owner.activity);
                localBuilder4.a(R.string.duplicate_remover_option1_prompt);
                localBuilder4.b(R.string.remove_btn_str, new RemovalDialogClickListener(this));
                // This branch stores the cancel string and a null straight into fields l and n of
                // a_4, instead of calling a(cancel, null) as the other branches do.
                localBuilder4.a_4.l = this.owner.activity.getString(R.string.cancel_str);
                localBuilder4.a_4.n = null;
                localBuilder4.b();
                break;

            case R.id.duplicate_remover_menu_2:
                l.a_2 localBuilder3 = new l.a_2(this.owner.activity);
                localBuilder3.a(R.string.duplicate_remover_option2_prompt);
                localBuilder3.b(R.string.remove_btn_str, new KeepFirstDialogListener(this));
                localBuilder3.a(R.string.cancel_str, null);
                localBuilder3.b();
                break;

            case R.id.duplicate_remover_menu_3:
                l.a_2 localBuilder2 = new l.a_2(this.owner.activity);
                localBuilder2.a(R.string.duplicate_remover_option3_prompt);
                localBuilder2.b(R.string.remove_btn_str, new KeepLastDialogListener(this));
                localBuilder2.a(R.string.cancel_str, null);
                localBuilder2.b();
                break;

            case R.id.duplicate_remover_menu_4:
                l.a_2 localBuilder1 = new l.a_2(this.owner.activity);
                localBuilder1.a(R.string.duplicate_remover_option4_prompt);
                localBuilder1.b(R.string.remove_btn_str, new ExternalDeleteDialogListener(this));
                localBuilder1.a(R.string.cancel_str, null);
                localBuilder1.b();
                break;
        }

        // True reports the click as handled for every id, unmatched ones included.
        return true;
    }

    public final MenuButtonClickListener owner;

}
