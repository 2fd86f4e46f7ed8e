/*
 * Reports the first loss of Wi-Fi after a successful connect: on a DISCONNECTED state it sends the
 * DISCONNECTED result on the connect-result action, then posts WIFI_DISCONNECTED so the service
 * unregisters the receiver that holds this listener.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;

import com.lge.octopus.tentacles.wifi.handler.LocalHandler;

class DisconnectStateListener implements NetworkMonitor.IcbNetworkMonitor {

    final WifiClientService service;

    DisconnectStateListener(WifiClientService service) {
        this.service = service;
    }

    /**
     * Supplicant changes are ignored here; only the coarse network state decides whether a drop is
     * reported.
     */
    @Override
    public void updateSupplicantState(SupplicantState detailedState, int state) {

    }

    @Override
    public void updateWifiState(NetworkInfo.DetailedState state) {
        if (state.equals(NetworkInfo.DetailedState.DISCONNECTED)) {
            service.broadcastUpdate("com.lge.octopus.tentacles.wifi.ACTION_FRIENDS_WIFI_RESULT", WifiClient.RESULT.DISCONNECTED);
            service.mLocalHandler.sendEmptyMessage(LocalHandler.WIFI_DISCONNECTED);
        }
    }
}
