/*
 * Cancel checker for a retried load that reports a cancel request whenever the fragment's
 * DeviceStateLoader says the device is connected.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.rc.ui.ui2d.CancelChecker;

class ConnectionCheck implements CancelChecker {
    final RemoteStateListener listener;

    ConnectionCheck (final RemoteStateListener listener1) {
        super();
        this.listener = listener1;
    }

    @Override
    public boolean isCancelRequested() {
        return listener.fragment.connectionClient.isDeviceConnected();
    }

}
