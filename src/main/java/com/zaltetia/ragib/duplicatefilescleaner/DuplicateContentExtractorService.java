/*
 * Runs a duplicate-content scan as a foreground service. Each start resets the shared result list
 * in ScanState and the counters, reads the chosen scan and exception folders from the intent, and
 * loads the scan mode from a file. It then posts an ongoing notification and hands the work to a
 * ScanTask on a new thread. The task works on this service's fields through the static getters,
 * setters and increment methods below, and groupCount, fileCount and totalSize are the totals it
 * builds up.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import a.b.d.a.V;
import a.b.d.a.X;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ChooserData;
import app.dupes.ui.ScanState;
import app.dupes.ui.ScanTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DuplicateContentExtractorService extends Service {
    /**
     * The cast binds before %, so the id is the low 32 bits of the creation time in milliseconds,
     * taken modulo Integer.MAX_VALUE with its sign kept.
     */
    private final int notificationId=(int)Calendar.getInstance().getTimeInMillis()%Integer.MAX_VALUE;
    private boolean androidFolderIncluded;
    private boolean hiddenFilesIncluded;
    private int groupCount;
    private int fileCount;
    private long totalSize;
    /**
     * Holds FileEntry items; it is allocated in the constructor and handed out by getFileEntries.
     */
    private List<FileEntry> fileEntries;
    private int scanMode;
    private ChooserData storageData;
    private ChooserData exceptionData;

    public DuplicateContentExtractorService()
    {
        fileEntries = new ArrayList<>(0);
    }

    @Override
    public int onStartCommand(Intent intent,int mode,int id)
    {
        // A new list replaces the old one, so the results of an earlier scan are dropped before
        // the new task starts.
        ScanState.duplicateGroups = new ArrayList<>(0);
        groupCount=0;
        fileCount=0;
        totalSize=0;
        // Both extras are read under fixed keys, and the task reads them back through
        // getStorageData and getExceptionData.
        storageData=(ChooserData)intent.getSerializableExtra("StorageChooserData");
        exceptionData=(ChooserData)intent.getSerializableExtra("ExceptionChooserData");
        try {
            // Any value that cannot be parsed, or that falls outside 0..1, is written back to the
            // scan mode file as "0" and used as 0.
            scanMode = Integer.parseInt(FileHelper.readFile(ScanState.scanModeFile));
        } catch (Exception e) {
            FileHelper.writeFile(ScanState.scanModeFile, "0");
            scanMode = 0;
        }
        if(scanMode>1||scanMode<0) {
            FileHelper.writeFile(ScanState.scanModeFile, "0");
            scanMode = 0;
        }
        Toast.makeText(this, getString(R.string.duplicate_content_extractor_toast),Toast.LENGTH_LONG).show();
        // Notification channels exist only from Android O onward, so older versions skip creating
        // one.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("STORAGE_ORGANIZER_DUPLICATE_CONTENT_EXTRACTOR_SERVICE_NOTIFICATION", getString(R.string.duplicate_content_extractor_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(getString(R.string.duplicate_content_extractor_notification_channel_description));
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        final X notificationSender = new X(this);
        final V mBuilder = new V(this, "STORAGE_ORGANIZER_DUPLICATE_CONTENT_EXTRACTOR_SERVICE_NOTIFICATION");
        mBuilder.M.icon = R.drawable.storage_icon;
        mBuilder.c(getString(R.string.duplicate_content_extractor_notification_msg1));
        mBuilder.q = 1;
        mBuilder.r = 0;
        mBuilder.s = true;
        mBuilder.l = 0;
        mBuilder.M.flags |= Notification.FLAG_ONGOING_EVENT;
        // Promotes the service to the foreground under the id kept in notificationId, so later
        // updates can reuse it through getNotificationId.
        startForeground(notificationId,mBuilder.a());
        // The task gets the builder and the sender so it can update the same notification while it
        // runs. The scan runs off the main thread, and onStartCommand returns at once.
        final ScanTask s=new ScanTask(this,mBuilder,notificationSender);
        (new Thread(s)).start();
        // With START_NOT_STICKY, the service is not restarted to resume the scan if the system
        // kills the process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public static ChooserData getExceptionData(DuplicateContentExtractorService service)
    {
        return service.exceptionData;
    }

    public static ChooserData getStorageData(DuplicateContentExtractorService service)
    {
        return service.storageData;
    }

    public static List<FileEntry> getFileEntries(DuplicateContentExtractorService service)
    {
        return service.fileEntries;
    }

    public static int getScanMode(DuplicateContentExtractorService service)
    {
        return service.scanMode;
    }

    public static int getNotificationId(DuplicateContentExtractorService service)
    {
        return service.notificationId;
    }

    public static int getGroupCount(DuplicateContentExtractorService service)
    {
        return service.groupCount;
    }

    public static void incrementGroupCount(DuplicateContentExtractorService service)
    {
        service.groupCount++;
    }

    public static int getFileCount(DuplicateContentExtractorService service)
    {
        return service.fileCount;
    }

    public static void incrementFileCount(DuplicateContentExtractorService service)
    {
        service.fileCount++;
    }

    public static long getTotalSize(DuplicateContentExtractorService service)
    {
        return service.totalSize;
    }

    /**
     * Replaces the total rather than adding to it, so the caller passes the new running sum.
     */
    public static void setTotalSize(DuplicateContentExtractorService service, long totalSize)
    {
        service.totalSize=totalSize;
    }

    public static boolean isAndroidFolderIncluded(DuplicateContentExtractorService service)
    {
        return service.androidFolderIncluded;
    }

    public static void setAndroidFolderIncluded(DuplicateContentExtractorService service, boolean androidFolderIncluded)
    {
        service.androidFolderIncluded=androidFolderIncluded;
    }

    public static boolean isHiddenFilesIncluded(DuplicateContentExtractorService service)
    {
        return service.hiddenFilesIncluded;
    }

    public static void setHiddenFilesIncluded(DuplicateContentExtractorService service, boolean hiddenFilesIncluded)
    {
        service.hiddenFilesIncluded=hiddenFilesIncluded;
    }

    /**
     * An inner, non-static class, so each entry holds a reference to its service; document and
     * file are fixed, while size and selected can change after creation.
     */
    public class FileEntry{
        public final a.b.d.e.a_2 document;
        public final File file;
        public long size;
        public boolean selected;
        public FileEntry(a.b.d.e.a_2 document,File file,long size,boolean selected){
            this.document=document;
            this.file=file;
            this.size=size;
            this.selected=selected;
        }
    }
}
