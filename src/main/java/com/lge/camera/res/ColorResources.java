/*
 * Holds a fixed table of named int constants, one per color resource of the app, which other code
 * reads by name instead of writing bare numbers. The class has no behaviour and no mutable state:
 * each field is a static final int set from a literal. The Java compiler therefore copies each
 * value into any class that reads it, so a changed value only reaches those callers once they are
 * recompiled.
 */
package com.lge.camera.res;

/** Resource IDs of the app's colors. */
public final class ColorResources {
    /**
     * Constants are ordered by name, not by value. This one is 2131755171, while
     * abc_input_method_navigation_guard three lines down is 2131755014, so the numbers cannot be
     * read as a sequence or used to work out a neighbour's value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131755171;
    public static final int abc_background_cache_hint_selector_material_light = 2131755172;
    public static final int abc_color_highlight_material = 2131755173;
    /**
     * The values fall into two bands, 2131755014 to 2131755169 and 2131755171 to 2131755200. This
     * name sits in the lower band even though the abc_ names around it sit in the upper one.
     */
    public static final int abc_input_method_navigation_guard = 2131755014;
    public static final int abc_primary_text_disable_only_material_dark = 2131755174;
    public static final int abc_primary_text_disable_only_material_light = 2131755175;
    public static final int abc_primary_text_material_dark = 2131755176;
    public static final int abc_primary_text_material_light = 2131755177;
    public static final int abc_search_url_text = 2131755178;
    public static final int abc_search_url_text_normal = 2131755015;
    public static final int abc_search_url_text_pressed = 2131755016;
    public static final int abc_search_url_text_selected = 2131755017;
    public static final int abc_secondary_text_material_dark = 2131755179;
    public static final int abc_secondary_text_material_light = 2131755180;
    /**
     * Dark and light variants are separate constants, here one apart (2131755018 and 2131755019).
     * Nothing in the class guarantees that gap, so code that switches themes should pick the
     * constant by name rather than adding one to the dark value.
     */
    public static final int accent_material_dark = 2131755018;
    public static final int accent_material_light = 2131755019;
    public static final int background_floating_material_dark = 2131755023;
    public static final int background_floating_material_light = 2131755024;
    public static final int background_material_dark = 2131755025;
    public static final int background_material_light = 2131755026;
    /**
     * No two constants in this class share a value, so each number maps back to exactly one name
     * in this table.
     */
    public static final int black_01_color = 2131755028;
    public static final int bright_foreground_disabled_material_dark = 2131755030;
    public static final int bright_foreground_disabled_material_light = 2131755031;
    public static final int bright_foreground_inverse_material_dark = 2131755032;
    public static final int bright_foreground_inverse_material_light = 2131755033;
    public static final int bright_foreground_material_dark = 2131755034;
    public static final int bright_foreground_material_light = 2131755035;
    public static final int button_material_dark = 2131755036;
    public static final int button_material_light = 2131755037;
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
    /**
     * This name's value, 2131755184, is in the upper band, while the color_ constants before it
     * sit in the lower band, with the last at 2131755083. Grouping by name prefix says nothing
     * about which band a value falls in.
     */
    public static final int command_text_color = 2131755184;
    public static final int design_fab_shadow_end_color = 2131755091;
    public static final int design_fab_shadow_mid_color = 2131755092;
    public static final int design_fab_shadow_start_color = 2131755093;
    public static final int design_fab_stroke_end_inner_color = 2131755094;
    public static final int design_fab_stroke_end_outer_color = 2131755095;
    public static final int design_fab_stroke_top_inner_color = 2131755096;
    public static final int design_fab_stroke_top_outer_color = 2131755097;
    public static final int design_snackbar_background_color = 2131755098;
    public static final int design_textinput_error_color = 2131755099;
    public static final int dim_foreground_disabled_material_dark = 2131755100;
    public static final int dim_foreground_disabled_material_light = 2131755101;
    public static final int dim_foreground_material_dark = 2131755102;
    public static final int dim_foreground_material_light = 2131755103;
    public static final int foreground_material_dark = 2131755109;
    public static final int foreground_material_light = 2131755110;
    public static final int gray_01_color = 2131755111;
    public static final int gray_02_color = 2131755112;
    public static final int gray_03_color = 2131755113;
    public static final int green_01_color = 2131755114;
    public static final int highlighted_text_material_dark = 2131755116;
    public static final int highlighted_text_material_light = 2131755117;
    public static final int hint_foreground_material_dark = 2131755118;
    public static final int hint_foreground_material_light = 2131755119;
    /**
     * This name's value, 2131755186, is in the upper band between hint_foreground_material_light
     * at 2131755119 and material_blue_grey_800 at 2131755122, which is another case where
     * alphabetical order and numeric order part ways.
     */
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
     * This constant has no matching _dark constant in this class, unlike
     * primary_text_default_material_dark and primary_text_default_material_light above. Code that
     * handles these colors in dark and light pairs must treat this one on its own.
     */
    public static final int primary_text_material_light = 2131755188;
    public static final int progress_status_color = 2131755190;
    public static final int ripple_material_dark = 2131755142;
    public static final int ripple_material_light = 2131755143;
    public static final int rotate_dialog_list_selector = 2131755144;
    public static final int rotate_dialog_list_selector_focused = 2131755145;
    public static final int rotate_dialog_list_selector_pressed = 2131755146;
    public static final int screen_hint_bg = 2131755147;
    public static final int secondary_text_default_material_dark = 2131755148;
    public static final int secondary_text_default_material_light = 2131755149;
    public static final int secondary_text_disabled_material_dark = 2131755150;
    public static final int secondary_text_disabled_material_light = 2131755151;
    public static final int secondary_text_material_light = 2131755191;
    /**
     * Callers refer to these identifiers exactly as spelled, and the compiler resolves them by
     * name. Renaming or removing one breaks every reference to it at compile time, whereas
     * changing only the number leaves the name valid but requires recompiling the callers.
     */
    public static final int seekbar_thum_ring_disabled_material = 2131755195;
    public static final int selector_manual_view_panel_text = 2131755196;
    public static final int switch_thumb_disabled_material_dark = 2131755157;
    public static final int switch_thumb_disabled_material_light = 2131755158;
    public static final int switch_thumb_material_dark = 2131755198;
    public static final int switch_thumb_material_light = 2131755199;
    public static final int switch_thumb_normal_material_dark = 2131755159;
    public static final int switch_thumb_normal_material_light = 2131755160;
    public static final int switch_track_outline_material = 2131755200;
    public static final int switch_track_outline_thickness = 2131755161;
    /**
     * At 2131755169, this is the highest value in the lower band. The upper band begins at
     * 2131755171, and no constant here uses 2131755170.
     */
    public static final int white_01_color = 2131755169;
}
