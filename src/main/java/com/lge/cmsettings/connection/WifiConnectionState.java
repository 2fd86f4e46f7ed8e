/*
 * Keeps a process-wide record, in static fields, of one Wi-Fi configuration and one flag about
 * blocking disconnects, each with a logging getter and setter. isConnected judges only the text of
 * a network name, not the platform's connection state.
 */
package com.lge.cmsettings.connection;

import android.net.wifi.WifiConfiguration;

import com.lge.cmsettings.DebugLog;

public class WifiConnectionState {

    private static final String TAG = "CMSettings";

    /**
     * Includes the leading double quote, so only SSIDs in the quoted form match.
     */
    private static final String SSID_PREFIX = "\"LGR105";

    private static WifiConfiguration connectedWifi = null;
    private static boolean blockDisconnected = false;

    public static WifiConfiguration getConnectedWifi() {

        if (connectedWifi != null) {
            DebugLog.debug(TAG, connectedWifi.SSID);
        } else {
            DebugLog.debug(TAG, "sConnectedWifiInfo is null");
        }

        return connectedWifi;
    }

    public static void setConnectedWifi(WifiConfiguration info) {

        if (info != null) {
            DebugLog.debug(TAG, info.SSID);
        } else {
            DebugLog.debug(TAG, "info is null.");
        }

        connectedWifi = info;
    }

    public static void setBlockDisconnected(boolean block) {
        DebugLog.debug(TAG, "sIsBlockDisconnected : " + block);
        blockDisconnected = block;
    }

    /**
     * A null ssid gives false. Otherwise the result is true only when ssid starts with
     * SSID_PREFIX, so the same name without its opening quote gives false.
     */
    public static boolean isConnected(String ssid) {
        boolean isConnected = false;

        if (ssid != null) {
            isConnected = ssid.startsWith(SSID_PREFIX);
        }
        DebugLog.debug(TAG, "isConnected : " + isConnected);

        return isConnected;
    }

    public static boolean isBlockDisconnected() {

        DebugLog.debug(TAG, "sIsBlockDisconnected : " + blockDisconnected);

        return blockDisconnected;
    }

}
