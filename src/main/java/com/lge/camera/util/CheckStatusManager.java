/*
 * Tracks, in static fields, why the camera screen has to close, and closes it. checkWifiConnected
 * records a Wi-Fi failure as the reason. checkOutCameraBySessionOut records a session failure and
 * then calls checkCameraOut. checkCameraOut maps the recorded reason to a message, may show it as
 * a toast, and finishes the activity either at once or 3 seconds later through the handler. A
 * reason must be recorded before checkCameraOut runs, or that call does nothing beyond resetting
 * the reason to OK.
 */
package com.lge.camera.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.res.StringIds;

public class CheckStatusManager {

    public static final int CHECK_ENTER_OK = 0;

    public static final int CHECK_ENTER_SESSION_FAIL = 1;

    public static final int CHECK_ENTER_WIFI_DISCONNECTED = 2;

    /**
     * Indexed by the CHECK_ENTER_* constants. The -1 at index 0 (OK) means there is no message,
     * and both failure kinds share one string.
     */
    private static final int[] CAMERA_OUT_STR_ID = new int[]{
            -1,
            StringIds.camera_unavailable_try_again_later,
            StringIds.camera_unavailable_try_again_later
    };

    /**
     * Written by the failing checks, read by checkCameraOut, and reset to OK at the end of that
     * method.
     */
    private static int sCheckEnterKind = CHECK_ENTER_OK;

    private static boolean sEnterCheckCompleteStorageFull = false;

    private static boolean sEnterCheckCompleteNoStorage = false;

    /**
     * Set once a message is chosen and cleared when the activity finishes, so repeated calls
     * before then return early.
     */
    private static boolean sIsShowToast = false;

    public static boolean isEnterCheckCompleteStorageFull() {
        return sEnterCheckCompleteStorageFull;
    }

    public static void setEnterCheckCompleteStorageFull(boolean enterCheckCompleteStorageFull) {
        sEnterCheckCompleteStorageFull = enterCheckCompleteStorageFull;
    }

    public static boolean isEnterCheckCompleteNoStorage() {
        return sEnterCheckCompleteNoStorage;
    }

    public static void setEnterCheckCompleteNoStorage(boolean enterCheckCompleteNoStorage) {
        sEnterCheckCompleteNoStorage = enterCheckCompleteNoStorage;
    }

    public static int getCheckEnterKind() {
        return sCheckEnterKind;
    }


    /**
     * Returns true only when Wi-Fi is enabled and either emulate mode is on or the SSID, with its
     * quotes stripped, ends with ".OSC". Each false result records WIFI_DISCONNECTED, while a true
     * result leaves the recorded reason unchanged.
     */
    public static boolean checkWifiConnected(final Activity activity) {
        CameraLog.d("OscCameraApp", "check wifi connected!");

        if (activity == null) {
            CameraLog.d("OscCameraApp", "activity is null");
            sCheckEnterKind = CHECK_ENTER_WIFI_DISCONNECTED;
            return false;
        }

        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        CameraLog.d("OscCameraApp", "Wifi state : " + wifiManager.getWifiState());
        // 3 is WifiManager.WIFI_STATE_ENABLED
        if (wifiManager.getWifiState() != 3) {
            sCheckEnterKind = CHECK_ENTER_WIFI_DISCONNECTED;
            return false;
        } else if (FunctionProperties.isPPlusEmulateMode()) {
            // Emulate mode accepts any network once Wi-Fi is enabled and skips the SSID test.
            return true;
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            if (ssid == null || ssid.isEmpty()) {
                CameraLog.d("OscCameraApp", "SSID is not include /OSC ssid: " + ssid);
                sCheckEnterKind = CHECK_ENTER_WIFI_DISCONNECTED;
                return false;
            }
            // getSSID wraps UTF-8 names in quotes, so "\"Cam.OSC\"" becomes Cam.OSC and passes the
            // suffix test.
            ssid = ssid.replace("\"", "");
            if (ssid.endsWith(".OSC")) {
                return true;
            } else {
                CameraLog.d("OscCameraApp", "SSID is not include /OSC ssid: " + ssid);
                sCheckEnterKind = CHECK_ENTER_WIFI_DISCONNECTED;
                return false;
            }
        }
    }

    public static void checkCameraOut(final Activity activity, Handler handler, boolean isToast) {
        if (activity == null) {
            return;
        }
        // These early returns skip the reset at the end, so the recorded reason survives for a
        // later call.
        if (activity.isDestroyed() || activity.isFinishing() || sIsShowToast) {
            CameraLog.i("OscCameraApp", "Activity is finished , sIsShowToast ? " + sIsShowToast);
            return;
        }
        String sMsg = null;
        // With kind OK the entry is -1, so sMsg stays null and nothing is shown or finished.
        if (sCheckEnterKind >= 0 && sCheckEnterKind < CAMERA_OUT_STR_ID.length && CAMERA_OUT_STR_ID[sCheckEnterKind] >= 0) {
            sMsg = activity.getString(CAMERA_OUT_STR_ID[sCheckEnterKind]);
        }
        if (sMsg != null) {
            sIsShowToast = true;
            // A toast goes through the handler when one is given, is shown directly otherwise, or
            // is skipped when isToast is false. The activity is finished in all three cases.
            if (isToast && handler != null) {
                final String msg = sMsg;
                final Runnable doDisplayErrorEvent = new Runnable() {
                    public void run() {
                        CheckStatusManager.sIsShowToast = true;
                        CameraLog.d("OscCameraApp", "show check out toast on runnable");
                        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                };
                handler.post(doDisplayErrorEvent);
            } else if (isToast) {
                sIsShowToast = true;
                CameraLog.d("OscCameraApp", "show check out toast");
                Toast.makeText(activity.getApplicationContext(), sMsg, Toast.LENGTH_LONG).show();
            }

            // The 3000 ms delay leaves the toast on screen before finish, and sIsShowToast stays
            // set until then so repeat calls are blocked.
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                        sIsShowToast = false;
                    }
                }, 3000);
            } else {
                activity.finish();
                sIsShowToast = false;
            }
        }
        // Clearing the reason means the next call does nothing unless a new failure is recorded
        // first.
        sCheckEnterKind = CHECK_ENTER_OK;
    }
    public static void checkOutCameraBySessionOut(Activity activity, Handler handler, boolean isToast) {
        sCheckEnterKind = CHECK_ENTER_SESSION_FAIL;
        checkCameraOut(activity, handler, isToast);
    }
}
