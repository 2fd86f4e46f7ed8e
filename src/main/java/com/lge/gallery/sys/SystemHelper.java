/*
 * Reads the camera_raw_support system setting once and caches whether it equals 1; later calls
 * reuse the cached answer.
 */
package com.lge.gallery.sys;

import android.content.Context;
import android.provider.Settings;

public class SystemHelper {
    private static final String CAMERA_RAW_SUPPORT = "camera_raw_support";
    private static Boolean sIsRawFormatSupported = null;
    
    public static boolean isRawFormatSupported(Context context) {
        if (sIsRawFormatSupported == null) {
            // A missing setting reads as 0, which gives false.
            int value = Settings.System.getInt(context.getContentResolver(), CAMERA_RAW_SUPPORT, 0);
            sIsRawFormatSupported = (value == 1);
        }
        return sIsRawFormatSupported;
    }
}
