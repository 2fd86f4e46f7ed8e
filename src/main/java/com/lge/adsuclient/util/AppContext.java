/*
 * Holds process-wide static Context and Activity references that the other helpers read through
 * getContext, and builds strings and paths from them. setContext must run before getUpdateSummary,
 * getDmTitle, getFotaDirPath or saveFotaDirPath, because these call getContext() without a null
 * check and throw NullPointerException when it is unset. getUpdateSummary turns a
 * semicolon-separated list of hex-encoded titles into a numbered, titled block of text. The device
 * checks read the build manufacturer and, through reflection, a system property.
 */
package com.lge.adsuclient.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.lge.adsuclient.dmclient.constants.LibraryConstants;

import java.lang.reflect.Method;

/**
 *	context 유무 체크를 위한 Utility class이다.
 *
 */
public class AppContext {
    /**
     * Shared by every caller in the process and null until setContext runs; in that state the null
     * checks in IniConfig, PrefsHelper and NetworkUtil return their defaults.
     */
    static Context context = null;
    static Activity activity = null;
    /**
     * Defaults to true; in this code only setEnabled and isEnabled touch it.
     */
    static boolean enabled = true;
    final static String logTag = AppContext.class.getSimpleName();


    public static void setActivity(Activity activity) {
        AppContext.activity = activity;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    /**
     * Returns null when pUpdateItems is null. Otherwise two items yield "Title:\n1. first\n2.
     * second", where Title is the adsu_text_update_summary string.
     */
    public static String getUpdateSummary(String pUpdateItems) {
        String updateSummary = null;

        String[] updateTitleArray = splitUpdateItems(pUpdateItems);

        if (null != updateTitleArray) {
            String titleStr = getContext().getString(com.lge.adsuclient.StringRes.adsu_text_update_summary);
            StringBuilder builder = new StringBuilder();
            int idx = 1;

            for (String updateTitle : updateTitleArray) {
                builder.append(idx++).append(". ").append(updateTitle).append('\n');
            }

                updateSummary  = builder.toString();
                updateSummary = titleStr + ":\n" + updateSummary;

            Logger.log(logTag, Logger.LOG_DEBUG, "Update summary : " + updateSummary);
            // The text always ends in a newline, either after the last item or after ":" when the
            // split yields no items (input ";"), so dropping one character is always in range.
            updateSummary = updateSummary.substring(0, updateSummary.length() - 1); //Remove last newline.
        }

        return updateSummary;
    }

    public static void setEnabled(boolean enabled) {
        AppContext.enabled = enabled;
    }

    /**
     * Stores the app files directory path under PackageDlPath in the DMDeviceConfig preferences
     * file.
     */
    public static void saveFotaDirPath() {
        String strFotaDirPath = getFotaDirPath();
        Logger.log(logTag, Logger.LOG_FUNCTION, "strFotaDirPath is " + strFotaDirPath);
        if (strFotaDirPath != null) {
            PrefsHelper.putString("DMDeviceConfig", "PackageDlPath", strFotaDirPath);
        } else {
            Logger.log(logTag, Logger.LOG_FUNCTION, "strFotaDirPath is null. ");
            PrefsHelper.putString("DMDeviceConfig", "PackageDlPath", null);
        }
    }

    public static String getDmTitle() {
        return getContext().getString(LibraryConstants.deviceNameResId);
    }

    /**
     * Splits on ';' and decodes each piece. String.split drops trailing empty pieces, so "a;b;"
     * gives two items and ";" gives none.
     */
    private static String[] splitUpdateItems(String pUpdateItems) {

        String updateArr[] = null;

        if (pUpdateItems != null) {
            updateArr = pUpdateItems.split(";");

            //Convert hex string to character sequence.
            for (int i = 0; i < updateArr.length; ++i) {
                updateArr[i] = decodeHexString(updateArr[i]);
            }

        }

        return updateArr;
    }

    public static String getFotaDirPath() {
        return getContext().getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * Each "0x"-prefixed hex group becomes one char, and any text before the first "0x" is
     * dropped. Example: "0x480x69" splits into "", "48" and "69" and yields two chars with codes
     * 72 and 105. A group that is not valid hex throws NumberFormatException, which propagates out
     * of getUpdateSummary.
     */
    private static String decodeHexString(String pText) {
        String retStr = null;

        if (pText != null) {
            String tempArr[] = pText.split("0x");
            // "0x" alone splits into an empty array, so Math.max keeps the size at zero instead of
            // -1.
            char fotaStr[] = new char[Math.max(0, tempArr.length - 1)];
            for (int i = 1; i < tempArr.length; i++) {

                fotaStr[i - 1] = (char) Integer.valueOf(tempArr[i], 16).intValue();
            }

            retStr = new String(fotaStr);
        }

        return retStr;
    }

    /**
     * Reads ro.build.target_country through android.os.SystemProperties.get, loaded by reflection.
     * Any failure, including an unset context, leaves the value null and yields false, so only the
     * exact value "KR" returns true.
     */
    public static boolean isKoreaCountry()
    {
        String targetCountry = null;

        /* Reads the system property through reflection */
        try {
            Class<?> SystemProperties = getContext().getClassLoader().loadClass("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class<?>[] {String.class});
            targetCountry = (String)method.invoke(SystemProperties, "ro.build.target_country");
            Logger.log(logTag, Logger.LOG_DEBUG, "targetCountry : "+targetCountry);
        } catch(Exception e) {
            Logger.log(logTag, Logger.LOG_ERROR, "Exception. Message is "+e.getMessage());
        }

        if("KR".equals(targetCountry)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares Build.MANUFACTURER with "LGE", ignoring case.
     */
    public static boolean isLgeDevice() {
        Logger.log(logTag, Logger.LOG_DEBUG, "Manufacturer = " + Build.MANUFACTURER);
        if ("LGE".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Activity getActivity() {
        return activity;
    }
}
