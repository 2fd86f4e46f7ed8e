/*
 * Keeps this process's traffic on a Wi-Fi network while other networks may stay up.
 * bindToNetworkForDualMode registers a callback for any network with Wi-Fi transport. When such a
 * network becomes available, it is stored in mNetwork and the whole process is bound to it; when
 * that same network is lost, the binding is cleared. unbindToNetworkForDualMode unregisters the
 * callback, clears the binding and drops the manager, so it only has an effect after a bind.
 */
package com.lge.octopus.tentacles.wifi.client.dual;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.lge.octopus.utils.Logging;

@TargetApi(21)
public class WifiDualModeImpl implements WifiDualMode {

    private static final String TAG = WifiDualModeImpl.class.getSimpleName();
    private ConnectivityManager mConnectivityManager;
    /**
     * The network the process is currently bound to, or null; written by the callback and compared
     * against in onLost.
     */
    Network mNetwork;

    private boolean isOverAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    final ConnectivityManager.NetworkCallback mNetworkCallback = new DualNetworkCallback(this);

    class DualNetworkCallback extends ConnectivityManager.NetworkCallback {

        final WifiDualModeImpl owner;

        DualNetworkCallback(WifiDualModeImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onAvailable(Network network) {
            Logging.i(TAG, "onAvailable");
            owner.mNetwork = network;
            owner.setDefaultNetwork(owner.mNetwork);
        }

        @Override
        public void onLost(Network network) {
            Logging.i(TAG, "onLost");
            // Losses of other Wi-Fi networks are ignored, so the current binding is kept.
            if (network != null && network.equals(owner.mNetwork)) {
                owner.releaseDualNetworkMode();
            }
        }
    }

    final void releaseDualNetworkMode() {
        mNetwork = null;
        setDefaultNetwork(mNetwork);
    }

    final void setDefaultNetwork(Network net) {
        // A null manager means bind was never called or unbind already ran, so late callbacks
        // change nothing.
        if (mConnectivityManager == null) {
            Logging.e(TAG, "mConnectivityManager is null > return");
            return;
        }
        boolean result;
        // From API 23 the instance method is used, while older releases only have the static call;
        // passing null clears the process binding.
        if (isOverAndroidM()) {
            result = mConnectivityManager.bindProcessToNetwork(net);
        } else {
            result = ConnectivityManager.setProcessDefaultNetwork(net);
        }
        Logging.i(TAG, "result setDefaultNetwork(" + net + ") = " + result);
    }

    @Override
    public void bindToNetworkForDualMode(Context mContext) {
        Logging.i(TAG, "bindToNetworkForDualMode");
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkRequest networkRequest = networkRequestBuilder.build();
        mConnectivityManager.registerNetworkCallback(networkRequest,mNetworkCallback);
    }

    @Override
    public void unbindToNetworkForDualMode() {
        Logging.i(TAG, "unbindToNetworkForDualMode");
        if (mConnectivityManager != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            releaseDualNetworkMode();
            mConnectivityManager = null;
        }
    }

}
