package com.lge.octopus.tentacles.nsd.client;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.lge.octopus.utils.Logging;

class NsdClientImpl$2 implements NsdManager.DiscoveryListener {
    final NsdClientImpl client;

    NsdClientImpl$2(NsdClientImpl impl) {
        this.client = impl;
    }

    public void onDiscoveryStarted(String regType) {
        this.client.updateResult(1);
    }

    public void onServiceFound(NsdServiceInfo service) {
        Logging.d(NsdClientImpl.TAG, "Service discovery success = " + service);
        // Only the type this client searches for is handled. Other types are logged and dropped.
        if ("_http._tcp.".equals(service.getServiceType())) {
            // Matches when the wanted name contains the found name, so a shorter advertised name
            // also counts. Services that do not match are ignored without a log.
            if (this.client.mServiceName != null && this.client.mServiceName.contains(service.getServiceName())) {
                this.client.updateResult(3, service);
                return;
            }
            return;
        }
        Logging.d(NsdClientImpl.TAG, "Unknown Service Type: " + service.getServiceType());
    }

    public void onServiceLost(NsdServiceInfo service) {
        if ("_http._tcp.".equals(service.getServiceType())
                && this.client.mServiceName != null && this.client.mServiceName.contains(service.getServiceName())) {
            this.client.updateResult(4, service);
        }
    }

    public void onDiscoveryStopped(String serviceType) {
        this.client.updateResult(2);
    }

    /**
     * Both failure callbacks report FAILED, which also stops discovery.
     */
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Logging.e(NsdClientImpl.TAG, "Discovery failed: Error code:" + errorCode);
        this.client.updateResult(5);
    }

    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Logging.e(NsdClientImpl.TAG, "Discovery failed: Error code:" + errorCode);
        this.client.updateResult(5);
    }
}
