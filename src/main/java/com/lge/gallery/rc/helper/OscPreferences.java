/*
 * Keeps the device name in a private preferences file and converts names to and from a Base64
 * form.
 */
package com.lge.gallery.rc.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class OscPreferences {
    private static final String PREFS_NAME = "osc_preference";
    private static final String KEY_DEVICE_NAME = "osc_device_name";

    private static final String DEFAULT_DEVICE_NAME = "-";

    public static String getVersion() {
        return "c1";
    }

    /**
     * Returns "-" when no name has been saved.
     */
    public static String getDeviceName(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_DEVICE_NAME, DEFAULT_DEVICE_NAME);
    }

    /**
     * The '/' from the Base64 alphabet is swapped for '?', which Base64 never produces, so
     * decodeName can swap it back. Example: "ab?" encodes to "YWI/" and is returned as "YWI?".
     * Bytes use the platform default charset in both directions.
     */
    public static String encodeName(String name) {
        return Base64.encodeToString(name.getBytes(), Base64.NO_WRAP).replace('/', '?');
    }

    public static void setDeviceName(Context context, String deviceName) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(KEY_DEVICE_NAME, deviceName);
        // commit writes synchronously, so the name is stored when this returns.
        editor.commit();
    }

    public static String decodeName(String encodeName) {
        return new String(Base64.decode(encodeName.replace('?', '/'), Base64.NO_WRAP));
    }
}
