/*
 * Describes a spherical image from its VR metadata and loads, once, the tile provider the renderer
 * draws from. The constructor turns the cropped-area metadata into angles in radians.
 * loadTileProvider submits a background job to the thread pool and queues listeners, and
 * onFutureDone stores the result and notifies the queue. mTileLoaderLock guards mLoader,
 * mTileProvider and the listener list between the calling thread and the pool's callback.
 */
package com.lge.gallery.vr.viewer.data;

import android.graphics.Bitmap;
import android.util.Log;

import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.vr.parser.common.SphericalMetadata;
import com.lge.gallery.decoder.GalleryRegionDecoder;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;
import com.lge.gallery.util.ImageLoader;

import java.util.ArrayList;

public class VrImage implements FutureCallback<TileProvider> {
    private static final String TAG = "VrImage";

    private final MediaItem mMediaItem;
    private final SphericalMetadata mMetaData;
    private final ImageLoader mThreadPool;
    private final int mMaxPixels;

    private Future<TileProvider> mLoader;
    private TileProvider mTileProvider;
    private ArrayList<OnTileProviderLoadingListener> mListenerList =
            new ArrayList<OnTileProviderLoadingListener>();
    private final Object mTileLoaderLock = new Object();

    private float mHorizontalCircumference;
    private float mVerticalCircumference;
    private float mHorizontalStartPos;
    private float mVerticalStartPos;

    /**
     * Uses a region-decoder-based provider, limited to mMaxPixels, when the MIME type allows
     * regional decoding. Otherwise it decodes the whole image into one bitmap.
     */
    private class TileProviderLoader implements Job<TileProvider> {

        @Override
        public TileProvider run(JobContext jc) {
            Log.d(TAG, "generating TileProvider");
            TileProvider provider;
            if (BitmapUtils.isSupportedByRegionDecoder(mMediaItem.getMimeType())) {
                provider = new RegionalTileProvider(
                        (GalleryRegionDecoder) mMediaItem.requestLargeImage().run(jc),
                        mMaxPixels);
            } else {
                Log.d(TAG, "BitmapTileProvider used.");
                provider = new BitmapTileProvider(
                        (Bitmap) mMediaItem.requestImage(1).run(jc));
            }

            return provider;
        }

    }

    public VrImage(ImageLoader threadPool, MediaItem item, SphericalMetadata metaData,
            int maxPixels) {
        mMediaItem = item;
        mMetaData = metaData;
        mThreadPool = threadPool;
        mMaxPixels = maxPixels;

        // Cropped width as a fraction of the full panorama times 2π, e.g. 4000 of 8000 px gives π.
        // Height uses π for the full vertical span, so 2000 of 4000 gives π/2.
        mHorizontalCircumference = (float) (metaData.croppedAreaImageWidthPixels
                / (double) metaData.fullPanoWidthPixels * Math.PI * 2);
        mVerticalCircumference = (float) (metaData.croppedAreaImageHeightPixels
                / (double) metaData.fullPanoHeightPixels * Math.PI);

        // Crop offsets become start angles the same way, e.g. left 2000 of 8000 gives π/2 and top
        // 1000 of 4000 gives π/4.
        mHorizontalStartPos = (float) (metaData.croppedAreaLeft
                / (double) metaData.fullPanoWidthPixels * Math.PI * 2);
        mVerticalStartPos = (float) (metaData.croppedAreaTop
                / (double) metaData.fullPanoHeightPixels * Math.PI);

    }

    public void loadTileProvider(OnTileProviderLoadingListener listener) {
        synchronized (mTileLoaderLock) {
            // Once a provider is loaded, later callers get the cached one at once and are not
            // queued.
            if (mTileProvider != null) {
                if (listener != null) listener.onLoaded(mTileProvider);
                return;
            } else {
                // onStarted fires for every caller that has to wait, even when a job is already
                // running.
                if (listener != null) listener.onStarted();
            }

            // Only one job runs at a time; mLoader is cleared only when a load fails. Later callers
            // just join the waiting list.
            if (mLoader == null) mLoader = mThreadPool.submit(new TileProviderLoader(), this);
            if (listener != null) mListenerList.add(listener);
        }
    }

    @Override
    public void onFutureDone(Future<TileProvider> future) {
        synchronized (mTileLoaderLock) {
            TileProvider provider = future.get();
            if (provider == null) {
                // Failed or cancelled: keep the listeners waiting and let the next request retry.
                mLoader = null;
                return;
            }

            mTileProvider = provider;
            // Listeners are called while mTileLoaderLock is held. The list is then cleared, so
            // each listener is notified only once.
            for (OnTileProviderLoadingListener listener : mListenerList) {
                listener.onLoaded(provider);
            }
            mListenerList.clear();
        }
    }

    public SphericalMetadata getPhotoSphereMetaData() {
        return mMetaData;
    }

    public float getHorizontalCircumference() {
        return mHorizontalCircumference;
    }

    public float getVerticalCircumference() {
        return mVerticalCircumference;
    }

    public float getHorizontalStartPos() {
        return mHorizontalStartPos;
    }

    public float getVerticalStartPos() {
        return mVerticalStartPos;
    }

    /**
     * True only when the crop covers the full panorama in both width and height.
     */
    public boolean isFull360() {
        return mMetaData.fullPanoWidthPixels == mMetaData.croppedAreaImageWidthPixels
                && mMetaData.fullPanoHeightPixels == mMetaData.croppedAreaImageHeightPixels;
    }

    public interface OnTileProviderLoadingListener {
        public void onLoaded(TileProvider provider);
        public void onStarted();
    }

}
