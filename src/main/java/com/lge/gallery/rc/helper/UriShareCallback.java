/*
 * Scan callback that appends the Uris produced by scanning to those already resolved, then opens
 * the share chooser with the stored MIME type and title.
 */
package com.lge.gallery.rc.helper;

import android.app.Activity;
import android.net.Uri;

import com.lge.gallery.rc.ui.ui2d.ScanCallback;

import java.util.ArrayList;

final class UriShareCallback implements ScanCallback {
    final ArrayList uris;
    final String mimeType;
    final Activity activity;
    final String title;

    UriShareCallback(ArrayList uris, String mimeType, Activity activity, String title) {
        this.uris = uris;
        this.mimeType = mimeType;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onUrisReady(ArrayList<Uri> uris) {
        for (Uri uri : uris) {
            // Appends to the list passed in by shareItemsByPath, so the items resolved earlier
            // come first.
            this.uris.add(uri);
        }

        ShareHelper.startShareChooser(this.uris, this.mimeType, this.activity, this.title);
    }
}
