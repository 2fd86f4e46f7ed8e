/*
 * Static getters and setters for single ints kept in the SharedPreferences file
 * Main_CameraAppConfig, plus Secondary_CameraAppConfig for the secondary video size; both are
 * opened in private mode 0. Setters write through apply, so readers in the process see the new
 * value at once while the disk write finishes later. Eight getters return -1, or true for the two
 * boolean checks, when context is null; the other methods read context without a check and need it
 * non-null. A missing key reads back as the default passed to getInt.
 */
package com.lge.camera.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lge.camera.constants.FunctionProperties;

public class CameraPrefs extends CameraPreferences {
    private static final int INVALID_VALUE = -1;

    public static int getCameraId(Context context) {
        // A missing cameraId reads as -1.
        int cameraId = context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("cameraId", -1);
        if (FunctionProperties.isDualCameraModel()) {
            // On dual-camera models a stored 2 maps to 0, and any other value maps to 1, including
            // the missing -1; for example, a stored 0 returns 1.
            return cameraId != 2 ? 1 : 0;
        }

        // Other models get the stored id, or -1 when none was saved.
        return cameraId;
    }

    public static void setCameraStatus(Context context, int status) {
        context.getSharedPreferences("Main_CameraAppConfig", 0).edit().putInt("cameraStatus", status).apply();
    }

    public static void setCameraId(Context context, int cameraId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Main_CameraAppConfig", 0).edit();
        editor.putInt("cameraId", cameraId);
        editor.apply();
        // Logged after apply, so the log line does not wait for the disk write.
        CameraLog.info("OscCameraApp", "setCameraId = " + cameraId);
    }

    public static int getVideoSizeAtNormal(Context context) {
        if (context == null) {
            return -1;
        }

        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("video_size_at_normal", 0);
    }

    public static int getEnterMode(Context context, int mode) {
        // The caller's mode is the fallback when nothing is stored under entermode.
        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("entermode", mode);
    }

    public static int getSecondaryVideoSizeAtNormal(Context context) {
        if (context == null) {
            return -1;
        }

        // Reads the same key from the secondary file, so the main and secondary sizes are kept
        // apart.
        return context.getSharedPreferences("Secondary_CameraAppConfig", 0).getInt("video_size_at_normal", 0);
    }

    public static void setVideoSizeAtNormal(Context context, int videoSize) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("Main_CameraAppConfig", 0).edit();
            editor.putInt("video_size_at_normal", videoSize);
            editor.apply();
        }
    }

    public static int getShutterKeyIndex(Context context) {
        if (context == null) {
            return -1;
        }

        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("shutter_key_index", 0);
    }

    public static void setSecondaryVideoSizeAtNormal(Context context, int videoSize) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("Secondary_CameraAppConfig", 0).edit();
            editor.putInt("video_size_at_normal", videoSize);
            editor.apply();
        }
    }

    public static int getInitialTagLocation(Context context) {
        if (context == null) {
            return -1;
        }

        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("initial_tag_location", 0);
    }

    public static void setShutterKeyIndex(Context context, int index) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("Main_CameraAppConfig", 0).edit();
            editor.putInt("shutter_key_index", index);
            editor.apply();
        }
    }

    public static int getLgLogo(Context context) {
        if (context == null) {
            return -1;
        }

        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("lg_logo", 0);
    }

    public static void setRecordingPreviewMode(Context context, int mode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Main_CameraAppConfig", 0).edit();
        editor.putInt("recordingPreviewMode", mode);
        editor.apply();
        CameraLog.info("OscCameraApp", "setRecordingPreviewMode = " + mode);
    }

    public static void setWifiRssiLowStart(Context context, int wifi_rssi_low_start) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Main_CameraAppConfig", 0).edit();
        editor.putInt("wifiRssiLowStart", wifi_rssi_low_start);
        editor.apply();
    }

    public static boolean isTagLocationShown(Context context) {
        // Without a context the location tag is treated as already shown.
        if (context == null) {
            return true;
        }

        // Only a stored 1 counts as shown; a missing key reads 0, so the answer is false.
        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("shown_tag_location", 0) == 1;
    }

    public static int getInitialLocationService(Context context) {
        if (context == null) {
            return -1;
        }

        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("initial_location_service", 0);
    }

    public static void setWifiRssiLowEnd(Context context, int wifi_rssi_low_end) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Main_CameraAppConfig", 0).edit();
        editor.putInt("wifiRssiLowEnd", wifi_rssi_low_end);
        editor.apply();
    }

    public static void setIntervalShotTerm(Context context, int interValShottime) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Main_CameraAppConfig", 0).edit();
        editor.putInt("intervalShotTerm", interValShottime);
        editor.apply();
    }

    public static boolean isLocationSettingNotNeeded(Context context) {
        // Without a context the location setting is treated as not needed.
        if (context == null) {
            return true;
        }

        // Only a stored 0 means not needed; a missing key reads 1, so the answer is false until 0
        // is written. The key string must stay exactly as it is to read values already stored.
        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("need_to_set_loacation_setting", 1) == 0;
    }

    public static int getRecordingPreviewMode(Context context) {
        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("recordingPreviewMode", 0);
    }

    public static void setTimeLapseTimes(Context context, int timeLapseTimes) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Main_CameraAppConfig", 0).edit();
        editor.putInt("timeLapseTimes", timeLapseTimes);
        editor.apply();
    }

    public static int getWifiRssiLowStart(Context context) {
        // Defaults apply only when the key was never written: 70 here, 65 for the RSSI end, 2 for
        // the interval shot term and 5 for time-lapse times.
        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("wifiRssiLowStart", 70);
    }

    public static int getWifiRssiLowEnd(Context context) {
        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("wifiRssiLowEnd", 65);
    }

    public static int getIntervalShotTerm(Context context) {
        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("intervalShotTerm", 2);
    }

    public static int getTimeLapseTimes(Context context) {
        return context.getSharedPreferences("Main_CameraAppConfig", 0).getInt("timeLapseTimes", 5);
    }
}
