package com.lge.camera.util;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * Process-wide state of the viewfinder that modules and views read: the self-timer running
 * (get/set, isTimerActive name it) and the clean view, the controls hidden (setFlag, isActive,
 * isSet name it where the older modules ask for the clean view state).
 */
public class CameraStateFlag {
    private static boolean sTimerActive = false;
    private static boolean sCleanView = false;

    public static boolean get() {
        return sTimerActive;
    }

    public static void set(boolean active) {
        sTimerActive = active;
    }

    public static void setFlag(boolean active) {
        sCleanView = active;
    }

    public static boolean isSet() {
        return sCleanView;
    }

    public static boolean isActive() {
        return sCleanView;
    }

    public static boolean isTimerActive() {
        return sTimerActive;
    }

    public static void setTimerActive(boolean active) {
        sTimerActive = active;
    }

    public static boolean isCleanView() {
        return sCleanView;
    }

    public static boolean isCleanMode() {
        return sCleanView;
    }

    public static void setCleanView(boolean clean) {
        sCleanView = clean;
    }

    /**
     * Keeps the screen on while the viewfinder shows, unless keepOff; the other switches add
     * showing over the lock screen, turning the screen on and dismissing the key guard.
     */
    public static void setWindowFlags(Window window, boolean keepOff) {
        setWindowFlags(window, keepOff, false, false, false);
    }

    public static void setWindowFlags(Window window, boolean keepOff, boolean showWhenLocked,
            boolean turnScreenOn, boolean dismissKeyguard) {
        if (window == null) {
            return;
        }
        if (keepOff) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        int extra = (showWhenLocked ? WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED : 0)
                | (turnScreenOn ? WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON : 0)
                | (dismissKeyguard ? WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD : 0);
        if (extra != 0) {
            window.addFlags(extra);
        }
    }

    /**
     * Records in the system settings whether pictures go to the external storage.
     */
    public static void setExternalStorage(ContentResolver resolver, boolean external) {
        if (resolver != null) {
            Settings.System.putInt(resolver, "camera_external_storage", external ? 1 : 0);
        }
    }
}
