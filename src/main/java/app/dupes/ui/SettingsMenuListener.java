/*
 * Menu-click handler that opens SettingsActivity for a result under request code 106, which
 * MainActivity receives in onActivityResult, and returns true to mark the click consumed.
 */
package app.dupes.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.zaltetia.ragib.duplicatefilescleaner.MainActivity;
import com.zaltetia.ragib.duplicatefilescleaner.SettingsActivity;

public class SettingsMenuListener implements MenuItem.OnMenuItemClickListener
{
    public final MainActivity activity;
    public SettingsMenuListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 106);

        return true;
    }
}
