package app.dupes.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's helper for its settings files and for the documents of the picked folder trees.
 */
public class FileHelper
{
    // writes a settings file, replacing what was there
    public static void writeFile(File file, String text)
    {
        try
        {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException io)
        {
            io.printStackTrace();
        }
    }

    // reads a settings file back as written; a missing file reads as ""
    public static String readFile(File file)
    {
        try
        {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        catch (IOException io)
        {
            return "";
        }
    }

    // one entry per non-empty line
    private static ArrayList<String> readList(File file)
    {
        ArrayList<String> list = new ArrayList<>(0);
        for(String line : readFile(file).split("\n"))
        {
            if(!line.isEmpty())
                list.add(line);
        }
        return list;
    }

    // the default scan folders
    public static ArrayList<String> getDefaultLocations()
    {
        return readList(ScanState.defaultLocationsFile);
    }

    // the exception folders
    public static ArrayList<String> getExceptionLocations()
    {
        return readList(ScanState.exceptionLocationsFile);
    }

    // byte count for people, e.g. 512 B, 1.50 KB
    public static String formatSize(long bytes)
    {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        while(size >= 1024 && unit < units.length - 1)
        {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.2f %s", size, units[unit]);
    }

    // file-system path of a tree document: "primary:rel" lies on the primary external storage,
    // "ID:rel" on the volume mounted at /storage/ID
    public static String getPath(a.b.d.e.a_2 document, Context context)
    {
        String documentId = DocumentsContract.getDocumentId(((a.b.d.e.m) document).b);
        int split = documentId.indexOf(':');
        String volume = documentId.substring(0, split);
        String relative = documentId.substring(split + 1);
        File root = volume.equals("primary") ? Environment.getExternalStorageDirectory() : new File("/storage", volume);
        return (relative.isEmpty() ? root : new File(root, relative)).getAbsolutePath();
    }

    // one string column of a document, or the default when it can't be read
    public static String queryColumn(Context context, Uri uri, String column, String defaultValue)
    {
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if(cursor != null && cursor.moveToFirst() && !cursor.isNull(0))
                return cursor.getString(0);
            return defaultValue;
        }
        catch (Exception e)
        {
            return defaultValue;
        }
        finally
        {
            a.b.d.e.m.a(cursor);
        }
    }

    // mime type of a document
    public static String getMimeType(Context context, Uri uri)
    {
        return queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE, null);
    }
}
