/*
 * Keeps the app key only in memory, in a lazily created singleton. The key is therefore gone when
 * the process ends and has to be set again before anything reads it.
 */
package com.lge.octopus.tentacles.device.platform.data;

import com.lge.octopus.utils.Logging;

/**
 * Process-wide holder for the app key; getAppKey returns null until setAppKey has been called.
 */
public class DeviceServerInfo {

    private static final String TAG = "[Device]DeviceServerInfo";
    private String mAppKey;

    // Singleton
    private DeviceServerInfo() {}

    private static DeviceServerInfo sDeviceServerInfo = null;

    public static DeviceServerInfo getInstance() {
        if (sDeviceServerInfo == null) {
            sDeviceServerInfo = new DeviceServerInfo();
        }
        return sDeviceServerInfo;
    }

    public String getAppKey() {
        Logging.d(TAG, "[getAppKey] " + mAppKey);
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
        Logging.d(TAG, "[setAppKey] " + mAppKey);
    }
}
