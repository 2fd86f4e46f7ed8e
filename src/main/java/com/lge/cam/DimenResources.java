/*
 * Maps names to fixed int values in a final class with no methods, read by other code as
 * DimenResources.name. Most fields are compile-time constants set from a literal where they are
 * declared. Three are declared blank and assigned in the static block at the end, so they are read
 * at run time and do not count as constant expressions. Every value begins with 0x7f0d, unlike the
 * 0x7f10 values in ColorResources, so the two tables never share a value. The only code that runs
 * is that static block, once at class initialization, and there is no shared mutable state.
 */
package com.lge.cam;

/**
 * Final and without methods, the class serves only as a namespace for static int fields. Its
 * contents change only by editing these declarations.
 */
public final class DimenResources {
  /**
   * A field initialized from a literal is a constant variable, so javac copies the number into
   * each class that reads it. Editing a value here therefore affects callers only after they are
   * recompiled. Such a read does not cause this class to be initialized.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f0d007f;
  public static final int abc_action_bar_default_height_material = 0x7f0d0057;
  public static final int abc_action_bar_default_padding_end_material = 0x7f0d0080;
  public static final int abc_action_bar_default_padding_start_material = 0x7f0d0081;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0d00ad;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f0d00ae;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f0d00af;
  public static final int abc_action_bar_progress_bar_size = 0x7f0d0058;
  public static final int abc_action_bar_stacked_max_height = 0x7f0d00b0;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f0d00b1;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0d00b2;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0d00b3;
  public static final int abc_action_button_min_height_material = 0x7f0d00b4;
  public static final int abc_action_button_min_width_material = 0x7f0d00b5;
  public static final int abc_action_button_min_width_overflow_material = 0x7f0d00b6;
  /**
   * This entry holds 0x7f0d0000, the lowest value here, although dozens of names sort before it.
   * Values follow no name order, so neighbouring lines give no hint of a field's value.
   */
  public static final int abc_alert_dialog_button_bar_height = 0x7f0d0000;
  public static final int abc_button_inset_horizontal_material = 0x7f0d00b7;
  public static final int abc_button_inset_vertical_material = 0x7f0d00b8;
  public static final int abc_button_padding_horizontal_material = 0x7f0d00b9;
  public static final int abc_button_padding_vertical_material = 0x7f0d00ba;
  public static final int abc_config_prefDialogWidth = 0x7f0d005c;
  public static final int abc_control_corner_material = 0x7f0d00bb;
  public static final int abc_control_inset_material = 0x7f0d00bc;
  public static final int abc_control_padding_material = 0x7f0d00bd;
  public static final int abc_dialog_fixed_height_major = 0x7f0d005d;
  public static final int abc_dialog_fixed_height_minor = 0x7f0d005e;
  public static final int abc_dialog_fixed_width_major = 0x7f0d005f;
  public static final int abc_dialog_fixed_width_minor = 0x7f0d0060;
  public static final int abc_dialog_list_padding_vertical_material = 0x7f0d00be;
  public static final int abc_dialog_min_width_major = 0x7f0d0061;
  public static final int abc_dialog_min_width_minor = 0x7f0d0062;
  public static final int abc_dialog_padding_material = 0x7f0d00bf;
  public static final int abc_dialog_padding_top_material = 0x7f0d00c0;
  public static final int abc_disabled_alpha_material_dark = 0x7f0d00c1;
  public static final int abc_disabled_alpha_material_light = 0x7f0d00c2;
  public static final int abc_dropdownitem_icon_width = 0x7f0d00c3;
  public static final int abc_dropdownitem_text_padding_left = 0x7f0d00c4;
  public static final int abc_dropdownitem_text_padding_right = 0x7f0d00c5;
  public static final int abc_edit_text_inset_bottom_material = 0x7f0d00c6;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f0d00c7;
  public static final int abc_edit_text_inset_top_material = 0x7f0d00c8;
  public static final int abc_floating_window_z = 0x7f0d00c9;
  public static final int abc_list_item_padding_horizontal_material = 0x7f0d00ca;
  public static final int abc_panel_menu_list_width = 0x7f0d00cb;
  public static final int abc_search_view_preferred_width = 0x7f0d00cc;
  public static final int abc_search_view_text_min_width = 0x7f0d0063;
  public static final int abc_seekbar_track_background_height_material = 0x7f0d00cd;
  public static final int abc_seekbar_track_progress_height_material = 0x7f0d00ce;
  public static final int abc_select_dialog_padding_start_material = 0x7f0d00cf;
  /**
   * Callers that branch on the int alone cannot tell two names apart if they share a value. A new
   * entry therefore needs a value not already used in this class.
   */
  public static final int abc_switch_padding = 0x7f0d0091;
  public static final int abc_text_size_body_1_material = 0x7f0d00d0;
  public static final int abc_text_size_body_2_material = 0x7f0d00d1;
  public static final int abc_text_size_button_material = 0x7f0d00d2;
  public static final int abc_text_size_caption_material = 0x7f0d00d3;
  public static final int abc_text_size_display_1_material = 0x7f0d00d4;
  public static final int abc_text_size_display_2_material = 0x7f0d00d5;
  public static final int abc_text_size_display_3_material = 0x7f0d00d6;
  public static final int abc_text_size_display_4_material = 0x7f0d00d7;
  public static final int abc_text_size_headline_material = 0x7f0d00d8;
  public static final int abc_text_size_large_material = 0x7f0d00d9;
  public static final int abc_text_size_medium_material = 0x7f0d00da;
  public static final int abc_text_size_menu_material = 0x7f0d00db;
  public static final int abc_text_size_small_material = 0x7f0d00dc;
  public static final int abc_text_size_subhead_material = 0x7f0d00dd;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0d0059;
  public static final int abc_text_size_title_material = 0x7f0d00de;
  public static final int abc_text_size_title_material_toolbar = 0x7f0d005a;
  public static final int buttonbar_button_max_width = 0x7f0d00f5;
  public static final int buttonbar_button_min_height = 0x7f0d00f6;
  public static final int buttonbar_button_min_width = 0x7f0d00f7;
  public static final int buttonbar_button_side_margin = 0x7f0d00f8;
  public static final int cmd_btn_drawable_ripple_corner = 0x7f0d00ff;
  public static final int cmd_btn_end_margin = 0x7f0d0100;
  public static final int cmd_btn_min_width = 0x7f0d0101;
  public static final int cmd_btn_side_padding = 0x7f0d0102;
  public static final int cmd_layout_btn_end_margin = 0x7f0d0103;
  public static final int cmd_layout_top_bottom_margin = 0x7f0d0104;
  public static final int command_bar_bottom_padding = 0x7f0d0105;
  public static final int command_bar_end_padding = 0x7f0d0106;
  public static final int command_bar_height = 0x7f0d0107;
  public static final int command_bar_min_height = 0x7f0d0108;
  public static final int command_bar_start_padding = 0x7f0d0109;
  public static final int command_bar_top_padding = 0x7f0d010a;
  public static final int command_btn_text_alpha = 0x7f0d010b;
  /**
   * These initialized fields are constant expressions, so callers may use them as switch case
   * labels or annotation element values. The three blank finals in this class cannot be used that
   * way, and code that switches over this table has to handle those with ordinary comparisons.
   */
  public static final int design_appbar_elevation = 0x7f0d0119;
  public static final int design_fab_border_width = 0x7f0d011a;
  public static final int design_fab_content_size = 0x7f0d011b;
  public static final int design_fab_elevation = 0x7f0d011c;
  public static final int design_fab_size_mini = 0x7f0d011d;
  public static final int design_fab_size_normal = 0x7f0d011e;
  public static final int design_fab_translation_z_pressed = 0x7f0d011f;
  public static final int design_navigation_elevation = 0x7f0d0120;
  public static final int design_navigation_icon_padding = 0x7f0d0121;
  public static final int design_navigation_icon_size = 0x7f0d0122;
  public static final int design_navigation_max_width = 0x7f0d0123;
  public static final int design_navigation_padding_bottom = 0x7f0d0124;
  public static final int design_navigation_padding_top_default = 0x7f0d0092;
  public static final int design_navigation_separator_vertical_padding = 0x7f0d0125;
  public static final int design_snackbar_action_inline_max_width = 0x7f0d0082;
  public static final int design_snackbar_background_corner_radius = 0x7f0d0083;
  public static final int design_snackbar_elevation = 0x7f0d0126;
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f0d0084;
  public static final int design_snackbar_max_width = 0x7f0d0085;
  public static final int design_snackbar_min_width = 0x7f0d0086;
  public static final int design_snackbar_padding_horizontal = 0x7f0d0127;
  public static final int design_snackbar_padding_vertical = 0x7f0d0128;
  public static final int design_snackbar_padding_vertical_2lines = 0x7f0d0087;
  public static final int design_snackbar_text_size = 0x7f0d0129;
  public static final int design_tab_max_width = 0x7f0d012a;
  public static final int design_tab_scrollable_min_width = 0x7f0d0088;
  public static final int design_tab_text_size = 0x7f0d012b;
  public static final int design_tab_text_size_2line = 0x7f0d012c;
  public static final int dialog_message_top_bottom_padding = 0x7f0d012e;
  public static final int dialog_side_padding = 0x7f0d012f;
  public static final int disabled_alpha_material_dark = 0x7f0d0132;
  public static final int disabled_alpha_material_light = 0x7f0d0133;
  public static final int divider_thick = 0x7f0d0138;
  public static final int dropdownitem_text_padding_left = 0x7f0d0139;
  public static final int dropdownitem_text_padding_right = 0x7f0d013a;
  public static final int edit_text_inset_bottom_material = 0x7f0d013b;
  public static final int edit_text_inset_horizontal_material = 0x7f0d013c;
  public static final int edit_text_inset_top_material = 0x7f0d013d;
  public static final int end_margin = 0x7f0d013e;
  public static final int fab_margin = 0x7f0d013f;
  public static final int general_desc_bottom = 0x7f0d0141;
  public static final int general_desc_top = 0x7f0d0142;
  /**
   * This is a blank final, assigned 0x7f0d0143 in the static block. That places it between
   * general_desc_top at 0x7f0d0142 and highlight_alpha_material_colored at 0x7f0d0144. Its value
   * is still fixed, but readers get it from the field at run time, not from an inlined copy.
   */
  public static final int help_indicator_margin_end;
  public static final int highlight_alpha_material_colored = 0x7f0d0144;
  public static final int highlight_alpha_material_dark = 0x7f0d0145;
  public static final int highlight_alpha_material_light = 0x7f0d0146;
  public static final int horizontal_progressbar_height = 0x7f0d0147;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0d016a;
  public static final int list_circle_width_height = 0x7f0d016b;
  public static final int list_divider_side_margin = 0x7f0d016c;
  public static final int list_icon_width_height = 0x7f0d016d;
  public static final int list_large_height = 0x7f0d016e;
  public static final int list_medium_height = 0x7f0d016f;
  public static final int list_side_padding = 0x7f0d0170;
  public static final int list_small_height = 0x7f0d0171;
  public static final int list_thumbnail_width_height = 0x7f0d0172;
  public static final int main_actionbar_battery_height = 0x7f0d0067;
  public static final int main_actionbar_end_padding = 0x7f0d0068;
  /**
   * This is also a blank final, set to 0x7f0d0069 in the static block. That is the value between
   * main_actionbar_end_padding at 0x7f0d0068 and main_actionbar_start_padding at 0x7f0d006a.
   * Moving the assignment into this declaration would make it a constant variable again, and
   * callers would then inline it.
   */
  public static final int main_actionbar_height;
  public static final int main_actionbar_start_padding = 0x7f0d006a;
  public static final int main_batter_start_margin = 0x7f0d006b;
  public static final int main_battery_height = 0x7f0d006c;
  public static final int main_bottom_padding = 0x7f0d006d;
  public static final int main_circle_bottom_margin = 0x7f0d006e;
  public static final int main_circle_text_side_margin = 0x7f0d006f;
  public static final int main_circle_text_top_margin = 0x7f0d0070;
  public static final int main_circle_width_height = 0x7f0d0071;
  public static final int main_help_icon_width_height = 0x7f0d0072;
  public static final int main_help_view_height = 0x7f0d0073;
  public static final int main_rescan_icon_start_margin = 0x7f0d0074;
  public static final int notification_large_icon_height = 0x7f0d01b0;
  public static final int notification_large_icon_width = 0x7f0d01b1;
  public static final int notification_subtext_size = 0x7f0d01b2;
  public static final int pref_category_height = 0x7f0d01b6;
  public static final int progressbar_large_width_height = 0x7f0d01c0;
  public static final int progressbar_medium_width_height = 0x7f0d01c1;
  public static final int progressbar_small_width_height = 0x7f0d01c2;
  public static final int spinner_min_height = 0x7f0d021f;
  public static final int start_margin = 0x7f0d0220;
  public static final int switch_min_width_size = 0x7f0d0223;
  public static final int switch_track_disabled_alpha = 0x7f0d0224;
  public static final int switch_track_disabled_alpha_black = 0x7f0d0225;
  public static final int switch_track_unchecked_alpha = 0x7f0d0226;
  public static final int switch_track_unchecked_alpha_black = 0x7f0d0227;
  public static final int terms_body_area_height = 0x7f0d022d;
  public static final int terms_dialog_bottom = 0x7f0d022e;
  public static final int terms_dialog_common_padding = 0x7f0d022f;
  /**
   * This is a blank final too, assigned 0x7f0d0230 below. That is between
   * terms_dialog_common_padding at 0x7f0d022f and terms_dialog_top at 0x7f0d0231. Of the terms_
   * entries, it is the only one whose value is unknown at compile time.
   */
  public static final int terms_dialog_height;
  public static final int terms_dialog_top = 0x7f0d0231;
  public static final int terms_option_top = 0x7f0d0232;
  public static final int title_height = 0x7f0d0245;
  public static final int toolbar_elevation = 0x7f0d0248;
  public static final int toolbar_height = 0x7f0d0249;
  public static final int toolbar_overflowmenu_horizontal_offset = 0x7f0d024a;
  /**
   * Each letter-number code has a _dp_size and a _sp_size field. From a01 through f02 the _dp_size
   * value is one below its _sp_size partner, for example 0x7f0d0093 and 0x7f0d0094 for a01, and
   * 0x7f0d00ab and 0x7f0d00ac for f02. Nothing in this class relies on that spacing.
   */
  public static final int type_a01_dp_size = 0x7f0d0093;
  public static final int type_a01_sp_size = 0x7f0d0094;
  public static final int type_a02_dp_size = 0x7f0d0095;
  public static final int type_a02_sp_size = 0x7f0d0096;
  public static final int type_b01_dp_size = 0x7f0d0097;
  public static final int type_b01_sp_size = 0x7f0d0098;
  public static final int type_b02_dp_size = 0x7f0d0099;
  public static final int type_b02_sp_size = 0x7f0d009a;
  public static final int type_c01_dp_size = 0x7f0d009b;
  public static final int type_c01_sp_size = 0x7f0d009c;
  public static final int type_c02_dp_size = 0x7f0d009d;
  public static final int type_c02_sp_size = 0x7f0d009e;
  public static final int type_d01_dp_size = 0x7f0d009f;
  public static final int type_d01_sp_size = 0x7f0d00a0;
  public static final int type_d02_dp_size = 0x7f0d00a1;
  public static final int type_d02_sp_size = 0x7f0d00a2;
  public static final int type_d03_dp_size = 0x7f0d00a3;
  public static final int type_d03_sp_size = 0x7f0d00a4;
  public static final int type_e01_dp_size = 0x7f0d00a5;
  public static final int type_e01_sp_size = 0x7f0d00a6;
  public static final int type_e02_dp_size = 0x7f0d00a7;
  public static final int type_e02_sp_size = 0x7f0d00a8;
  public static final int type_f01_dp_size = 0x7f0d00a9;
  public static final int type_f01_sp_size = 0x7f0d00aa;
  public static final int type_f02_dp_size = 0x7f0d00ab;
  public static final int type_f02_sp_size = 0x7f0d00ac;
  /**
   * From g01 on, the pairs sit in a separate range starting at 0x7f0d024e. g01's two values differ
   * by two (0x7f0d024e and 0x7f0d0250), while h01 through l01 differ by one, for example
   * 0x7f0d0259 and 0x7f0d025a for l01. Code that finds an _sp_size value by adding one to its
   * _dp_size partner would be wrong for g01.
   */
  public static final int type_g01_dp_size = 0x7f0d024e;
  public static final int type_g01_sp_size = 0x7f0d0250;
  public static final int type_h01_dp_size = 0x7f0d0251;
  public static final int type_h01_sp_size = 0x7f0d0252;
  public static final int type_i01_dp_size = 0x7f0d0253;
  public static final int type_i01_sp_size = 0x7f0d0254;
  public static final int type_j01_dp_size = 0x7f0d0255;
  public static final int type_j01_sp_size = 0x7f0d0256;
  public static final int type_k01_dp_size = 0x7f0d0257;
  public static final int type_k01_sp_size = 0x7f0d0258;
  public static final int type_l01_dp_size = 0x7f0d0259;
  public static final int type_l01_sp_size = 0x7f0d025a;
  /**
   * The welcome_ entries fall into two value ranges. welcome_bottom_padding, welcome_side_padding
   * and welcome_top_padding use 0x7f0d0079 to 0x7f0d007b, while the other three use 0x7f0d0262 to
   * 0x7f0d0264. A shared name prefix therefore implies no nearby value.
   */
  public static final int welcome_bottom_padding = 0x7f0d0079;
  public static final int welcome_padding_start_end = 0x7f0d0262;
  public static final int welcome_padding_top = 0x7f0d0263;
  public static final int welcome_padding_top_description = 0x7f0d0264;
  public static final int welcome_side_padding = 0x7f0d007a;
  public static final int welcome_top_padding = 0x7f0d007b;

  static {
    // The Java compiler requires each of the three blank finals to be definitely assigned exactly
    // once here, so dropping or repeating a line fails compilation. The block runs once, when
    // another class first reads one of these fields or the class is otherwise initialized. None of
    // the assignments depends on another, so their order has no effect.
    help_indicator_margin_end = 0x7f0d0143;
    main_actionbar_height = 0x7f0d0069;
    terms_dialog_height = 0x7f0d0230;
  }
};
