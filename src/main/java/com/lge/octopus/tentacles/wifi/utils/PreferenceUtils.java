/*
 * Stores soft AP and Wi-Fi state in the private "wifi_preference" store: peer-connection and
 * tethering flags, the soft AP password and SSID, and a saved Wi-Fi enabled status. One shared
 * instance comes from getInstance. create(Context) must run before any getter or setter, since
 * they all use the SharedPreferences it opens. Writes use apply(), so they take effect in memory
 * at once and reach disk in the background.
 */
package com.lge.octopus.tentacles.wifi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lge.octopus.utils.Logging;

public class PreferenceUtils {

    private static final String TAG = PreferenceUtils.class.getSimpleName();

    private static PreferenceUtils sINSTANCE = new PreferenceUtils();

    private Context mContext;

    private SharedPreferences mSharedPreferences;

    //key
    private static final String WIFI_PREFERENCE = "wifi_preference";
    private static final String WIFI_IS_CONNECTED_WITH_PEER = "wifi_is_connected_with_peer";
    private static final String WIFI_SOFT_AP_PW = "soft_ap_password";
    private static final String WIFI_SOFT_AP_SSID = "soft_ap_ssid";
    private static final String WIFI_TETHERING_ON_ACTION = "wifi_is_tethering_on";
    private static final String WIFI_ENABLED_STATUS = "wifi_enable_status";

    public static PreferenceUtils getInstance() {
        return sINSTANCE;
    }

    public void create(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(WIFI_PREFERENCE, mContext.MODE_PRIVATE);
    }

    public boolean getIsConnectedWithPeer() {
        return mSharedPreferences.getBoolean(WIFI_IS_CONNECTED_WITH_PEER, false);
    }

    public boolean getIsTetheringOnAction() {
        return mSharedPreferences.getBoolean(WIFI_TETHERING_ON_ACTION, false);
    }

    public String getPassword() {
        return mSharedPreferences.getString(WIFI_SOFT_AP_PW, "");
    }

    public boolean getSavedWifiEnabledStatus() {
        return mSharedPreferences.getBoolean(WIFI_ENABLED_STATUS, false);
    }

    public String getSsid() {
        // An unset SSID reads as the literal "EMPTY", while an unset password reads as an empty
        // string, so callers must test the two differently.
        return mSharedPreferences.getString(WIFI_SOFT_AP_SSID, "EMPTY");
    }

    public void setPassword(String pw) {
        // Only a fixed tag is logged here; the password value is not written to the log, unlike
        // the SSID in setSsid.
        Logging.i(TAG, "setPW");

        mSharedPreferences.edit().putString(WIFI_SOFT_AP_PW, pw).apply();
    }

    public void setSavedWifiEnabledStatus(boolean is_on) {
        Logging.i(TAG, "setSavedWifiEnableStatus : " + is_on);

        mSharedPreferences.edit().putBoolean(WIFI_ENABLED_STATUS, is_on).apply();
    }

    public void setSsid(String ssid) {
        Logging.i(TAG, "setSSID : " + ssid);
        
        mSharedPreferences.edit().putString(WIFI_SOFT_AP_SSID, ssid).apply();
    }

}
