/*
 * View helpers for checking orientation and accessibility state.
 */
package com.lge.gallery.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;

import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.sys.RcConfig;

/**
 * @hide
 */
public class ViewUtils {

    public static boolean isLandscape(Activity activity) {
        // A null activity counts as not landscape.
        if (activity == null) {
            return false;
        }

        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static boolean isTouchExplorationEnabled(final GalleryHost activity) {
        // Because of short-circuit evaluation, the talk-back helper is queried only on KitKat or
        // later; activity must not be null.
        return RcConfig.Sdk.VERSION >= Build.VERSION_CODES.KITKAT
                && activity.getTalkBackHelper().isTouchExplorationEnabled();
    }
}
