package com.lge.adsuclient.dmclient.datastorage;

import android.content.Context;
import android.content.SharedPreferences;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

public class FotaPreferences {

    /**
     * The default shared preference file name of FOTA.
     */
    public static final String PREF_FILE_NAME = "LGEFotaPref";

    /**
     * The key of checked EULA preference.
     */
    private static final String KEY_EULA_AGREED = "EULA_Agreed";

    /**
     * The key of auto checking enabled preference.
     */
    private static final String KEY_AUTO_CHECK_ENABLED = "Auto_Check_Enabled";

    /**
     * The key of EULA Type preference.
     */
    private static final String KEY_EULA_TYPE = "EULA_Type";

    private static final String TAG = FotaPreferences.class.getSimpleName();

    private static SharedPreferences prefs = null;

    public static void setEulaType(String val) {
        putStringPref(KEY_EULA_TYPE, val);
    }

    /**
     * Set string preference for given key.
     *
     * @param key   The key of preference.
     * @param value The value of preference.
     */
    private static void putStringPref(String key, String value) {
        if (getPrefs() == null) {
            Logger.log(TAG, 2, "FOTA preference is null.");
            return;
        }

        try {
            prefs.edit().putString(key, value).commit();
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception in setStringPref()" + e.getMessage());
        }
        Logger.log(TAG, 2, "Result -> key : " + key + ", value : " + value);
    }

    /**
     * Set boolean preference for given key.
     *
     * @param key   The key of preference.
     * @param value The value of preference.
     */
    private static void putBooleanPref(String key, boolean value) {
        if (getPrefs() == null) {
            Logger.log(TAG, 2, "FOTA preference is null.");
            return;
        }

        try {
            prefs.edit().putBoolean(key, value).commit();
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception in setBooleanPref()" + e.getMessage());
        }
        Logger.log(TAG, 2, "Result -> key : " + key + ", value : " + value);
    }

    /**
     * Set the flag of agreement for EULA.
     *
     * @param bAgree if agreed, value is <code>true</code> else <code>false</code>
     */
    public static void setEulaAgreed(boolean bAgree) {
        putBooleanPref(KEY_EULA_AGREED, bAgree);
    }

    /**
     * Return if the EULA is agreed or not.
     *
     * @return flag if the EULA is agreed or not.
     */
    public static boolean isEulaAgreed() {

        return getBooleanPref(KEY_EULA_AGREED);
    }

    /**
     * Set the flag of auto checking update.
     *
     * @param bEnable value for auto checking
     */
    public static void setAutoCheckEnabled(boolean bEnable) {
        putBooleanPref(KEY_AUTO_CHECK_ENABLED, bEnable);
    }

    /**
     * Return if the auto checking is enabled.
     *
     * @return value if auto checking is enabled.
     */
    public static boolean isAutoCheckEnabled() {

        return getBooleanPref(KEY_AUTO_CHECK_ENABLED);
    }


    /**
     * Return boolean preference value for given key.
     *
     * @param key The key of preference.
     * @return The value of preference. Return false if any exception occurred.
     */
    private static boolean getBooleanPref(String key) {
        boolean value = false;
        try {
            if (getPrefs() == null) {
                Logger.log(TAG, 2, "FOTA preference is null.");
                return value;
            }
            value = prefs.getBoolean(key, false);
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception in getBooleanPref()" + e.getMessage());
        }
        Logger.log(TAG, 2, "Result -> key : " + key + ", value : " + value);
        return value;
    }

    public static String getEulaType() {
        return getStringPref(KEY_EULA_TYPE);
    }

    /**
     * Return string preference value for given key.
     *
     * @param key The key of preference.
     * @return The value of preference. Return null string if any exception occurred.
     */
    private static String getStringPref(String key) {
        String value = null;

        try {
            if (getPrefs() == null) {
                Logger.log(TAG, 2, "FOTA preference is null.");
                return value;
            }
            value = prefs.getString(key, null);
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception in getStringPref()" + e.getMessage());
        }
        Logger.log(TAG, 2, "Result -> key : " + key + ", value : " + value);
        return value;
    }

    private static SharedPreferences getPrefs() {
        Context context = AppContext.getContext();
        if (context != null && prefs == null) {
            prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        }

        return prefs;
    }
}
