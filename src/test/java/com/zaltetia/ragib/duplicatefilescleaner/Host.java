package com.zaltetia.ragib.duplicatefilescleaner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;

import app.dupes.ui.ChooserData;
import app.dupes.ui.ScanState;

import com.android.externalstorage.ExternalStorageProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part for the tests: storage, documents, the permission grant, the looper. */
final class Host
{
    private Host()
    {
    }

    /** Registers the documents stand-in and clears the app's process-wide state. */
    static void setUp()
    {
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        ScanState.scanInProgress = false;
        ScanState.restartPending = false;
        ScanState.viewMode = 0;
    }

    /** Writes a file under the external storage folder, making its parents. */
    static File file(String relativePath, byte[] content) throws Exception
    {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    static File file(String relativePath, String content) throws Exception
    {
        return file(relativePath, content.getBytes());
    }

    /** What the folder picker hands back for a folder under the external storage. */
    static Uri tree(String relativePath)
    {
        return DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:" + relativePath);
    }

    /** The picker's answer as an activity result. */
    static Intent picked(String relativePath)
    {
        return new Intent().setData(tree(relativePath));
    }

    /** Picks a folder through a chooser's add button, as the host's picker answers. */
    static void pick(Activity chooser, int addButton, String relativePath)
    {
        chooser.findViewById(addButton).performClick();
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(relativePath));
        idle();
    }

    /** The stored form of a chosen folder: its document URI within its tree. */
    static String document(String relativePath)
    {
        return DocumentsContract.buildDocumentUriUsingTree(tree(relativePath), "primary:" + relativePath).toString();
    }

    /** Starts the launcher activity and answers its permission prompt as the user's grant. */
    static MainActivity startMain()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(MainActivity.RC_REQUEST_STORAGE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        return activity;
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the worker threads post to it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Starts the scan service as ExceptionConfirmListener does, with the stored folder URIs to
     * scan and the sorted paths to skip, and waits until ScanTask is done.
     */
    static DuplicateContentExtractorService scan(List<String> folders, List<String> exceptionPaths) throws InterruptedException
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuplicateContentExtractorService.class);
        intent.putExtra("StorageChooserData", new ChooserData(folders, 1));
        intent.putExtra("ExceptionChooserData", new ChooserData(exceptionPaths, 1));
        ScanState.scanInProgress = true;
        DuplicateContentExtractorService service = Robolectric.buildService(DuplicateContentExtractorService.class, intent).create().startCommand(0, 1).get();
        waitFor(() -> !ScanState.scanInProgress);
        return service;
    }
}
