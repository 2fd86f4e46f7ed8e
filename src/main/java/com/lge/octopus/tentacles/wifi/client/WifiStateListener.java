/*
 * Handles events from the service's long-lived Wi-Fi receiver. State changes are deduplicated
 * through the service's mLastState and forwarded to notifyWifiState; while a connect request is
 * pending, CONNECTED also starts checkConnectedNetwork, and a supplicant authentication failure
 * disconnects and reports INCORRECT_PASSPHRASE, which ends the request.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;

import com.lge.octopus.utils.Logging;

class WifiStateListener implements NetworkMonitor.IcbNetworkMonitor {

    final WifiClientService service;

    WifiStateListener(WifiClientService service) {
        this.service = service;
    }

    @Override
    public void updateSupplicantState(final SupplicantState detailedState, final int state) {
        if (service.mIsRequestConnection.get()) {
            // state 1: authentication error
            if (detailedState == SupplicantState.DISCONNECTED
                    && state == 1) {
                Logging.e(WifiClientService.TAG, "ERROR: AUTHENTICATING >> enter new password!!!");
                Logging.e(WifiClientService.TAG, "ERROR: AUTHENTICATING >> update network!!! later");
                service.mManager.disconnect();

                // broadcastUpdate(int) clears the request flag, so later supplicant events are
                // ignored until the next connect.
                service.broadcastUpdate(WifiClient.RESULT.INCORRECT_PASSPHRASE);
            }
        }
    }

    @Override
    public void updateWifiState(final NetworkInfo.DetailedState state) {

        if (service.mLastState != state) {
            service.mLastState = state;

            service.notifyWifiState(state);
            if (service.mIsRequestConnection.get() && state.equals(NetworkInfo.DetailedState.CONNECTED)) {
                service.checkConnectedNetwork();
            }
        }
    }
}
