package com.zaltetia.ragib.duplicatefilescleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import app.dupes.ui.FileHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A scanned fixture and the host's taps on the scan's notification, for the result, remove and stop tests. */
final class Results
{
    private Results()
    {
    }

    static byte[] bytes(int size, int fill)
    {
        byte[] content = new byte[size];
        Arrays.fill(content, (byte) fill);
        return content;
    }

    /** Sets each file's time, newest first, whole seconds apart. */
    static void newestFirst(File... files)
    {
        long time = System.currentTimeMillis() / 1000 * 1000 - 3600000;
        for (File file : files)
            file.setLastModified(time -= 60000);
    }

    /**
     * Two groups under "scan", in the order ScanTask gives them (3 files of 3000 bytes, then 2 of
     * 10 bytes, each newest first), and a lone file; scans "scan" and returns the groups.
     */
    static File[][] scanned() throws Exception
    {
        File[][] groups = {
                {Host.file("scan/d/big2.bin", bytes(3000, 'b')), Host.file("scan/big3.bin", bytes(3000, 'b')), Host.file("scan/big1.bin", bytes(3000, 'b'))},
                {Host.file("scan/small1.txt", bytes(10, 's')), Host.file("scan/d/small2.txt", bytes(10, 's'))}};
        Host.file("scan/lone.txt", "lone");
        newestFirst(groups[0]);
        newestFirst(groups[1]);
        Host.scan(Collections.singletonList(Host.document("scan")), Collections.emptyList());
        return groups;
    }

    /** "Found N duplicates (size)", as the notification title and the result toolbar read. */
    static String found(Context context, int files, long bytes)
    {
        return context.getString(R.string.found_str) + " " + files + " " + context.getString(R.string.duplicates_str)
                + " (" + FileHelper.formatSize(bytes) + ")";
    }

    static Notification notification()
    {
        Context context = RuntimeEnvironment.getApplication();
        List<Notification> all = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        return all.get(all.size() - 1);
    }

    static String text(Notification notification, String key)
    {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    /** The host's part: starts the service an intent names. */
    static Service start(Intent intent) throws Exception
    {
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** Taps the notification: starts the service it names and returns the intent of the activity that one starts. */
    static Intent tap() throws Exception
    {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        start(shadowOf(notification().contentIntent).getSavedIntent());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static DuplicateContentExtractorResultActivity open() throws Exception
    {
        return Robolectric.buildActivity(DuplicateContentExtractorResultActivity.class, tap()).setup().get();
    }
}
