/*
 * Holds an app key in memory in a singleton that is created lazily. setAppKey stores the key and
 * getAppKey returns it; the value is null until the first set. HTTP is the https scheme prefix.
 */
package com.lge.octopus.tentacles.push.platform.data;

import com.lge.octopus.utils.Logging;

public class PushServerInfo {

    public static final String HTTP = "https://";
    private static final String TAG = "[Push]PushServerInfo";
    private String mAppKey;

    // Singleton
    private PushServerInfo() {}

    private static PushServerInfo sPushServerInfo = null;

    public static PushServerInfo getInstance() {
        if (sPushServerInfo == null) {
            sPushServerInfo = new PushServerInfo();
        }
        return sPushServerInfo;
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
