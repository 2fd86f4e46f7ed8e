/*
 * Lazily created singleton holding two application key strings, both null until set. The accessors
 * log only their own names and never the key values.
 */
package com.lge.octopus.tentacles.lte.platform.data;

import com.lge.octopus.utils.Logging;

public class RacServerInfo {
    private static final String TAG = "[Rac]RacServerInfo";
    /**
     * Scheme prefix exposed for callers; this class never uses it.
     */
    public static final String HTTP = "https://";

    private String mAppKey;
    private String mCentralAppKey;

    private static RacServerInfo sRacServerInfo = null;

    /**
     * The first call creates the instance and every later call returns the same one.
     */
    public static RacServerInfo getInstance() {
        if (sRacServerInfo == null) {
            sRacServerInfo = new RacServerInfo();
        }
        
        return sRacServerInfo;
    }

    private RacServerInfo() {

    }
    
    public String getAppKey() {
        Logging.d(TAG, "[getAppKey] ");
        return mAppKey;
    }

    public String getCentralAppKey() {
        Logging.d(TAG, "[getCentralAppKey] ");
        return mCentralAppKey;
    }

    public void setAppKey(String aAppKey) {
        mAppKey = aAppKey;
        Logging.d(TAG, "[setAppKey] ");
    }

    public void setCentralAppKey(String aCentralAppKey) {
        mCentralAppKey = aCentralAppKey;
        Logging.d(TAG, "[setCentralAppKey] ");
    }


}
