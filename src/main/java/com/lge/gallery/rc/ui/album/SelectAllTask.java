/*
 * Background job that adds each eligible item of a media set to a SelectionController's selection.
 * On a worker thread it pages through the set, skips items the controller's mode rules out, tracks
 * bytes, and in download mode stops once storage cannot fit the running total; it holds the
 * controller's lock for the whole walk. On the main thread it dismisses the optional progress
 * dialog, reports newly selected positions to the listener, and then either consults
 * StorageStateManager when storage ran out or shows a summary toast.
 */
package com.lge.gallery.rc.ui.album;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.session.MediaSessionProvider;
import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.resources.ResourceIds;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.util.StorageStateManager;

import java.util.ArrayList;

public class SelectAllTask extends AsyncTask {
    final SelectionController controller;
    private SelectionListener listener = null;
    private ProgressDialog progressDialog;
    /**
     * Visited items already downloaded; shouldSkip increments it and getSummaryMessageId compares
     * it with total.
     */
    private int alreadyDownloaded;
    private ArrayList<Integer> positions;
    protected boolean showProgress;
    private boolean storageFull = false;
    private int total;

    public SelectAllTask(SelectionController controller, boolean show, int total, SelectionListener listener) {
        this.controller = controller;
        this.showProgress = show;
        this.listener = listener;
        this.positions = new ArrayList<>();
        this.total = total;
        this.alreadyDownloaded = 0;
    }

    /**
     * Returns 0 for no toast. Download mode: everything or some already downloaded. Share mode on
     * a slow network: nothing or only some downloaded. Example: share, slow, total 10, 4
     * downloaded gives the some-not-downloaded message.
     */
    private int getSummaryMessageId() {
        int messageId = 0;
        if (this.controller.mode == SelectionController.MODE_DOWNLOAD) {
            if (this.alreadyDownloaded == this.total) {
                messageId = Strings.sp_already_downloaded_all_NORMAL;
            } else if (this.alreadyDownloaded > 0) {
                messageId = Strings.sp_some_files_already_downloaded_NORMAL;
            }
        }
        if (this.controller.mode == SelectionController.MODE_SHARE && !this.controller.fastNetwork) {
            if (this.alreadyDownloaded == 0) {
                messageId = Strings.sp_all_files_not_downloaded_to_share_NORMAL;
            } else if (this.alreadyDownloaded < this.total) {
                messageId = Strings.sp_some_files_not_downloaded_NORMAL;
            }
        }
        return messageId;
    }

    /**
     * Counts downloads for each non-null item, even ones then skipped; a null item is always
     * skipped.
     */
    private boolean shouldSkip(MediaItem item) {
        boolean skip = true;
        if (item != null) {
            boolean downloaded = item.isDownloaded();
            if (downloaded) {
                this.alreadyDownloaded++;
            }
            // In download mode an item qualifies only if not yet downloaded and either local or
            // supported by the session provider; other modes accept it.
            boolean downloadable = this.controller.mode != SelectionController.MODE_DOWNLOAD
                    || !downloaded && (!item.isRemote() || MediaSessionProvider.getInstance().isSupported(item));
            // In share mode on a slow network only downloaded items qualify.
            boolean shareable = this.controller.mode != SelectionController.MODE_SHARE || downloaded || this.controller.fastNetwork;
            if (downloadable && shareable) {
                skip = false;
            }
        }
        return skip;
    }

    protected Boolean selectAll(MediaSet... sets) {
        // A missing set returns false, so finishSelection only closes the progress dialog.
        if (sets.length == 0 || sets[0] == null) {
            return false;
        }
        this.alreadyDownloaded = 0;
        long start = SystemClock.uptimeMillis();
        Log.d("SelectionManager", "[SelectAllTask] start doInBackground - " + start);
        MediaSet set = sets[0];
        int itemCount = set.getTotalCount();
        int loadCount = set.getPageSize();
        int position = 0;
        this.storageFull = false;
        // Holds the controller's monitor, so toggleSelection and the clearing in
        // leaveSelectionMode, which lock the same object, wait until the walk ends.
        synchronized (this.controller) {
            int index = 0;
            // Walk the set page by page.
            while (index < itemCount && !isCancelled()) {
                // Example: 250 items with page size 100 fetch 100, 100, then 50.
                int count = Math.min(itemCount - index, loadCount);
                for (MediaItem item : set.getMediaItem(index, count)) {
                    if (this.controller.selectedItems == null || isCancelled()) {
                        break;
                    }
                    if (shouldSkip(item)) {
                        // Position still advances for skipped items, so positions follow set
                        // order, not selection order.
                        position++;
                        continue;
                    }
                    // An item already selected is in selectedBytes already.
                    long bytes = this.controller.selectedBytes + (this.controller.selectedItems.contains(item) ? 0 : this.controller.getItemBytes(item));
                    // The running total including this item is checked against the storage
                    // isExternalPath chooses.
                    if (this.controller.mode == SelectionController.MODE_DOWNLOAD && !StorageStateManager.hasEnoughSpaceFor(this.controller.activity, StorageStateManager.isExternalPath(this.controller.activity), bytes, 20971520L)) {
                        this.storageFull = true;
                        // Pushing index past itemCount ends the outer loop once the break leaves
                        // this page.
                        index = itemCount + 1;
                        break;
                    }
                    // Items already selected are not added again, so only new positions reach the
                    // list the listener receives.
                    if (!this.controller.selectedItems.contains(item)) {
                        this.controller.selectedItems.add(item);
                        this.controller.selectedPositions.add(Integer.valueOf(position));
                        this.positions.add(Integer.valueOf(position));
                    }
                    // selectedBytes is written back only for items that passed the storage check.
                    this.controller.selectedBytes = bytes;
                    position++;
                }
                index += count;
            }
        }
        long elapsed = SystemClock.uptimeMillis() - start;
        Log.d("SelectionManager", "[SelectAllTask] end doInBackground - " + elapsed);
        // Keep the progress dialog up for a minimum time to avoid flicker.
        try {
            // Example: a 120 ms walk sleeps 380 ms more; this happens only when the dialog was
            // shown.
            if (this.showProgress && 500 > elapsed) {
                Thread.sleep(500 - elapsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs on the main thread through onPostExecute. The listener is told even when storage ran
     * out, with the positions added before the stop.
     */
    protected void finishSelection(Boolean result) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // Nothing else happens on a false result.
        if (result.booleanValue()) {
            if (this.listener != null) {
                this.listener.onSelectionChanged(this.positions);
            }
            if (this.storageFull) {
                // When storage filled up, StorageStateManager is asked about the path
                // getStoragePath returns for false, and no summary toast follows.
                StorageStateManager.isVolumeReadyForPath(this.controller.activity, StorageStateManager.getStoragePath(this.controller.activity, false));
                return;
            }
            int messageId = getSummaryMessageId();
            if (messageId > 0) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.controller.activity, messageId, 0).show();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params must be a MediaSet[] or the cast fails; SelectionController passes a one-element
        // array.
        return selectAll((MediaSet[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishSelection((Boolean) result);
    }

    /**
     * After a cancel AsyncTask calls this instead of onPostExecute, so only the dialog is closed;
     * the listener is not told, and items added before the cancel stay selected.
     */
    @Override
    protected void onCancelled() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    protected void onPreExecute() {
        // Built only when showProgress is set; style 0 is ProgressDialog.STYLE_SPINNER, it cannot
        // be cancelled by the user, and its content view is replaced after show.
        if (this.showProgress) {
            this.progressDialog = new ProgressDialog(this.controller.activity, ResourceIds.LoadingDialog);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            this.progressDialog.setContentView(LayoutRes.loader);
        }
    }
}
