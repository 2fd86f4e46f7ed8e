/*
 * Shows a non-cancelable spinner while file paths are media-scanned one by one, then hands the
 * resulting URIs to a ScanCallback. The dialog holds the pending paths, collected URIs and
 * callback; its ScanHandler and the scan completion listeners read and change them. show starts
 * the chain by posting the first scan-next message.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;

import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.resources.ResourceIds;

public class ScanningWaitDialog extends ProgressDialog {

    static final int MSG_SCAN_NEXT = 1;
    static final int MSG_SCAN_DONE = 2;

    private static final String TAG = "ScanningWaitDialog";

    final Handler handler;

    ArrayList<String> pendingPaths;
    ArrayList<Uri> scannedUris;
    ScanCallback callback;

    /**
     * Constructor of ScanningWaitDialog.
     * 
     * @param context for Media Scanning.
     * @param theme for Dialog.
     * @param paths indicate which paths to scan.
     * @param callback to callback when done.
     */
    public ScanningWaitDialog(Context context, int theme, ArrayList<String> paths,
            ScanCallback callback) {
        super(context, theme);

        // The caller's list is stored as is and is emptied as scanning proceeds.
        pendingPaths = paths;
        scannedUris = new ArrayList<Uri>();
        this.callback = callback;

        // The handler is built with no looper argument, so it uses the constructing thread's
        // looper; that thread must have one.
        handler = new ScanHandler(this);
    }

    public ScanningWaitDialog(Context context, ArrayList<String> paths,
            ScanCallback callback) {
        this(context, ResourceIds.LoadingDialog, paths, callback);
    }

    @Override
    public void show() {
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCancelable(false);
        super.show();
        setContentView(LayoutRes.loader);
        // Scanning starts only after the dialog is shown and its loader layout is set.
        handler.sendEmptyMessage(MSG_SCAN_NEXT);
    }
    
}
