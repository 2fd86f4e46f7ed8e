package com.lge.octopus.tentacles.nsd.client;

import android.os.Bundle;

public interface NsdClient$NsdDiscoveryCallback {
    /**
     * data is null except for RESOLVED, which carries "serverIp" and "port".
     */
    void onResult(int resultCode, Bundle data);
}
