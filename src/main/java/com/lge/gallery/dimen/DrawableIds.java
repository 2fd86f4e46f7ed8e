/*
 * Holds a fixed table of named int constants, grouped by name prefix, all of them static and read
 * by name from elsewhere. No methods compute with them. Most values are assigned inline and rise
 * with declaration order, with gaps between groups. Runs of numbered frame names hold consecutive
 * values, so a frame's value can be worked out from the first frame's value. Two fields are
 * instead assigned in the static initializer at the end, which changes how other classes read
 * them.
 */
package com.lge.gallery.dimen;

/**
 * The class is final and declares no constructor, so the implicit public no-argument constructor
 * exists, but an instance carries no state because every member is static.
 */
public final class DrawableIds {
  /**
   * Inline-initialized static final ints like this one are compile-time constants, so javac copies
   * the literal into each class that reads it; changing a value here only takes effect in callers
   * once they are recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;

  public static final int abc_action_bar_item_background_material = 2130837507;

  public static final int abc_btn_borderless_material = 2130837508;

  public static final int abc_btn_check_material = 2130837509;

  /**
   * The _000 and _015 names in this prefix hold adjacent values, 2130837510 and 2130837511, unlike
   * the sixteen-frame runs later that use one value per frame; frame numbers here do not map to
   * offsets from the first value.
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

  /**
   * Values from the first field down to this one and the next rise by exactly one per line, from
   * 2130837506 to 2130837576.
   */
  public static final int actionbar_item_bg_drawable = 2130837575;

  public static final int activated_background_material = 2130837576;

  /**
   * The value jumps from 2130837576 on the line above to 2130837591 here, so a neighbour's value
   * plus one cannot be assumed across group boundaries.
   */
  public static final int btn_borderless_material = 2130837591;

  public static final int btn_check_material_anim = 2130837596;

  public static final int btn_check_off = 2130837597;

  public static final int btn_check_on = 2130837598;

  /**
   * Frames _000 to _015 of this run hold the sixteen consecutive values 2130837599 through
   * 2130837614, so frame n equals this value plus n; for _009, 2130837599 + 9 = 2130837608, which
   * matches its line.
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
   * The to_on run continues directly after the to_off run: _000 is 2130837615, one past to_off
   * _015, and _015 ends at 2130837630.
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
   * After 2130837630 the sequence skips to 2130837633 here and 2130837635 on the next field, so
   * these two are not part of the frame arithmetic above.
   */
  public static final int btn_default_mtrl_shape = 2130837633;

  public static final int btn_gallery_checkbox = 2130837635;

  public static final int btn_radio_material_anim = 2130837690;

  /**
   * Radio to_off frames _000 to _015 hold 2130837691 through 2130837706, so frame n is 2130837691
   * + n; for _012, 2130837691 + 12 = 2130837703.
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
   * Radio to_on frames start at 2130837707, one past to_off _015, and follow the same
   * one-per-frame rule up to 2130837722 for _015.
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
   * Switch frames are numbered from 00001, not 00000, and each plain frame is followed by its
   * _latin twin, so the plain value for frame n is 2130837735 + 2 × (n − 1); for 00005 that gives
   * 2130837735 + 8 = 2130837743.
   */
  public static final int btn_switch_to_off_mtrl_00001 = 2130837735;

  /**
   * Each _latin value is its plain partner plus one: 2130837735 + 1 = 2130837736 here, and the
   * same holds for every pair in both switch runs.
   */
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
   * The to_on switch run starts at 2130837759, one past to_off 00012_latin at 2130837758, and uses
   * the same formula from this base: 00012 is 2130837759 + 22 = 2130837781.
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
   * The sequence jumps here from 2130837782 to 2130838036, the largest gap in the class.
   */
  public static final int common_btn_drawable = 2130838036;

  public static final int control_background_32dp_material = 2130838037;

  public static final int control_background_40dp_material = 2130838038;

  public static final int design_fab_background = 2130838041;

  public static final int design_snackbar_background = 2130838042;

  public static final int dialog_list_divider = 2130838048;

  public static final int dialog_window_background = 2130838051;

  public static final int edit_text_material = 2130838054;

  /**
   * The name is held as shown; the constant is an ordinary int like the rest and its value,
   * 2130838055, sits in the rising sequence between its neighbours.
   */
  public static final int empty = 2130838055;

  public static final int fastscroll_thumb_drawable = 2130838061;

  public static final int gallery_checkbox_bg = 2130838073;

  public static final int gallery_detail_bg = 2130838074;

  public static final int gallery_thumbnail_fade_out = 2130838075;

  public static final int ic_ab_back_material = 2130838086;

  public static final int ic_ab_back_white_material = 2130838087;

  public static final int ic_action_camera_tint = 2130838088;

  public static final int ic_action_delete_tint = 2130838089;

  public static final int ic_action_download_tint = 2130838090;

  public static final int ic_action_edit_tint = 2130838091;

  public static final int ic_action_share_tint = 2130838092;

  public static final int ic_action_view_details_tint = 2130838093;

  public static final int ic_checkbox_checked_to_unchecked = 2130838102;

  public static final int ic_checkbox_unchecked_to_checked = 2130838103;

  public static final int ic_control_play = 2130838104;

  /**
   * This field is a blank final with no initializer, so the compiler requires the static block at
   * the end to assign it exactly once; because it is not a constant variable, readers in other
   * classes load it at run time rather than having a literal copied in, and it cannot serve as a
   * case label in a switch.
   */
  public static final int ic_devicetab_device_focused;

  /**
   * Assigned in the static initializer like the field above; its value, 2130838106, follows that
   * field's 2130838105 and precedes the 2130838107 on the next line, so the run stays consecutive
   * even though it is not written inline.
   */
  public static final int ic_devicetab_device_normal;

  /**
   * Unlike the two fields above, this one is a compile-time constant, so a switch over these four
   * device-tab names can use this one and the next as case labels but not the other two.
   */
  public static final int ic_devicetab_phone_focused = 2130838107;

  public static final int ic_devicetab_phone_normal = 2130838108;

  public static final int ic_gallery_broken_empty2 = 2130838112;

  public static final int ic_gallery_broken_empty2_thumbnail = 2130838113;

  public static final int ic_gallery_broken_vod_empty2 = 2130838114;

  public static final int ic_gallery_broken_vod_empty2_thumbnail = 2130838115;

  public static final int ic_gallery_play = 2130838116;

  public static final int ic_menu_delete = 2130838119;

  public static final int ic_menu_download = 2130838120;

  public static final int ic_menu_edit = 2130838121;

  public static final int ic_menu_moreoverflow_material = 2130838122;

  public static final int ic_menu_share = 2130838123;

  public static final int ic_menu_view_details = 2130838125;

  public static final int ic_phone = 2130838126;

  public static final int ic_phone_nor = 2130838127;

  public static final int ic_t_360_camera = 2130838141;

  public static final int ic_toast_undo = 2130838145;

  public static final int ic_vr_panorama = 2130838156;

  public static final int ic_vr_panorama_nor = 2130838157;

  public static final int ic_vr_panorama_pre = 2130838158;

  public static final int lge_hover_focused = 2130838253;

  public static final int list_choice_background_material = 2130838256;

  public static final int list_divider = 2130838257;

  public static final int list_divider_drawable = 2130838258;

  /**
   * This value, 2130838463, is larger than those on the following lines, 2130838272 onward;
   * declaration order does not guarantee numeric order, so code must not rely on the fields being
   * sorted.
   */
  public static final int notification_template_icon_bg = 2130838463;

  /**
   * After the larger value above, the rising sequence resumes from 2130838258, two lines up, with
   * the next value 2130838272.
   */
  public static final int overscroll_edge = 2130838272;

  public static final int overscroll_glow = 2130838273;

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
   * Scrubber from_pressed frames _000 to _005 hold 2130838303 through 2130838308, one value per
   * frame.
   */
  public static final int scrubber_control_from_pressed_mtrl_000 = 2130838303;

  public static final int scrubber_control_from_pressed_mtrl_001 = 2130838304;

  public static final int scrubber_control_from_pressed_mtrl_002 = 2130838305;

  public static final int scrubber_control_from_pressed_mtrl_003 = 2130838306;

  public static final int scrubber_control_from_pressed_mtrl_004 = 2130838307;

  public static final int scrubber_control_from_pressed_mtrl_005 = 2130838308;

  /**
   * 2130838309 is skipped between from_pressed _005 and this field, so the off control does not
   * sit one past the last from_pressed frame.
   */
  public static final int scrubber_control_off_mtrl_alpha = 2130838310;

  /**
   * Scrubber to_pressed frames _000 to _005 hold 2130838311 through 2130838316, so frame n is
   * 2130838311 + n; for _003 that is 2130838314.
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

  /**
   * The five seekbar_thumb fields and the track field hold consecutive values 2130838320 through
   * 2130838325.
   */
  public static final int seekbar_thumb_material_anim_modify = 2130838320;

  public static final int seekbar_thumb_pressed_to_unpressed_animation_modify = 2130838321;

  public static final int seekbar_thumb_pressed_to_unpressed_modify = 2130838322;

  public static final int seekbar_thumb_unpressed_to_pressed_animation_modify = 2130838323;

  public static final int seekbar_thumb_unpressed_to_pressed_modify = 2130838324;

  public static final int seekbar_track_material_modify = 2130838325;

  /**
   * The sequence jumps from 2130838325 to 2130838409 here, then continues with gaps up to
   * 2130838451 on the last field.
   */
  public static final int spinner_white_76 = 2130838409;

  public static final int switch_thumb_material_anim = 2130838426;

  public static final int switch_track_material = 2130838427;

  public static final int text_cursor_material = 2130838429;

  public static final int textfield_activated_mtrl_alpha = 2130838430;

  public static final int textfield_default_mtrl_alpha = 2130838431;

  public static final int toast_focused = 2130838442;

  public static final int vector_drawable_animatable_progress = 2130838447;

  public static final int vector_drawable_progress_bar_large = 2130838448;

  public static final int vector_drawable_progress_bar_medium = 2130838449;

  public static final int vector_drawable_progress_bar_small = 2130838450;

  /**
   * This is the highest value in the inline-assigned run that closes the class; the larger
   * 2130838463 appears earlier, so it is not the maximum of the whole class.
   */
  public static final int vector_drawable_progress_indeterminate_horizontal = 2130838451;

  static {
    // Runs once, when the class is first initialized, for example on the first read of either
    // blank final; until then neither field has been read, so the value is always in place before
    // use.
    ic_devicetab_device_focused = 2130838105;
    // This assignment is the only one for its field; a second assignment or a missing one would be
    // a compile error for a blank final static field.
    ic_devicetab_device_normal = 2130838106;
  }
}
