/*
 * Reads and writes single values in named SharedPreferences files, opened in private mode through
 * the shared AppContext context. Every getter returns a default (0, 0L, false or null) when the
 * context is unset or the key is absent. Every setter silently does nothing when the context or
 * the file name is null. Setters use commit, which writes to disk synchronously on the calling
 * thread, and its result is ignored.
 */
package com.lge.adsuclient.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * data에 대한 저장/확인 관련 class이다.
 *
 */
public class PrefsHelper {

    /**
     * Each method keeps its own local reference instead, so this field carries no meaning.
     */
    private static SharedPreferences prefs = null;
    private final static String logTag = PrefsHelper.class.getSimpleName();


    /**
     * Per the SharedPreferences contract, a key stored with another type makes getInt throw
     * ClassCastException instead of returning the default; the same holds for the other getters.
     */
    public static int getInt(String strpreference, String strKeyContent) {
        int iValue = 0;
        if (AppContext.getContext() != null) {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences(strpreference, Activity.MODE_PRIVATE);
            if (prefs != null) {
                iValue = prefs.getInt(strKeyContent, 0);
            }
        }
        return iValue;
    }

    /**
     * Each write builds its own Editor and commits at once, so consecutive puts are separate disk
     * writes.
     */
    public static void putInt(String strpreference, String strKeyContent, int iValue) {
        if (AppContext.getContext() != null) {
            if (strpreference != null) {
                SharedPreferences prefs = AppContext.getContext().getSharedPreferences(strpreference, Activity.MODE_PRIVATE);
                if (prefs != null) {
                    Editor edit = prefs.edit();
                    edit.putInt(strKeyContent, iValue);
                    edit.commit();
                }
            }
        }
    }

    /**
     * Read the value back with getLong, since getInt on the same key would throw.
     */
    public static void putLong(String strpreference, String strKeyContent, long dwValue) {
        if (AppContext.getContext() != null) {
            if (strpreference != null) {
                SharedPreferences prefs = AppContext.getContext().getSharedPreferences(strpreference, Activity.MODE_PRIVATE);

                if (prefs != null) {
                    Editor edit = prefs.edit();
                    edit.putLong(strKeyContent, dwValue);
                    edit.commit();
                }
            }
        }
    }

    /**
     * A null strValue removes the key, as SharedPreferences defines for putString; saveFotaDirPath
     * passes null this way.
     */
    public static void putString(String strpreference, String strKeyContent, String strValue) {
        if (AppContext.getContext() != null) {
            if (strpreference != null) {
                SharedPreferences prefs = AppContext.getContext().getSharedPreferences(strpreference, Activity.MODE_PRIVATE);

                if (prefs != null) {
                    Editor edit = prefs.edit();
                    edit.putString(strKeyContent, strValue);
                    edit.commit();
                }
            }
        }
    }

    public static void putBoolean(String strpreference, String strKeyContent, boolean bValue) {
        if (AppContext.getContext() != null) {
            if (strpreference != null) {
                SharedPreferences prefs = AppContext.getContext().getSharedPreferences(strpreference, Activity.MODE_PRIVATE);
                if (prefs != null ) {
                    Editor edit = prefs.edit();
                    edit.putBoolean(strKeyContent, bValue);
                    edit.commit();
                }
            }
        }
    }

    /**
     * Unlike the other getters, this one logs when the context is unset before returning 0.
     */
    public static long getLong(String strpreference, String strKeyContent) {
        long retVal = 0; // default return value
        if(AppContext.getContext() == null){
            Logger.log(logTag, Logger.LOG_ERROR, "DmUtilConstants.getContext() is null ");
        }
        else {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences(strpreference, Activity.MODE_PRIVATE);
            if(prefs != null ){
               retVal = prefs.getLong(strKeyContent, 0);
            }
        }
        return retVal;
    }

    public static boolean getBoolean(String strpreference, String strKeyContent) {
       boolean bValue = false;
       if( AppContext.getContext() != null ){
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences(strpreference, Activity.MODE_PRIVATE);
            if(prefs != null){
                bValue = prefs.getBoolean(strKeyContent, false);
            }
        }
        return bValue ;
    }

    /**
     * Returns null both for a missing key and for an unset context, so callers cannot tell the two
     * apart.
     */
    public static String getString(String strpreference, String strKeyContent) {
        String strValue = null;
        if( AppContext.getContext() != null ){
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences(strpreference, Activity.MODE_PRIVATE);
            if(prefs != null){
                strValue = prefs.getString(strKeyContent, null);
            }
        }
        return strValue;
    }
}
