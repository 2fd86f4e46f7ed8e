/*
 * Builds server host names by putting a country code, stored in the "user_country" preferences, in
 * front of each domain constant. getCountry opens that store on its first call, defaults to "kr"
 * and lowercases the result. Each getXxxServer method rebuilds its host from that code, caches it
 * in the matching public field and logs it. The public fields start with the "kr" prefix and
 * change only when their getter runs.
 */
package com.lge.octopus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds the server hosts from the stored country code.
 */
public class ServerInfo {

    public static final String TAG = ServerInfo.class.getSimpleName();

    private static ServerInfo sInstance = new ServerInfo();

    public static final String DEVICE_SERVER_DOMAIN = ".device.api.example";
    public static final String PROFILE_SERVER_DOMAIN = ".profile.api.example";
    public static final String RAC_SERVER_DOMAIN = ".rac.api.example";
    /**
     * The two push domains carry a port number after the host, so the built values are host:port
     * strings.
     */
    public static final String PUSH_SERVER_DOMAIN = ".push.api.example:443";
    public static final String PUSH_SENDER_SERVER_DOMAIN = ".push-sender.platform.example:8471";
    private static final String SET_COUNTRY = "set_country";
    private static final String USER_COUNTRY = "user_country";

    private SharedPreferences mShared;
    private SharedPreferences.Editor mEditor;
    public String mDeviceServer = "kr" + DEVICE_SERVER_DOMAIN;
    public String mProfileServer = "kr" + PROFILE_SERVER_DOMAIN;
    public String mRacServer = "kr" + RAC_SERVER_DOMAIN;
    public String mPushServer = "kr" + PUSH_SERVER_DOMAIN;
    public String mPushSenderServer = "kr" + PUSH_SENDER_SERVER_DOMAIN;

    public static ServerInfo getInstance() {
        return sInstance;
    }

    /**
     * The context is used only the first time this method or setCountry runs; later calls read the
     * store that is already open.
     */
    public String getCountry(Context context) {
        String country = "kr";
        if (mShared == null) {
            mShared = context.getSharedPreferences(USER_COUNTRY, context.MODE_PRIVATE);
            mEditor = mShared.edit();

            country = mShared.getString(SET_COUNTRY, country);
        } else {
            country = mShared.getString(SET_COUNTRY, country);
        }
        // Lowercasing happens on read, so after setCountry("US") getDeviceServer returns "us" +
        // DEVICE_SERVER_DOMAIN.
        return country.toLowerCase();
    }

    public String getDeviceServer(Context context) {
        mDeviceServer = getCountry(context) + DEVICE_SERVER_DOMAIN;
        Logging.d(TAG, "getDeviceServer = " + mDeviceServer);
        return mDeviceServer;
    }

    public String getProfileServer(Context context) {
        mProfileServer = getCountry(context) + PROFILE_SERVER_DOMAIN;
        Logging.d(TAG, "getProfileServer = " + mProfileServer);
        return mProfileServer;
    }

    public String getPushSenderServer(Context context) {
        mPushSenderServer = getCountry(context) + PUSH_SENDER_SERVER_DOMAIN;
        Logging.d(TAG, "getPushSenderServer = " + mPushSenderServer);
        return mPushSenderServer;
    }

    public String getPushServer(Context context) {
        mPushServer = getCountry(context) + PUSH_SERVER_DOMAIN;
        Logging.d(TAG, "getPushServer = " + mPushServer);
        return mPushServer;
    }

    public String getRacServer(Context context) {
        mRacServer = getCountry(context) + RAC_SERVER_DOMAIN;
        Logging.d(TAG, "getRacServer = " + mRacServer);
        return mRacServer;
    }

    public void setCountry(String country, Context context) {
        if (mShared == null) {
            mShared = context.getSharedPreferences(USER_COUNTRY, context.MODE_PRIVATE);
            mEditor = mShared.edit();
        }
        // The code is stored exactly as given; lowercasing happens only in getCountry. commit()
        // writes synchronously, so a getter called right afterwards sees the new value.
        mEditor.putString(SET_COUNTRY, country).commit();
        Logging.d(TAG, "setCountry = " + country);
    }
}
