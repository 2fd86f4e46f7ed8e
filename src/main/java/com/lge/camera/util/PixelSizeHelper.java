/*
 * Converts a fraction of the real display size into pixels, measured against the longer side when
 * isVertical is true and the shorter side otherwise.
 */
package com.lge.camera.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PixelSizeHelper {
    public static int getPercentPixels(Context context, boolean isVertical, float percentage) {
        int width;
        int height;
        int result;
        float calcValue;
        // A zero or negative percentage returns 1, as does a missing context or Resources below.
        if (Float.compare(percentage, 0.0f) <= 0) {
            CameraLog.debug("OscCameraApp", "Percentage is out of boundary, should be bigger than 0");
            return 1;
        }
        if (context == null || context.getResources() == null) {
            return 1;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics includes areas such as the system bars, giving the full display size.
        wm.getDefaultDisplay().getRealMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Keep the shorter side in width and the longer side in height
        if (width >= height) {
            int temp = width;
            width = height;
            height = temp;
        }
        // percentage is a fraction: on a 1080x1920 display, 0.5 gives 960 vertically and 540
        // horizontally, in either orientation.
        calcValue = isVertical ? ((float) height) * percentage : ((float) width) * percentage;
        result = Math.round(calcValue);
        CameraLog.debug("OscCameraApp", "Calculated value is " + calcValue + ", but will be rounded to " + result);
        return result;
    }
}
