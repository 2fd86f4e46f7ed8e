/*
 * Runs in the background and keeps the photo adapter's content window in step with its data
 * source. Each pass takes a snapshot of the adapter on the main loop, reloads the source under
 * DataManager.LOCK, works out the current index and posts an UpdateContentTask back. wake marks
 * new work and notifies the thread. terminate stops the loop and cancels fetches in flight.
 * setActive tells the adapter's handler when the thread moves between busy and idle.
 */
package com.lge.gallery.pagestate;

import java.util.ArrayList;

import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.FetchOptions;
import com.lge.gallery.data.core.FilterDeleteSet;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaObject;
import com.lge.gallery.data.core.Path;

class LoaderThread extends Thread {
    final PhotoDataAdapter owner;
    private volatile boolean running = true;
    private volatile boolean dirty = true;
    private FetchOptions cancelToken = new FetchOptions();
    /**
     * The last state sent to the handler, so repeated calls with the same value send no message.
     */
    private boolean active=false;
    private boolean idle;
    // Set when the content was filled with the current item only;
    // the next pass then reloads the content.
    private boolean usedCache;

    LoaderThread(PhotoDataAdapter owner) {
        this.owner = owner;
    }

    private int resolveIndex(UpdateInfo snapshot, FetchOptions cancelToken) {
        int index;
        // Without a target the hint is used. A target filtered out of a FilterDeleteSet gives -1.
        // Otherwise the loaded items are searched, and the data source is asked only when
        // DataManager already knows the object.
        if (snapshot.target == null) {
            index = snapshot.indexHint;
        }else if (owner.mDataSource instanceof FilterDeleteSet &&
               ((FilterDeleteSet) owner.mDataSource).isFilteredOut(snapshot.target)) {
            index = -1;
        } else if (snapshot.items == null || (index = indexOf(snapshot, snapshot.target)) == -1) {
            MediaObject object = owner.mActivity.getDataManager().peekMediaObject(snapshot.target);
            index = object == null
                    ? -1 : owner.mDataSource.getIndexOfItem(
                    snapshot.target, snapshot.indexHint);
        }
        return index;
    }

    private int indexOf(UpdateInfo snapshot, Path path) {
        ArrayList<MediaItem> list = snapshot.items;
        int index;
        for (int i = 0, n = list.size(); i < n; ++i) {
            MediaItem item = list.get(i);
            // Paths are compared by identity, and the list position is shifted by contentStart, so
            // position 3 with contentStart 20 gives index 23.
            if (item != null && item.getPath() == path) {
                index = snapshot.contentStart + i;
                return index;
            }
        }

        index = -1;
        return index;
    }

    private void dispatch(UpdateContentTask task) {
        // Once terminate cancels the token, no more updates are posted to the main loop.
        if (!cancelToken.isCancelled()) owner.getMainLoopFuture(task);
    }

    private void setActive(boolean active) {
        if (this.active!=active) {
            this.active = active;
            // Sends 1 on becoming busy and 2 on becoming idle; OwnerHandler turns these into the
            // listener's pause and resume.
            owner.mHandler.sendEmptyMessage(
                    active ? 1 : 2);
        }
    }

    private boolean loadNewSet(UpdateInfo snapshot) {
        // Runs only when the adapter ignores loading and has asked for a reload; the flag is
        // cleared first, so one request gives one pass.
        if (!owner.mIgnoreLoading || !owner.mNeedsReload) return false;

        owner.mNeedsReload = false;
        DataManager dataManager = owner.mActivity.getDataManager();
        MediaItem current = (MediaItem) dataManager.getMediaObject(snapshot.target);

        if (current == null) return false;

        snapshot.items = new ArrayList<MediaItem>();
        dirty = true;

        String[] customKeys = owner.mCustomKeys;
        if(customKeys!=null) {
            for (String key : customKeys) {
                // A cancel part-way through returns true, so the caller skips the rest of the pass
                // and the partial list is not posted.
                if (cancelToken.isCancelled()) return true;
                if (key == null) continue;
                MediaItem item = (MediaItem) dataManager.getMediaObjectByKey(key);
                if (item != null) snapshot.items.add(item);
            }
            // For example, current 10, offset 2 and 5 keys give start 8 and end 13. Null or
            // unknown keys are skipped, so the list can be shorter than the range.
            snapshot.contentStart = owner.mCurrentIndex - owner.mCustomOffset;
            snapshot.contentEnd = owner.mCurrentIndex + customKeys.length - owner.mCustomOffset;
        } else {
            snapshot.items.add(current);
            snapshot.contentStart = owner.mCurrentIndex;
            snapshot.contentEnd = owner.mCurrentIndex+1;
        }

        owner.mCustomKeys = null;
        // The content is posted at once, and true tells the caller to skip the normal window fetch
        // for this pass.
        dispatch(new UpdateContentTask(owner, snapshot, false));
        return true;
    }

    private boolean refreshWindow(UpdateInfo info,
                                  long version, boolean needContentReload) {
        // The non-short-circuit | evaluates both tests; the block runs when the source version
        // changed or when the last pass filled the content from the current item alone.
        if (info.version != version | needContentReload) {
            info.version = version;
            usedCache = false;
            info.reloadContent = true;
            info.size = owner.mDataSource.getMediaItemCount();

            if (loadNewSet(info)) return true;

            if (owner.mFocusKey != null) {
                // With a focus key the window grows by the number of items added, never shrinks,
                // and is capped at 64: window 10, size 30 and old size 25 give 15, while size 20
                // keeps 10.
                info.windowSize = Math.min(64,
                        Math.max(info.windowSize + info.size - owner.mSize, info.windowSize));
            }
        }

        // if needLoading, iterate all media data and check if they are dirty.
        if (info.reloadContent) {
            // Items are fetched from contentStart for windowSize entries and false lets the caller
            // go on to find the index; true means nothing needs loading and the pass is skipped.
            info.items = owner.mDataSource.getMediaItem(
                    info.contentStart, info.windowSize, cancelToken);
            return false;
        } else {
            return true;
        }
    }

    private int findIndex(UpdateInfo info) {
        int index;
        if (!owner.mIgnoreLoading && info.size > 0 && info.items.isEmpty() &&
                info.contentStart == 0 && info.contentEnd == 0 ) {
            // The size is positive but no content was loaded; try the current item directly.
            owner.mPendingItem =
                    (MediaItem) owner.mActivity.getDataManager().peekMediaObject(owner.mCurrentKey);
            if (owner.mPendingItem == null) {
                // The current item was not found
                index = owner.mDataSource.getIndexOfItem(info.target, info.indexHint);
            } else {
                // Use the current item as the only content
                usedCache = true;
                // The content becomes only the current item, and usedCache forces a full reload on
                // the next pass.
                info.size = 1;
                info.items.add(owner.mPendingItem);
                dirty = true;
                index = 0;
            }
        } else {
            index = resolveIndex(info, cancelToken);
        }
        return index;
    }

    private MediaItem getCurrentItem(UpdateInfo info) {
        ArrayList<MediaItem> sets = info.items;
        // The hint is turned into a list position; a position outside the loaded items gives null.
        int pos = info.indexHint - info.contentStart;
        return (pos >= 0 && pos < sets.size()) ? sets.get(pos) : null;
    }

    boolean isIdle() { return idle; }

    public synchronized void wake() {
        dirty = true;
        notifyAll();
    }

    public synchronized void terminate() {
        running = false;
        cancelToken.cancel();
        notifyAll();
    }

    @Override
    public void run() {
        while (running) {
            synchronized (this) {
                if (running && !dirty) {
                    // The thread counts as idle only when the content is not the single-item fill,
                    // which still waits for a reload.
                    idle = !usedCache;
                    setActive(false);
                    // Blocks until wake or terminate calls notifyAll.
                    com.lge.gallery.loader.GalleryUtils.waitOn(this);
                    continue;
                }
            }

            // dirty is cleared before the snapshot, so a wake that arrives during the pass causes
            // another pass.
            dirty = false;
            UpdateInfo info =
                    (UpdateInfo) owner.getMainLoopFuture(new SnapshotCallable(owner));
            if (info == null) continue;

            // Read before refreshWindow clears usedCache, so a single-item fill from the last pass
            // forces this pass to reload.
            final boolean contentReload = usedCache;

            synchronized (DataManager.LOCK) {
                setActive(true);

                if (refreshWindow(info,
                        owner.mDataSource.reload(), contentReload)) {
                    continue;
                }

                int index;

                if (owner.mFocusKey != null) {
                    index = indexOf(info, owner.mFocusKey);
                    // The focus key is used for one pass only.
                    owner.mFocusKey = null;
                } else {
                    index = -1;
                }

                if (index == -1) {
                    MediaItem item = getCurrentItem(info);
                    // If the slot at the hint still holds the target path, the adapter's current
                    // index is kept.
                    if (item != null && item.getPath() == info.target) {
                        index = owner.mCurrentIndex;
                    } else {
                        index = findIndex(info);
                    }
                }

                if (index == -1) {
                    index = info.indexHint;

                    // With a cache size of 1 and no match the index steps back one, so hint 5
                    // becomes 4 and hint 0 stays 0.
                    if (owner.mCacheSize == 1 && index > 0) {
                        index -= 1;
                    }
                }

                int oldContentSize = info.size;
                if (oldContentSize > 0) {
                    // The index is clamped to the last item, so size 8 and index 10 give 7; with
                    // size 0 the hint is left unchanged.
                    if (index >= oldContentSize) index = oldContentSize - 1;
                    info.indexHint = index;
                }
            }

            dispatch(new UpdateContentTask(
                    owner, info, contentReload));
        }
    }
}
