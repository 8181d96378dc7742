/*
 * Popup-menu handler for the theme setting: it stores the choice in ScanState.themeFile, mirrors
 * it in ScanState.viewMode, sets ScanState.restartPending and relabels the SettingItem at
 * position, then replaces the settings screen with a fresh SettingsActivity.
 */
package app.dupes.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaltetia.ragib.duplicatefilescleaner.R;
import com.zaltetia.ragib.duplicatefilescleaner.SettingsActivity;

public class ThemeMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final SettingsItemClickListener owner;
    public final int position;
    public ThemeMenuListener(SettingsItemClickListener owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.default_theme:
                // "0" goes with the default theme and "1" with the dark one, both with
                // ScanState.themeFile. viewMode keeps the same value in memory.
                FileHelper.writeFile(ScanState.themeFile, "0");
                ScanState.viewMode = 0;
                ScanState.restartPending = true;
                SettingsActivity.getSettingsAdapter(owner.activity).getItem(position).label = owner.activity.getString(R.string.default_str);
                break;
            case R.id.dark_theme:
                FileHelper.writeFile(ScanState.themeFile, "1");
                ScanState.viewMode = 1;
                ScanState.restartPending = true;
                SettingsActivity.getSettingsAdapter(owner.activity).getItem(position).label = owner.activity.getString(R.string.dark_str);
                break;
        }
        // The restart runs for any item id, even one matching neither case; finishing and starting
        // SettingsActivity gives a new instance created after the values are stored, and the fade
        // replaces the default transition.
        owner.activity.finish();
        owner.activity.startActivity(new Intent(owner.activity, SettingsActivity.class));
        owner.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return true;
    }
}
