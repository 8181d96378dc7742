/*
 * Handles taps on the settings list by row position. Rows 0 and 3–5 open a popup menu whose
 * listener gets the row index, so that listener can update that row's label. Rows 1 and 2 open the
 * folder chooser for the default and exception locations. Row 6 asks for confirmation before a
 * reset, rows 7 and 8 open a mail chooser, and row 9 opens the app's store page.
 */
package app.dupes.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.zaltetia.ragib.duplicatefilescleaner.DefaultDirChooserActivity;
import com.zaltetia.ragib.duplicatefilescleaner.R;
import com.zaltetia.ragib.duplicatefilescleaner.SettingsActivity;

import a.b.e.a.l;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    public final SettingsActivity activity;

    public SettingsItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        PopupMenu popupMenu;
        // Cases that end in break fall through to popupMenu.show() below; cases that return start
        // their own screen or dialog and never reach it.
        switch (i) {
            case 0:
                popupMenu = new PopupMenu(this.activity, view);
                popupMenu.inflate(R.menu.theme_menu);
                popupMenu.setOnMenuItemClickListener(new ThemeMenuListener(this, i));
                break;
            case 1:
                Intent intent = new Intent(this.activity, DefaultDirChooserActivity.class);
                // The chooser receives the current default locations with mode 10; request code
                // 104 lets the activity's result handler recognise the answer.
                intent.putExtra("passed_data", new ChooserData(SettingsActivity.getDefaultLocations(this.activity), 10));
                this.activity.startActivityForResult(intent, 104);
                return;
            case 2:
                intent = new Intent(this.activity, DefaultDirChooserActivity.class);
                // Same chooser as row 1, but for the exception locations, with mode 20 and request
                // code 105.
                intent.putExtra("passed_data", new ChooserData(SettingsActivity.getExceptionLocations(this.activity), 20));
                this.activity.startActivityForResult(intent, 105);
                return;
            case 3:
                popupMenu = new PopupMenu(this.activity, view);
                popupMenu.inflate(R.menu.duplicate_scan_mode_menu);
                popupMenu.setOnMenuItemClickListener(new ScanModeMenuListener(this, i));
                break;
            case 4:
                popupMenu = new PopupMenu(this.activity, view);
                popupMenu.inflate(R.menu.scan_or_not_menu);
                popupMenu.setOnMenuItemClickListener(new HiddenFilesMenuListener(this, i));
                break;
            case 5:
                popupMenu = new PopupMenu(this.activity, view);
                popupMenu.inflate(R.menu.scan_or_not_menu);
                popupMenu.setOnMenuItemClickListener(new AndroidFolderMenuListener(this, i));
                break;
            case 6:
                l.a_2 builder = new l.a_2(this.activity);
                builder.a_4.h = this.activity.getString(R.string.setting_description_6) + "\n\n" + this.activity.getString(R.string.sure_ton_continue_prompt);
                // Only the reset button triggers ResetSettingsClickListener; cancel has no
                // listener, so it just closes the dialog.
                builder.b(R.string.reset_str, new ResetSettingsClickListener(this));
                builder.a(R.string.cancel_str, null);
                builder.b();
                return;
            case 7:
                intent = new Intent(Intent.ACTION_VIEW);
                // Rows 7 and 8 build the same kind of mailto intent and differ only in the subject
                // line.
                intent.setData(Uri.parse("mailto:?subject=Feedback for Duplicate Files Cleaner&body=&to=support@mail.example"));
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.send_feed_str)));
                return;
            case 8:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:?subject=Translation for Duplicate Files Cleaner&body=&to=support@mail.example"));
                this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.send_feed_str)));
                return;
            case 9:
                intent = new Intent(Intent.ACTION_VIEW);
                // The store page is found from this app's package name, so it follows whatever
                // package the app is built with.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
                this.activity.startActivity(intent);
                return;
            default:
                return;
        }
        popupMenu.show();
    }
}
