/*
 * Keeps this process bound to a Wi-Fi network whenever one is available, so sockets it opens use
 * Wi-Fi even when the system default network is different. bindToNetworkForDualMode fetches the
 * ConnectivityManager and registers a callback for Wi-Fi transport networks. The callback records
 * the newest available network and binds the process to it, then clears that binding when the same
 * network is lost. unbindToNetworkForDualMode undoes both steps and does nothing if bind was never
 * called.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.lge.octopus.tentacles.wifi.utils.Logging;

/**
 * Implementation of Dual Mode for flexible connecting method
 *
 */
public class WifiDualModeImpl implements WifiDualMode {
    /** Logcat */
    private static final String TAG = WifiDualModeImpl.class.getSimpleName();
    private ConnectivityManager mConnectivityManager;
    private Network mNetwork;

    /**
     * Each onAvailable overwrites mNetwork, so the most recently reported Wi-Fi network is the one
     * the process is bound to.
     */
    final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            Logging.i(TAG, "Got available callback for wifi network = " + network);
            mNetwork = network;
            setDefaultNetwork(mNetwork);
        }

        @Override
        public void onLost(Network network) {
            // Only losing the tracked network unbinds the process. If Wi-Fi A and then B become
            // available, mNetwork is B, and a later loss of A leaves the process bound to B.
            if (network != null && network.equals(mNetwork)) {
                Logging.i(TAG, "Got Lost callback for wifi network = " + network);
                mNetwork = null;
                setDefaultNetwork(mNetwork);
            }
        }
    };

    /**
     * The method for dual mode on android system
     *
     * @param network
     */
    private void setDefaultNetwork(Network network) {
        // Guards calls that arrive before bindToNetworkForDualMode has set the manager.
        if (mConnectivityManager == null) {
            Logging.e(TAG, "mConnectivityManager is null > return");
            return;
        }

        boolean ret;

        // API 23 and later use the instance method, and earlier releases use the static call. In
        // both cases a null network clears the process binding.
        if (isOverAndroidM()) {
            ret = mConnectivityManager.bindProcessToNetwork(network);
        } else {
            ret = ConnectivityManager.setProcessDefaultNetwork(network);
        }

        Logging.i(TAG, "result setDefaultNetwork() = " + ret);
    }

    /**
     * version M or later
     *
     * @return boolean
     */
    private boolean isOverAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Wifi needs to be bound to network for Dual Mode
     *
     * @param context
     */
    @Override
    public void bindToNetworkForDualMode(Context context) {
        Logging.d(TAG, "call bindToNetworkForDualMode");

        mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkRequest networkRequest = builder.build();

        // The callback fires only after this registration, so mNetwork stays null until a Wi-Fi
        // network is reported.
        mConnectivityManager.registerNetworkCallback(networkRequest, mNetworkCallback);
    }

    @Override
    public void unbindToNetworkForDualMode() {
        if (mConnectivityManager != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetwork = null;
            // Passing null releases the process binding, so traffic follows the system default
            // network again.
            setDefaultNetwork(null);
        }
    }
}
