package com.lge.gallery.pagestate;

import com.lge.gallery.data.core.MediaItem;

import java.util.concurrent.Callable;

/**
 * Puts what the loader read into the adapter, on the main thread: the set's size and version,
 * the items of the window and the current index; then the views and loads follow.
 */
class UpdateContentTask implements Callable<Void> {
    final PhotoDataAdapter owner;
    private final UpdateInfo info;
    private final boolean fromCache;

    UpdateContentTask(PhotoDataAdapter owner, UpdateInfo info, boolean fromCache) {
        this.owner = owner;
        this.info = info;
        this.fromCache = fromCache;
    }

    @Override
    public Void call() {
        PhotoDataAdapter a = owner;
        a.mLastVersion = info.version;
        a.mSize = info.size;
        // The user may have moved on while the loader worked: then the current index stays, and
        // the loader runs again for the new current item.
        boolean moved = info.target != a.mCurrentKey && a.mCurrentKey != null;
        int index = moved ? a.mCurrentIndex : info.indexHint;
        if (a.mSize > 0) index = Math.max(0, Math.min(index, a.mSize - 1));
        a.mCurrentIndex = index;
        a.updateWindow();
        if (info.items != null) {
            int start = Math.max(info.contentStart, a.mWindowStart);
            int end = Math.min(info.contentStart + info.items.size(), a.mWindowEnd);
            for (int i = start; i < end; i++) {
                a.mWindow[i % 64] = info.items.get(i - info.contentStart);
            }
        }
        MediaItem current = a.mSize == 0 ? null : a.mWindow[a.mCurrentIndex % 64];
        a.mCurrentKey = current == null ? null : current.getPath();
        a.updateImageCache();
        a.cancelStaleRequests();
        a.refreshCurrent();
        a.refreshImages();
        if (a.mListener != null) {
            a.mListener.onItemUpdated(a.mCurrentIndex, a.mCurrentKey);
        }
        if (moved && a.mLoader != null) a.mLoader.wake();
        return null;
    }
}
