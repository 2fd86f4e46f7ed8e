package com.lge.gallery.data.core;

/**
 * Cancel token handed to MediaSet.getMediaItem(start, count, options): a fetch checks it between
 * items and stops early once it is cancelled.
 */
public class FetchOptions {
    private volatile boolean mCancelled;

    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
