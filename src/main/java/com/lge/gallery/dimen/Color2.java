/*
 * Holds a table of int constants in the form 0x7f10xxxx, ranging from 0x7f100006 to 0x7f1000c0,
 * with no methods and no instance state. Like the sibling tables, each field is a compile-time
 * constant, so javac copies the value into every caller, and a changed number only takes effect
 * there once the callers are recompiled. Fields appear in name order, which often differs from
 * their numeric order, and several names that look alike are separate constants with unrelated
 * values.
 */
package com.lge.gallery.dimen;

/**
 * Final with only the implicit public constructor; since every field is static, an instance holds
 * nothing.
 */
public final class Color2 {
  /**
   * Ten of the fourteen abc_ fields hold 0x7f1000a3 to 0x7f1000ac: the cache hint selectors,
   * abc_color_highlight_material, the primary and secondary text fields and abc_search_url_text.
   * The other four, abc_input_method_navigation_guard and the normal, pressed and selected
   * abc_search_url_text_ fields, hold 0x7f100006 to 0x7f100009, the lowest values in the class.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f1000a3;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f1000a4;
  public static final int abc_color_highlight_material = 0x7f1000a5;
  public static final int abc_input_method_navigation_guard = 0x7f100006;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f1000a6;
  public static final int abc_primary_text_disable_only_material_light = 0x7f1000a7;
  public static final int abc_primary_text_material_dark = 0x7f1000a8;
  public static final int abc_primary_text_material_light = 0x7f1000a9;
  public static final int abc_search_url_text = 0x7f1000aa;
  public static final int abc_search_url_text_normal = 0x7f100007;
  public static final int abc_search_url_text_pressed = 0x7f100008;
  public static final int abc_search_url_text_selected = 0x7f100009;
  public static final int abc_secondary_text_material_dark = 0x7f1000ab;
  public static final int abc_secondary_text_material_light = 0x7f1000ac;
  public static final int accent_material_dark = 0x7f10000a;
  public static final int accent_material_light = 0x7f10000b;
  public static final int background_floating_material_dark = 0x7f10000f;
  public static final int background_floating_material_light = 0x7f100010;
  public static final int background_material_dark = 0x7f100011;
  public static final int background_material_light = 0x7f100012;
  public static final int black_01_color = 0x7f100014;
  public static final int bright_foreground_disabled_material_dark = 0x7f100016;
  public static final int bright_foreground_disabled_material_light = 0x7f100017;
  public static final int bright_foreground_inverse_material_dark = 0x7f100018;
  public static final int bright_foreground_inverse_material_light = 0x7f100019;
  public static final int bright_foreground_material_dark = 0x7f10001a;
  public static final int bright_foreground_material_light = 0x7f10001b;
  public static final int button_material_dark = 0x7f10001c;
  public static final int button_material_light = 0x7f10001d;
  /**
   * Attr also declares colorAccent, but as 0x7f01013d rather than 0x7f100021, so code must name
   * the class it means; the same holds for colorPrimary and colorPrimaryDark.
   */
  public static final int colorAccent = 0x7f100021;
  public static final int colorActionIcons = 0x7f100022;
  public static final int colorDetailsText = 0x7f100023;
  public static final int colorLoadingBackground = 0x7f100024;
  public static final int colorNofilesBackground = 0x7f100025;
  public static final int colorNofilesText = 0x7f100026;
  public static final int colorPlaceHolder = 0x7f100027;
  /**
   * colorPrimary (0x7f100028) and color_primary (0x7f10003f) are separate fields despite their
   * similar names, and Attr.colorPrimary is a third value, 0x7f01013b.
   */
  public static final int colorPrimary = 0x7f100028;
  public static final int colorPrimaryDark = 0x7f100029;
  public static final int colorTabSelected = 0x7f10002a;
  public static final int colorTabSelectedText = 0x7f10002b;
  public static final int colorTabText = 0x7f10002c;
  public static final int color_cmd_background = 0x7f100032;
  public static final int color_disable_progressbar = 0x7f100033;
  public static final int color_divider = 0x7f100034;
  public static final int color_horizonta_progressbar_secondary = 0x7f100038;
  public static final int color_horizontal_progressbar_background = 0x7f100039;
  public static final int color_normal_text = 0x7f10003c;
  public static final int color_pref_category_bg = 0x7f10003e;
  public static final int color_primary = 0x7f10003f;
  public static final int color_ripple_material_light = 0x7f100040;
  public static final int color_unchecked = 0x7f10004a;
  public static final int color_v21_statusbar = 0x7f10004b;
  public static final int command_text_color = 0x7f1000b0;
  /**
   * The seven design_fab_ colors take 0x7f100053 to 0x7f100059 in the order shadow end, mid and
   * start, then the four stroke fields; design_snackbar_background_color and
   * design_textinput_error_color continue the run at 0x7f10005a and 0x7f10005b.
   */
  public static final int design_fab_shadow_end_color = 0x7f100053;
  public static final int design_fab_shadow_mid_color = 0x7f100054;
  public static final int design_fab_shadow_start_color = 0x7f100055;
  public static final int design_fab_stroke_end_inner_color = 0x7f100056;
  public static final int design_fab_stroke_end_outer_color = 0x7f100057;
  public static final int design_fab_stroke_top_inner_color = 0x7f100058;
  public static final int design_fab_stroke_top_outer_color = 0x7f100059;
  public static final int design_snackbar_background_color = 0x7f10005a;
  public static final int design_textinput_error_color = 0x7f10005b;
  public static final int dim_foreground_disabled_material_dark = 0x7f10005c;
  public static final int dim_foreground_disabled_material_light = 0x7f10005d;
  public static final int dim_foreground_material_dark = 0x7f10005e;
  public static final int dim_foreground_material_light = 0x7f10005f;
  public static final int foreground_material_dark = 0x7f100065;
  public static final int foreground_material_light = 0x7f100066;
  /**
   * gray_01_color through gray_03_color and green_01_color run 0x7f100067 to 0x7f10006a, whereas
   * black_01_color is 0x7f100014 and white_01_color is 0x7f1000a1.
   */
  public static final int gray_01_color = 0x7f100067;
  public static final int gray_02_color = 0x7f100068;
  public static final int gray_03_color = 0x7f100069;
  public static final int green_01_color = 0x7f10006a;
  public static final int highlighted_text_material_dark = 0x7f10006c;
  public static final int highlighted_text_material_light = 0x7f10006d;
  public static final int hint_foreground_material_dark = 0x7f10006e;
  public static final int hint_foreground_material_light = 0x7f10006f;
  public static final int list_highlight_material = 0x7f1000b2;
  public static final int material_blue_grey_800 = 0x7f100072;
  public static final int material_blue_grey_900 = 0x7f100073;
  public static final int material_blue_grey_950 = 0x7f100074;
  public static final int material_deep_teal_200 = 0x7f100075;
  public static final int material_deep_teal_500 = 0x7f100076;
  public static final int material_grey_100 = 0x7f100077;
  public static final int material_grey_300 = 0x7f100078;
  /**
   * material_grey_50 is written after material_grey_300 because names compare as text, and "5"
   * sorts after "3"; its value, 0x7f100079, follows 300's 0x7f100078 in the same order.
   */
  public static final int material_grey_50 = 0x7f100079;
  public static final int material_grey_600 = 0x7f10007a;
  public static final int material_grey_800 = 0x7f10007b;
  public static final int material_grey_850 = 0x7f10007c;
  public static final int material_grey_900 = 0x7f10007d;
  public static final int primary_dark_material_dark = 0x7f10007e;
  public static final int primary_dark_material_light = 0x7f10007f;
  public static final int primary_material_dark = 0x7f100080;
  public static final int primary_material_light = 0x7f100081;
  public static final int primary_text_default_material_dark = 0x7f100082;
  public static final int primary_text_default_material_light = 0x7f100083;
  public static final int primary_text_disabled_material_dark = 0x7f100084;
  public static final int primary_text_disabled_material_light = 0x7f100085;
  /**
   * primary_text_material_light (0x7f1000b4) is a separate field from
   * primary_text_default_material_light (0x7f100083); secondary_text_material_light and
   * secondary_text_default_material_light differ in the same way.
   */
  public static final int primary_text_material_light = 0x7f1000b4;
  public static final int progress_status_color = 0x7f1000b6;
  public static final int ripple_material_dark = 0x7f100086;
  public static final int ripple_material_light = 0x7f100087;
  public static final int secondary_text_default_material_dark = 0x7f10008c;
  public static final int secondary_text_default_material_light = 0x7f10008d;
  public static final int secondary_text_disabled_material_dark = 0x7f10008e;
  public static final int secondary_text_disabled_material_light = 0x7f10008f;
  public static final int secondary_text_material_light = 0x7f1000b7;
  public static final int seekbar_thum_ring_disabled_material = 0x7f1000bb;
  public static final int switch_thumb_disabled_material_dark = 0x7f100095;
  public static final int switch_thumb_disabled_material_light = 0x7f100096;
  /**
   * switch_thumb_material_dark and _light hold 0x7f1000be and 0x7f1000bf, apart from the normal
   * and disabled switch_thumb_ pairs at 0x7f100095 to 0x7f100098.
   */
  public static final int switch_thumb_material_dark = 0x7f1000be;
  public static final int switch_thumb_material_light = 0x7f1000bf;
  public static final int switch_thumb_normal_material_dark = 0x7f100097;
  public static final int switch_thumb_normal_material_light = 0x7f100098;
  public static final int switch_track_outline_material = 0x7f1000c0;
  public static final int switch_track_outline_thickness = 0x7f100099;
  public static final int textColorPrimary = 0x7f10009a;
  public static final int toast_background = 0x7f10009c;
  public static final int white_01_color = 0x7f1000a1;
  /**
   * windowBackground (0x7f1000a2) and white_01_color (0x7f1000a1) are the last values below the
   * abc_ run, which starts at 0x7f1000a3.
   */
  public static final int windowBackground = 0x7f1000a2;
}
