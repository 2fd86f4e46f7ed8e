/*
 * Loads a drawable by resource id and returns null when the context is null. Up to API level
 * Lollipop it uses Context.getDrawable; above that it uses the unthemed Resources.getDrawable, and
 * it returns null when the resources are null.
 */
package com.lge.camera.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class OSFunctionUtil {


    public static Drawable getDrawable(Context context, int id) {

        Drawable drawable = null;
        if (context == null) return drawable;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(id);
        } else {
            Resources resources = context.getResources();

            if (resources != null) {
                drawable = resources.getDrawable(id);
            }
        }
        return drawable;
    }
}
