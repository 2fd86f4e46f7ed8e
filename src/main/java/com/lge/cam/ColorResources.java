/*
 * Maps names to fixed int values in one final class with no methods, so other code reads them as
 * ColorResources.name. Most fields take their value from a literal at the declaration and are
 * compile-time constants. Six are declared blank and set in the static block at the end, so reads
 * of those happen at run time. Every value starts with 0x7f10, while every DimenResources value
 * starts with 0x7f0d, so no value here equals one there. The class has no mutable state and needs
 * no call order, because its only code is that static block, which runs once when the class is
 * initialized.
 */
package com.lge.cam;

/**
 * Being final, the class cannot be subclassed, so the set of names callers can reach through it is
 * exactly what is declared here.
 */
public final class ColorResources {
  /**
   * A field with a literal initializer is a constant variable. javac copies its value into every
   * class that reads it, so a value changed here reaches already compiled callers only when they
   * are rebuilt. Reading such a field also does not start initialization of this class.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f1000a3;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f1000a4;
  public static final int abc_color_highlight_material = 0x7f1000a5;
/**
 * Declaration order has no effect. This entry sits apart from the other color_ names, but its
 * value comes from its literal alone, and nothing in the class looks up a field by its position.
 */
public static final int color_spinner_arrow_icon = 0x7f100043;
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
  public static final int black_color_divider = 0x7f100015;
  public static final int bright_foreground_disabled_material_dark = 0x7f100016;
  public static final int bright_foreground_disabled_material_light = 0x7f100017;
  public static final int bright_foreground_inverse_material_dark = 0x7f100018;
  public static final int bright_foreground_inverse_material_light = 0x7f100019;
  public static final int bright_foreground_material_dark = 0x7f10001a;
  public static final int bright_foreground_material_light = 0x7f10001b;
  public static final int button_material_dark = 0x7f10001c;
  public static final int button_material_light = 0x7f10001d;
  /**
   * Values do not rise in the alphabetical order of the names. This entry holds 0x7f100000, the
   * lowest value in the class, while the entries above it reach 0x7f1000ac. A value therefore
   * cannot be inferred from its neighbours and has to be read by name.
   */
  public static final int color_black_command_button_disable = 0x7f100000;
  public static final int color_black_dialog_background = 0x7f10002d;
  public static final int color_black_ripple_material_light = 0x7f10002e;
  public static final int color_black_unchecked = 0x7f10002f;
  public static final int color_black_window_title = 0x7f100030;
  public static final int color_btn_stroke = 0x7f100031;
  public static final int color_cmd_background = 0x7f100032;
  public static final int color_command_button_disable = 0x7f100001;
  public static final int color_disable_progressbar = 0x7f100033;
  public static final int color_divider = 0x7f100034;
  public static final int color_eula_agree_backgroud = 0x7f100035;
  public static final int color_eula_agree_background = 0x7f100036;
  public static final int color_eula_link_text = 0x7f100037;
  public static final int color_horizonta_progressbar_secondary = 0x7f100038;
  public static final int color_horizontal_progressbar_background = 0x7f100039;
  public static final int color_popup_background = 0x7f10003d;
  public static final int color_pref_category_bg = 0x7f10003e;
  public static final int color_primary = 0x7f10003f;
  public static final int color_ripple_material_light = 0x7f100040;
  /**
   * This field and the next have no initializer, so they are blank finals rather than constant
   * variables. Callers read them from the field at run time instead of from an inlined copy. The
   * first such read from another class triggers the static block. They cannot serve as switch case
   * labels or annotation element values, while the initialized fields around them can.
   */
  public static final int color_scanner_item_appcolor;
  public static final int color_scanner_item_default;
  public static final int color_switch_black_track_material = 0x7f1000ad;
  public static final int color_switch_track_disabled = 0x7f100044;
  public static final int color_switch_track_material = 0x7f1000ae;
  public static final int color_switch_track_unchecked = 0x7f100045;
  public static final int color_switch_track_unchecked_black = 0x7f100046;
  public static final int color_switch_track_unchecked_disabled_black = 0x7f100047;
  public static final int color_tab_selected = 0x7f100048;
  public static final int color_tab_unselected = 0x7f100049;
  public static final int color_unchecked = 0x7f10004a;
  public static final int color_v21_statusbar = 0x7f10004b;
  public static final int color_welcome_btn = 0x7f10004d;
  public static final int color_welcome_text = 0x7f10004e;
  public static final int command_black_text_color = 0x7f1000af;
  public static final int command_text_color = 0x7f1000b0;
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
  public static final int gray_01_color = 0x7f100067;
  public static final int gray_02_color = 0x7f100068;
  public static final int gray_03_color = 0x7f100069;
  public static final int green_01_color = 0x7f10006a;
  public static final int highlighted_text_material_dark = 0x7f10006c;
  public static final int highlighted_text_material_light = 0x7f10006d;
  public static final int hint_foreground_material_dark = 0x7f10006e;
  public static final int hint_foreground_material_light = 0x7f10006f;
  public static final int hint_foreground_material_light_black = 0x7f100070;
  public static final int list_black_highlight_material = 0x7f1000b1;
  public static final int list_highlight_material = 0x7f1000b2;
  public static final int main_btn_text_color = 0x7f1000b3;
  public static final int material_blue_grey_800 = 0x7f100072;
  public static final int material_blue_grey_900 = 0x7f100073;
  public static final int material_blue_grey_950 = 0x7f100074;
  public static final int material_deep_teal_200 = 0x7f100075;
  public static final int material_deep_teal_500 = 0x7f100076;
  public static final int material_grey_100 = 0x7f100077;
  public static final int material_grey_300 = 0x7f100078;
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
  public static final int primary_text_material_light = 0x7f1000b4;
  public static final int primary_text_material_light_black = 0x7f1000b5;
  public static final int progress_status_color = 0x7f1000b6;
  public static final int ripple_material_dark = 0x7f100086;
  public static final int ripple_material_light = 0x7f100087;
  public static final int secondary_text_default_material_dark = 0x7f10008c;
  public static final int secondary_text_default_material_light = 0x7f10008d;
  public static final int secondary_text_disabled_material_dark = 0x7f10008e;
  public static final int secondary_text_disabled_material_light = 0x7f10008f;
  public static final int secondary_text_material_light = 0x7f1000b7;
  public static final int secondary_text_material_light_black = 0x7f1000b8;
  public static final int seekbar_thum_ring_disabled_material = 0x7f1000bb;
  public static final int spinner_item_text_color = 0x7f1000bd;
  public static final int switch_thumb_disabled_material_dark = 0x7f100095;
  public static final int switch_thumb_disabled_material_light = 0x7f100096;
  public static final int switch_thumb_material_dark = 0x7f1000be;
  public static final int switch_thumb_material_light = 0x7f1000bf;
  public static final int switch_thumb_normal_material_dark = 0x7f100097;
  public static final int switch_thumb_normal_material_light = 0x7f100098;
  public static final int switch_track_outline_material = 0x7f1000c0;
  public static final int switch_track_outline_thickness = 0x7f100099;
  public static final int transparent = 0x7f10009f;
  public static final int white_01_color = 0x7f1000a1;
  /**
   * These four are blank finals like the two scanner entries above, and they are given their
   * values only in the static block below. A caller that needs a compile-time constant cannot use
   * any of them.
   */
  public static final int color_main_25_transparent;
  public static final int color_navi_white;
  public static final int color_warning;
  public static final int black_01_color;

  static {
    // The Java compiler requires each blank final to be assigned exactly once here. Removing one
    // of these lines, or assigning a field twice, fails compilation. No assignment reads another
    // field, so the order of the six lines does not change any result.
    black_01_color = 0x7f100014;
    color_main_25_transparent = 0x7f10003a;
    color_navi_white = 0x7f10003b;
    color_scanner_item_appcolor = 0x7f100041;
    color_scanner_item_default = 0x7f100042;
    color_warning = 0x7f10004c;
  }
};
