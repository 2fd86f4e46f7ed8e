/*
 * Deletes media items in the background, either on the camera through OscClient or from the media
 * store and local storage, while a horizontal progress dialog counts them. onPreExecute builds the
 * dialog, doInBackground walks the items and publishes 1-based progress, and onPostExecute
 * dismisses the dialog, hands the deleted items to the DeleteCallback and shows a result toast.
 * The cancel button and requestCancel set a volatile flag that the loop checks before each item.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.MediaType;
import com.lge.gallery.data.osc.connection.OscApiException;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.data.osc.connection.OscRequestException;
import com.lge.gallery.resources.Strings;

import java.io.File;
import java.util.ArrayList;

public class DeleteTask extends AsyncTask<Void, Integer, Integer> {

    private static final String TAG = "DeleteTask";

    private ProgressDialog progressDialog;
    private Context context;
    private ArrayList<MediaItem> items;
    private int mode;
    private MediaSet dataManager;
    private DeleteCallback listener;
    private ArrayList<Integer> positions;
    private boolean fromSelection;
    private ArrayList<DeleteItem> deletedItems;
    private boolean showProgress;

    public static final int MODE_OSC = 1;
    public static final int MODE_LOCAL = 2;
    /**
     * Written on the UI thread and read by the background loop, and volatile makes the change
     * visible there. It stops work only between items, never during one.
     */
    volatile boolean cancelled = false;

    /**
     * positions needs one entry per item, in the same order, because item i is recorded with
     * positions.get(i). Any mode other than MODE_OSC deletes locally.
     */
    public DeleteTask(Context context, ArrayList<MediaItem> items, ArrayList<Integer> positions,
            MediaSet dataManager, int mode, DeleteCallback listener, boolean fromSelection,
            boolean showProgress) {
        this.context = context;
        this.items = items;
        this.dataManager = dataManager;
        this.mode = mode;
        this.listener = listener;
        this.positions = positions;
        this.fromSelection = fromSelection;
        this.deletedItems = new ArrayList<DeleteItem>();
        this.showProgress = showProgress;
    }

    private static final String LOCAL_WHERE_CLAUSE = "_data=?";

    /**
     * Called from onPostExecute. An IllegalArgumentException from dismiss is logged and ignored,
     * so the callback and the toast still run.
     */
    private void dismissSafely(DialogInterface dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "ignore IllegalArgumentException when dismissing dialog, "
                        + ex.getMessage());
            }
        }
    }

    /**
     * Runs on the background thread and holds the lock on dataManager for the whole loop. The
     * first failure returns RESULT_FAILED at once: later items are skipped, while earlier ones
     * stay deleted and recorded.
     */
    protected Integer deleteFiles(Void... params) {
        int length = items.size();

        synchronized (dataManager) {
            for (int i = 0; i < length; i++) {
                if (cancelled) {
                    break;
                }

                // The count is published before the deletion, so the dialog shows 1 of n while the
                // first file is in progress.
                publishProgress(i + 1);

                if (mode == MODE_OSC) {
                    // Each camera file is deleted by its URL in its own request. Either exception
                    // ends the whole task as failed.
                    try {
                        OscClient.getInstance(context).deleteFiles(
                                new String[] {
                                    items.get(i).getFileUrl().toString()
                                });
                    } catch (OscApiException e) {
                        e.printStackTrace();
                        return RESULT_FAILED;
                    } catch (OscRequestException e) {
                        e.printStackTrace();
                        return RESULT_FAILED;
                    }
                } else {
                    Uri uriBase;
                    String filepath = items.get(i).getFilePath();
                    String large_where = LOCAL_WHERE_CLAUSE;
                    String[] large_selectionArgs = new String[] {
                        filepath
                    };

                    // media type 4 is video
                    if (items.get(i).getMediaType() == MediaType.MEDIA_TYPE_VIDEO)
                        uriBase = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    else
                        uriBase = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                    // The media store row is removed first. If no row matches the path, the task
                    // fails before it touches the file.
                    int result = context.getContentResolver().delete(uriBase, large_where,
                            large_selectionArgs);
                    if (result == 0) {
                        return RESULT_FAILED;
                    }

                    // The file on disk is then deleted directly, and a false result from delete is
                    // not treated as an error.
                    File file = new File(items.get(i).getFilePath());

                    if (file.delete()) {
                        Log.d(TAG, "Force deleted file. filepath:" + items.get(i).getFilePath());
                    }

                    Log.d(TAG, "Success delete = " + items.get(i).getFilePath());
                }

                // Only items that got through without failure are recorded, together with the
                // caller's position for that item.
                deletedItems.add(new DeleteItem(this, positions.get(i), items.get(i).getPath()));
            }
        }

        // Example: with 5 items and a cancel after 3, the count is 3 of 5 and the result is
        // RESULT_CANCELED. A cancel that arrives after the last item leaves all 5 recorded, so the
        // result is success.
        return (cancelled && length != deletedItems.size()) ? RESULT_CANCELED : RESULT_SUCCESS;
    }

    /**
     * Closes the dialog at once, but the file being deleted still finishes before the loop sees
     * the flag.
     */
    public void requestCancel() {
        cancelled = true;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The listener gets whatever was deleted, even after a failure or a cancel. The success toast
     * appears only when showProgress is set, while the failure and cancel toasts always appear.
     */
    protected void showResult(Integer result) {
        super.onPostExecute(result);
        dismissSafely(progressDialog);

        if (listener != null) {
            listener.onDeleted(deletedItems);
        }

        switch (result) {
            case RESULT_SUCCESS:
                if (showProgress) {
                    if (fromSelection) {
                        Toast.makeText(context, Strings.sp_deleted_select_file_NORMAL,
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, Strings.sp_deleted_file_NORMAL, Toast.LENGTH_LONG)
                                .show();
                    }
                }
                break;
            case RESULT_FAILED:
                Toast.makeText(context, Strings.sp_request_failed_NORMAL, Toast.LENGTH_LONG)
                        .show();
                break;
            case RESULT_CANCELED:
                Toast.makeText(context, Strings.sp_canceled_NORMAL, Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * Example: values[0] of 3 with 5 items appends (3/5) to the deleting text and moves the bar to
     * 3 of its max of 5.
     */
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        progressDialog.setMessage(context.getString(Strings.sp_deleting_NORMAL) + "(" + values[0]
                + "/" + items.size() + ")");
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return deleteFiles(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is built even when it will not be shown, so updateProgress always has a
        // dialog to write to.
        progressDialog = new SimpleProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(context.getString(Strings.sp_deleting_NORMAL));
        // Null formats hide the number and percent labels, so the message carries the count
        // instead.
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressPercentFormat(null);
        // The back key cannot close it, so only the negative button cancels.
        progressDialog.setCancelable(false);
        progressDialog.setMax(items.size());

        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                context.getString(Strings.sp_cancel_uppercase_SHORT),
                new DeleteCancelListener(this));

        if (showProgress) {
            progressDialog.show();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_CANCELED = 1;
    private static final int RESULT_FAILED = 2;

}
