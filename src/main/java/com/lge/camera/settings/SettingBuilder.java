/*
 * Builds ListPreference2 objects, either from resource ids or from plain arrays. Two overloads
 * filter a full value list down to a second list of kept values, taking the icons, alternate icons
 * and entry texts at the matching positions. The other two pass their data straight through. In
 * the id-based overloads, -1 marks an absent resource and gives null for that piece. All four
 * overloads return null when the context or the group is null.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class SettingBuilder {
    /**
     * Resource-id overload with filtering. secondEntryValues names a string array that holds the
     * values to keep, and the default is read from defValueRes.
     */
    public static ListPreference2 create(Context context, PreferenceGroup prefGroup, String key, int title, int icons, int iconsAlt, int entries, int entryValues, int secondEntryValues, int titleRes, int defValueRes, boolean persistent) {
        if (context == null || prefGroup == null) {
            return null;
        }
        Resources res = context.getResources();
        // The -1 check is made here so that an absent group gives null, not the empty array that
        // loadResourceIds returns for -1.
        int[] iconResIds = icons == -1 ? null : loadResourceIds(context, icons);
        int[] iconAltResIds = iconsAlt == -1 ? null : loadResourceIds(context, iconsAlt);
        String[] entryTexts = entries == -1 ? null : res.getStringArray(entries);
        String[] entryValueTexts = entryValues == -1 ? null : res.getStringArray(entryValues);
        String[] secondEntryValueTexts = secondEntryValues == -1 ? null : res.getStringArray(secondEntryValues);
        String defaultValue = defValueRes == -1 ? null : res.getString(defValueRes);
        // count sets the length of every filtered array. With no second list it is 0, so the icon
        // and entry arrays are empty and the entry values stay null.
        int count = secondEntryValueTexts == null ? 0 : secondEntryValueTexts.length;
        int size = entryValueTexts == null ? 0 : entryValueTexts.length;
        int[] filteredIcons = new int[count];
        int[] filteredIconsAlt = new int[count];
        String[] filteredEntries = new String[count];
        int targetIndex = 0;
        // Pick the icons and entries of the values kept in the second list, in order
        for (int i = 0; i < size; i++) {
            // The lists are walked once, so kept values must come in the same order as the full
            // list. For example, full ["a","b","c"] and kept ["a","c"]: i=0 fills slot 0, i=1 is
            // skipped, i=2 fills slot 1. A kept value that is out of order or absent blocks every
            // later match, and those slots stay 0 or null. Icon and entry arrays must be at least
            // as long as the value list.
            if (targetIndex < count && secondEntryValueTexts[targetIndex].equals(entryValueTexts[i])) {
                if (iconResIds != null) {
                    filteredIcons[targetIndex] = iconResIds[i];
                }
                if (iconAltResIds != null) {
                    filteredIconsAlt[targetIndex] = iconAltResIds[i];
                }
                if (entryTexts != null) {
                    filteredEntries[targetIndex] = entryTexts[i];
                }
                targetIndex++;
            }
        }
        ListPreference2 pref = new ListPreference2(context, prefGroup.getSharedPreferenceName());
        pref.setKey(key);
        pref.setTitle(res.getString(title));
        pref.setEntryIcons(filteredIcons);
        pref.setEntryIconsAlt(filteredIconsAlt);
        pref.setEntries((CharSequence[]) filteredEntries);
        // The kept list becomes the entry values, so they line up index for index with the
        // filtered icons and entries.
        pref.setEntryValues(secondEntryValueTexts);
        pref.setDefaultValue(defaultValue);
        pref.setPersistent(persistent);
        return pref;
    }

    /**
     * Id-based overload without filtering. Arrays are set as loaded, and descriptions come from
     * descriptionsRes, or are null when it is -1.
     */
    public static ListPreference2 create(Context context, PreferenceGroup prefGroup, String key, int title, int icons, int iconsAlt, int entries, int entryValues, int titleRes, int defValueRes, boolean persistent, int descriptionsRes) {
        if (context == null || prefGroup == null) {
            return null;
        }
        Resources res = context.getResources();
        int[] iconResIds = icons == -1 ? null : loadResourceIds(context, icons);
        int[] iconAltResIds = iconsAlt == -1 ? null : loadResourceIds(context, iconsAlt);
        String[] entryTexts = entries == -1 ? null : res.getStringArray(entries);
        String[] entryValueTexts = entryValues == -1 ? null : res.getStringArray(entryValues);
        // The default is read only when entryValues and defValueRes are both given. With either at
        // -1 it stays null.
        String defaultValue = (entryValues == -1 || defValueRes == -1) ? null : res.getString(defValueRes);
        String[] descriptions = descriptionsRes == -1 ? null : res.getStringArray(descriptionsRes);
        ListPreference2 pref = new ListPreference2(context, prefGroup.getSharedPreferenceName());
        pref.setKey(key);
        pref.setTitle(res.getString(title));
        pref.setEntryIcons(iconResIds);
        pref.setEntryIconsAlt(iconAltResIds);
        pref.setEntries((CharSequence[]) entryTexts);
        pref.setEntryValues(entryValueTexts);
        pref.setDefaultValue(defaultValue);
        pref.setPersistent(persistent);
        pref.setDescriptions(descriptions);
        return pref;
    }

    /**
     * Filters like the first overload, but the kept values arrive as a string array. The default
     * is defValues[0], so defValues must be non-null and non-empty.
     */
    public static ListPreference2 create(Context context, PreferenceGroup prefGroup, String key, int title, int icons, int iconsAlt, int entries, int entryValues, String[] secondEntryValues, int titleRes, String[] defValues, boolean persistent) {
        if (context == null || prefGroup == null) {
            return null;
        }
        Resources res = context.getResources();
        int[] iconResIds = icons == -1 ? null : loadResourceIds(context, icons);
        int[] iconAltResIds = iconsAlt == -1 ? null : loadResourceIds(context, iconsAlt);
        String[] entryTexts = entries == -1 ? null : res.getStringArray(entries);
        String[] entryValueTexts = entryValues == -1 ? null : res.getStringArray(entryValues);
        int count = secondEntryValues == null ? 0 : secondEntryValues.length;
        int size = entryValueTexts == null ? 0 : entryValueTexts.length;
        int[] filteredIcons = new int[count];
        int[] filteredIconsAlt = new int[count];
        String[] filteredEntries = new String[count];
        int targetIndex = 0;
        // Pick the icons and entries of the values kept in the second list, in order
        for (int i = 0; i < size; i++) {
            if (targetIndex < count && secondEntryValues[targetIndex].equals(entryValueTexts[i])) {
                if (iconResIds != null) {
                    filteredIcons[targetIndex] = iconResIds[i];
                }
                if (iconAltResIds != null) {
                    filteredIconsAlt[targetIndex] = iconAltResIds[i];
                }
                if (entryTexts != null) {
                    filteredEntries[targetIndex] = entryTexts[i];
                }
                targetIndex++;
            }
        }
        ListPreference2 pref = new ListPreference2(context, prefGroup.getSharedPreferenceName());
        pref.setKey(key);
        pref.setTitle(res.getString(title));
        pref.setEntryIcons(filteredIcons);
        pref.setEntryIconsAlt(filteredIconsAlt);
        pref.setEntries((CharSequence[]) filteredEntries);
        pref.setEntryValues(secondEntryValues);
        pref.setDefaultValue(defValues[0]);
        pref.setPersistent(persistent);
        return pref;
    }

    /**
     * Array overload. Every array and the default are handed to the preference as given; only the
     * title is looked up as a resource.
     */
    public static ListPreference2 create(Context context, PreferenceGroup prefGroup, String key, int title, int[] icons, int[] iconsAlt, String[] entries, String[] entryValues, int[] titleRes, String defaultValue, boolean persistent, String[] descriptions) {
        if (context == null || prefGroup == null) {
            return null;
        }
        ListPreference2 pref = new ListPreference2(context, prefGroup.getSharedPreferenceName());
        pref.setKey(key);
        pref.setTitle(context.getResources().getString(title));
        pref.setEntryIcons(icons);
        pref.setEntryIconsAlt(iconsAlt);
        pref.setEntries((CharSequence[]) entries);
        pref.setEntryValues(entryValues);
        pref.setDefaultValue(defaultValue);
        pref.setPersistent(persistent);
        pref.setDescriptions(descriptions);
        return pref;
    }

    /**
     * Reads a typed array resource into the resource id of each item. An item that is not a
     * resource gives 0, and -1 gives an empty array.
     */
    public static int[] loadResourceIds(Context context, int resGroupId) {
        if (resGroupId == -1) {
            return new int[0];
        }
        TypedArray ids = context.getResources().obtainTypedArray(resGroupId);
        int[] resourceIds = new int[ids.length()];
        for (int i = 0; i < resourceIds.length; i++) {
            resourceIds[i] = ids.getResourceId(i, 0);
        }
        // The TypedArray is released only after every id has been copied out, because it must not
        // be read once recycled.
        ids.recycle();
        return resourceIds;
    }
}
