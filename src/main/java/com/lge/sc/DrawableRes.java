/*
 * Defines 960 named int constants in a final class that has no methods and no instance state, so
 * other code reads them as DrawableRes.name. The values form one unbroken run from 2130837504 to
 * 2130838463, each field exactly one greater than the field declared above it, so no two fields
 * share a value. Field names follow ASCII byte order except for the five fields at the end, whose
 * values still keep counting up. Each initialiser is a literal, so each field is a compile-time
 * constant that the Java compiler copies into any class that reads it.
 */
package com.lge.sc;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, but an instance would hold nothing because every field is
 * static. Each field is a constant expression and no two share a value, so any of them can be a
 * case label in one switch statement. If an edit gave two fields the same value, a switch listing
 * both would stop compiling with a duplicate case label error.
 */
public final class DrawableRes {
    /**
     * Position rule for the whole table: the field at zero-based declaration index i holds
     * 2130837504 + i. For example, btn_check_to_off_mtrl_000 holds 2130837599, so it sits at index
     * 95, and the last field, at index 959, holds 2130838463. Inserting a field in its sorted
     * place while keeping the run gapless would shift every later value by one. Callers have the
     * old numbers compiled in, so every class reading a shifted field would then need recompiling.
     */
    public static final int ab_command_holo_light = 2130837504;
    /**
     * The two ab_ fields sort ahead of the abc_ block because the underscore, ASCII code 95, comes
     * before the letter c, code 99. The same byte-by-byte comparison fixes the order of every
     * later pair of names up to the final five fields. So a name whose words look alphabetically
     * later can still sit earlier by value.
     */
    public static final int ab_solid_light_holo_camera = 2130837505;
    /**
     * The abc_ block spans 69 fields, from 2130837506 here to 2130837574 at
     * abc_textfield_search_material, and actionbar_item_bg_drawable follows at 2130837575. The
     * count is the last value minus the first plus one: 2130837574 - 2130837506 + 1 = 69.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
    public static final int abc_action_bar_item_background_material = 2130837507;
    public static final int abc_btn_borderless_material = 2130837508;
    public static final int abc_btn_check_material = 2130837509;
    /**
     * Only the 000 and 015 suffixes appear for this name, and they take adjacent values 2130837510
     * and 2130837511, so the numeric suffix gives no offset here. The unprefixed
     * btn_check_to_on_mtrl run further down has all sixteen suffixes, and there suffix and offset
     * do line up.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837510;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837511;
    public static final int abc_btn_colored_material = 2130837512;
    public static final int abc_btn_default_mtrl_shape = 2130837513;
    public static final int abc_btn_radio_material = 2130837514;
    /**
     * The same two-member pattern repeats for the radio name, with 000 at 2130837515 and 015 at
     * 2130837516. It also repeats for the switch name below, with 00001 at 2130837519 and 00012 at
     * 2130837520. In each of these pairs the gap between suffix numbers does not show in the
     * values, which differ by one.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837517;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837518;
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
    /**
     * As in the other sparse abc_ runs, the suffixes 000 and 005 are adjacent, at 2130837557 and
     * 2130837558. The unprefixed scrubber_control_to_pressed run lower down has all six suffixes,
     * 000 through 005, at 2130838311 through 2130838316.
     */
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
    public static final int alice_page_indicator_off = 2130837577;
    public static final int alice_page_indicator_on = 2130837578;
    public static final int battery_status = 2130837579;
    public static final int bg_camera_manual_drum_wheel = 2130837580;
    public static final int bg_camera_manual_ev_wheel = 2130837581;
    public static final int bg_vp_top_info = 2130837582;
    public static final int border_last_picture = 2130837583;
    public static final int brightness_seekbar = 2130837584;
    public static final int btn_alice_connect_welcome = 2130837585;
    public static final int btn_background_drawable = 2130837586;
    public static final int btn_black_background_drawable = 2130837587;
    public static final int btn_black_borderless_material = 2130837588;
    public static final int btn_black_default_mtrl_shape = 2130837589;
    public static final int btn_black_default_shape = 2130837590;
    public static final int btn_borderless_material = 2130837591;
    /**
     * Each btn_c1_manager name comes as a normal and pressed pair, with pressed one above normal
     * because p sorts after n. The help pair is 2130837592 and 2130837593, and the main pair is
     * 2130837594 and 2130837595.
     */
    public static final int btn_c1_manager_help_normal = 2130837592;
    public static final int btn_c1_manager_help_pressed = 2130837593;
    public static final int btn_c1_manager_main_normal = 2130837594;
    public static final int btn_c1_manager_main_pressed = 2130837595;
    /**
     * btn_check_material_anim, btn_check_off and btn_check_on, at 2130837596 to 2130837598, come
     * before both btn_check_to_ runs. After the shared prefix btn_check_, the letters m and o both
     * precede t.
     */
    public static final int btn_check_material_anim = 2130837596;
    public static final int btn_check_off = 2130837597;
    public static final int btn_check_on = 2130837598;
    /**
     * Sixteen fields with suffixes 000 to 015 run without a gap, so suffix k is at 2130837599 + k.
     * For example, 010 is 2130837609 and 015 is 2130837614. The suffixes are zero-padded to three
     * digits, so their sort order matches their numeric order, which is what keeps the offset rule
     * true here.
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
     * The matching run with on in place of off starts at 2130837615, one past the last off value,
     * because off sorts before on. Suffix k here is at 2130837615 + k, covering 2130837615 to
     * 2130837630. Each suffix in this run is 16 above the same suffix in the off run: 2130837615 +
     * k minus 2130837599 + k.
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
    public static final int btn_default_shape = 2130837634;
    public static final int btn_gallery_checkbox = 2130837635;
    public static final int btn_help_default_focused_holo_dark = 2130837636;
    public static final int btn_help_default_normal_holo_dark = 2130837637;
    public static final int btn_manual_info_ev = 2130837638;
    public static final int btn_manual_panel_button_auto = 2130837639;
    /**
     * Only iso, optimize and shutterspeed have a _lock partner, each directly after its base name.
     * Those pairs are 2130837641 and 2130837642, 2130837643 and 2130837644, and 2130837645 and
     * 2130837646. The ev field at 2130837640 and wb_auto at 2130837647 stand alone, so base + 1
     * from either of those lands on an unrelated field.
     */
    public static final int btn_manual_panel_icon_ev = 2130837640;
    public static final int btn_manual_panel_icon_iso = 2130837641;
    public static final int btn_manual_panel_icon_iso_lock = 2130837642;
    public static final int btn_manual_panel_icon_optimize = 2130837643;
    public static final int btn_manual_panel_icon_optimize_lock = 2130837644;
    public static final int btn_manual_panel_icon_shutterspeed = 2130837645;
    public static final int btn_manual_panel_icon_shutterspeed_lock = 2130837646;
    public static final int btn_manual_panel_icon_wb_auto = 2130837647;
    /**
     * The btn_mode_ fields fill 2130837648 to 2130837653, with btn_mode_button at 2130837649
     * falling between basic and landscape. After btn_mode_b, the letter a of basic precedes the u
     * of button, and both precede l.
     */
    public static final int btn_mode_basic = 2130837648;
    public static final int btn_mode_button = 2130837649;
    public static final int btn_mode_landscape = 2130837650;
    public static final int btn_mode_night = 2130837651;
    public static final int btn_mode_party = 2130837652;
    public static final int btn_mode_sports = 2130837653;
    public static final int btn_preview_reset_button = 2130837654;
    public static final int btn_quick_view_btn_bg_focused = 2130837655;
    public static final int btn_quick_view_btn_bg_normal = 2130837656;
    public static final int btn_quickbutton_backkey = 2130837657;
    public static final int btn_quickbutton_backkey_clean = 2130837658;
    /**
     * The flash fields come in normal and pressed pairs, ordered auto, off, on. The pairs are auto
     * 2130837659 and 2130837660, off 2130837661 and 2130837662, and on 2130837663 and 2130837664,
     * so in this block pressed is normal plus one.
     */
    public static final int btn_quickbutton_flash_auto_normal = 2130837659;
    public static final int btn_quickbutton_flash_auto_pressed = 2130837660;
    public static final int btn_quickbutton_flash_off_normal = 2130837661;
    public static final int btn_quickbutton_flash_off_pressed = 2130837662;
    public static final int btn_quickbutton_flash_on_normal = 2130837663;
    public static final int btn_quickbutton_flash_on_pressed = 2130837664;
    public static final int btn_quickbutton_live_video_off = 2130837665;
    public static final int btn_quickbutton_live_video_on = 2130837666;
    public static final int btn_quickbutton_manual_view_button = 2130837667;
    public static final int btn_quickbutton_mode_menu_button = 2130837668;
    public static final int btn_quickbutton_mode_normal = 2130837669;
    public static final int btn_quickbutton_mode_pressed = 2130837670;
    public static final int btn_quickbutton_normal_view_button = 2130837671;
    /**
     * setting_expand_button, setting_expand_normal and setting_expand_pressed, at 2130837672 to
     * 2130837674, come before setting_normal at 2130837675. After setting_, the letter e precedes
     * n, so the expand variants sit ahead of the plain pair rather than after it.
     */
    public static final int btn_quickbutton_setting_expand_button = 2130837672;
    public static final int btn_quickbutton_setting_expand_normal = 2130837673;
    public static final int btn_quickbutton_setting_expand_pressed = 2130837674;
    public static final int btn_quickbutton_setting_normal = 2130837675;
    public static final int btn_quickbutton_setting_pressed = 2130837676;
    public static final int btn_quickbutton_sphere_full = 2130837677;
    public static final int btn_quickbutton_sphere_half = 2130837678;
    public static final int btn_quickbutton_sphere_mode_full_sphere_button = 2130837679;
    public static final int btn_quickbutton_sphere_mode_half_front_button = 2130837680;
    public static final int btn_quickbutton_sphere_mode_half_rear_button = 2130837681;
    /**
     * The five swap fields take 2130837682 to 2130837686 in plain letter order: button, disabled,
     * focused, normal, pressed. So normal is at 2130837685, three above button, and pressed is one
     * above normal.
     */
    public static final int btn_quickbutton_swap_button = 2130837682;
    public static final int btn_quickbutton_swap_disabled = 2130837683;
    public static final int btn_quickbutton_swap_focused = 2130837684;
    public static final int btn_quickbutton_swap_normal = 2130837685;
    public static final int btn_quickbutton_swap_pressed = 2130837686;
    /**
     * The timer fields sort as 10sec at 2130837687, 3sec at 2130837688, then off at 2130837689,
     * because the character 1 precedes 3. Value order therefore does not follow the number of
     * seconds.
     */
    public static final int btn_quickbutton_timer_10sec_button = 2130837687;
    public static final int btn_quickbutton_timer_3sec_button = 2130837688;
    public static final int btn_quickbutton_timer_off_button = 2130837689;
    public static final int btn_radio_material_anim = 2130837690;
    /**
     * Sixteen radio off fields sit at 2130837691 + k for suffix k, ending at 2130837706, and
     * btn_radio_material_anim at 2130837690 comes just before them.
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
     * The radio on run sits at 2130837707 + k, and each suffix is 16 above its off twin. For
     * example, 007 is 2130837698 in the off run and 2130837714 here. The run ends at 2130837722,
     * and btn_rec_snap follows at 2130837723.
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
    public static final int btn_rec_snap = 2130837723;
    public static final int btn_setting_help = 2130837724;
    /**
     * btn_shutter_bottom, btn_shutter_top and btn_stop_button are each followed at value + 1 by a
     * _ver variant. The pairs are bottom 2130837725 and 2130837726, top 2130837730 and 2130837731,
     * and stop 2130837733 and 2130837734.
     */
    public static final int btn_shutter_bottom = 2130837725;
    public static final int btn_shutter_bottom_ver = 2130837726;
    public static final int btn_shutter_mode_camera = 2130837727;
    public static final int btn_shutter_mode_stop = 2130837728;
    public static final int btn_shutter_mode_video = 2130837729;
    public static final int btn_shutter_top = 2130837730;
    public static final int btn_shutter_top_ver = 2130837731;
    public static final int btn_solar_focused = 2130837732;
    public static final int btn_stop_button = 2130837733;
    public static final int btn_stop_button_ver = 2130837734;
    /**
     * The switch off run interleaves a plain field and a _latin field for each suffix 00001 to
     * 00012, so its 24 fields fill 2130837735 to 2130837758. The plain field for suffix n is at
     * 2130837735 + 2(n - 1), and its _latin partner is one above. Worked example: n = 5 gives
     * 2130837735 + 8 = 2130837743, and the latin field is 2130837744.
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
     * The on run repeats the interleaving from 2130837759, so suffix n is at 2130837759 + 2(n -
     * 1). For n = 12 that gives 2130837759 + 22 = 2130837781 for the plain field and 2130837782
     * for its _latin partner. btn_welcome_normal_drawable follows at 2130837783.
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
     * The two c1_ fields, at 2130837784 and 2130837785, sort before cam_icon_empty at 2130837786
     * because the digit 1 precedes a. cam_icon_empty in turn sorts before every camera_ field
     * because the underscore precedes e.
     */
    public static final int c1_manager_bg = 2130837784;
    public static final int c1_welcome_img = 2130837785;
    public static final int cam_icon_empty = 2130837786;
    public static final int camera_auto_unavailable_recording = 2130837787;
    public static final int camera_auto_video_recording = 2130837788;
    public static final int camera_auto_video_timelapse = 2130837789;
    public static final int camera_drum_wheel_focuse_icon_infinity = 2130837790;
    public static final int camera_drum_wheel_focuse_icon_macro = 2130837791;
    public static final int camera_icon_af_focused = 2130837792;
    /**
     * The angle fields pair each setting with a _pressed field one above it. narrow is at
     * 2130837793 and 2130837794, normal at 2130837795 and 2130837796, and wide at 2130837797 and
     * 2130837798. The plus-one pairing holds because no other name extends narrow, normal or wide.
     */
    public static final int camera_icon_angle_narrow = 2130837793;
    public static final int camera_icon_angle_narrow_pressed = 2130837794;
    public static final int camera_icon_angle_normal = 2130837795;
    public static final int camera_icon_angle_normal_pressed = 2130837796;
    public static final int camera_icon_angle_wide = 2130837797;
    public static final int camera_icon_angle_wide_pressed = 2130837798;
    public static final int camera_icon_arrow = 2130837799;
    public static final int camera_icon_arrowselected = 2130837800;
    /**
     * The audio channel fields sort by their leading characters 2, 3 and 5, giving 2ch, 3d, then
     * 5_1ch. Each is followed by its _pressed field, and together they cover 2130837801 to
     * 2130837806.
     */
    public static final int camera_icon_audiochannel_2ch = 2130837801;
    public static final int camera_icon_audiochannel_2ch_pressed = 2130837802;
    public static final int camera_icon_audiochannel_3d = 2130837803;
    public static final int camera_icon_audiochannel_3d_pressed = 2130837804;
    public static final int camera_icon_audiochannel_5_1ch = 2130837805;
    public static final int camera_icon_audiochannel_5_1ch_pressed = 2130837806;
    public static final int camera_icon_auto = 2130837807;
    public static final int camera_icon_auto_pressed = 2130837808;
    /**
     * bottomlogo and geotagging each come as off, off_pressed, on, on_pressed. bottomlogo takes
     * 2130837809 to 2130837812 and geotagging 2130837817 to 2130837820, so within each group on is
     * off plus two.
     */
    public static final int camera_icon_bottomlogo_off = 2130837809;
    public static final int camera_icon_bottomlogo_off_pressed = 2130837810;
    public static final int camera_icon_bottomlogo_on = 2130837811;
    public static final int camera_icon_bottomlogo_on_pressed = 2130837812;
    /**
     * Here the _pressed field is not adjacent to its base: camera_icon_full is 2130837813 but
     * camera_icon_full_pressed is 2130837816. full_360 and full_360_pressed sort in between
     * because the digit 3 comes before p. The same happens for half below, where half at
     * 2130837821 and half_pressed at 2130837826 are five apart with four half_180 fields between
     * them.
     */
    public static final int camera_icon_full = 2130837813;
    public static final int camera_icon_full_360 = 2130837814;
    public static final int camera_icon_full_360_pressed = 2130837815;
    public static final int camera_icon_full_pressed = 2130837816;
    public static final int camera_icon_geotagging_off = 2130837817;
    public static final int camera_icon_geotagging_off_pressed = 2130837818;
    public static final int camera_icon_geotagging_on = 2130837819;
    public static final int camera_icon_geotagging_on_pressed = 2130837820;
    public static final int camera_icon_half = 2130837821;
    public static final int camera_icon_half_180_front = 2130837822;
    public static final int camera_icon_half_180_front_pressed = 2130837823;
    public static final int camera_icon_half_180_rear = 2130837824;
    public static final int camera_icon_half_180_rear_pressed = 2130837825;
    public static final int camera_icon_half_pressed = 2130837826;
    public static final int camera_icon_help_expand_normal = 2130837827;
    public static final int camera_icon_help_expand_pressed = 2130837828;
    public static final int camera_icon_image_size_vga = 2130837829;
    public static final int camera_icon_image_size_vga_selected = 2130837830;
    public static final int camera_icon_indicator_audio = 2130837831;
    public static final int camera_icon_indicator_geotagging = 2130837832;
    /**
     * The wifi fields 00 to 04 sit at 2130837833 + k for suffix k, so 04 is 2130837837.
     * cannotconnect follows at 2130837838 because any letter sorts after any digit.
     */
    public static final int camera_icon_indicator_wifi_00 = 2130837833;
    public static final int camera_icon_indicator_wifi_01 = 2130837834;
    public static final int camera_icon_indicator_wifi_02 = 2130837835;
    public static final int camera_icon_indicator_wifi_03 = 2130837836;
    public static final int camera_icon_indicator_wifi_04 = 2130837837;
    public static final int camera_icon_indicator_wifi_cannotconnect = 2130837838;
    public static final int camera_icon_live_video_off = 2130837839;
    public static final int camera_icon_live_video_off_pressed = 2130837840;
    public static final int camera_icon_live_video_on = 2130837841;
    public static final int camera_icon_live_video_on_pressed = 2130837842;
    public static final int camera_icon_manual = 2130837843;
    public static final int camera_icon_manual_pressed = 2130837844;
    /**
     * The memory card, menu size, mode and previewreset groups pair each base with a _selected or
     * _pressed field at base + 1. For example, memory_card_expand is 2130837845 and
     * memory_card_internal is 2130837847, each followed by its partner.
     */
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
    /**
     * The steadycam fields follow the same off, off_pressed, on, on_pressed order as geotagging,
     * at 2130837867 to 2130837870, so on is again off plus two.
     */
    public static final int camera_icon_steadycam_off = 2130837867;
    public static final int camera_icon_steadycam_off_pressed = 2130837868;
    public static final int camera_icon_steadycam_on = 2130837869;
    public static final int camera_icon_steadycam_on_pressed = 2130837870;
    /**
     * The 180 still image sizes are in byte order, not size order: 12m at 2130837871, then
     * 16_9_outline, 1m, 2m, 4_3_outline, 4m, 9m, w3m and w8m. Each is directly followed by its
     * selected partner, ending at 2130837888. 12m precedes 1m because 2 sorts before m, so a
     * size's field is found only by its name.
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
     * The 360 still image block holds four base fields at even offsets from 2130837889, each with
     * its partner one above. The bases are 16m at 2130837889, 5m at 2130837891, 8m at 2130837893
     * and outline at 2130837895. Name lookups must use each partner name exactly as declared,
     * because its suffix is not the _selected used in the 180 block.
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
    /**
     * The three timer expand fields order 10, 3, off, each with a _pressed partner. They take
     * 2130837903 to 2130837908, so 3_expand is two above 10_expand.
     */
    public static final int camera_icon_timer_10_expand = 2130837903;
    public static final int camera_icon_timer_10_expand_pressed = 2130837904;
    public static final int camera_icon_timer_3_expand = 2130837905;
    public static final int camera_icon_timer_3_expand_pressed = 2130837906;
    public static final int camera_icon_timer_off_expand = 2130837907;
    public static final int camera_icon_timer_off_expand_pressed = 2130837908;
    /**
     * The 180 video resolutions sort by the characters of the width, not its numeric value. So
     * 4096_2160 at 2130837921 comes before 640_480 at 2130837923 and 940_528 at 2130837925.
     * 1256_704 leads at 2130837909, and each base is followed by its _selected field at base + 1,
     * giving nine pairs through 2130837926.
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
    /**
     * The three 360 video resolutions, 1280_640, 1920_960 and 2560_1280, take 2130837927,
     * 2130837929 and 2130837931, each with its _selected field one above.
     */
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
    /**
     * fhd is at 2130837941, but fhd_selected is at 2130837944, three above. fhd_60p and
     * fhd_60p_selected sort between them because the digit 6 comes before s. fshd, hd, qcif, qvga,
     * uhd and wvga keep the base + 1 pairing, ending at 2130837956.
     */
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
     * The interval fields order 10s, 1s, 2s, 30s, 5s, 60s, each with its _pressed field at base +
     * 1, so 10s is 2130837957 and 1s is 2130837959. Even 10s_pressed comes before 1s, because 0
     * precedes s. The arrow_left and arrow_right pairs follow at 2130837969 to 2130837972.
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
    public static final int camera_intervalshot_arrow_left = 2130837969;
    public static final int camera_intervalshot_arrow_left_pressed = 2130837970;
    public static final int camera_intervalshot_arrow_right = 2130837971;
    public static final int camera_intervalshot_arrow_right_pressed = 2130837972;
    public static final int camera_main_arrow = 2130837973;
    public static final int camera_manual_drum_wheel_icon_auto = 2130837974;
    public static final int camera_manual_drum_wheel_icon_auto_pressed = 2130837975;
    /**
     * camera_manual_panel_icon_ev has five related fields after it: ev_arrow, ev_arrow_selected,
     * ev_selected, ev_top and ev_top_dummy, at 2130837977 to 2130837981. So ev_selected at
     * 2130837979 is three above ev at 2130837976, not one.
     */
    public static final int camera_manual_panel_icon_ev = 2130837976;
    public static final int camera_manual_panel_icon_ev_arrow = 2130837977;
    public static final int camera_manual_panel_icon_ev_arrow_selected = 2130837978;
    public static final int camera_manual_panel_icon_ev_selected = 2130837979;
    public static final int camera_manual_panel_icon_ev_top = 2130837980;
    public static final int camera_manual_panel_icon_ev_top_dummy = 2130837981;
    /**
     * iso and shutterspeed each carry four fields in the order base, _able, _selected,
     * _selected_able. iso runs from 2130837982 to 2130837985 and shutterspeed from 2130837986 to
     * 2130837989, so in both groups _selected is base + 2.
     */
    public static final int camera_manual_panel_icon_iso = 2130837982;
    public static final int camera_manual_panel_icon_iso_able = 2130837983;
    public static final int camera_manual_panel_icon_iso_selected = 2130837984;
    public static final int camera_manual_panel_icon_iso_selected_able = 2130837985;
    public static final int camera_manual_panel_icon_shutterspeed = 2130837986;
    public static final int camera_manual_panel_icon_shutterspeed_able = 2130837987;
    public static final int camera_manual_panel_icon_shutterspeed_selected = 2130837988;
    public static final int camera_manual_panel_icon_shutterspeed_selected_able = 2130837989;
    /**
     * The unlock fields run normal, normal_pressed, selected, selected_pressed at 2130837990 to
     * 2130837993. The two wb fields follow at 2130837994 and 2130837995.
     */
    public static final int camera_manual_panel_icon_unlock_normal = 2130837990;
    public static final int camera_manual_panel_icon_unlock_normal_pressed = 2130837991;
    public static final int camera_manual_panel_icon_unlock_selected = 2130837992;
    public static final int camera_manual_panel_icon_unlock_selected_pressed = 2130837993;
    public static final int camera_manual_panel_icon_wb_normal = 2130837994;
    public static final int camera_manual_panel_icon_wb_selected = 2130837995;
    /**
     * Seven scene fields, each followed by its _pressed field, run from 2130837996 to 2130838009
     * in the order basic, indoor, intervalshot, night, outdoor, sports, timelapse. The base for
     * the j-th name, counting from zero, is 2130837996 + 2j. For sports, j = 5 gives 2130838006.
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
     * The digit-led depth names, 1depth through 4depth at 2130838011 to 2130838016, sort before
     * bg_arrow at 2130838017 because digits precede letters. 1depth and 2depth have two fields
     * each, while 3depth and 4depth have one.
     */
    public static final int camera_setting_1depth_bg_arrow = 2130838011;
    public static final int camera_setting_1depth_bg_line = 2130838012;
    public static final int camera_setting_2depth_bg_normal = 2130838013;
    public static final int camera_setting_2depth_bg_selected = 2130838014;
    public static final int camera_setting_3depth_bg = 2130838015;
    public static final int camera_setting_4depth_bg = 2130838016;
    public static final int camera_setting_bg_arrow = 2130838017;
    public static final int camera_setting_icon_arrow = 2130838018;
    public static final int camera_setting_icon_geotagging = 2130838019;
    public static final int camera_setting_icon_video_size_sd = 2130838020;
    public static final int camera_setting_icon_video_size_sd_selected = 2130838021;
    public static final int camera_timelapse_arrow_left = 2130838022;
    public static final int camera_timelapse_arrow_left_pressed = 2130838023;
    public static final int camera_timelapse_arrow_right = 2130838024;
    public static final int camera_timelapse_arrow_right_pressed = 2130838025;
    /**
     * The multipliers sort x10, x15, x30, x5, x60, with each _pressed at base + 1, from 2130838026
     * to 2130838035. x5 at 2130838032 lands after x30 because 5 sorts after 3, so the multiplier
     * cannot be worked out from the position.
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
    public static final int common_btn_drawable = 2130838036;
    /**
     * control_background and control_black_background each have 32dp and 40dp fields: 2130838037
     * and 2130838038, then 2130838039 and 2130838040. background sorts first because, after
     * control_b, the letter a precedes l.
     */
    public static final int control_background_32dp_material = 2130838037;
    public static final int control_background_40dp_material = 2130838038;
    public static final int control_black_background_32dp_material = 2130838039;
    public static final int control_black_background_40dp_material = 2130838040;
    public static final int design_fab_background = 2130838041;
    public static final int design_snackbar_background = 2130838042;
    /**
     * The dialog_ fields fill 2130838043 to 2130838051. dialog_black_window_background is first
     * and dialog_window_background last, eight apart, with the other dialog_ names sorting between
     * b and w.
     */
    public static final int dialog_black_window_background = 2130838043;
    public static final int dialog_bottom_holo_light = 2130838044;
    public static final int dialog_btn_black_borderless_material = 2130838045;
    public static final int dialog_btn_black_default_mtrl_shape = 2130838046;
    public static final int dialog_help_holo_light = 2130838047;
    public static final int dialog_list_divider = 2130838048;
    public static final int dialog_middle_holo_light = 2130838049;
    public static final int dialog_top_holo_light = 2130838050;
    public static final int dialog_window_background = 2130838051;
    public static final int drum_background = 2130838052;
    public static final int drum_bar_background = 2130838053;
    public static final int edit_text_material = 2130838054;
    public static final int empty = 2130838055;
    public static final int eula_agree_background = 2130838056;
    public static final int eula_border = 2130838057;
    public static final int eula_link_selector = 2130838058;
    /**
     * The fast_scrollbar_ fields at 2130838059 and 2130838060 come before
     * fastscroll_thumb_drawable at 2130838061, because the underscore sorts before s.
     */
    public static final int fast_scrollbar_handle_material = 2130838059;
    public static final int fast_scrollbar_pressed_handle_material = 2130838060;
    public static final int fastscroll_thumb_drawable = 2130838061;
    public static final int fota_user_update_ic_lg_logo = 2130838062;
    /**
     * friends_battery_charging without a suffix sits at 2130838063, and its _01 to _05 variants at
     * 2130838063 + k, so _05 is 2130838068. friends_charging_1 to _4 follow at 2130838068 + k,
     * ending at 2130838072. Each prefix uses a single numbering style, two-digit padded for one
     * and single-digit for the other.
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
    public static final int gallery_detail_bg = 2130838074;
    public static final int gallery_thumbnail_fade_out = 2130838075;
    public static final int gdpr_border = 2130838076;
    public static final int gradation = 2130838077;
    public static final int help_btn_drawable = 2130838078;
    /**
     * help_image_c1_manager_01 to _07 are consecutive, so suffix k sits at 2130838078 + k: _01 is
     * 2130838079 and _07 is 2130838085. The two-digit padding keeps sort order equal to numeric
     * order for these seven fields.
     */
    public static final int help_image_c1_manager_01 = 2130838079;
    public static final int help_image_c1_manager_02 = 2130838080;
    public static final int help_image_c1_manager_03 = 2130838081;
    public static final int help_image_c1_manager_04 = 2130838082;
    public static final int help_image_c1_manager_05 = 2130838083;
    public static final int help_image_c1_manager_06 = 2130838084;
    public static final int help_image_c1_manager_07 = 2130838085;
    /**
     * The ic_ block runs from 2130838086 here to ic_wifi_4 at 2130838160, 75 fields in all. It
     * sorts entirely before icon_k5_0 at 2130838161 because the underscore after ic precedes o.
     */
    public static final int ic_ab_back_material = 2130838086;
    public static final int ic_ab_back_white_material = 2130838087;
    /**
     * Similar names do not share values. ic_action_delete_tint is 2130838089 while ic_menu_delete
     * is 2130838119, 30 apart, so each variant must be referenced by its own field.
     */
    public static final int ic_action_camera_tint = 2130838088;
    public static final int ic_action_delete_tint = 2130838089;
    public static final int ic_action_download_tint = 2130838090;
    public static final int ic_action_edit_tint = 2130838091;
    public static final int ic_action_share_tint = 2130838092;
    public static final int ic_action_view_details_tint = 2130838093;
    public static final int ic_battery = 2130838094;
    public static final int ic_btheadset_top = 2130838095;
    public static final int ic_c1_camera = 2130838096;
    public static final int ic_c1_gallery = 2130838097;
    public static final int ic_c1_setting = 2130838098;
    public static final int ic_camera_manual_wheel_handler = 2130838099;
    public static final int ic_camera_pause = 2130838100;
    public static final int ic_camera_rec = 2130838101;
    public static final int ic_checkbox_checked_to_unchecked = 2130838102;
    public static final int ic_checkbox_unchecked_to_checked = 2130838103;
    public static final int ic_control_play = 2130838104;
    /**
     * focused precedes normal here: device is 2130838105 and 2130838106, phone 2130838107 and
     * 2130838108. That is the reverse of the normal-then-pressed order seen elsewhere, since both
     * simply follow letter order.
     */
    public static final int ic_devicetab_device_focused = 2130838105;
    public static final int ic_devicetab_device_normal = 2130838106;
    public static final int ic_devicetab_phone_focused = 2130838107;
    public static final int ic_devicetab_phone_normal = 2130838108;
    public static final int ic_dialog_alert_holo = 2130838109;
    public static final int ic_earjack_mute_top = 2130838110;
    public static final int ic_earjack_top = 2130838111;
    /**
     * The broken gallery fields order empty2, empty2_thumbnail, vod_empty2, vod_empty2_thumbnail
     * at 2130838112 to 2130838115, so each thumbnail variant is its base plus one.
     */
    public static final int ic_gallery_broken_empty2 = 2130838112;
    public static final int ic_gallery_broken_empty2_thumbnail = 2130838113;
    public static final int ic_gallery_broken_vod_empty2 = 2130838114;
    public static final int ic_gallery_broken_vod_empty2_thumbnail = 2130838115;
    public static final int ic_gallery_play = 2130838116;
    public static final int ic_info = 2130838117;
    public static final int ic_led = 2130838118;
    public static final int ic_menu_delete = 2130838119;
    public static final int ic_menu_download = 2130838120;
    public static final int ic_menu_edit = 2130838121;
    public static final int ic_menu_moreoverflow_material = 2130838122;
    public static final int ic_menu_share = 2130838123;
    public static final int ic_menu_tip_field = 2130838124;
    public static final int ic_menu_view_details = 2130838125;
    public static final int ic_phone = 2130838126;
    public static final int ic_phone_nor = 2130838127;
    public static final int ic_screen_off = 2130838128;
    public static final int ic_search_file = 2130838129;
    public static final int ic_search_folder = 2130838130;
    public static final int ic_sound = 2130838131;
    /**
     * The speed fields order down, down_dim, up, up_dim at 2130838132 to 2130838135, so each _dim
     * variant is its base plus one.
     */
    public static final int ic_speed_down = 2130838132;
    public static final int ic_speed_down_dim = 2130838133;
    public static final int ic_speed_up = 2130838134;
    public static final int ic_speed_up_dim = 2130838135;
    public static final int ic_spinner_caret1 = 2130838136;
    public static final int ic_storage = 2130838137;
    public static final int ic_sysbar_back_dark_focused = 2130838138;
    public static final int ic_sysbar_back_dark_normal = 2130838139;
    public static final int ic_sysbar_back_dark_pressed = 2130838140;
    public static final int ic_t_360_camera = 2130838141;
    public static final int ic_t_device_change = 2130838142;
    public static final int ic_t_favorite = 2130838143;
    public static final int ic_t_favorite_off = 2130838144;
    public static final int ic_toast_undo = 2130838145;
    public static final int ic_volume_mute_top = 2130838146;
    public static final int ic_volume_top = 2130838147;
    public static final int ic_vp_action_download = 2130838148;
    public static final int ic_vp_action_dualview = 2130838149;
    public static final int ic_vp_action_edit = 2130838150;
    public static final int ic_vp_action_menu = 2130838151;
    public static final int ic_vp_action_normalview = 2130838152;
    public static final int ic_vp_action_rotation = 2130838153;
    public static final int ic_vp_action_share = 2130838154;
    public static final int ic_vp_search_up_folder_normal = 2130838155;
    /**
     * The three vr_panorama fields, base, _nor and _pre, take 2130838156 to 2130838158 in letter
     * order.
     */
    public static final int ic_vr_panorama = 2130838156;
    public static final int ic_vr_panorama_nor = 2130838157;
    public static final int ic_vr_panorama_pre = 2130838158;
    public static final int ic_warning = 2130838159;
    public static final int ic_wifi_4 = 2130838160;
    public static final int icon_k5_0 = 2130838161;
    public static final int icon_menu_picture_size = 2130838162;
    public static final int icon_menu_video_size = 2130838163;
    public static final int icon_pause = 2130838164;
    public static final int icon_rec = 2130838165;
    /**
     * The rec stop and shutter bar fields each have a _ver variant at value + 1. For example,
     * rec_stop_button_normal is 2130838166 with its _ver at 2130838167, and
     * shutter_bar_02_btn_focused is 2130838172 with its _ver at 2130838173.
     */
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
    public static final int img_welcom_text = 2130838178;
    public static final int initial_guide_capture = 2130838179;
    public static final int initial_guide_gesture = 2130838180;
    public static final int item_background_borderless_material = 2130838181;
    public static final int item_black_background_borderless_material = 2130838182;
    /**
     * The levellist_ block spans 69 fields, from 2130838183 to 2130838251. The count is 2130838251
     * - 2130838183 + 1.
     */
    public static final int levellist_manual_panel_iso = 2130838183;
    public static final int levellist_manual_panel_shutter_speed = 2130838184;
    /**
     * integrate_normal, integrate_time_lapse and interval sort between indoor and night here. That
     * gives this block two more fields than the scene block above, so levellist_mode_sports at
     * 2130838192 has no fixed offset from camera_scenemode_sports at 2130838006.
     */
    public static final int levellist_mode_basic = 2130838185;
    public static final int levellist_mode_indoor = 2130838186;
    public static final int levellist_mode_integrate_normal = 2130838187;
    public static final int levellist_mode_integrate_time_lapse = 2130838188;
    public static final int levellist_mode_interval = 2130838189;
    public static final int levellist_mode_night = 2130838190;
    public static final int levellist_mode_outdoor = 2130838191;
    public static final int levellist_mode_sports = 2130838192;
    public static final int levellist_mode_timelapse = 2130838193;
    public static final int levellist_setting_angle_narrow = 2130838194;
    public static final int levellist_setting_angle_normal = 2130838195;
    public static final int levellist_setting_angle_wide = 2130838196;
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
    /**
     * Sixteen menu image size fields fill 2130838211 to 2130838226 in byte order. 16_by_9 at
     * 2130838213 precedes 1_by_1 at 2130838214, which precedes 1m at 2130838215, because 6 sorts
     * before the underscore and the underscore before m.
     */
    public static final int levellist_setting_menu_image_size_12m = 2130838211;
    public static final int levellist_setting_menu_image_size_16_9_outline = 2130838212;
    public static final int levellist_setting_menu_image_size_16_by_9 = 2130838213;
    public static final int levellist_setting_menu_image_size_1_by_1 = 2130838214;
    public static final int levellist_setting_menu_image_size_1m = 2130838215;
    public static final int levellist_setting_menu_image_size_2m = 2130838216;
    public static final int levellist_setting_menu_image_size_4_3_outline = 2130838217;
    public static final int levellist_setting_menu_image_size_4_by_3 = 2130838218;
    public static final int levellist_setting_menu_image_size_4m = 2130838219;
    public static final int levellist_setting_menu_image_size_8_by_5 = 2130838220;
    public static final int levellist_setting_menu_image_size_9m = 2130838221;
    public static final int levellist_setting_menu_image_size_full_16m = 2130838222;
    public static final int levellist_setting_menu_image_size_full_5m = 2130838223;
    public static final int levellist_setting_menu_image_size_full_8m = 2130838224;
    public static final int levellist_setting_menu_image_size_w3m = 2130838225;
    public static final int levellist_setting_menu_image_size_w8m = 2130838226;
    /**
     * The 22 video size fields run from 2130838227 to 2130838248. 1920_1080 at 2130838232 comes
     * before 1920_960 at 2130838233 because the character 1 precedes 9.
     */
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
    /**
     * The three sphere mode fields, full_sphere, half_front and half_rear, take 2130838249 to
     * 2130838251, the same order as the btn_quickbutton_sphere_mode_ fields at 2130837679 to
     * 2130837681.
     */
    public static final int levellist_sphere_mode_full_sphere = 2130838249;
    public static final int levellist_sphere_mode_half_front = 2130838250;
    public static final int levellist_sphere_mode_half_rear = 2130838251;
    public static final int lg_360_logo = 2130838252;
    public static final int lge_hover_focused = 2130838253;
    public static final int link_selector = 2130838254;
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
     * The four white balance fields take 2130838268 to 2130838271 in letter order: cloudy,
     * fluorescent, incandescent, sunny.
     */
    public static final int manual_icon_wb_cloudy = 2130838268;
    public static final int manual_icon_wb_fluorescent = 2130838269;
    public static final int manual_icon_wb_incandescent = 2130838270;
    public static final int manual_icon_wb_sunny = 2130838271;
    public static final int overscroll_edge = 2130838272;
    public static final int overscroll_glow = 2130838273;
    public static final int passphrase_help_btn_drawable = 2130838274;
    /**
     * The six player control fields sort ff, next, pause, play, prev, rew, so pause at 2130838277
     * comes before play at 2130838278.
     */
    public static final int player_control_icon_ff_nor = 2130838275;
    public static final int player_control_icon_next_nor = 2130838276;
    public static final int player_control_icon_pause_nor = 2130838277;
    public static final int player_control_icon_play_nor = 2130838278;
    public static final int player_control_icon_prev_nor = 2130838279;
    public static final int player_control_icon_rew_nor = 2130838280;
    public static final int popup_background_material = 2130838281;
    public static final int pref_category_background_drawable = 2130838282;
    /**
     * The progress_ names at 2130838283 to 2130838288 sort before progressbar at 2130838289 and
     * progressbar_bg at 2130838290, because the underscore precedes b.
     */
    public static final int progress_horizontal_material = 2130838283;
    public static final int progress_indeterminate_horizontal_material = 2130838284;
    public static final int progress_large_material = 2130838285;
    public static final int progress_medium_material = 2130838286;
    public static final int progress_mtrl_alpha = 2130838287;
    public static final int progress_small_material = 2130838288;
    public static final int progressbar = 2130838289;
    public static final int progressbar_bg = 2130838290;
    /**
     * quickbutton_mode_menu_button is 2130838291, while btn_quickbutton_mode_menu_button is
     * 2130837668. Names that differ only by the btn_ prefix are 623 apart and are unrelated
     * values.
     */
    public static final int quickbutton_mode_menu_button = 2130838291;
    public static final int rectangle_border = 2130838292;
    public static final int ripple_actionbar_button = 2130838293;
    public static final int ripple_command_button = 2130838294;
    public static final int ripple_control_button = 2130838295;
    public static final int ripple_control_button_with_mask = 2130838296;
    public static final int ripple_help_dialog_btn = 2130838297;
    public static final int ripple_mask = 2130838298;
    public static final int ripple_seekbar_thumb = 2130838299;
    public static final int scrollbar_handle_holo_dark = 2130838300;
    public static final int scrollbar_handle_holo_light = 2130838301;
    public static final int scrollbar_handle_material = 2130838302;
    /**
     * The from_pressed suffixes 000 to 005 sit at 2130838303 + k. After
     * scrubber_control_normal_holo and scrubber_control_off_mtrl_alpha at 2130838309 and
     * 2130838310, the to_pressed suffixes sit at 2130838311 + k, so a to suffix is always 8 above
     * the same from suffix.
     */
    public static final int scrubber_control_from_pressed_mtrl_000 = 2130838303;
    public static final int scrubber_control_from_pressed_mtrl_001 = 2130838304;
    public static final int scrubber_control_from_pressed_mtrl_002 = 2130838305;
    public static final int scrubber_control_from_pressed_mtrl_003 = 2130838306;
    public static final int scrubber_control_from_pressed_mtrl_004 = 2130838307;
    public static final int scrubber_control_from_pressed_mtrl_005 = 2130838308;
    public static final int scrubber_control_normal_holo = 2130838309;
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
     * The six seekbar fields from 2130838320 to 2130838325 all end in _modify. The
     * pressed_to_unpressed pair sorts before the unpressed_to_pressed pair because p precedes u.
     */
    public static final int seekbar_thumb_material_anim_modify = 2130838320;
    public static final int seekbar_thumb_pressed_to_unpressed_animation_modify = 2130838321;
    public static final int seekbar_thumb_pressed_to_unpressed_modify = 2130838322;
    public static final int seekbar_thumb_unpressed_to_pressed_animation_modify = 2130838323;
    public static final int seekbar_thumb_unpressed_to_pressed_modify = 2130838324;
    public static final int seekbar_track_material_modify = 2130838325;
    public static final int selector_command_button = 2130838326;
    public static final int selector_help_dialog_btn = 2130838327;
    public static final int selector_rotate_dialog_list = 2130838328;
    public static final int separator = 2130838329;
    public static final int setting_btn_border_material = 2130838330;
    public static final int setting_btn_drawable = 2130838331;
    public static final int setting_btn_mtrl_shape = 2130838332;
    /**
     * The integrate parent hdr fields go auto, off, on, each with normal then pressed, at
     * 2130838333 to 2130838338. The timer fields order 10, 3, none at 2130838341 to 2130838343,
     * with 10 again ahead of 3.
     */
    public static final int setting_integrate_parent_hdr_auto_normal = 2130838333;
    public static final int setting_integrate_parent_hdr_auto_pressed = 2130838334;
    public static final int setting_integrate_parent_hdr_off_normal = 2130838335;
    public static final int setting_integrate_parent_hdr_off_pressed = 2130838336;
    public static final int setting_integrate_parent_hdr_on_normal = 2130838337;
    public static final int setting_integrate_parent_hdr_on_pressed = 2130838338;
    public static final int setting_integrate_parent_storage_ex_button = 2130838339;
    public static final int setting_integrate_parent_storage_in_button = 2130838340;
    public static final int setting_integrate_parent_timer_10_button = 2130838341;
    public static final int setting_integrate_parent_timer_3_button = 2130838342;
    public static final int setting_integrate_parent_timer_none_button = 2130838343;
    /**
     * The five term fields order 10, 2, 30, 5, 60 at 2130838344 to 2130838348, with no pressed
     * partners and no 1 term. So offsets differ from the camera_intervalshot fields: term 2 is 1
     * above term 10, while 2s is 4 above 10s there.
     */
    public static final int setting_intervalshot_term_10 = 2130838344;
    public static final int setting_intervalshot_term_2 = 2130838345;
    public static final int setting_intervalshot_term_30 = 2130838346;
    public static final int setting_intervalshot_term_5 = 2130838347;
    public static final int setting_intervalshot_term_60 = 2130838348;
    /**
     * Each parent on/off pair here puts off first, one below on. For example, eis off and on are
     * 2130838352 and 2130838353, and geo tagging off and on are 2130838354 and 2130838355. The
     * three hdr fields order auto, off, on at 2130838356 to 2130838358.
     */
    public static final int setting_parent_audio_channel_2 = 2130838349;
    public static final int setting_parent_audio_channel_5_1 = 2130838350;
    public static final int setting_parent_audio_channel_foa = 2130838351;
    public static final int setting_parent_eis_off_button = 2130838352;
    public static final int setting_parent_eis_on_button = 2130838353;
    public static final int setting_parent_geo_tagging_off_button = 2130838354;
    public static final int setting_parent_geo_tagging_on_button = 2130838355;
    public static final int setting_parent_hdr_auto_button = 2130838356;
    public static final int setting_parent_hdr_off_button = 2130838357;
    public static final int setting_parent_hdr_on_button = 2130838358;
    public static final int setting_parent_lg_logo_off = 2130838359;
    public static final int setting_parent_lg_logo_on = 2130838360;
    /**
     * These times fields use the same byte order as the camera_timelapse_x fields but have no
     * pressed partners. Offsets from the 10 entry are therefore j here and 2j there: times_30 is 2
     * above times_10, while x30 at 2130838030 is 4 above x10 at 2130838026.
     */
    public static final int setting_timelapse_times_10 = 2130838361;
    public static final int setting_timelapse_times_15 = 2130838362;
    public static final int setting_timelapse_times_30 = 2130838363;
    public static final int setting_timelapse_times_5 = 2130838364;
    public static final int setting_timelapse_times_60 = 2130838365;
    public static final int shutter_back_focused = 2130838366;
    public static final int shutter_back_normal = 2130838367;
    public static final int shutter_back_pressed = 2130838368;
    /**
     * Every shutter_bg_ field has a _ver partner at value + 1, from bg_02_normal at 2130838369
     * through bg_top_pressed_ver at 2130838380. The bg_02 entries precede the plain bg_ ones
     * because 0 sorts before n and p.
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
    public static final int shutter_gallery_default = 2130838384;
    public static final int shutter_gallery_focused = 2130838385;
    public static final int shutter_gallery_lock = 2130838386;
    public static final int shutter_gallery_normal = 2130838387;
    public static final int shutter_gallery_pressed = 2130838388;
    /**
     * The twelve shutter_icon fields fill 2130838389 to 2130838400. stop_normal_disabled at
     * 2130838398 follows stop_normal at 2130838397, so there the disabled form sits after normal,
     * unlike camera, where disabled comes first.
     */
    public static final int shutter_icon_camera_disabled = 2130838389;
    public static final int shutter_icon_camera_normal = 2130838390;
    public static final int shutter_icon_pause = 2130838391;
    public static final int shutter_icon_pause_normal = 2130838392;
    public static final int shutter_icon_rec_disabled = 2130838393;
    public static final int shutter_icon_res = 2130838394;
    public static final int shutter_icon_res_normal = 2130838395;
    public static final int shutter_icon_stop_disabled = 2130838396;
    public static final int shutter_icon_stop_normal = 2130838397;
    public static final int shutter_icon_stop_normal_disabled = 2130838398;
    public static final int shutter_icon_video_disabled = 2130838399;
    public static final int shutter_icon_video_normal = 2130838400;
    public static final int shutter_mode_normal = 2130838401;
    public static final int shutter_mode_normal_pressed = 2130838402;
    public static final int speed_down_selector = 2130838403;
    public static final int speed_up_selector = 2130838404;
    public static final int spinner_background_material = 2130838405;
    public static final int spinner_edit_text_material = 2130838406;
    public static final int spinner_mtrl_am_alpha = 2130838407;
    public static final int spinner_textfield_background_material = 2130838408;
    public static final int spinner_white_76 = 2130838409;
    public static final int splash_screen_camera_icon = 2130838410;
    /**
     * stat_sys_battery_00 to _05 sit at 2130838411 + k. charging_01 to _04 sit at 2130838416 + k,
     * so charging_01 at 2130838417 is one past battery_05 at 2130838416.
     */
    public static final int stat_sys_battery_00 = 2130838411;
    public static final int stat_sys_battery_01 = 2130838412;
    public static final int stat_sys_battery_02 = 2130838413;
    public static final int stat_sys_battery_03 = 2130838414;
    public static final int stat_sys_battery_04 = 2130838415;
    public static final int stat_sys_battery_05 = 2130838416;
    public static final int stat_sys_battery_charging_01 = 2130838417;
    public static final int stat_sys_battery_charging_02 = 2130838418;
    public static final int stat_sys_battery_charging_03 = 2130838419;
    public static final int stat_sys_battery_charging_04 = 2130838420;
    public static final int stat_sys_battery_light = 2130838421;
    public static final int stat_sys_battery_not = 2130838422;
    public static final int stat_sys_download_complete = 2130838423;
    public static final int stat_sys_foto = 2130838424;
    public static final int switch_black_track_material = 2130838425;
    public static final int switch_thumb_material_anim = 2130838426;
    public static final int switch_track_material = 2130838427;
    public static final int terms_of_use_border = 2130838428;
    public static final int text_cursor_material = 2130838429;
    public static final int textfield_activated_mtrl_alpha = 2130838430;
    public static final int textfield_default_mtrl_alpha = 2130838431;
    /**
     * timer_num_1 is 2130838432 and timer_num_10 is 2130838433, and only then do _2 to _9 follow
     * at 2130838432 + k. So the value for digit k is not base + k - 1: that formula gives _10 for
     * k = 2, and _2 holds 2130838434.
     */
    public static final int timer_num_1 = 2130838432;
    public static final int timer_num_10 = 2130838433;
    public static final int timer_num_2 = 2130838434;
    public static final int timer_num_3 = 2130838435;
    public static final int timer_num_4 = 2130838436;
    public static final int timer_num_5 = 2130838437;
    public static final int timer_num_6 = 2130838438;
    public static final int timer_num_7 = 2130838439;
    public static final int timer_num_8 = 2130838440;
    public static final int timer_num_9 = 2130838441;
    public static final int toast_focused = 2130838442;
    public static final int toast_frame_camera = 2130838443;
    public static final int topmenu_icon_camcorder = 2130838444;
    public static final int topmenu_icon_camera = 2130838445;
    public static final int tou_agree_background = 2130838446;
    /**
     * The five vector_drawable_ fields take 2130838447 to 2130838451. The progress_bar_ sizes sort
     * large, medium, small, with indeterminate_horizontal last.
     */
    public static final int vector_drawable_animatable_progress = 2130838447;
    public static final int vector_drawable_progress_bar_large = 2130838448;
    public static final int vector_drawable_progress_bar_medium = 2130838449;
    public static final int vector_drawable_progress_bar_small = 2130838450;
    public static final int vector_drawable_progress_indeterminate_horizontal = 2130838451;
    public static final int vertical_shape = 2130838452;
    public static final int vertical_shape_background = 2130838453;
    public static final int video_player_ic_lock = 2130838454;
    public static final int video_player_ic_unlock = 2130838455;
    public static final int video_player_ic_vol_sound = 2130838456;
    public static final int vr_video = 2130838457;
    public static final int welcome_start_btn_drawable = 2130838458;
    /**
     * From here the names restart at black, gray, listselector, no_sel and
     * notification_template_icon_bg. These sort earlier than welcome_start_btn_drawable above, yet
     * their values continue the run at 2130838459 to 2130838463. For these five fields value order
     * and name order diverge, though they are sorted among themselves.
     */
    public static final int black = 2130838459;
    public static final int gray = 2130838460;
    public static final int listselector = 2130838461;
    public static final int no_sel = 2130838462;
    /**
     * The final value 2130838463 equals 2130837504 + 959, matching the 960 fields. It sits
     * 16645184 below Integer.MAX_VALUE, 2147483647, so the run can grow by that many entries
     * before an int literal would no longer fit.
     */
    public static final int notification_template_icon_bg = 2130838463;
}
