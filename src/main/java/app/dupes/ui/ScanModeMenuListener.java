/*
 * Popup-menu handler for the scan-mode setting: the chosen item stores its value in
 * ScanState.scanModeFile through FileHelper.writeFile and rewrites the label of the SettingItem at
 * position, then the settings adapter is told to redraw.
 */
package app.dupes.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaltetia.ragib.duplicatefilescleaner.R;
import com.zaltetia.ragib.duplicatefilescleaner.SettingsActivity;

public class ScanModeMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final SettingsItemClickListener owner;
    public final int position;
    public ScanModeMenuListener(SettingsItemClickListener owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.fast_scan:
                // "0" goes with fast scan and "1" with deep scan, both with ScanState.scanModeFile.
                FileHelper.writeFile(ScanState.scanModeFile, "0");
                SettingsActivity.getSettingsAdapter(owner.activity).getItem(position).label = owner.activity.getString(R.string.fast_scan_str);
                break;
            case R.id.deep_scan:
                FileHelper.writeFile(ScanState.scanModeFile, "1");
                SettingsActivity.getSettingsAdapter(owner.activity).getItem(position).label = owner.activity.getString(R.string.deep_scan_str);
                break;
        }
        // This runs for any item id, including one matching neither case; then nothing is written,
        // but the list is still refreshed and the click reported as handled.
        SettingsActivity.getSettingsAdapter(owner.activity).notifyDataSetChanged();
        return true;
    }
}
