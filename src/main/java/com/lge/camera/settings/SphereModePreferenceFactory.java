/*
 * Builds the sphere mode list preference through the inherited buildPreference and maps a capture
 * size and direction to one of its three mode values.
 */
package com.lge.camera.settings;

import android.content.Context;

import com.lge.camera.res.ArrayIds;
import com.lge.camera.res.StringIds;

public class SphereModePreferenceFactory extends ModeMenuPreferenceFactory {
    private static final String[] SPHERE_MODE_VALUES = new String[]{"half_front", "half_rear", "full_sphere"};

    /**
     * "full" wins over any mode; otherwise "rear" gives half_rear, and any other mode, null
     * included, gives half_front.
     */
    public static String getSphereModeValue(String captureSize, String captureMode) {
        return "full".equals(captureSize) ? "full_sphere" : "rear".equals(captureMode) ? "half_rear" : "half_front";
    }

    public static ListPreference2 createSphereModePreference(Context context, PreferenceGroup group) {
        // The default comes from a string resource, so a null context throws here before
        // buildPreference runs.
        return buildPreference(context, group, "key_mode_sphere", StringIds.sphere_mode, ArrayIds.sphere_mode_entries, ArrayIds.sphere_mode_entryValues, SPHERE_MODE_VALUES, ArrayIds.sphere_mode_description, ArrayIds.sphere_mode_images, context.getResources().getString(StringIds.sphere_mode_default));
    }
}
