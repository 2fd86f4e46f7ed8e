/*
 * Keeps the connection mode, the soft AP and over-AP SSIDs and a remote access flag in the private
 * "octopus_pref" store, through one shared instance. create(Context) opens the store and
 * terminate() drops it, so any call after terminate needs a new create first. Every setter uses
 * commit(), which writes to disk before it returns.
 */
package com.lge.octopus.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static final String TAG = PreferenceUtils.class.getSimpleName();

    private static final String OCTOPUS_PREFERENCE = "octopus_pref";

    private static final String OCTO_PREFIX = "octo_";
    
    /**
     * OCTO_PREFIX already ends in an underscore, so the keys come out as, for example,
     * "octo__soft_ap_ssid" with two underscores. Changing either part would lose values already
     * stored under the old keys.
     */
    private static final String OCTO_SOFT_AP_SSID = OCTO_PREFIX + "_soft_ap_ssid";
    private static final String OCTO_OVER_AP_SSID = OCTO_PREFIX + "_over_ap_ssid";
    private static final String OCTO_CONNTION_MODE = OCTO_PREFIX + "_wifi_connection_mode";
    private static final String OCTO_REMOTE_ACCESS_ON = OCTO_PREFIX + "_remote_access_on";

    private static PreferenceUtils sINSTANCE = new PreferenceUtils();

    private Context mContext;

    private SharedPreferences mSharedPreferences;

    public static PreferenceUtils getInstance() {
        return sINSTANCE;
    }

    public void create(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(OCTOPUS_PREFERENCE, mContext.MODE_PRIVATE);
    }

    /**
     * Mode 0 is the default, so an unset store reports soft AP mode. A value of 1 means over-AP
     * mode; any other value makes both isSoftAPMode and isOverAPMode false.
     */
    public int getConnectionMode() {
        return mSharedPreferences.getInt(OCTO_CONNTION_MODE, 0);
    }

    public String getOverAP() {
        return mSharedPreferences.getString(OCTO_OVER_AP_SSID, null);
    }

    public String getSoftAP() {
        return mSharedPreferences.getString(OCTO_SOFT_AP_SSID, null);
    }

    public boolean isOverAPMode() {
        return getConnectionMode() == 1;
    }

    public Boolean isRemoteAccesssEnabled() {
        return mSharedPreferences.getBoolean(OCTO_REMOTE_ACCESS_ON, false);
    }

    public boolean isSoftAPMode() {
        return getConnectionMode() == 0;
    }

    public void setConnectionMode(int mode) {
        mSharedPreferences.edit().putInt(OCTO_CONNTION_MODE, mode).commit();
    }

    public void setOverAP(String ssid) {
        mSharedPreferences.edit().putString(OCTO_OVER_AP_SSID, ssid).commit();
    }

    public void setRemoteAccess(boolean isAccessible) {
        mSharedPreferences.edit().putBoolean(OCTO_REMOTE_ACCESS_ON, isAccessible).commit();
    }

    public void setSoftAP(String ssid) {
        mSharedPreferences.edit().putString(OCTO_SOFT_AP_SSID, ssid).commit();
    }

    public void terminate() {
        mSharedPreferences = null;
        mContext = null;
    }

}
