/*
 * Dialog callback that opens the system Wi-Fi settings screen; the main fragment attaches it to
 * the error dialog for result code 9.
 */
package com.lge.cam.main;

import android.content.Intent;
import android.provider.Settings;

import com.lge.cam.dialog.ConnectCallback;

class WifiSettingsAction implements ConnectCallback {
    final MainFragment fragment;

    WifiSettingsAction(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnect() {
        fragment.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
