/*
 * Download manager result callback. The primary result hides the reconnect button when storage
 * permission is missing, ConnectionHelper reports a camera connection and the button exists; the
 * secondary result does nothing.
 */
package com.lge.gallery.rc.app;

import android.view.View;

import com.lge.gallery.rc.helper.ConnectionHelper;
import com.lge.gallery.rc.ui.ui2d.ActionCallback;

class ReconnectVisibilityListener implements ActionCallback {
    final CameraDeviceTabFragment fragment;

    ReconnectVisibilityListener (final CameraDeviceTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPrimary() {
        if (!fragment.hasStoragePermission() && ConnectionHelper.isConnectedToCamera(this.fragment.getContext()) && fragment.reconnectButton != null)
            fragment.reconnectButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSecondary() {
    }
}
