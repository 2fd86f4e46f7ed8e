/*
 * Holds a flat table of integer identifiers, one public static final int per name, so other code
 * can refer to an entry by its symbolic name instead of a raw number. Nothing here computes a
 * result; the only behaviour is field initialisation when the class is first initialised. Most
 * fields get their number in their own declaration and are therefore compile-time constants. A
 * second group is declared without a value and is given its number in the static initializer at
 * the end. Callers see a difference: constant fields are copied into the reading code at compile
 * time, while the static-block fields are read at run time and first trigger initialisation of
 * this class.
 */
package com.lge.camera.res;

/**
 * Declared final, so it cannot be subclassed. It has no instance fields or methods, so any
 * instance would carry nothing and every use goes through the static fields. With no constructor
 * declared, Java supplies the implicit public no-argument one. Because most fields are
 * compile-time constants, a changed number reaches other classes only when those classes are
 * recompiled, since each caller holds its own copy of the value. The static-block fields do not
 * have this limit: a new value reaches callers as soon as this class is rebuilt.
 */
public final class DrawableIds {
    /**
     * The inline numbers start here and mostly rise by one per line in name order: 2130837504 on
     * this line, 2130837505 on the next. Callers should still always use the field name rather
     * than an offset from a neighbour, because further down the step is sometimes larger than one
     * and one entry falls out of order.
     */
    public static final int ab_command_holo_light = 2130837504;
    public static final int ab_solid_light_holo_camera = 2130837505;
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
    public static final int abc_action_bar_item_background_material = 2130837507;
    public static final int abc_btn_borderless_material = 2130837508;
    public static final int abc_btn_check_material = 2130837509;
    /**
     * The suffixes 000 and 015 do not act as indexes into the numbers. This entry is 2130837510
     * and the next is 2130837511, one apart, even though the suffixes differ by fifteen. A frame
     * number cannot be turned into an identifier by arithmetic on this pair.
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
     * The same holds here: the suffix 00001 carries 2130837519 and 00012 carries 2130837520,
     * consecutive values for suffixes eleven apart. Only the two named entries exist in this run,
     * so a lookup by suffix must go through the names.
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
    /**
     * Suffixes 000 and 005 map to 2130837557 and 2130837558, so again a name's number suffix does
     * not predict its value relative to its neighbours.
     */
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
    /**
     * This line holds 2130837576 and the next line holds 2130837580, a step of four, not one. Code
     * that walks the table by adding one from an earlier entry would land on values that no name
     * in this class carries.
     */
    public static final int actionbar_item_bg_drawable = 2130837575;
    public static final int activated_background_material = 2130837576;
    public static final int bg_camera_manual_drum_wheel = 2130837580;
    public static final int bg_camera_manual_ev_wheel = 2130837581;
    /**
     * Another larger step: 2130837583 here and 2130837591 on the next line, eight apart. Distance
     * between values does not match distance between lines.
     */
    public static final int border_last_picture = 2130837583;
    public static final int btn_borderless_material = 2130837591;
    public static final int btn_check_material_anim = 2130837596;
    public static final int btn_check_off = 2130837597;
    public static final int btn_check_on = 2130837598;
    /**
     * Sixteen entries, suffixes 000 through 015, hold the unbroken run 2130837599 to 2130837614.
     * Here, and only here, suffix k gives 2130837599 + k; for example 007 gives 2130837606, as
     * declared below. Anything that relies on that sum depends on the run staying unbroken, and
     * nothing in the class enforces that.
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
    /**
     * The matching run for the opposite direction continues straight on from the previous one:
     * suffix 000 is 2130837615, one past the last value above, and suffix 015 is 2130837630.
     * Suffix k gives 2130837615 + k within this block.
     */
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
    public static final int btn_command_focused_holo_light = 2130837631;
    public static final int btn_command_normal_holo_light = 2130837632;
    public static final int btn_default_mtrl_shape = 2130837633;
    /**
     * The step is two here, from 2130837633 on the previous line to 2130837635, so the two
     * neighbours are not adjacent values.
     */
    public static final int btn_gallery_checkbox = 2130837635;
    public static final int btn_help_default_focused_holo_dark = 2130837636;
    public static final int btn_help_default_normal_holo_dark = 2130837637;
    public static final int btn_manual_info_ev = 2130837638;
    public static final int btn_manual_panel_button_auto = 2130837639;
    public static final int btn_manual_panel_icon_ev = 2130837640;
    public static final int btn_manual_panel_icon_iso = 2130837641;
    public static final int btn_manual_panel_icon_iso_lock = 2130837642;
    /**
     * A blank final with no initializer: the static block below gives it 2130837643. Java's
     * definite-assignment rules stop the class from compiling if that assignment is removed or
     * made twice. Because the field is not a constant variable, it cannot be used as a switch case
     * label or as an annotation element value, unlike the neighbours that carry inline numbers.
     */
    public static final int btn_manual_panel_icon_optimize;
    public static final int btn_manual_panel_icon_optimize_lock;
    /**
     * The inline numbers pick up at 2130837645, just after the two static-block values 2130837643
     * and 2130837644 above. The numbers therefore still follow name order across both kinds of
     * declaration, and the split between inline and static-block fields does not line up with any
     * numeric boundary.
     */
    public static final int btn_manual_panel_icon_shutterspeed = 2130837645;
    public static final int btn_manual_panel_icon_shutterspeed_lock = 2130837646;
    public static final int btn_manual_panel_icon_wb_auto = 2130837647;
    /**
     * Five of these six mode entries get their numbers in the static block: basic at 2130837648,
     * then landscape, night, party and sports at 2130837650 to 2130837653. The one inline entry,
     * btn_mode_button, holds 2130837649 between them. Only btn_mode_button is a compile-time
     * constant in this group.
     */
    public static final int btn_mode_basic;
    public static final int btn_mode_button = 2130837649;
    public static final int btn_mode_landscape;
    public static final int btn_mode_night;
    public static final int btn_mode_party;
    public static final int btn_mode_sports;
    public static final int btn_preview_reset_button = 2130837654;
    public static final int btn_quick_view_btn_bg_focused = 2130837655;
    public static final int btn_quick_view_btn_bg_normal = 2130837656;
    /**
     * Both back-key entries are assigned statically, to 2130837657 and 2130837658. Reading either
     * one from another class forces this class to initialise first, which a read of an inline
     * constant does not do.
     */
    public static final int btn_quickbutton_backkey;
    public static final int btn_quickbutton_backkey_clean;
    public static final int btn_quickbutton_flash_auto_normal = 2130837659;
    public static final int btn_quickbutton_flash_auto_pressed = 2130837660;
    public static final int btn_quickbutton_flash_off_normal = 2130837661;
    public static final int btn_quickbutton_flash_off_pressed = 2130837662;
    public static final int btn_quickbutton_flash_on_normal = 2130837663;
    public static final int btn_quickbutton_flash_on_pressed = 2130837664;
    /**
     * These four entries are static-block fields holding 2130837665 to 2130837668. The inline
     * btn_quickbutton_mode_normal that follows, at 2130837669, carries on the run.
     */
    public static final int btn_quickbutton_live_video_off;
    public static final int btn_quickbutton_live_video_on;
    public static final int btn_quickbutton_manual_view_button;
    public static final int btn_quickbutton_mode_menu_button;
    public static final int btn_quickbutton_mode_normal = 2130837669;
    /**
     * A static-block field (2130837670) placed between two inline constants, 2130837669 above and
     * 2130837673 further down. Code that needs a constant expression, such as a case label, can
     * use the inline neighbours but not this one.
     */
    public static final int btn_quickbutton_mode_pressed;
    public static final int btn_quickbutton_normal_view_button;
    public static final int btn_quickbutton_setting_expand_button;
    public static final int btn_quickbutton_setting_expand_normal = 2130837673;
    /**
     * Assigned 2130837674 in the static block. It sits numerically between the inline entries
     * 2130837673 and 2130837675 on either side of it.
     */
    public static final int btn_quickbutton_setting_expand_pressed;
    public static final int btn_quickbutton_setting_normal = 2130837675;
    public static final int btn_quickbutton_setting_pressed = 2130837676;
    /**
     * Six consecutive static-block fields in a row, with values 2130837677 through 2130837682; the
     * sphere names come first and the swap button name last. None of them is a compile-time
     * constant.
     */
    public static final int btn_quickbutton_sphere_full;
    public static final int btn_quickbutton_sphere_half;
    public static final int btn_quickbutton_sphere_mode_full_sphere_button;
    public static final int btn_quickbutton_sphere_mode_half_front_button;
    public static final int btn_quickbutton_sphere_mode_half_rear_button;
    public static final int btn_quickbutton_swap_button;
    /**
     * Back to inline constants at 2130837683 through 2130837686, just after the static-block swap
     * button value 2130837682.
     */
    public static final int btn_quickbutton_swap_disabled = 2130837683;
    public static final int btn_quickbutton_swap_focused = 2130837684;
    public static final int btn_quickbutton_swap_normal = 2130837685;
    public static final int btn_quickbutton_swap_pressed = 2130837686;
    /**
     * The three timer entries are assigned statically, to 2130837687, 2130837688 and 2130837689.
     * In name order 10sec comes before 3sec, so their values follow the text of the names and not
     * the size of the number in them.
     */
    public static final int btn_quickbutton_timer_10sec_button;
    public static final int btn_quickbutton_timer_3sec_button;
    public static final int btn_quickbutton_timer_off_button;
    /**
     * Inline again at 2130837690, directly following the static-block timer values.
     */
    public static final int btn_radio_material_anim = 2130837690;
    /**
     * Suffix k from 000 to 015 runs from 2130837691 to 2130837706, one apart each. This is a
     * second contiguous sixteen-entry run like the check-box frames above.
     */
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
    /**
     * The next sixteen entries continue from 2130837707 to 2130837722. Suffix k gives 2130837707 +
     * k inside this run only.
     */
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
     * A static-block field assigned 2130837723, one past the last radio frame at 2130837722.
     */
    public static final int btn_rec_snap;
    public static final int btn_setting_help = 2130837724;
    /**
     * The plain and _ver entries get 2130837725 and 2130837726 in the static block, followed by
     * inline constants 2130837727 to 2130837729 for the three mode entries below.
     */
    public static final int btn_shutter_bottom;
    public static final int btn_shutter_bottom_ver;
    public static final int btn_shutter_mode_camera = 2130837727;
    public static final int btn_shutter_mode_stop = 2130837728;
    public static final int btn_shutter_mode_video = 2130837729;
    /**
     * Static-block pair at 2130837730 and 2130837731. Each plain name and its _ver partner sit on
     * adjacent values.
     */
    public static final int btn_shutter_top;
    public static final int btn_shutter_top_ver;
    public static final int btn_solar_focused = 2130837732;
    /**
     * Assigned 2130837733 and 2130837734 in the static block, after the inline entry 2130837732
     * above.
     */
    public static final int btn_stop_button;
    public static final int btn_stop_button_ver;
    /**
     * The plain and _latin variants alternate, so the plain entry for step n is 2130837733 + 2n
     * and its _latin partner is one higher. For example, n = 1 gives 2130837735 here, and n = 12
     * gives 2130837757, which matches the 00012 entry below. This rule holds only inside this run
     * of twenty-four entries.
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
     * The same two-per-step pattern continues: the plain entry for step n is 2130837757 + 2n, so
     * 00001 is 2130837759 and 00012 is 2130837781, with each _latin entry one higher.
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
    /**
     * Assigned 2130837786 in the static block, four past the last switch frame at 2130837782, so
     * the step changes again here.
     */
    public static final int cam_icon_empty;
    public static final int camera_auto_unavailable_recording = 2130837787;
    /**
     * The static block gives this field 2130837788, between the inline values 2130837787 and
     * 2130837789 around it.
     */
    public static final int camera_auto_video_recording;
    public static final int camera_auto_video_timelapse = 2130837789;
    /**
     * Both entries are static-block fields, at 2130837790 and 2130837791.
     */
    public static final int camera_drum_wheel_focuse_icon_infinity;
    public static final int camera_drum_wheel_focuse_icon_macro;
    public static final int camera_icon_af_focused = 2130837792;
    public static final int camera_icon_angle_narrow = 2130837793;
    public static final int camera_icon_angle_narrow_pressed = 2130837794;
    public static final int camera_icon_angle_normal = 2130837795;
    public static final int camera_icon_angle_normal_pressed = 2130837796;
    public static final int camera_icon_angle_wide = 2130837797;
    public static final int camera_icon_angle_wide_pressed = 2130837798;
    public static final int camera_icon_arrow = 2130837799;
    public static final int camera_icon_arrowselected = 2130837800;
    public static final int camera_icon_audiochannel_2ch = 2130837801;
    public static final int camera_icon_audiochannel_2ch_pressed = 2130837802;
    public static final int camera_icon_audiochannel_3d = 2130837803;
    public static final int camera_icon_audiochannel_3d_pressed = 2130837804;
    public static final int camera_icon_audiochannel_5_1ch = 2130837805;
    public static final int camera_icon_audiochannel_5_1ch_pressed = 2130837806;
    public static final int camera_icon_auto = 2130837807;
    public static final int camera_icon_auto_pressed = 2130837808;
    public static final int camera_icon_bottomlogo_off = 2130837809;
    public static final int camera_icon_bottomlogo_off_pressed = 2130837810;
    public static final int camera_icon_bottomlogo_on = 2130837811;
    public static final int camera_icon_bottomlogo_on_pressed = 2130837812;
    public static final int camera_icon_full = 2130837813;
    public static final int camera_icon_full_360 = 2130837814;
    /**
     * Only this pressed variant, at 2130837815, is a static-block field; the plain full_360 entry
     * and the next entry are inline constants. A switch over these three could use two of them as
     * case labels but not this one.
     */
    public static final int camera_icon_full_360_pressed;
    public static final int camera_icon_full_pressed = 2130837816;
    public static final int camera_icon_geotagging_off = 2130837817;
    public static final int camera_icon_geotagging_off_pressed = 2130837818;
    public static final int camera_icon_geotagging_on = 2130837819;
    public static final int camera_icon_geotagging_on_pressed = 2130837820;
    public static final int camera_icon_half = 2130837821;
    public static final int camera_icon_half_180_front = 2130837822;
    /**
     * Both pressed variants of the half_180 entries are assigned statically, to 2130837823 and
     * 2130837825. Each one sits between inline values, so the kind of field alternates over these
     * lines.
     */
    public static final int camera_icon_half_180_front_pressed;
    public static final int camera_icon_half_180_rear = 2130837824;
    public static final int camera_icon_half_180_rear_pressed;
    public static final int camera_icon_half_pressed = 2130837826;
    public static final int camera_icon_help_expand_normal = 2130837827;
    public static final int camera_icon_help_expand_pressed = 2130837828;
    public static final int camera_icon_image_size_vga = 2130837829;
    public static final int camera_icon_image_size_vga_selected = 2130837830;
    public static final int camera_icon_indicator_audio = 2130837831;
    public static final int camera_icon_indicator_geotagging = 2130837832;
    /**
     * Five static-block fields, 00 through 04, take 2130837833 to 2130837837, one apart per step.
     * The inline cannotconnect entry continues at 2130837838.
     */
    public static final int camera_icon_indicator_wifi_00;
    public static final int camera_icon_indicator_wifi_01;
    public static final int camera_icon_indicator_wifi_02;
    public static final int camera_icon_indicator_wifi_03;
    public static final int camera_icon_indicator_wifi_04;
    public static final int camera_icon_indicator_wifi_cannotconnect = 2130837838;
    public static final int camera_icon_live_video_off = 2130837839;
    public static final int camera_icon_live_video_off_pressed = 2130837840;
    public static final int camera_icon_live_video_on = 2130837841;
    public static final int camera_icon_live_video_on_pressed = 2130837842;
    public static final int camera_icon_manual = 2130837843;
    public static final int camera_icon_manual_pressed = 2130837844;
    public static final int camera_icon_memory_card_expand = 2130837845;
    public static final int camera_icon_memory_card_expand_selected = 2130837846;
    public static final int camera_icon_memory_card_internal = 2130837847;
    public static final int camera_icon_memory_card_internal_selected = 2130837848;
    public static final int camera_icon_menu_camera_size = 2130837849;
    public static final int camera_icon_menu_camera_size_selected = 2130837850;
    public static final int camera_icon_menu_video_size = 2130837851;
    public static final int camera_icon_menu_video_size_selected = 2130837852;
    public static final int camera_icon_mode_basic = 2130837853;
    public static final int camera_icon_mode_basic_selected = 2130837854;
    public static final int camera_icon_mode_setting_normal_normal = 2130837855;
    public static final int camera_icon_mode_setting_normal_pressed = 2130837856;
    public static final int camera_icon_mode_setting_panorama_normal = 2130837857;
    public static final int camera_icon_mode_setting_panorama_pressed = 2130837858;
    public static final int camera_icon_mode_setting_slomo_normal = 2130837859;
    public static final int camera_icon_mode_setting_slomo_pressed = 2130837860;
    public static final int camera_icon_mode_slo_mo = 2130837861;
    public static final int camera_icon_mode_slo_mo_selected = 2130837862;
    public static final int camera_icon_mode_time_lapse = 2130837863;
    public static final int camera_icon_mode_time_lapse_selected = 2130837864;
    public static final int camera_icon_previewreset = 2130837865;
    public static final int camera_icon_previewreset_pressed = 2130837866;
    public static final int camera_icon_steadycam_off = 2130837867;
    public static final int camera_icon_steadycam_off_pressed = 2130837868;
    public static final int camera_icon_steadycam_on = 2130837869;
    public static final int camera_icon_steadycam_on_pressed = 2130837870;
    /**
     * Each size entry is followed by its _selected partner one value higher; for example, 12m is
     * 2130837871 and 12m_selected is 2130837872. The pairs are ordered by the text of the names,
     * so 12m comes before 1m.
     */
    public static final int camera_icon_stillimage_180_12m = 2130837871;
    public static final int camera_icon_stillimage_180_12m_selected = 2130837872;
    public static final int camera_icon_stillimage_180_16_9_outline = 2130837873;
    public static final int camera_icon_stillimage_180_16_9_outline_selected = 2130837874;
    public static final int camera_icon_stillimage_180_1m = 2130837875;
    public static final int camera_icon_stillimage_180_1m_selected = 2130837876;
    public static final int camera_icon_stillimage_180_2m = 2130837877;
    public static final int camera_icon_stillimage_180_2m_selected = 2130837878;
    public static final int camera_icon_stillimage_180_4_3_outline = 2130837879;
    public static final int camera_icon_stillimage_180_4_3_outline_selected = 2130837880;
    public static final int camera_icon_stillimage_180_4m = 2130837881;
    public static final int camera_icon_stillimage_180_4m_selected = 2130837882;
    public static final int camera_icon_stillimage_180_9m = 2130837883;
    public static final int camera_icon_stillimage_180_9m_selected = 2130837884;
    public static final int camera_icon_stillimage_180_w3m = 2130837885;
    public static final int camera_icon_stillimage_180_w3m_selected = 2130837886;
    public static final int camera_icon_stillimage_180_w8m = 2130837887;
    public static final int camera_icon_stillimage_180_w8m_selected = 2130837888;
    /**
     * Here the partner suffix is spelled _seleceted, unlike the _selected suffix on the 180
     * entries above. Code that refers to these fields, or builds their names, must use the
     * spelling as declared.
     */
    public static final int camera_icon_stillimage_360_16m = 2130837889;
    public static final int camera_icon_stillimage_360_16m_seleceted = 2130837890;
    public static final int camera_icon_stillimage_360_5m = 2130837891;
    public static final int camera_icon_stillimage_360_5m_seleceted = 2130837892;
    public static final int camera_icon_stillimage_360_8m = 2130837893;
    public static final int camera_icon_stillimage_360_8m_seleceted = 2130837894;
    public static final int camera_icon_stillimage_360_outline = 2130837895;
    public static final int camera_icon_stillimage_360_outline_seleceted = 2130837896;
    public static final int camera_icon_stillimage_size_16_9 = 2130837897;
    public static final int camera_icon_stillimage_size_16_9_selected = 2130837898;
    public static final int camera_icon_stillimage_size_1_1 = 2130837899;
    public static final int camera_icon_stillimage_size_1_1_selected = 2130837900;
    public static final int camera_icon_stillimage_size_4_3 = 2130837901;
    public static final int camera_icon_stillimage_size_4_3_selected = 2130837902;
    public static final int camera_icon_timer_10_expand = 2130837903;
    public static final int camera_icon_timer_10_expand_pressed = 2130837904;
    public static final int camera_icon_timer_3_expand = 2130837905;
    public static final int camera_icon_timer_3_expand_pressed = 2130837906;
    public static final int camera_icon_timer_off_expand = 2130837907;
    public static final int camera_icon_timer_off_expand_pressed = 2130837908;
    /**
     * Again each entry is paired with a _selected entry one higher. Sizes are ordered as text, so
     * 1256_704 (2130837909) comes before 640_480 (2130837923), whatever the size of the numbers.
     */
    public static final int camera_icon_video_180_1256_704 = 2130837909;
    public static final int camera_icon_video_180_1256_704_selected = 2130837910;
    public static final int camera_icon_video_180_1280_720 = 2130837911;
    public static final int camera_icon_video_180_1280_720_selected = 2130837912;
    public static final int camera_icon_video_180_1536_1152 = 2130837913;
    public static final int camera_icon_video_180_1536_1152_selected = 2130837914;
    public static final int camera_icon_video_180_1672_940 = 2130837915;
    public static final int camera_icon_video_180_1672_940_selected = 2130837916;
    public static final int camera_icon_video_180_1920_1080 = 2130837917;
    public static final int camera_icon_video_180_1920_1080_selected = 2130837918;
    public static final int camera_icon_video_180_3840_2160 = 2130837919;
    public static final int camera_icon_video_180_3840_2160_selected = 2130837920;
    public static final int camera_icon_video_180_4096_2160 = 2130837921;
    public static final int camera_icon_video_180_4096_2160_selected = 2130837922;
    public static final int camera_icon_video_180_640_480 = 2130837923;
    public static final int camera_icon_video_180_640_480_selected = 2130837924;
    public static final int camera_icon_video_180_940_528 = 2130837925;
    public static final int camera_icon_video_180_940_528_selected = 2130837926;
    public static final int camera_icon_video_360_1280_640 = 2130837927;
    public static final int camera_icon_video_360_1280_640_selected = 2130837928;
    public static final int camera_icon_video_360_1920_960 = 2130837929;
    public static final int camera_icon_video_360_1920_960_selected = 2130837930;
    public static final int camera_icon_video_360_2560_1280 = 2130837931;
    public static final int camera_icon_video_360_2560_1280_selected = 2130837932;
    public static final int camera_icon_video_size_16_9 = 2130837933;
    public static final int camera_icon_video_size_16_9_selected = 2130837934;
    public static final int camera_icon_video_size_1_1 = 2130837935;
    public static final int camera_icon_video_size_1_1_selected = 2130837936;
    public static final int camera_icon_video_size_4_3 = 2130837937;
    public static final int camera_icon_video_size_4_3_selected = 2130837938;
    public static final int camera_icon_video_size_8_5 = 2130837939;
    public static final int camera_icon_video_size_8_5_selected = 2130837940;
    public static final int camera_icon_video_size_fhd = 2130837941;
    public static final int camera_icon_video_size_fhd_60p = 2130837942;
    public static final int camera_icon_video_size_fhd_60p_selected = 2130837943;
    public static final int camera_icon_video_size_fhd_selected = 2130837944;
    public static final int camera_icon_video_size_fshd = 2130837945;
    public static final int camera_icon_video_size_fshd_selected = 2130837946;
    public static final int camera_icon_video_size_hd = 2130837947;
    public static final int camera_icon_video_size_hd_selected = 2130837948;
    public static final int camera_icon_video_size_qcif = 2130837949;
    public static final int camera_icon_video_size_qcif_selected = 2130837950;
    public static final int camera_icon_video_size_qvga = 2130837951;
    public static final int camera_icon_video_size_qvga_selected = 2130837952;
    public static final int camera_icon_video_size_uhd = 2130837953;
    public static final int camera_icon_video_size_uhd_selected = 2130837954;
    public static final int camera_icon_video_size_wvga = 2130837955;
    public static final int camera_icon_video_size_wvga_selected = 2130837956;
    /**
     * Text order again: 10s holds 2130837957 and comes before 1s at 2130837959, and 30s comes
     * before 5s. Each interval name has a pressed partner one value higher, so 2s is 2130837961
     * and 2s_pressed is 2130837962.
     */
    public static final int camera_intervalshot_10s = 2130837957;
    public static final int camera_intervalshot_10s_pressed = 2130837958;
    public static final int camera_intervalshot_1s = 2130837959;
    public static final int camera_intervalshot_1s_pressed = 2130837960;
    public static final int camera_intervalshot_2s = 2130837961;
    public static final int camera_intervalshot_2s_pressed = 2130837962;
    public static final int camera_intervalshot_30s = 2130837963;
    public static final int camera_intervalshot_30s_pressed = 2130837964;
    public static final int camera_intervalshot_5s = 2130837965;
    public static final int camera_intervalshot_5s_pressed = 2130837966;
    public static final int camera_intervalshot_60s = 2130837967;
    public static final int camera_intervalshot_60s_pressed = 2130837968;
    /**
     * The left and right arrows are static-block fields (2130837969 and 2130837971), each followed
     * by an inline pressed variant one higher.
     */
    public static final int camera_intervalshot_arrow_left;
    public static final int camera_intervalshot_arrow_left_pressed = 2130837970;
    public static final int camera_intervalshot_arrow_right;
    public static final int camera_intervalshot_arrow_right_pressed = 2130837972;
    /**
     * Assigned 2130837973 in the static block, between the inline entries 2130837972 and
     * 2130837974.
     */
    public static final int camera_main_arrow;
    public static final int camera_manual_drum_wheel_icon_auto = 2130837974;
    public static final int camera_manual_drum_wheel_icon_auto_pressed = 2130837975;
    public static final int camera_manual_panel_icon_ev = 2130837976;
    /**
     * A static-block field holding 2130837977; the inline selected variant below holds 2130837978.
     */
    public static final int camera_manual_panel_icon_ev_arrow;
    public static final int camera_manual_panel_icon_ev_arrow_selected = 2130837978;
    public static final int camera_manual_panel_icon_ev_selected = 2130837979;
    /**
     * Both top entries are static-block fields, at 2130837980 and 2130837981, placed between the
     * inline values 2130837979 and 2130837982.
     */
    public static final int camera_manual_panel_icon_ev_top;
    public static final int camera_manual_panel_icon_ev_top_dummy;
    public static final int camera_manual_panel_icon_iso = 2130837982;
    public static final int camera_manual_panel_icon_iso_able = 2130837983;
    public static final int camera_manual_panel_icon_iso_selected = 2130837984;
    public static final int camera_manual_panel_icon_iso_selected_able = 2130837985;
    public static final int camera_manual_panel_icon_shutterspeed = 2130837986;
    public static final int camera_manual_panel_icon_shutterspeed_able = 2130837987;
    public static final int camera_manual_panel_icon_shutterspeed_selected = 2130837988;
    public static final int camera_manual_panel_icon_shutterspeed_selected_able = 2130837989;
    public static final int camera_manual_panel_icon_unlock_normal = 2130837990;
    public static final int camera_manual_panel_icon_unlock_normal_pressed = 2130837991;
    public static final int camera_manual_panel_icon_unlock_selected = 2130837992;
    public static final int camera_manual_panel_icon_unlock_selected_pressed = 2130837993;
    public static final int camera_manual_panel_icon_wb_normal = 2130837994;
    public static final int camera_manual_panel_icon_wb_selected = 2130837995;
    /**
     * Each scene name is followed by its pressed variant one value higher, from basic at
     * 2130837996 to timelapse_pressed at 2130838009.
     */
    public static final int camera_scenemode_basic = 2130837996;
    public static final int camera_scenemode_basic_pressed = 2130837997;
    public static final int camera_scenemode_indoor = 2130837998;
    public static final int camera_scenemode_indoor_pressed = 2130837999;
    public static final int camera_scenemode_intervalshot = 2130838000;
    public static final int camera_scenemode_intervalshot_pressed = 2130838001;
    public static final int camera_scenemode_night = 2130838002;
    public static final int camera_scenemode_night_pressed = 2130838003;
    public static final int camera_scenemode_outdoor = 2130838004;
    public static final int camera_scenemode_outdoor_pressed = 2130838005;
    public static final int camera_scenemode_sports = 2130838006;
    public static final int camera_scenemode_sports_pressed = 2130838007;
    public static final int camera_scenemode_timelapse = 2130838008;
    public static final int camera_scenemode_timelapse_pressed = 2130838009;
    public static final int camera_selfie_frame = 2130838010;
    /**
     * Four static-block fields take 2130838011 through 2130838014. The inline 3depth and 4depth
     * entries continue at 2130838015 and 2130838016.
     */
    public static final int camera_setting_1depth_bg_arrow;
    public static final int camera_setting_1depth_bg_line;
    public static final int camera_setting_2depth_bg_normal;
    public static final int camera_setting_2depth_bg_selected;
    public static final int camera_setting_3depth_bg = 2130838015;
    public static final int camera_setting_4depth_bg = 2130838016;
    public static final int camera_setting_bg_arrow = 2130838017;
    public static final int camera_setting_icon_arrow = 2130838018;
    public static final int camera_setting_icon_geotagging = 2130838019;
    public static final int camera_setting_icon_video_size_sd = 2130838020;
    public static final int camera_setting_icon_video_size_sd_selected = 2130838021;
    /**
     * The arrows follow the same layout as the interval arrows above: a static-block field
     * (2130838022, 2130838024), then an inline pressed partner one higher.
     */
    public static final int camera_timelapse_arrow_left;
    public static final int camera_timelapse_arrow_left_pressed = 2130838023;
    public static final int camera_timelapse_arrow_right;
    public static final int camera_timelapse_arrow_right_pressed = 2130838025;
    /**
     * Text order places x10 (2130838026) before x15, x30 and x5. The value of x5 is 2130838032,
     * larger than that of x30, even though its number is smaller.
     */
    public static final int camera_timelapse_x10 = 2130838026;
    public static final int camera_timelapse_x10_pressed = 2130838027;
    public static final int camera_timelapse_x15 = 2130838028;
    public static final int camera_timelapse_x15_pressed = 2130838029;
    public static final int camera_timelapse_x30 = 2130838030;
    public static final int camera_timelapse_x30_pressed = 2130838031;
    public static final int camera_timelapse_x5 = 2130838032;
    public static final int camera_timelapse_x5_pressed = 2130838033;
    public static final int camera_timelapse_x60 = 2130838034;
    public static final int camera_timelapse_x60_pressed = 2130838035;
    /**
     * The step runs one, one, then three: 2130838036, 2130838037, 2130838038, then 2130838041 on
     * the design_fab entry three lines down.
     */
    public static final int common_btn_drawable = 2130838036;
    public static final int control_background_32dp_material = 2130838037;
    public static final int control_background_40dp_material = 2130838038;
    public static final int design_fab_background = 2130838041;
    public static final int design_snackbar_background = 2130838042;
    public static final int dialog_bottom_holo_light = 2130838044;
    public static final int dialog_help_holo_light = 2130838047;
    public static final int dialog_list_divider = 2130838048;
    public static final int dialog_middle_holo_light = 2130838049;
    public static final int dialog_top_holo_light = 2130838050;
    public static final int dialog_window_background = 2130838051;
    /**
     * Assigned 2130838052 in the static block, placed between the inline values 2130838051 and
     * 2130838053.
     */
    public static final int drum_background;
    public static final int drum_bar_background = 2130838053;
    public static final int edit_text_material = 2130838054;
    /**
     * The step is seven here, from 2130838054 on the previous line to 2130838061, and the next
     * line jumps again to 2130838073.
     */
    public static final int fastscroll_thumb_drawable = 2130838061;
    public static final int gallery_checkbox_bg = 2130838073;
    public static final int gradation = 2130838077;
    public static final int ic_ab_back_material = 2130838086;
    public static final int ic_camera_manual_wheel_handler = 2130838099;
    public static final int ic_camera_pause = 2130838100;
    public static final int ic_camera_rec = 2130838101;
    public static final int ic_checkbox_checked_to_unchecked = 2130838102;
    public static final int ic_checkbox_unchecked_to_checked = 2130838103;
    public static final int ic_dialog_alert_holo = 2130838109;
    public static final int ic_menu_moreoverflow_material = 2130838122;
    public static final int ic_sysbar_back_dark_focused = 2130838138;
    public static final int ic_sysbar_back_dark_normal = 2130838139;
    public static final int ic_sysbar_back_dark_pressed = 2130838140;
    /**
     * Across the following entries the values climb one apart, 2130838162 to 2130838177, before
     * the step becomes two again at the initial_guide entries.
     */
    public static final int icon_menu_picture_size = 2130838162;
    public static final int icon_menu_video_size = 2130838163;
    public static final int icon_pause = 2130838164;
    public static final int icon_rec = 2130838165;
    public static final int icon_rec_stop_button_normal = 2130838166;
    public static final int icon_rec_stop_button_normal_ver = 2130838167;
    public static final int icon_rec_stop_button_pressed = 2130838168;
    public static final int icon_rec_stop_button_pressed_ver = 2130838169;
    public static final int icon_shutter_bar_01_btn_focused = 2130838170;
    public static final int icon_shutter_bar_01_btn_focused_ver = 2130838171;
    public static final int icon_shutter_bar_02_btn_focused = 2130838172;
    public static final int icon_shutter_bar_02_btn_focused_ver = 2130838173;
    public static final int icon_shutter_bar_camera_focused = 2130838174;
    public static final int icon_shutter_bar_camera_normal = 2130838175;
    public static final int icon_shutter_bar_camera_pressed = 2130838176;
    public static final int imageview_border = 2130838177;
    public static final int initial_guide_capture = 2130838179;
    public static final int initial_guide_gesture = 2130838180;
    /**
     * The level-list entries run one apart from 2130838183 onward, through the video sizes up to
     * 2130838251.
     */
    public static final int levellist_manual_panel_iso = 2130838183;
    public static final int levellist_manual_panel_shutter_speed = 2130838184;
    public static final int levellist_mode_basic = 2130838185;
    public static final int levellist_mode_indoor = 2130838186;
    public static final int levellist_mode_integrate_normal = 2130838187;
    public static final int levellist_mode_integrate_time_lapse = 2130838188;
    public static final int levellist_mode_interval = 2130838189;
    public static final int levellist_mode_night = 2130838190;
    public static final int levellist_mode_outdoor = 2130838191;
    public static final int levellist_mode_sports = 2130838192;
    public static final int levellist_mode_timelapse = 2130838193;
    /**
     * The three angle entries are static-block fields at 2130838194, 2130838195 and 2130838196,
     * inside an otherwise inline run.
     */
    public static final int levellist_setting_angle_narrow;
    public static final int levellist_setting_angle_normal;
    public static final int levellist_setting_angle_wide;
    public static final int levellist_setting_expand_fhd = 2130838197;
    public static final int levellist_setting_expand_fhd_60p = 2130838198;
    public static final int levellist_setting_expand_fshd = 2130838199;
    public static final int levellist_setting_expand_hd = 2130838200;
    public static final int levellist_setting_expand_qcif = 2130838201;
    public static final int levellist_setting_expand_qvga = 2130838202;
    public static final int levellist_setting_expand_uhd = 2130838203;
    public static final int levellist_setting_expand_vga = 2130838204;
    public static final int levellist_setting_expand_wvga = 2130838205;
    public static final int levellist_setting_geotagging = 2130838206;
    public static final int levellist_setting_image_size_16_by_9 = 2130838207;
    public static final int levellist_setting_image_size_1_by_1 = 2130838208;
    public static final int levellist_setting_image_size_4_by_3 = 2130838209;
    public static final int levellist_setting_image_size_8_by_5 = 2130838210;
    public static final int levellist_setting_menu_image_size_12m = 2130838211;
    public static final int levellist_setting_menu_image_size_16_9_outline = 2130838212;
    public static final int levellist_setting_menu_image_size_16_by_9 = 2130838213;
    public static final int levellist_setting_menu_image_size_1_by_1 = 2130838214;
    public static final int levellist_setting_menu_image_size_1m = 2130838215;
    public static final int levellist_setting_menu_image_size_2m = 2130838216;
    public static final int levellist_setting_menu_image_size_4_3_outline = 2130838217;
    /**
     * A static-block field (2130838218) in the middle of a run of inline constants; it is the only
     * one of its group that cannot be used as a case label.
     */
    public static final int levellist_setting_menu_image_size_4_by_3;
    public static final int levellist_setting_menu_image_size_4m = 2130838219;
    public static final int levellist_setting_menu_image_size_8_by_5 = 2130838220;
    public static final int levellist_setting_menu_image_size_9m = 2130838221;
    public static final int levellist_setting_menu_image_size_full_16m = 2130838222;
    public static final int levellist_setting_menu_image_size_full_5m = 2130838223;
    public static final int levellist_setting_menu_image_size_full_8m = 2130838224;
    public static final int levellist_setting_menu_image_size_w3m = 2130838225;
    public static final int levellist_setting_menu_image_size_w8m = 2130838226;
    public static final int levellist_setting_video_size_1256_704 = 2130838227;
    public static final int levellist_setting_video_size_1280_640 = 2130838228;
    public static final int levellist_setting_video_size_1280_720 = 2130838229;
    public static final int levellist_setting_video_size_1536_1152 = 2130838230;
    public static final int levellist_setting_video_size_1672_940 = 2130838231;
    public static final int levellist_setting_video_size_1920_1080 = 2130838232;
    public static final int levellist_setting_video_size_1920_960 = 2130838233;
    public static final int levellist_setting_video_size_2560_1280 = 2130838234;
    public static final int levellist_setting_video_size_3840_2160 = 2130838235;
    public static final int levellist_setting_video_size_4096_2160 = 2130838236;
    public static final int levellist_setting_video_size_640_480 = 2130838237;
    public static final int levellist_setting_video_size_940_528 = 2130838238;
    public static final int levellist_setting_video_size_fhd = 2130838239;
    public static final int levellist_setting_video_size_fhd_60p = 2130838240;
    public static final int levellist_setting_video_size_fshd = 2130838241;
    public static final int levellist_setting_video_size_hd = 2130838242;
    public static final int levellist_setting_video_size_qcif = 2130838243;
    public static final int levellist_setting_video_size_qvga = 2130838244;
    public static final int levellist_setting_video_size_sd = 2130838245;
    public static final int levellist_setting_video_size_uhd = 2130838246;
    public static final int levellist_setting_video_size_vga = 2130838247;
    public static final int levellist_setting_video_size_wvga = 2130838248;
    public static final int levellist_sphere_mode_full_sphere = 2130838249;
    public static final int levellist_sphere_mode_half_front = 2130838250;
    public static final int levellist_sphere_mode_half_rear = 2130838251;
    /**
     * Assigned 2130838252 in the static block. The next inline value is 2130838256, a step of
     * four.
     */
    public static final int lg_360_logo;
    public static final int list_choice_background_material = 2130838256;
    public static final int list_divider = 2130838257;
    public static final int list_divider_drawable = 2130838258;
    /**
     * The four white-balance entries hold 2130838268 through 2130838271.
     */
    public static final int manual_icon_wb_cloudy = 2130838268;
    public static final int manual_icon_wb_fluorescent = 2130838269;
    public static final int manual_icon_wb_incandescent = 2130838270;
    public static final int manual_icon_wb_sunny = 2130838271;
    /**
     * This value, 2130838463, is larger than those of the entries on either side (2130838271
     * before it and 2130838281 after it). It is also larger than the value on the last declared
     * line, 2130838451. The numbers therefore do not rise strictly in name order across the whole
     * class, and the last field does not hold the largest value.
     */
    public static final int notification_template_icon_bg = 2130838463;
    /**
     * The name-ordered run resumes at 2130838281.
     */
    public static final int popup_background_material = 2130838281;
    public static final int pref_category_background_drawable = 2130838282;
    public static final int progress_horizontal_material = 2130838283;
    public static final int progress_indeterminate_horizontal_material = 2130838284;
    public static final int progress_large_material = 2130838285;
    public static final int progress_medium_material = 2130838286;
    public static final int progress_mtrl_alpha = 2130838287;
    public static final int progress_small_material = 2130838288;
    public static final int progressbar = 2130838289;
    public static final int progressbar_bg = 2130838290;
    public static final int quickbutton_mode_menu_button = 2130838291;
    public static final int ripple_command_button = 2130838294;
    public static final int ripple_help_dialog_btn = 2130838297;
    public static final int scrollbar_handle_holo_dark = 2130838300;
    public static final int scrollbar_handle_holo_light = 2130838301;
    public static final int scrollbar_handle_material = 2130838302;
    /**
     * The from_pressed entries 000 to 005 run from 2130838303 to 2130838308. The off entry that
     * follows is 2130838310, a step of two.
     */
    public static final int scrubber_control_from_pressed_mtrl_000 = 2130838303;
    public static final int scrubber_control_from_pressed_mtrl_001 = 2130838304;
    public static final int scrubber_control_from_pressed_mtrl_002 = 2130838305;
    public static final int scrubber_control_from_pressed_mtrl_003 = 2130838306;
    public static final int scrubber_control_from_pressed_mtrl_004 = 2130838307;
    public static final int scrubber_control_from_pressed_mtrl_005 = 2130838308;
    public static final int scrubber_control_off_mtrl_alpha = 2130838310;
    /**
     * The to_pressed entries 000 to 005 hold 2130838311 to 2130838316. Suffix k gives 2130838311 +
     * k within this run.
     */
    public static final int scrubber_control_to_pressed_mtrl_000 = 2130838311;
    public static final int scrubber_control_to_pressed_mtrl_001 = 2130838312;
    public static final int scrubber_control_to_pressed_mtrl_002 = 2130838313;
    public static final int scrubber_control_to_pressed_mtrl_003 = 2130838314;
    public static final int scrubber_control_to_pressed_mtrl_004 = 2130838315;
    public static final int scrubber_control_to_pressed_mtrl_005 = 2130838316;
    public static final int scrubber_primary_mtrl_alpha = 2130838317;
    public static final int scrubber_secondary_mtrl_alpha = 2130838318;
    public static final int scrubber_track_mtrl_alpha = 2130838319;
    public static final int seekbar_thumb_material_anim_modify = 2130838320;
    public static final int seekbar_thumb_pressed_to_unpressed_animation_modify = 2130838321;
    public static final int seekbar_thumb_pressed_to_unpressed_modify = 2130838322;
    public static final int seekbar_thumb_unpressed_to_pressed_animation_modify = 2130838323;
    public static final int seekbar_thumb_unpressed_to_pressed_modify = 2130838324;
    public static final int seekbar_track_material_modify = 2130838325;
    public static final int selector_command_button = 2130838326;
    public static final int selector_help_dialog_btn = 2130838327;
    public static final int selector_rotate_dialog_list = 2130838328;
    /**
     * The hdr entries come in normal and pressed pairs, one value apart, from 2130838333 to
     * 2130838338.
     */
    public static final int setting_integrate_parent_hdr_auto_normal = 2130838333;
    public static final int setting_integrate_parent_hdr_auto_pressed = 2130838334;
    public static final int setting_integrate_parent_hdr_off_normal = 2130838335;
    public static final int setting_integrate_parent_hdr_off_pressed = 2130838336;
    public static final int setting_integrate_parent_hdr_on_normal = 2130838337;
    public static final int setting_integrate_parent_hdr_on_pressed = 2130838338;
    /**
     * Both storage entries are static-block fields, at 2130838339 and 2130838340. The three inline
     * timer entries below follow at 2130838341 to 2130838343.
     */
    public static final int setting_integrate_parent_storage_ex_button;
    public static final int setting_integrate_parent_storage_in_button;
    public static final int setting_integrate_parent_timer_10_button = 2130838341;
    public static final int setting_integrate_parent_timer_3_button = 2130838342;
    public static final int setting_integrate_parent_timer_none_button = 2130838343;
    /**
     * Five static-block fields in text order. term_10 gets 2130838344, before term_2 at
     * 2130838345, and term_60 is last at 2130838348. Mapping a term in seconds to an entry has to
     * go through the names, not through arithmetic on the number.
     */
    public static final int setting_intervalshot_term_10;
    public static final int setting_intervalshot_term_2;
    public static final int setting_intervalshot_term_30;
    public static final int setting_intervalshot_term_5;
    public static final int setting_intervalshot_term_60;
    /**
     * This static-block run carries on through the audio channel, eis, geo tagging, hdr, logo and
     * timelapse entries, from 2130838349 to 2130838365, one apart per line.
     */
    public static final int setting_parent_audio_channel_2;
    public static final int setting_parent_audio_channel_5_1;
    public static final int setting_parent_audio_channel_foa;
    public static final int setting_parent_eis_off_button;
    public static final int setting_parent_eis_on_button;
    public static final int setting_parent_geo_tagging_off_button;
    public static final int setting_parent_geo_tagging_on_button;
    public static final int setting_parent_hdr_auto_button;
    public static final int setting_parent_hdr_off_button;
    public static final int setting_parent_hdr_on_button;
    public static final int setting_parent_lg_logo_off;
    public static final int setting_parent_lg_logo_on;
    /**
     * The times entries also follow text order: times_10 holds 2130838361, times_5 holds
     * 2130838364 and times_60 holds 2130838365.
     */
    public static final int setting_timelapse_times_10;
    public static final int setting_timelapse_times_15;
    public static final int setting_timelapse_times_30;
    public static final int setting_timelapse_times_5;
    public static final int setting_timelapse_times_60;
    /**
     * Inline constants resume at 2130838366, one past the last static-block value.
     */
    public static final int shutter_back_focused = 2130838366;
    public static final int shutter_back_normal = 2130838367;
    public static final int shutter_back_pressed = 2130838368;
    /**
     * Each plain entry pairs with a _ver entry one value higher; for example, shutter_bg_02_normal
     * is 2130838369 and its _ver is 2130838370.
     */
    public static final int shutter_bg_02_normal = 2130838369;
    public static final int shutter_bg_02_normal_ver = 2130838370;
    public static final int shutter_bg_02_pressed = 2130838371;
    public static final int shutter_bg_02_pressed_ver = 2130838372;
    public static final int shutter_bg_normal = 2130838373;
    public static final int shutter_bg_normal_ver = 2130838374;
    public static final int shutter_bg_pressed = 2130838375;
    public static final int shutter_bg_pressed_ver = 2130838376;
    public static final int shutter_bg_top_normal = 2130838377;
    public static final int shutter_bg_top_normal_ver = 2130838378;
    public static final int shutter_bg_top_pressed = 2130838379;
    public static final int shutter_bg_top_pressed_ver = 2130838380;
    public static final int shutter_camera_normal = 2130838381;
    public static final int shutter_camera_pressed = 2130838382;
    public static final int shutter_gallery_burst_effect = 2130838383;
    /**
     * Two static-block fields, 2130838384 and 2130838386, alternate with the inline gallery
     * entries 2130838383, 2130838385, 2130838387 and 2130838388.
     */
    public static final int shutter_gallery_default;
    public static final int shutter_gallery_focused = 2130838385;
    public static final int shutter_gallery_lock;
    public static final int shutter_gallery_normal = 2130838387;
    public static final int shutter_gallery_pressed = 2130838388;
    public static final int shutter_icon_camera_disabled = 2130838389;
    /**
     * From here to the shutter_icon_video entries, static-block and inline fields alternate in
     * irregular order. For example, camera_normal (static, 2130838390) sits next to
     * camera_disabled (inline, 2130838389). Check each field's declaration before using it where a
     * constant expression is required.
     */
    public static final int shutter_icon_camera_normal;
    public static final int shutter_icon_pause;
    public static final int shutter_icon_pause_normal = 2130838392;
    public static final int shutter_icon_rec_disabled = 2130838393;
    public static final int shutter_icon_res = 2130838394;
    public static final int shutter_icon_res_normal;
    public static final int shutter_icon_stop_disabled = 2130838396;
    public static final int shutter_icon_stop_normal;
    public static final int shutter_icon_stop_normal_disabled = 2130838398;
    public static final int shutter_icon_video_disabled = 2130838399;
    public static final int shutter_icon_video_normal;
    public static final int shutter_mode_normal = 2130838401;
    public static final int shutter_mode_normal_pressed = 2130838402;
    /**
     * The step is eight here: 2130838402 on the previous line, 2130838410 on this one.
     */
    public static final int splash_screen_camera_icon = 2130838410;
    /**
     * The six level entries 00 to 05 are static-block fields at 2130838411 to 2130838416, and
     * charging 01 to 04 follow at 2130838417 to 2130838420. There is no charging_00 entry, so the
     * two series cannot share one index range.
     */
    public static final int stat_sys_battery_00;
    public static final int stat_sys_battery_01;
    public static final int stat_sys_battery_02;
    public static final int stat_sys_battery_03;
    public static final int stat_sys_battery_04;
    public static final int stat_sys_battery_05;
    public static final int stat_sys_battery_charging_01;
    public static final int stat_sys_battery_charging_02;
    public static final int stat_sys_battery_charging_03;
    public static final int stat_sys_battery_charging_04;
    /**
     * Inline again at 2130838421, continuing the numbers of the battery series above.
     */
    public static final int stat_sys_battery_light = 2130838421;
    public static final int stat_sys_battery_not = 2130838422;
    public static final int switch_thumb_material_anim = 2130838426;
    public static final int switch_track_material = 2130838427;
    public static final int text_cursor_material = 2130838429;
    public static final int textfield_activated_mtrl_alpha = 2130838430;
    public static final int textfield_default_mtrl_alpha = 2130838431;
    /**
     * Ten static-block fields in text order. timer_num_1 is 2130838432 and timer_num_10 is
     * 2130838433, so adding one to the timer_num_1 value gives the value of timer_num_10, not
     * timer_num_2 (2130838434). A countdown digit n must be mapped through the names.
     */
    public static final int timer_num_1;
    public static final int timer_num_10;
    public static final int timer_num_2;
    public static final int timer_num_3;
    public static final int timer_num_4;
    public static final int timer_num_5;
    public static final int timer_num_6;
    public static final int timer_num_7;
    public static final int timer_num_8;
    public static final int timer_num_9;
    /**
     * The step is two here, from 2130838441 (timer_num_9) to 2130838443.
     */
    public static final int toast_frame_camera = 2130838443;
    public static final int topmenu_icon_camcorder = 2130838444;
    public static final int topmenu_icon_camera = 2130838445;
    /**
     * The vector entries run one apart, 2130838447 to 2130838451, and close the declarations.
     * Their last value is still below the out-of-order entry noted earlier.
     */
    public static final int vector_drawable_animatable_progress = 2130838447;
    public static final int vector_drawable_progress_bar_large = 2130838448;
    public static final int vector_drawable_progress_bar_medium = 2130838449;
    public static final int vector_drawable_progress_bar_small = 2130838450;
    public static final int vector_drawable_progress_indeterminate_horizontal = 2130838451;

    static {
        // The static block runs once, during class initialisation, before any other class can read
        // these fields. The assignments go top to bottom, but each only stores a literal and none
        // reads another field, so their order does not change any result. Each blank final above
        // must be assigned exactly once here for the class to compile.
        btn_manual_panel_icon_optimize = 2130837643;
        btn_manual_panel_icon_optimize_lock = 2130837644;
        btn_mode_basic = 2130837648;
        btn_mode_landscape = 2130837650;
        btn_mode_night = 2130837651;
        btn_mode_party = 2130837652;
        btn_mode_sports = 2130837653;
        btn_quickbutton_backkey = 2130837657;
        btn_quickbutton_backkey_clean = 2130837658;
        btn_quickbutton_live_video_off = 2130837665;
        btn_quickbutton_live_video_on = 2130837666;
        btn_quickbutton_manual_view_button = 2130837667;
        btn_quickbutton_mode_menu_button = 2130837668;
        btn_quickbutton_mode_pressed = 2130837670;
        btn_quickbutton_normal_view_button = 2130837671;
        btn_quickbutton_setting_expand_button = 2130837672;
        btn_quickbutton_setting_expand_pressed = 2130837674;
        btn_quickbutton_sphere_full = 2130837677;
        btn_quickbutton_sphere_half = 2130837678;
        btn_quickbutton_sphere_mode_full_sphere_button = 2130837679;
        btn_quickbutton_sphere_mode_half_front_button = 2130837680;
        btn_quickbutton_sphere_mode_half_rear_button = 2130837681;
        btn_quickbutton_swap_button = 2130837682;
        btn_quickbutton_timer_10sec_button = 2130837687;
        btn_quickbutton_timer_3sec_button = 2130837688;
        btn_quickbutton_timer_off_button = 2130837689;
        btn_rec_snap = 2130837723;
        btn_shutter_bottom = 2130837725;
        btn_shutter_bottom_ver = 2130837726;
        btn_shutter_top = 2130837730;
        btn_shutter_top_ver = 2130837731;
        btn_stop_button = 2130837733;
        btn_stop_button_ver = 2130837734;
        // The values assigned here jump from 2130837734 on the previous line to 2130837786,
        // because the static fields are spread through the whole numeric range and not grouped in
        // one block.
        cam_icon_empty = 2130837786;
        camera_auto_video_recording = 2130837788;
        camera_drum_wheel_focuse_icon_infinity = 2130837790;
        camera_drum_wheel_focuse_icon_macro = 2130837791;
        camera_icon_full_360_pressed = 2130837815;
        camera_icon_half_180_front_pressed = 2130837823;
        camera_icon_half_180_rear_pressed = 2130837825;
        camera_icon_indicator_wifi_00 = 2130837833;
        camera_icon_indicator_wifi_01 = 2130837834;
        camera_icon_indicator_wifi_02 = 2130837835;
        camera_icon_indicator_wifi_03 = 2130837836;
        camera_icon_indicator_wifi_04 = 2130837837;
        // These assignments cover fields declared in the middle of the interval-shot and
        // manual-panel entries, with values from 2130837969 up to 2130837981.
        camera_intervalshot_arrow_left = 2130837969;
        camera_intervalshot_arrow_right = 2130837971;
        camera_main_arrow = 2130837973;
        camera_manual_panel_icon_ev_arrow = 2130837977;
        camera_manual_panel_icon_ev_top = 2130837980;
        camera_manual_panel_icon_ev_top_dummy = 2130837981;
        camera_setting_1depth_bg_arrow = 2130838011;
        camera_setting_1depth_bg_line = 2130838012;
        camera_setting_2depth_bg_normal = 2130838013;
        camera_setting_2depth_bg_selected = 2130838014;
        camera_timelapse_arrow_left = 2130838022;
        camera_timelapse_arrow_right = 2130838024;
        // Single assignments at 2130838052 and then 2130838194 onward. Each targets a field whose
        // inline neighbours hold the values one below and one above.
        drum_background = 2130838052;
        levellist_setting_angle_narrow = 2130838194;
        levellist_setting_angle_normal = 2130838195;
        levellist_setting_angle_wide = 2130838196;
        levellist_setting_menu_image_size_4_by_3 = 2130838218;
        lg_360_logo = 2130838252;
        setting_integrate_parent_storage_ex_button = 2130838339;
        setting_integrate_parent_storage_in_button = 2130838340;
        // This unbroken run gives consecutive values 2130838344 through 2130838365 to the
        // twenty-two setting entries in name order. It is the longest run of static-block fields
        // in the class.
        setting_intervalshot_term_10 = 2130838344;
        setting_intervalshot_term_2 = 2130838345;
        setting_intervalshot_term_30 = 2130838346;
        setting_intervalshot_term_5 = 2130838347;
        setting_intervalshot_term_60 = 2130838348;
        setting_parent_audio_channel_2 = 2130838349;
        setting_parent_audio_channel_5_1 = 2130838350;
        setting_parent_audio_channel_foa = 2130838351;
        setting_parent_eis_off_button = 2130838352;
        setting_parent_eis_on_button = 2130838353;
        setting_parent_geo_tagging_off_button = 2130838354;
        setting_parent_geo_tagging_on_button = 2130838355;
        setting_parent_hdr_auto_button = 2130838356;
        setting_parent_hdr_off_button = 2130838357;
        setting_parent_hdr_on_button = 2130838358;
        setting_parent_lg_logo_off = 2130838359;
        setting_parent_lg_logo_on = 2130838360;
        setting_timelapse_times_10 = 2130838361;
        setting_timelapse_times_15 = 2130838362;
        setting_timelapse_times_30 = 2130838363;
        setting_timelapse_times_5 = 2130838364;
        setting_timelapse_times_60 = 2130838365;
        // The gallery and shutter icon assignments fill the gaps left between inline values from
        // 2130838383 to 2130838401.
        shutter_gallery_default = 2130838384;
        shutter_gallery_lock = 2130838386;
        shutter_icon_camera_normal = 2130838390;
        shutter_icon_pause = 2130838391;
        shutter_icon_res_normal = 2130838395;
        shutter_icon_stop_normal = 2130838397;
        shutter_icon_video_normal = 2130838400;
        // The battery entries get 2130838411 to 2130838420 in order, 00 to 05 and then charging 01
        // to 04.
        stat_sys_battery_00 = 2130838411;
        stat_sys_battery_01 = 2130838412;
        stat_sys_battery_02 = 2130838413;
        stat_sys_battery_03 = 2130838414;
        stat_sys_battery_04 = 2130838415;
        stat_sys_battery_05 = 2130838416;
        stat_sys_battery_charging_01 = 2130838417;
        stat_sys_battery_charging_02 = 2130838418;
        stat_sys_battery_charging_03 = 2130838419;
        stat_sys_battery_charging_04 = 2130838420;
        // The last run gives 2130838432 to 2130838441 to the countdown digits in text order, so
        // timer_num_10 is assigned second.
        timer_num_1 = 2130838432;
        timer_num_10 = 2130838433;
        timer_num_2 = 2130838434;
        timer_num_3 = 2130838435;
        timer_num_4 = 2130838436;
        timer_num_5 = 2130838437;
        timer_num_6 = 2130838438;
        timer_num_7 = 2130838439;
        timer_num_8 = 2130838440;
        timer_num_9 = 2130838441;
    }
}
