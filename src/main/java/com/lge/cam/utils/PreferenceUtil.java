/*
 * A process-wide singleton over one private SharedPreferences file that stores first-run flags, a
 * navigation bar color, the camera advertisement data last connected and a history set of such
 * records. create must run before any other method, since every accessor uses mSharedPreferences,
 * which is null until then. Records are kept as JSON written and read with Gson. Writes use apply,
 * so the in-memory values change at once while the disk write happens later.
 */
package com.lge.cam.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lge.cam.constants.CameraAdvData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PreferenceUtil {

    private static final String TAG = PreferenceUtil.class.getSimpleName();
    /**
     * Built eagerly with no context; create supplies one later.
     */
    private static PreferenceUtil sINSTANCE = new PreferenceUtil();
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    private static final String CAMERA_PREF = "camera_pref";
    private static final String C_NAVIGATION_COLOR = CAMERA_PREF + "_navi";

    private static final String C_CONNECTED_ADV = CAMERA_PREF + "_connected_adv";
    private static final String C_CONNECTED_ADV_HISTORY = CAMERA_PREF + "_connected_adv_history";

    private static final String C_CONNECTION_SETUP_INITIALIZED = CAMERA_PREF + "_is_setup_initialized";
    private static final String C_WELCOME_INITIALIZED = CAMERA_PREF + "_is_welcome_initialized";
    private static final String C_BLE_NOTICE_INITIALIZED = CAMERA_PREF + "_is_ble_notice_initialized";
    private static final String C_EULA_INITIALIZED = CAMERA_PREF + "_is_eula_initialized";

    public static PreferenceUtil getInstance() {
        return sINSTANCE;
    }

    public void create(Context context) {
        // Calling create again replaces both the kept context and the preferences handle.
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(CAMERA_PREF, Context.MODE_PRIVATE);
    }

    public void setInitialSetupComplete(boolean flag) {
        mSharedPreferences.edit().putBoolean(C_CONNECTION_SETUP_INITIALIZED, flag).apply();
    }

    public boolean isInitialSetupComplete() {
        // Each setup flag reads false until its setter has stored true.
        return mSharedPreferences.getBoolean(C_CONNECTION_SETUP_INITIALIZED, false);
    }

    public void setWelcomeSetupComplete(boolean flag) {
        mSharedPreferences.edit().putBoolean(C_WELCOME_INITIALIZED, flag).apply();
    }

    public boolean isWelcomeSetupComplete() {
        return mSharedPreferences.getBoolean(C_WELCOME_INITIALIZED, false);
    }

    public void setBleNoticeSetupComplete(boolean flag) {
        mSharedPreferences.edit().putBoolean(C_BLE_NOTICE_INITIALIZED, flag).apply();
    }

    public boolean isBleNoticeSetupComplete() {
        return mSharedPreferences.getBoolean(C_BLE_NOTICE_INITIALIZED, false);
    }

    public void setEulaSetupComplete(boolean flag) {
        mSharedPreferences.edit().putBoolean(C_EULA_INITIALIZED, flag).apply();
    }

    public boolean isEulaSetupComplete() {
        return mSharedPreferences.getBoolean(C_EULA_INITIALIZED, false);
    }

    public void setNaviColor(int color) {
        mSharedPreferences.edit().putInt(C_NAVIGATION_COLOR, color).apply();
    }

    public int getNaviColor() {
        // Returns -1 when no color was ever stored, which Utils.getNaviColor passes on as its
        // fallback.
        return mSharedPreferences.getInt(C_NAVIGATION_COLOR, -1);
    }

    public CameraAdvData getCameraAdvData() {
        Gson gson = new Gson();
        // A missing key gives null, which this method returns as is.
        String json = mSharedPreferences.getString(C_CONNECTED_ADV, null);
        CameraAdvData advData = null;

        if (json != null) {
            advData = gson.fromJson(json, CameraAdvData.class);
        }

        return advData;
    }

    public void setCameraAdvData(CameraAdvData adv) {
        Gson gson = new Gson();
        // Gson writes a null record as the string "null", which getCameraAdvData later reads back
        // as null.
        String json = gson.toJson(adv);
        mSharedPreferences.edit().putString(C_CONNECTED_ADV, json).apply();
    }

    private void addCameraAdvDataHistory(String adv) {
        // The stored set must not be modified in place, so work on a copy
        Set<String> history = new HashSet<>(mSharedPreferences.getStringSet(C_CONNECTED_ADV_HISTORY, new HashSet<String>()));
        // Kept as a set of JSON strings, so an identical record is stored once and insertion order
        // is lost.
        history.add(adv);
        mSharedPreferences.edit().putStringSet(C_CONNECTED_ADV_HISTORY, history).apply();
    }

    public ArrayList<CameraAdvData> getCameraAdvDataHistory() {
        // A missing key yields an empty list, never null.
        Set<String> history = mSharedPreferences.getStringSet(C_CONNECTED_ADV_HISTORY, null);
        ArrayList<CameraAdvData> apHistory = new ArrayList<>();
        Gson gson = new Gson();

        if (history == null) {
            return apHistory;
        }

        // Entries come back in the set's iteration order, not the order they were added.
        for (String ap : history) {
            apHistory.add(gson.fromJson(ap, CameraAdvData.class));
        }

        return apHistory;
    }

}
