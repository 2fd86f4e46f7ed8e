/*
 * Builds the scene-mode ListPreference under "key_mode_scene", the same key the scene menu classes
 * use, through ModePrefMaker's shared builder.
 */
package com.lge.camera.settings;

import android.content.Context;

import com.lge.c1manager.camera.R;

public class SceneModePrefMaker extends ModePrefMaker {
    /**
     * Five scene values passed to the builder alongside the resource arrays; the default comes
     * from a string resource, not from this list.
     */
    private static final String[] MODE_SUPPORTED_ITEMS = {"sports", "landscape", "party", "night", "auto"};

    public static ListPreference makeModePreference(Context ctx, PreferenceGroup parent) {
        String str = ctx.getResources().getString(R.string.scene_mode_default);
        return makeModePreference(ctx, parent, "key_mode_scene", R.string.shot_mode, R.array.scene_mode_entries, R.array.scene_mode_entryValues, MODE_SUPPORTED_ITEMS, R.array.scene_mode_description, R.array.scene_mode_images, str);
    }
}
