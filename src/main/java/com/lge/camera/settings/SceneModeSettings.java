/*
 * Builds the scene mode list preference under "key_mode_scene" through buildPreference, passing
 * resource arrays, the fixed SCENE_MODES list and a default read from a string resource.
 */
package com.lge.camera.settings;

import android.content.Context;

import com.lge.camera.res.ArrayIds;
import com.lge.camera.res.StringIds;

public class SceneModeSettings extends ModeMenuPreferenceFactory {
    /**
     * Holds the same "intervalShot" and "_timelapse" keys that SceneModeClickListener checks
     * before it applies a pick.
     */
    private static final String[] SCENE_MODES = new String[]{"sports", "landscape", "party", "night", "auto", "intervalShot", "_timelapse"};

    public static ListPreference2 createSceneModePreference(Context context, PreferenceGroup prefGroup) {
        return buildPreference(context, prefGroup, "key_mode_scene", StringIds.shot_mode, ArrayIds.scene_mode_entries, ArrayIds.scene_mode_entryValues, SCENE_MODES, ArrayIds.scene_mode_description, ArrayIds.scene_mode_images, context.getResources().getString(StringIds.scene_mode_default));
    }
}
