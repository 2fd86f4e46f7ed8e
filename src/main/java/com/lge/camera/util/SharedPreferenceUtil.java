/*
 * Static helpers that read and write int settings in two private SharedPreferences files:
 * "Main_CameraAppConfig" and "Secondary_CameraAppConfig", one per camera. Each setter opens the
 * file, puts one key and calls apply(), which changes the in-memory values at once and writes to
 * disk in the background, so a getter called right after sees the new value. Many methods guard
 * against a null Context: the getters then return -1 and the setters do nothing. The camera id,
 * recording preview mode and Wi-Fi RSSI methods have no such guard and use the Context directly.
 */
package com.lge.camera.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lge.camera.constants.FunctionProperties;

public class SharedPreferenceUtil extends SharedPreferenceUtilBase {
    private static final int ERROR_VALUE = -1;

    /**
     * An unset id reads as -1. In PPlus emulate mode the stored id is collapsed to two values: a
     * stored 2 becomes 0, and anything else becomes 1. For example, a stored 0 or an unset -1 both
     * return 1.
     */
    public static int getCameraId(Context c) {
        int ret = c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("cameraId", -1);
        if (FunctionProperties.isPPlusEmulateMode()) {
            if (ret == 2) {
                ret = 0;
            } else {
                ret = 1;
            }
        }
        return ret;
    }

    public static void setCameraId(Context c, int cameraId) {
        SharedPreferences pref = c.getSharedPreferences("Main_CameraAppConfig", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("cameraId", cameraId);
        editor.apply();
        CamLog.i("OscCameraApp", "setCameraId = " + cameraId);
    }

    /**
     * The caller supplies the default that is returned when "entermode" was never stored.
     */
    public static int getLastCameraMode(Context c, int mode) {
        return c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("entermode", mode);
    }

    public static void saveVideoSizeIndexAtPrimaryNormalMode(Context c, int sizeIndex) {
        if (c != null) {
            SharedPreferences pref = c.getSharedPreferences("Main_CameraAppConfig", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("video_size_at_normal", sizeIndex);
            editor.apply();
        }
    }

    /**
     * The default is 0 when the key is unset. A null Context returns -1, which lets callers tell
     * "no Context" apart from a real index.
     */
    public static int getVideoSizeIndexAtPrimaryNormalMode(Context c) {
        if (c != null) {
            return c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("video_size_at_normal", 0);
        }
        return -1;
    }

    /**
     * Uses the same "video_size_at_normal" key as the primary pair, but in the secondary file, so
     * the two cameras keep separate indexes.
     */
    public static void saveVideoSizeIndexAtSecondaryNormalMode(Context c, int sizeIndex) {
        if (c != null) {
            SharedPreferences pref = c.getSharedPreferences("Secondary_CameraAppConfig", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("video_size_at_normal", sizeIndex);
            editor.apply();
        }
    }

    public static int getVideoSizeIndexAtSecondaryNormalMode(Context c) {
        if (c != null) {
            return c.getSharedPreferences("Secondary_CameraAppConfig", 0).getInt("video_size_at_normal", 0);
        }
        return -1;
    }

    public static int getShutterKeyIndex(Context c) {
        if (c != null) {
            return c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("shutter_key_index", 0);
        }
        return -1;
    }

    public static void saveShutterKeyIndex(Context c, int keyIndex) {
        if (c != null) {
            SharedPreferences pref = c.getSharedPreferences("Main_CameraAppConfig", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("shutter_key_index", keyIndex);
            editor.apply();
        }
    }

    public static int getInitialTagLocation(Context c) {
        if (c != null) {
            return c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("initial_tag_location", 0);
        }
        return -1;
    }

    /**
     * The result is true for a null Context or a stored 1. An unset key defaults to 0 and gives
     * false.
     */
    public static boolean isShownTagLocation(Context c) {
        if (c == null || c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("shown_tag_location", 0) == 1) {
            return true;
        }
        return false;
    }

    public static int getInitialLocationService(Context c) {
        if (c != null) {
            return c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("initial_location_service", 0);
        }
        return -1;
    }

    /**
     * The check is inverted from the one above. The default is 1, so an unset key gives false, and
     * only a stored 0 or a null Context gives true.
     */
    public static boolean isNeedLocationSettingCall(Context c) {
        if (c == null || c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("need_to_set_loacation_setting", 1) == 0) {
            return true;
        }
        return false;
    }

    public static void setRecordingPreviewMode(Context c, int recordingMode) {
        SharedPreferences pref = c.getSharedPreferences("Main_CameraAppConfig", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("recordingPreviewMode", recordingMode);
        editor.apply();
        CamLog.i("OscCameraApp", "setRecordingPreviewMode = " + recordingMode);
    }

    public static int getRecordingPreviewMode(Context c) {
        return c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("recordingPreviewMode", 0);
    }

    /**
     * When unset, the start value defaults to 70 and the end value (read below) defaults to 65, so
     * by default start is 5 above end.
     */
    public static int getWifiRssiLowStart(Context c) {
        int rssiLowStart;
        rssiLowStart = c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("wifiRssiLowStart", 70);
        return rssiLowStart;
    }

    public static void setWifiRssiLowStart(Context c, int rssiLowStart) {
        SharedPreferences pref = c.getSharedPreferences("Main_CameraAppConfig", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("wifiRssiLowStart", rssiLowStart);
        editor.apply();
    }

    public static int getWifiRssiLowEnd(Context c) {
        int rssiLowEnd;
        rssiLowEnd = c.getSharedPreferences("Main_CameraAppConfig", 0).getInt("wifiRssiLowEnd", 65);
        return rssiLowEnd;
    }

    public static void setWifiRssiLowEnd(Context c, int rssiLowEnd) {
        SharedPreferences pref = c.getSharedPreferences("Main_CameraAppConfig", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("wifiRssiLowEnd", rssiLowEnd);
        editor.apply();
    }
}
