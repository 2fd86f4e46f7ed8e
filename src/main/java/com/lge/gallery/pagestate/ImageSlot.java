/*
 * Holds the decode state of one photo slot: futures for the region decoder, screen bitmap and
 * large bitmap, their results, a view holder, the running decode task, and version and access
 * bookkeeping. A pinned reference keeps a viewer strongly reachable beside the weak one. The
 * fields are public and not synchronized.
 */
package com.lge.gallery.pagestate;

import java.lang.ref.WeakReference;

import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.ui.LargeScreenNail;
import com.lge.gallery.util.Future;

class ImageSlot {
    private static final boolean DEBUG = false;
    public Future<RegionDecoder> imageFuture;
    public Future<Viewer> bitmapFuture;
    public RegionDecoder image;
    private WeakReference<Viewer> weakBitmap;
    private Viewer pinnedBitmap;
    public Viewer bitmap;
    public Future<Viewer> largeBitmapFuture;
    public LargeScreenNail viewHolder;
    /** The decode running for the slot's still frame, cancelled with the slot. */
    public java.util.concurrent.Future<?> decodeTask;
    public long fromVersion = -1;
    public long toVersion = -1;
    public boolean pending = false;
    public long lastAccess = -1L;

    public Viewer getPinnedBitmap() {
        return pinnedBitmap;
    }

    public void setPinnedBitmap(Viewer bitmap) {
        pinnedBitmap = bitmap;
    }
}
