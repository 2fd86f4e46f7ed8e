/*
 * Persists the receiver id, device id, device auth and expiry time as strings in a
 * SharedPreferences file named receiver_id_info, opened with mode 0, which is private mode. Each
 * getter returns an empty string when its key is unset. Each setter writes one key through a
 * shared editor and calls commit, which writes synchronously. The status is kept only in memory
 * and is null until setStatus runs. The singleton keeps the preferences from the Context given on
 * the first call, and later Contexts are ignored.
 */
package com.lge.octopus.tentacles.push.platform.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lge.octopus.utils.Logging;

public class ReceiverIdInfo {
    private static final String TAG = "[Push]ReceiverIdInfo";
    private static final String PREF_RECEIVER_ID = "receiver_id";
    private static final String PREF_DEVICE_ID = "device_id";
    private static final String PREF_DEVICE_AUTH = "device_auth";
    private static final String RECEIVER_ID_INFO = "receiver_id_info";
    private static final String PREF_EXPIRED_TIME = "expired_time";

    private static ReceiverIdInfo sReceiverIdInfo = null;

    private SharedPreferences mShared;
    /**
     * One editor is reused for every write. Each commit saves the single key put just before it.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Not persisted, so this value is lost when the process ends, unlike the preference fields.
     */
    private String mStatus;

    private ReceiverIdInfo(Context context) {
        if (mShared == null) {
            mShared = context.getSharedPreferences(RECEIVER_ID_INFO, 0);
            mEditor = mShared.edit();
        }
    }

    public static ReceiverIdInfo getInstance(Context context) {
        if (sReceiverIdInfo == null) {
            sReceiverIdInfo = new ReceiverIdInfo(context);
        }

        return sReceiverIdInfo;
    }

    public String getDeviceAuth() {
        // Logs only the method name, never the auth value.
        String ret = mShared.getString(PREF_DEVICE_AUTH, "");
        Logging.d(TAG, "[getDeviceAuth] ");
        return ret;
    }

    public String getDeviceId() {
        String ret = mShared.getString(PREF_DEVICE_ID, "");
        Logging.d(TAG, "[getDeviceId] " + ret);
        return ret;
    }

    public String getExpiredTime() {
        String expiredTime = mShared.getString(PREF_EXPIRED_TIME, "");
        Logging.d(TAG, "[getExpiredTime] " + expiredTime);
        return expiredTime;
    }

    public String getReceiverID() {
        String ret = mShared.getString(PREF_RECEIVER_ID, "");
        Logging.d(TAG, "[getReceiverID] " + ret);
        return ret;
    }

    public String getStatus() {
        Logging.d(TAG, "[getStatus]" + mStatus);

        return mStatus;
    }

    /**
     * Stores an empty string instead of removing the key, so afterwards getReceiverID returns the
     * same empty string as when it was never set.
     */
    public void resetReceiverID() {
        mEditor.putString(PREF_RECEIVER_ID, "").commit();

        Logging.d(TAG, "[resetReceiverID]");
    }

    public void setDeviceAuth(String deviceAuth) {
        mEditor.putString(PREF_DEVICE_AUTH, deviceAuth).commit();

        Logging.d(TAG, "[setDeviceAuth]");
    }

    public void setDeviceId(String deviceId) {
        mEditor.putString(PREF_DEVICE_ID, deviceId).commit();

        Logging.d(TAG, "[setDeviceId]" + deviceId);
    }

    public void setExpiredTime(String expiredTime) {
        Logging.d(TAG, "[setExpiredTime]" + expiredTime);

        mEditor.putString(PREF_EXPIRED_TIME, expiredTime).commit();
    }

    public void setReceiverID(String receiverId) {
        Logging.d(TAG, "[setReceiverID]" + receiverId);

        mEditor.putString(PREF_RECEIVER_ID, receiverId).commit();
    }

    public void setStatus(String status) {
        Logging.d(TAG, "[setStatus]" + status);

        mStatus = status;
    }
}
