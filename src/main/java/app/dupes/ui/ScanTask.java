/*
 * Runs one duplicate scan for the scanning service and posts the outcome as a notification. run
 * reads the Android-folder and hidden-file settings, then walks every storage root with scanTree
 * to collect non-empty files into the service's file entries. It then compares entries of equal
 * size byte by byte to form groups in ScanState.duplicateGroups, updating the service's group,
 * file and size counters as it goes. Finally it sorts groups largest first and each group newest
 * first, builds the notification with result and dismiss intents, and clears
 * ScanState.scanInProgress.
 */
package app.dupes.ui;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.util.Pair;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorService;
import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorServiceFinalizerService;
import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorServiceStopperService;
import com.zaltetia.ragib.duplicatefilescleaner.R;

import a.b.d.a.U;
import a.b.d.a.V;
import a.b.d.a.X;
import a.b.d.e.a_2;
import a.b.d.e.m;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScanTask implements Runnable {

    /**
     * Supplies the settings, the file entry list, the counters and the notification id, all
     * reached through its static accessors.
     */
    public final DuplicateContentExtractorService service;
    /**
     * Filled at the end of run and then handed on through notificationSender.
     */
    public final V notifier;
    public final X notificationSender;

    public ScanTask (DuplicateContentExtractorService service, V notifier, X notificationSender) {
        this.service = service;
        this.notifier = notifier;
        this.notificationSender = notificationSender;
    }

    // binary search over the excluded paths
    public final boolean isExcluded (String path) {
        int leftIndex = 0;
        // The exception paths must be sorted in String.compareTo order or matches are missed. Only exact
        // paths match, and an empty list gives rightIndex -1 and returns false.
        int rightIndex = DuplicateContentExtractorService.getExceptionData (service).paths.size () - 1;
        int middleIndex;
        // For sorted paths /a, /b, /c and input /bb: middle 1 compares greater, so left becomes 2;
        // middle 2 compares less, so right becomes 1 and the loop ends with false.
        while (leftIndex <= rightIndex) {
            middleIndex = (leftIndex + rightIndex) / 2;
            int result = path.compareTo (DuplicateContentExtractorService.getExceptionData (service).paths.get (middleIndex));
            if (result < 0) rightIndex = middleIndex - 1;
            else if (result > 0) leftIndex = middleIndex + 1;
            else return true;
        }
        return false;
    }

    /**
     * Walks a document tree depth first. It lists the root's children through the content
     * resolver, maps each child to a File path, records non-empty files and recurses into folders
     * that pass the exclusion and Android-folder checks.
     */
    public final void scanTree (a_2 root) {
        ContentResolver resolver = ((m) root).a_4.getContentResolver ();
        Cursor childCursor = null;

        final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree (((m) root).b, DocumentsContract.getDocumentId (((m) root).b));
        List<Uri> resultUris = new ArrayList<> ();
        try {
            // Only the document ID column is read. If the query or a row read throws, the failure
            // is logged and the children read so far are still scanned, so a failing folder
            // contributes nothing or only part of its content.
            childCursor = resolver.query (childrenUri, new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            while (childCursor.moveToNext ()) {
                String documentId = childCursor.getString (0);
                resultUris.add (DocumentsContract.buildDocumentUriUsingTree (((m) root).b, documentId));
            }
        } catch (Exception e) {
            Log.w ("DocumentFile", "Failed query: " + e);
        } finally {
            m.a (childCursor);
        }
        Uri[] uris = resultUris.toArray (new Uri[resultUris.size ()]);

        a_2[] children = new a_2 [uris.length];
        for (int i = 0; i < uris.length; i++) children [i] = new m (((m) root), ((m) root).a_4, uris [i]);
        for (int i = 0; i < children.length; i++) {
            // The hidden, file, exclusion and Android checks below all go by this File, so they
            // rely on FileHelper.getPath giving a real path.
            File file = new File (FileHelper.getPath (children [i], service));
            // Hidden entries, files and folders alike, are skipped unless hidden files are included.
            if (file.isHidden () && !DuplicateContentExtractorService.isHiddenFilesIncluded (service)) continue;
            if (file.isFile ()) {
                long size = file.length ();
                // Zero-length files are never recorded, so empty files never form a group. Entries
                // are added with true as the last argument, and the grouping pass in run takes
                // only entries whose selected flag is true.
                if (size != 0) DuplicateContentExtractorService.getFileEntries (service).add (service.new FileEntry (children [i], file, size, true));
            }
            else {
                // Anything that is not a regular file lands here, and its absolute path is checked
                // against the exclusion list before descending; an excluded folder is skipped with
                // everything under it.
                if (!isExcluded (file.getAbsolutePath ())) {
                    // A folder named "Android" is entered only when that folder is included. The name
                    // is matched at any depth.
                    if (file.getName().equals("Android")) {
                        if (DuplicateContentExtractorService.isAndroidFolderIncluded (service)) scanTree(children[i]);
                    }
                    else scanTree(children[i]);
                }
            }
        }
    }

    // quicksort, largest files first
    public final void sortBySize (List<List<Pair<a_2, File>>> array, int left, int right) {
        // Lomuto partition on each group's first file length: groups at least as large as the
        // pivot move left, then the pivot goes to i + 1. For lengths 1, 5, 3 the pivot is 3; 5 is
        // swapped to the front, giving 5, 1, 3, and the pivot then swaps into index 1, giving 5,
        // 3, 1.
        if (left < right) {
            long pivot = array.get (right).get(0).second.length ();
            int i = left - 1;
            for (int j = left; j < right; j++) {
                if (array.get (j).get(0).second.length () >= pivot) {
                    i++;
                    List<Pair<a_2, File>> tempGroup = array.get (i);
                    array.set (i, array.get (j));
                    array.set (j, tempGroup);
                }
            }
            List<Pair<a_2, File>> tempGroup = array.get (right);
            array.set (right, array.get (i + 1));
            array.set (i + 1, tempGroup);
            // Index i + 1 already holds the pivot, so it is left out of both calls; a range of
            // fewer than two groups returns at once.
            sortBySize (array, left, i);
            sortBySize (array, i + 2, right);
        }
    }

    // quicksort, most recently modified first
    public final void sortByModified (List<Pair<a_2, File>> array, int left, int right) {
        // Same partition as sortBySize, keyed on lastModified within one group, so the newest file
        // ends at index 0.
        if (left < right) {
            long pivot = array.get (right).second.lastModified ();
            int i = left - 1;
            for (int j = left; j < right; j++) {
                if (array.get (j).second.lastModified () >= pivot) {
                    i++;
                    Pair<a_2, File> temp = array.get (i);
                    array.set (i, array.get (j));
                    array.set (j, temp);
                }
            }
            Pair<a_2, File> temp = array.get (i + 1);
            array.set (i + 1, array.get (right));
            array.set (right, temp);
            sortByModified (array, left, i);
            sortByModified (array, i + 2, right);
        }
    }

    @Override
    public void run () {
        // Each setting counts as on only when its file reads exactly "1".
        DuplicateContentExtractorService.setAndroidFolderIncluded (service, FileHelper.readFile (ScanState.androidDirSetting).equals ("1"));
        DuplicateContentExtractorService.setHiddenFilesIncluded (service, FileHelper.readFile (ScanState.hiddenFilesSetting).equals ("1"));
        // Roots get the same checks as folders inside scanTree, except that here the hidden check
        // applies only to roots not named Android and runs after the exclusion check.
        for (int i = 0; i < DuplicateContentExtractorService.getStorageData (service).paths.size (); i++) {
            a_2 root = a_2.a (service, Uri.parse (DuplicateContentExtractorService.getStorageData (service).paths.get (i)));
            File file = new File (FileHelper.getPath (root, service));
            if (!isExcluded (file.getAbsolutePath ())) {
                if (file.getName ().equals ("Android")) {
                    if (DuplicateContentExtractorService.isAndroidFolderIncluded (service)) scanTree (root);
                } else {
                    if ((file.isHidden ()) && !DuplicateContentExtractorService.isHiddenFilesIncluded (service)) continue;
                    scanTree (root);
                }
            }
        }
        // Each entry still selected seeds a group. It is compared with every later selected entry
        // of the same recorded size, and each match is claimed by clearing its selected flag, so
        // it joins only this group. Matches are tested against the seed only, and n entries take
        // up to n(n-1)/2 comparisons.
        int scanListSize = DuplicateContentExtractorService.getFileEntries (service).size ();
        for (int i = 0; i < scanListSize; i++) {
            if (DuplicateContentExtractorService.getFileEntries (service).get (i).selected) {
                DuplicateContentExtractorService.getFileEntries (service).get (i).selected = false;
                List<Pair<a_2, File>> files = new ArrayList<> (0);
                files.add (new Pair<> (DuplicateContentExtractorService.getFileEntries (service).get (i).document, DuplicateContentExtractorService.getFileEntries (service).get (i).file));
                for (int j = i + 1; j < scanListSize; j++) {
                    if (DuplicateContentExtractorService.getFileEntries (service).get (j).selected && ((DuplicateContentExtractorService.getFileEntries (service).get (i).size) == (DuplicateContentExtractorService.getFileEntries (service).get (j).size))) {
                        File file1 = DuplicateContentExtractorService.getFileEntries (service).get (i).file;
                        File file2 = DuplicateContentExtractorService.getFileEntries (service).get (j).file;
                        boolean identical = false;
                        // Both streams are closed on every path, a failed open or read included.
                        try (BufferedInputStream bis1 = new BufferedInputStream (new FileInputStream (file1));
                             BufferedInputStream bis2 = new BufferedInputStream (new FileInputStream (file2))) {
                            // One block of up to 131072 bytes from each file is held at a time.
                            byte[] b1 = new byte [131072];
                            byte[] b2 = new byte [131072];
                            int numRead1, numRead2, size;
                            // mode 0 compares only the first block, mode 1 the whole content
                            switch (DuplicateContentExtractorService.getScanMode (service)) {
                                case 0:
                                    numRead1 = bis1.read (b1);
                                    numRead2 = bis2.read (b2);
                                    // Bytes are compared only up to the shorter of the two first
                                    // reads, so files that differ after that first block still
                                    // count as identical.
                                    size = Math.min (numRead1, numRead2);
                                    identical = true;
                                    for (int k = -1; ++k < size;) {
                                        if (b1[k] != b2[k]) {
                                            identical = false;
                                            break;
                                        }
                                    }
                                    break;
                                case 1:
                                    do {
                                        numRead1 = bis1.read (b1);
                                        numRead2 = bis2.read (b2);
                                        // The loop continues only while every block so far has
                                        // matched, so reaching end of input on either stream means
                                        // all compared bytes were equal.
                                        if ((numRead1 == -1) || (numRead2 == -1)) {
                                            identical = true;
                                            break;
                                        }
                                        size = Math.min (numRead1, numRead2);
                                        identical = true;
                                        for (int k = -1; ++k < size;) {
                                            if (b1[k] != b2[k]) {
                                                identical = false;
                                                break;
                                            }
                                        }
                                    } while (identical);
                                    break;
                                // Any other scan mode treats files of equal size as identical
                                // without reading them.
                                default:
                                    identical = true;
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace ();
                            identical = false;
                        }
                        if (identical) {
                            files.add (new Pair<> (DuplicateContentExtractorService.getFileEntries (service).get (j).document, DuplicateContentExtractorService.getFileEntries (service).get (j).file));
                            DuplicateContentExtractorService.getFileEntries (service).get (j).selected = false;
                            // Counts each added file. The group's first file is counted once more
                            // below, so fileCount ends as the number of files in all groups.
                            DuplicateContentExtractorService.incrementFileCount (service);
                        }
                    }
                }
                // A lone file is dropped. Three matching files of 1000 bytes add 1 to
                // groupCount, 3 to fileCount and 3000 to totalSize.
                if (files.size () > 1) {
                    ScanState.duplicateGroups.add (files);
                    DuplicateContentExtractorService.incrementGroupCount (service);
                    DuplicateContentExtractorService.incrementFileCount (service);
                    DuplicateContentExtractorService.setTotalSize (service, DuplicateContentExtractorService.getTotalSize (service) + ((DuplicateContentExtractorService.getFileEntries (service).get (i).size) * files.size ()));
                }
            }
        }
        int uniqueScanListSize = ScanState.duplicateGroups.size ();
        // Sorting runs only after all groups exist; with no groups the range is 0 to -1 and
        // nothing happens.
        sortBySize (ScanState.duplicateGroups, 0, uniqueScanListSize - 1);
        // After this, index 0 of every group holds its most recently modified file.
        for (int i = 0; i < uniqueScanListSize; i++) sortByModified (ScanState.duplicateGroups.get (i), 0, ScanState.duplicateGroups.get (i).size () - 1);
        Intent openResultIntent = new Intent (service, DuplicateContentExtractorServiceFinalizerService.class);
        // The counters travel as a ScanResult under the key "result_data" to the finalizer service
        // that the notification tap starts.
        openResultIntent.putExtra ("result_data", new ScanResult (DuplicateContentExtractorService.getGroupCount (service), DuplicateContentExtractorService.getFileCount (service), DuplicateContentExtractorService.getTotalSize (service)));
        // Both PendingIntents are one-shot, and each takes a request code derived from the current
        // time in milliseconds.
        PendingIntent openResultPendingIntent = PendingIntent.getService (service, (int) Calendar.getInstance ().getTimeInMillis () % 9999, openResultIntent, PendingIntent.FLAG_ONE_SHOT);
        Intent stopIntent = new Intent (service, DuplicateContentExtractorServiceStopperService.class);
        PendingIntent stopPendingIntent = PendingIntent.getService (service, (int) Calendar.getInstance ().getTimeInMillis () % 9999, stopIntent, PendingIntent.FLAG_ONE_SHOT);
        // No groups means no duplicates.
        if (DuplicateContentExtractorService.getGroupCount (service) > 0) {
            // The headline shows fileCount, which counts every file in every group, first copies
            // included, along with the combined size of all groups.
            notifier.c (service.getString (R.string.found_str) + " " + DuplicateContentExtractorService.getFileCount (service) + " " + service.getString (R.string.duplicates_str) + " (" + FileHelper.formatSize (DuplicateContentExtractorService.getTotalSize (service)) + ")");
            notifier.b (service.getString (R.string.tap_to_see_details_str));
        } else {
            notifier.c (service.getString (R.string.scan_complete_str));
            notifier.b (service.getString (R.string.no_duplicates_found_str));
        }
        notifier.q = 0;
        notifier.r = 0;
        notifier.s = false;
        notifier.f = openResultPendingIntent;
        notifier.M.deleteIntent = stopPendingIntent;
        // The same stop PendingIntent is stored as deleteIntent and attached to the dismiss
        // action, so both lead to the stopper service.
        notifier.b.add(new U(R.drawable.stop_icon, service.getString (R.string.dismiss_str), stopPendingIntent));
        notificationSender.a (DuplicateContentExtractorService.getNotificationId (service), notifier.a ());
        // The flag is cleared only here, as the last step, after the notification has been handed
        // to notificationSender.
        ScanState.scanInProgress = false;
    }
}
