package com.lge.camera.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lge.gallery.util.NetworkUtils2;

/**
 * The newer viewfinder's name for CheckStatusManager: the exit when the session with the camera
 * ended (its toast, then the activity finishes), the camera's Wi-Fi check, and the
 * once-per-connection notices of removed or full storage.
 */
public class SessionToastUtil {
    public static void show(Activity activity, Handler handler, boolean available) {
        CheckStatusManager.checkOutCameraBySessionOut(activity, handler, available);
    }

    public static boolean isWifiConnected(Activity activity) {
        return CheckStatusManager.checkWifiConnected(activity);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils2.isNetworkConnected(context);
    }

    public static boolean isStorageRemovedNotified() {
        return CheckStatusManager.isEnterCheckCompleteNoStorage();
    }

    public static void setStorageRemovedNotified(boolean notified) {
        CheckStatusManager.setEnterCheckCompleteNoStorage(notified);
    }

    public static boolean isStorageFullNotified() {
        return CheckStatusManager.isEnterCheckCompleteStorageFull();
    }

    public static void setStorageFullNotified(boolean notified) {
        CheckStatusManager.setEnterCheckCompleteStorageFull(notified);
    }
}
