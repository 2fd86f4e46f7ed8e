/*
 * Coordinates camera media downloads through a bound OscDownloadService and mirrors them in
 * dialogs on the activity. downloadItems builds the progress dialog and starts the service. The
 * service calls back through the listener methods, which post runnables to the UI thread to show,
 * update or dismiss the dialog, offer a retry or report full storage. Items from a failed download
 * wait in pendingItems for the retry and loading dialogs, and the cancel paths clear them. Nothing
 * starts while the service is unbound, so resume must have bound it first; release stops the
 * download and unbinds.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.progress.DetailedProgressDialog;
import android.os.Handler;
import android.text.Html;
import android.util.Log;

import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaType;
import com.lge.gallery.data.osc.connection.listener.OscDownloadServiceListener;
import com.lge.gallery.data.osc.connection.service.OscDownloadService;
import com.lge.gallery.resources.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OscDownloadManager implements OscDownloadServiceListener {
    public final static String KEY_PATH = "path";
    public final static String KEY_SIZE = "size";
    public final static String KEY_DATE_TAKEN = "datetaken";

    public final static int RESULT_LOADED = 0;
    public final static int RESULT_ERROR = 1;
    /**
     * Read once when the class loads. When true, downloads start from an estimated progress, and
     * the bar shows the service's current progress instead of downloaded bytes.
     */
    private static final boolean USE_ESTIMATED_SIZE = GalleryFlavor.getInstance().createDataSource().isOpen();

    private static final String TAG = "OscDownloadManager";

    private static final int STATE_IDLE = 0;

    private static final int STATE_RUNNING = 1;

    private static final int STATE_DONE = 2;
    public static final boolean ENABLED = true;

    Activity activity;
    long lastUpdateTime;
    /**
     * Cleared by pause and set by resume, and DownloadHandler shows the retry dialog only while it
     * is true.
     */
    boolean isActive = true;
    /**
     * Set on connect and cleared by release. Every service call in this class is guarded by it.
     */
    boolean serviceBound = false;
    /**
     * Holds bindService's result, so release can unbind even before the connection arrives.
     */
    private boolean bindRequested = false;
    /**
     * Suppresses the completion toast. downloadItem sets it, and starting a sorted batch clears
     * it.
     */
    boolean isSingleItem = false;
    /**
     * Chooses the wording of the completion toast and is reset after that toast.
     */
    boolean isSorted = false;
    public OscDownloadService service;
    ActionCallback resultListener;
    /**
     * Items of the failed download, kept for a retry. The field is null once the user cancels the
     * retry dialog.
     */
    ArrayList<MediaItem> pendingItems;
    DetailedProgressDialog progressDialog;
    /**
     * Holds progress + 1000 and is also the dialog's max. An onProgress whose taskIndex equals it
     * is never throttled.
     */
    int progressDialogId;

    private ServiceConnection serviceConnection = new DownloadServiceConnection(this);
    private Comparator<MediaItem> sortComparator = new SortComparator(this);

    public OscDownloadManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Divides the summed size of items needing processing by the total size and scales the ratio
     * by 2333. Example: sizes of 100 and 300, with only the first needing processing, give 0.25 ×
     * 2333 = 583. If every size is 0, 0/0 is NaN and the int cast gives 0.
     */
    private int computeProgress(ArrayList<MediaItem> items) {
        long completed = 0;
        long totalSize = 0;

        for (int i = 0; i < items.size(); i++) {
            long size = items.get(i).getSize();

            if (items.get(i).needsProcessing()) {
                completed += size;
            }

            totalSize += size;
        }
        return (int) ((float) completed / totalSize * 2333f);
    }

    /**
     * Returns size plus 1.05 times size, truncated, so 1000 becomes 2050.
     */
    public static long estimateStitchedSize(long size) {
        long estimatedSize = (long) (size + size * 1.05);
        Log.d(TAG, "Before stitching = " + size + ", After stitching = " + estimatedSize);
        return estimatedSize;
    }

    /**
     * Builds a new dialog and replaces any earlier reference, but does not show it;
     * ShowDialogRunnable does that. The message is formatted with 0 and maxSize as its two
     * numbers.
     */
    void showProgressDialog(int progress, int maxSize) {
        progressDialog = new DetailedProgressDialog(activity, true);
        progressDialog.setMessage(Html.fromHtml(String.format(
                GalleryFlavor.getInstance().getMessage(activity, 6),
                Integer.valueOf(0), Integer.valueOf(maxSize))));
        progressDialog.setCancelable(false);

        // Example: a progress of 583 gives an id and a max of 1583.
        progressDialogId = progress + 1000;
        progressDialog.setMax(progressDialogId);

        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                activity.getString(Strings.sp_cancel_uppercase_SHORT),
                new CancelDownloadListener(this));
    }

    /**
     * The retry button is left out only on the last try with nothing pending. If showing the
     * dialog fails, the failure is logged and ignored.
     */
    void showRetryDialog(boolean isLastTry) {
        AlertDialog.Builder builder = new AlertDialogBuilder(activity);
        builder.setTitle(Strings.sp_download_failed_NORMAL);
        builder.setMessage(Strings.sp_cannot_download_dialog_NORMAL);

        if (!isLastTry || pendingItems != null) {
            builder.setPositiveButton(Strings.sp_retry_NORMAL, new RetryClickListener(this));
        }

        builder.setNegativeButton(Strings.sp_cancel_uppercase_SHORT, new CancelClickListener(this));

        builder.setOnCancelListener(new CancelListener(this));

        AlertDialog dialog = builder.create();

        try {
            dialog.show();
        } catch (Throwable t) {
            Log.w(TAG, "ignore Throwable when showing dialog, " + t.getMessage());
        }
    }

    /**
     * Wraps one item in a list and downloads it unsorted, and isSingleItem decides the completion
     * toast.
     */
    public void downloadItem(MediaItem firstItem, boolean isSingleItem) {
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        items.add(firstItem);
        this.isSingleItem = isSingleItem;
        downloadSortedItems(items, null, false);

    }

    public void setResultListener(ActionCallback listener) {
        resultListener = listener;
    }

    /**
     * Shows a loading dialog and retries the pending download once it is dismissed.
     */
    public void retryAfterLoading(CancelChecker cancelChecker) {
        // Does nothing without pending items. With the 5000 ms timeout, the retry starts about 5
        // to 6 seconds later, unless the CancelChecker asks sooner.
        if (pendingItems != null) {
            DelayedProgressDialog loadingDialog = new DelayedProgressDialog(activity);
            loadingDialog.setOnDismissListener(new DismissListener(this));
            loadingDialog.setCancelChecker(cancelChecker);
            loadingDialog.setTimeoutMillis(5000);
            loadingDialog.show();
        }
    }

    private boolean containsVideo(ArrayList<MediaItem> items) {
        for (int i = 0; i < items.size(); i++) {
            // media type 4 is video
            if (items.get(i).getMediaType() == MediaType.MEDIA_TYPE_VIDEO) {
                return true;
            }
        }

        return false;
    }

    private void bindDownloadService() {
        Intent intent = new Intent(activity, OscDownloadService.class);
        // Keeps the result of bindService, so release knows whether an unbind is still owed.
        bindRequested = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    final void showStorageFullDialog() {
        AlertDialog.Builder builder = new AlertDialogBuilder(activity);

        String title = activity.getString(Strings.sp_storage_full_NORMAL);
        String message = activity.getString(Strings.sp_internal_mem_full_NORMAL);
        String positiveLabel = activity.getString(Strings.sp_ok_NORMAL);

        builder.setIconAttribute(android.R.attr.alertDialogIcon);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(positiveLabel, null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Runs only while bound, and progressDialog must already exist; downloadItems ensures this by
     * building it first.
     */
    final void updateProgressDialog() {
        if (serviceBound) {
            long downloadedSize = service.getDownloadedBytes();
            long totalSize = service.getTotalSize();
            if (USE_ESTIMATED_SIZE) {
                downloadedSize = service.getCurrentProgress();
            }
            progressDialog.setProgressValues(downloadedSize, totalSize);
        }
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ex) {
                Log.i(TAG, "ignore IllegalArgumentException when dismissing dialog, "
                        + ex.getMessage());
            }
            // Cleared so that ShowDialogRunnable builds a fresh dialog next time.
            progressDialog = null;
        }
    }

    public void onNotice() {
        activity.runOnUiThread(new ShowNoticeRunnable(this));
    }

    @Override
    public void onStartDownload(int totalParts) {
        activity.runOnUiThread(new ShowDialogRunnable(this, totalParts));
    }

    @Override
    public void onProgress(final int progress, final int taskIndex, final int max) {
        // Drops updates that arrive within 10 ms of lastUpdateTime, except those for the task
        // whose index equals progressDialogId.
        if (System.currentTimeMillis() - lastUpdateTime < 10 && taskIndex != progressDialogId) {
            return;
        }

        activity.runOnUiThread(new UpdateProgressRunnable(this, progress, taskIndex, max));
    }

    @Override
    public void onException(Exception e, ArrayList<MediaItem> items, int errorCode) {
        // RESULT_LOADED stores the failed items and offers a retry, and RESULT_ERROR reports full
        // storage. Other codes are ignored.
        switch (errorCode) {
            case RESULT_LOADED:
                this.pendingItems = items;
                activity.runOnUiThread(new ShowRetryDialogRunnable(this));
                break;
            case RESULT_ERROR:
                activity.runOnUiThread(new ShowStorageFullRunnable(this));
                break;
        }
    }

    public void onMessage(String message) {
        activity.runOnUiThread(new ShowMessageRunnable(this, message));
    }

    /**
     * Both branches build the dialog and start the service; a video only adds the estimated
     * starting progress. While unbound, no download starts, but the dialog is still built and the
     * callback still runs.
     */
    public void downloadItems(ArrayList<MediaItem> items, ClickCallback callback) {
        int progress = 0;

        if (containsVideo(items)) {
            if (USE_ESTIMATED_SIZE) {
                progress = computeProgress(items);
            }
            showProgressDialog(progress, items.size());
            if (serviceBound) {
                service.startDownloads(items, progress);
            }
        }
        else {
            showProgressDialog(progress, items.size());
            if (serviceBound) {
                service.startDownloads(items, progress);
            }
        }
        updateProgressDialog();

        if (callback != null) {
            callback.onClick();
        }
    }

    public void downloadSortedItems(ArrayList<MediaItem> items, ClickCallback callback,
            boolean isSorted) {
        // When sorted, the caller's list is reordered in place and the batch counts as multi-item.
        // Message 0 resets the retry count before the new download starts.
        this.isSorted = isSorted;
        if (this.isSorted) {
            Collections.sort(items, sortComparator);
            isSingleItem = false;
        }
        handler.sendEmptyMessage(0);
        downloadItems(items, callback);
    }

    @Override
    public void onCompleteDownload(boolean toastVisible) {
        activity.runOnUiThread(new DownloadCompleteRunnable(this, toastVisible));
    }

    /**
     * Takes the service out of foreground mode and lets the screen turn off while a progress
     * dialog is shown.
     */
    public void pause() {
        isActive = false;
        if (serviceBound) {
            service.setForegroundMode(isActive);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setKeepScreenOn(false);
        }
    }

    /**
     * If the service is already bound, this re-registers the manager as its callback. Otherwise it
     * requests a bind, and the connection does the registration.
     */
    public void resume() {
        isActive = true;
        if (serviceBound) {
            service.setCallback(this);
            service.setForegroundMode(isActive);
        } else {
            bindDownloadService();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setKeepScreenOn(true);
        }
    }

    /**
     * Stops downloads and unbinds. Calling it while neither bound nor binding does nothing.
     */
    public void release() {
        // Stops any download before unbinding, and either branch resets the flags, so a second
        // call does nothing.
        if (serviceBound) {
            Log.d(TAG, "release download manager");
            service.forceStopDownload();
            activity.unbindService(serviceConnection);
            serviceBound = false;
            bindRequested = false;
        } else if (bindRequested) {
            activity.unbindService(serviceConnection);
            bindRequested = false;
        }
    }

    public void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialogBuilder(activity);

        builder.setCancelable(false);
        builder.setTitle(Strings.sp_note_NORMAL);
        builder.setMessage(Strings.sp_note_content_NORMAL);
        builder.setPositiveButton(Strings.sp_ok_NORMAL, null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onCancel() {
        // The dialog belongs to the activity's window, so it is dismissed on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    /** A downloaded file was scanned; the lists follow the media store's change notice. */
    @Override
    public void onScanComplete(String path) {
        Log.d(TAG, "downloaded and scanned: " + path);
    }

    /**
     * Made with the no-argument Handler constructor, so messages run on the looper of the thread
     * that built the manager.
     */
    Handler handler = new DownloadHandler(this);

}
