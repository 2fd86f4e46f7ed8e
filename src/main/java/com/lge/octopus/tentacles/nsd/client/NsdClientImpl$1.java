package com.lge.octopus.tentacles.nsd.client;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;

import com.lge.octopus.utils.Logging;

class NsdClientImpl$1 implements NsdManager.ResolveListener {
    final NsdClientImpl client;

    NsdClientImpl$1(NsdClientImpl impl) {
        this.client = impl;
    }

    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Logging.e(NsdClientImpl.TAG, "Resolve failed: Error code:" + errorCode);
        // Error code 3 is only logged. Any other code is reported as FAILED.
        if (errorCode != 3) {
            this.client.updateResult(5);
        }
    }

    /**
     * Passes the host address and port on. updateResult then starts pinging that host.
     */
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        Logging.e(NsdClientImpl.TAG, "Resolve Succeeded. " + serviceInfo);
        Bundle resultBundle = new Bundle();
        resultBundle.putString("serverIp", serviceInfo.getHost().getHostAddress());
        resultBundle.putInt("port", serviceInfo.getPort());
        Logging.d(NsdClientImpl.TAG, resultBundle.toString());
        this.client.updateResult(0, serviceInfo, resultBundle);
    }
}
