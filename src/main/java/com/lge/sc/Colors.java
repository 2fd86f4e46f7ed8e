package com.lge.sc;

public final class Colors {

	// aapt resource value: 0x7f100002
	public static final int Black = 0x7f100002;

	// aapt resource value: 0x7f100003
	public static final int Cream = 0x7f100003;

	// aapt resource value: 0x7f100004
	public static final int Gray = 0x7f100004;

	// aapt resource value: 0x7f100005
	public static final int White = 0x7f100005;

	// aapt resource value: 0x7f1000a3
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f1000a3;

	// aapt resource value: 0x7f1000a4
	public static final int abc_background_cache_hint_selector_material_light = 0x7f1000a4;

	// aapt resource value: 0x7f1000a5
	public static final int abc_color_highlight_material = 0x7f1000a5;

	// aapt resource value: 0x7f100006
	public static final int abc_input_method_navigation_guard = 0x7f100006;

	// aapt resource value: 0x7f1000a6
	public static final int abc_primary_text_disable_only_material_dark = 0x7f1000a6;

	// aapt resource value: 0x7f1000a7
	public static final int abc_primary_text_disable_only_material_light = 0x7f1000a7;

	// aapt resource value: 0x7f1000a8
	public static final int abc_primary_text_material_dark = 0x7f1000a8;

	// aapt resource value: 0x7f1000a9
	public static final int abc_primary_text_material_light = 0x7f1000a9;

	// aapt resource value: 0x7f1000aa
	public static final int abc_search_url_text = 0x7f1000aa;

	// aapt resource value: 0x7f100007
	public static final int abc_search_url_text_normal = 0x7f100007;

	// aapt resource value: 0x7f100008
	public static final int abc_search_url_text_pressed = 0x7f100008;

	// aapt resource value: 0x7f100009
	public static final int abc_search_url_text_selected = 0x7f100009;

	// aapt resource value: 0x7f1000ab
	public static final int abc_secondary_text_material_dark = 0x7f1000ab;

	// aapt resource value: 0x7f1000ac
	public static final int abc_secondary_text_material_light = 0x7f1000ac;

	// aapt resource value: 0x7f10000a
	public static final int accent_material_dark = 0x7f10000a;

	// aapt resource value: 0x7f10000b
	public static final int accent_material_light = 0x7f10000b;

	// aapt resource value: 0x7f10000c
	public static final int actionbar_theme_color_default = 0x7f10000c;

	// aapt resource value: 0x7f10000d
	public static final int actionbar_theme_color_favorite_on = 0x7f10000d;

	// aapt resource value: 0x7f10000e
	public static final int background = 0x7f10000e;

	// aapt resource value: 0x7f10000f
	public static final int background_floating_material_dark = 0x7f10000f;

	// aapt resource value: 0x7f100010
	public static final int background_floating_material_light = 0x7f100010;

	// aapt resource value: 0x7f100011
	public static final int background_material_dark = 0x7f100011;

	// aapt resource value: 0x7f100012
	public static final int background_material_light = 0x7f100012;

	// aapt resource value: 0x7f100013
	public static final int black = 0x7f100013;

	// aapt resource value: 0x7f100014
	public static final int black_01_color = 0x7f100014;

	// aapt resource value: 0x7f100015
	public static final int black_color_divider = 0x7f100015;

	// aapt resource value: 0x7f100016
	public static final int bright_foreground_disabled_material_dark = 0x7f100016;

	// aapt resource value: 0x7f100017
	public static final int bright_foreground_disabled_material_light = 0x7f100017;

	// aapt resource value: 0x7f100018
	public static final int bright_foreground_inverse_material_dark = 0x7f100018;

	// aapt resource value: 0x7f100019
	public static final int bright_foreground_inverse_material_light = 0x7f100019;

	// aapt resource value: 0x7f10001a
	public static final int bright_foreground_material_dark = 0x7f10001a;

	// aapt resource value: 0x7f10001b
	public static final int bright_foreground_material_light = 0x7f10001b;

	// aapt resource value: 0x7f10001c
	public static final int button_material_dark = 0x7f10001c;

	// aapt resource value: 0x7f10001d
	public static final int button_material_light = 0x7f10001d;

	// aapt resource value: 0x7f10001e
	public static final int button_ripple_color = 0x7f10001e;

	// aapt resource value: 0x7f10001f
	public static final int button_ripple_color_bg = 0x7f10001f;

	// aapt resource value: 0x7f100020
	public static final int button_ripple_color_whiter = 0x7f100020;

	// aapt resource value: 0x7f100021
	public static final int colorAccent = 0x7f100021;

	// aapt resource value: 0x7f100022
	public static final int colorActionIcons = 0x7f100022;

	// aapt resource value: 0x7f100023
	public static final int colorDetailsText = 0x7f100023;

	// aapt resource value: 0x7f100024
	public static final int colorLoadingBackground = 0x7f100024;

	// aapt resource value: 0x7f100025
	public static final int colorNofilesBackground = 0x7f100025;

	// aapt resource value: 0x7f100026
	public static final int colorNofilesText = 0x7f100026;

	// aapt resource value: 0x7f100027
	public static final int colorPlaceHolder = 0x7f100027;

	// aapt resource value: 0x7f100028
	public static final int colorPrimary = 0x7f100028;

	// aapt resource value: 0x7f100029
	public static final int colorPrimaryDark = 0x7f100029;

	// aapt resource value: 0x7f10002a
	public static final int colorTabSelected = 0x7f10002a;

	// aapt resource value: 0x7f10002b
	public static final int colorTabSelectedText = 0x7f10002b;

	// aapt resource value: 0x7f10002c
	public static final int colorTabText = 0x7f10002c;

	// aapt resource value: 0x7f100000
	public static final int color_black_command_button_disable = 0x7f100000;

	// aapt resource value: 0x7f10002d
	public static final int color_black_dialog_background = 0x7f10002d;

	// aapt resource value: 0x7f10002e
	public static final int color_black_ripple_material_light = 0x7f10002e;

	// aapt resource value: 0x7f10002f
	public static final int color_black_unchecked = 0x7f10002f;

	// aapt resource value: 0x7f100030
	public static final int color_black_window_title = 0x7f100030;

	// aapt resource value: 0x7f100031
	public static final int color_btn_stroke = 0x7f100031;

	// aapt resource value: 0x7f100032
	public static final int color_cmd_background = 0x7f100032;

	// aapt resource value: 0x7f100001
	public static final int color_command_button_disable = 0x7f100001;

	// aapt resource value: 0x7f100033
	public static final int color_disable_progressbar = 0x7f100033;

	// aapt resource value: 0x7f100034
	public static final int color_divider = 0x7f100034;

	// aapt resource value: 0x7f100035
	public static final int color_eula_agree_backgroud = 0x7f100035;

	// aapt resource value: 0x7f100036
	public static final int color_eula_agree_background = 0x7f100036;

	// aapt resource value: 0x7f100037
	public static final int color_eula_link_text = 0x7f100037;

	// aapt resource value: 0x7f100038
	public static final int color_horizonta_progressbar_secondary = 0x7f100038;

	// aapt resource value: 0x7f100039
	public static final int color_horizontal_progressbar_background = 0x7f100039;

	// aapt resource value: 0x7f10003a
	public static final int color_main_25_transparent = 0x7f10003a;

	// aapt resource value: 0x7f10003b
	public static final int color_navi_white = 0x7f10003b;

	// aapt resource value: 0x7f10003c
	public static final int color_normal_text = 0x7f10003c;

	// aapt resource value: 0x7f10003d
	public static final int color_popup_background = 0x7f10003d;

	// aapt resource value: 0x7f10003e
	public static final int color_pref_category_bg = 0x7f10003e;

	// aapt resource value: 0x7f10003f
	public static final int color_primary = 0x7f10003f;

	// aapt resource value: 0x7f100040
	public static final int color_ripple_material_light = 0x7f100040;

	// aapt resource value: 0x7f100041
	public static final int color_scanner_item_appcolor = 0x7f100041;

	// aapt resource value: 0x7f100042
	public static final int color_scanner_item_default = 0x7f100042;

	// aapt resource value: 0x7f100043
	public static final int color_spinner_arrow_icon = 0x7f100043;

	// aapt resource value: 0x7f1000ad
	public static final int color_switch_black_track_material = 0x7f1000ad;

	// aapt resource value: 0x7f100044
	public static final int color_switch_track_disabled = 0x7f100044;

	// aapt resource value: 0x7f1000ae
	public static final int color_switch_track_material = 0x7f1000ae;

	// aapt resource value: 0x7f100045
	public static final int color_switch_track_unchecked = 0x7f100045;

	// aapt resource value: 0x7f100046
	public static final int color_switch_track_unchecked_black = 0x7f100046;

	// aapt resource value: 0x7f100047
	public static final int color_switch_track_unchecked_disabled_black = 0x7f100047;

	// aapt resource value: 0x7f100048
	public static final int color_tab_selected = 0x7f100048;

	// aapt resource value: 0x7f100049
	public static final int color_tab_unselected = 0x7f100049;

	// aapt resource value: 0x7f10004a
	public static final int color_unchecked = 0x7f10004a;

	// aapt resource value: 0x7f10004b
	public static final int color_v21_statusbar = 0x7f10004b;

	// aapt resource value: 0x7f10004c
	public static final int color_warning = 0x7f10004c;

	// aapt resource value: 0x7f10004d
	public static final int color_welcome_btn = 0x7f10004d;

	// aapt resource value: 0x7f10004e
	public static final int color_welcome_text = 0x7f10004e;

	// aapt resource value: 0x7f1000af
	public static final int command_black_text_color = 0x7f1000af;

	// aapt resource value: 0x7f10004f
	public static final int command_btn_bg = 0x7f10004f;

	// aapt resource value: 0x7f1000b0
	public static final int command_text_color = 0x7f1000b0;

	// aapt resource value: 0x7f100050
	public static final int common_desc_text_color = 0x7f100050;

	// aapt resource value: 0x7f100051
	public static final int controller_bg_color = 0x7f100051;

	// aapt resource value: 0x7f100052
	public static final int description_background = 0x7f100052;

	// aapt resource value: 0x7f100053
	public static final int design_fab_shadow_end_color = 0x7f100053;

	// aapt resource value: 0x7f100054
	public static final int design_fab_shadow_mid_color = 0x7f100054;

	// aapt resource value: 0x7f100055
	public static final int design_fab_shadow_start_color = 0x7f100055;

	// aapt resource value: 0x7f100056
	public static final int design_fab_stroke_end_inner_color = 0x7f100056;

	// aapt resource value: 0x7f100057
	public static final int design_fab_stroke_end_outer_color = 0x7f100057;

	// aapt resource value: 0x7f100058
	public static final int design_fab_stroke_top_inner_color = 0x7f100058;

	// aapt resource value: 0x7f100059
	public static final int design_fab_stroke_top_outer_color = 0x7f100059;

	// aapt resource value: 0x7f10005a
	public static final int design_snackbar_background_color = 0x7f10005a;

	// aapt resource value: 0x7f10005b
	public static final int design_textinput_error_color = 0x7f10005b;

	// aapt resource value: 0x7f10005c
	public static final int dim_foreground_disabled_material_dark = 0x7f10005c;

	// aapt resource value: 0x7f10005d
	public static final int dim_foreground_disabled_material_light = 0x7f10005d;

	// aapt resource value: 0x7f10005e
	public static final int dim_foreground_material_dark = 0x7f10005e;

	// aapt resource value: 0x7f10005f
	public static final int dim_foreground_material_light = 0x7f10005f;

	// aapt resource value: 0x7f100060
	public static final int disconnected_text_color = 0x7f100060;

	// aapt resource value: 0x7f100061
	public static final int double_title_background = 0x7f100061;

	// aapt resource value: 0x7f100062
	public static final int folder_desel = 0x7f100062;

	// aapt resource value: 0x7f100063
	public static final int folder_sel = 0x7f100063;

	// aapt resource value: 0x7f100064
	public static final int font_color_black = 0x7f100064;

	// aapt resource value: 0x7f100065
	public static final int foreground_material_dark = 0x7f100065;

	// aapt resource value: 0x7f100066
	public static final int foreground_material_light = 0x7f100066;

	// aapt resource value: 0x7f100067
	public static final int gray_01_color = 0x7f100067;

	// aapt resource value: 0x7f100068
	public static final int gray_02_color = 0x7f100068;

	// aapt resource value: 0x7f100069
	public static final int gray_03_color = 0x7f100069;

	// aapt resource value: 0x7f10006a
	public static final int green_01_color = 0x7f10006a;

	// aapt resource value: 0x7f10006b
	public static final int hig_command_btn_holo_bg = 0x7f10006b;

	// aapt resource value: 0x7f10006c
	public static final int highlighted_text_material_dark = 0x7f10006c;

	// aapt resource value: 0x7f10006d
	public static final int highlighted_text_material_light = 0x7f10006d;

	// aapt resource value: 0x7f10006e
	public static final int hint_foreground_material_dark = 0x7f10006e;

	// aapt resource value: 0x7f10006f
	public static final int hint_foreground_material_light = 0x7f10006f;

	// aapt resource value: 0x7f100070
	public static final int hint_foreground_material_light_black = 0x7f100070;

	// aapt resource value: 0x7f100071
	public static final int link_text_color = 0x7f100071;

	// aapt resource value: 0x7f1000b1
	public static final int list_black_highlight_material = 0x7f1000b1;

	// aapt resource value: 0x7f1000b2
	public static final int list_highlight_material = 0x7f1000b2;

	// aapt resource value: 0x7f1000b3
	public static final int main_btn_text_color = 0x7f1000b3;

	// aapt resource value: 0x7f100072
	public static final int material_blue_grey_800 = 0x7f100072;

	// aapt resource value: 0x7f100073
	public static final int material_blue_grey_900 = 0x7f100073;

	// aapt resource value: 0x7f100074
	public static final int material_blue_grey_950 = 0x7f100074;

	// aapt resource value: 0x7f100075
	public static final int material_deep_teal_200 = 0x7f100075;

	// aapt resource value: 0x7f100076
	public static final int material_deep_teal_500 = 0x7f100076;

	// aapt resource value: 0x7f100077
	public static final int material_grey_100 = 0x7f100077;

	// aapt resource value: 0x7f100078
	public static final int material_grey_300 = 0x7f100078;

	// aapt resource value: 0x7f100079
	public static final int material_grey_50 = 0x7f100079;

	// aapt resource value: 0x7f10007a
	public static final int material_grey_600 = 0x7f10007a;

	// aapt resource value: 0x7f10007b
	public static final int material_grey_800 = 0x7f10007b;

	// aapt resource value: 0x7f10007c
	public static final int material_grey_850 = 0x7f10007c;

	// aapt resource value: 0x7f10007d
	public static final int material_grey_900 = 0x7f10007d;

	// aapt resource value: 0x7f10007e
	public static final int primary_dark_material_dark = 0x7f10007e;

	// aapt resource value: 0x7f10007f
	public static final int primary_dark_material_light = 0x7f10007f;

	// aapt resource value: 0x7f100080
	public static final int primary_material_dark = 0x7f100080;

	// aapt resource value: 0x7f100081
	public static final int primary_material_light = 0x7f100081;

	// aapt resource value: 0x7f100082
	public static final int primary_text_default_material_dark = 0x7f100082;

	// aapt resource value: 0x7f100083
	public static final int primary_text_default_material_light = 0x7f100083;

	// aapt resource value: 0x7f100084
	public static final int primary_text_disabled_material_dark = 0x7f100084;

	// aapt resource value: 0x7f100085
	public static final int primary_text_disabled_material_light = 0x7f100085;

	// aapt resource value: 0x7f1000b4
	public static final int primary_text_material_light = 0x7f1000b4;

	// aapt resource value: 0x7f1000b5
	public static final int primary_text_material_light_black = 0x7f1000b5;

	// aapt resource value: 0x7f1000b6
	public static final int progress_status_color = 0x7f1000b6;

	// aapt resource value: 0x7f100086
	public static final int ripple_material_dark = 0x7f100086;

	// aapt resource value: 0x7f100087
	public static final int ripple_material_light = 0x7f100087;

	// aapt resource value: 0x7f100088
	public static final int rotate_dialog_list_selector = 0x7f100088;

	// aapt resource value: 0x7f100089
	public static final int rotate_dialog_list_selector_focused = 0x7f100089;

	// aapt resource value: 0x7f10008a
	public static final int rotate_dialog_list_selector_pressed = 0x7f10008a;

	// aapt resource value: 0x7f10008b
	public static final int screen_hint_bg = 0x7f10008b;

	// aapt resource value: 0x7f10008c
	public static final int secondary_text_default_material_dark = 0x7f10008c;

	// aapt resource value: 0x7f10008d
	public static final int secondary_text_default_material_light = 0x7f10008d;

	// aapt resource value: 0x7f10008e
	public static final int secondary_text_disabled_material_dark = 0x7f10008e;

	// aapt resource value: 0x7f10008f
	public static final int secondary_text_disabled_material_light = 0x7f10008f;

	// aapt resource value: 0x7f1000b7
	public static final int secondary_text_material_light = 0x7f1000b7;

	// aapt resource value: 0x7f1000b8
	public static final int secondary_text_material_light_black = 0x7f1000b8;

	// aapt resource value: 0x7f100090
	public static final int seekbar_background_color = 0x7f100090;

	// aapt resource value: 0x7f1000b9
	public static final int seekbar_color_alpha = 0x7f1000b9;

	// aapt resource value: 0x7f1000ba
	public static final int seekbar_color_no_alpha = 0x7f1000ba;

	// aapt resource value: 0x7f100091
	public static final int seekbar_primary_color = 0x7f100091;

	// aapt resource value: 0x7f100092
	public static final int seekbar_secondary_color = 0x7f100092;

	// aapt resource value: 0x7f1000bb
	public static final int seekbar_thum_ring_disabled_material = 0x7f1000bb;

	// aapt resource value: 0x7f1000bc
	public static final int selector_manual_view_panel_text = 0x7f1000bc;

	// aapt resource value: 0x7f1000bd
	public static final int spinner_item_text_color = 0x7f1000bd;

	// aapt resource value: 0x7f100093
	public static final int storage_title_color = 0x7f100093;

	// aapt resource value: 0x7f100094
	public static final int subtitle_path_color = 0x7f100094;

	// aapt resource value: 0x7f100095
	public static final int switch_thumb_disabled_material_dark = 0x7f100095;

	// aapt resource value: 0x7f100096
	public static final int switch_thumb_disabled_material_light = 0x7f100096;

	// aapt resource value: 0x7f1000be
	public static final int switch_thumb_material_dark = 0x7f1000be;

	// aapt resource value: 0x7f1000bf
	public static final int switch_thumb_material_light = 0x7f1000bf;

	// aapt resource value: 0x7f100097
	public static final int switch_thumb_normal_material_dark = 0x7f100097;

	// aapt resource value: 0x7f100098
	public static final int switch_thumb_normal_material_light = 0x7f100098;

	// aapt resource value: 0x7f1000c0
	public static final int switch_track_outline_material = 0x7f1000c0;

	// aapt resource value: 0x7f100099
	public static final int switch_track_outline_thickness = 0x7f100099;

	// aapt resource value: 0x7f10009a
	public static final int textColorPrimary = 0x7f10009a;

	// aapt resource value: 0x7f10009b
	public static final int text_color_black = 0x7f10009b;

	// aapt resource value: 0x7f10009c
	public static final int toast_background = 0x7f10009c;

	// aapt resource value: 0x7f10009d
	public static final int tou_agree_background_color = 0x7f10009d;

	// aapt resource value: 0x7f10009e
	public static final int tp = 0x7f10009e;

	// aapt resource value: 0x7f10009f
	public static final int transparent = 0x7f10009f;

	// aapt resource value: 0x7f1000a0
	public static final int white = 0x7f1000a0;

	// aapt resource value: 0x7f1000a1
	public static final int white_01_color = 0x7f1000a1;

	// aapt resource value: 0x7f1000a2
	public static final int windowBackground = 0x7f1000a2;
}
