/*
 * Downloads one remote file in the background into a local directory and returns the local path it
 * wrote to. doInBackground prepares the parent directory, removes any earlier copy and creates the
 * listener, then calls the subclass's download(), which hands that listener to the controller. The
 * listener's callbacks share the output stream and the receiveLength and totalLength counters.
 * onStart opens the file, onDataReceive appends chunks and publishes percent progress, and
 * onComplete closes the file and optionally starts a media scan. onCancelled and onException close
 * the stream and delete the partial file. Subclasses may override the onException and
 * onScanCompleted hooks.
 */
package com.lge.gallery.data.osc.connection.task;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.lge.gallery.data.osc.connection.OscController;
import com.lge.gallery.data.osc.connection.OscException;
import com.lge.gallery.data.osc.connection.OscIOException;
import com.lge.gallery.data.osc.connection.listener.DataReceivingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class DownloadTask extends AsyncTask<Void, Integer, String> {

    /**
     * Absolute path of the external storage root; it is the default download directory and the
     * base for relative directory names.
     */
    private static final String DOWNLOAD_BASE = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    private static final String TAG = "DownloadTask";
    protected String downloadDirectory = DOWNLOAD_BASE;
    protected Context context;
    protected String filePath;
    protected DataReceivingListener listener;
    /**
     * Bytes written so far; divided by totalLength it gives the published percentage.
     */
    protected long receiveLength;
    /**
     * Content length reported in onStart, used as the progress divisor.
     */
    protected long totalLength;
    /**
     * When true, onComplete asks the media scanner to index the finished file.
     */
    protected boolean scanFile = false;

    /**
     * Subclasses start the transfer here using listener, which is already set when doInBackground
     * calls this.
     */
    protected abstract void download() throws OscException, OscIOException;

    /**
     * Called from the listener's onException after the stream is closed and the partial file
     * deleted; does nothing unless overridden.
     */
    protected void onException(Exception e){}

    /**
     * Receives the path and content Uri that the media scanner reports for the finished file.
     */
    protected void onScanCompleted(String path, Uri uri){}

    /**
     * A null downDirectory keeps the external storage root as the target directory.
     */
    public DownloadTask(Context context, String fileUri, String downDirectory,
            boolean scan) {
        this.context = context;
        this.filePath = fileUri;
        this.scanFile = scan;

        setDownloadDirectory(downDirectory);
    }

    /**
     * Media scanning is on by default.
     */
    public DownloadTask(Context context, String fileUri, String downDirectory) {
        this(context, fileUri, downDirectory, true);
    }

    @Override
    protected String doInBackground(Void... params) {
        // Only the file name of filePath is kept, so a remote "100ABC/R001.JPG" with directory
        // "/data/dl" becomes "/data/dl/R001.JPG".
        String localFilePath = getLocalFilePath(filePath);
        File file = new File(localFilePath).getParentFile();

        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(localFilePath);


        // A file left by an earlier download of the same name is removed before the transfer
        // starts.
        if (file.exists()) {
            file.delete();
        }

        // The listener must exist before download() runs, because subclasses pass this field to
        // the controller.
        listener = new MyDataReceivingListener();

        // Failures to start the transfer are only logged, and the local path is still returned as
        // the task result.
        try {
            download();
        } catch (OscException e) {
            Log.w(TAG, "exception :" + e.getMessage());
        } catch (OscIOException e) {
            Log.w(TAG, "exception :" + e.getMessage());
        }

        return localFilePath;
    }

    /**
     * Absolute paths are used as they are, and relative ones are placed under the storage root.
     * For example, "Pictures/360" becomes the root plus "/Pictures/360". A null argument leaves
     * the current directory unchanged.
     */
    protected void setDownloadDirectory(String downDirectory) {
        if (downDirectory != null) {
            if (downDirectory.startsWith("/")) {
                downloadDirectory = downDirectory;
            } else {
                downloadDirectory = DOWNLOAD_BASE + File.separator
                        + downDirectory;
            }
        }
    }

    private String getLocalFilePath(String filePath) {
        String fileName = new File(filePath).getName();
        return downloadDirectory + File.separator + fileName;
    }

    /**
     * Writes the received chunks to the local file and cleans up on cancel or error; fos is its
     * only state of its own.
     */
    private class MyDataReceivingListener extends DataReceivingListener {

        /**
         * Stays null until onStart opens the file, and is reset to null after an exception so
         * later chunks are not written.
         */
        FileOutputStream fos;

        /**
         * Closes the stream and deletes the partial file.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();

            try {
                if(fos!=null){
                    fos.close();
                }
            } catch (IOException e) {
                Log.w(TAG, "stream close error :" + e.getMessage());
            }

            File file = new File(getLocalFilePath(filePath));

            if (file.exists()) {
                file.delete();
            }
        }

        /**
         * Flushes and closes the stream before any scan, so the scanner reads the complete file.
         */
        @Override
        public void onComplete() {
            super.onComplete();

            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                Log.w(TAG, "stream close error :" + e.getMessage());
            }

            // The scan result is forwarded to the task's onScanCompleted hook.
            if (scanFile) {
                MediaScannerConnection.scanFile(context, new String[] {getLocalFilePath(filePath)},
                        null, new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                DownloadTask.this.onScanCompleted(path, uri);
                            }
                        });
            }
        }

        @Override
        public void onDataReceive(byte[] data) {
            super.onDataReceive(data);

            // When the AsyncTask has been cancelled, the controller is asked to stop this file's
            // transfer, the stream is closed and the chunk is dropped.
            if (isCancelled()) {
                OscController.getInstance(context).cancelTransfer(filePath);
                try {
                    if(fos!=null){
                        fos.close();
                    }
                } catch (IOException e) {
                    Log.w(TAG, "stream close error :" + e.getMessage());
                }

            } else if (fos != null) {
                try {
                    fos.write(data);

                    receiveLength += data.length;
                    // The arithmetic stays in long before the cast, so 512000 of 2048000 bytes
                    // gives 51200000 / 2048000 = 25 without int overflow.
                    publishProgress((int) (receiveLength * 100 / totalLength));
                } catch (IOException e) {
                    Log.w(TAG, "stream write error :" + e.getMessage());
                    // A write failure stops the transfer and goes through this listener's
                    // onException, which deletes the file and notifies the task.
                    OscController.getInstance(context).cancelTransfer(filePath);
                    onException(e);
                }
            }
        }

        @Override
        public void onException(Exception e) {
            // Any error reported for the transfer ends here. The stream is closed and nulled, the
            // partial file is deleted, and the task's own hook is called last.
            super.onException(e);

            try {
                if(fos!=null){
                    fos.close();
                }
            } catch (IOException e1) {
                Log.w(TAG, "stream close error :" + e1.getMessage());
            }
            // Nulling the stream makes any chunks that arrive later skip the write branch in
            // onDataReceive.
            fos = null;

            File file = new File(getLocalFilePath(filePath));

            if (file.exists()) {
                file.delete();
            }

            DownloadTask.this.onException(e);
        }

        @Override
        public void onStart(long contentLength) {
            super.onStart(contentLength);

            // Recorded before the file is opened, so progress math has its divisor as soon as
            // chunks arrive.
            totalLength = contentLength;

            try {
                // Opening the stream creates the file. If that fails, the transfer is cancelled and
                // reported as an exception.
                fos = new FileOutputStream(getLocalFilePath(filePath));
            } catch (FileNotFoundException e) {
                Log.w(TAG, "file not found :" + e.getMessage());
                OscController.getInstance(context).cancelTransfer(filePath);
                onException(e);
            }
        }
    }
}
