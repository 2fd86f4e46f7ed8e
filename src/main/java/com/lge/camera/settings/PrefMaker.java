/*
 * Builds the camera's ListPreference settings, one static factory per setting, each handing a
 * fixed key, a title and its choice data to PrefMakerUtil and returning the result. Two paths are
 * used: makePreference takes resource ids for the arrays and the default, while
 * makePreferenceWithValue takes arrays and a default string built here from the context's
 * resources. Icons, entries, entryValues and descriptions are parallel arrays, so index i of each
 * describes the same choice. The methods keep no state and can be called in any order.
 */
package com.lge.camera.settings;

import android.content.Context;

import com.lge.c1manager.camera.R;

import java.util.List;

public class PrefMaker {
    /**
     * Resource-id path: the choice lists come from array resources and the default from a string
     * resource, and -1 fills each id slot for which no resource is given.
     */
    public static ListPreference makeTimerPreference(Context ctx, PreferenceGroup parent) {
        return PrefMakerUtil.makePreference(ctx, parent, "key_camera_timer", R.string.timer, R.array.timer_menuIcons, -1, R.array.timer_entries, R.array.timer_entryValues, -1, R.string.timer_default, false, R.array.timer_description);
    }

    /**
     * Same resource-id path as the timer, but with no icon array and no description array, so
     * those slots carry -1.
     */
    public static ListPreference makeTagLocationPreference(Context ctx, PreferenceGroup parent) {
        return PrefMakerUtil.makePreference(ctx, parent, "key_tag_location", R.string.sp_geotagging_NORMAL, -1, -1, R.array.taglocation_entries, R.array.taglocation_entryValues, -1, R.string.taglocation_default, true, -1);
    }

    /**
     * Two choices, external then internal; reordering any one of menuIcons, entries, entryValues
     * or desc without the others would pair a value with the wrong icon or text, and the default
     * matches the first value.
     */
    public static ListPreference makeStoragePreference(Context ctx, PreferenceGroup parent) {
        int[] menuIcons = new int[]{R.drawable.setting_integrate_parent_storage_ex_button, R.drawable.setting_integrate_parent_storage_in_button};
        String[] entries = new String[]{ctx.getResources().getString(R.string.sp_external_memory_NORMAL), ctx.getResources().getString(R.string.sp_internal_storage_NORMAL)};
        String[] entryValues = new String[]{"external_storage", "internal_storage"};
        String defaultValue = "external_storage";
        String[] desc = new String[]{ctx.getResources().getString(R.string.sp_external_memory_NORMAL), ctx.getResources().getString(R.string.sp_internal_storage_NORMAL)};
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_storage", R.string.sp_storage_NORMAL, menuIcons, null, entries, entryValues, null, defaultValue, true, desc);
    }

    /**
     * The descriptions do not repeat the entries: index 0, the "rear" value, takes the
     * switch_to_front string and index 1, "front", takes switch_to_back.
     */
    public static ListPreference makeSwapPreference(Context ctx, PreferenceGroup parent) {
        int[] menuIcons = new int[]{R.drawable.btn_quickbutton_swap_button, R.drawable.btn_quickbutton_swap_button};
        String[] entries = new String[]{ctx.getResources().getString(R.string.sp_rear_NORMAL), ctx.getResources().getString(R.string.sp_front_NORMAL)};
        String[] entryValues = new String[]{"rear", "front"};
        String defaultValue = "rear";
        String[] desc = new String[]{ctx.getResources().getString(R.string.switch_to_front), ctx.getResources().getString(R.string.switch_to_back)};
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_swap", R.string.dual_camera_select, menuIcons, null, entries, entryValues, null, defaultValue, true, desc);
    }

    /**
     * This and the next three factories pass null for every array, so only the key, the title and
     * a default string reach PrefMakerUtil; their choice lists are not set here.
     */
    public static ListPreference makeLgWbPreference(Context ctx, PreferenceGroup parent) {
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "lg-wb", R.string.white_balance, null, null, null, null, null, "0", true, null);
    }

    public static ListPreference makeShutterSpeedPreference(Context ctx, PreferenceGroup parent) {
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "shutter-speed", R.string.shutter_key, null, null, null, null, null, "0", true, null);
    }

    public static ListPreference makeEVCtrlPreference(Context ctx, PreferenceGroup parent) {
        // Unlike its neighbours, the default is written with a decimal point, "0.0", rather than
        // "0".
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "lg_ev_ctrl", R.string.shutter_key, null, null, null, null, null, "0.0", true, null);
    }

    public static ListPreference makeLGISOPreference(Context ctx, PreferenceGroup parent) {
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_lg_manual_iso", R.string.iso, null, null, null, null, null, "0", true, null);
    }

    /**
     * Three choices in wide, normal, narrow order, with the default "angle-normal" at the middle
     * index; the same icon array is passed in both icon slots.
     */
    public static ListPreference makeAnglePreference(Context ctx, PreferenceGroup parent, List<String> sizeList) {
        int[] menuIcons = new int[]{R.drawable.levellist_setting_angle_wide, R.drawable.levellist_setting_angle_normal, R.drawable.levellist_setting_angle_narrow};
        String[] entries = new String[]{ctx.getResources().getString(R.string.wide_field_view), ctx.getResources().getString(R.string.normal_field_view), ctx.getResources().getString(R.string.narrow_field_view)};
        String[] entryValues = new String[]{"angle-wide", "angle-normal", "angle-narrow"};
        String defaultValue = "angle-normal";
        String[] desc = new String[]{ctx.getResources().getString(R.string.wide_field_view), ctx.getResources().getString(R.string.normal_field_view), ctx.getResources().getString(R.string.narrow_field_view)};
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_angle", R.string.normal_field_view, menuIcons, menuIcons, entries, entryValues, null, defaultValue, true, desc);
    }

    /**
     * Both entries use the same geotagging label, so "on" and "off" differ only through their
     * icons and their descriptions.
     */
    public static ListPreference makeGeoTaggingPreference(Context ctx, PreferenceGroup parent) {
        int[] menuIcons = new int[]{R.drawable.setting_parent_geo_tagging_on_button, R.drawable.setting_parent_geo_tagging_off_button};
        String[] entries = new String[]{ctx.getResources().getString(R.string.sp_geotagging_NORMAL), ctx.getResources().getString(R.string.sp_geotagging_NORMAL)};
        String[] entryValues = new String[]{"on", "off"};
        String defaultValue = "off";
        String[] desc = new String[]{ctx.getResources().getString(R.string.accessibility_location_on), ctx.getResources().getString(R.string.accessibility_location_inactive)};
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_geotagging", R.string.accessibility_location_inactive, menuIcons, null, entries, entryValues, null, defaultValue, true, desc);
    }

    /**
     * The default follows the flag: true gives "full", false gives "half". The preview factory
     * below inverts the same flag.
     */
    public static ListPreference makeSpherePreference(Context ctx, PreferenceGroup parent, boolean isSupportedSphere) {
        int[] menuIcons = new int[]{R.drawable.btn_quickbutton_sphere_full, R.drawable.btn_quickbutton_sphere_half};
        String[] entries = new String[]{ctx.getResources().getString(R.string.sphere_full), ctx.getResources().getString(R.string.sphere_half)};
        String[] entryValues = new String[]{"full", "half"};
        String defaultValue = isSupportedSphere ? "full" : "half";
        String[] desc = new String[]{ctx.getResources().getString(R.string.sphere_full), ctx.getResources().getString(R.string.sphere_half)};
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_sphere", R.string.sphere_full, menuIcons, null, entries, entryValues, null, defaultValue, false, desc);
    }

    /**
     * Both entries come from one format string filled with "2" and "5.1". The default is "2" when
     * sizeList is null, empty or has one element, and "5.1" otherwise; a two-element list, for
     * example, yields "5.1".
     */
    public static ListPreference makeAudioChannelPreference(Context ctx, PreferenceGroup parent, List<String> sizeList) {
        int[] menuIcons = new int[]{R.drawable.setting_parent_audio_channel_2, R.drawable.setting_parent_audio_channel_5_1};
        String[] entries = new String[]{String.format(ctx.getResources().getString(R.string.audio_n_channel), new Object[]{"2"}), String.format(ctx.getResources().getString(R.string.audio_n_channel), new Object[]{"5.1"})};
        String[] entryValues = new String[]{"2", "5.1"};
        String defaultValue = (sizeList == null || sizeList.size() <= 1) ? "2" : "5.1";
        String[] desc = new String[]{String.format(ctx.getResources().getString(R.string.audio_n_channel), new Object[]{"2"}), String.format(ctx.getResources().getString(R.string.audio_n_channel), new Object[]{"5.1"})};
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_audio", R.string.accessibility_audio_channel, menuIcons, null, entries, entryValues, null, defaultValue, true, desc);
    }

    /**
     * Only entryValues is given, with the default inverted from the sphere flag: true gives "off",
     * false gives "on".
     */
    public static ListPreference makePreviewPreference(Context ctx, PreferenceGroup parent, boolean isSupportedSphere) {
        String[] entryValues = new String[]{"on", "off"};
        String defaultValue = isSupportedSphere ? "off" : "on";
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_preview", R.string.recording_preview, null, null, null, entryValues, null, defaultValue, true, null);
    }

    /**
     * Both entries are the literal "EIS" and both descriptions are the same string, so the icon is
     * the only per-choice difference between "on" and "off".
     */
    public static ListPreference makeEisPreference(Context ctx, PreferenceGroup parent) {
        int[] menuIcons = new int[]{R.drawable.setting_parent_eis_on_button, R.drawable.setting_parent_eis_off_button};
        String[] entries = new String[]{"EIS", "EIS"};
        String[] entryValues = new String[]{"on", "off"};
        String defaultValue = "off";
        String[] desc = new String[]{ctx.getResources().getString(R.string.eis_desc_accessibility), ctx.getResources().getString(R.string.eis_desc_accessibility)};
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "key_steady_video", R.string.eis, menuIcons, null, entries, entryValues, null, defaultValue, true, desc);
    }

    /**
     * The values are the strings "2", "0", "1" in that order, paired by index with the three
     * icons, and the default "2" is index 0; all entries and descriptions are identical.
     */
    public static ListPreference makeHdrPreference(Context ctx, PreferenceGroup parent) {
        int[] menuIcons = new int[]{R.drawable.setting_parent_hdr_auto_button, R.drawable.setting_parent_hdr_off_button, R.drawable.setting_parent_hdr_on_button};
        String[] entries = new String[]{"HDR", "HDR", "HDR"};
        String[] entryValues = new String[]{"2", "0", "1"};
        String defaultValue = "2";
        String[] desc = new String[]{ctx.getResources().getString(R.string.hdr_desc_accessibility), ctx.getResources().getString(R.string.hdr_desc_accessibility), ctx.getResources().getString(R.string.hdr_desc_accessibility)};
        return PrefMakerUtil.makePreferenceWithValue(ctx, parent, "hdr-mode", R.string.hdr, menuIcons, null, entries, entryValues, null, defaultValue, true, desc);
    }
}
