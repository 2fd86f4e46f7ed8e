/*
 * Answers two layout questions: whether the configuration is landscape, and whether the default
 * display is rotated 180 or 270 degrees. A null context gives false for both.
 */
package com.lge.camera.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

/**
 * The screen's orientation as the viewfinder's layouts need it.
 */
public class OrientationUtil {
    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The display is turned upside down (180 or 270 degrees). */
    public static boolean isReversed(Context context) {
        if (context == null) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the rotation counts as 0, so the result is false.
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
    }
}
