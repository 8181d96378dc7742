/*
 * Adapter that shows one group of (a.b.d.e.a_2, File) pairs as rows with an icon, file name, size,
 * modification time and absolute path. Rows recycle a holder kept in the view tag; positions
 * marked true in checkedItems show a selection drawable, while the others show a file placeholder
 * and start a ThumbnailLoader thread. The loader picks an image or video thumbnail by the path's
 * extension on its own thread and posts the bitmap to the UI thread, where it is applied only if
 * the row still shows the same path. cachedIcon keeps the last bitmap any loader made, reachable
 * through the static getter and setter.
 */
package app.dupes.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetia.ragib.duplicatefilescleaner.R;

import java.io.File;
import java.util.Date;
import java.util.List;

public class SelectableGroup extends ArrayAdapter<Pair<a.b.d.e.a_2, File>>
{
    final class ItemHolder
    {
        public ImageView icon;
        public TextView title;
        public TextView size;
        public TextView time;
        public TextView description;
    }

    public boolean selectionMode = false;
    /**
     * Keyed by adapter position; an unset position reads false, so every row starts unselected.
     */
    public SparseBooleanArray checkedItems;
    public int layoutRes;
    public Bitmap cachedIcon = null;

    public SelectableGroup(Context context, int singleSelectionLayout, List<Pair<a.b.d.e.a_2, File>> group)
    {
        super(context, singleSelectionLayout, group);
        layoutRes = singleSelectionLayout;
        checkedItems = new SparseBooleanArray(0);
    }

    public static Bitmap getCachedIcon(SelectableGroup adapter)
    {
        return adapter.cachedIcon;
    }

    public static void setCachedIcon(SelectableGroup adapter, Bitmap cachedIcon)
    {
        adapter.cachedIcon = cachedIcon;
    }

    @NonNull
    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        final ItemHolder holder;
        if(view == null)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutRes, parent, false);
            holder = new ItemHolder();
            holder.icon = view.findViewById(R.id.item_icon);
            holder.title = view.findViewById(R.id.item_title);
            holder.size = view.findViewById(R.id.item_size);
            holder.time = view.findViewById(R.id.item_time);
            holder.description = view.findViewById(R.id.item_desc);
            view.setTag(holder);
        }
        else
        {
            holder = (ItemHolder) view.getTag();
        }

        Pair<a.b.d.e.a_2, File> item = getItem(position);
        String title = item.second.getName();
        String path = item.second.getAbsolutePath();
        long size = item.second.length();
        long time = item.second.lastModified();

        // Checked rows get the selection drawable and no thumbnail thread.
        if(checkedItems.get(position))
        {
            holder.icon.setPadding(12, 12, 12, 12);
            holder.icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.selected_green));
        }
        else
        {
            // The placeholder is set on every bind, so a reused view drops the earlier row's image
            // until this row's own loader posts one.
            holder.icon.setPadding(12, 12, 12, 12);
            holder.icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.file_icon));
            // A new thread starts on each bind of an unchecked row, so scrolling back over a row
            // loads its thumbnail again.
            Thread filePicLoader = new Thread(new ThumbnailLoader(this, item, path, holder));
            filePicLoader.start();
        }
        holder.title.setText(title);
        // The formatted size is followed by the exact byte count: 1 gives (1 Byte), 0 gives (0
        // Byte) and 2048 gives (2048 Bytes), with no space before the parenthesis.
        holder.size.setText(FileHelper.formatSize(size) + "(" + size + ((size>1)? " Bytes" : " Byte") + ")");
        holder.time.setText(new Date(time).toString());
        // This path is what the loader's UI-thread check compares against; getView finishes on the
        // UI thread before any posted loader result can run.
        holder.description.setText(item.second.getAbsolutePath());

        return view;
    }

    private class ThumbnailLoader implements Runnable
    {
        private Pair<a.b.d.e.a_2, File> item;
        private ItemHolder holder;
        private String path;
        final SelectableGroup self;

        ThumbnailLoader(SelectableGroup self, Pair<a.b.d.e.a_2, File> item, String path, ItemHolder holder)
        {
            this.self = self;
            this.item = item;
            this.path = path;
            this.holder = holder;
        }

        @Override
        public void run()
        {
            // The extension is the last piece after splitting on dots: /x/photo.JPG gives JPG,
            // lowered to jpg; a path with no dot yields the whole path, which matches neither
            // list.
            String arr[] = path.split("\\.");
            Bitmap image;
            // matches() needs the whole piece to equal one alternative, so jpgx is not treated as
            // an image, and photo.png.bak ends in bak and matches neither list.
            if(arr[arr.length - 1].toLowerCase().matches("jpg|jpeg|png|tiff|bmp"))
            {
                image = ThumbnailUtils.createImageThumbnail(item.second.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                // Written on this worker thread; the rows show the bitmap posted below.
                self.cachedIcon = image;
                ((Activity)SelectableGroup.this.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A view reused for another row since this loader started keeps that row's
                        // image.
                        if(!path.equals(holder.description.getText().toString()))
                            return;
                        holder.icon.setPadding(0, 0, 0, 0);
                        holder.icon.setImageBitmap(image);
                    }
                });
            }
            else if(arr[arr.length - 1].toLowerCase().matches("mkv|gawf|mp4|flv|3gp|avi|mpg|m4v|wmv"))
            {
                image = ThumbnailUtils.createVideoThumbnail(item.second.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                self.cachedIcon = image;
                ((Activity)SelectableGroup.this.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!path.equals(holder.description.getText().toString()))
                            return;
                        holder.icon.setPadding(0, 0, 0, 0);
                        holder.icon.setImageBitmap(image);
                    }
                });
            }
        }
    }

}
