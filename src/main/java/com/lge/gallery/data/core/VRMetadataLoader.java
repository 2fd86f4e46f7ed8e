/*
 * Loads spherical (VR) metadata for one media item at most once at a time, on the app's thread
 * pool, and caches the result. Callers register listeners through load. If the metadata is already
 * cached, the listener is called at once. Otherwise it joins a queue that onFutureDone drains
 * after the shared task finishes. All state is guarded by mLock. clear cancels the pending task
 * and drops the cached result and the queue.
 */
package com.lge.gallery.data.core;

import com.lge.gallery.util.Job;

import android.content.Context;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.vr.PhotoSphereMetadataExtractor;
import com.lge.gallery.data.core.vr.parser.common.ShpericalImageMetadata;
import com.lge.gallery.data.core.vr.parser.common.SphericalMetadata;
import com.lge.gallery.data.core.vr.parser.common.SphericalVideoMetadata;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;
import com.lge.gallery.util.ImageLoader;

import java.util.ArrayList;

public class VRMetadataLoader implements FutureCallback<SphericalMetadata>{
    private final Object mLock = new Object();
    protected final MediaItem mMediaItem;
    
    /**
     * The cached result; it stays null until a task completes or after clear.
     */
    private SphericalMetadata mMetadata;
    private ArrayList<VRMetadataListener> mListeners;
    private Future<SphericalMetadata> mLoadingTask;
    
    public interface VRMetadataListener {
        void onMetadataLoaded(MediaItem item, boolean is360, SphericalMetadata metadata);
    } 
    
    public VRMetadataLoader(MediaItem item) {
        mMediaItem = item;
    }
    
    public SphericalMetadata getMetadata() {
        return mMetadata;
    }
    
    public void clear() {
        synchronized(mLock) {
            mMetadata = null;
            if (mLoadingTask != null) {
                mLoadingTask.cancel();
                mLoadingTask = null;
            }
            if (mListeners != null) {
                mListeners.clear();
            }
        }
    }
    
    public Future<SphericalMetadata> load(AppServices app, VRMetadataListener listener) {
        Future<SphericalMetadata> loadingTask = null;
        synchronized(mLock) {
            if (mMetadata != null) {
                // With cached metadata the listener runs immediately while mLock is held, and the
                // method returns null rather than a future.
                listener.onMetadataLoaded(mMediaItem, mMetadata.is360, mMetadata);
            } else {
                // Concurrent callers share one task; later listeners join the same queue.
                if (mLoadingTask == null) {
                    mLoadingTask = app.getThreadPool().submit(createMetadatLoader(app.getAndroidContext()), this);
                }
                if (mListeners == null) {
                    mListeners = new ArrayList<VRMetadataListener>();
                }
                mListeners.add(listener);
                loadingTask = mLoadingTask;
            }
        }
        return loadingTask;
    }
    
    /**
     * The extractor is built from the item's content URI and MIME type.
     */
    protected Job<SphericalMetadata> createMetadatLoader(Context context) {
        return new PhotoSphereMetadataExtractor(context, mMediaItem.getContentUri(), mMediaItem.getMimeType());
    }

    @Override
    public void onFutureDone(Future<SphericalMetadata> future) {
        synchronized(mLock) {
            // A future that was cancelled by clear, or that no longer matches the current task, is
            // ignored, so its result is never cached or delivered.
            if (future != mLoadingTask) {
                return;
            }
            SphericalMetadata metadata = future.get();
            // When extraction yields nothing, default metadata that matches the item's media type
            // is cached, so listeners still receive a non-null value.
            if (metadata == null) {
                // media type 2 is an image
                if (mMediaItem.getMediaType() == MediaType.MEDIA_TYPE_IMAGE) {
                    metadata = new ShpericalImageMetadata();
                } else {
                    metadata = new SphericalVideoMetadata();
                }
            }
            mMetadata = metadata;
            // Listeners are called while mLock is held, and the queue is emptied afterwards.
            for (VRMetadataListener listener : mListeners) {
                listener.onMetadataLoaded(mMediaItem, mMetadata.is360, mMetadata);
            }
            mListeners.clear();
        }
    } 
}
