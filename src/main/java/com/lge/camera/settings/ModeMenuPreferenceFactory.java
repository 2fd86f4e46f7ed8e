/*
 * Builds the ListPreference2 behind the mode menu from string and resource-id arrays, keeping only
 * the modes named in the given list, in that list's order. Each mode's entry, description id and
 * image id are copied from the resource position whose entry value matches it. Descriptions go
 * into extra info slot 4 and images into slot 5, the slots the menu controller reads.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.content.res.Resources;

import com.lge.camera.res.ArrayIds;
import com.lge.camera.res.StringIds;

import java.util.ArrayList;

public class ModeMenuPreferenceFactory {
    private static final String[] defaultModeNames = new String[]{"slow motion", "time lapse", "normal"};

    public static ListPreference2 createModePreference(Context context, PreferenceGroup screen) {
        String defaultScene = context.getResources().getString(StringIds.mode_new_default);
        return buildPreference(context, screen, "key_mode", StringIds.shot_mode, ArrayIds.mode_new_entries, ArrayIds.mode_new_entryValues, defaultModeNames, ArrayIds.mode_new_description, ArrayIds.mode_new_images, defaultScene);
    }

    /**
     * Returns null when context or screen is null, or when any loaded array or the default value
     * is null. The description and image arrays must be at least as long as entryValues.
     */
    protected static ListPreference2 buildPreference(Context context, PreferenceGroup screen, String key, int titleId, int entriesId, int entryValuesId, String[] modes, int descriptionId, int imagesId, String defaultValue) {
        if (context == null || screen == null) {
            return null;
        }
        Resources res = context.getResources();
        String title = res.getString(titleId);
        String[] entries = res.getStringArray(entriesId);
        String[] entryValues = res.getStringArray(entryValuesId);
        int[] descriptions = SettingBuilder.loadResourceIds(context, descriptionId);
        int[] images = SettingBuilder.loadResourceIds(context, imagesId);
        if (title == null || entries == null || entryValues == null || modes == null || descriptions == null || images == null || defaultValue == null) {
            return null;
        }
        ArrayList<String> subModes = toList(modes);
        modes = (String[]) subModes.toArray(new String[subModes.size()]);
        int N = modes.length;
        int NV = entryValues.length;
        int[] newDescriptions = new int[N];
        int[] newImages = new int[N];
        String[] newEntries = new String[N];
        // Example: with modes slow motion, time lapse and normal, a resource that lists normal
        // first still puts its entry at index 2. A mode with no matching entry value keeps id 0
        // and a null entry, and resource values that are not in modes are dropped.
        for (int i = 0; i < NV; i++) {
            for (int j = 0; j < N; j++) {
                if (modes[j].equals(entryValues[i])) {
                    newDescriptions[j] = descriptions[i];
                    newImages[j] = images[i];
                    newEntries[j] = entries[i];
                    break;
                }
            }
        }
        ListPreference2 preference = new ListPreference2(context, screen.getSharedPreferenceName());
        preference.setKey(key);
        preference.setTitle(title);
        preference.setIconIds((int[]) null);
        preference.setSelectedIconIds((int[]) null);
        preference.setEntries((CharSequence[]) newEntries);
        preference.setEntryValues(modes);
        preference.setExtraInfo(newDescriptions, 4);
        preference.setExtraInfo(newImages, 5);
        preference.setDefaultValue(defaultValue);
        preference.setEnabled(true);
        return preference;
    }

    private static ArrayList<String> toList(String[] modes) {
        ArrayList<String> modeList = new ArrayList();
        for (String mode : modes) {
            modeList.add(mode);
        }
        return modeList;
    }
}
