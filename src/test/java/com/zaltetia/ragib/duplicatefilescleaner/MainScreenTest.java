/*
 * Exercises the launcher activity under Robolectric: its storage permission prompt and the answers
 * to it, the scan button starting the folder chooser or refusing while a scan runs, the theme read
 * from a file in the app's files folder, the about dialog, and the rating prompt shown on back.
 * Before each test, Host.setUp clears the process-wide ScanState flags, so a running-scan flag
 * left by one test cannot turn the scan button into a toast in the next. Most tests open the
 * screen through Host.startMain, which grants the permission. The denial test builds the activity
 * itself so that no grant is ever given.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import app.dupes.ui.ScanState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
    /**
     * The one permission the activity asks for, used both to check the request and as the array
     * handed back with a denial.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp()
    {
        // The flags live in static fields and outlive each test, so they must be reset before each
        // one runs.
        Host.setUp();
    }

    @Test
    public void openAppAsksPermissionAndScanButtonStartsChooser()
    {
        MainActivity main = Host.startMain();
        // The grant in Host.startMain answers the request without making a new one, so the last
        // request is still the one made on creation.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.RC_REQUEST_STORAGE_PERMISSION, request.requestCode);
        assertEquals(STORAGE[0], request.requestedPermissions[0]);

        main.findViewById(R.id.scan_btn).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StorageDeviceChooserActivity.class.getName(), started.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is absent, so this check also proves
        // the scan button sets op_mode.
        assertEquals(1, started.getIntExtra("op_mode", 0));
    }

    @Test
    public void deniedPermissionOffersAskAgainOrCloseApp()
    {
        // Built directly rather than through Host.startMain, so the permission request stays
        // unanswered until deny answers it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        AlertDialog dialog = deny(main);
        assertEquals(main.getString(R.string.permission_request_str), shadowOf(dialog).getMessage().toString());
        // Clearing first means the null check below sees only what the scan button starts, proving
        // it starts nothing while the permission is denied.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.scan_btn).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Asking again makes a fresh request, so the last request is a new object, and the app
        // stays open.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());
        assertFalse(main.isFinishing());

        // A second denial shows a new dialog, and its negative button finishes the activity.
        click(deny(main), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void themeComesFromThemeFileAndInvalidValueIsReset() throws Exception
    {
        // The theme is read from theme_flag each time an activity is created; "1" gives a theme
        // whose isLightTheme attribute is false.
        File themeFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "theme_flag");
        Files.write(themeFile.toPath(), "1".getBytes());
        assertFalse(isLightTheme(Robolectric.buildActivity(MainActivity.class).setup().get()));

        // A value the activity does not accept falls back to the light theme, and the file is
        // rewritten: "7" leads to a light theme and a file holding "0".
        Files.write(themeFile.toPath(), "7".getBytes());
        assertTrue(isLightTheme(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals("0", new String(Files.readAllBytes(themeFile.toPath())));
    }

    @Test
    public void secondScanWhileOneRunsOnlyShowsToast()
    {
        MainActivity main = Host.startMain();
        // Setting the shared flag stands for a running scan without starting any service.
        ScanState.scanInProgress = true;
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.scan_btn).performClick();
        assertEquals(main.getString(R.string.process_already_running_str), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutMenuShowsDialogWithClose()
    {
        MainActivity main = Host.startMain();
        // RoboMenu lets the test fill the options menu without an action bar; the item at index 1
        // is the one that opens this dialog.
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(1)).click();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().contains(main.getString(R.string.app_name)));
        assertEquals(R.drawable.duplicate_icon, shadowOf(dialog).getIconId());
        assertFalse(shadowOf(dialog).getMessage().toString().isEmpty());
        assertEquals(main.getString(R.string.close_str), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksForRatingUntilClosedThenLeaves()
    {
        MainActivity main = Host.startMain();
        File flag = new File(main.getFilesDir(), "rate_flag_file");
        shadowOf(main).clearNextStartedActivities();
        // The first back press shows the rating prompt instead of leaving.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The negative answer still writes rate_flag_file but opens no store page.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(flag.exists());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the flag file present, the prompt is skipped and back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOnLeavingOpensStorePage()
    {
        MainActivity main = Host.startMain();
        main.onBackPressed();
        // The positive answer writes the same flag and opens the app's store page, which is built
        // from the package name.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(main.getFilesDir(), "rate_flag_file").exists());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
    }

    private static AlertDialog deny(MainActivity main)
    {
        // Answers the permission request with a denial; the idle lets the posted dialog appear
        // before it is read back as the latest one.
        main.onRequestPermissionsResult(MainActivity.RC_REQUEST_STORAGE_PERMISSION, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        Host.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button)
    {
        // Idling after the click runs whatever the button posted to the main looper, such as a new
        // request or a finish, before the caller's checks.
        dialog.getButton(button).performClick();
        Host.idle();
    }

    private static boolean isLightTheme(MainActivity activity)
    {
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute is followed to its final value; a nonzero data means
        // isLightTheme is true.
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }
}
