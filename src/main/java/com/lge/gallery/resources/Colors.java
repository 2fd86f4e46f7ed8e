/*
 * Holds int identifiers for colors as static final fields that callers read by name, and has no
 * methods. Most fields have int literal initializers and are therefore compile-time constants
 * copied into callers when those callers compile. The first two are blank finals that get their
 * values in the static block. Callers fetch those two at run time, and the first such read
 * triggers initialization of this class, which runs that block.
 */
package com.lge.gallery.resources;

/**
 * Color resource identifiers.
 */
public final class Colors {
    // Assigned in the static initializer, so these are not compile-time constants.
    public final static int color_normal_text;
    /**
     * Because this value is fetched each time it is read, a caller compiled earlier sees a new
     * number after only this class is rebuilt. Neither this field nor color_normal_text can be
     * used as a case label in a switch.
     */
    public final static int toast_background;

    static {
        // Each blank static final must be assigned exactly once in a static initializer. Removing
        // either assignment, or adding a second one, causes a compile error. The block runs once,
        // during class initialization, before ordinary code can read either field.
        color_normal_text = 2131755068;
        toast_background = 2131755164;
    }

    /**
     * From here on each field is a compile-time constant. Editing one reaches a caller only after
     * that caller is recompiled, and each can serve as a switch case label.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 2131755171;
    public final static int abc_background_cache_hint_selector_material_light = 2131755172;
    public final static int abc_color_highlight_material = 2131755173;
    /**
     * Values do not follow line order in this class either. The previous line holds 2131755173,
     * and this one drops back to 2131755014.
     */
    public final static int abc_input_method_navigation_guard = 2131755014;
    public final static int abc_primary_text_disable_only_material_dark = 2131755174;
    public final static int abc_primary_text_disable_only_material_light = 2131755175;
    public final static int abc_primary_text_material_dark = 2131755176;
    public final static int abc_primary_text_material_light = 2131755177;
    public final static int abc_search_url_text = 2131755178;
    public final static int abc_search_url_text_normal = 2131755015;
    public final static int abc_search_url_text_pressed = 2131755016;
    public final static int abc_search_url_text_selected = 2131755017;
    public final static int abc_secondary_text_material_dark = 2131755179;
    public final static int abc_secondary_text_material_light = 2131755180;
    public final static int accent_material_dark = 2131755018;
    public final static int accent_material_light = 2131755019;
    public final static int background_floating_material_dark = 2131755023;
    public final static int background_floating_material_light = 2131755024;
    public final static int background_material_dark = 2131755025;
    public final static int background_material_light = 2131755026;
    public final static int black_01_color = 2131755028;
    public final static int bright_foreground_disabled_material_dark = 2131755030;
    public final static int bright_foreground_disabled_material_light = 2131755031;
    public final static int bright_foreground_inverse_material_dark = 2131755032;
    public final static int bright_foreground_inverse_material_light = 2131755033;
    public final static int bright_foreground_material_dark = 2131755034;
    public final static int bright_foreground_material_light = 2131755035;
    public final static int button_material_dark = 2131755036;
    public final static int button_material_light = 2131755037;
    /**
     * Attrs in this package also declares colorAccent, colorPrimary and colorPrimaryDark, with
     * 2130772285, 2130772283 and 2130772284, against 2131755041, 2131755048 and 2131755049 here.
     * Both sets are int, so the compiler cannot tell them apart, and static-importing the members
     * of both classes makes these names ambiguous.
     */
    public final static int colorAccent = 2131755041;
    public final static int colorActionIcons = 2131755042;
    public final static int colorDetailsText = 2131755043;
    public final static int colorLoadingBackground = 2131755044;
    public final static int colorNofilesBackground = 2131755045;
    public final static int colorNofilesText = 2131755046;
    public final static int colorPlaceHolder = 2131755047;
    public final static int colorPrimary = 2131755048;
    public final static int colorPrimaryDark = 2131755049;
    public final static int colorTabSelected = 2131755050;
    public final static int colorTabSelectedText = 2131755051;
    public final static int colorTabText = 2131755052;
    public final static int color_cmd_background = 2131755058;
    public final static int color_disable_progressbar = 2131755059;
    public final static int color_divider = 2131755060;
    public final static int color_horizonta_progressbar_secondary = 2131755064;
    public final static int color_horizontal_progressbar_background = 2131755065;
    public final static int color_pref_category_bg = 2131755070;
    /**
     * color_primary (2131755071) and colorPrimary (2131755048) are separate identifiers in the
     * same class despite their near-identical names.
     */
    public final static int color_primary = 2131755071;
    public final static int color_ripple_material_light = 2131755072;
    public final static int color_unchecked = 2131755082;
    public final static int color_v21_statusbar = 2131755083;
    /**
     * command_text_color holds 2131755184, which lies outside the 2131755083 to 2131755091 range
     * of its neighbours. Its name fixes its position, not its number.
     */
    public final static int command_text_color = 2131755184;
    public final static int design_fab_shadow_end_color = 2131755091;
    public final static int design_fab_shadow_mid_color = 2131755092;
    public final static int design_fab_shadow_start_color = 2131755093;
    public final static int design_fab_stroke_end_inner_color = 2131755094;
    public final static int design_fab_stroke_end_outer_color = 2131755095;
    public final static int design_fab_stroke_top_inner_color = 2131755096;
    public final static int design_fab_stroke_top_outer_color = 2131755097;
    public final static int design_snackbar_background_color = 2131755098;
    public final static int design_textinput_error_color = 2131755099;
    public final static int dim_foreground_disabled_material_dark = 2131755100;
    public final static int dim_foreground_disabled_material_light = 2131755101;
    public final static int dim_foreground_material_dark = 2131755102;
    public final static int dim_foreground_material_light = 2131755103;
    public final static int foreground_material_dark = 2131755109;
    public final static int foreground_material_light = 2131755110;
    public final static int gray_01_color = 2131755111;
    public final static int gray_02_color = 2131755112;
    public final static int gray_03_color = 2131755113;
    public final static int green_01_color = 2131755114;
    public final static int highlighted_text_material_dark = 2131755116;
    public final static int highlighted_text_material_light = 2131755117;
    public final static int hint_foreground_material_dark = 2131755118;
    public final static int hint_foreground_material_light = 2131755119;
    public final static int material_blue_grey_800 = 2131755122;
    public final static int material_blue_grey_900 = 2131755123;
    public final static int material_blue_grey_950 = 2131755124;
    public final static int material_deep_teal_200 = 2131755125;
    public final static int material_deep_teal_500 = 2131755126;
    public final static int material_grey_100 = 2131755127;
    public final static int material_grey_300 = 2131755128;
    public final static int material_grey_50 = 2131755129;
    public final static int material_grey_600 = 2131755130;
    public final static int material_grey_800 = 2131755131;
    public final static int material_grey_850 = 2131755132;
    public final static int material_grey_900 = 2131755133;
    public final static int primary_dark_material_dark = 2131755134;
    public final static int primary_dark_material_light = 2131755135;
    public final static int primary_material_dark = 2131755136;
    public final static int primary_material_light = 2131755137;
    public final static int primary_text_default_material_dark = 2131755138;
    public final static int primary_text_default_material_light = 2131755139;
    public final static int primary_text_disabled_material_dark = 2131755140;
    public final static int primary_text_disabled_material_light = 2131755141;
    /**
     * This field holds 2131755188, which is higher than the 2131755142 of ripple_material_dark two
     * lines below. The sort here is by name, not by value.
     */
    public final static int primary_text_material_light = 2131755188;
    public final static int progress_status_color = 2131755190;
    public final static int ripple_material_dark = 2131755142;
    public final static int ripple_material_light = 2131755143;
    public final static int secondary_text_default_material_dark = 2131755148;
    public final static int secondary_text_default_material_light = 2131755149;
    public final static int secondary_text_disabled_material_dark = 2131755150;
    public final static int secondary_text_disabled_material_light = 2131755151;
    public final static int secondary_text_material_light = 2131755191;
    public final static int seekbar_thum_ring_disabled_material = 2131755195;
    public final static int switch_thumb_disabled_material_dark = 2131755157;
    public final static int switch_thumb_disabled_material_light = 2131755158;
    public final static int switch_thumb_material_dark = 2131755198;
    public final static int switch_thumb_material_light = 2131755199;
    public final static int switch_thumb_normal_material_dark = 2131755159;
    public final static int switch_thumb_normal_material_light = 2131755160;
    public final static int switch_track_outline_material = 2131755200;
    public final static int switch_track_outline_thickness = 2131755161;
    public final static int textColorPrimary = 2131755162;
    public final static int windowBackground = 2131755170;
    public final static int white_01_color = 2131755169;
    /**
     * list_highlight_material comes after white_01_color, out of name order. A field's position in
     * the class has no effect on its value or on how callers read it.
     */
    public final static int list_highlight_material = 2131755186;
}
