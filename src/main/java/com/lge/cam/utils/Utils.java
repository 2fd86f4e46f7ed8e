/*
 * Small platform helpers: a navigation bar color taken from a system property with a stored
 * fallback, a reflective read of android.os.SystemProperties, and the API-level check that
 * PermissionUtil uses before asking for runtime permissions.
 */
package com.lge.cam.utils;

import android.content.Context;
import android.os.Build;

import com.lge.cam.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Utils {
    public static int getNaviColor(Context context) {
        String value = getSystemProperties("sys.navibar.color", "");
        int color = 0;

        // Only these two exact strings map to resource colors; anything else, including the empty
        // default, uses the stored color, which is -1 if never saved.
        if (value.equals("#fff5f5f5")) {
            color = context.getResources().getColor(R.color.color_navi_white);
        } else if (value.equals("#ff000000")) {
            color = context.getResources().getColor(R.color.black_01_color);
        } else {
            color = PreferenceUtil.getInstance().getNaviColor();
        }

        return color;
    }

    private static String getSystemProperties(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection; any
            // failure below leaves the default value in place.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is null.
            value = (String)(get.invoke(null, key, defaultValue));
        } catch (ClassNotFoundException e) {
        } catch (LinkageError e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (IllegalArgumentException e) {
        } catch (InvocationTargetException e) {
        } catch (ClassCastException e) {
        }
        return value;
    }

    public static boolean isOverM() {
        // Version code M is API level 23, the first with runtime permissions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
