/*
 * Declares named int constants for view, layout, menu and option ids, one hex literal per field,
 * with no methods and no mutable state; other classes read them statically, for example
 * ViewIds.title. Every value shares the upper half 0x7f11 and differs only in its low 16 bits,
 * which here range from 0x0000 to 0x0232. Fields are listed roughly by name, with the upper-case
 * names first, so their order does not follow their values. Each field is static final with a
 * constant initializer, so Java copies the value into each class that uses it when that class is
 * compiled, and a changed value reaches callers only after they are recompiled.
 */
package com.lge.sc;

/**
 * Resource ids of views.
 */
public final class ViewIds {
   /**
    * EULA_dialog 0x92, Eula_title_text 0x93, Eula_text 0x94 and Eula_checkbox 0x95 form one run of
    * consecutive values, in an order that differs from the order of their names. gdpr_dialog 0x96
    * and gdpr_title_text 0x97 continue the run with the same dialog-then-title pattern. EULA, Eula
    * and eula are different spellings, and Java identifiers are case-sensitive, so callers must
    * match each one exactly.
    */
   public static final int EULA_dialog = 0x7f110092;
   public static final int Eula_checkbox = 0x7f110095;
   public static final int Eula_text = 0x7f110094;
   public static final int Eula_title_text = 0x7f110093;
   /**
    * PlaySpeedPlusImgBtn 0x216, PlaySpeedIndex 0x217 and PlaySpeedMinusImgBtn 0x218 are
    * consecutive, and playspeedcontrol_layout 0x215 sits just before them. The index value lies
    * between the plus and minus values even though it is declared first.
    */
   public static final int PlaySpeedIndex = 0x7f110217;
   public static final int PlaySpeedMinusImgBtn = 0x7f110218;
   public static final int PlaySpeedPlusImgBtn = 0x7f110216;
   /**
    * The upper-case SubtitleSync fields fill 0x1f4 to 0x1fd with no gaps: Top 0x1f4, PlusImgBtn
    * 0x1f5, MinusImgBtn 0x1f6, Time 0x1f7, Bottom 0x1f8, CancelBtn 0x1f9, DoneBtn 0x1fa, then the
    * three Keypad fields. The lower-case subtitlesynccontrol_root_layout 0x1f2 and
    * subtitlesynccontrol_layout 0x1f3 are separate fields just below this run.
    */
   public static final int SubtitleSyncBottom = 0x7f1101f8;
   /**
    * Each Keypad field is 3 above its plain twin: Bottom 0x1f8 + 3 = 0x1fb, CancelBtn 0x1f9 + 3 =
    * 0x1fc, DoneBtn 0x1fa + 3 = 0x1fd. No field is computed from another, so editing one literal
    * leaves its twin unchanged.
    */
   public static final int SubtitleSyncBottomKeypad = 0x7f1101fb;
   public static final int SubtitleSyncCancelBtn = 0x7f1101f9;
   public static final int SubtitleSyncCancelBtnKeypad = 0x7f1101fc;
   public static final int SubtitleSyncDoneBtn = 0x7f1101fa;
   public static final int SubtitleSyncDoneBtnKeypad = 0x7f1101fd;
   public static final int SubtitleSyncMinusImgBtn = 0x7f1101f6;
   public static final int SubtitleSyncPlusImgBtn = 0x7f1101f5;
   public static final int SubtitleSyncTime = 0x7f1101f7;
   public static final int SubtitleSyncTop = 0x7f1101f4;
   /**
    * The ab_ fields run from 0x225 to 0x229 in the order rotate, dualscreen, share, download,
    * edit. ab_download 0x228 and action_download 0x22d are different values, as are ab_share 0x227
    * and action_share 0x22e, and ab_edit 0x229 and action_edit 0x230. A test against one of each
    * pair will not match the other.
    */
   public static final int ab_download = 0x7f110228;
   public static final int ab_dualscreen = 0x7f110226;
   public static final int ab_edit = 0x7f110229;
   public static final int ab_rotate = 0x7f110225;
   public static final int ab_share = 0x7f110227;
   /**
    * action0 0x185 starts a run that ends at end_padder 0x190: cancel_action,
    * status_bar_latest_event_content, media_actions, action_divider, line1, chronometer, text2,
    * line3, text and info. The digits in line1, text2 and line3 belong to the names and do not
    * track the values.
    */
   public static final int action0 = 0x7f110185;
   public static final int action_bar = 0x7f110070;
   /**
    * This field holds 0x7f110000, whose low half is zero, so it is the smallest value in the
    * class. From here up to 0x001c (action_bar_spinner, action_menu_divider,
    * action_menu_presenter, home, item_touch_helper_previous_elevation, progress_circular,
    * progress_horizontal, the quick_button_ fields, rotate_dialog_listview, split_action_bar, up,
    * view_offset_helper), the values rise in the same order as the names.
    */
   public static final int action_bar_activity_content = 0x7f110000;
   public static final int action_bar_container = 0x7f11006f;
   public static final int action_bar_root = 0x7f11006b;
   public static final int action_bar_spinner = 0x7f110001;
   public static final int action_bar_subtitle = 0x7f110051;
   public static final int action_bar_title = 0x7f110050;
   /**
    * action_camera 0x22b sits between thumbnail_menu_group_all 0x22a and thumbnail_menu_group_file
    * 0x22c. The action_ fields above it (download 0x22d, share 0x22e, delete 0x22f, edit 0x230,
    * confirm_delete 0x231) end with action_details at 0x232, the largest low half declared here.
    */
   public static final int action_camera = 0x7f11022b;
   /**
    * action_confirm_delete 0x231 and action_delete 0x22f are different values, so a switch on an
    * id needs a separate case for each.
    */
   public static final int action_confirm_delete = 0x7f110231;
   public static final int action_context_bar = 0x7f110071;
   public static final int action_delete = 0x7f11022f;
   public static final int action_details = 0x7f110232;
   public static final int action_divider = 0x7f110189;
   public static final int action_download = 0x7f11022d;
   public static final int action_edit = 0x7f110230;
   public static final int action_menu_divider = 0x7f110002;
   public static final int action_menu_presenter = 0x7f110003;
   public static final int action_mode_bar = 0x7f11006d;
   public static final int action_mode_bar_stub = 0x7f11006c;
   public static final int action_mode_close_button = 0x7f110052;
   public static final int action_mode_command_bar = 0x7f11008a;
   public static final int action_share = 0x7f11022e;
   public static final int actiontitle = 0x7f1100bd;
   public static final int activity_chooser_view_content = 0x7f110053;
   public static final int agree_view = 0x7f11012b;
   public static final int alertTitle = 0x7f11005f;
   public static final int all_agree_textview = 0x7f11012d;
   public static final int all_agree_view = 0x7f1100e9;
   /**
    * always 0x048 is part of the unbroken run 0x046 to 0x04f: beginning, middle, always,
    * collapseActionView, ifRoom, never, withText, fixed, scrollable, wrap_content. Short generic
    * names like these are easy to mistake for local names in callers, so writing them qualified as
    * ViewIds.always makes the source clear.
    */
   public static final int always = 0x7f110048;
   public static final int back_button = 0x7f1100a5;
   public static final int back_button_layout = 0x7f1100a4;
   public static final int backcover = 0x7f1101a6;
   public static final int battery_icon = 0x7f1100f7;
   public static final int beginning = 0x7f110046;
   public static final int ble_notice_cmd_layout = 0x7f1100e0;
   public static final int ble_notice_text = 0x7f1100df;
   public static final int ble_notice_title_bar = 0x7f1100e1;
   public static final int ble_notice_title_bar_text = 0x7f1100e2;
   public static final int body = 0x7f1101a5;
   public static final int body_message = 0x7f1100bf;
   /**
    * bottom 0x032 opens an unbroken run up to mini 0x045: center 0x033, center_horizontal 0x034,
    * center_vertical 0x035, end 0x036, fill_vertical 0x037, left 0x038, right 0x039, start 0x03a,
    * top 0x03b, then multiply, screen, src_atop, src_in and src_over at 0x03c to 0x040, and
    * clip_horizontal, clip_vertical, fill, fill_horizontal and mini at 0x041 to 0x045.
    */
   public static final int bottom = 0x7f110032;
   /**
    * bottomToTop 0x01d, leftToRight 0x01e, rightToLeft 0x01f and topToBottom 0x020 are
    * consecutive. listMode, normal and tabMode follow at 0x021 to 0x023, then disableHome,
    * homeAsUp, none, showCustom, showHome, showTitle and useLogo at 0x024 to 0x02a, then
    * enterAlways through pin at 0x02b to 0x031.
    */
   public static final int bottomToTop = 0x7f11001d;
   public static final int bt_left = 0x7f1100ba;
   public static final int bt_right = 0x7f1100bb;
   public static final int buffering_progress = 0x7f1100a6;
   public static final int buttonPanel = 0x7f11005a;
   public static final int button_bar_layout = 0x7f110135;
   public static final int button_inner_layout = 0x7f1101bf;
   /**
    * The four button_space fields step by 2 (0x15d, 0x15f, 0x161, 0x163), and rew 0x15e, pause
    * 0x160 and ffwd 0x162 fill the odd gaps between them. The whole row, from mediabutton_portrait
    * 0x15b and sound_image 0x15c up to touch_lock 0x164, is consecutive.
    */
   public static final int button_space1 = 0x7f11015d;
   public static final int button_space2 = 0x7f11015f;
   public static final int button_space3 = 0x7f110161;
   public static final int button_space4 = 0x7f110163;
   public static final int camera_base = 0x7f1100a8;
   public static final int camera_btn = 0x7f1100f9;
   public static final int camera_controls = 0x7f1100b3;
   public static final int camera_main_layout = 0x7f11008e;
   public static final int camera_main_title = 0x7f1100f5;
   public static final int cancel_action = 0x7f110186;
   /**
    * cancel_btn 0x0b8 and ok_btn 0x0b9 are separate from cancel_button 0x1c0 and ok_button 0x1c1.
    * The first pair sits in the run with password 0x0b4 through upper_divider_view 0x0b7, and the
    * second pair sits among the rotate_dialog fields, so choose by value group rather than by the
    * similar names.
    */
   public static final int cancel_btn = 0x7f1100b8;
   public static final int cancel_button = 0x7f1101c0;
   public static final int center = 0x7f110033;
   public static final int center_horizontal = 0x7f110034;
   public static final int center_vertical = 0x7f110035;
   public static final int change_device = 0x7f1100f6;
   public static final int change_password_checkbox_layout = 0x7f1100b5;
   public static final int change_progressbar = 0x7f1100b6;
   /**
    * checkBox 0x080 and checkbox 0x068 differ only in the case of one letter and hold different
    * values, and check_box_layout 0x1be is a third, unrelated field.
    */
   public static final int checkBox = 0x7f110080;
   public static final int check_box_layout = 0x7f1101be;
   public static final int checkbox = 0x7f110068;
   public static final int checkbox_text_view = 0x7f1100c1;
   /**
    * mask 0x21d, checked 0x21e, unchecked 0x21f, on 0x220, off 0x221, pressed 0x222, not_pressed
    * 0x223 and unpressed 0x224 are consecutive. not_pressed and unpressed are distinct values
    * despite their similar names.
    */
   public static final int checked = 0x7f11021e;
   public static final int chronometer = 0x7f11018b;
   public static final int clip_horizontal = 0x7f110041;
   public static final int clip_vertical = 0x7f110042;
   public static final int collapseActionView = 0x7f110049;
   public static final int connecting_text_view_id = 0x7f110082;
   public static final int container = 0x7f11008d;
   public static final int contentPanel = 0x7f110060;
   public static final int contents_base = 0x7f1100a3;
   public static final int control_layer_mini = 0x7f1100da;
   public static final int controllerLayout = 0x7f110166;
   public static final int controllerroot = 0x7f110165;
   public static final int current_directory_path = 0x7f1101c4;
   public static final int custom = 0x7f110066;
   public static final int customPanel = 0x7f110065;
   public static final int decor_content_parent = 0x7f11006e;
   public static final int default_activity_button = 0x7f110056;
   public static final int delete_menu_layout = 0x7f11007f;
   public static final int design_menu_item_action_area = 0x7f1100c8;
   public static final int design_menu_item_action_area_stub = 0x7f1100c7;
   public static final int design_menu_item_text = 0x7f1100c6;
   public static final int design_navigation_view = 0x7f1100c5;
   public static final int detailtext = 0x7f1100c9;
   public static final int dialog_checkbox = 0x7f1100c0;
   public static final int dialog_title_main = 0x7f1100d0;
   public static final int dialog_title_sub = 0x7f1100d1;
   public static final int disableHome = 0x7f110024;
   public static final int disconnected_from_device = 0x7f1100d7;
   public static final int dont_show_again = 0x7f1100cf;
   /**
    * The drum_ fields are consecutive but not in name order: white_balance 0x145, manual_focus
    * 0x146, exposure_value 0x147, iso 0x148, shutter_speed 0x149. They sit between
    * manual_control_button_af 0x144 and manual_control_info_layout 0x14a.
    */
   public static final int drum_exposure_value = 0x7f110147;
   public static final int drum_iso = 0x7f110148;
   public static final int drum_manual_focus = 0x7f110146;
   public static final int drum_shutter_speed = 0x7f110149;
   public static final int drum_white_balance = 0x7f110145;
   public static final int duration = 0x7f110206;
   public static final int edit_query = 0x7f110072;
   public static final int end = 0x7f110036;
   public static final int end_padder = 0x7f110190;
   public static final int enterAlways = 0x7f11002b;
   public static final int enterAlwaysCollapsed = 0x7f11002c;
   /**
    * The view and agree pairs sit side by side after all_agree_view 0x0e9: eula_view 0x0ea and
    * eula_agree_view 0x0eb, fota_view 0x0ec and fota_agree_view 0x0ed, tpd_view 0x0ee and
    * tpd_agree_view 0x0ef. Each agree value is one above its view.
    */
   public static final int eula_agree_view = 0x7f1100eb;
   public static final int eula_check = 0x7f11012c;
   public static final int eula_container = 0x7f110202;
   public static final int eula_scroll_view = 0x7f110201;
   public static final int eula_view = 0x7f1100ea;
   public static final int exitUntilCollapsed = 0x7f11002d;
   public static final int expand_activities_button = 0x7f110054;
   public static final int expanded_menu = 0x7f110067;
   public static final int extra_button_bottom_comp = 0x7f1101ec;
   public static final int extra_button_top_comp = 0x7f1101eb;
   public static final int favorite = 0x7f1100bc;
   public static final int ffwd = 0x7f110162;
   public static final int fill = 0x7f110043;
   public static final int fill_horizontal = 0x7f110044;
   public static final int fill_vertical = 0x7f110037;
   public static final int finetune_text = 0x7f110173;
   public static final int fixed = 0x7f11004d;
   public static final int fota_agree_view = 0x7f1100ed;
   public static final int fota_view = 0x7f1100ec;
   public static final int fragContainer = 0x7f1101f1;
   /**
    * fragment_container 0x08f and fragContainer 0x1f1 are two different fields, and container
    * 0x08d is a third.
    */
   public static final int fragment_container = 0x7f11008f;
   public static final int frame = 0x7f110181;
   public static final int full_preview_cover = 0x7f11019b;
   public static final int gallery_btn = 0x7f1100fa;
   public static final int gdpr_checkbox = 0x7f1100a2;
   public static final int gdpr_country = 0x7f1100e5;
   public static final int gdpr_country_list = 0x7f1100e6;
   public static final int gdpr_country_other = 0x7f1100e7;
   public static final int gdpr_dialog = 0x7f110096;
   public static final int gdpr_title_text = 0x7f110097;
   /**
    * glSurfaceView 0x172, glsurfaceview 0x194, gl_root_view 0x13d and preview_glsurface_view 0x0aa
    * all hold different values, and the first two differ only in letter case.
    */
   public static final int glSurfaceView = 0x7f110172;
   public static final int gl_root_view = 0x7f11013d;
   public static final int glsurfaceview = 0x7f110194;
   /**
    * goto_origin_container 0x09a, goto_origin 0x09b, goto_origin_eula 0x09c, locale_eula_view
    * 0x09d, goto_top_container 0x09e, goto_top 0x09f, origin_eula_view 0x0a0 and goto_top2 0x0a1
    * form one run. goto_top2 is one step past origin_eula_view, not next to goto_top.
    */
   public static final int goto_origin = 0x7f11009b;
   public static final int goto_origin_container = 0x7f11009a;
   public static final int goto_origin_eula = 0x7f11009c;
   public static final int goto_top = 0x7f11009f;
   public static final int goto_top2 = 0x7f1100a1;
   public static final int goto_top_container = 0x7f11009e;
   public static final int gradientBG = 0x7f110204;
   public static final int guide_indicator_layout = 0x7f110087;
   public static final int help_btn = 0x7f1100fc;
   public static final int help_button_bar_layout = 0x7f110086;
   public static final int help_description = 0x7f1100f3;
   /**
    * The help_ fields fall into two groups. help_layout 0x083, help_tool_bar 0x084, help_viewpager
    * 0x085 and help_button_bar_layout 0x086 are followed by guide_indicator_layout 0x087, toolbar
    * 0x088 and viewpager 0x089. help_f_pager_view 0x0f0, help_title 0x0f1, help_image 0x0f2 and
    * help_description 0x0f3 form the second group, and help_btn 0x0fc stands apart.
    */
   public static final int help_f_pager_view = 0x7f1100f0;
   public static final int help_image = 0x7f1100f2;
   public static final int help_layout = 0x7f110083;
   public static final int help_title = 0x7f1100f1;
   public static final int help_tool_bar = 0x7f110084;
   public static final int help_viewpager = 0x7f110085;
   public static final int home = 0x7f110004;
   public static final int homeAsUp = 0x7f110025;
   public static final int home_space = 0x7f110107;
   /**
    * From 0x132 to 0x139 the values run i_agree_checkbox_layout, i_agree_checkbox,
    * terms_of_use_preference_item_layout, button_bar_layout, i_read_checkbox_layout,
    * i_read_checkbox, i_read_time_text_view, i_agree_time_text_view. Each checkbox layout is one
    * below its checkbox, while the two time views come in the reverse of the checkbox order.
    */
   public static final int i_agree_checkbox = 0x7f110133;
   public static final int i_agree_checkbox_layout = 0x7f110132;
   public static final int i_agree_time_text_view = 0x7f110139;
   public static final int i_read_checkbox = 0x7f110137;
   public static final int i_read_checkbox_layout = 0x7f110136;
   public static final int i_read_time_text_view = 0x7f110138;
   public static final int icon = 0x7f110058;
   public static final int icon1 = 0x7f1101c2;
   public static final int ifRoom = 0x7f11004a;
   public static final int image = 0x7f110055;
   public static final int imageview = 0x7f110203;
   public static final int index_container = 0x7f11016f;
   /**
    * The indicator_ fields span 0x10d to 0x11c, from indicator_layout to indicator_remains_text,
    * and preview_reset_btn 0x113 sits inside that range. The wifi debug trio (seek_bar_off 0x10f,
    * seek_bar_on 0x110, text 0x111) follows indicator_wifi_debug_layout 0x10e.
    */
   public static final int indicator_audio = 0x7f110119;
   public static final int indicator_audio_text = 0x7f11011a;
   public static final int indicator_battery = 0x7f110116;
   public static final int indicator_gps = 0x7f110118;
   public static final int indicator_inner_layout = 0x7f110115;
   public static final int indicator_layout = 0x7f11010d;
   public static final int indicator_progress_bar = 0x7f110112;
   public static final int indicator_remains_text = 0x7f11011c;
   public static final int indicator_rotate_layout = 0x7f110114;
   public static final int indicator_rotate_layout_remain = 0x7f11011b;
   public static final int indicator_wifi = 0x7f110117;
   public static final int indicator_wifi_debug_layout = 0x7f11010e;
   public static final int indicator_wifi_debug_seek_bar_off = 0x7f11010f;
   public static final int indicator_wifi_debug_seek_bar_on = 0x7f110110;
   public static final int indicator_wifi_debug_text = 0x7f110111;
   public static final int info = 0x7f11018f;
   public static final int intervalshot_child_item_view = 0x7f11011f;
   public static final int intervalshot_child_view = 0x7f11011e;
   public static final int intervalshot_parent_item_arrow = 0x7f110126;
   public static final int intervalshot_parent_item_btn = 0x7f110127;
   public static final int intervalshot_parent_view = 0x7f110125;
   /**
    * The term button values rise as the number in the name falls: 60 is 0x120, 30 is 0x121, 10 is
    * 0x122, 5 is 0x123 and 2 is 0x124. They sit between intervalshot_child_item_view 0x11f and
    * intervalshot_parent_view 0x125, after intervalshot_term_selector_layout 0x11d and
    * intervalshot_child_view 0x11e.
    */
   public static final int intervalshot_term_10_btn = 0x7f110122;
   public static final int intervalshot_term_2_btn = 0x7f110124;
   public static final int intervalshot_term_30_btn = 0x7f110121;
   public static final int intervalshot_term_5_btn = 0x7f110123;
   public static final int intervalshot_term_60_btn = 0x7f110120;
   public static final int intervalshot_term_selector_layout = 0x7f11011d;
   public static final int item_detail = 0x7f110102;
   public static final int item_device_ap = 0x7f110104;
   public static final int item_device_name = 0x7f110103;
   public static final int item_icon = 0x7f110101;
   public static final int item_touch_helper_previous_elevation = 0x7f110005;
   public static final int item_warning_icon = 0x7f110105;
   public static final int layout_root = 0x7f11013a;
   public static final int learn_more = 0x7f1100ce;
   public static final int left = 0x7f110038;
   public static final int leftToRight = 0x7f11001e;
   public static final int legal_document_textview = 0x7f110131;
   public static final int line1 = 0x7f11018a;
   public static final int line3 = 0x7f11018d;
   public static final int list = 0x7f110090;
   public static final int listMode = 0x7f110021;
   public static final int list_container_id = 0x7f1100fd;
   public static final int list_item = 0x7f110057;
   public static final int loader = 0x7f110183;
   public static final int loading_layout = 0x7f11013b;
   public static final int locale_eula_view = 0x7f11009d;
   public static final int main_layout = 0x7f11013c;
   public static final int main_menu_view = 0x7f1100f8;
   public static final int main_top_view = 0x7f1100f4;
   /**
    * The manual_control range runs from manual_control 0x13e through manual_control_panel_reset
    * 0x15a and takes in the drum_ fields and manual_long_shutter_guide_layout, _rotate and
    * _textview at 0x152 to 0x154. The three *_rotate layouts (info 0x13f, drum 0x140, panel 0x141)
    * come right after manual_control.
    */
   public static final int manual_control = 0x7f11013e;
   public static final int manual_control_button_af = 0x7f110144;
   public static final int manual_control_button_awb = 0x7f110143;
   public static final int manual_control_info_ev = 0x7f11014d;
   public static final int manual_control_info_iso = 0x7f11014f;
   public static final int manual_control_info_iso_title = 0x7f11014e;
   /**
    * Within the info block each title comes one below its value: info_wb_title 0x14b and info_wb
    * 0x14c, info_iso_title 0x14e and info_iso 0x14f, info_shutter_speed_title 0x150 and
    * info_shutter_speed 0x151. info_ev 0x14d sits between the wb and iso pairs.
    */
   public static final int manual_control_info_layout = 0x7f11014a;
   public static final int manual_control_info_layout_rotate = 0x7f11013f;
   public static final int manual_control_info_shutter_speed = 0x7f110151;
   public static final int manual_control_info_shutter_speed_title = 0x7f110150;
   public static final int manual_control_info_wb = 0x7f11014c;
   public static final int manual_control_info_wb_title = 0x7f11014b;
   /**
    * The panel fields run layout 0x155, wb 0x156, ev 0x157, iso 0x158, ss 0x159, reset 0x15a,
    * which is a different order from their names.
    */
   public static final int manual_control_panel_ev = 0x7f110157;
   public static final int manual_control_panel_iso = 0x7f110158;
   public static final int manual_control_panel_layout = 0x7f110155;
   public static final int manual_control_panel_reset = 0x7f11015a;
   public static final int manual_control_panel_ss = 0x7f110159;
   public static final int manual_control_panel_wb = 0x7f110156;
   public static final int manual_drum_layout_rotate = 0x7f110140;
   public static final int manual_long_shutter_guide_layout = 0x7f110152;
   public static final int manual_long_shutter_guide_layout_rotate = 0x7f110153;
   public static final int manual_long_shutter_guide_textview = 0x7f110154;
   public static final int manual_panel_layout_rotate = 0x7f110141;
   public static final int manual_wheel_layout = 0x7f110142;
   public static final int mask = 0x7f11021d;
   public static final int media_actions = 0x7f110188;
   /**
    * mediabutton_layout 0x16b is part of the run from controllerroot 0x165 to touch_unlock 0x178.
    * touch_lock 0x164 and touch_unlock 0x178 bound the controller fields, from
    * mediabutton_portrait 0x15b up.
    */
   public static final int mediabutton_layout = 0x7f11016b;
   public static final int mediabutton_portrait = 0x7f11015b;
   public static final int mediacontroller_progress = 0x7f110167;
   /**
    * mediacontroller_progress_mini 0x0db belongs to the run disconnected_from_device 0x0d7 to
    * time_total_mini 0x0de, which is apart from mediacontroller_progress 0x167. progress_mini
    * 0x0dc is yet another separate value.
    */
   public static final int mediacontroller_progress_mini = 0x7f1100db;
   public static final int message = 0x7f110192;
   public static final int message_scroll = 0x7f1101bd;
   public static final int message_text = 0x7f1101a9;
   public static final int middle = 0x7f110047;
   public static final int mini = 0x7f110045;
   public static final int mode_layout = 0x7f11017f;
   public static final int mode_menu_item_icon = 0x7f11017e;
   public static final int mode_menu_layout = 0x7f11017b;
   public static final int mode_menu_list_view = 0x7f11017d;
   public static final int mode_menu_rotate_layout = 0x7f11017c;
   public static final int module_base_root = 0x7f110180;
   public static final int multiply = 0x7f11003c;
   public static final int navigation_header_container = 0x7f1100c4;
   public static final int never = 0x7f11004b;
   public static final int nofiles_layout = 0x7f110182;
   public static final int nofiles_text = 0x7f110184;
   public static final int none = 0x7f110026;
   public static final int normal = 0x7f110022;
   public static final int not_pressed = 0x7f110223;
   public static final int note_text = 0x7f1100cc;
   public static final int off = 0x7f110221;
   public static final int ok_btn = 0x7f1100b9;
   public static final int ok_button = 0x7f1101c1;
   public static final int on = 0x7f110220;
   public static final int origin_eula_view = 0x7f1100a0;
   public static final int parallax = 0x7f110030;
   public static final int parentPanel = 0x7f11005c;
   /**
    * password 0x0b4 starts the run up to ok_btn 0x0b9, while password_edit 0x0d4, password_help
    * 0x0d5 and show_password_checkbox 0x0d6 form their own run.
    */
   public static final int password = 0x7f1100b4;
   public static final int password_edit = 0x7f1100d4;
   public static final int password_help = 0x7f1100d5;
   public static final int pause = 0x7f110160;
   public static final int pin = 0x7f110031;
   public static final int playspeedcontrol_layout = 0x7f110215;
   public static final int playspeed_container = 0x7f11016d;
   public static final int pressed = 0x7f110222;
   /**
    * The preview fields from 0x196 to 0x1a4 pair each layout with the view one above it:
    * texture_layout 0x197 and texture_view 0x198, surface_layout 0x199 and surface_view 0x19a.
    * preview_glsurface_layout 0x0a9 and preview_glsurface_view 0x0aa keep the same pattern but sit
    * far from the rest.
    */
   public static final int preview_anim_view = 0x7f1101a2;
   public static final int preview_cover_view = 0x7f11019c;
   public static final int preview_cover_view_unavailable = 0x7f11019d;
   public static final int preview_cover_view_unavailable_inner = 0x7f11019e;
   public static final int preview_glsurface_layout = 0x7f1100a9;
   public static final int preview_glsurface_view = 0x7f1100aa;
   public static final int preview_not_support = 0x7f1101a4;
   public static final int preview_not_support_layout = 0x7f1101a3;
   public static final int preview_reset_btn = 0x7f110113;
   public static final int preview_rotate_layout = 0x7f110196;
   public static final int preview_snapshot_anim_view = 0x7f1101a1;
   public static final int preview_surface_layout = 0x7f110199;
   public static final int preview_surface_view = 0x7f11019a;
   public static final int preview_switch_anim_view = 0x7f1101a0;
   public static final int preview_texture_layout = 0x7f110197;
   public static final int preview_texture_view = 0x7f110198;
   public static final int preview_unavailable_text = 0x7f11019f;
   public static final int progress = 0x7f1100a7;
   public static final int progress_circular = 0x7f110006;
   public static final int progress_horizontal = 0x7f110007;
   public static final int progress_margin_volume = 0x7f11021c;
   public static final int progress_mini = 0x7f1100dc;
   public static final int progress_number = 0x7f1100cb;
   public static final int progress_percent = 0x7f1100ca;
   /**
    * The quick_button_ fields from back_key 0x008 to video_size 0x018 are consecutive in name
    * order. quick_button_layout_root 0x1aa and quick_button_layout 0x1ab lie far from them, with
    * the root one below the layout.
    */
   public static final int quick_button_back_key = 0x7f110008;
   public static final int quick_button_clean_view = 0x7f110009;
   public static final int quick_button_flash = 0x7f11000a;
   public static final int quick_button_inner_layout = 0x7f11000b;
   public static final int quick_button_layout = 0x7f1101ab;
   public static final int quick_button_layout_root = 0x7f1101aa;
   public static final int quick_button_live_video = 0x7f11000c;
   public static final int quick_button_mode = 0x7f11000d;
   public static final int quick_button_multi_frameshot = 0x7f11000e;
   public static final int quick_button_multi_view_layout = 0x7f11000f;
   public static final int quick_button_old_sphere = 0x7f110010;
   public static final int quick_button_save_location = 0x7f110011;
   public static final int quick_button_scene_mode = 0x7f110012;
   public static final int quick_button_setting_expand = 0x7f110013;
   public static final int quick_button_sphere = 0x7f110014;
   public static final int quick_button_swap_camera = 0x7f110015;
   public static final int quick_button_swap_camera_focusable = 0x7f110016;
   public static final int quick_button_timer = 0x7f110017;
   public static final int quick_button_video_size = 0x7f110018;
   public static final int radio = 0x7f11006a;
   /**
    * The rec fields and the text_rec/text_timelapse fields interleave from rec_background 0x1ac to
    * recording_preview_mode_button 0x1b6. For example text_rec_time_rotate is 0x1ae while
    * text_rec_time is 0x1b2, so the name prefix does not tell where a value falls.
    */
   public static final int rec_background = 0x7f1101ac;
   public static final int rec_preview_unavailable = 0x7f1101ad;
   public static final int rec_status_icon = 0x7f1101b1;
   public static final int rec_timelapse_arrow = 0x7f1101b3;
   public static final int reconnect_button = 0x7f1100d8;
   public static final int recording_preview_mode_button = 0x7f1101b6;
   public static final int recording_preview_mode_layout = 0x7f1101b5;
   public static final int recyclerview = 0x7f110195;
   public static final int rew = 0x7f11015e;
   public static final int right = 0x7f110039;
   public static final int rightToLeft = 0x7f11001f;
   public static final int root_layout = 0x7f110171;
   /**
    * The rotate_dialog fields are split: margin_layout 0x1a7 and layout 0x1a8 come before
    * message_text 0x1a9, while inner_layout 0x1ba opens the run through current_directory_path
    * 0x1c4, and rotate_dialog_listview sits at 0x019.
    */
   public static final int rotate_dialog_inner_layout = 0x7f1101ba;
   public static final int rotate_dialog_layout = 0x7f1101a8;
   public static final int rotate_dialog_listview = 0x7f110019;
   public static final int rotate_dialog_margin_layout = 0x7f1101a7;
   public static final int rotate_toast = 0x7f110191;
   /**
    * scan_empty 0x0fe and scan_list 0x0ff follow list_container_id 0x0fd, and scanner_cmd_layout
    * 0x100 follows them. The item_ fields at 0x101 to 0x105 come next, then scanner_title_bar
    * 0x106, home_space 0x107, scanner_header_searching 0x108 and scanner_header_progress 0x109.
    */
   public static final int scan_empty = 0x7f1100fe;
   public static final int scan_list = 0x7f1100ff;
   public static final int scanner_cmd_layout = 0x7f110100;
   public static final int scanner_header_progress = 0x7f110109;
   public static final int scanner_header_searching = 0x7f110108;
   public static final int scanner_title_bar = 0x7f110106;
   public static final int scene_mode_button = 0x7f11017a;
   public static final int scene_mode_button_layout = 0x7f110179;
   public static final int screen = 0x7f11003d;
   public static final int scroll = 0x7f11002e;
   public static final int scrollIndicatorDown = 0x7f110064;
   public static final int scrollIndicatorUp = 0x7f110061;
   public static final int scrollView = 0x7f110062;
   public static final int scrollable = 0x7f11004e;
   /**
    * edit_query 0x072 through select_dialog_listview 0x07e is one run that holds every search_
    * field. search_bar 0x073 comes first and search_voice_btn 0x07d comes last.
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
   public static final int select_checkbox = 0x7f110205;
   public static final int select_dialog_listview = 0x7f11007e;
   public static final int selection_undo = 0x7f110214;
   public static final int send_email = 0x7f1101ef;
   /**
    * The setting_integrate_ fields span 0x1c5 to 0x1df, with setting_layout 0x1e0 right after.
    * setting_integrate_child_mono_layout 0x1d1 and setting_integrate_mono_child_layout 0x1d3
    * differ only in word order and are different values.
    */
   public static final int setting_integrate_child_first_layout = 0x7f1101cc;
   public static final int setting_integrate_child_header = 0x7f1101cd;
   public static final int setting_integrate_child_item_image = 0x7f1101c5;
   public static final int setting_integrate_child_layout = 0x7f1101c7;
   public static final int setting_integrate_child_listview = 0x7f1101d0;
   public static final int setting_integrate_child_listview_header = 0x7f1101ce;
   public static final int setting_integrate_child_listview_header_arrow = 0x7f1101cf;
   public static final int setting_integrate_child_listview_second = 0x7f1101cb;
   public static final int setting_integrate_child_listview_second_header = 0x7f1101ca;
   public static final int setting_integrate_child_mono_layout = 0x7f1101d1;
   public static final int setting_integrate_child_mono_listview = 0x7f1101d2;
   public static final int setting_integrate_child_rotate_view = 0x7f1101de;
   public static final int setting_integrate_child_second_header = 0x7f1101c9;
   public static final int setting_integrate_child_second_layout = 0x7f1101c8;
   public static final int setting_integrate_inner_view = 0x7f1101dd;
   public static final int setting_integrate_manual_video_child_rotate_view = 0x7f1101df;
   public static final int setting_integrate_manual_video_item = 0x7f1101c6;
   public static final int setting_integrate_mono_child_layout = 0x7f1101d3;
   public static final int setting_integrate_mono_layout = 0x7f1101d4;
   public static final int setting_integrate_mono_listview = 0x7f1101d5;
   public static final int setting_integrate_parent = 0x7f1101db;
   public static final int setting_integrate_parent_arrow = 0x7f1101d7;
   public static final int setting_integrate_parent_item_image = 0x7f1101d6;
   public static final int setting_integrate_parent_listview = 0x7f1101d8;
   public static final int setting_integrate_parent_rotate_view = 0x7f1101dc;
   public static final int setting_integrate_rotate = 0x7f1101da;
   public static final int setting_integrate_view = 0x7f1101d9;
   public static final int setting_layout = 0x7f1101e0;
   public static final int settings_btn = 0x7f1100fb;
   public static final int shortcut = 0x7f110069;
   public static final int showCustom = 0x7f110027;
   public static final int showHome = 0x7f110028;
   public static final int showTitle = 0x7f110029;
   public static final int show_password_checkbox = 0x7f1100d6;
   /**
    * The shutter group repeats a layout, comp, type triple for each slot: bottom 0x1e2, 0x1e3,
    * 0x1e4, top 0x1e5, 0x1e6, 0x1e7, large 0x1e8, 0x1e9, 0x1ea. shutter_button_base_layout 0x1e1
    * comes before the triples, and extra_button_top_comp 0x1eb, extra_button_bottom_comp 0x1ec and
    * shutter_btn_dummy 0x1ed come after.
    */
   public static final int shutter_bottom_comp = 0x7f1101e3;
   public static final int shutter_bottom_comp_layout = 0x7f1101e2;
   public static final int shutter_bottom_comp_type = 0x7f1101e4;
   public static final int shutter_btn_dummy = 0x7f1101ed;
   public static final int shutter_button_base_layout = 0x7f1101e1;
   public static final int shutter_large_comp = 0x7f1101e9;
   public static final int shutter_large_comp_layout = 0x7f1101e8;
   public static final int shutter_large_comp_type = 0x7f1101ea;
   public static final int shutter_top_comp = 0x7f1101e6;
   public static final int shutter_top_comp_layout = 0x7f1101e5;
   public static final int shutter_top_comp_type = 0x7f1101e7;
   public static final int snackbar_action = 0x7f1100c3;
   public static final int snackbar_text = 0x7f1100c2;
   public static final int snap = 0x7f11002f;
   public static final int sound_image = 0x7f11015c;
   public static final int space_gage = 0x7f1101f0;
   public static final int spacer = 0x7f11005b;
   public static final int split_action_bar = 0x7f11001a;
   public static final int src_atop = 0x7f11003e;
   public static final int src_in = 0x7f11003f;
   public static final int src_over = 0x7f110040;
   public static final int start = 0x7f11003a;
   public static final int status_bar_latest_event_content = 0x7f110187;
   /**
    * The stub_ fields run from 0x0ab to 0x0b2 in this order: preview_overlay, app_view,
    * controler_view, setting_view, mode_view, then touch_cover_layout 0x0b0, then mode_button and
    * back_button. Refer to stub_controler_view by its spelling as written.
    */
   public static final int stub_app_view = 0x7f1100ac;
   public static final int stub_back_button = 0x7f1100b2;
   public static final int stub_controler_view = 0x7f1100ad;
   public static final int stub_mode_button = 0x7f1100b1;
   public static final int stub_mode_view = 0x7f1100af;
   public static final int stub_preview_overlay = 0x7f1100ab;
   public static final int stub_setting_view = 0x7f1100ae;
   public static final int submit_area = 0x7f11007b;
   public static final int subtitle = 0x7f1100d3;
   public static final int subtitle_mediacontroller_container = 0x7f11016c;
   public static final int subtitle_mediaview3d_container = 0x7f110174;
   public static final int subtitle_outline_checkbox = 0x7f11012a;
   public static final int subtitle_outline_layout = 0x7f110128;
   public static final int subtitle_text = 0x7f110175;
   public static final int subtitlesynccontrol_layout = 0x7f1101f3;
   public static final int subtitlesynccontrol_root_layout = 0x7f1101f2;
   public static final int synccontrol_subtitle_container = 0x7f1101fe;
   public static final int tabMode = 0x7f110023;
   public static final int tab_icon = 0x7f1101ff;
   public static final int tab_text = 0x7f110200;
   public static final int tab_text_view = 0x7f1100be;
   public static final int tabs = 0x7f11008b;
   public static final int terms_cmd_layout = 0x7f1100e8;
   public static final int terms_container = 0x7f110099;
   public static final int terms_desc = 0x7f1100e4;
   public static final int terms_desc_layout = 0x7f1100e3;
   public static final int terms_of_use_preference_item_layout = 0x7f110134;
   public static final int terms_option = 0x7f11012e;
   public static final int terms_scroll_view = 0x7f110098;
   public static final int terms_title_bar = 0x7f11012f;
   public static final int terms_title_bar_text = 0x7f110130;
   /**
    * text 0x18e, text1 0x1c3, text2 0x18c and text_01 0x1ee are four unrelated values. The digits
    * in their names say nothing about their order.
    */
   public static final int text = 0x7f11018e;
   public static final int text1 = 0x7f1101c3;
   public static final int text2 = 0x7f11018c;
   public static final int textSpacerNoButtons = 0x7f110063;
   public static final int textView_selected = 0x7f110081;
   public static final int text_01 = 0x7f1101ee;
   public static final int text_message = 0x7f1100d9;
   public static final int text_rec_time = 0x7f1101b2;
   public static final int text_rec_time_rotate = 0x7f1101ae;
   public static final int text_rec_time_view = 0x7f1101b0;
   public static final int text_rec_view = 0x7f1101af;
   public static final int text_timelapse_rec_time = 0x7f1101b4;
   public static final int thumbnail = 0x7f1101b8;
   public static final int thumbnail_burst_count = 0x7f1101b9;
   public static final int thumbnail_layout = 0x7f1101b7;
   public static final int thumbnail_menu_group_all = 0x7f11022a;
   public static final int thumbnail_menu_group_file = 0x7f11022c;
   public static final int time = 0x7f11016a;
   public static final int timeLayout = 0x7f110168;
   public static final int time_current = 0x7f110169;
   public static final int time_current_mini = 0x7f1100dd;
   public static final int time_lapse_parent_item_btn = 0x7f110211;
   public static final int time_total_mini = 0x7f1100de;
   /**
    * The timelapse block has the same shape as the intervalshot block, offset by 0xea. For example
    * selector_layout 0x11d + 0xea = 0x207, term 60 0x120 + 0xea = timelapse 60 0x20a, and
    * intervalshot_parent_item_btn 0x127 + 0xea = time_lapse_parent_item_btn 0x211. Like the Keypad
    * gap, this offset comes from the literals alone and nothing keeps it.
    */
   public static final int timelapse_child_item_view = 0x7f110209;
   public static final int timelapse_child_view = 0x7f110208;
   public static final int timelapse_parent_item_arrow = 0x7f110210;
   public static final int timelapse_parent_view = 0x7f11020f;
   public static final int timelapse_times_10_btn = 0x7f11020d;
   public static final int timelapse_times_15_btn = 0x7f11020c;
   public static final int timelapse_times_30_btn = 0x7f11020b;
   /**
    * The times button values rise as the number falls: 60 is 0x20a, 30 is 0x20b, 15 is 0x20c, 10
    * is 0x20d and 5 is 0x20e. The number sets differ from the intervalshot terms, so a shared
    * mapping between the two blocks would not line up by number.
    */
   public static final int timelapse_times_5_btn = 0x7f11020e;
   public static final int timelapse_times_60_btn = 0x7f11020a;
   public static final int timelapse_times_selector_layout = 0x7f110207;
   public static final int timer_count = 0x7f110212;
   public static final int title = 0x7f110059;
   public static final int title_icon = 0x7f1101bb;
   public static final int title_template = 0x7f11005e;
   public static final int title_text = 0x7f1101bc;
   /**
    * tool_bar 0x08c, toolbar 0x088 and help_tool_bar 0x084 are three separate values.
    */
   public static final int tool_bar = 0x7f11008c;
   public static final int toolbar = 0x7f110088;
   public static final int top = 0x7f11003b;
   public static final int topPanel = 0x7f11005d;
   public static final int topToBottom = 0x7f110020;
   public static final int touch_cover_layout = 0x7f1100b0;
   public static final int touch_lock = 0x7f110164;
   public static final int touch_unlock = 0x7f110178;
   public static final int tpd_agree_view = 0x7f1100ef;
   public static final int tpd_view = 0x7f1100ee;
   public static final int twoline_layout = 0x7f110129;
   public static final int uiroot = 0x7f110177;
   public static final int unchecked = 0x7f11021f;
   public static final int undo_button_layer = 0x7f110213;
   public static final int unpressed = 0x7f110224;
   public static final int up = 0x7f11001b;
   public static final int upper_divider_view = 0x7f1100b7;
   public static final int useLogo = 0x7f11002a;
   public static final int video_index = 0x7f110170;
   public static final int view = 0x7f1100d2;
   public static final int view_offset_helper = 0x7f11001c;
   public static final int viewpager = 0x7f110089;
   public static final int volume_container_clean = 0x7f110176;
   public static final int volume_container_normal = 0x7f11016e;
   public static final int volume_gesture_level = 0x7f11021b;
   public static final int volume_gesture_top = 0x7f11021a;
   /**
    * volumenaviroot 0x219, volume_gesture_top 0x21a, volume_gesture_level 0x21b and
    * progress_margin_volume 0x21c are consecutive. volume_container_normal 0x16e and
    * volume_container_clean 0x176 belong to the controller run instead.
    */
   public static final int volumenaviroot = 0x7f110219;
   public static final int webview = 0x7f110193;
   public static final int welcomeFragment = 0x7f110091;
   /**
    * welcome_container 0x10a, welcome_description_view 0x10b and welcome_goto_next 0x10c are
    * consecutive, while welcomeFragment 0x091 is far from them.
    */
   public static final int welcome_container = 0x7f11010a;
   public static final int welcome_description_view = 0x7f11010b;
   public static final int welcome_goto_next = 0x7f11010c;
   public static final int withText = 0x7f11004c;
   /**
    * wrap_content 0x04f closes the run that starts at beginning 0x046. Although it is declared
    * last, its value is among the smallest here.
    */
   public static final int wrap_content = 0x7f11004f;
}
