/*
 * Drives the three folder choosers the way a user would, building each one from the intent its
 * caller started for result. Results are checked through toasts, adapter rows, the ChooserData
 * extras passed on and the saved settings file. The folders made in setUp exist on storage, while
 * "gone" and "missing" never do, and the restore and refusal checks rely on that.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooserRulesTest
{
    private MainActivity main;

    @Before
    public void setUp() throws Exception
    {
        Host.setUp();
        main = Host.startMain();
        // Each listed folder is given an f.txt, so it exists when picked; "top/inner" also sets up
        // the nested case that the folding tests need.
        for (String dir : new String[]{"kept", "a", "top/inner", "top2", "other", "extra", "alpha", "zeta"})
            Host.file(dir + "/f.txt", dir);
    }

    @Test
    public void choosersStartFromSavedFoldersLeavingOutMissingOnes()
    {
        // One document string per line with a trailing newline. "gone" was never created, so both
        // choosers should restore only "kept".
        String saved = Host.document("gone") + "\n" + Host.document("kept") + "\n";
        FileHelper.writeFile(ScanState.defaultLocationsFile, saved);
        FileHelper.writeFile(ScanState.exceptionLocationsFile, saved);
        StorageDeviceChooserActivity storage = storageChooser();
        assertEquals(Arrays.asList(Host.document("kept")), uris(storage, R.id.directory_chooser_dir_list));
        // Continue works here only because "kept" was restored; with an empty list the storage
        // chooser refuses, as the next test shows.
        assertEquals(Arrays.asList(Host.document("kept")), uris(continueToExceptions(storage), R.id.exception_chooser_dir_list));
    }

    @Test
    public void choosersRefuseInvalidAndRepeatedFoldersWithToasts()
    {
        StorageDeviceChooserActivity storage = storageChooser();
        // With an empty list, continue shows the at-least-one-folder toast instead of starting the
        // exception chooser.
        storage.findViewById(R.id.directory_chooser_continue).performClick();
        assertEquals(main.getString(R.string.select_at_least_one_folder_str), ShadowToast.getTextOfLatestToast());
        checkRefusals(storage, R.id.directory_chooser_add_icon, R.id.directory_chooser_dir_list);
        checkRefusals(continueToExceptions(storage), R.id.exception_chooser_add_icon, R.id.exception_chooser_dir_list);
        checkRefusals(defaultDirChooser(), R.id.add_dir, R.id.dir_list);
    }

    @Test
    public void scanFoldersKeepOnlyTopFoldersAndRowButtonRemoves()
    {
        StorageDeviceChooserActivity storage = storageChooser();
        // Trace: the list keeps all five picks, nested "top/inner" included, so row 4 is "extra".
        // Removing it leaves 4 rows. On continue "top/inner" folds under "top" while "top2" stays
        // separate despite the shared prefix, giving top, top2, other.
        for (String dir : new String[]{"top/inner", "top", "top2", "other", "extra"})
            Host.pick(storage, R.id.directory_chooser_add_icon, dir);
        ListView list = storage.findViewById(R.id.directory_chooser_dir_list);
        // getView builds a fresh row for position 4, and its remove button drops that entry from
        // the adapter.
        list.getAdapter().getView(4, null, list).findViewById(R.id.directory_chooser_dir_remove_btn).performClick();
        assertEquals(4, list.getAdapter().getCount());

        storage.findViewById(R.id.directory_chooser_continue).performClick();
        Intent next = shadowOf(storage).getNextStartedActivityForResult().intent;
        ChooserData data = (ChooserData) next.getSerializableExtra("StorageChooserData");
        assertEquals(1, data.mode);
        assertEquals(Arrays.asList(Host.document("top"), Host.document("top2"), Host.document("other")), data.paths);
    }

    @Test
    public void exceptionFoldersReachScanSortedAndFolded()
    {
        ExceptionChooserActivity exceptions = continueToExceptions(storageWith("a"));
        // Picked out of order with a nested folder. The service gets alpha, top, top2, zeta:
        // sorted, with "top/inner" folded into "top" and all turned into file-system paths.
        for (String dir : new String[]{"zeta", "top2", "top/inner", "alpha", "top"})
            Host.pick(exceptions, R.id.exception_chooser_add_icon, dir);
        exceptions.findViewById(R.id.exception_chooser_continue).performClick();
        // Confirms the dialog that continue shows, then lets queued main-thread work run before
        // the service is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();

        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        ChooserData skip = (ChooserData) service.getSerializableExtra("ExceptionChooserData");
        assertEquals(Arrays.asList(path("alpha"), path("top"), path("top2"), path("zeta")), skip.paths);
        // The scan folders stay document strings while the exception folders arrive as paths, so
        // the two lists are compared in different forms.
        assertEquals(Arrays.asList(Host.document("a")), ((ChooserData) service.getSerializableExtra("StorageChooserData")).paths);
        assertTrue(ScanState.scanInProgress);
        assertEquals(Activity.RESULT_OK, shadowOf(exceptions).getResultCode());
    }

    @Test
    public void defaultFoldersSaveKeepsOnlyTopFolders()
    {
        DefaultDirChooserActivity chooser = defaultDirChooser();
        for (String dir : new String[]{"top/inner", "top", "top2", "other"})
            Host.pick(chooser, R.id.add_dir, dir);
        chooser.findViewById(R.id.save_data).performClick();
        // Saved in pick order, each top folder followed by "\n", with "top/inner" dropped.
        assertEquals(Host.document("top") + "\n" + Host.document("top2") + "\n" + Host.document("other") + "\n",
                FileHelper.readFile(ScanState.defaultLocationsFile));
    }

    /**
     * Expects the chooser's list to be empty on entry. An absent folder is refused, a second "a"
     * is refused, and only one "a" row remains.
     */
    private void checkRefusals(Activity chooser, int addId, int listId)
    {
        Host.pick(chooser, addId, "missing");
        assertEquals(main.getString(R.string.directory_not_valid_str), ShadowToast.getTextOfLatestToast());
        Host.pick(chooser, addId, "a");
        Host.pick(chooser, addId, "a");
        assertEquals(main.getString(R.string.folder_already_added_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Host.document("a")), uris(chooser, listId));
    }

    private StorageDeviceChooserActivity storageChooser()
    {
        main.findViewById(R.id.scan_btn).performClick();
        // Built from the started intent so its extras reach the chooser as they would on a real
        // launch.
        return Robolectric.buildActivity(StorageDeviceChooserActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    private StorageDeviceChooserActivity storageWith(String dir)
    {
        StorageDeviceChooserActivity storage = storageChooser();
        Host.pick(storage, R.id.directory_chooser_add_icon, dir);
        return storage;
    }

    private static ExceptionChooserActivity continueToExceptions(StorageDeviceChooserActivity storage)
    {
        storage.findViewById(R.id.directory_chooser_continue).performClick();
        return Robolectric.buildActivity(ExceptionChooserActivity.class, shadowOf(storage).getNextStartedActivityForResult().intent).setup().get();
    }

    private DefaultDirChooserActivity defaultDirChooser()
    {
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(0)).click();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        ListView list = settings.settingsList;
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        return Robolectric.buildActivity(DefaultDirChooserActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
    }

    private static List<String> uris(Activity chooser, int listId)
    {
        ListView list = chooser.findViewById(listId);
        List<String> uris = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            uris.add(((a.b.d.e.m) list.getAdapter().getItem(i)).b.toString());
        return uris;
    }

    private static String path(String dir)
    {
        // Expected exception path: the folder under the external storage directory, as an absolute
        // path.
        return new File(Environment.getExternalStorageDirectory(), dir).getAbsolutePath();
    }
}
