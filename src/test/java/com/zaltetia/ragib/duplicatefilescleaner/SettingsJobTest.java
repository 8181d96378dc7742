/*
 * Tests the settings screen opened from MainActivity's options menu. It covers the ten rows and
 * their default values, the theme popup restarting both activities, popups storing "1" in their
 * preference files, the reset confirmation, rows read when ScanState holds no file references, the
 * mail and store rows, and the folder rows that go through the directory chooser. openSettings,
 * clickRow, choose and rowText drive the list and popups. read checks the files in main's files
 * directory.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ChooserData;
import app.dupes.ui.ScanState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest
{
    /**
     * Preference file names in main's files directory. The order matches the defaults array in the
     * reset test and the first six rows in the restore test.
     */
    private static final String[] FILES = {"theme_flag", "default_locations_storage", "exception_locations_storage",
            "duplicate_scan_mode_file", "hidden_files_permission_file", "android_directory_permission_file"};

    /**
     * Set by setUp; supplies strings, the files directory and the activity that launches settings.
     */
    private MainActivity main;

    @Before
    public void setUp()
    {
        Host.setUp();
        main = Host.startMain();
    }

    @Test
    public void menuOpensSettingsWithTenRowsAndDefaults()
    {
        // After Host.startMain alone, these four flag files already read "0".
        for (String name : new String[]{"theme_flag", "duplicate_scan_mode_file", "hidden_files_permission_file", "android_directory_permission_file"})
            assertEquals(name, "0", read(name));
        SettingsActivity settings = openSettings();
        int[] titles = {R.string.settings_title_0, R.string.settings_title_1, R.string.settings_title_2, R.string.settings_title_3,
                R.string.settings_title_4, R.string.settings_title_5, R.string.settings_title_6, R.string.settings_title_7,
                R.string.settings_title_8, R.string.settings_title_9};
        // With no folders stored, both folder rows show a count of 0.
        String none = "0 " + main.getString(R.string.folder_str);
        String dont = main.getString(R.string.dont_scan_str);
        // Rows 6 to 9 are actions and show an empty value.
        String[] values = {main.getString(R.string.default_str), none, none, main.getString(R.string.fast_scan_str), dont, dont, "", "", "", ""};
        assertEquals(10, settings.settingsList.getAdapter().getCount());
        for (int i = 0; i < 10; i++)
        {
            assertEquals(main.getString(titles[i]), rowText(settings, i, R.id.setting_title));
            assertEquals(values[i], rowText(settings, i, R.id.setting_value));
        }
    }

    @Test
    public void themePopupRestartsSettingsAndMainInDarkTheme()
    {
        SettingsActivity settings = openSettings();
        choose(settings, 0, R.id.dark_theme);
        assertEquals("1", read("theme_flag"));
        // Choosing a theme finishes settings and relaunches it. The relaunched instance resolves a
        // dark theme.
        assertTrue(settings.isFinishing());
        Intent restarted = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restarted.getComponent().getClassName());
        assertFalse(isLightTheme(Robolectric.buildActivity(SettingsActivity.class, restarted).setup().get()));

        // 106 is the request code openSettings checks. Even RESULT_CANCELED makes main finish and
        // restart in the dark theme.
        main.onActivityResult(106, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(isLightTheme(Robolectric.buildActivity(MainActivity.class, again).setup().get()));
    }

    @Test
    public void scanModeHiddenFilesAndAndroidFolderPopupsSaveChoice()
    {
        SettingsActivity settings = openSettings();
        // Each row gives the list position, the popup item, the file written and the string the
        // row must then show.
        Object[][] rows = {{3, R.id.deep_scan, "duplicate_scan_mode_file", R.string.deep_scan_str},
                {4, R.id.id_scan, "hidden_files_permission_file", R.string.scan_str},
                {5, R.id.id_scan, "android_directory_permission_file", R.string.scan_str}};
        for (Object[] row : rows)
        {
            choose(settings, (Integer) row[0], (Integer) row[1]);
            assertEquals("1", read((String) row[2]));
            assertEquals(main.getString((Integer) row[3]), rowText(settings, (Integer) row[0], R.id.setting_value));
        }
        // Unlike the theme choice, these choices leave settings open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void resetAsksThenRestoresEveryDefault()
    {
        for (String name : FILES)
            FileHelper.writeFile(new File(main.getFilesDir(), name), "1");
        SettingsActivity settings = openSettings();
        clickRow(settings, 6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is row 6's description, a blank line, then the confirmation prompt.
        assertEquals(main.getString(R.string.setting_description_6) + "\n\n" + main.getString(R.string.sure_ton_continue_prompt),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Host.idle lets work posted by the button run before the files are read.
        Host.idle();

        // Both folder lists reset to empty and every flag resets to "0".
        String[] defaults = {"0", "", "", "0", "0", "0"};
        for (int i = 0; i < FILES.length; i++)
            assertEquals(FILES[i], defaults[i], read(FILES[i]));
        // After a reset, settings starts itself again.
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsRestoredWithoutMainReadTheFiles()
    {
        for (String name : FILES)
            FileHelper.writeFile(new File(main.getFilesDir(), name), "1");
        // the process was restarted on the settings screen: no file reference is set
        ScanState.themeFile = ScanState.defaultLocationsFile = ScanState.exceptionLocationsFile = ScanState.scanModeFile = null;
        ScanState.hiddenFilesSetting = ScanState.androidDirSetting = null;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With the file references null, the values still come from the files. Each location
        // file's single line "1" counts as one folder.
        String[] values = {main.getString(R.string.dark_str), "1 " + main.getString(R.string.folder_str), "1 " + main.getString(R.string.folder_str),
                main.getString(R.string.deep_scan_str), main.getString(R.string.scan_str), main.getString(R.string.scan_str)};
        for (int i = 0; i < values.length; i++)
            assertEquals(values[i], rowText(settings, i, R.id.setting_value));
    }

    @Test
    public void mailAndStoreRowsOpenTheirApps()
    {
        SettingsActivity settings = openSettings();
        // Rows 7 and 8 both start a chooser that wraps a mailto intent.
        for (int row = 7; row <= 8; row++)
        {
            clickRow(settings, row);
            Intent chooser = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("mailto", mail.getData().getScheme());
        }
        clickRow(settings, 9);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Row 9 opens the store page for this app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
    }

    @Test
    public void folderRowsSavePickedFolderAndUpdateCount() throws Exception
    {
        Host.file("dirA/a.txt", "a");
        SettingsActivity settings = openSettings();
        // Each row gives the position, the request code, the ChooserData mode and the file the
        // chosen folder is saved to.
        Object[][] rows = {{1, 104, 10, "default_locations_storage"}, {2, 105, 20, "exception_locations_storage"}};
        for (Object[] row : rows)
        {
            int position = (Integer) row[0];
            clickRow(settings, position);
            ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
            assertEquals(row[1], open.requestCode);
            assertEquals(row[2], ((ChooserData) open.intent.getSerializableExtra("passed_data")).mode);
            // The chooser is built from the very intent settings started.
            DefaultDirChooserActivity chooser = Robolectric.buildActivity(DefaultDirChooserActivity.class, open.intent).setup().get();

            chooser.findViewById(R.id.add_dir).performClick();
            Intent picker = shadowOf(chooser).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
            // Answers the tree picker with Host.picked's result for dirA, as if the user chose
            // that folder.
            shadowOf(chooser).receiveResult(picker, Activity.RESULT_OK, Host.picked("dirA"));
            chooser.findViewById(R.id.save_data).performClick();

            // The saved list is the folder's document string followed by a newline.
            assertEquals(Host.document("dirA") + "\n", read((String) row[3]));
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            assertTrue(chooser.isFinishing());
            // The result is passed to settings by hand so the row's folder count is recomputed.
            settings.onActivityResult(open.requestCode, Activity.RESULT_OK, null);
            assertEquals("1 " + main.getString(R.string.folder_str), rowText(settings, position, R.id.setting_value));
        }
    }

    private SettingsActivity openSettings()
    {
        RoboMenu menu = new RoboMenu(main);
        // The first menu item opens settings for a result with request code 106.
        main.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(0)).click();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(106, started.requestCode);
        return Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
    }

    private static void clickRow(SettingsActivity settings, int position)
    {
        ListView list = settings.settingsList;
        // Builds the row view from the adapter and clicks it. Host.idle then runs any work the
        // click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Host.idle();
    }

    private static void choose(SettingsActivity settings, int position, int itemId)
    {
        clickRow(settings, position);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the latest popup's listener directly with the chosen item, as a tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        Host.idle();
    }

    private static String rowText(SettingsActivity settings, int position, int viewId)
    {
        ListView list = settings.settingsList;
        // Takes a fresh view from the adapter, so the text reflects the adapter's current state.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    private String read(String name)
    {
        return FileHelper.readFile(new File(main.getFilesDir(), name));
    }

    private static boolean isLightTheme(Activity activity)
    {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        // A nonzero isLightTheme value means a light theme.
        return value.data != 0;
    }
}
