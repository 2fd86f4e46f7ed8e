/*
 * Holds int identifiers for array-typed resources as public static final fields, grouped by name
 * prefix into sets such as entries, entry values, icons, images and descriptions for each setting.
 * Most fields are blank finals filled in by the static initializer, and the last two carry their
 * values inline. The class has no methods, so callers only read these fields.
 */
package com.lge.camera.res;

/** Array resource ids. */
public final class ArrayIds {
    /**
     * This field and the ones after it, up to white_balance_wheel_icon, have no initializer, so
     * they are not compile-time constants. Other classes read them at run time, and they cannot
     * serve as switch case labels.
     */
    public static final int mode_new_description;
    public static final int mode_new_entries;
    public static final int mode_new_entryValues;
    public static final int mode_new_images;
    public static final int picture_size_full_entries;
    public static final int picture_size_full_menuIcons;
    public static final int picture_size_full_settingMenuIcons;
    public static final int picture_size_half_entries;
    public static final int picture_size_half_menuIcons;
    public static final int picture_size_half_settingMenuIcons;
    public static final int scene_mode_description;
    public static final int scene_mode_entries;
    public static final int scene_mode_entryValues;
    public static final int scene_mode_images;
    public static final int sphere_mode_description;
    public static final int sphere_mode_entries;
    public static final int sphere_mode_entryValues;
    public static final int sphere_mode_images;
    public static final int taglocation_entries;
    public static final int taglocation_entryValues;
    public static final int timer_description;
    public static final int timer_entries;
    public static final int timer_entryValues;
    public static final int timer_menuIcons;
    public static final int video_size_full_entries;
    public static final int video_size_full_menuIcons;
    public static final int video_size_full_settingMenuIcons;
    public static final int video_size_half_entries;
    public static final int video_size_half_menuIcons;
    public static final int video_size_half_settingMenuIcons;
    public static final int white_balance_entries;
    public static final int white_balance_wheel_icon;
    /**
     * This field and the next are set from a literal in their declaration, so they are
     * compile-time constants that javac copies into every class using them. If you change a value
     * here, recompile those classes for the change to take effect.
     */
    public static final int whitebalance_entries = 2131361833;
    public static final int whitebalance_entryvalues = 2131361834;

    static {
        // Runs once, when the first read of any blank-final field above initializes the class.
        // Each blank final must be assigned exactly once here, or compilation fails.
        mode_new_description = 2131361797;
        mode_new_entries = 2131361798;
        mode_new_entryValues = 2131361799;
        mode_new_images = 2131361800;
        picture_size_full_entries = 2131361801;
        picture_size_full_menuIcons = 2131361802;
        picture_size_full_settingMenuIcons = 2131361803;
        picture_size_half_entries = 2131361804;
        picture_size_half_menuIcons = 2131361805;
        picture_size_half_settingMenuIcons = 2131361806;
        scene_mode_description = 2131361808;
        scene_mode_entries = 2131361809;
        scene_mode_entryValues = 2131361810;
        scene_mode_images = 2131361811;
        sphere_mode_description = 2131361812;
        sphere_mode_entries = 2131361813;
        sphere_mode_entryValues = 2131361814;
        sphere_mode_images = 2131361815;
        taglocation_entries = 2131361817;
        taglocation_entryValues = 2131361818;
        timer_description = 2131361819;
        timer_entries = 2131361820;
        timer_entryValues = 2131361821;
        timer_menuIcons = 2131361822;
        video_size_full_entries = 2131361825;
        video_size_full_menuIcons = 2131361826;
        video_size_full_settingMenuIcons = 2131361827;
        video_size_half_entries = 2131361828;
        video_size_half_menuIcons = 2131361829;
        video_size_half_settingMenuIcons = 2131361830;
        white_balance_entries = 2131361831;
        white_balance_wheel_icon = 2131361832;
    }
}
