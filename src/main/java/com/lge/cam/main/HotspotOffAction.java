package com.lge.cam.main;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lge.cam.dialog.ConnectCallback;
import com.lge.octopus.tentacles.wifi.reflection.WifiApControl;

class HotspotOffAction implements ConnectCallback {
    final MainFragment fragment;

    HotspotOffAction(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * OK on the "phone hotspot is on" note: switches the phone's hotspot off, then reconnects for
     * the stored function.
     */
    @Override
    public void onConnect() {
        WifiApControl apControl = WifiApControl.getApControl((WifiManager) fragment.getContext()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        if (apControl != null) {
            apControl.setWifiApEnabled(null, false);
        }
        fragment.requestConnectForResult(fragment.mDialogState.getMode());
    }
}
