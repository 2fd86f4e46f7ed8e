/*
 * Hands one decode result to the adapter. onFutureDone keeps the future and sends it in message 3
 * of the adapter's handler, and run passes it on as a large bitmap or a screen bitmap.
 */
package com.lge.gallery.pagestate;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;

/** Hands a decoded bitmap (screen size or large) back to the adapter on the main thread. */
class PhotoLoadCallback implements FutureCallback<Viewer>, Runnable {
    final PhotoDataAdapter owner;
    private final Path path;
    private final boolean large;
    private Future<Viewer> future;

    PhotoLoadCallback(PhotoDataAdapter owner, MediaItem item, boolean large) {
        this.owner = owner;
        // The path is taken at creation, so the result is reported for the item it was requested
        // for.
        this.path = item.getPath();
        this.large = large;
    }

    @Override
    public void onFutureDone(Future<Viewer> future) {
        this.future = future;
        owner.mHandler.sendMessage(owner.mHandler.obtainMessage(3, this));
    }

    @Override
    public void run() {
        if (large) {
            owner.onLargeBitmapLoaded(path, future);
        } else {
            owner.onBitmapLoaded(path, future);
        }
    }
}
