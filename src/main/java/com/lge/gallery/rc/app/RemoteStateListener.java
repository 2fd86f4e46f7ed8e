/*
 * Receives the outcome of the request-code-11 connection flow. Success asks the download manager,
 * if present, to retry after loading with a ConnectionCheck; failure shows the connection-failed
 * dialog; cancel does nothing.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.rc.helper.ConnectionCallback;
import com.lge.gallery.rc.helper.ConnectionHelper;

class RemoteStateListener implements ConnectionCallback {
    final CameraDeviceTabFragment fragment;

    RemoteStateListener (final CameraDeviceTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess() {
        if (fragment.layoutHelper != null)
            fragment.layoutHelper.retryAfterLoading(new ConnectionCheck (this));

    }

    @Override
    public void onFailure() {
        ConnectionHelper.showConnectionFailedDialog(fragment);
    }
}
