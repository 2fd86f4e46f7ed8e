/*
 * Maps names to fixed int values through public static fields, listed by name and spanning
 * 2131755014 to 2131755200. Every field except subtitle_path_color has a literal initializer, so
 * it is a constant variable copied into the classes that read it. subtitle_path_color is a blank
 * final set in the static initializer at the end. Its value is therefore read from this class at
 * run time, and only once the class has been initialized.
 */
package com.lge.vrplayer;

/**
 * The class is final and has only static fields. Reading one of the literal-initialized fields
 * does not initialize the class, because the Java compiler substitutes the number directly.
 */
public final class ColorIds {
    /**
     * The abc_ fields with a _dark and _light pair take consecutive values. For example, the
     * background cache hint pair is 2131755171 and 2131755172, and the secondary text pair is
     * 2131755179 and 2131755180.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131755171;
    public static final int abc_background_cache_hint_selector_material_light = 2131755172;
    public static final int abc_color_highlight_material = 2131755173;
    public static final int abc_input_method_navigation_guard = 2131755014;
    public static final int abc_primary_text_disable_only_material_dark = 2131755174;
    public static final int abc_primary_text_disable_only_material_light = 2131755175;
    public static final int abc_primary_text_material_dark = 2131755176;
    public static final int abc_primary_text_material_light = 2131755177;
    public static final int abc_search_url_text = 2131755178;
    /**
     * A shared prefix does not mean nearby values. The three abc_search_url_text_ variants are
     * 2131755015 to 2131755017, while abc_search_url_text itself is 2131755178.
     */
    public static final int abc_search_url_text_normal = 2131755015;
    public static final int abc_search_url_text_pressed = 2131755016;
    public static final int abc_search_url_text_selected = 2131755017;
    public static final int abc_secondary_text_material_dark = 2131755179;
    public static final int abc_secondary_text_material_light = 2131755180;
    public static final int accent_material_dark = 2131755018;
    public static final int accent_material_light = 2131755019;
    public static final int actionbar_theme_color_default = 2131755020;
    public static final int actionbar_theme_color_favorite_on = 2131755021;
    public static final int background_floating_material_dark = 2131755023;
    public static final int background_floating_material_light = 2131755024;
    public static final int background_material_dark = 2131755025;
    public static final int background_material_light = 2131755026;
    public static final int black = 2131755027;
    public static final int black_01_color = 2131755028;
    public static final int bright_foreground_disabled_material_dark = 2131755030;
    public static final int bright_foreground_disabled_material_light = 2131755031;
    public static final int bright_foreground_inverse_material_dark = 2131755032;
    public static final int bright_foreground_inverse_material_light = 2131755033;
    public static final int bright_foreground_material_dark = 2131755034;
    public static final int bright_foreground_material_light = 2131755035;
    public static final int button_material_dark = 2131755036;
    public static final int button_material_light = 2131755037;
    public static final int button_ripple_color = 2131755038;
    public static final int button_ripple_color_bg = 2131755039;
    public static final int button_ripple_color_whiter = 2131755040;
    public static final int color_cmd_background = 2131755058;
    public static final int color_disable_progressbar = 2131755059;
    public static final int color_divider = 2131755060;
    public static final int color_horizonta_progressbar_secondary = 2131755064;
    public static final int color_horizontal_progressbar_background = 2131755065;
    public static final int color_pref_category_bg = 2131755070;
    public static final int color_primary = 2131755071;
    public static final int color_ripple_material_light = 2131755072;
    public static final int color_unchecked = 2131755082;
    public static final int color_v21_statusbar = 2131755083;
    public static final int command_btn_bg = 2131755087;
    public static final int command_text_color = 2131755184;
    public static final int controller_bg_color = 2131755089;
    public static final int dim_foreground_disabled_material_dark = 2131755100;
    public static final int dim_foreground_disabled_material_light = 2131755101;
    public static final int dim_foreground_material_dark = 2131755102;
    public static final int dim_foreground_material_light = 2131755103;
    public static final int foreground_material_dark = 2131755109;
    public static final int foreground_material_light = 2131755110;
    /**
     * gray_01_color, gray_02_color and gray_03_color are 2131755111 to 2131755113, and
     * green_01_color follows at 2131755114.
     */
    public static final int gray_01_color = 2131755111;
    public static final int gray_02_color = 2131755112;
    public static final int gray_03_color = 2131755113;
    public static final int green_01_color = 2131755114;
    public static final int hig_command_btn_holo_bg = 2131755115;
    public static final int highlighted_text_material_dark = 2131755116;
    public static final int highlighted_text_material_light = 2131755117;
    public static final int hint_foreground_material_dark = 2131755118;
    public static final int hint_foreground_material_light = 2131755119;
    public static final int list_highlight_material = 2131755186;
    public static final int material_blue_grey_800 = 2131755122;
    public static final int material_blue_grey_900 = 2131755123;
    public static final int material_blue_grey_950 = 2131755124;
    public static final int material_deep_teal_200 = 2131755125;
    public static final int material_deep_teal_500 = 2131755126;
    public static final int material_grey_100 = 2131755127;
    public static final int material_grey_300 = 2131755128;
    public static final int material_grey_50 = 2131755129;
    public static final int material_grey_600 = 2131755130;
    public static final int material_grey_800 = 2131755131;
    public static final int material_grey_850 = 2131755132;
    public static final int material_grey_900 = 2131755133;
    public static final int primary_dark_material_dark = 2131755134;
    public static final int primary_dark_material_light = 2131755135;
    public static final int primary_material_dark = 2131755136;
    public static final int primary_material_light = 2131755137;
    public static final int primary_text_default_material_dark = 2131755138;
    public static final int primary_text_default_material_light = 2131755139;
    public static final int primary_text_disabled_material_dark = 2131755140;
    public static final int primary_text_disabled_material_light = 2131755141;
    /**
     * This field is 2131755188, while primary_text_default_material_light is 2131755139. The names
     * differ by one word and the values are unrelated, so the two must not be swapped.
     */
    public static final int primary_text_material_light = 2131755188;
    public static final int progress_status_color = 2131755190;
    public static final int ripple_material_dark = 2131755142;
    public static final int ripple_material_light = 2131755143;
    public static final int secondary_text_default_material_dark = 2131755148;
    public static final int secondary_text_default_material_light = 2131755149;
    public static final int secondary_text_disabled_material_dark = 2131755150;
    public static final int secondary_text_disabled_material_light = 2131755151;
    public static final int secondary_text_material_light = 2131755191;
    public static final int seekbar_background_color = 2131755152;
    /**
     * seekbar_color_alpha is 2131755193 and seekbar_color_no_alpha is 2131755194. They are
     * adjacent values whose names differ only by the no_ part.
     */
    public static final int seekbar_color_alpha = 2131755193;
    public static final int seekbar_color_no_alpha = 2131755194;
    public static final int seekbar_primary_color = 2131755153;
    public static final int seekbar_secondary_color = 2131755154;
    public static final int seekbar_thum_ring_disabled_material = 2131755195;
    /**
     * Unlike every other field here, this one has no initializer, so it is not a constant
     * expression. It cannot serve as a switch case label or annotation value. Other classes read
     * it from this class at run time, and the first such read triggers class initialization.
     */
    public static final int subtitle_path_color;
    public static final int switch_thumb_disabled_material_dark = 2131755157;
    public static final int switch_thumb_disabled_material_light = 2131755158;
    /**
     * switch_thumb_material_dark is 2131755198, while switch_thumb_normal_material_dark is
     * 2131755159. The word normal changes the value, not just the name.
     */
    public static final int switch_thumb_material_dark = 2131755198;
    public static final int switch_thumb_material_light = 2131755199;
    public static final int switch_thumb_normal_material_dark = 2131755159;
    public static final int switch_thumb_normal_material_light = 2131755160;
    public static final int switch_track_outline_material = 2131755200;
    public static final int switch_track_outline_thickness = 2131755161;
    public static final int tp = 2131755166;
    public static final int white = 2131755168;
    public static final int white_01_color = 2131755169;

    static {
        // Java requires a blank static final to be assigned exactly once by the end of static
        // initialization. Removing this assignment, or adding a second one anywhere, stops the
        // class from compiling. The block runs once, when ColorIds is first initialized.
        subtitle_path_color = 2131755156;
    }
}
