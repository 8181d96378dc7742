/*
 * Makes a small thumbnail for a row of a result group and then posts ThumbnailApplier to the UI
 * thread to show it. The icon is cached per adapter, so later rows reuse it without decoding
 * again.
 */
package app.dupes.ui;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Pair;

import com.zaltetia.ragib.duplicatefilescleaner.DuplicateContentExtractorResultActivity;

import a.b.d.e.a_2;
import a.b.d.e.m;

import java.io.File;

public class ThumbnailLoader implements Runnable {

    public final String path;
    public final SelectableGroup.ItemHolder holder;
    public final SelectableGroup adapter;
    public final Pair<a_2, File> entry;

    public ThumbnailLoader (SelectableGroup adapter, Pair<a_2, File> entry, String path, SelectableGroup.ItemHolder holder) {
        this.adapter = adapter;
        this.entry = entry;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public void run () {
        // Decoding happens only while no icon is cached for this adapter; otherwise the run goes
        // straight to posting the applier.
        if (SelectableGroup.getCachedIcon (adapter) == null) {
            m file = (m) entry.first;
            String mimeType = FileHelper.getMimeType (file.a_4, file.b);
            // Folders get no MIME type and so no thumbnail, as do types other than image or video.
            if (DocumentsContract.Document.MIME_TYPE_DIR.equals (mimeType)) mimeType = null;
            if (mimeType != null) {
                // Images are decoded from path and scaled to 48 by 48; videos take the mini
                // thumbnail of the File's absolute path.
                if (mimeType.startsWith ("image/")) SelectableGroup.setCachedIcon (adapter, ThumbnailUtils.extractThumbnail (BitmapFactory.decodeFile (path), 48, 48));
                else if (mimeType.startsWith ("video/")) SelectableGroup.setCachedIcon (adapter, ThumbnailUtils.createVideoThumbnail (entry.second.getAbsolutePath (), MediaStore.Images.Thumbnails.MINI_KIND));
            }
        }
        ((DuplicateContentExtractorResultActivity) adapter.getContext ()).runOnUiThread (new ThumbnailApplier (this));
    }
}
