// Stand-in for the support library's DocumentFile, reduced to what this app calls.
package a.b.d.e;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.List;

/** A document in a folder tree picked through the Storage Access Framework. */
public abstract class a_2 {

    /**
     * The root document of the tree treeUri. If treeUri already names a document inside a tree,
     * that document is the root.
     */
    public static a_2 a(Context context, Uri treeUri) {
        String documentId = isDocumentInTree(context, treeUri)
                ? DocumentsContract.getDocumentId(treeUri)
                : DocumentsContract.getTreeDocumentId(treeUri);
        return new m(null, context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    // isDocumentUri also asks the package manager whether the authority is a documents
    // provider, so the URI's shape (tree/<id>/document/<id>) is checked as well.
    private static boolean isDocumentInTree(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) return true;
        List<String> segments = uri.getPathSegments();
        return segments.size() >= 4 && "tree".equals(segments.get(0)) && "document".equals(segments.get(2));
    }

    /** Deletes the document; true on success. */
    public abstract boolean a();

    /** Whether the document exists. */
    public abstract boolean b();
}
