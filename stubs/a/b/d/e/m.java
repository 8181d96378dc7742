// Stand-in for the support library's TreeDocumentFile, reduced to what this app calls.
package a.b.d.e;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/** A document inside a tree: b is its tree-based document URI (tree/<id>/document/<id>). */
public class m extends a_2 {
    public final Context a_4;
    public final Uri b;

    /** parent is the containing document; nothing here needs it. */
    public m(a_2 parent, Context context, Uri documentUri) {
        a_4 = context;
        b = documentUri;
    }

    /** Closes cursor, ignoring null and failures. */
    public static void a(Cursor cursor) {
        if (cursor == null) return;
        try {
            cursor.close();
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public boolean a() {
        try {
            return DocumentsContract.deleteDocument(a_4.getContentResolver(), b);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean b() {
        Cursor cursor = null;
        try {
            cursor = a_4.getContentResolver().query(b, new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            a(cursor);
        }
    }
}
