/*
 * Helpers for the player: finding optional companion editing apps, formatting durations, and
 * checking call state, GL ES support, the operator and runtime permissions. Package presence and
 * the operator result are cached in static ints (0 unknown, 1 yes, -1 no), so each is probed once
 * per process. A companion app's enabled flag is re-read from PackageManager on every call. The
 * component getters return a ComponentName only when the app is both present and enabled.
 */
package com.lge.vrplayer.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

public class VideoUtil {
    public static final String TAG = "VideoUtil3D";
    public static final String ACTION_CAM_HTML = "Action CAM<sup><small>LTE</small></sup>";
    private static final String PROP_TARGET_OPERATOR = "ro.build.target_operator";
    private static final int MIN_NOUGAT_SDK = 24;
    private static int videoStudioState = 0; // 0:undefined, 1:enabled, -1:disabled
    private static int videoToolState = 0; // 0:undefined, 1:enabled, -1:disabled
    private static int operatorState = 0; // 0:undefined, 1:valid, -1:invalid

    /**
     * Storage permissions are checked for every URI. The SMS read permission is added only for
     * URIs whose text contains "mms".
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] SMS_PERMISSIONS = {
            Manifest.permission.READ_SMS
    };

    public static ComponentName getVideoStudioComponent(Context context) {
        if (videoStudioState == 0) {
            // Called only to fill videoStudioState. Its boolean result, which also requires API
            // level 24, is discarded, so this getter does not depend on the SDK level.
            isVideoStudioEnabled(context);
        }

        if (videoStudioState == 1) {
            // Check if vestudio app status is enabled in PackageManager.
            boolean appEnabled = false;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.lge.videostudio",
                        PackageManager.GET_META_DATA);
                // A NameNotFoundException leaves appEnabled false, so the method returns null.
                appEnabled = info.enabled;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Do not launch vestudio if application state is disabled.
            if (appEnabled) {
                ComponentName cn = new ComponentName("com.lge.videostudio",
                        "com.lge.videostudio.VEMainActivity");

                return cn;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same flow as getVideoStudioComponent, for the other companion app and its trim activity,
     * with its own cached state.
     */
    public static ComponentName getVideoToolComponent(Context context) {
        if (videoToolState == 0) {
            isVideoToolEnabled(context);
        }

        if (videoToolState == 1) {
            // Check if vidclip app status is enabled in PackageManager.
            boolean appEnabled = false;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.lge.videotool",
                        PackageManager.GET_META_DATA);
                appEnabled = info.enabled;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Do not launch vidclip if application state is disabled.
            if (appEnabled) {
                ComponentName cn = new ComponentName("com.lge.videotool",
                        "com.lge.videotool.TrimActivity");

                return cn;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Takes milliseconds as a decimal string and truncates to whole seconds. Example: "3725000"
     * gives 3725 s, hour 1, leaving 125 s, then minute 2 and second 5, so "1:02:05". "65000" gives
     * "01:05". Null returns null, and non-numeric text throws NumberFormatException.
     */
    public static String formatTime(String duration) {
        String formattedDuration = null;

        if (duration != null) {
            int value = (Integer.parseInt(duration) / 1000);

            int hour = value / (60 * 60);
            // Hours are not capped, so "90000000" prints as "25:00:00".
            if (hour > 0) {
                value = value % (60 * 60);
            }

            int minute = value / 60;
            if (minute > 0) {
                value = value % 60;
            }

            int second = value;

            // Under an hour, minutes are padded to two digits. From an hour up, the hour itself is
            // not padded.
            if (hour > 0) {
                formattedDuration = String.format("%d:%02d:%02d", hour, minute, second);
            } else {
                formattedDuration = String.format("%02d:%02d", minute, second);
            }
        }

        return formattedDuration;
    }

    /**
     * Returns true only when the app is installed, its enabled flag is set and the device runs API
     * level 24 or higher.
     */
    public static boolean isVideoStudioEnabled(Context context) {
        boolean enabled = false;
        int curVersionCode = Build.VERSION.SDK_INT;

        if (videoStudioState == 0) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        "com.lge.videostudio", 0);

                if (packageInfo != null) {
                    videoStudioState = 1;
                } else {
                    videoStudioState = -1;
                    Logger.error(TAG, "videostudio not found");
                }
            } catch (PackageManager.NameNotFoundException e) {
                videoStudioState = -1;
                Logger.error(TAG, "videostudio not found");
            }
        }

        // If the app was seen earlier but is gone now, this lookup throws and the result is false,
        // while the cached state stays 1.
        try {
            boolean isEnabled = false;
            if (videoStudioState == 1) {
                isEnabled = context.getPackageManager()
                        .getApplicationInfo("com.lge.videostudio", 128).enabled;
            }
            Logger.debug(TAG, "current version code = " + curVersionCode);
            if (isEnabled && curVersionCode >= MIN_NOUGAT_SDK) {
                enabled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "videostudio not enabled or not found");
            enabled = false;
        }
        return enabled;
    }

    /**
     * Mirrors isVideoStudioEnabled for the other companion app, using its own cached presence
     * state.
     */
    public static boolean isVideoToolEnabled(Context context) {
        boolean enabled = false;
        int curVersionCode = Build.VERSION.SDK_INT;

        if (videoToolState == 0) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        "com.lge.videotool", 0);

                if (packageInfo != null) {
                    videoToolState = 1;
                } else {
                    videoToolState = -1;
                    Logger.error(TAG, "vidclip not found");
                }
            } catch (PackageManager.NameNotFoundException e) {
                videoToolState = -1;
                Logger.error(TAG, "vidclip not found");
            }
        }

        try {
            boolean isEnabled = false;
            if (videoToolState == 1) {
                isEnabled = context.getPackageManager()
                        .getApplicationInfo("com.lge.videotool", 128).enabled;
            }
            Logger.debug(TAG, "current version code = " + curVersionCode);
            if (isEnabled && curVersionCode >= MIN_NOUGAT_SDK) {
                enabled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "vidclip not enabled or not found");
            enabled = false;
        }
        return enabled;
    }

    public static boolean isInCall(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int telState = tm.getCallState();
        boolean retVal = false;
        // Only CALL_STATE_OFFHOOK counts as being in a call. A ringing or idle phone returns
        // false.
        if (TelephonyManager.CALL_STATE_OFFHOOK == telState) {
            retVal = true;
        }
        Logger.info(TAG, "mTelephonyMgr by VT call status : " + telState);
        return retVal;
    }

    public static boolean isVrCapableDevice(Context context) {
        final ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        final ConfigurationInfo ci = am.getDeviceConfigurationInfo();

        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means GL ES 2.0.
        // Devices below that pass only on API level 15 or higher and when the fingerprint or model
        // matches a common emulator marker.
        if (ci.reqGlEsVersion >= 0x20000) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSupportedOperator() {
        // Probed once, and the result is true when the operator property equals any listed value,
        // ignoring case. The property is read again for each comparison on that first call.
        if (operatorState == 0) {
            boolean attOperatorCheck = SystemProperties.get(PROP_TARGET_OPERATOR)
                    .equalsIgnoreCase("ATT");
            boolean mpcsOperatorCheck = SystemProperties.get(PROP_TARGET_OPERATOR)
                    .equalsIgnoreCase("MPCS");
            boolean cmccOperatorCheck = SystemProperties.get(PROP_TARGET_OPERATOR)
                    .equalsIgnoreCase("CMCC")
                    || SystemProperties.get(PROP_TARGET_OPERATOR).equalsIgnoreCase("CMO");
            boolean aioOperatorCheck = SystemProperties.get(PROP_TARGET_OPERATOR)
                    .equalsIgnoreCase("AIO");

            if (attOperatorCheck || mpcsOperatorCheck || cmccOperatorCheck || aioOperatorCheck) {
                operatorState = 1;
            } else {
                operatorState = -1;
            }
        }

        return operatorState == 1;
    }

    public static boolean hasMissingPermissions(Activity activity, Uri uri) {
        boolean hasMissingPermission = false;
        String[] permissions = VideoUtil.STORAGE_PERMISSIONS;

        // The match is a plain substring test on the whole URI string. Example: two storage
        // permissions and one SMS permission give a merged array of length 3, with storage first.
        if (uri != null && uri.toString().contains("mms")) {
            String[] permission = new String[(VideoUtil.STORAGE_PERMISSIONS.length + VideoUtil.SMS_PERMISSIONS.length)];

            int extraIndex = 0;
            for (int state = 0; state < VideoUtil.STORAGE_PERMISSIONS.length; state++, extraIndex++) {
                permission[extraIndex] = VideoUtil.STORAGE_PERMISSIONS[state];
            }

            for (int state = 0; state < VideoUtil.SMS_PERMISSIONS.length; state++, extraIndex++) {
                permission[extraIndex] = VideoUtil.SMS_PERMISSIONS[state];
            }
            permissions = permission;
        }

        // Below API level 23 permissions are granted at install time, so nothing is reported
        // missing. The loop stops at the first permission that is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    hasMissingPermission = true;
                    break;
                }
            }
        } else {
            hasMissingPermission = false;
        }

        return hasMissingPermission;
    }
}
