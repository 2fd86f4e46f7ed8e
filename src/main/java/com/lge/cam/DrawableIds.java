/*
 * Holds a fixed table of named int identifiers, one public static final field per name, so other
 * code can refer to each value by name instead of by raw number. Nothing here computes anything or
 * changes after class initialization. Most fields are constant variables, which the compiler
 * copies into every class that reads them. Four are blank finals whose values are set in the
 * static block at the end, so they are read from this class at run time. Related names sit
 * together, and within a group the values usually climb by one per entry, with gaps between
 * groups.
 */
package com.lge.cam;

/**
 * Declared final so no subclass can add or hide entries. Every member is static, so callers write
 * DrawableIds.name and never need an instance.
 */
public final class DrawableIds {
    /**
     * The abc_ entries form one unbroken run from 2130837506 here to 2130837574 at
     * abc_textfield_search_material, which is 69 names on 69 consecutive values. Because callers
     * hold these numbers compiled in, changing a value here reaches a caller only after that
     * caller is recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
    public static final int abc_action_bar_item_background_material = 2130837507;
    public static final int abc_btn_borderless_material = 2130837508;
    public static final int abc_btn_check_material = 2130837509;
    /**
     * Only frames 000 and 015 of this sequence exist under the abc_ prefix, and they take the
     * neighbouring values 2130837510 and 2130837511. The frame suffix is therefore not an offset
     * from a base value, and code that steps through frames must name each field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837510;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837511;
    public static final int abc_btn_colored_material = 2130837512;
    public static final int abc_btn_default_mtrl_shape = 2130837513;
    public static final int abc_btn_radio_material = 2130837514;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837517;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837518;
    /**
     * As with the check and radio pairs above, frames 00001 and 00012 sit on adjacent values,
     * 2130837519 and 2130837520, regardless of the frame numbers in their names.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837519;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837520;
    public static final int abc_cab_background_internal_bg = 2130837521;
    public static final int abc_cab_background_top_material = 2130837522;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837523;
    public static final int abc_control_background_material = 2130837524;
    public static final int abc_dialog_material_background_dark = 2130837525;
    public static final int abc_dialog_material_background_light = 2130837526;
    public static final int abc_edit_text_material = 2130837527;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837528;
    public static final int abc_ic_clear_mtrl_alpha = 2130837529;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837530;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837532;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837533;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837534;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837535;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837536;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837537;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837538;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837539;
    public static final int abc_item_background_holo_dark = 2130837540;
    public static final int abc_item_background_holo_light = 2130837541;
    public static final int abc_list_divider_mtrl_alpha = 2130837542;
    public static final int abc_list_focused_holo = 2130837543;
    public static final int abc_list_longpressed_holo = 2130837544;
    public static final int abc_list_pressed_holo_dark = 2130837545;
    public static final int abc_list_pressed_holo_light = 2130837546;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837547;
    public static final int abc_list_selector_background_transition_holo_light = 2130837548;
    public static final int abc_list_selector_disabled_holo_dark = 2130837549;
    public static final int abc_list_selector_disabled_holo_light = 2130837550;
    public static final int abc_list_selector_holo_dark = 2130837551;
    public static final int abc_list_selector_holo_light = 2130837552;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837553;
    public static final int abc_popup_background_mtrl_mult = 2130837554;
    public static final int abc_ratingbar_full_material = 2130837555;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837556;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837557;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837558;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837559;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837560;
    public static final int abc_seekbar_thumb_material = 2130837561;
    public static final int abc_seekbar_track_material = 2130837562;
    public static final int abc_spinner_mtrl_am_alpha = 2130837563;
    public static final int abc_spinner_textfield_background_material = 2130837564;
    public static final int abc_switch_thumb_material = 2130837565;
    public static final int abc_switch_track_mtrl_alpha = 2130837566;
    public static final int abc_tab_indicator_material = 2130837567;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837568;
    public static final int abc_text_cursor_material = 2130837569;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837570;
    public static final int abc_textfield_default_mtrl_alpha = 2130837571;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837572;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837573;
    public static final int abc_textfield_search_material = 2130837574;
    public static final int actionbar_item_bg_drawable = 2130837575;
    public static final int activated_background_material = 2130837576;
    /**
     * This field is declared without an initializer, so it is not a constant variable. It receives
     * 2130837577 only when the static block runs. Reading it from another class triggers
     * initialization of DrawableIds, and it cannot be used as a switch case label.
     */
    public static final int alice_page_indicator_off;
    public static final int alice_page_indicator_on;
    /**
     * Its value 2130837579 follows directly after the two static-block values 2130837577 and
     * 2130837578. The next entry then jumps to 2130837585, and no field here holds 2130837580
     * through 2130837584.
     */
    public static final int battery_status = 2130837579;
    public static final int btn_alice_connect_welcome = 2130837585;
    public static final int btn_background_drawable = 2130837586;
    public static final int btn_black_background_drawable = 2130837587;
    public static final int btn_black_borderless_material = 2130837588;
    public static final int btn_black_default_mtrl_shape = 2130837589;
    public static final int btn_black_default_shape = 2130837590;
    public static final int btn_borderless_material = 2130837591;
    public static final int btn_c1_manager_help_normal = 2130837592;
    public static final int btn_c1_manager_help_pressed = 2130837593;
    public static final int btn_c1_manager_main_normal = 2130837594;
    public static final int btn_c1_manager_main_pressed = 2130837595;
    public static final int btn_check_material_anim = 2130837596;
    public static final int btn_check_off = 2130837597;
    public static final int btn_check_on = 2130837598;
    /**
     * The sixteen to_off frames 000 to 015 occupy 2130837599 to 2130837614 in order, so frame n
     * equals 2130837599 plus n; for example, frame 007 is 2130837606. The to_on frames continue
     * straight on from 2130837615, so to_on frame 015 is 2130837630.
     */
    public static final int btn_check_to_off_mtrl_000 = 2130837599;
    public static final int btn_check_to_off_mtrl_001 = 2130837600;
    public static final int btn_check_to_off_mtrl_002 = 2130837601;
    public static final int btn_check_to_off_mtrl_003 = 2130837602;
    public static final int btn_check_to_off_mtrl_004 = 2130837603;
    public static final int btn_check_to_off_mtrl_005 = 2130837604;
    public static final int btn_check_to_off_mtrl_006 = 2130837605;
    public static final int btn_check_to_off_mtrl_007 = 2130837606;
    public static final int btn_check_to_off_mtrl_008 = 2130837607;
    public static final int btn_check_to_off_mtrl_009 = 2130837608;
    public static final int btn_check_to_off_mtrl_010 = 2130837609;
    public static final int btn_check_to_off_mtrl_011 = 2130837610;
    public static final int btn_check_to_off_mtrl_012 = 2130837611;
    public static final int btn_check_to_off_mtrl_013 = 2130837612;
    public static final int btn_check_to_off_mtrl_014 = 2130837613;
    public static final int btn_check_to_off_mtrl_015 = 2130837614;
    public static final int btn_check_to_on_mtrl_000 = 2130837615;
    public static final int btn_check_to_on_mtrl_001 = 2130837616;
    public static final int btn_check_to_on_mtrl_002 = 2130837617;
    public static final int btn_check_to_on_mtrl_003 = 2130837618;
    public static final int btn_check_to_on_mtrl_004 = 2130837619;
    public static final int btn_check_to_on_mtrl_005 = 2130837620;
    public static final int btn_check_to_on_mtrl_006 = 2130837621;
    public static final int btn_check_to_on_mtrl_007 = 2130837622;
    public static final int btn_check_to_on_mtrl_008 = 2130837623;
    public static final int btn_check_to_on_mtrl_009 = 2130837624;
    public static final int btn_check_to_on_mtrl_010 = 2130837625;
    public static final int btn_check_to_on_mtrl_011 = 2130837626;
    public static final int btn_check_to_on_mtrl_012 = 2130837627;
    public static final int btn_check_to_on_mtrl_013 = 2130837628;
    public static final int btn_check_to_on_mtrl_014 = 2130837629;
    public static final int btn_check_to_on_mtrl_015 = 2130837630;
    /**
     * Numbering resumes at 2130837633 after the last check frame at 2130837630, so no field here
     * holds 2130837631 or 2130837632.
     */
    public static final int btn_default_mtrl_shape = 2130837633;
    public static final int btn_default_shape = 2130837634;
    public static final int btn_gallery_checkbox = 2130837635;
    /**
     * The radio group repeats the check layout after a jump from 2130837635. The to_off frames 000
     * to 015 take 2130837691 to 2130837706, and the to_on frames take 2130837707 to 2130837722;
     * for example, to_on frame 004 is 2130837707 plus 4, which is 2130837711.
     */
    public static final int btn_radio_material_anim = 2130837690;
    public static final int btn_radio_to_off_mtrl_000 = 2130837691;
    public static final int btn_radio_to_off_mtrl_001 = 2130837692;
    public static final int btn_radio_to_off_mtrl_002 = 2130837693;
    public static final int btn_radio_to_off_mtrl_003 = 2130837694;
    public static final int btn_radio_to_off_mtrl_004 = 2130837695;
    public static final int btn_radio_to_off_mtrl_005 = 2130837696;
    public static final int btn_radio_to_off_mtrl_006 = 2130837697;
    public static final int btn_radio_to_off_mtrl_007 = 2130837698;
    public static final int btn_radio_to_off_mtrl_008 = 2130837699;
    public static final int btn_radio_to_off_mtrl_009 = 2130837700;
    public static final int btn_radio_to_off_mtrl_010 = 2130837701;
    public static final int btn_radio_to_off_mtrl_011 = 2130837702;
    public static final int btn_radio_to_off_mtrl_012 = 2130837703;
    public static final int btn_radio_to_off_mtrl_013 = 2130837704;
    public static final int btn_radio_to_off_mtrl_014 = 2130837705;
    public static final int btn_radio_to_off_mtrl_015 = 2130837706;
    public static final int btn_radio_to_on_mtrl_000 = 2130837707;
    public static final int btn_radio_to_on_mtrl_001 = 2130837708;
    public static final int btn_radio_to_on_mtrl_002 = 2130837709;
    public static final int btn_radio_to_on_mtrl_003 = 2130837710;
    public static final int btn_radio_to_on_mtrl_004 = 2130837711;
    public static final int btn_radio_to_on_mtrl_005 = 2130837712;
    public static final int btn_radio_to_on_mtrl_006 = 2130837713;
    public static final int btn_radio_to_on_mtrl_007 = 2130837714;
    public static final int btn_radio_to_on_mtrl_008 = 2130837715;
    public static final int btn_radio_to_on_mtrl_009 = 2130837716;
    public static final int btn_radio_to_on_mtrl_010 = 2130837717;
    public static final int btn_radio_to_on_mtrl_011 = 2130837718;
    public static final int btn_radio_to_on_mtrl_012 = 2130837719;
    public static final int btn_radio_to_on_mtrl_013 = 2130837720;
    public static final int btn_radio_to_on_mtrl_014 = 2130837721;
    public static final int btn_radio_to_on_mtrl_015 = 2130837722;
    /**
     * The switch frames alternate between a plain entry and a _latin entry on adjacent values.
     * Plain frame n is 2130837735 plus 2 times (n minus 1), and its _latin twin is one higher. For
     * example, frame 00003 is 2130837739 and 00003_latin is 2130837740. The to_off run ends at
     * 2130837758.
     */
    public static final int btn_switch_to_off_mtrl_00001 = 2130837735;
    public static final int btn_switch_to_off_mtrl_00001_latin = 2130837736;
    public static final int btn_switch_to_off_mtrl_00002 = 2130837737;
    public static final int btn_switch_to_off_mtrl_00002_latin = 2130837738;
    public static final int btn_switch_to_off_mtrl_00003 = 2130837739;
    public static final int btn_switch_to_off_mtrl_00003_latin = 2130837740;
    public static final int btn_switch_to_off_mtrl_00004 = 2130837741;
    public static final int btn_switch_to_off_mtrl_00004_latin = 2130837742;
    public static final int btn_switch_to_off_mtrl_00005 = 2130837743;
    public static final int btn_switch_to_off_mtrl_00005_latin = 2130837744;
    public static final int btn_switch_to_off_mtrl_00006 = 2130837745;
    public static final int btn_switch_to_off_mtrl_00006_latin = 2130837746;
    public static final int btn_switch_to_off_mtrl_00007 = 2130837747;
    public static final int btn_switch_to_off_mtrl_00007_latin = 2130837748;
    public static final int btn_switch_to_off_mtrl_00008 = 2130837749;
    public static final int btn_switch_to_off_mtrl_00008_latin = 2130837750;
    public static final int btn_switch_to_off_mtrl_00009 = 2130837751;
    public static final int btn_switch_to_off_mtrl_00009_latin = 2130837752;
    public static final int btn_switch_to_off_mtrl_00010 = 2130837753;
    public static final int btn_switch_to_off_mtrl_00010_latin = 2130837754;
    public static final int btn_switch_to_off_mtrl_00011 = 2130837755;
    public static final int btn_switch_to_off_mtrl_00011_latin = 2130837756;
    public static final int btn_switch_to_off_mtrl_00012 = 2130837757;
    public static final int btn_switch_to_off_mtrl_00012_latin = 2130837758;
    /**
     * The to_on switch frames use the same interleaving, starting at 2130837759, so 00012_latin is
     * 2130837759 plus 22 plus 1, which is 2130837782.
     */
    public static final int btn_switch_to_on_mtrl_00001 = 2130837759;
    public static final int btn_switch_to_on_mtrl_00001_latin = 2130837760;
    public static final int btn_switch_to_on_mtrl_00002 = 2130837761;
    public static final int btn_switch_to_on_mtrl_00002_latin = 2130837762;
    public static final int btn_switch_to_on_mtrl_00003 = 2130837763;
    public static final int btn_switch_to_on_mtrl_00003_latin = 2130837764;
    public static final int btn_switch_to_on_mtrl_00004 = 2130837765;
    public static final int btn_switch_to_on_mtrl_00004_latin = 2130837766;
    public static final int btn_switch_to_on_mtrl_00005 = 2130837767;
    public static final int btn_switch_to_on_mtrl_00005_latin = 2130837768;
    public static final int btn_switch_to_on_mtrl_00006 = 2130837769;
    public static final int btn_switch_to_on_mtrl_00006_latin = 2130837770;
    public static final int btn_switch_to_on_mtrl_00007 = 2130837771;
    public static final int btn_switch_to_on_mtrl_00007_latin = 2130837772;
    public static final int btn_switch_to_on_mtrl_00008 = 2130837773;
    public static final int btn_switch_to_on_mtrl_00008_latin = 2130837774;
    public static final int btn_switch_to_on_mtrl_00009 = 2130837775;
    public static final int btn_switch_to_on_mtrl_00009_latin = 2130837776;
    public static final int btn_switch_to_on_mtrl_00010 = 2130837777;
    public static final int btn_switch_to_on_mtrl_00010_latin = 2130837778;
    public static final int btn_switch_to_on_mtrl_00011 = 2130837779;
    public static final int btn_switch_to_on_mtrl_00011_latin = 2130837780;
    public static final int btn_switch_to_on_mtrl_00012 = 2130837781;
    public static final int btn_switch_to_on_mtrl_00012_latin = 2130837782;
    public static final int btn_welcome_normal_drawable = 2130837783;
    /**
     * Like alice_page_indicator_off, this is a blank final assigned in the static block, to
     * 2130837784. That value follows btn_welcome_normal_drawable at 2130837783.
     */
    public static final int c1_manager_bg;
    public static final int c1_welcome_img;
    /**
     * Values jump here from 2130837785, the last static-block value, to 2130838036. Entries on
     * either side of this gap are not adjacent numbers.
     */
    public static final int common_btn_drawable = 2130838036;
    public static final int control_background_32dp_material = 2130838037;
    public static final int control_background_40dp_material = 2130838038;
    public static final int control_black_background_32dp_material = 2130838039;
    public static final int control_black_background_40dp_material = 2130838040;
    public static final int design_fab_background = 2130838041;
    public static final int design_snackbar_background = 2130838042;
    public static final int dialog_black_window_background = 2130838043;
    public static final int dialog_btn_black_borderless_material = 2130838045;
    public static final int dialog_btn_black_default_mtrl_shape = 2130838046;
    public static final int dialog_list_divider = 2130838048;
    public static final int dialog_window_background = 2130838051;
    public static final int edit_text_material = 2130838054;
    public static final int eula_agree_background = 2130838056;
    public static final int eula_border = 2130838057;
    public static final int eula_link_selector = 2130838058;
    public static final int fast_scrollbar_handle_material = 2130838059;
    public static final int fast_scrollbar_pressed_handle_material = 2130838060;
    public static final int fastscroll_thumb_drawable = 2130838061;
    /**
     * The base charging entry is 2130838063. Its numbered variants 01 to 05 follow at 2130838064
     * to 2130838068, and friends_charging_1 to 4 continue at 2130838069 to 2130838072.
     */
    public static final int friends_battery_charging = 2130838063;
    public static final int friends_battery_charging_01 = 2130838064;
    public static final int friends_battery_charging_02 = 2130838065;
    public static final int friends_battery_charging_03 = 2130838066;
    public static final int friends_battery_charging_04 = 2130838067;
    public static final int friends_battery_charging_05 = 2130838068;
    public static final int friends_charging_1 = 2130838069;
    public static final int friends_charging_2 = 2130838070;
    public static final int friends_charging_3 = 2130838071;
    public static final int friends_charging_4 = 2130838072;
    public static final int gallery_checkbox_bg = 2130838073;
    public static final int help_btn_drawable = 2130838078;
    /**
     * The seven help images 01 to 07 take 2130838079 to 2130838085 in order, so image k equals
     * 2130838078 plus k; for example, image 05 is 2130838083.
     */
    public static final int help_image_c1_manager_01 = 2130838079;
    public static final int help_image_c1_manager_02 = 2130838080;
    public static final int help_image_c1_manager_03 = 2130838081;
    public static final int help_image_c1_manager_04 = 2130838082;
    public static final int help_image_c1_manager_05 = 2130838083;
    public static final int help_image_c1_manager_06 = 2130838084;
    public static final int help_image_c1_manager_07 = 2130838085;
    public static final int ic_ab_back_material = 2130838086;
    public static final int ic_c1_camera = 2130838096;
    public static final int ic_c1_gallery = 2130838097;
    public static final int ic_c1_setting = 2130838098;
    public static final int ic_checkbox_checked_to_unchecked = 2130838102;
    public static final int ic_checkbox_unchecked_to_checked = 2130838103;
    public static final int ic_menu_moreoverflow_material = 2130838122;
    public static final int ic_menu_tip_field = 2130838124;
    public static final int ic_spinner_caret1 = 2130838136;
    public static final int ic_t_device_change = 2130838142;
    public static final int ic_warning = 2130838159;
    public static final int img_welcom_text = 2130838178;
    public static final int item_background_borderless_material = 2130838181;
    public static final int item_black_background_borderless_material = 2130838182;
    public static final int list_black_choice_background_material = 2130838255;
    public static final int list_choice_background_material = 2130838256;
    public static final int list_divider = 2130838257;
    public static final int list_divider_drawable = 2130838258;
    public static final int list_separator_upper_bottom_divider_background = 2130838259;
    public static final int list_separator_upper_divider_background = 2130838260;
    public static final int main_btn_camera_status_img_drawable = 2130838261;
    public static final int main_btn_gallery_status_img_drawable = 2130838262;
    public static final int main_btn_setting_status_img_drawable = 2130838263;
    public static final int main_circle_btn_drawable = 2130838264;
    public static final int main_circle_btn_selector = 2130838265;
    public static final int main_device_chd_btn_drawable = 2130838266;
    public static final int main_help_btn_drawable = 2130838267;
    /**
     * This value, 2130838463, is higher than the values of the entries declared after it up to
     * welcome_start_btn_drawable. Fields are found by name, not by position, so the declaration
     * order does not change which value a caller gets.
     */
    public static final int notification_template_icon_bg = 2130838463;
    public static final int passphrase_help_btn_drawable = 2130838274;
    public static final int popup_background_material = 2130838281;
    public static final int pref_category_background_drawable = 2130838282;
    public static final int progress_horizontal_material = 2130838283;
    public static final int progress_indeterminate_horizontal_material = 2130838284;
    public static final int progress_large_material = 2130838285;
    public static final int progress_medium_material = 2130838286;
    public static final int progress_mtrl_alpha = 2130838287;
    public static final int progress_small_material = 2130838288;
    public static final int scrollbar_handle_material = 2130838302;
    /**
     * The from_pressed frames 000 to 005 take 2130838303 to 2130838308.
     * scrubber_control_off_mtrl_alpha then skips to 2130838310, and the to_pressed frames 000 to
     * 005 take 2130838311 to 2130838316.
     */
    public static final int scrubber_control_from_pressed_mtrl_000 = 2130838303;
    public static final int scrubber_control_from_pressed_mtrl_001 = 2130838304;
    public static final int scrubber_control_from_pressed_mtrl_002 = 2130838305;
    public static final int scrubber_control_from_pressed_mtrl_003 = 2130838306;
    public static final int scrubber_control_from_pressed_mtrl_004 = 2130838307;
    public static final int scrubber_control_from_pressed_mtrl_005 = 2130838308;
    public static final int scrubber_control_off_mtrl_alpha = 2130838310;
    public static final int scrubber_control_to_pressed_mtrl_000 = 2130838311;
    public static final int scrubber_control_to_pressed_mtrl_001 = 2130838312;
    public static final int scrubber_control_to_pressed_mtrl_002 = 2130838313;
    public static final int scrubber_control_to_pressed_mtrl_003 = 2130838314;
    public static final int scrubber_control_to_pressed_mtrl_004 = 2130838315;
    public static final int scrubber_control_to_pressed_mtrl_005 = 2130838316;
    public static final int scrubber_primary_mtrl_alpha = 2130838317;
    public static final int scrubber_secondary_mtrl_alpha = 2130838318;
    public static final int scrubber_track_mtrl_alpha = 2130838319;
    /**
     * The six entries with the _modify suffix hold consecutive values from 2130838320 to
     * 2130838325.
     */
    public static final int seekbar_thumb_material_anim_modify = 2130838320;
    public static final int seekbar_thumb_pressed_to_unpressed_animation_modify = 2130838321;
    public static final int seekbar_thumb_pressed_to_unpressed_modify = 2130838322;
    public static final int seekbar_thumb_unpressed_to_pressed_animation_modify = 2130838323;
    public static final int seekbar_thumb_unpressed_to_pressed_modify = 2130838324;
    public static final int seekbar_track_material_modify = 2130838325;
    public static final int spinner_background_material = 2130838405;
    public static final int spinner_edit_text_material = 2130838406;
    public static final int spinner_mtrl_am_alpha = 2130838407;
    public static final int spinner_textfield_background_material = 2130838408;
    public static final int switch_black_track_material = 2130838425;
    public static final int switch_thumb_material_anim = 2130838426;
    public static final int switch_track_material = 2130838427;
    public static final int text_cursor_material = 2130838429;
    public static final int textfield_activated_mtrl_alpha = 2130838430;
    public static final int textfield_default_mtrl_alpha = 2130838431;
    /**
     * The five vector_drawable entries run consecutively from 2130838447 to 2130838451.
     */
    public static final int vector_drawable_animatable_progress = 2130838447;
    public static final int vector_drawable_progress_bar_large = 2130838448;
    public static final int vector_drawable_progress_bar_medium = 2130838449;
    public static final int vector_drawable_progress_bar_small = 2130838450;
    public static final int vector_drawable_progress_indeterminate_horizontal = 2130838451;
    /**
     * A new field with a constant initializer becomes a constant variable like this one. A new
     * blank final needs its own assignment in the static block, or the class will not compile.
     */
    public static final int welcome_start_btn_drawable = 2130838458;

    static {
        // Java requires each blank static final to be assigned exactly once by the end of static
        // initialization, so removing any of these four lines, or repeating one, is a compile
        // error. These values fill the slots between activated_background_material at 2130837576
        // and battery_status at 2130837579.
        alice_page_indicator_off = 2130837577;
        alice_page_indicator_on = 2130837578;
        // These two values continue directly from btn_welcome_normal_drawable at 2130837783.
        // Changing them here takes effect for callers without recompiling those callers, because
        // callers read blank finals at run time rather than copying them in.
        c1_manager_bg = 2130837784;
        c1_welcome_img = 2130837785;
    }
}
