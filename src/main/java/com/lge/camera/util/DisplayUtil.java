/*
 * Decides whether the viewfinder window still needs full screen, applies it, and reports the
 * navigation bar height. needsFullscreen is the check made before applyFullscreen: it is true only
 * for a non-null activity outside multi-window whose window lacks FLAG_FULLSCREEN.
 */
package com.lge.camera.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Full-screen handling of the viewfinder window.
 */
public class DisplayUtil {
    public static boolean needsFullscreen(Activity activity) {
        return activity != null && !isInMultiWindow(activity) && !isFullscreenApplied(activity);
    }

    public static void applyFullscreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hides the status and navigation bars; immersive sticky lets a swipe show them briefly
        // without clearing these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static boolean isFullscreenApplied(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return false;
        }
        // Reads only the window flag, not the system UI visibility set in applyFullscreen.
        return (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isInMultiWindow(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Looks the platform dimension up by name; the result is 0 when that resource does not
        // exist.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
