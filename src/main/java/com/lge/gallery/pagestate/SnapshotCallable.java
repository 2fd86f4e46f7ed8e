/*
 * Copies the adapter's window state into a new UpdateInfo for the loader thread, which runs it
 * through getMainLoopFuture. The content is marked for reload when any slot in the window is
 * empty, or when the slot at the current index does not hold the current key.
 */
package com.lge.gallery.pagestate;

import java.util.concurrent.Callable;

import com.lge.gallery.data.core.MediaItem;

class SnapshotCallable implements Callable {
    final PhotoDataAdapter owner;
    SnapshotCallable(PhotoDataAdapter owner) {
        this.owner = owner;
    }

    private boolean needsLoading() {
        // load data if there are empty slots.
        for (int i = owner.mWindowStart, n = owner.mWindowEnd; i < n; ++i) {
            // The window is a ring of 64 slots indexed modulo 64, so index 70 uses slot 6.
            if (owner.mWindow[i % 64] == null) return true;
        }

        MediaItem current = owner.mCurrentIndex >= 0
                ? owner.mWindow[owner.mCurrentIndex % 64]
                : null;
        // load data if current data is updated
        return (current == null) || (current.getPath() != owner.mCurrentKey);
    }

    public UpdateInfo snapshot() {
        UpdateInfo info = new UpdateInfo();
        info.version = owner.mLastVersion;
        info.reloadContent =  needsLoading();
        info.target = owner.mCurrentKey;
        info.indexHint = owner.mCurrentIndex;
        info.contentStart = owner.mWindowStart;
        info.contentEnd = owner.mWindowEnd;
        // The window size is derived from the bounds, for example start 10 and end 26 give 16.
        info.windowSize  = info.contentEnd - info.contentStart;
        info.size = owner.mSize;
        return info;
    }

    @Override
    public Object call() {
        return snapshot();
    }
}
