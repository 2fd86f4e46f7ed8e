/*
 * The lifecycle of the phone's hotspot, plus reading its IP address.
 */
package com.lge.octopus.tentacles.wifi.server;

import android.content.Context;

/**
 * The phone's own hotspot.
 */
public interface IWifiServer {
    void initialize();

    void start();

    void stop();

    void finish();

    String getIP(Context context);
}
