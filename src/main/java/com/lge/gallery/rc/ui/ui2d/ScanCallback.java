package com.lge.gallery.rc.ui.ui2d;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Interface to callback when scan is done.
 */
public interface ScanCallback {
    /**
     * Execute when Scan the uris is ready.
     * @param uris scanned successfully
     */
    void onUrisReady(ArrayList<Uri> uris);
}
