/*
 * Keeps a fixed-size ring of ItemEntry slots that cache media items and their bitmaps around the
 * range a list shows. setActiveRange records the visible (active) range and centers a window of up
 * to slots.length items on it; updateWindow frees slots that leave the window, builds slots for
 * items that enter it, and tells the provider the new range. Bitmap loads for active slots start
 * first, and loads for the rest of the window run only after pendingLoads drops to zero, which
 * ItemBitmapTask counts down as bitmaps arrive. Index i lives at slots[i % slots.length], so the
 * window must never be wider than the array.
 */
package com.lge.gallery.rc.ui.album;

import android.app.Activity;
import android.util.Log;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaObject;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.loader.ItemLoadListener;
import com.lge.gallery.loader.ItemProvider;
import com.lge.gallery.loader.LoaderListener;
import com.lge.gallery.loader.ScopedHandler;
import com.lge.gallery.loader.SlidingWindowListener;
import com.lge.gallery.pagestate.ResumePauseListener;
import com.lge.gallery.util.ImageLoader;
import com.lge.gallery.util.JobLimiter;

public class ContentSource extends KeepActiveRangeSlidingWindow implements SlidingWindowListener {
    private static final int JOB_MODE = 2;
    private static final int START_INDEX = 0;
    private static final String TAG = "AlbumSlidingWindow";
    /**
     * When true, finished bitmaps are delivered through handler; otherwise WindowLoadListener
     * delivers them inside its callback.
     */
    final boolean asyncLoad;
    Activity activity;
    LoaderListener listener;
    /**
     * Active-range loads still running; reset by updateLoadState and decremented in
     * ItemBitmapTask.deliverBitmap.
     */
    int pendingLoads = 0;
    ItemLoadListener itemLoadListener = new WindowLoadListener(this);
    private int itemCount;
    ScopedHandler handler;
    JobLimiter jobLimiter;
    private final ItemProvider provider;
    /**
     * Ring indexed by item index modulo its length; a null entry means that position is not
     * loaded.
     */
    final ItemEntry[] slots;

    /**
     * Registers as provider listener before reading the count, so later size changes arrive
     * through onSizeChanged. The window starts empty at [0, 0) and inactive until resume; the job
     * limiter wraps imageLoader with a limit of 2.
     */
    public ContentSource(Activity activity, ItemProvider itemProvider, int slotLength, int slotOffset, ResumePauseListener resumePauseListener, ImageLoader imageLoader, boolean asyncLoad) {
        itemProvider.addListener(this);
        this.provider = itemProvider;
        this.slots = new ItemEntry[slotLength];
        this.itemCount = this.provider.getCount();
        this.activity = activity;
        this.handler = new WindowHandler(this, resumePauseListener);
        this.jobLimiter = new JobLimiter(imageLoader, 2);
        this.asyncLoad = asyncLoad;
    }

    /**
     * Snapshots the item's version, type, path, rotation and title into a new entry with an
     * unstarted bitmap task; titleChanged is computed against the fresh entry's unset title.
     */
    private ItemEntry createSlot(MediaItem item, int index) {
        ItemEntry fromSlot;
        if (item != null) {
            fromSlot = new ItemEntry(this);
            fromSlot.item = item;
            fromSlot.version = item.getVersion();
            fromSlot.mediaType = item.getMediaType();
            fromSlot.path = item.getPath();
            fromSlot.ready = false;
            fromSlot.rotation = item.getRotation();
            fromSlot.loadTask = new ItemBitmapTask(this, index, item);
            fromSlot.needsReload = false;
            fromSlot.isMulti = item.getSubItemCount() > 1;
            String title = item.getTitle();
            fromSlot.titleChanged = isTitleChanged(fromSlot, title);
            fromSlot.title = title;
            fromSlot.bitmap = null;
        } else {
            fromSlot = createEmptySlot();
        }
        return fromSlot;
    }

    private boolean isTitleChanged(ItemEntry entry, String title) {
        return !GalleryUtils.isEqual(entry.title, title);
    }

    /**
     * Moves the cached window to [start, end). While inactive only the bounds and the provider
     * range change, and resume's loadWindow builds the slots later. A disjoint new window unloads
     * every old slot before loading new ones; otherwise only the edges change. Unloading comes
     * first because old and new indexes can share a ring position. Example with 10 slots, [0,10)
     * to [5,15): unload 0..4, set range, refresh 10..14; index 10 reuses the position index 0
     * freed.
     */
    private void updateWindow(int start, int end) {
        if (start != this.windowStart || end != this.windowEnd) {
            if (!this.active) {
                this.windowStart = start;
                this.windowEnd = end;
                this.provider.setRange(start, end);
                return;
            }
            if (start >= this.windowEnd || this.windowStart >= end) {
                int oldStart = this.windowStart;
                int oldEnd = this.windowEnd;
                for (int i = oldStart; i < oldEnd; i++) {
                    unloadSlot(i);
                }
                this.provider.setRange(start, end);
                for (int i = start; i < end; i++) {
                    refreshSlot(i);
                }
                this.windowStart = start;
                this.windowEnd = end;
                return;
            }
            // The windows overlap: only release and load the slots that change.
            for (int i = this.windowStart; i < start; i++) {
                unloadSlot(i);
            }
            int oldEnd = this.windowEnd;
            for (int i = end; i < oldEnd; i++) {
                unloadSlot(i);
            }
            this.provider.setRange(start, end);
            int oldStart = this.windowStart;
            for (int i = start; i < oldStart; i++) {
                refreshSlot(i);
            }
            // windowEnd still holds the old end here, so only indexes past it are loaded.
            for (int i = this.windowEnd; i < end; i++) {
                refreshSlot(i);
            }
            this.windowStart = start;
            this.windowEnd = end;
        }
    }

    /**
     * Starts loads outward from the active range, alternating one index past the end and one
     * before the start, so nearer items go first. Example: window [0,20), active [8,12): maxLevel
     * = max(8, 8) = 8, starting 12, 7, 13, 6, up to 19, 0. resumeLoad ignores indexes outside the
     * window.
     */
    final void resumeOuterLoads() {
        int maxLevel = Math.max(this.windowEnd - this.activeEnd, this.activeStart - this.windowStart);
        for (int i = 0; i < maxLevel; i++) {
            resumeLoad(this.activeEnd + i);
            resumeLoad((this.activeStart - 1) - i);
        }
    }

    /**
     * Same outward order as resumeOuterLoads, pausing the task of each loaded slot instead.
     */
    private void pauseOuterLoads() {
        int maxLevel = Math.max(this.windowEnd - this.activeEnd, this.activeStart - this.windowStart);
        for (int i = 0; i < maxLevel; i++) {
            pauseLoad(this.activeEnd + i);
            pauseLoad((this.activeStart - 1) - i);
        }
    }

    /**
     * Placeholder for an index with no item; the null item and null loadTask keep resumeLoad and
     * pauseLoad from touching it.
     */
    private ItemEntry createEmptySlot() {
        ItemEntry fromSlot = new ItemEntry(this);
        fromSlot.item = null;
        fromSlot.version = -1;
        fromSlot.mediaType = 1;
        fromSlot.path = null;
        fromSlot.ready = false;
        fromSlot.rotation = 0;
        fromSlot.loadTask = null;
        fromSlot.counter = 0;
        fromSlot.needsReload = false;
        fromSlot.isMulti = false;
        String title = "";
        fromSlot.titleChanged = isTitleChanged(fromSlot, title);
        fromSlot.title = title;
        return fromSlot;
    }

    /**
     * Starts the task of a loaded slot that has an item but no bitmap and reports whether it is
     * running afterwards; indexes outside the window and slots with a bitmap return false.
     */
    private boolean resumeLoad(int itemIndex) {
        boolean loading = false;
        if (itemIndex >= this.windowStart && itemIndex < this.windowEnd) {
            ItemEntry slot = this.slots[itemIndex % this.slots.length];
            if (slot != null && slot.bitmap == null && slot.item != null) {
                slot.loadTask.start();
                loading = slot.loadTask.isRunning();
            }
        }
        return loading;
    }

    private void updateLoadState() {
        // Recounted from scratch: each active slot whose task is running after start adds one.
        this.pendingLoads = 0;
        int end = this.activeEnd;
        for (int i = this.activeStart; i < end; i++) {
            if (resumeLoad(i)) {
                this.pendingLoads++;
            }
        }
        // Load the slots outside the active range only once the visible ones are done.
        if (this.pendingLoads == 0) {
            resumeOuterLoads();
        } else {
            pauseOuterLoads();
        }
    }

    private void pauseLoad(int index) {
        if (index >= this.windowStart && index < this.windowEnd) {
            ItemEntry slot = this.slots[index % this.slots.length];
            if (slot != null && slot.loadTask != null) {
                slot.loadTask.pause();
            }
        }
    }

    private ItemEntry createSlotAt(int index) {
        MediaItem item = this.provider.getItem(index);
        return item == null ? createEmptySlot() : createSlot(item, index);
    }

    public int getSize() {
        return this.itemCount;
    }

    /**
     * Provider callback for one item: ignored outside the window or while paused; otherwise the
     * slot is dropped and rebuilt, and scheduling reruns so its new task starts.
     */
    @Override
    public void onItemChanged(int index) {
        if (index >= this.windowStart && index < this.windowEnd && this.active) {
            unloadSlot(index);
            refreshSlot(index);
            updateLoadState();
        }
    }

    public void setActiveRange(int start, int end) {
        // Rejects an inverted range or one wider than the ring; the check uses the end before
        // clamping.
        GalleryUtils.checkArgument(start <= end && end - start <= this.slots.length, "%s, %s, %s, %s", new Object[]{Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(this.slots.length), Integer.valueOf(this.itemCount)});
        if (start != this.activeStart || end != this.activeEnd) {
            // Only end is clamped to the item count; start is not.
            if (end > this.itemCount) {
                Log.d(TAG, "Check layout. end should be smaller than or equals to size");
                end = this.itemCount;
            }
            ItemEntry[] data = this.slots;
            this.activeStart = start;
            this.activeEnd = end;
            // Center the cached window on the active range.
            int newStart = GalleryUtils.clamp(((start + end) / 2) - (data.length / 2), 0, Math.max(0, this.itemCount - data.length));
            int newEnd;
            if (newStart + data.length > this.itemCount) {
                newEnd = this.itemCount;
            } else {
                newEnd = newStart + data.length;
            }
            // The window moves before loads are rescheduled so resumeLoad sees the new bounds.
            updateWindow(newStart, newEnd);
            if (this.active) {
                updateLoadState();
            }
        }
    }

    public void setListener(LoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSizeChanged(int size) {
        // Bounds only shrink here: windowEnd and activeEnd are cut to the new size, and slots
        // beyond it are not unloaded. Growth just updates the count and notifies the listener.
        if (this.itemCount != size) {
            this.itemCount = size;
            if (this.listener != null) {
                this.listener.onProgress(this.itemCount);
            }
            if (this.windowEnd > this.itemCount) {
                this.windowEnd = this.itemCount;
            }
            if (this.activeEnd > this.itemCount) {
                this.activeEnd = this.itemCount;
            }
        }
    }

    public boolean isLoading() {
        return this.provider.isLoading();
    }

    @Override
    protected void onResume() {
        updateLoadState();
    }

    public boolean isLoadable(int itemIndex) {
        return true;
    }

    /**
     * Reads outside the active range are only logged, and the entry at that ring position is still
     * returned, which may belong to another index. A negative index gives a negative remainder and
     * returns null.
     */
    public ItemEntry getSlot(int slotIndex) {
        ItemEntry itemEntry;
        if (!isInActiveRange(slotIndex)) {
            Log.w(TAG, "invalid slot : " + slotIndex + "outsides (" + this.activeStart + ", " + this.activeEnd + ")");
        }
        int relIndex = slotIndex % this.slots.length;
        if (relIndex < 0 || relIndex >= this.slots.length) {
            Log.w(TAG, "invalid data index : " + relIndex + ", data length : " + this.slots.length);
            itemEntry = null;
        } else {
            itemEntry = this.slots[relIndex];
        }
        return itemEntry;
    }

    @Override
    protected void onPause() {
    }

    @Override
    protected void onDestroy() {
    }

    public boolean isInActiveRange(int index) {
        return this.activeStart <= index && index < this.activeEnd;
    }

    @Override
    protected void unloadSlot(int index) {
        // The parameter is an item index; any running task is cancelled before its ring position
        // is cleared.
        ItemEntry[] data = this.slots;
        int slotIndex = index % data.length;
        ItemEntry entry = data[slotIndex];
        if (entry != null) {
            if (entry.loadTask != null) {
                entry.loadTask.cancel();
            }
            data[slotIndex] = null;
        }
    }

    @Override
    protected void loadSlot(int slotIndex) {
        // The parameter is an item index; the new entry replaces whatever sat at its ring
        // position.
        ItemEntry fromSlot = createSlotAt(slotIndex);
        this.slots[slotIndex % this.slots.length] = fromSlot;
    }

    @Override
    protected boolean needsReload(int index) {
        ItemEntry slot = this.slots[index % this.slots.length];
        // An empty position always counts as needing a reload.
        return slot == null ? true : slot.needsReload;
    }

    @Override
    protected MediaObject getObjectAt(int index) {
        return this.provider.getItem(index);
    }

    @Override
    protected MediaObject getCachedObject(int index) {
        ItemEntry slot = this.slots[index % this.slots.length];
        return slot == null ? null : slot.item;
    }

    @Override
    protected long getCachedVersion(int index) {
        ItemEntry slot = this.slots[index % this.slots.length];
        // An empty position reports version -1.
        if (slot == null) {
            return -1;
        }
        return slot.version;
    }
}
