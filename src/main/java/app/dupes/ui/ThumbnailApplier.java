/*
 * Runs on the UI thread after ThumbnailLoader and shows the adapter's cached icon in the loader's
 * row holder when one was made; otherwise the row is left unchanged.
 */
package app.dupes.ui;

public class ThumbnailApplier implements Runnable {

    public final ThumbnailLoader loader;

    public ThumbnailApplier (ThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run () {
        if (SelectableGroup.getCachedIcon (loader.adapter) != null) {
            loader.holder.icon.setPadding (0, 0, 0, 0);
            loader.holder.icon.setImageBitmap (SelectableGroup.getCachedIcon (loader.adapter));
        }
    }
}
