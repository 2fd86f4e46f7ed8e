/*
 * Maps view names to fixed int resource IDs, each made of the Android package byte 0x7f, the type
 * byte 0x11 and a 16-bit entry index. Every field is a static final int with a constant
 * initializer, so Java inlines its value into any class that reads it, and such a class keeps the
 * old value until it is recompiled. Because the top byte 0x7f is below 0x80, each value stays
 * positive as an int. Declarations follow the names, not the numbers.
 */
package com.lge.cmsettings;

/**
 * Resource IDs.
 */
public final class ViewIdResources {
    /**
     * Decoding 0x7f110185 gives package 0x7f, type 0x11 and entry 0x0185, which is 389; this entry
     * starts a contiguous run through end_padder at 0x0190.
     */
    public static final int action0 = 0x7f110185;
    public static final int action_bar = 0x7f110070;
    /**
     * Entry 0x0000; action_bar_spinner, action_menu_divider and action_menu_presenter follow at
     * 0x0001 to 0x0003, and home, item_touch_helper_previous_elevation and the two progress IDs
     * fill 0x0004 to 0x0007.
     */
    public static final int action_bar_activity_content = 0x7f110000;
    public static final int action_bar_container = 0x7f11006f;
    /**
     * Entries 0x006b to 0x0072 run action_bar_root, action_mode_bar_stub, action_mode_bar,
     * decor_content_parent, action_bar_container, action_bar, action_context_bar and edit_query,
     * an order unlike the alphabetical one of these lines.
     */
    public static final int action_bar_root = 0x7f11006b;
    public static final int action_bar_spinner = 0x7f110001;
    public static final int action_bar_subtitle = 0x7f110051;
    public static final int action_bar_title = 0x7f110050;
    public static final int action_context_bar = 0x7f110071;
    public static final int action_divider = 0x7f110189;
    public static final int action_menu_divider = 0x7f110002;
    public static final int action_menu_presenter = 0x7f110003;
    public static final int action_mode_bar = 0x7f11006d;
    public static final int action_mode_bar_stub = 0x7f11006c;
    public static final int action_mode_close_button = 0x7f110052;
    public static final int activity_chooser_view_content = 0x7f110053;
    public static final int agree_view = 0x7f11012b;
    /**
     * Field names mix camelCase and underscores, and each must keep its exact spelling, since Java
     * callers reference the field by this name.
     */
    public static final int alertTitle = 0x7f11005f;
    public static final int all_agree_textview = 0x7f11012d;
    public static final int all_agree_view = 0x7f1100e9;
    /**
     * Entries 0x0048 to 0x004c belong to always, collapseActionView, ifRoom, never and withText,
     * which appear apart here because the list is sorted by name.
     */
    public static final int always = 0x7f110048;
    public static final int battery_icon = 0x7f1100f7;
    public static final int beginning = 0x7f110046;
    public static final int ble_notice_cmd_layout = 0x7f1100e0;
    public static final int ble_notice_text = 0x7f1100df;
    public static final int ble_notice_title_bar = 0x7f1100e1;
    public static final int ble_notice_title_bar_text = 0x7f1100e2;
    public static final int body = 0x7f1101a5;
    public static final int body_message = 0x7f1100bf;
    /**
     * bottom, center, center_horizontal, center_vertical, end, fill_vertical, left, right, start
     * and top occupy the consecutive entries 0x0032 to 0x003b.
     */
    public static final int bottom = 0x7f110032;
    public static final int bt_left = 0x7f1100ba;
    public static final int bt_right = 0x7f1100bb;
    public static final int buttonPanel = 0x7f11005a;
    public static final int button_bar_layout = 0x7f110135;
    /**
     * camera_btn, gallery_btn, settings_btn and help_btn hold the consecutive entries 0x00f9 to
     * 0x00fc, just after main_menu_view at 0x00f8.
     */
    public static final int camera_btn = 0x7f1100f9;
    public static final int camera_main_layout = 0x7f11008e;
    public static final int camera_main_title = 0x7f1100f5;
    public static final int cancel_action = 0x7f110186;
    public static final int cancel_btn = 0x7f1100b8;
    public static final int center = 0x7f110033;
    public static final int center_horizontal = 0x7f110034;
    public static final int center_vertical = 0x7f110035;
    public static final int change_device = 0x7f1100f6;
    public static final int change_password_checkbox_layout = 0x7f1100b5;
    public static final int change_progressbar = 0x7f1100b6;
    public static final int checkbox = 0x7f110068;
    public static final int checkbox_text_view = 0x7f1100c1;
    /**
     * checked at 0x021e sits with mask, unchecked, on, off, pressed, not_pressed and unpressed in
     * the run 0x021d to 0x0224, where 0x0224 is 548 in decimal.
     */
    public static final int checked = 0x7f11021e;
    public static final int chronometer = 0x7f11018b;
    /**
     * clip_horizontal and clip_vertical take 0x0041 and 0x0042, and fill and fill_horizontal
     * follow at 0x0043 and 0x0044, after multiply, screen, src_atop, src_in and src_over at 0x003c
     * to 0x0040.
     */
    public static final int clip_horizontal = 0x7f110041;
    public static final int clip_vertical = 0x7f110042;
    public static final int collapseActionView = 0x7f110049;
    public static final int connecting_text_view_id = 0x7f110082;
    public static final int container = 0x7f11008d;
    public static final int contentPanel = 0x7f110060;
    public static final int custom = 0x7f110066;
    public static final int customPanel = 0x7f110065;
    public static final int decor_content_parent = 0x7f11006e;
    public static final int default_activity_button = 0x7f110056;
    public static final int design_menu_item_action_area = 0x7f1100c8;
    public static final int design_menu_item_action_area_stub = 0x7f1100c7;
    public static final int design_menu_item_text = 0x7f1100c6;
    public static final int design_navigation_view = 0x7f1100c5;
    public static final int dialog_checkbox = 0x7f1100c0;
    public static final int dialog_title_main = 0x7f1100d0;
    public static final int dialog_title_sub = 0x7f1100d1;
    /**
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo fill entries 0x0024
     * to 0x002a, right after listMode, normal and tabMode at 0x0021 to 0x0023.
     */
    public static final int disableHome = 0x7f110024;
    public static final int disconnected_from_device = 0x7f1100d7;
    public static final int dont_show_again = 0x7f1100cf;
    public static final int edit_query = 0x7f110072;
    public static final int end = 0x7f110036;
    public static final int end_padder = 0x7f110190;
    /**
     * enterAlways at 0x002b opens a run with enterAlwaysCollapsed, exitUntilCollapsed, scroll,
     * snap, parallax and pin that ends at 0x0031.
     */
    public static final int enterAlways = 0x7f11002b;
    public static final int enterAlwaysCollapsed = 0x7f11002c;
    /**
     * Names containing eula are spread over entries 0x009c, 0x009d, 0x00a0, 0x00ea, 0x00eb,
     * 0x012c, 0x0201 and 0x0202, so a shared name part does not imply adjacent values.
     */
    public static final int eula_agree_view = 0x7f1100eb;
    public static final int eula_check = 0x7f11012c;
    public static final int eula_container = 0x7f110202;
    public static final int eula_scroll_view = 0x7f110201;
    public static final int eula_view = 0x7f1100ea;
    public static final int exitUntilCollapsed = 0x7f11002d;
    public static final int expand_activities_button = 0x7f110054;
    public static final int expanded_menu = 0x7f110067;
    public static final int fill = 0x7f110043;
    public static final int fill_horizontal = 0x7f110044;
    public static final int fill_vertical = 0x7f110037;
    public static final int fixed = 0x7f11004d;
    public static final int fota_agree_view = 0x7f1100ed;
    public static final int fota_view = 0x7f1100ec;
    public static final int fragment_container = 0x7f11008f;
    public static final int gallery_btn = 0x7f1100fa;
    public static final int gdpr_country = 0x7f1100e5;
    public static final int gdpr_country_list = 0x7f1100e6;
    public static final int gdpr_country_other = 0x7f1100e7;
    /**
     * goto_origin_container, goto_origin, goto_origin_eula, locale_eula_view, goto_top_container,
     * goto_top, origin_eula_view and goto_top2 run in that order across entries 0x009a to 0x00a1.
     */
    public static final int goto_origin = 0x7f11009b;
    public static final int goto_origin_container = 0x7f11009a;
    public static final int goto_origin_eula = 0x7f11009c;
    public static final int goto_top = 0x7f11009f;
    public static final int goto_top2 = 0x7f1100a1;
    public static final int goto_top_container = 0x7f11009e;
    public static final int guide_indicator_layout = 0x7f110087;
    public static final int help_btn = 0x7f1100fc;
    public static final int help_button_bar_layout = 0x7f110086;
    public static final int help_description = 0x7f1100f3;
    public static final int help_f_pager_view = 0x7f1100f0;
    public static final int help_image = 0x7f1100f2;
    /**
     * help_layout, help_tool_bar, help_viewpager, help_button_bar_layout and
     * guide_indicator_layout take entries 0x0083 to 0x0087, while help_f_pager_view through
     * help_description sit separately at 0x00f0 to 0x00f3.
     */
    public static final int help_layout = 0x7f110083;
    public static final int help_title = 0x7f1100f1;
    public static final int help_tool_bar = 0x7f110084;
    public static final int help_viewpager = 0x7f110085;
    /**
     * The value 0x7f110004 is a constant expression, so this field can serve as a switch case
     * label, and two labels with the same value in one switch would not compile.
     */
    public static final int home = 0x7f110004;
    public static final int homeAsUp = 0x7f110025;
    public static final int home_space = 0x7f110107;
    /**
     * Entries 0x0132 to 0x0139 hold the i_agree and i_read checkbox and time IDs, together with
     * terms_of_use_preference_item_layout and button_bar_layout.
     */
    public static final int i_agree_checkbox = 0x7f110133;
    public static final int i_agree_checkbox_layout = 0x7f110132;
    public static final int i_agree_time_text_view = 0x7f110139;
    public static final int i_read_checkbox = 0x7f110137;
    public static final int i_read_checkbox_layout = 0x7f110136;
    public static final int i_read_time_text_view = 0x7f110138;
    public static final int icon = 0x7f110058;
    public static final int ifRoom = 0x7f11004a;
    public static final int image = 0x7f110055;
    public static final int info = 0x7f11018f;
    /**
     * item_icon, item_detail, item_device_name, item_device_ap and item_warning_icon run from
     * 0x0101 to 0x0105, between scanner_cmd_layout at 0x0100 and scanner_title_bar at 0x0106.
     */
    public static final int item_detail = 0x7f110102;
    public static final int item_device_ap = 0x7f110104;
    public static final int item_device_name = 0x7f110103;
    public static final int item_icon = 0x7f110101;
    public static final int item_touch_helper_previous_elevation = 0x7f110005;
    public static final int item_warning_icon = 0x7f110105;
    public static final int learn_more = 0x7f1100ce;
    public static final int left = 0x7f110038;
    public static final int legal_document_textview = 0x7f110131;
    public static final int line1 = 0x7f11018a;
    public static final int line3 = 0x7f11018d;
    public static final int listMode = 0x7f110021;
    public static final int list_container_id = 0x7f1100fd;
    public static final int list_item = 0x7f110057;
    public static final int locale_eula_view = 0x7f11009d;
    public static final int main_menu_view = 0x7f1100f8;
    public static final int main_top_view = 0x7f1100f4;
    public static final int mask = 0x7f11021d;
    public static final int media_actions = 0x7f110188;
    public static final int message = 0x7f110192;
    public static final int middle = 0x7f110047;
    public static final int mini = 0x7f110045;
    public static final int multiply = 0x7f11003c;
    public static final int navigation_header_container = 0x7f1100c4;
    public static final int never = 0x7f11004b;
    public static final int none = 0x7f110026;
    public static final int normal = 0x7f110022;
    public static final int not_pressed = 0x7f110223;
    public static final int note_text = 0x7f1100cc;
    public static final int off = 0x7f110221;
    public static final int ok_btn = 0x7f1100b9;
    public static final int on = 0x7f110220;
    public static final int origin_eula_view = 0x7f1100a0;
    public static final int parallax = 0x7f110030;
    public static final int parentPanel = 0x7f11005c;
    /**
     * password at 0x00b4 lies apart from password_edit, password_help and show_password_checkbox
     * at 0x00d4 to 0x00d6, which disconnected_from_device and reconnect_button follow at 0x00d7
     * and 0x00d8.
     */
    public static final int password = 0x7f1100b4;
    public static final int password_edit = 0x7f1100d4;
    public static final int password_help = 0x7f1100d5;
    public static final int pin = 0x7f110031;
    public static final int pressed = 0x7f110222;
    public static final int progress_circular = 0x7f110006;
    public static final int progress_horizontal = 0x7f110007;
    public static final int radio = 0x7f11006a;
    public static final int reconnect_button = 0x7f1100d8;
    public static final int right = 0x7f110039;
    /**
     * scan_empty at 0x00fe, scan_list at 0x00ff and scanner_cmd_layout at 0x0100 show the entry
     * index crossing a byte boundary: 0x00ff is 255 and 0x0100 is 256, yet the type byte 0x11
     * stays the same.
     */
    public static final int scan_empty = 0x7f1100fe;
    public static final int scan_list = 0x7f1100ff;
    public static final int scanner_cmd_layout = 0x7f110100;
    public static final int scanner_header_progress = 0x7f110109;
    public static final int scanner_header_searching = 0x7f110108;
    public static final int scanner_title_bar = 0x7f110106;
    public static final int screen = 0x7f11003d;
    public static final int scroll = 0x7f11002e;
    public static final int scrollIndicatorDown = 0x7f110064;
    public static final int scrollIndicatorUp = 0x7f110061;
    public static final int scrollView = 0x7f110062;
    public static final int scrollable = 0x7f11004e;
    /**
     * Entries 0x0073 to 0x007d run search_bar, search_badge, search_button, search_edit_frame,
     * search_mag_icon, search_plate, search_src_text, search_close_btn, submit_area, search_go_btn
     * and search_voice_btn.
     */
    public static final int search_badge = 0x7f110074;
    public static final int search_bar = 0x7f110073;
    public static final int search_button = 0x7f110075;
    public static final int search_close_btn = 0x7f11007a;
    public static final int search_edit_frame = 0x7f110076;
    public static final int search_go_btn = 0x7f11007c;
    public static final int search_mag_icon = 0x7f110077;
    public static final int search_plate = 0x7f110078;
    public static final int search_src_text = 0x7f110079;
    public static final int search_voice_btn = 0x7f11007d;
    public static final int security_alert_dialog = 0x7f1100cd;
    public static final int select_dialog_listview = 0x7f11007e;
    /**
     * text_01, send_email and space_gage take the consecutive entries 0x01ee to 0x01f0.
     */
    public static final int send_email = 0x7f1101ef;
    public static final int settings_btn = 0x7f1100fb;
    public static final int shortcut = 0x7f110069;
    public static final int showCustom = 0x7f110027;
    public static final int showHome = 0x7f110028;
    public static final int showTitle = 0x7f110029;
    public static final int show_password_checkbox = 0x7f1100d6;
    public static final int snackbar_action = 0x7f1100c3;
    public static final int snackbar_text = 0x7f1100c2;
    public static final int snap = 0x7f11002f;
    public static final int space_gage = 0x7f1101f0;
    public static final int spacer = 0x7f11005b;
    public static final int split_action_bar = 0x7f11001a;
    public static final int src_atop = 0x7f11003e;
    public static final int src_in = 0x7f11003f;
    public static final int src_over = 0x7f110040;
    public static final int start = 0x7f11003a;
    public static final int status_bar_latest_event_content = 0x7f110187;
    public static final int submit_area = 0x7f11007b;
    public static final int subtitle = 0x7f1100d3;
    public static final int tabMode = 0x7f110023;
    /**
     * Names beginning with terms sit at 0x0098, 0x0099, 0x00e3, 0x00e4, 0x00e8, 0x012e to 0x0130
     * and 0x0134, so grouping by name says nothing about the values.
     */
    public static final int terms_cmd_layout = 0x7f1100e8;
    public static final int terms_container = 0x7f110099;
    public static final int terms_desc = 0x7f1100e4;
    public static final int terms_desc_layout = 0x7f1100e3;
    public static final int terms_of_use_preference_item_layout = 0x7f110134;
    public static final int terms_option = 0x7f11012e;
    public static final int terms_scroll_view = 0x7f110098;
    public static final int terms_title_bar = 0x7f11012f;
    public static final int terms_title_bar_text = 0x7f110130;
    public static final int text = 0x7f11018e;
    public static final int text2 = 0x7f11018c;
    /**
     * textSpacerNoButtons at 0x0063 lies between scrollView and scrollIndicatorDown, in the run
     * from contentPanel at 0x0060 to custom at 0x0066.
     */
    public static final int textSpacerNoButtons = 0x7f110063;
    public static final int text_01 = 0x7f1101ee;
    public static final int text_message = 0x7f1100d9;
    public static final int time = 0x7f11016a;
    public static final int title = 0x7f110059;
    public static final int title_template = 0x7f11005e;
    public static final int tool_bar = 0x7f11008c;
    public static final int top = 0x7f11003b;
    public static final int topPanel = 0x7f11005d;
    /**
     * all_agree_view, eula_view, eula_agree_view, fota_view, fota_agree_view, tpd_view and
     * tpd_agree_view run from 0x00e9 to 0x00ef, each view just before its agree counterpart.
     */
    public static final int tpd_agree_view = 0x7f1100ef;
    public static final int tpd_view = 0x7f1100ee;
    public static final int unchecked = 0x7f11021f;
    public static final int unpressed = 0x7f110224;
    public static final int up = 0x7f11001b;
    public static final int upper_divider_view = 0x7f1100b7;
    public static final int useLogo = 0x7f11002a;
    public static final int view = 0x7f1100d2;
    public static final int view_offset_helper = 0x7f11001c;
    /**
     * message at 0x0192 and webview at 0x0193 follow end_padder at 0x0190.
     */
    public static final int webview = 0x7f110193;
    public static final int welcomeFragment = 0x7f110091;
    /**
     * welcome_container, welcome_description_view and welcome_goto_next are 0x010a to 0x010c,
     * while welcomeFragment stands apart at 0x0091.
     */
    public static final int welcome_container = 0x7f11010a;
    public static final int welcome_description_view = 0x7f11010b;
    public static final int welcome_goto_next = 0x7f11010c;
    public static final int withText = 0x7f11004c;
    /**
     * wrap_content at 0x004f closes the run fixed, scrollable, wrap_content that starts at 0x004d;
     * like every field here it holds an ID, not a size constant.
     */
    public static final int wrap_content = 0x7f11004f;
}
