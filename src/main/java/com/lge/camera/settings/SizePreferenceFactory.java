/*
 * Builds picture and video size list preferences in full and half variants, and maps a size string
 * to the nearest entry of a fixed ratio table. Each of the four public create methods passes its
 * own key, title and array ids to createSizePreference, which keeps only the resource entries
 * whose values appear in the configured supported list. In each variant the same array id supplies
 * both the labels and the values that are matched.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.content.res.Resources;

import com.lge.camera.constants.ConfigurationUtil;
import com.lge.camera.res.ArrayIds;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.util.LayoutUtil;

public class SizePreferenceFactory {
    private static final int DEFAULT_VALUE = 0;
    /**
     * Short-side over long-side ratios; lookups begin at index 1, so index 0 only serves as the
     * neighbour of index 1, and indexes 1 to 4 run in descending order.
     */
    private static final double[] RATIO_VALUES = new double[]{0.75d, 1.0d, 0.75d, 0.625d, 0.5625d};
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * Parses the size, turns it to landscape, divides short side by long side, returns an exact
     * match if one exists, and otherwise stops at the first smaller entry and picks whichever of
     * it and its predecessor is closer. For "1000x800" the ratio is 0.8: 1.0 is not smaller, 0.75
     * is, and |0.75-0.8|=0.05 ≤ |1.0-0.8|=0.2, so the result is 2.
     */
    public static int getClosestRatioIndex(String size) {
        int[] dimensions = LayoutUtil.parseSizeString(size);
        double width = (double) dimensions[0];
        double height = (double) dimensions[1];
        // Makes the width the longer side, so the ratio is at most 1.0; a square size gives
        // exactly 1.0 and matches index 1.
        if (!(width > height)) {
            double temp = width;
            width = height;
            height = temp;
        }
        double sizeRatio = height / width;
        for (int i = 1; i < RATIO_VALUES.length; i++) {
            if (Double.compare(sizeRatio, RATIO_VALUES[i]) == 0) {
                return i;
            }
        }
        for (int i = 1; i < RATIO_VALUES.length; i++) {
            if (sizeRatio > RATIO_VALUES[i]) {
                // On a tie in distance, the smaller-ratio index i wins over i - 1.
                return (i == 1 || Math.abs(RATIO_VALUES[i] - sizeRatio) <= Math.abs(RATIO_VALUES[i - 1] - sizeRatio)) ? i : i - 1;
            } else {
                // A ratio below every entry, such as 0.5, reaches the last index and returns 4.
                if (i == RATIO_VALUES.length - 1) {
                    return i;
                }
            }
        }
        return 2;
    }

    public static ListPreference2 createFullPictureSizePreference(Context context, PreferenceGroup group) {
        return createSizePreference(context, group, "picture-size", StringIds.screen_ratio, ArrayIds.picture_size_full_entries, ArrayIds.picture_size_full_entries, ConfigurationUtil.sCAMERA_PICTURESIZE_FULL_SUPPORTED_ITEMS, ArrayIds.picture_size_full_menuIcons, ArrayIds.picture_size_full_settingMenuIcons, ConfigurationUtil.sCAMERA_PREVIEWSIZE_FULL_SUPPORTED_ITEMS, ConfigurationUtil.sCAMERA_PREVIEWSIZEONSCREEN_FULL_SUPPORTED_ITEMS, ConfigurationUtil.sCAMERA_PICTURESIZE_FULL_SPHERE_DEFAULT_ITEMS);
    }

    /**
     * Returns null when context, group or supportedValues is null, or when any resource array or
     * defaultValues is null. Otherwise it builds a ListPreference2 whose labels and icons come
     * from the matching resource entries and whose values are supportedValues itself.
     */
    private static ListPreference2 createSizePreference(Context context, PreferenceGroup group, String key, int titleId, int entriesId, int entryValuesId, String[] supportedValues, int menuIconsId, int settingMenuIconsId, String[] childValues1, String[] childValues2, String[] defaultValues) {
        ListPreference2 preference;
        if (context != null && group != null && supportedValues != null) {
            Resources resources = context.getResources();
            String title = resources.getString(titleId);
            String[] entries = resources.getStringArray(entriesId);
            String[] entryValues = resources.getStringArray(entryValuesId);
            int[] menuIcons = SettingBuilder.loadResourceIds(context, menuIconsId);
            int[] settingMenuIcons = SettingBuilder.loadResourceIds(context, settingMenuIconsId);
            if (title != null && entries != null && entryValues != null && menuIcons != null && settingMenuIcons != null && defaultValues != null) {
                int supportedCount = supportedValues.length;
                int entryCount = entryValues.length;
                int[] supportedMenuIcons = new int[supportedCount];
                int[] supportedSettingMenuIcons = new int[supportedCount];
                String[] supportedEntries = new String[supportedCount];
                int matched = 0;
                // Keep only the entries whose values appear in the supported values, in their order
                for (int i = 0; i < entryCount; i++) {
                    // Single-pass merge: supportedValues must appear in the same order as
                    // entryValues. With entries [a,b,c] and supported [a,c], a matches at i=0 and
                    // c at i=2. A supported value with no match blocks every later one, leaving
                    // null labels and zero icons in the remaining slots.
                    if (matched < supportedCount && supportedValues[matched].equals(entryValues[i])) {
                        supportedMenuIcons[matched] = menuIcons[i];
                        supportedSettingMenuIcons[matched] = settingMenuIcons[i];
                        supportedEntries[matched] = entries[i];
                        matched++;
                    }
                }
                preference = new ListPreference2(context, group.getSharedPreferenceName());
                preference.setKey(key);
                preference.setTitle(title);
                preference.setMenuIcons(supportedMenuIcons);
                preference.setSettingMenuIcons(supportedSettingMenuIcons);
                preference.setEntries((CharSequence[]) supportedEntries);
                preference.setEntryValues(supportedValues);
                // The two extra string lists are attached as child values under slots 1 and 2, in
                // that order.
                preference.setChildValues(childValues1, 1);
                preference.setChildValues(childValues2, 2);
                // Only the first element of defaultValues is used; an empty array throws here, and
                // the catch in addAllPreferences reports it.
                preference.setDefaultValue(defaultValues[0]);
                preference.setEnabled(true);
            } else {
                preference = null;
            }
        } else {
            preference = null;
        }
        return preference;
    }

    /**
     * Only TYPE_TWO is checked; for it, the scan covers every element except the last and looks
     * for the 4-by-3 size drawable id.
     */
    private static boolean hasFourByThreeSize(int type, int[] value) {
        if (type == 2) {
            for (int i = 0; i < value.length - 1; i++) {
                if (value[i] == DrawableIds.levellist_setting_menu_image_size_4_by_3) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ListPreference2 createHalfPictureSizePreference(Context context, PreferenceGroup group) {
        return createSizePreference(context, group, "picture-size", StringIds.screen_ratio, ArrayIds.picture_size_half_entries, ArrayIds.picture_size_half_entries, ConfigurationUtil.sCAMERA_PICTURESIZE_HALF_SUPPORTED_ITEMS, ArrayIds.picture_size_half_menuIcons, ArrayIds.picture_size_half_settingMenuIcons, ConfigurationUtil.sCAMERA_PREVIEWSIZE_HALF_SUPPORTED_ITEMS, ConfigurationUtil.sCAMERA_PREVIEWSIZEONSCREEN_HALF_SUPPORTED_ITEMS, ConfigurationUtil.sCAMERA_PICTURESIZE_HALF_SPHERE_DEFAULT_ITEMS);
    }

    public static ListPreference2 createFullVideoSizePreference(Context context, PreferenceGroup group) {
        return createSizePreference(context, group, "video-size", StringIds.video_size, ArrayIds.video_size_full_entries, ArrayIds.video_size_full_entries, ConfigurationUtil.sVIDEO_SIZE_FULL_SUPPORTED_ITEMS, ArrayIds.video_size_full_menuIcons, ArrayIds.video_size_full_settingMenuIcons, ConfigurationUtil.sVIDEO_PREVIEWSIZE_FULL_SUPPORTED_ITEMS, ConfigurationUtil.sVIDEO_PREVIEWSIZEONSCREEN_FULL_SUPPORTED_ITEMS, ConfigurationUtil.sVIDEO_SIZE_FULL_SPHERE_DEFAULT_ITEMS);
    }

    public static ListPreference2 createHalfVideoSizePreference(Context context, PreferenceGroup group) {
        return createSizePreference(context, group, "video-size", StringIds.video_size, ArrayIds.video_size_half_entries, ArrayIds.video_size_half_entries, ConfigurationUtil.sVIDEO_SIZE_HALF_SUPPORTED_ITEMS, ArrayIds.video_size_half_menuIcons, ArrayIds.video_size_half_settingMenuIcons, ConfigurationUtil.sVIDEO_PREVIEWSIZE_HALF_SUPPORTED_ITEMS, ConfigurationUtil.sVIDEO_PREVIEWSIZEONSCREEN_HALF_SUPPORTED_ITEMS, ConfigurationUtil.sVIDEO_SIZE_HALF_SPHERE_DEFAULT_ITEMS);
    }
}
