/*
 * Persists the device's registration values as strings in one private preferences file, behind a
 * lazily created process-wide instance. Each setter logs only the key and commits synchronously.
 * Each getter reads back the stored string, or an empty one. reset wipes the whole file at once.
 */
package com.lge.octopus.tentacles.device.platform.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lge.octopus.utils.Logging;

/**
 * Device id, key, auth, type and their expiry times persist in the "device_info" preferences
 * file. Getters return an empty string for keys never stored.
 */
public class DeviceInfo {
    private static final String TAG = "[Device]DeviceInfo";
    private static final String DEVICE_INFO = "device_info";
    private static final String PREF_DEVICE_ID = "device_id";
    private static final String PREF_DEVICE_KEY = "device_key";
    private static final String PREF_DEVICE_AUTH = "device_auth";
    private static final String PREF_DEVICE_TYPE = "device_type";
    private static final String PREF_DEVICE_ID_EXPIRED_TIME = "device_id_expired_time";
    private static final String PREF_DEVICE_AUTH_EXPIRED_TIME = "device_auth_expired_time";

    /**
     * The first getInstance call creates this. The Context given then decides which preferences
     * are used for the rest of the process, and later Contexts are ignored.
     */
    private static DeviceInfo sDeviceInfo = null;

    private SharedPreferences mShared;

    private DeviceInfo(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        mShared = context.getSharedPreferences(DEVICE_INFO, 0);
    }

    public static DeviceInfo getInstance(Context context) {
        if (sDeviceInfo == null) {
            sDeviceInfo = new DeviceInfo(context);
        }
        return sDeviceInfo;
    }

    private String get(String key) {
        // The empty default means callers cannot tell a missing key from an empty string that was
        // stored.
        return mShared.getString(key, "");
    }

    private void put(String key, String value) {
        Logging.d(TAG, "[set] " + key);
        // commit writes on the calling thread before returning, so a get right after sees the new
        // value.
        mShared.edit().putString(key, value).commit();
    }

    public String getDeviceID() {
        return get(PREF_DEVICE_ID);
    }

    public void setDeviceID(String deviceId) {
        put(PREF_DEVICE_ID, deviceId);
    }

    public String getDeviceKey() {
        return get(PREF_DEVICE_KEY);
    }

    public void setDeviceKey(String deviceKey) {
        put(PREF_DEVICE_KEY, deviceKey);
    }

    public String getDeviceAuth() {
        return get(PREF_DEVICE_AUTH);
    }

    public void setDeviceAuth(String deviceAuth) {
        put(PREF_DEVICE_AUTH, deviceAuth);
    }

    public String getDeviceType() {
        return get(PREF_DEVICE_TYPE);
    }

    public void setDeviceType(String deviceType) {
        put(PREF_DEVICE_TYPE, deviceType);
    }

    public String getDeviceIdExpiredTime() {
        return get(PREF_DEVICE_ID_EXPIRED_TIME);
    }

    public void setDeviceIdExpiredTime(String expiredTime) {
        put(PREF_DEVICE_ID_EXPIRED_TIME, expiredTime);
    }

    public String getDeviceAuthExpiredTime() {
        return get(PREF_DEVICE_AUTH_EXPIRED_TIME);
    }

    public void setDeviceAuthExpiredTime(String expiredTime) {
        put(PREF_DEVICE_AUTH_EXPIRED_TIME, expiredTime);
    }

    /**
     * Drops every stored value; the device must register again.
     */
    public void reset() {
        Logging.d(TAG, "[reset]");
        // This is synchronous like put; afterwards every getter returns an empty string until
        // values are set again.
        mShared.edit().clear().commit();
    }
}
