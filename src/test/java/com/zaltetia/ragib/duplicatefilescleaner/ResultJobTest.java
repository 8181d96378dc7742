/*
 * Drives the result screen that opens from the finished scan's notification, over the two-group
 * fixture written by Results.scanned. The tests cover the header and rows of the shown group, prev
 * and next browsing with wrap-around, per-row checks and select all, preview intents, the exit
 * prompt on back, and the row adapter's late thumbnails. openResults must run before the helpers
 * that read screen or list. Each test starts with Host.setUp and Host.startMain, so the shared
 * ScanState is reset and the storage permission is granted.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ScanState;
import app.dupes.ui.SelectableGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** Job 3: the notification opens the result screen; browsing, checking, preview and leaving. */
@RunWith(RobolectricTestRunner.class)
public class ResultJobTest
{
    /**
     * Set by openResults or by the notification test; every helper below reads it.
     */
    private DuplicateContentExtractorResultActivity screen;
    private ListView list;

    @Before
    public void setUp()
    {
        Host.setUp();
        Host.startMain();
    }

    private File[][] openResults() throws Exception
    {
        File[][] groups = Results.scanned();
        screen = Results.open();
        list = screen.findViewById(R.id.file_list);
        return groups;
    }

    private String text(int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String size(long bytes)
    {
        return FileHelper.formatSize(bytes);
    }

    private void click(int id)
    {
        screen.findViewById(id).performClick();
        Host.idle();
    }

    /** The rows of the shown group, x where checked. */
    private String checks()
    {
        // Reads the adapter's checkedItems for each row of the shown group, giving strings such as
        // "-x-".
        SelectableGroup adapter = (SelectableGroup) list.getAdapter();
        StringBuilder checks = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++)
            checks.append(adapter.checkedItems.get(i) ? 'x' : '-');
        return checks.toString();
    }

    private void tap(int... rows)
    {
        for (int row : rows)
            shadowOf(list).performItemClick(row);
    }

    private Uri previewed()
    {
        click(R.id.preview);
        // Preview starts an ACTION_VIEW for the first file of the shown group; its data is
        // compared with a document URI.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    private static Uri document(File file)
    {
        // The document ID is "primary:" plus the path below the external storage folder:
        // scan/d/big2.bin gives "primary:scan/d/big2.bin", within the picked "scan" tree.
        String id = "primary:" + file.getAbsolutePath().substring(Environment.getExternalStorageDirectory().getAbsolutePath().length() + 1);
        return DocumentsContract.buildDocumentUriUsingTree(Host.tree("scan"), id);
    }

    private static void assertStopperStarted()
    {
        // Handling the notification tap also starts the stopper service, whether or not a result
        // screen follows.
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), DuplicateContentExtractorServiceStopperService.class),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent());
    }

    @Test
    public void notificationOpensTheGroups() throws Exception
    {
        File[][] groups = Results.scanned();
        // Results.tap starts the service the notification's intent names and returns the activity
        // intent that service starts.
        Intent start = Results.tap();
        assertStopperStarted();
        screen = Robolectric.buildActivity(DuplicateContentExtractorResultActivity.class, start).setup().get();
        list = screen.findViewById(R.id.file_list);

        assertEquals("1 / 2", text(R.id.adapter_pointer));
        // The toolbar totals both groups: 5 files and 3 × 3000 + 2 × 10 = 9020 bytes.
        assertEquals(Results.found(screen, 5, 9020), text(R.id.toolbar_description));
        assertEquals("3 X " + size(3000) + " = " + size(9000), text(R.id.file_size));
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++)
        {
            View row = list.getAdapter().getView(i, null, list);
            File file = groups[0][i];
            assertEquals(file.getName(), ((TextView) row.findViewById(R.id.item_title)).getText().toString());
            // The size field begins with the formatted size, followed by the raw count in
            // parentheses, such as "(3000 ".
            assertTrue(((TextView) row.findViewById(R.id.item_size)).getText().toString().startsWith(size(3000) + "(3000 "));
            assertEquals(new Date(file.lastModified()).toString(), ((TextView) row.findViewById(R.id.item_time)).getText().toString());
            assertEquals(file.getAbsolutePath(), ((TextView) row.findViewById(R.id.item_desc)).getText().toString());
        }
    }

    @Test
    public void browsingWrapsAndPreviewFollowsTheShownGroup() throws Exception
    {
        File[][] groups = openResults();
        assertEquals(document(groups[0][0]), previewed());

        click(R.id.next_btn);
        assertEquals("2 / 2", text(R.id.adapter_pointer));
        assertEquals("2 X " + size(10) + " = " + size(20), text(R.id.file_size));
        assertEquals(groups[1][0], ((Pair<?, ?>) list.getAdapter().getItem(0)).second);
        assertEquals(document(groups[1][0]), previewed());
        // Next from the last group wraps to the first, and prev from the first wraps to the last.
        click(R.id.next_btn);
        assertEquals("1 / 2", text(R.id.adapter_pointer));
        click(R.id.prev_btn);
        assertEquals("2 / 2", text(R.id.adapter_pointer));
        click(R.id.prev_btn);
        assertEquals("1 / 2", text(R.id.adapter_pointer));
        assertEquals("3 X " + size(3000) + " = " + size(9000), text(R.id.file_size));
    }

    @Test
    public void rowsCheckOneByOneAndSelectAllToggles() throws Exception
    {
        openResults();
        tap(1);
        assertEquals("-x-", checks());
        click(R.id.list_selection_icon);
        assertEquals("xxx", checks());
        click(R.id.list_selection_icon);
        assertEquals("---", checks());

        // Tapping a row toggles it, so row 0 tapped twice is left unchecked.
        tap(0, 0, 1, 2);
        assertEquals("-xx", checks());
        // Select all checks every row unless all are already checked, in which case it clears
        // them.
        click(R.id.list_selection_icon);
        assertEquals("xxx", checks());
        // Unchecking and rechecking row 0 leaves all rows checked, so the next select all clears
        // them.
        tap(0, 0);
        click(R.id.list_selection_icon);
        assertEquals("---", checks());

        tap(0);
        click(R.id.next_btn);
        // Group 2 starts unchecked, and going back shows that group 1 kept its own checks.
        assertEquals("--", checks());
        click(R.id.prev_btn);
        assertEquals("x--", checks());
    }

    @Test
    public void backAsksAndExitDiscardsTheResults() throws Exception
    {
        openResults();
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer keeps the screen open and the two groups in ScanState.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(screen.isFinishing());
        assertEquals(2, ScanState.duplicateGroups.size());

        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(screen.isFinishing());
        // Exiting drops the shared results, setting ScanState.duplicateGroups to null.
        assertNull(ScanState.duplicateGroups);
    }

    /**
     * A row view reused for another file: a thumbnail that loads late stays out of it, and once a
     * thumbnail has loaded, the next file without one gets the padded placeholder again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReusedRowShowsOnlyItsOwnFilesImage() throws Exception
    {
        // A real 8 by 8 PNG gives the adapter an image it can make a thumbnail from.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File pic = Host.file("pic.png", png.toByteArray());
        // the native decoder starts on this thread, not on a row's loader thread
        ThumbnailUtils.createImageThumbnail(pic.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        // The adapter is built directly with two rows, the image and a text file, with null for
        // the first value of each pair.
        SelectableGroup adapter = new SelectableGroup(Host.startMain(), R.layout.duplicate_content_result_node,
                Arrays.asList(new Pair<a.b.d.e.a_2, File>(null, pic), new Pair<a.b.d.e.a_2, File>(null, Host.file("a.txt", "a"))));

        // The row is made for the image and reused at once for the text file; waitFor lets the
        // image's thumbnail finish, and the idle delivers it, but the row keeps the placeholder's
        // 12 padding.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        ImageView icon = row.findViewById(R.id.item_icon);
        Host.waitFor(() -> adapter.cachedIcon != null);
        Host.idle();
        assertEquals(12, icon.getPaddingLeft());

        // Shown for the image again, the row gets the thumbnail with no padding; reused for the
        // text file, it gets the padded placeholder back.
        adapter.getView(0, row, null);
        Host.waitFor(() -> icon.getPaddingLeft() == 0);
        adapter.getView(1, row, null);
        assertEquals(12, icon.getPaddingLeft());
    }

    @Test
    public void aScanWithoutCopiesOpensNoResultScreen() throws Exception
    {
        // Different contents form no group.
        Host.file("scan/a.txt", "one");
        Host.file("scan/b.txt", "two");
        Host.scan(Collections.singletonList(Host.document("scan")), Collections.emptyList());
        // With no duplicates, the tap starts no activity, but the stopper service still starts.
        assertNull(Results.tap());
        assertStopperStarted();
    }
}
