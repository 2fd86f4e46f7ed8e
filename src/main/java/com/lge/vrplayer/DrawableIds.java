/*
 * Holds one public static final int for each named drawable, so other code can refer to a drawable
 * through a field rather than a literal number. The class has no methods and no instance state, so
 * all it does is hand out fixed values. Most fields get their value where they are declared.
 * Seventeen are declared blank and get their value in the static block at the end, which runs once
 * when the class is initialized. Fields are ordered by name, not by value, and no two fields share
 * a value.
 */
package com.lge.vrplayer;

/**
 * Declared final, so it cannot be subclassed. No constructor is declared, so Java supplies the
 * default public one. Nothing here needs an instance, because every member is static.
 */
public final class DrawableIds {
    /**
     * From this field through activated_background_material, values rise by exactly one per field,
     * from 2130837506 to 2130837576, which is 71 consecutive numbers. A field added inside this
     * run would have to take a number outside the run or shift every field after it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
    public static final int abc_action_bar_item_background_material = 2130837507;
    public static final int abc_btn_borderless_material = 2130837508;
    public static final int abc_btn_check_material = 2130837509;
    /**
     * Only frames 000 and 015 exist under the abc_ prefix. The full sixteen-frame runs appear
     * further down, without the prefix.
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
     * Only frames 00001 and 00012 appear here. The twelve-frame switch runs, each with latin
     * twins, come later.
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
    /**
     * Fields with an _am_ or _mtrl_ infix in this block are plain names to this class. No code
     * here treats the infix differently.
     */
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
     * The one-step run ends here: the previous field holds 2130837576 and this one holds
     * 2130837582. Values are therefore not contiguous, and a neighbouring value can't be reached
     * by adding one.
     */
    public static final int bg_vp_top_info = 2130837582;
    public static final int brightness_seekbar = 2130837584;
    /**
     * Another gap follows: 2130837584 to 2130837591. Later, 2130837591 jumps to 2130837596.
     */
    public static final int btn_borderless_material = 2130837591;
    public static final int btn_check_material_anim = 2130837596;
    /**
     * btn_check_off and btn_check_on sit directly before the frame runs and continue the count
     * without a gap, at 2130837597 and 2130837598.
     */
    public static final int btn_check_off = 2130837597;
    public static final int btn_check_on = 2130837598;
    /**
     * The sixteen to_off frames, 000 through 015, hold consecutive values from 2130837599 to
     * 2130837614. Frame k equals 2130837599 plus k, so frame 010 gives 2130837609, which matches
     * its field.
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
     * The to_on frames carry straight on from the to_off run, starting at 2130837615, one more
     * than to_off frame 015. Frame k is 2130837615 plus k, which makes 015 equal to 2130837630.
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
    /**
     * After the check frames, values skip to 2130837633 and then 2130837635. The radio run starts
     * only at 2130837690.
     */
    public static final int btn_default_mtrl_shape = 2130837633;
    public static final int btn_gallery_checkbox = 2130837635;
    public static final int btn_radio_material_anim = 2130837690;
    /**
     * The radio frames copy the check layout. to_off frame k is 2130837691 plus k, ending at
     * 2130837706. to_on frame k is 2130837707 plus k, ending at 2130837722.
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
     * In the switch frames, each numbered frame is followed by its _latin twin, so the two
     * alternate. A plain to_off frame n, counted from 1, is 2130837733 plus 2n, and its latin twin
     * is one more. For example, n = 5 gives 2130837743, with latin 2130837744.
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
     * The to_on switch frames follow with no gap after to_off 00012_latin (2130837758). Plain
     * frame n is 2130837757 plus 2n, so 00012 is 2130837781 and its latin twin is 2130837782.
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
     * Values jump here from 2130837782 to 2130838036. Everything from this field down sits in that
     * higher range.
     */
    public static final int common_btn_drawable = 2130838036;
    public static final int control_background_32dp_material = 2130838037;
    public static final int control_background_40dp_material = 2130838038;
    public static final int dialog_list_divider = 2130838048;
    public static final int dialog_window_background = 2130838051;
    public static final int edit_text_material = 2130838054;
    public static final int fastscroll_thumb_drawable = 2130838061;
    public static final int gallery_checkbox_bg = 2130838073;
    public static final int ic_ab_back_material = 2130838086;
    /**
     * First of the blank finals. Its value comes only from the static block. Because it has no
     * initializer, it is not a compile-time constant. Code that reads it is not given the number
     * at compile time, it can't use it as a switch case label, and reading it triggers
     * initialization of this class. Fields assigned inline have none of these limits.
     */
    public static final int ic_btheadset_top;
    /**
     * The two checkbox transition ids are consecutive, 2130838102 and 2130838103. They fall
     * between the blank ic_btheadset_top, which gets 2130838095 later, and the two earjack fields.
     */
    public static final int ic_checkbox_checked_to_unchecked = 2130838102;
    public static final int ic_checkbox_unchecked_to_checked = 2130838103;
    /**
     * Blank, like ic_earjack_top below it. The static block gives them 2130838110 and 2130838111,
     * so the pair ends up adjacent even though neither is fixed at declaration.
     */
    public static final int ic_earjack_mute_top;
    public static final int ic_earjack_top;
    public static final int ic_menu_moreoverflow_material = 2130838122;
    /**
     * Blank. It and ic_search_folder are set to 2130838129 and 2130838130, just below the inline
     * speed icons, which start at 2130838132.
     */
    public static final int ic_search_file;
    public static final int ic_search_folder;
    /**
     * The four speed icons run 2130838132 to 2130838135 in name order, each plain icon followed by
     * its _dim variant.
     */
    public static final int ic_speed_down = 2130838132;
    public static final int ic_speed_down_dim = 2130838133;
    public static final int ic_speed_up = 2130838134;
    public static final int ic_speed_up_dim = 2130838135;
    /**
     * Blank. The favorite pair is filled in later as 2130838143 and 2130838144.
     */
    public static final int ic_t_favorite;
    public static final int ic_t_favorite_off;
    /**
     * Blank. Filled in as 2130838146 and 2130838147, which places them just before
     * ic_vp_action_download at 2130838148.
     */
    public static final int ic_volume_mute_top;
    public static final int ic_volume_top;
    public static final int ic_vp_action_download = 2130838148;
    /**
     * Blank, and so is ic_vp_action_normalview. The static block gives them 2130838149 and
     * 2130838152, filling the two holes left among the inline action ids 2130838148, 2130838150,
     * 2130838151, 2130838153 and 2130838154.
     */
    public static final int ic_vp_action_dualview;
    public static final int ic_vp_action_edit = 2130838150;
    public static final int ic_vp_action_menu = 2130838151;
    public static final int ic_vp_action_normalview;
    public static final int ic_vp_action_rotation = 2130838153;
    public static final int ic_vp_action_share = 2130838154;
    /**
     * Blank. It gets 2130838155, one past ic_vp_action_share, before values jump to 2130838256 for
     * the list fields.
     */
    public static final int ic_vp_search_up_folder_normal;
    public static final int list_choice_background_material = 2130838256;
    public static final int list_divider = 2130838257;
    public static final int list_divider_drawable = 2130838258;
    /**
     * This field's value, 2130838463, is the largest in the class, yet it sits before
     * player_control_icon_ff_nor, which holds 2130838275. It is the only place where a field's
     * value is lower than the one before it. Position in the file therefore does not predict
     * value.
     */
    public static final int notification_template_icon_bg = 2130838463;
    /**
     * Fast-forward and rewind are fixed inline at 2130838275 and 2130838280. The four blank
     * control icons between them get 2130838276 to 2130838279 in the static block. Once the class
     * is initialized, the six form one unbroken run.
     */
    public static final int player_control_icon_ff_nor = 2130838275;
    public static final int player_control_icon_next_nor;
    public static final int player_control_icon_pause_nor;
    public static final int player_control_icon_play_nor;
    public static final int player_control_icon_prev_nor;
    public static final int player_control_icon_rew_nor = 2130838280;
    /**
     * From popup_background_material through progress_small_material, values rise by one, from
     * 2130838281 to 2130838288.
     */
    public static final int popup_background_material = 2130838281;
    public static final int pref_category_background_drawable = 2130838282;
    public static final int progress_horizontal_material = 2130838283;
    public static final int progress_indeterminate_horizontal_material = 2130838284;
    public static final int progress_large_material = 2130838285;
    public static final int progress_medium_material = 2130838286;
    public static final int progress_mtrl_alpha = 2130838287;
    public static final int progress_small_material = 2130838288;
    /**
     * The ripple ids skip numbers: 2130838293, 2130838295, 2130838296, 2130838298 and 2130838299.
     */
    public static final int ripple_actionbar_button = 2130838293;
    public static final int ripple_control_button = 2130838295;
    public static final int ripple_control_button_with_mask = 2130838296;
    public static final int ripple_mask = 2130838298;
    public static final int ripple_seekbar_thumb = 2130838299;
    public static final int scrollbar_handle_material = 2130838302;
    /**
     * The from_pressed frames 000 to 005 are 2130838303 to 2130838308. The blank
     * scrubber_control_normal_holo then takes 2130838309 in the static block, and
     * scrubber_control_off_mtrl_alpha continues at 2130838310.
     */
    public static final int scrubber_control_from_pressed_mtrl_000 = 2130838303;
    public static final int scrubber_control_from_pressed_mtrl_001 = 2130838304;
    public static final int scrubber_control_from_pressed_mtrl_002 = 2130838305;
    public static final int scrubber_control_from_pressed_mtrl_003 = 2130838306;
    public static final int scrubber_control_from_pressed_mtrl_004 = 2130838307;
    public static final int scrubber_control_from_pressed_mtrl_005 = 2130838308;
    /**
     * The only blank field outside the ic_ and player_control groups. It shares their limits as a
     * value fixed at class initialization rather than a compile-time constant.
     */
    public static final int scrubber_control_normal_holo;
    public static final int scrubber_control_off_mtrl_alpha = 2130838310;
    /**
     * The to_pressed frames 000 to 005 run 2130838311 to 2130838316, so frame k equals 2130838311
     * plus k.
     */
    public static final int scrubber_control_to_pressed_mtrl_000 = 2130838311;
    public static final int scrubber_control_to_pressed_mtrl_001 = 2130838312;
    public static final int scrubber_control_to_pressed_mtrl_002 = 2130838313;
    public static final int scrubber_control_to_pressed_mtrl_003 = 2130838314;
    public static final int scrubber_control_to_pressed_mtrl_004 = 2130838315;
    public static final int scrubber_control_to_pressed_mtrl_005 = 2130838316;
    /**
     * The scrubber fields continue straight into the seekbar fields: the three scrubber alphas are
     * 2130838317 to 2130838319, and the six _modify fields are 2130838320 to 2130838325.
     */
    public static final int scrubber_primary_mtrl_alpha = 2130838317;
    public static final int scrubber_secondary_mtrl_alpha = 2130838318;
    public static final int scrubber_track_mtrl_alpha = 2130838319;
    public static final int seekbar_thumb_material_anim_modify = 2130838320;
    public static final int seekbar_thumb_pressed_to_unpressed_animation_modify = 2130838321;
    public static final int seekbar_thumb_pressed_to_unpressed_modify = 2130838322;
    public static final int seekbar_thumb_unpressed_to_pressed_animation_modify = 2130838323;
    public static final int seekbar_thumb_unpressed_to_pressed_modify = 2130838324;
    public static final int seekbar_track_material_modify = 2130838325;
    /**
     * The speed selectors sit far from the speed icons they are named after. The selectors are
     * 2130838403 and 2130838404, while the icons are 2130838132 to 2130838135.
     */
    public static final int speed_down_selector = 2130838403;
    public static final int speed_up_selector = 2130838404;
    public static final int switch_thumb_material_anim = 2130838426;
    public static final int switch_track_material = 2130838427;
    public static final int text_cursor_material = 2130838429;
    public static final int textfield_activated_mtrl_alpha = 2130838430;
    public static final int textfield_default_mtrl_alpha = 2130838431;
    /**
     * The five vector_drawable ids are consecutive, 2130838447 to 2130838451. From here to the end
     * of the list, values rise by one per field.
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
    /**
     * The last field by name, at 2130838457. The highest value in the class still belongs to
     * notification_template_icon_bg.
     */
    public static final int vr_video = 2130838457;

    static {
        // The headset icon lands at 2130838095, below the checkbox transition ids 2130838102 and
        // 2130838103 that are declared after it.
        ic_btheadset_top = 2130838095;
        ic_earjack_mute_top = 2130838110;
        ic_earjack_top = 2130838111;
        ic_search_file = 2130838129;
        ic_search_folder = 2130838130;
        // The favorite pair takes 2130838143 and 2130838144. It is separated from the speed icons
        // by a gap, because values jump from 2130838135.
        ic_t_favorite = 2130838143;
        ic_t_favorite_off = 2130838144;
        ic_volume_mute_top = 2130838146;
        ic_volume_top = 2130838147;
        // Dual view and normal view take 2130838149 and 2130838152. These fill the holes around
        // the inline edit and menu action ids, 2130838150 and 2130838151.
        ic_vp_action_dualview = 2130838149;
        ic_vp_action_normalview = 2130838152;
        ic_vp_search_up_folder_normal = 2130838155;
        // Next, pause, play and prev take 2130838276 to 2130838279, the four values between the
        // inline fast-forward and rewind ids.
        player_control_icon_next_nor = 2130838276;
        player_control_icon_pause_nor = 2130838277;
        player_control_icon_play_nor = 2130838278;
        player_control_icon_prev_nor = 2130838279;
        // The scrubber normal handle takes 2130838309, the single value between from_pressed frame
        // 005 and scrubber_control_off_mtrl_alpha.
        scrubber_control_normal_holo = 2130838309;
    }
}
