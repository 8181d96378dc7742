/*
 * Handles the choice made in the scan / don't-scan popup for the hidden-files setting. It writes
 * "1" or "0" to the file at ScanState.hiddenFilesSetting and sets the label of the settings row at
 * the stored position to match. It then tells the settings adapter to redraw.
 */
package app.dupes.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaltetia.ragib.duplicatefilescleaner.R;
import com.zaltetia.ragib.duplicatefilescleaner.SettingsActivity;

public class HiddenFilesMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SettingsItemClickListener owner;
    public final int position;

    public HiddenFilesMenuListener(SettingsItemClickListener owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_do_not_scan:
                FileHelper.writeFile(ScanState.hiddenFilesSetting, "0");
                SettingsActivity.getSettingsAdapter(this.owner.activity).getItem(this.position).label = this.owner.activity.getString(R.string.dont_scan_str);
                break;
            case R.id.id_scan:
                FileHelper.writeFile(ScanState.hiddenFilesSetting, "1");
                SettingsActivity.getSettingsAdapter(this.owner.activity).getItem(this.position).label = this.owner.activity.getString(R.string.scan_str);
                break;
            default:
                break;
        }
        // The redraw runs for every item id, including unknown ones, which change nothing;
        // returning true marks the click as handled.
        SettingsActivity.getSettingsAdapter(this.owner.activity).notifyDataSetChanged();
        return true;
    }
}
