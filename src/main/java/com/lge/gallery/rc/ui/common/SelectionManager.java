/*
 * Manages a multi-select mode over media items, keeping the selected items and their positions in
 * two parallel lists and reporting each change to a SelectionListener. startSelectionMode must run
 * first, since it creates both lists. Single taps go through selectItem, while selectAll starts a
 * SelectionTask that walks the whole MediaSet in batches on a background thread, skips items the
 * current mode excludes, and then reports the added positions on the UI thread. The synchronized
 * methods and the task's loop share this object's monitor, so taps and clears wait while a
 * select-all pass is running.
 */
package com.lge.gallery.rc.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.stitching.StitchingManagerWrapper;
import com.lge.gallery.rc.R;

import java.util.ArrayList;

public class SelectionManager {

    private static final String TAG = "SelectionManager";
    public static final int MODE_DOWNLOAD = 0;
    public static final int MODE_SHARE = 1;
    public static final int MODE_DELETE = 2;
    /**
     * Item counts at or above which selectAll shows a progress dialog, with one limit for the
     * internal source and a lower one for the device source.
     */
    private static final int MAX_SELECTED_FOR_PROGRESS = 100;
    private static final int MAX_SELECTED_FOR_PROGRESS_DEVICE = 10;
    private static final int MIN_SLEEP_TIME_FOR_PROGRESS = 500;
    Activity mActivity;
    private boolean mIsInternal;
    private int mMode;
    private boolean mIsSelectionMode;
    /**
     * Both lists are replaced in startSelectionMode and changed in place elsewhere, so a reference
     * obtained earlier stops tracking the selection after a new mode starts.
     */
    private ArrayList<MediaItem> mSelectedItems;
    private ArrayList<Integer> mSelectedPosition;
    private SelectionListener mSelectionListener;
    private SelectionTask mTask = null;

    public interface SelectionListener {
        void onSelect(boolean selected, int selectedCount);

        void onSelectAll(ArrayList<Integer> notifyPosition);

        void onDeselectAll();
    }

    public interface SelectionTaskListener {
        void onTaskCompleted(ArrayList<Integer> notifyPosition);
    }

    public SelectionManager(Activity activity, SelectionListener listener, boolean isInternal) {
        mActivity = activity;
        mSelectionListener = listener;
        mIsInternal = isInternal;
    }

    public void selectAll(final MediaSet mediaSet) {
        // Only the items not yet selected count towards the dialog threshold. For example, with an
        // internal set of 250 items and 100 already selected, 150 is at least 100, so the dialog
        // is shown. With a device set of 15 items and 6 selected, 9 is below 10, so it is not.
        int selectCount = mediaSet.getMediaItemCount() - mSelectedItems.size();
        int maxSelectedForProgress;
        if (mIsInternal) {
            maxSelectedForProgress = MAX_SELECTED_FOR_PROGRESS;
        } else {
            maxSelectedForProgress = MAX_SELECTED_FOR_PROGRESS_DEVICE;
        }
        boolean showDialog = (selectCount < maxSelectedForProgress) ? false : true;
        // Only the latest task is kept in mTask, so any earlier task is cancelled first.
        stopTask();
        mTask = new SelectionTask(showDialog,  mediaSet.getMediaItemCount(), new SelectionTaskListener() {
            @Override
            public void onTaskCompleted( ArrayList<Integer> notifyPosition) {
                mSelectionListener.onSelect(true, mSelectedItems.size());
                mSelectionListener.onSelectAll(notifyPosition);
            }});
        mTask.execute(mediaSet);
    }

    /**
     * The listener gets a count of 0, followed by onDeselectAll.
     */
    public void deSelectAll() {
        mSelectedItems.clear();
        mSelectedPosition.clear();
        mSelectionListener.onSelect(false, mSelectedItems.size());
        mSelectionListener.onDeselectAll();
    }

    public void notifyDirty() {

    }

    /**
     * Returns the live list rather than a copy, so later selections and clears show through it.
     */
    public ArrayList<MediaItem> getSelectedItems() {
        return mSelectedItems;
    }

    public ArrayList<Integer> getSelectedPositions() {
        return mSelectedPosition;
    }

    public void leaveSelectionMode() {
        Log.d(TAG, "leaveSelectionMode");
        // The task is cancelled before the lock is taken, so a running pass exits its loop and
        // releases the monitor, and only then are the lists cleared.
        stopTask();
        synchronized (this) {
            mSelectedItems.clear();
            mSelectedPosition.clear();
        }
        mIsSelectionMode = false;
    }

    public int getSelectionMode() {
        return mMode;
    }

    public void startSelectionMode(int mode) {
        Log.d(TAG, "startSelectionMode");
        mSelectedItems = new ArrayList<MediaItem>();
        mSelectedPosition = new ArrayList<Integer>();
        mMode = mode;
        mIsSelectionMode = true;
    }

    /**
     * Toggles the item. If it is already selected, it and its position are removed; otherwise both
     * are added. Returns true when the item ends up selected.
     */
    public synchronized boolean selectItem(MediaItem item, int pos) {
        boolean isSelect = true;
        if (mSelectedItems.contains(item)) {
            isSelect = false;
            mSelectedItems.remove(item);
            // Integer.valueOf makes this remove the value pos rather than the element at index
            // pos. For example, with positions [5, 3], removing 3 drops the value 3, whereas
            // remove(3) would index past the end.
            mSelectedPosition.remove(Integer.valueOf(pos));
        } else {
            mSelectedItems.add(item);
            mSelectedPosition.add(pos);
        }
        mSelectionListener.onSelect(isSelect, mSelectedItems.size());
        return isSelect;
    }

    public boolean isSelectionMode() {
        return mIsSelectionMode;
    }

    public boolean isSelectedPosition(int pos) {
        // Positions exist only after startSelectionMode, so before that every position reads as
        // unselected.
        return mSelectedPosition == null ? false : mSelectedPosition.contains(pos);
    }

    public class SelectionTask extends AsyncTask<MediaSet, Integer, Boolean> {

        protected boolean mShowDialog;
        private ProgressDialog mDialog;
        private SelectionTaskListener mListener = null;
        private ArrayList<Integer> mNotifyPosition;
        private int mDownloadItemCount;
        private int mTotalItemCount;

        public SelectionTask(boolean showDialog, int totalItemCount, SelectionTaskListener listener) {
            mShowDialog = showDialog;
            mListener = listener;
            mNotifyPosition = new ArrayList<Integer>();
            mTotalItemCount = totalItemCount;
            mDownloadItemCount= 0;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The result is false only when no media set was passed. In that case the dialog is
            // closed and nothing is reported.
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (result) {
                if (mListener != null) {
                    mListener.onTaskCompleted(mNotifyPosition);
                }
                // A value of 0 means no message applies, so no toast is shown.
                int result_msg = getExceptionMessageResId();
                if (result_msg > 0) {
                    Toast.makeText(mActivity, result_msg, Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Chooses a notice from how many visited items were already downloaded. In download mode,
         * 8 of 8 gives the all-downloaded message, and 3 of 8 gives the some-downloaded message.
         * In share mode on the device source, 0 of 20 gives the none-downloaded message, and 5 of
         * 20 gives the some-not-downloaded message.
         */
        private int getExceptionMessageResId() {
            int messageResId = 0;
            if (mMode == MODE_DOWNLOAD) {
                if (mDownloadItemCount == mTotalItemCount) {
                    messageResId = R.string.sp_already_downloaded_all_NORMAL;
                } else if (mDownloadItemCount > 0) {
                    messageResId = R.string.sp_some_files_already_downloaded_NORMAL;
                }
            }

            if (mMode == MODE_SHARE && !mIsInternal) {
                if (mDownloadItemCount == 0) {
                    messageResId = R.string.sp_all_files_not_downloaded_to_share_NORMAL;
                } else if (mDownloadItemCount < mTotalItemCount) {
                    messageResId = R.string.sp_some_files_not_downloaded_NORMAL;
                }
            }
            return messageResId;
        }

        @Override
        protected void onCancelled() {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }

        @Override
        protected void onPreExecute() {
            if (mShowDialog) {
                mDialog = new ProgressDialog(mActivity, R.style.LoadingDialog);
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setCancelable(false);
                mDialog.show();
                // The content view is set after show(), so the custom loader layout replaces the
                // standard spinner.
                mDialog.setContentView(R.layout.loader);
            }
        }

        @Override
        protected Boolean doInBackground(MediaSet... arg) {
            if (arg.length == 0 || arg[0] == null)
                return false;
            mDownloadItemCount = 0;
            long start = SystemClock.uptimeMillis();
            Log.d(TAG, "[SelectAllTask] start doInBackground - " + start);
            MediaSet sourceMediaSet = arg[0];
            int totalItem = sourceMediaSet.getMediaItemCount();
            int featchSize = sourceMediaSet.getMediaItemBatchFetchCount();
            int count = 0;
            int selectCount = 0;
            // The lock is held for the whole pass, so selectItem and the clear in
            // leaveSelectionMode wait until the loop ends or sees the cancel.
            synchronized (SelectionManager.this) {
                while (count < totalItem && !isCancelled()) {
                    // Each pass fetches at most one batch. For example, with 25 items and a batch
                    // size of 10, the reads are 10, 10 and then 5.
                    int size = Math.min(totalItem - count, featchSize);
                    ArrayList<MediaItem> list = sourceMediaSet.getMediaItem(count, size);
                    for (MediaItem item : list) {
                        if (mSelectedItems != null && !isCancelled()) {
                            // Excluded items still advance selectCount, so a stored position stays
                            // equal to the item's index in the set. If item 0 is excluded and item
                            // 1 is added, the stored position is 1.
                            if (isExcludingItem(item)) {
                                selectCount++;
                                continue;
                            }

                            if (!mSelectedItems.contains(item)) {
                                mSelectedItems.add(item);
                                mSelectedPosition.add(selectCount);
                                mNotifyPosition.add(selectCount);
                            }
                            selectCount++;
                        } else {
                            break;
                        }
                    }
                    count += size;
                }
            }
            long elapse = SystemClock.uptimeMillis() - start;
            Log.d(TAG, "[SelectAllTask] end doInBackground - " + elapse);
            try {
                // A shown dialog stays up for at least 500 ms. If the pass took 120 ms, the thread
                // sleeps 380 ms. A cancel(true) during the sleep interrupts it, and the exception
                // is caught here.
                if (mShowDialog && MIN_SLEEP_TIME_FOR_PROGRESS > elapse) {
                    Thread.sleep(MIN_SLEEP_TIME_FOR_PROGRESS - elapse);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        private boolean isExcludingItem(MediaItem item) {
            // Null items are always excluded. Non-null ones add to the downloaded count whether or
            // not they are excluded, which feeds the end-of-task notice.
            boolean isExcluding = (item == null);
            if (item != null) {
                boolean downloaded = item.isDownloaded();
                if (downloaded) {
                    mDownloadItemCount++;
                }

                // Download mode skips items already downloaded, as well as unstitched items that
                // the stitching manager reports as unsupported. Share mode on the device source
                // skips items that are not downloaded.
                if ((mMode == MODE_DOWNLOAD && (downloaded || (item.isNotStitched() && !StitchingManagerWrapper.getStitchingManager().isStitchingSupportedItem(item)))) ||
                        (mMode == MODE_SHARE && (!downloaded && !mIsInternal)))
                    isExcluding = true;
            }
            return isExcluding;
        }
    }

    private void stopTask() {
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
    }
}
