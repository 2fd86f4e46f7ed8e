package com.lge.camera.constants;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Whether the phone can show the viewfinder full screen: it needs a touch screen.
 */
public class DeviceSupportUtil {
    public static boolean isSupported(Activity activity) {
        return activity != null && !activity.isFinishing()
                && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }
}
