package com.lge.camera.constants;

import com.lge.c1manager.camera.R;

/**
 * This class has an information which xml are enable or disable.
 */

final public class PreferenceProperties {

	private static final int[] FULL_PREFERENCES = {
        R.xml.full_preferences,
    };
	
	private static final int[] HALF_PREFERENCES = {
        R.xml.half_preferences,
    };
	
	/**
	 * Each array holds exactly one resource id, and index 0 returns it.
	 */
	public static int getFullPreference() {
        return FULL_PREFERENCES[0];
    }
	
	public static int getHalfPreference() {
        return HALF_PREFERENCES[0];
    }
}
