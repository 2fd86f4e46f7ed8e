/*
 * Loads the bitmap for one gallery item through an ImageLoader and tells a listener which index
 * finished. The listener gets the task itself and can read the result with getBitmap.
 */
package com.lge.gallery.loader;

import android.graphics.Bitmap;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;
import com.lge.gallery.util.ImageLoader;

public class BitmapItemTask extends BitmapTask {
    protected final MediaItem item;
    private final ItemLoadListener listener;
    protected final ImageLoader loader;

    protected final int index;

    public BitmapItemTask(ImageLoader loader, int index, MediaItem item, ItemLoadListener listener) {
        this.loader = loader;
        this.item = item;
        this.listener = listener;
        this.index = index;
    }

    protected Future<Bitmap> createFuture(FutureCallback<Bitmap> callback) {
        return this.loader.load(this.item.requestImage(2), callback);
    }

    /**
     * Only the index and task are passed on; the listener reads the bitmap from the task.
     */
    protected void onBitmapLoaded(Bitmap bitmap) {
        if (this.listener != null) {
            this.listener.onItemLoaded(this.index, this);
        }
    }
}
