package com.lge.gallery.data.core;

import android.content.Context;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.panorama.MetadataExtractor;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;
import com.lge.gallery.util.Job;

import java.util.ArrayList;

/**
 * Reads an item's 360 metadata once on the thread pool, keeps the result, and tells the listeners
 * that asked meanwhile.
 */
public class MediaLoader implements FutureCallback<PanoramaMetadata> {
    /** The loaded metadata and whether the item is a 360 item. */
    public static class State {
        public final boolean available;
        public final PanoramaMetadata metadata;

        State(PanoramaMetadata metadata) {
            this.metadata = metadata;
            this.available = metadata != null && metadata.is360;
        }
    }

    protected final MediaItem mediaItem;
    private Future<PanoramaMetadata> mFuture;
    private State mState;
    private final ArrayList<LoadMode> mListeners = new ArrayList<LoadMode>();

    public MediaLoader(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @SuppressWarnings("unchecked")
    protected Job<PanoramaMetadata> createLoader(Context context) {
        return (Job<PanoramaMetadata>) (Job<?>) new MetadataExtractor(context,
                mediaItem.getItemUri(), mediaItem.getMimeType());
    }

    /** Starts the load unless it is done or running; the listener hears the result. */
    public synchronized Future<PanoramaMetadata> requestImage(AppServices app, LoadMode listener) {
        if (mState != null) {
            if (listener != null) {
                listener.onMetadataLoaded(mediaItem, mState.available, mState.metadata);
            }
            return mFuture;
        }
        if (listener != null) {
            mListeners.add(listener);
        }
        if (mFuture == null) {
            mFuture = app.getThreadPool().submit(createLoader(app.getAndroidContext()), this);
        }
        return mFuture;
    }

    /** The loaded state, or null before the load is done. */
    public synchronized State getState() {
        return mState;
    }

    public synchronized void cancel() {
        if (mFuture != null && mState == null) {
            mFuture.cancel();
            mFuture = null;
        }
        mListeners.clear();
    }

    /** Forgets the loaded metadata, so that the next request reads it again. */
    public synchronized void clear() {
        cancel();
        mFuture = null;
        mState = null;
    }

    @Override
    public void onFutureDone(Future<PanoramaMetadata> future) {
        ArrayList<LoadMode> listeners;
        State state;
        synchronized (this) {
            if (future != mFuture) {
                return;
            }
            state = mState = new State(future.get());
            listeners = new ArrayList<LoadMode>(mListeners);
            mListeners.clear();
        }
        for (LoadMode l : listeners) {
            l.onMetadataLoaded(mediaItem, state.available, state.metadata);
        }
    }
}
