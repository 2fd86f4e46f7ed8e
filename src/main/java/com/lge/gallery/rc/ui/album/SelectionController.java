/*
 * Tracks a multi-select session over media items: the selected items, their list positions and the
 * running byte total, in one of three modes. enterSelectionMode must run first, since it creates
 * the lists the other methods use. toggleSelection changes one item and, in download mode, refuses
 * items with no size or that would not fit in storage; selectAll hands the whole set to a
 * SelectAllTask that updates the same fields under this object's lock. Changes are reported to the
 * ContextActionListener as counts.
 */
package com.lge.gallery.rc.ui.album;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.session.MediaSessionProvider;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.rc.ui.ui2d.OscDownloadManager;
import com.lge.gallery.util.StorageStateManager;

import java.util.ArrayList;

public class SelectionController {
    public static final int MODE_DELETE = 2;
    public static final int MODE_DOWNLOAD = 0;
    public static final int MODE_SHARE = 1;
    private static final int LARGE_BATCH_LIMIT = 100;
    private static final int MIN_TASK_MS = 500;
    private static final int SMALL_BATCH_LIMIT = 10;
    private static final String TAG = "SelectionManager";
    Activity activity;
    /**
     * Sum of getItemBytes over the selected items, used for storage checks in download mode.
     */
    long selectedBytes;
    ArrayList<MediaItem> selectedItems;
    /**
     * Positions are boxed Integers; removal uses remove(Object), not the index overload.
     */
    ArrayList<Integer> selectedPositions;
    ContextActionListener listener;
    int mode;
    private boolean selectionActive;
    private SelectAllTask selectAllTask = null;
    /**
     * Loosens the share-mode rules and raises the progress-dialog threshold in selectAll.
     */
    boolean fastNetwork;

    /**
     * In download mode, remote items the session provider supports are sized by the stitched
     * estimate of their raw size; all other items use getSize. Removal subtracts whatever this
     * returns in the current mode.
     */
    long getItemBytes(MediaItem item) {
        if (this.mode == MODE_DOWNLOAD && item.isRemote() && MediaSessionProvider.getInstance().isSupported(item)) {
            return OscDownloadManager.estimateStitchedSize(item.getSize());
        }
        return item.getSize();
    }

    public SelectionController(Activity activity, ContextActionListener listener, boolean fastNetwork) {
        this.activity = activity;
        this.listener = listener;
        this.fastNetwork = fastNetwork;
    }

    private void cancelSelectAll() {
        if (this.selectAllTask != null) {
            this.selectAllTask.cancel(true);
            this.selectAllTask = null;
        }
    }

    /**
     * The listener hears count 0 before onSelectionCleared, and bytes reset last. A running
     * select-all task is not cancelled here.
     */
    public void clearSelection() {
        this.selectedItems.clear();
        this.selectedPositions.clear();
        this.listener.onSelectionCountChanged(false, this.selectedItems.size());
        this.listener.onSelectionCleared();
        this.selectedBytes = 0;
    }

    /**
     * Resets the session with fresh lists; an earlier task is not cancelled here.
     */
    public void enterSelectionMode(int mode) {
        Log.d(TAG, "startSelectionMode");
        this.selectedBytes = 0;
        this.selectedItems = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
        this.mode = mode;
        this.selectionActive = true;
    }

    public void selectAll(MediaSet mediaSet) {
        int threshold;
        if (this.fastNetwork) {
            threshold = LARGE_BATCH_LIMIT;
        } else {
            threshold = SMALL_BATCH_LIMIT;
        }
        // Show a progress dialog only when many items are left to select.
        boolean showProgress = mediaSet.getTotalCount() - this.selectedItems.size() >= threshold;
        // Any earlier task is cancelled before the new one starts, so at most one is tracked.
        cancelSelectAll();
        this.selectAllTask = new SelectAllTask(this, showProgress, mediaSet.getTotalCount(), new SelectionControllerListener(this));
        this.selectAllTask.execute(new MediaSet[]{mediaSet});
    }

    public boolean isSelected(MediaItem item) {
        if (this.selectedItems == null) {
            return false;
        }
        return this.selectedItems.contains(item);
    }

    /**
     * Returns whether the item is selected afterwards; false also covers a refused selection, in
     * which case the listener is not called. Synchronized with SelectAllTask's walk.
     */
    public synchronized boolean toggleSelection(MediaItem item, int position) {
        boolean selected;
        if (this.selectedItems.contains(item)) {
            selected = false;
            this.selectedItems.remove(item);
            this.selectedPositions.remove(Integer.valueOf(position));
            // Clamped at 0 so the total never goes negative.
            this.selectedBytes = Math.max(this.selectedBytes - getItemBytes(item), (long) 0);
        } else {
            if (this.mode == MODE_DOWNLOAD) {
                long need = getItemBytes(item);
                // A zero or negative size is refused with a toast.
                if (need <= 0) {
                    Toast.makeText(this.activity, Strings.sp_cannot_download_dialog_NORMAL, 0).show();
                    return false;
                } else if (!StorageStateManager.hasEnoughSpaceFor(this.activity, false, need + this.selectedBytes, 20971520L)) {
                    StorageStateManager.isVolumeReadyForPath(this.activity, StorageStateManager.getStoragePath(this.activity, false));
                    return false;
                }
            }
            selected = true;
            this.selectedItems.add(item);
            this.selectedPositions.add(Integer.valueOf(position));
            this.selectedBytes += getItemBytes(item);
        }
        this.listener.onSelectionCountChanged(selected, this.selectedItems.size());
        return selected;
    }

    public ArrayList<MediaItem> getSelectedItems() {
        // Returns the live list, which the running task also writes to.
        return this.selectedItems;
    }

    public boolean isPositionSelected(int position) {
        if (this.selectedPositions == null) {
            return false;
        }
        return this.selectedPositions.contains(Integer.valueOf(position));
    }

    public ArrayList<Integer> getSelectedPositions() {
        return this.selectedPositions;
    }

    public void leaveSelectionMode() {
        Log.d(TAG, "leaveSelectionMode");
        // The task is cancelled before clearing under the lock; if it is still walking, clearing
        // waits for it to release the monitor.
        cancelSelectAll();
        synchronized (this) {
            this.selectedItems.clear();
            this.selectedPositions.clear();
        }
        this.selectionActive = false;
        this.selectedBytes = 0;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean isSelectionActive() {
        return this.selectionActive;
    }

    public void release() {
    }

    /** Tells the listener the selection again, after the list changed under it. */
    public void refreshSelection() {
        this.listener.onSelectionCountChanged(!this.selectedItems.isEmpty(), this.selectedItems.size());
    }
}
