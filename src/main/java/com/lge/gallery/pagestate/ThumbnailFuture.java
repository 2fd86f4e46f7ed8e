/*
 * Waits for the region decoder of one item. When the future completes it keeps the future and
 * posts itself as message 3, so OwnerHandler runs it on the handler's thread. The run then hands
 * the decoder to the adapter with the path captured at construction. The adapter's placeholder is
 * cleared straight away.
 */
package com.lge.gallery.pagestate;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.ui.BitmapTexture;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;

class ThumbnailFuture implements FutureCallback<RegionDecoder>, Runnable {
    final PhotoDataAdapter owner;
    private final Path mediaItem;
    private Future<RegionDecoder> callback;
    public ThumbnailFuture(PhotoDataAdapter owner,MediaItem item) {
        this.owner = owner;
        mediaItem = item.getPath();
    }

    @Override
    public void onFutureDone(Future<RegionDecoder> future) {
        callback = future;
        owner.mHandler.sendMessage(
                owner.mHandler.obtainMessage(3, this));
        owner.setPlaceholder((BitmapTexture)null, 0);
    }

    @Override
    public void run() {
        owner.setThumbnailFullImage(mediaItem, callback);
    }
}
