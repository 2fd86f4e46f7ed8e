/*
 * Encodes URI strings as Base64 and keeps a device name in private shared preferences.
 */
package com.lge.gallery.rc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class OscUtils {
    private static final String OSC_PREFERENCE = "osc_preference";
    private static final String OSC_DEVICE_NAME_KEY = "osc_device_name";
    private static final String OSC_DEVICE_NAME_DEFAULT = "-";

    /**
     * NO_WRAP keeps line breaks out of the output. Each / is swapped for ?, which Base64 never
     * emits, so decodeUri can swap it back: ??? encodes to Pz8? and decodes back to ???.
     */
    public static String encodeUri(final String uri) {
        return Base64.encodeToString(uri.getBytes(), Base64.NO_WRAP).replace('/', '?');
    }

    public static String decodeUri(final String uri) {
        String decodedUri = uri.replace('?', '/');
        return new String(Base64.decode(decodedUri, Base64.NO_WRAP));
    }

    public static String getDeviceId() {
        return "c1";
    }

    public static String getDeviceName(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(OSC_PREFERENCE,
                Context.MODE_PRIVATE);
        // Returns - when no name has been saved yet.
        return preferences.getString(OSC_DEVICE_NAME_KEY, OSC_DEVICE_NAME_DEFAULT);
    }

    public static void saveDeviceName(final Context context, final String deviceName) {
        SharedPreferences preferences = context.getSharedPreferences(OSC_PREFERENCE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(OSC_DEVICE_NAME_KEY, deviceName);
        // commit writes to storage before returning.
        editor.commit();
    }
}
