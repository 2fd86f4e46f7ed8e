/*
 * Exposes two int values read from MiscIds. Each is held as the only element of a single-element
 * array and returned as element 0.
 */
package com.lge.camera.constants;

import com.lge.camera.res.MiscIds;

public final class PreferenceIds {
    private static final int[] FULL_PREFERENCE_IDS = {MiscIds.full_preferences};
    private static final int[] HALF_PREFERENCE_IDS = {MiscIds.half_preferences};

    public static int getFullPreferenceId() {
        return FULL_PREFERENCE_IDS[0];
    }

    public static int getHalfPreferenceId() {
        return HALF_PREFERENCE_IDS[0];
    }
}
