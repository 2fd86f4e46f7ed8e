package com.lge.octopus.tentacles.nsd.client;

import com.lge.octopus.tentacles.nsd.ping.Ping.PingCallback;

class NsdClientImpl$3 implements PingCallback {
    final NsdClientImpl client;

    NsdClientImpl$3(NsdClientImpl impl) {
        this.client = impl;
    }

    public void onDisconnected() {
        // DISCONNECTED is reported only while a ping was active. stopPing then clears that flag.
        if (this.client.mNsdDiscoveryCallback != null && this.client.mIsPing.get()) {
            this.client.updateResult(6);
        }
        this.client.stopPing();
    }
}
