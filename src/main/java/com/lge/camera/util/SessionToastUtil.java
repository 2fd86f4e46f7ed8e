package com.lge.camera.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import com.lge.camera.res.StringIds;

/**
 * The "session with the camera ended" toast and the connection checks that precede it, plus the
 * once-per-connection notices of removed or full storage.
 */
public class SessionToastUtil {
    private static boolean sStorageRemovedNotified = false;
    private static boolean sStorageFullNotified = false;

    public static void show(final Activity activity, Handler handler, boolean available) {
        if (!available || activity == null || handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, activity.getString(StringIds.camera_unavailable_try_again_later),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isStorageRemovedNotified() {
        return sStorageRemovedNotified;
    }

    public static void setStorageRemovedNotified(boolean notified) {
        sStorageRemovedNotified = notified;
    }

    public static boolean isStorageFullNotified() {
        return sStorageFullNotified;
    }

    public static void setStorageFullNotified(boolean notified) {
        sStorageFullNotified = notified;
    }
}
