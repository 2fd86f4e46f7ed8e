package com.lge.gallery.rc.app;

import android.view.View;

import com.lge.gallery.rc.helper.ConnectionHelper;

class ReconnectClickListener implements View.OnClickListener {
    final CameraDeviceTabFragment fragment;

    ReconnectClickListener (final CameraDeviceTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Starts the connection screen; the button stays visible when it cannot be started. This
     * listener is only installed on a non-null button.
     */
    @Override
    public void onClick (View v) {
        if (ConnectionHelper.startConnection(this.fragment))
            fragment.reconnectButton.setVisibility(View.INVISIBLE);
    }
}
