/*
 * Holds a panorama item with its metadata, turns the cropped area into angular ranges and offsets,
 * and loads its TileProvider in the background on demand. requestTileProvider submits a
 * TileProviderLoader to the thread pool and queues listeners, while onFutureDone stores the result
 * and notifies the queue. Both run under lock, so a listener added during loading cannot miss the
 * completion.
 */
package com.lge.gallery.vr.viewer.panorama;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;
import com.lge.gallery.util.ImageLoader;

import java.util.ArrayList;

public class VrImage implements FutureCallback<TileProvider> {
    private static final String TAG = "VrImage";

    /**
     * Package-private because TileProviderLoader reads item and targetSize directly.
     */
    final MediaItem item;
    final int targetSize;

    private final ImageLoader threadPool;
    private final PanoramaMetadata metadata;
    private TileProvider tileProvider;
    private Future<TileProvider> future;
    private ArrayList<TileProviderListener> pendingListeners = new ArrayList<TileProviderListener>();
    private final Object lock = new Object();

    private float hRange;

    private float vRange;

    private float hOffset;
    private float vOffset;

    public VrImage(ImageLoader threadPool, MediaItem item,
            PanoramaMetadata metadata, int targetSize) {
        this.item = item;
        this.metadata = metadata;
        this.threadPool = threadPool;
        this.targetSize = targetSize;

        // Ranges and offsets are fractions of the full panorama scaled to radians, 2π horizontally
        // and π vertically; an 8000 by 4000 panorama cropped to 8000 by 2000 from top 1000 gives
        // hRange 2π, vRange π/2 and vOffset π/4.
        hRange = (float) (metadata.croppedAreaImageWidthPixels
                / (double) metadata.fullPanoWidthPixels * Math.PI * 2);
        vRange = (float) (metadata.croppedAreaImageHeightPixels
                / (double) metadata.fullPanoHeightPixels * Math.PI);

        hOffset = (float) (metadata.croppedAreaLeftPixels
                / (double) metadata.fullPanoWidthPixels * Math.PI * 2);
        vOffset = (float) (metadata.croppedAreaTopPixels
                / (double) metadata.fullPanoHeightPixels * Math.PI);
    }

    public PanoramaMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void onFutureDone(Future<TileProvider> future) {
        synchronized (lock) {
            TileProvider tp = tileProvider = future.get();
            // Queued listeners have already received onLoading and get onReady only after a later
            // successful load.
            if (tp == null) {
                // Loading failed or was cancelled; keep listeners queued so the next request retries.
                this.future = null;
                return;
            }
            // Listeners are called with the lock held, on whichever thread delivers the future.
            for (TileProviderListener listener : pendingListeners) {
                listener.onReady(tp);
            }
            pendingListeners.clear();
        }
    }

    public void requestTileProvider(TileProviderListener l) {
        synchronized (lock) {
            // A ready provider is handed over at once on the caller's thread; a null listener only
            // triggers loading.
            if (tileProvider != null) {
                if (l != null) {
                    l.onReady(tileProvider);
                }
            } else {
                if (l != null) {
                    l.onLoading();
                }

                // A non-null future means a load is already running, so later requests only join
                // the queue.
                if (future == null) {
                    future = threadPool.submit(
                            new TileProviderLoader(this), this);
                }
                if (l != null) {
                    pendingListeners.add(l);
                }
            }

        }
    }

    public float getHRange() {
        return hRange;
    }

    public float getVRange() {
        return vRange;
    }

    public float getHOffset() {
        return hOffset;
    }

    public float getVOffset() {
        return vOffset;
    }

    /**
     * True only when the cropped area matches the full panorama in both width and height.
     */
    public boolean isFullSize() {
        return metadata.fullPanoWidthPixels == metadata.croppedAreaImageWidthPixels &&
                metadata.fullPanoHeightPixels == metadata.croppedAreaImageHeightPixels;
    }

}
