/*
 * Runs each remove option from the result screen's popup menu through its confirmation to the
 * progress dialog's finish button, against two scanned duplicate groups. setUp writes and scans
 * the fixture with Results.scanned, then opens the result screen by tapping the scan's
 * notification. The remove helper waits for the deletion to end on its own thread, then checks the
 * freed size, the deleted and failed counts, a full progress bar, and which files are still on
 * disk. Group 0 holds three files of 3000 bytes and group 1 holds two of 10 bytes, each group
 * ordered newest first.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ScanState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Job 4: the five remove options, run from the result screen's menu to the finish button. */
@RunWith(RobolectricTestRunner.class)
public class RemoveJobTest
{
    /**
     * Kept in ScanTask's order, so groups[g][i] is row i of group g on the screen.
     */
    private File[][] groups;
    private DuplicateContentExtractorResultActivity screen;

    @Before
    public void setUp() throws Exception
    {
        Host.setUp();
        Host.startMain();
        groups = Results.scanned();
        screen = Results.open();
    }

    /**
     * Menu button → option → confirm → waits for the finish button, checks the summary, the full bar
     * and which of the groups' files are gone, then finishes and checks the screen closes.
     */
    private void remove(int option, int deleted, int failed, long freed, File... gone) throws Exception
    {
        screen.findViewById(R.id.toolbar_option_icon).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(option));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        TextView finish = progress.findViewById(R.id.finish_btn);
        // Deletion runs off the main thread; waitFor keeps pumping the main looper until the
        // finish button shows, and fails after 20 seconds.
        Host.waitFor(() -> finish.getVisibility() == View.VISIBLE);

        assertEquals(FileHelper.formatSize(freed) + " " + screen.getString(R.string.freed_str) + "!",
                ((TextView) progress.findViewById(R.id.file_name)).getText().toString());
        assertEquals(deleted + " " + screen.getString(R.string.deleted_str) + ", " + failed + " " + screen.getString(R.string.failed_str),
                ((TextView) progress.findViewById(R.id.progress_count)).getText().toString());
        ProgressBar bar = progress.findViewById(R.id.progress);
        // A full bar shows that every chosen file was counted, whether its deletion worked or
        // failed.
        assertEquals(bar.getMax(), bar.getProgress());
        List<File> removed = Arrays.asList(gone);
        // Each grouped file must exist exactly when it is not listed in gone; the file name is the
        // failure message.
        for (File[] group : groups)
            for (File file : group)
                assertEquals(file.getName(), !removed.contains(file), file.exists());
        // lone.txt has no copy, so it is in no group, and no option may delete it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "scan/lone.txt").exists());

        finish.performClick();
        Host.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteEveryCopy() throws Exception
    {
        // All five copies go, freeing 3 × 3000 + 2 × 10 = 9020 bytes.
        remove(R.id.duplicate_remover_menu_0, 5, 0, 9020, groups[0][0], groups[0][1], groups[0][2], groups[1][0], groups[1][1]);
    }

    @Test
    public void deleteTheCheckedFiles() throws Exception
    {
        ListView list = screen.findViewById(R.id.file_list);
        // Checks are kept per group: row 1 of group 0 and row 0 of group 1 are checked, so 3000 +
        // 10 = 3010 bytes go.
        shadowOf(list).performItemClick(1);
        screen.findViewById(R.id.next_btn).performClick();
        shadowOf(list).performItemClick(0);
        remove(R.id.duplicate_remover_menu_1, 2, 0, 3010, groups[0][1], groups[1][0]);
    }

    @Test
    public void keepEachGroupsFirstFile() throws Exception
    {
        // Keeping each group's first row deletes two 3000-byte files and one 10-byte file: 6010
        // bytes.
        remove(R.id.duplicate_remover_menu_2, 3, 0, 6010, groups[0][1], groups[0][2], groups[1][1]);
    }

    @Test
    public void keepEachGroupsLastFile() throws Exception
    {
        // The same counts as keeping the first file, but the other end of each group survives.
        remove(R.id.duplicate_remover_menu_3, 3, 0, 6010, groups[0][0], groups[0][1], groups[1][0]);
    }

    @Test
    public void deleteTheCopiesOnPrimaryStorageButKeepOneOfEach() throws Exception
    {
        // Every fixture file is on primary storage, so this option keeps the same files as keeping
        // each group's first.
        remove(R.id.duplicate_remover_menu_4, 3, 0, 6010, groups[0][1], groups[0][2], groups[1][1]);
    }

    @Test
    public void aCopyElsewhereLetsTheFirstCopyOnPrimaryStorageGo() throws Exception
    {
        List<Pair<a.b.d.e.a_2, File>> group = ScanState.duplicateGroups.get(1);
        // Renames group 1's second entry in the shared ScanState to a path outside the external
        // storage folder, so the option deletes the primary copy small1 and leaves small2 on disk.
        group.set(1, new Pair<>(group.get(1).first, new File("/mnt/sdcard2/small2.txt")));
        remove(R.id.duplicate_remover_menu_4, 3, 0, 6010, groups[0][1], groups[0][2], groups[1][0]);
    }

    @Test
    public void aFileThatCannotBeDeletedCountsAsFailed() throws Exception
    {
        // Deleting this file beforehand makes its removal fail: it counts as failed, and only 3000
        // + 10 = 3010 bytes are freed by the two that succeed.
        assertTrue(groups[0][1].delete());
        remove(R.id.duplicate_remover_menu_2, 2, 1, 3010, groups[0][1], groups[0][2], groups[1][1]);
    }
}
