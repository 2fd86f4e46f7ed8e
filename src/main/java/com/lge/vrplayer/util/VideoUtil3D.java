/*
 * Collects static helpers for the device and playback. They check for OpenGL ES 2.0 support,
 * detect a video-call state from the telephony call state and format millisecond durations as
 * clock strings. They also report whether the build's operator property enables previous/next
 * support, and check runtime storage permissions, adding SMS reading when the content URI looks
 * like MMS. The operator result is computed once and cached in a static three-way field; the other
 * methods keep no state.
 */
package com.lge.vrplayer.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

public class VideoUtil3D {
    public static final String TAG = "VideoUtil3D";

    public static boolean detectGLES20(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version into the upper 16 bits, so 0x20000 means ES 2.0.
        boolean supportsEs2 = info.reqGlEsVersion >= 0x20000;
        // Treat emulator builds as supporting ES2 even if they don't report it.
        if (!supportsEs2 && Build.VERSION.SDK_INT >= 15) {
            supportsEs2 = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86");
        }
        return supportsEs2;

    }

    public static boolean isVTCallStatus(Context context) {
        boolean returnValue = false;
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int vtCallState = mTelephonyMgr.getCallState();

        // The standard call states are 0 to 2, so only a returned value of 100 or more counts as a
        // video call.
        if (vtCallState >= 100) {
            returnValue = true;
        }
        VLog.i(TAG, "mTelephonyMgr by VT call status : " + vtCallState);
        return returnValue;
    }

    /**
     * Takes milliseconds as a decimal string and truncates them to whole seconds. For example,
     * "3725000" gives 3725 s, which is 1 h, 2 min and 5 s, so the result is "1:02:05"; "65000"
     * gives "01:05". A null input returns null, and a non-numeric or out-of-int-range string
     * throws NumberFormatException.
     */
    public static String getDurFormat(String millis) {
        String result = null;
        if (millis != null) {
            int secondTotal = Integer.parseInt(millis);
            secondTotal /= 1000;
            int hour = secondTotal / 3600;
            if (hour > 0) {
                secondTotal = secondTotal % 3600;
            }
            int minutes = secondTotal / 60;
            if (minutes > 0) {
                secondTotal = secondTotal % 60;
            }
            int seconds = secondTotal;
            if (hour > 0) {
                result = String.format("%d:%02d:%02d", hour, minutes, seconds);
            } else {
                result = String.format("%02d:%02d", minutes, seconds);
            }

        }
        return result;
    }

    public static final String[] UI_REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] UI_REQUIRED_PERMISSIONS_ONDEMAND = new String[]{
            Manifest.permission.READ_SMS
    };

    private static final String SYSTEM_PROPERTY_OPERATOR = "ro.build.target_operator";

    /**
     * This field caches a three-way result: 0 means not yet computed, 1 means supported and -1
     * means not supported. The property is read only on the first call.
     */
    private static int sIS_NEXTPREV_SUPPORT = 0;

    public static boolean getIsPrevNextSupportOperator() {
        if (sIS_NEXTPREV_SUPPORT == 0) {
            boolean isATTOperator = SystemProperties.get(SYSTEM_PROPERTY_OPERATOR)
                    .equalsIgnoreCase("ATT");
            boolean isMPCSOperator = SystemProperties.get(SYSTEM_PROPERTY_OPERATOR)
                    .equalsIgnoreCase("MPCS");
            boolean isCMCCOperator = SystemProperties.get(SYSTEM_PROPERTY_OPERATOR)
                    .equalsIgnoreCase("CMCC") || SystemProperties.get(SYSTEM_PROPERTY_OPERATOR).equalsIgnoreCase("CMO");
            boolean isAIOOperator = SystemProperties.get(SYSTEM_PROPERTY_OPERATOR).equalsIgnoreCase("AIO");

            if(isATTOperator || isMPCSOperator || isCMCCOperator || isAIOOperator) {
                sIS_NEXTPREV_SUPPORT = 1;
            } else {
                sIS_NEXTPREV_SUPPORT = -1;
            }
        }
        return sIS_NEXTPREV_SUPPORT == 1;
    }

    public static boolean isBlockPermission(Activity activity, Uri uri) {
        String[] permissionArray = UI_REQUIRED_PERMISSIONS;
        if (uri != null && uri.toString().contains("mms")) {
            // Builds the storage permissions followed by READ_SMS; after the first loop i equals
            // the storage count, so j - i indexes the on-demand array from 0.
            int arrayLength = UI_REQUIRED_PERMISSIONS.length + UI_REQUIRED_PERMISSIONS_ONDEMAND.length;
            permissionArray = new String[arrayLength];

            int i = 0;
            for (i = 0; i < UI_REQUIRED_PERMISSIONS.length; i++) {
                permissionArray[i] = UI_REQUIRED_PERMISSIONS[i];
            }
            for (int j = i; j < arrayLength; j++) {
                permissionArray[j] = UI_REQUIRED_PERMISSIONS_ONDEMAND[j-i];
            }
        }
        // Before API 23, permissions are granted at install time, so the method returns false
        // without checking.
        if (Build.VERSION.SDK_INT >= 23) {
            for(String permission : permissionArray) {
                // Returns true at the first permission that is not yet granted.
                if(activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
