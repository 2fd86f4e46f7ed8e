package com.lge.octopus.tentacles.wifi.client.dual;

import android.content.Context;

/**
 * Interface for handle Octopus Ble, Wifi dual mode
 *
 */
public interface WifiDualMode {
    void bindToNetworkForDualMode(Context context);
    void unbindToNetworkForDualMode();
}
