/*
 * Follows the scan from the main screen's button through the storage chooser, the exception
 * chooser and the confirming dialog to the started scan service and its final notification.
 * Robolectric does not launch started activities, so startScan builds each chooser from the intent
 * the previous screen started, and it returns the service intent without running the service.
 * runScan then runs the service and waits until ScanState.scanInProgress clears. Between the two
 * calls, the second test checks that the scan button refuses to start another scan.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;

import app.dupes.ui.ScanState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Job 2: Scan button, folder choosers, warning, scan service, notification. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest
{
    /**
     * Opened in setUp with the storage permission granted, so the scan button can start the
     * chooser.
     */
    private MainActivity main;

    @Before
    public void setUp()
    {
        Host.setUp();
        main = Host.startMain();
    }

    /** Scan → pick "scan" → continue → skip "scan/skip" → continue → confirm; returns the started service's intent. */
    private Intent startScan()
    {
        main.findViewById(R.id.scan_btn).performClick();
        // The main screen starts the storage chooser for a result; the test builds that activity
        // from the same intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        StorageDeviceChooserActivity storage = Robolectric.buildActivity(StorageDeviceChooserActivity.class, intent).setup().get();
        Host.pick(storage, R.id.directory_chooser_add_icon, "scan");
        storage.findViewById(R.id.directory_chooser_continue).performClick();
        // Continuing starts the exception chooser, which carries the chosen folders along.
        intent = shadowOf(storage).getNextStartedActivityForResult().intent;
        ExceptionChooserActivity exceptions = Robolectric.buildActivity(ExceptionChooserActivity.class, intent).setup().get();
        Host.pick(exceptions, R.id.exception_chooser_add_icon, "scan/skip");
        exceptions.findViewById(R.id.exception_chooser_continue).performClick();
        // The positive button of the warning dialog confirms the scan and starts the service.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Only the started service's intent is returned; nothing has scanned yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static void runScan(Intent intent) throws InterruptedException
    {
        Robolectric.buildService(DuplicateContentExtractorService.class, intent).create().startCommand(0, 1);
        // Scanning runs on a worker thread; waitFor pumps the main looper until the scan clears
        // the shared flag, and the service's toast has been shown by then.
        Host.waitFor(() -> !ScanState.scanInProgress);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.duplicate_content_extractor_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanFromMainScreenFindsDuplicates() throws Exception
    {
        File a = Host.file("scan/a.txt", "same");
        File b = Host.file("scan/sub/b.txt", "same");
        // c.txt matches a.txt but lies in the skipped folder, so it belongs to no group.
        Host.file("scan/skip/c.txt", "same");
        Host.file("scan/other.txt", "other");
        File[] bigs = {Host.file("scan/big1.bin", "longer same"), Host.file("scan/sub/big2.bin", "longer same")};
        // The times are set so that the expected order within each group is the files' order here.
        Results.newestFirst(bigs);
        Results.newestFirst(a, b);

        runScan(startScan());

        Notification notification = Results.notification();
        // Two pairs are found: 4 files and 2 × 11 + 2 × 4 = 30 bytes.
        assertEquals(Results.found(main, 4, 2 * 11 + 2 * 4), Results.text(notification, Notification.EXTRA_TITLE));
        assertEquals(main.getString(R.string.tap_to_see_details_str), Results.text(notification, Notification.EXTRA_TEXT));
        List<List<File>> groups = new ArrayList<>();
        for (List<Pair<a.b.d.e.a_2, File>> group : ScanState.duplicateGroups)
        {
            List<File> files = new ArrayList<>();
            for (Pair<a.b.d.e.a_2, File> pair : group)
                files.add(pair.second);
            groups.add(files);
        }
        // The 11-byte group comes before the 4-byte group, and each group lists its files newest
        // first.
        assertEquals(List.of(List.of(bigs), List.of(a, b)), groups);
    }

    @Test
    public void scanWithoutCopiesSaysSoAndASecondScanWaits() throws Exception
    {
        Host.file("scan/a.txt", "one");
        Host.file("scan/b.txt", "two");
        // This file's copy lies in the skipped folder, so no group forms.
        Host.file("scan/skip/c.txt", "one");
        Intent service = startScan();

        main.findViewById(R.id.scan_btn).performClick();
        // The confirmed flow marks a scan as running before its service has run, so the button
        // only shows a toast.
        assertEquals(main.getString(R.string.process_already_running_str), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // Some activity may have been started, but never the storage chooser.
        assertFalse(next != null && new ComponentName(main, StorageDeviceChooserActivity.class).equals(next.intent.getComponent()));

        runScan(service);
        Notification notification = Results.notification();
        assertEquals(main.getString(R.string.scan_complete_str), Results.text(notification, Notification.EXTRA_TITLE));
        assertEquals(main.getString(R.string.no_duplicates_found_str), Results.text(notification, Notification.EXTRA_TEXT));
        // A scan that finds nothing leaves an empty list, not null.
        assertEquals(0, ScanState.duplicateGroups.size());
    }
}
