/*
 * Builds each camera setting preference under a fixed key by handing a title, icons, entries,
 * values, a default and descriptions to SettingBuilder. Timer and tag location use the resource-id
 * overload. The rest build their arrays in code and use the array overload, and some pass only a
 * key, title and default. A few defaults depend on an argument: a flag, or the size of a passed
 * channel list.
 */
package com.lge.camera.settings;

import android.content.Context;

import com.lge.camera.res.ArrayIds;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;

import java.util.List;

public class SettingMenuFactory {
    public static ListPreference2 createTimer(Context context, PreferenceGroup prefGroup) {
        // The default is read because both the entry values and the default resource are given.
        // The preference is not persistent, unlike most built here.
        return SettingBuilder.create(context, prefGroup, "key_camera_timer", StringIds.timer, ArrayIds.timer_menuIcons, -1, ArrayIds.timer_entries, ArrayIds.timer_entryValues, -1, StringIds.timer_default, false, ArrayIds.timer_description);
    }

    public static ListPreference2 createAngle(Context context, PreferenceGroup prefGroup, List<String> angleList) {
        // There are three field-of-view choices. The same icon array serves as both icons and
        // alternate icons, and the default "angle-normal" is the middle value.
        int[] icons = new int[]{DrawableIds.levellist_setting_angle_wide, DrawableIds.levellist_setting_angle_normal, DrawableIds.levellist_setting_angle_narrow};
        String[] entries = new String[]{context.getResources().getString(StringIds.wide_field_view), context.getResources().getString(StringIds.normal_field_view), context.getResources().getString(StringIds.narrow_field_view)};
        String[] entryValues = new String[]{"angle-wide", "angle-normal", "angle-narrow"};
        return SettingBuilder.create(context, prefGroup, "key_angle", StringIds.normal_field_view, icons, icons, entries, entryValues, (int[]) null, "angle-normal", true, new String[]{context.getResources().getString(StringIds.wide_field_view), context.getResources().getString(StringIds.normal_field_view), context.getResources().getString(StringIds.narrow_field_view)});
    }

    public static ListPreference2 createSphere(Context context, PreferenceGroup prefGroup, boolean indoorShot) {
        int[] icons = new int[]{DrawableIds.btn_quickbutton_sphere_full, DrawableIds.btn_quickbutton_sphere_half};
        String[] entries = new String[]{context.getResources().getString(StringIds.sphere_full), context.getResources().getString(StringIds.sphere_half)};
        String[] entryValues = new String[]{"full", "half"};
        // indoorShot true gives "full" and false gives "half". This preference is built
        // non-persistent.
        String defaultValue = indoorShot ? "full" : "half";
        return SettingBuilder.create(context, prefGroup, "key_sphere", StringIds.sphere_full, icons, (int[]) null, entries, entryValues, (int[]) null, defaultValue, false, new String[]{context.getResources().getString(StringIds.sphere_full), context.getResources().getString(StringIds.sphere_half)});
    }

    public static ListPreference2 createTagLocation(Context context, PreferenceGroup prefGroup) {
        // No icons, and descriptions are -1, so the preference gets null for both. The default
        // comes from taglocation_default.
        return SettingBuilder.create(context, prefGroup, "key_tag_location", StringIds.sp_geotagging_NORMAL, -1, -1, ArrayIds.taglocation_entries, ArrayIds.taglocation_entryValues, -1, StringIds.taglocation_default, true, -1);
    }

    public static ListPreference2 createAudio(Context context, PreferenceGroup prefGroup, List<String> audioChannelList) {
        int[] icons = new int[]{DrawableIds.setting_parent_audio_channel_2, DrawableIds.setting_parent_audio_channel_5_1, DrawableIds.setting_parent_audio_channel_foa};
        // Each entry fills the audio_n_channel format with one channel label. The descriptions use
        // the same format, with "3D" as the third label.
        String[] entries = new String[]{String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"2"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"5.1"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"FOA"})};
        String[] entryValues = new String[]{"2", "5.1", "FOA"};
        // "5.1" is chosen only when the list holds two or more items. A null list or a single item
        // gives "2"; for example, size 3 gives "5.1".
        String defaultValue = audioChannelList == null || audioChannelList.size() <= 1 ? "2" : "5.1";
        return SettingBuilder.create(context, prefGroup, "key_audio", StringIds.accessibility_audio_channel, icons, (int[]) null, entries, entryValues, (int[]) null, defaultValue, true, new String[]{String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"2"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"5.1"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"3D"})});
    }

    public static ListPreference2 createPreview(Context context, PreferenceGroup prefGroup, boolean isRec) {
        String[] entryValues = new String[]{"on", "off"};
        // Only values and a default are set, with no icons, entries or descriptions. isRec true
        // gives "off", and false gives "on".
        return SettingBuilder.create(context, prefGroup, "key_preview", StringIds.recording_preview, (int[]) null, (int[]) null, (String[]) null, entryValues, (int[]) null, isRec ? "off" : "on", true, (String[]) null);
    }

    public static ListPreference2 createStorage(Context context, PreferenceGroup prefGroup) {
        int[] icons = new int[]{DrawableIds.setting_integrate_parent_storage_ex_button, DrawableIds.setting_integrate_parent_storage_in_button};
        String[] entries = new String[]{context.getResources().getString(StringIds.sp_external_memory_NORMAL), context.getResources().getString(StringIds.sp_internal_storage_NORMAL)};
        String[] entryValues = new String[]{"external_storage", "internal_storage"};
        // There are two storage choices, listed external first. The default is the external one,
        // which is also the first value.
        return SettingBuilder.create(context, prefGroup, "key_storage", StringIds.sp_storage_NORMAL, icons, (int[]) null, entries, entryValues, (int[]) null, "external_storage", true, new String[]{context.getResources().getString(StringIds.sp_external_memory_NORMAL), context.getResources().getString(StringIds.sp_internal_storage_NORMAL)});
    }

    public static ListPreference2 createAudio360(Context context, PreferenceGroup prefGroup, List<String> audioChannelList) {
        String[] entries = new String[]{String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"2"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"5.1"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"FOA"})};
        String[] entryValues = new String[]{"2", "5.1", "FOA"};
        // The channel choices and default rule match createAudio, but with no icons and under
        // their own key.
        String defaultValue = audioChannelList == null || audioChannelList.size() <= 1 ? "2" : "5.1";
        return SettingBuilder.create(context, prefGroup, "key_audio_360", StringIds.accessibility_audio_channel, (int[]) null, (int[]) null, entries, entryValues, (int[]) null, defaultValue, true, new String[]{String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"2"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"5.1"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"3D"})});
    }

    public static ListPreference2 createSwap(Context context, PreferenceGroup prefGroup) {
        String[] entries = new String[]{context.getResources().getString(StringIds.sp_rear_NORMAL), context.getResources().getString(StringIds.sp_front_NORMAL)};
        String[] entryValues = new String[]{"rear", "front"};
        // Both choices use the same icon, and the default is "rear", the first value.
        int[] icons = new int[]{DrawableIds.btn_quickbutton_swap_button, DrawableIds.btn_quickbutton_swap_button};
        return SettingBuilder.create(context, prefGroup, "key_swap", StringIds.dual_camera_select, icons, (int[]) null, entries, entryValues, (int[]) null, "rear", true, new String[]{context.getResources().getString(StringIds.switch_to_front), context.getResources().getString(StringIds.switch_to_back)});
    }

    public static ListPreference2 createAudio180(Context context, PreferenceGroup prefGroup, List<String> audioChannelList) {
        // Only the two and 5.1 channel choices exist here. The default follows the same list-size
        // rule as createAudio.
        String[] entries = new String[]{String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"2"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"5.1"})};
        String[] entryValues = new String[]{"2", "5.1"};
        String defaultValue = audioChannelList == null || audioChannelList.size() <= 1 ? "2" : "5.1";
        return SettingBuilder.create(context, prefGroup, "key_audio_180", StringIds.accessibility_audio_channel, (int[]) null, (int[]) null, entries, entryValues, (int[]) null, defaultValue, true, new String[]{String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"2"}), String.format(context.getResources().getString(StringIds.audio_n_channel), new Object[]{"5.1"})});
    }

    public static ListPreference2 createWhiteBalance(Context context, PreferenceGroup prefGroup) {
        // Carries no icons, entries, values or descriptions at all, only key, title and the
        // default "0".
        return SettingBuilder.create(context, prefGroup, "lg-wb", StringIds.white_balance, (int[]) null, (int[]) null, (String[]) null, (String[]) null, (int[]) null, "0", true, (String[]) null);
    }

    public static ListPreference2 createShutterSpeed(Context context, PreferenceGroup prefGroup) {
        // Like white balance, it holds only a key, a title and the default "0".
        return SettingBuilder.create(context, prefGroup, "shutter-speed", StringIds.shutter_key, (int[]) null, (int[]) null, (String[]) null, (String[]) null, (int[]) null, "0", true, (String[]) null);
    }

    public static ListPreference2 createEvControl(Context context, PreferenceGroup prefGroup) {
        // Same bare form, but the default is the string "0.0" rather than "0".
        return SettingBuilder.create(context, prefGroup, "lg_ev_ctrl", StringIds.shutter_key, (int[]) null, (int[]) null, (String[]) null, (String[]) null, (int[]) null, "0.0", true, (String[]) null);
    }

    public static ListPreference2 createManualIso(Context context, PreferenceGroup prefGroup) {
        // Same bare form, with the default "0".
        return SettingBuilder.create(context, prefGroup, "key_lg_manual_iso", StringIds.iso_manual, (int[]) null, (int[]) null, (String[]) null, (String[]) null, (int[]) null, "0", true, (String[]) null);
    }

    public static ListPreference2 createGeotagging(Context context, PreferenceGroup prefGroup) {
        int[] icons = new int[]{DrawableIds.setting_parent_geo_tagging_on_button, DrawableIds.setting_parent_geo_tagging_off_button};
        // Both entries show the same text, and only the icons and descriptions tell on and off
        // apart. The default is "off".
        String[] entries = new String[]{context.getResources().getString(StringIds.sp_geotagging_NORMAL), context.getResources().getString(StringIds.sp_geotagging_NORMAL)};
        String[] entryValues = new String[]{"on", "off"};
        return SettingBuilder.create(context, prefGroup, "key_geotagging", StringIds.accessibility_location_inactive, icons, (int[]) null, entries, entryValues, (int[]) null, "off", true, new String[]{context.getResources().getString(StringIds.accessibility_location_on), context.getResources().getString(StringIds.accessibility_location_inactive)});
    }

    public static ListPreference2 createLogo(Context context, PreferenceGroup prefGroup) {
        int[] icons = new int[]{DrawableIds.setting_parent_lg_logo_off, DrawableIds.setting_parent_lg_logo_on};
        String[] entries = new String[]{context.getResources().getString(StringIds.accessibility_logo_off), context.getResources().getString(StringIds.accessibility_logo_on)};
        // Values run "off" then "on", the reverse of geotagging. The default "off" is the first
        // value.
        String[] entryValues = new String[]{"off", "on"};
        return SettingBuilder.create(context, prefGroup, "key-logo", StringIds.accessibility_logo_off, icons, (int[]) null, entries, entryValues, (int[]) null, "off", true, new String[]{context.getResources().getString(StringIds.accessibility_logo_off), context.getResources().getString(StringIds.accessibility_logo_on)});
    }

    public static ListPreference2 createEis(Context context, PreferenceGroup prefGroup) {
        int[] icons = new int[]{DrawableIds.setting_parent_eis_on_button, DrawableIds.setting_parent_eis_off_button};
        // Both entries are the literal "EIS", so the choices differ only by icon. The default is
        // "off".
        String[] entries = new String[]{"EIS", "EIS"};
        String[] entryValues = new String[]{"on", "off"};
        return SettingBuilder.create(context, prefGroup, "key_steady_video", StringIds.eis, icons, (int[]) null, entries, entryValues, (int[]) null, "off", true, new String[]{context.getResources().getString(StringIds.eis_desc_accessibility), context.getResources().getString(StringIds.eis_desc_accessibility)});
    }

    public static ListPreference2 createHdrMode(Context context, PreferenceGroup prefGroup) {
        int[] icons = new int[]{DrawableIds.setting_parent_hdr_auto_button, DrawableIds.setting_parent_hdr_off_button, DrawableIds.setting_parent_hdr_on_button};
        String[] entries = new String[]{"HDR", "HDR", "HDR"};
        // Values are "2", "0", "1" in that order. The default "2" is the first value, so it takes
        // the first icon and entry.
        String[] entryValues = new String[]{"2", "0", "1"};
        return SettingBuilder.create(context, prefGroup, "hdr-mode", StringIds.hdr, icons, (int[]) null, entries, entryValues, (int[]) null, "2", true, new String[]{context.getResources().getString(StringIds.hdr_desc_accessibility), context.getResources().getString(StringIds.hdr_desc_accessibility), context.getResources().getString(StringIds.hdr_desc_accessibility)});
    }

    public static ListPreference2 createIntervalShot(Context context, PreferenceGroup prefGroup) {
        int[] icons = new int[]{DrawableIds.setting_parent_hdr_auto_button};
        // A one-item list whose single value is also its default and its entry text.
        String[] entries = new String[]{"IntervalShot"};
        String[] entryValues = new String[]{"IntervalShot"};
        return SettingBuilder.create(context, prefGroup, "key_interval_shot", StringIds.intervalshot, icons, (int[]) null, entries, entryValues, (int[]) null, "IntervalShot", true, new String[]{context.getResources().getString(StringIds.intervalshot_desc_accessibility)});
    }

    public static ListPreference2 createTimelapse(Context context, PreferenceGroup prefGroup) {
        // A one-item list with icon id 0. Its "_timelapse" value is the same key that
        // SceneModeClickListener checks before applying a time lapse pick.
        int[] icons = new int[]{0};
        String[] entries = new String[]{"_timelapse"};
        String[] entryValues = new String[]{"_timelapse"};
        return SettingBuilder.create(context, prefGroup, "key_timelapse", StringIds.time_lapse_video, icons, (int[]) null, entries, entryValues, (int[]) null, "_timelapse", true, new String[]{context.getResources().getString(StringIds.mode_menu_time_lapse_desc)});
    }
}
