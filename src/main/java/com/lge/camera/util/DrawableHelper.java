package com.lge.camera.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class DrawableHelper {
    /**
     * Returns null when context is null or has no Resources. API 21 and above load through the
     * Context; older levels load through Resources.
     */
    public static Drawable getDrawable(Context context, int id) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                Drawable drawable = context.getDrawable(id);

                return drawable;
            } else {
                Resources res = context.getResources();
                if (res != null) {
                    return res.getDrawable(id);
                }
            }
        }

        return null;
    }
}
