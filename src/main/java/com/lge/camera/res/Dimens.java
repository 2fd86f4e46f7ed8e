/*
 * Holds a flat table of named int constants for other code to reference by name rather than by raw
 * number. Each member is public static final with a literal initializer, so it is a compile-time
 * constant that the Java compiler copies into every class that reads it. Editing a value here
 * therefore has no effect on already compiled callers until they are rebuilt too. There are no
 * methods, no mutable state and no required call order. Members are listed alphabetically by name,
 * but their numeric values do not follow that order.
 */
package com.lge.camera.res;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a default
 * public one, but no caller needs an instance because every member is static. Being compile-time
 * constants, the members can also serve as case labels in a switch, which plain static fields
 * could not.
 */
public final class Dimens {
    /**
     * The abc_ entries sit first only because members are sorted by name. Their values jump
     * around: content inset is 2131558527 while default height, the next entry, is 2131558487.
     * Code must not assume that neighbouring names have neighbouring or increasing values, for
     * example when iterating or range-checking.
     */
    public static final int abc_action_bar_content_inset_material = 2131558527;
    public static final int abc_action_bar_default_height_material = 2131558487;
    public static final int abc_action_bar_default_padding_end_material = 2131558528;
    public static final int abc_action_bar_default_padding_start_material = 2131558529;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131558573;
    public static final int abc_action_bar_overflow_padding_end_material = 2131558574;
    public static final int abc_action_bar_overflow_padding_start_material = 2131558575;
    public static final int abc_action_bar_progress_bar_size = 2131558488;
    public static final int abc_action_bar_stacked_max_height = 2131558576;
    public static final int abc_action_bar_stacked_tab_max_width = 2131558577;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131558578;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131558579;
    public static final int abc_action_button_min_height_material = 2131558580;
    public static final int abc_action_button_min_width_material = 2131558581;
    public static final int abc_action_button_min_width_overflow_material = 2131558582;
    /**
     * At 2131558400 this is the lowest value among the abc_ entries, even though it sits in the
     * middle of them by name. It is one more sign that the numeric and alphabetical orders are
     * unrelated.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131558400;
    public static final int abc_button_inset_horizontal_material = 2131558583;
    public static final int abc_button_inset_vertical_material = 2131558584;
    public static final int abc_button_padding_horizontal_material = 2131558585;
    public static final int abc_button_padding_vertical_material = 2131558586;
    public static final int abc_config_prefDialogWidth = 2131558492;
    public static final int abc_control_corner_material = 2131558587;
    public static final int abc_control_inset_material = 2131558588;
    public static final int abc_control_padding_material = 2131558589;
    public static final int abc_dialog_fixed_height_major = 2131558493;
    public static final int abc_dialog_fixed_height_minor = 2131558494;
    public static final int abc_dialog_fixed_width_major = 2131558495;
    public static final int abc_dialog_fixed_width_minor = 2131558496;
    public static final int abc_dialog_list_padding_vertical_material = 2131558590;
    public static final int abc_dialog_min_width_major = 2131558497;
    public static final int abc_dialog_min_width_minor = 2131558498;
    public static final int abc_dialog_padding_material = 2131558591;
    public static final int abc_dialog_padding_top_material = 2131558592;
    /**
     * These two abc_ alpha entries (2131558593 and 2131558594) are separate constants from
     * disabled_alpha_material_dark and disabled_alpha_material_light further down (2131558706 and
     * 2131558707). Code that switches between the prefixed and unprefixed names is reading
     * different values.
     */
    public static final int abc_disabled_alpha_material_dark = 2131558593;
    public static final int abc_disabled_alpha_material_light = 2131558594;
    public static final int abc_dropdownitem_icon_width = 2131558595;
    public static final int abc_dropdownitem_text_padding_left = 2131558596;
    public static final int abc_dropdownitem_text_padding_right = 2131558597;
    /**
     * The three abc_ edit-text insets (2131558598 to 2131558600) have unprefixed twins,
     * edit_text_inset_*, at 2131558715 to 2131558717. Each name maps to its own literal, so
     * renaming one set does not affect the other.
     */
    public static final int abc_edit_text_inset_bottom_material = 2131558598;
    public static final int abc_edit_text_inset_horizontal_material = 2131558599;
    public static final int abc_edit_text_inset_top_material = 2131558600;
    public static final int abc_floating_window_z = 2131558601;
    public static final int abc_list_item_padding_horizontal_material = 2131558602;
    public static final int abc_panel_menu_list_width = 2131558603;
    public static final int abc_search_view_preferred_width = 2131558604;
    public static final int abc_search_view_text_min_width = 2131558499;
    public static final int abc_seekbar_track_background_height_material = 2131558605;
    public static final int abc_seekbar_track_progress_height_material = 2131558606;
    public static final int abc_select_dialog_padding_start_material = 2131558607;
    /**
     * abc_switch_padding is 2131558545, well outside the 2131558583 to 2131558622 run that most
     * neighbouring abc_ entries occupy. Nearness of names says nothing about nearness of values.
     */
    public static final int abc_switch_padding = 2131558545;
    public static final int abc_text_size_body_1_material = 2131558608;
    public static final int abc_text_size_body_2_material = 2131558609;
    public static final int abc_text_size_button_material = 2131558610;
    public static final int abc_text_size_caption_material = 2131558611;
    public static final int abc_text_size_display_1_material = 2131558612;
    public static final int abc_text_size_display_2_material = 2131558613;
    public static final int abc_text_size_display_3_material = 2131558614;
    public static final int abc_text_size_display_4_material = 2131558615;
    public static final int abc_text_size_headline_material = 2131558616;
    public static final int abc_text_size_large_material = 2131558617;
    public static final int abc_text_size_medium_material = 2131558618;
    public static final int abc_text_size_menu_material = 2131558619;
    public static final int abc_text_size_small_material = 2131558620;
    public static final int abc_text_size_subhead_material = 2131558621;
    public static final int abc_text_size_subtitle_material_toolbar = 2131558489;
    public static final int abc_text_size_title_material = 2131558622;
    public static final int abc_text_size_title_material_toolbar = 2131558490;
    /**
     * These two help-command entries (2131558623 and 2131558624) are consecutive. Between them and
     * the adj_plus_button_release* entries the values skip 2131558625 and 2131558626, which no
     * member in this table uses.
     */
    public static final int activity_help_command_layout_minHeight = 2131558623;
    public static final int activity_help_command_layout_paddingTop = 2131558624;
    /**
     * The four release entries run Bottom, Left, Right, Top with values 2131558627 to 2131558630.
     * In this group alphabetical and numeric order happen to coincide, unlike many groups below.
     */
    public static final int adj_plus_button_releaseBottom = 2131558627;
    public static final int adj_plus_button_releaseLeft = 2131558628;
    public static final int adj_plus_button_releaseRight = 2131558629;
    public static final int adj_plus_button_releaseTop = 2131558630;
    /**
     * The five arc_progress_ constants take consecutive values 2131558632 to 2131558636 in name
     * order. Adding a sixth here would need a value that collides with none of the literals
     * elsewhere in this table.
     */
    public static final int arc_progress_height = 2131558632;
    public static final int arc_progress_margin_end = 2131558633;
    public static final int arc_progress_margin_top = 2131558634;
    public static final int arc_progress_outline_stroke_width = 2131558635;
    public static final int arc_progress_stroke_width = 2131558636;
    public static final int arrow_gap_width = 2131558637;
    /**
     * The name is spelled back_thumnail as it stands. Callers must use that exact spelling, since
     * Java resolves the field only by its declared identifier.
     */
    public static final int back_thumnail_button_marginEnd = 2131558638;
    public static final int buttonbar_button_max_width = 2131558645;
    public static final int buttonbar_button_min_height = 2131558646;
    public static final int buttonbar_button_min_width = 2131558647;
    public static final int buttonbar_button_side_margin = 2131558648;
    public static final int camera_setting_icon_arrow_marginBottom = 2131558649;
    /**
     * Two separately named groups, cmd_ (2131558655 to 2131558660) and command_ (2131558661 to
     * 2131558667), are contiguous in value. The cmd_ entries stop at 2131558660 and the command_
     * entries start at 2131558661.
     */
    public static final int cmd_btn_drawable_ripple_corner = 2131558655;
    public static final int cmd_btn_end_margin = 2131558656;
    public static final int cmd_btn_min_width = 2131558657;
    public static final int cmd_btn_side_padding = 2131558658;
    public static final int cmd_layout_btn_end_margin = 2131558659;
    public static final int cmd_layout_top_bottom_margin = 2131558660;
    public static final int command_bar_bottom_padding = 2131558661;
    public static final int command_bar_end_padding = 2131558662;
    public static final int command_bar_height = 2131558663;
    public static final int command_bar_min_height = 2131558664;
    public static final int command_bar_start_padding = 2131558665;
    public static final int command_bar_top_padding = 2131558666;
    /**
     * Despite "alpha" in its name, this member has the same int type as every neighbour, and its
     * value 2131558667 continues their run. Nothing in the declaration distinguishes it from the
     * size-named entries.
     */
    public static final int command_btn_text_alpha = 2131558667;
    /**
     * Most design_ constants lie between 2131558681 and 2131558700. The entries at 115 and 117 to
     * 128 with values 2131558530 to 2131558536 and 2131558546 are interleaved by name only, so the
     * group does not form one numeric block.
     */
    public static final int design_appbar_elevation = 2131558681;
    public static final int design_fab_border_width = 2131558682;
    public static final int design_fab_content_size = 2131558683;
    public static final int design_fab_elevation = 2131558684;
    public static final int design_fab_size_mini = 2131558685;
    public static final int design_fab_size_normal = 2131558686;
    public static final int design_fab_translation_z_pressed = 2131558687;
    public static final int design_navigation_elevation = 2131558688;
    public static final int design_navigation_icon_padding = 2131558689;
    public static final int design_navigation_icon_size = 2131558690;
    public static final int design_navigation_max_width = 2131558691;
    public static final int design_navigation_padding_bottom = 2131558692;
    public static final int design_navigation_padding_top_default = 2131558546;
    public static final int design_navigation_separator_vertical_padding = 2131558693;
    public static final int design_snackbar_action_inline_max_width = 2131558530;
    public static final int design_snackbar_background_corner_radius = 2131558531;
    public static final int design_snackbar_elevation = 2131558694;
    public static final int design_snackbar_extra_spacing_horizontal = 2131558532;
    public static final int design_snackbar_max_width = 2131558533;
    public static final int design_snackbar_min_width = 2131558534;
    public static final int design_snackbar_padding_horizontal = 2131558695;
    public static final int design_snackbar_padding_vertical = 2131558696;
    public static final int design_snackbar_padding_vertical_2lines = 2131558535;
    public static final int design_snackbar_text_size = 2131558697;
    public static final int design_tab_max_width = 2131558698;
    public static final int design_tab_scrollable_min_width = 2131558536;
    public static final int design_tab_text_size = 2131558699;
    public static final int design_tab_text_size_2line = 2131558700;
    /**
     * dialog_button_textSize at 2131558401 is close to the low end of the table.
     * dialog_message_top_bottom_padding and dialog_side_padding, listed just after it, sit at
     * 2131558702 and 2131558703.
     */
    public static final int dialog_button_textSize = 2131558401;
    public static final int dialog_message_top_bottom_padding = 2131558702;
    public static final int dialog_side_padding = 2131558703;
    public static final int disabled_alpha_material_dark = 2131558706;
    public static final int disabled_alpha_material_light = 2131558707;
    public static final int divider_thick = 2131558712;
    public static final int edit_text_inset_bottom_material = 2131558715;
    public static final int edit_text_inset_horizontal_material = 2131558716;
    public static final int edit_text_inset_top_material = 2131558717;
    /**
     * extra_button_marginTop is 2131558402, distinct from manual_extra_button_marginTop at
     * 2131558791. The two are independent constants even though one name contains the other.
     */
    public static final int extra_button_marginTop = 2131558402;
    /**
     * The three highlight_alpha entries are consecutive, 2131558724 to 2131558726, in the same
     * colored, dark, light order as their names.
     */
    public static final int highlight_alpha_material_colored = 2131558724;
    public static final int highlight_alpha_material_dark = 2131558725;
    public static final int highlight_alpha_material_light = 2131558726;
    public static final int horizontal_progressbar_height = 2131558727;
    /**
     * The indicators_ group mixes several value runs. Gap, height, paddingTop, the three
     * previewreset entries and width occupy 2131558728 to 2131558734. Battery width and the
     * remaining entries continue at 2131558735 to 2131558750. paddingStart and land_paddingStart
     * sit apart at 2131558403 and 2131558404.
     */
    public static final int indicators_battery_icon_width = 2131558735;
    public static final int indicators_gap = 2131558728;
    public static final int indicators_height = 2131558729;
    public static final int indicators_in_recording_paddingRight = 2131558736;
    public static final int indicators_land_height = 2131558737;
    public static final int indicators_land_paddingStart = 2131558404;
    public static final int indicators_land_paddingTop = 2131558738;
    public static final int indicators_on_manual_paddingRight = 2131558739;
    public static final int indicators_on_manual_paddingTop = 2131558740;
    /**
     * Listed after indicators_on_manual_paddingTop by name, but its value 2131558403 is one below
     * indicators_land_paddingStart at 2131558404.
     */
    public static final int indicators_paddingStart = 2131558403;
    public static final int indicators_paddingTop = 2131558730;
    public static final int indicators_previewresetStart = 2131558731;
    public static final int indicators_previewresetTop = 2131558732;
    public static final int indicators_previewresetTopLand = 2131558733;
    public static final int indicators_progress_bar_margin_end = 2131558741;
    public static final int indicators_progress_bar_margin_start_land = 2131558742;
    public static final int indicators_progress_bar_margin_start_land_manual = 2131558743;
    public static final int indicators_progress_bar_margin_top = 2131558744;
    public static final int indicators_progress_bar_margin_top_land = 2131558745;
    public static final int indicators_progress_bar_margin_top_land_manual = 2131558746;
    public static final int indicators_progress_bar_margin_top_manual = 2131558747;
    public static final int indicators_progress_bar_width = 2131558748;
    public static final int indicators_remains_text_width = 2131558749;
    public static final int indicators_rotate_paddingTop = 2131558750;
    public static final int indicators_width = 2131558734;
    /**
     * The eleven intervalshot_ entries run 2131558751 to 2131558761. They mirror the eleven
     * timelapse_ entries further down name for name, each with a value exactly 219 higher. For
     * example, entering_guidetext_marginBottom is 2131558751 here and 2131558970 there.
     */
    public static final int intervalshot_entering_guidetext_marginBottom = 2131558751;
    public static final int intervalshot_entering_guidetext_marginStart = 2131558752;
    public static final int intervalshot_layout_margintop = 2131558753;
    public static final int intervalshot_marginend = 2131558754;
    public static final int intervalshot_parent_item_term_num_marginend = 2131558755;
    /**
     * framewidth (2131558756) and frmae_width (2131558757) are two separate constants with
     * different values. Both spellings must be kept as they stand, because merging them would
     * change what callers of one of the names receive.
     */
    public static final int intervalshot_thumbitem_framewidth = 2131558756;
    public static final int intervalshot_thumbitem_frmae_width = 2131558757;
    public static final int intervalshot_thumbitem_image_width = 2131558758;
    public static final int intervalshot_thumbitem_marginBottom = 2131558759;
    public static final int intervalshot_thumbitem_marginLeft = 2131558760;
    public static final int intervalshot_thumbitem_padding = 2131558761;
    /**
     * This single item_touch_helper entry, 2131558762, fills the slot between the intervalshot_
     * run ending at 2131558761 and the list_ run starting at 2131558763.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131558762;
    /**
     * The eight list_ entries take consecutive values 2131558763 to 2131558770 in name order.
     */
    public static final int list_circle_width_height = 2131558763;
    public static final int list_divider_side_margin = 2131558764;
    public static final int list_icon_width_height = 2131558765;
    public static final int list_large_height = 2131558766;
    public static final int list_medium_height = 2131558767;
    public static final int list_side_padding = 2131558768;
    public static final int list_small_height = 2131558769;
    public static final int list_thumbnail_width_height = 2131558770;
    public static final int long_shutter_guide_text_width = 2131558771;
    /**
     * The manual_auto_button_layout entries come in adjacent landscape/portrait pairs: marginEnd
     * 2131558405 and _portrait 2131558406, marginTop 2131558407 and _portrait 2131558408. That
     * adjacency does not hold across the manual_ group, as the panel entries below show.
     */
    public static final int manual_auto_button_layout_marginEnd = 2131558405;
    public static final int manual_auto_button_layout_marginEnd_portrait = 2131558406;
    public static final int manual_auto_button_layout_marginTop = 2131558407;
    public static final int manual_auto_button_layout_marginTop_portrait = 2131558408;
    public static final int manual_back_button_size = 2131558772;
    public static final int manual_button_marginEnd = 2131558773;
    public static final int manual_button_marginTop = 2131558774;
    public static final int manual_control_capturing_text_marginBottom = 2131558775;
    public static final int manual_control_capturing_text_marginStart = 2131558776;
    public static final int manual_control_info_bitrate = 2131558777;
    public static final int manual_control_info_bitrate_layout_width = 2131558778;
    public static final int manual_control_info_frame_rate = 2131558779;
    public static final int manual_control_info_frame_rate_layout_width = 2131558780;
    public static final int manual_control_info_iso_layout_width = 2131558409;
    public static final int manual_control_info_iso_text_width = 2131558781;
    public static final int manual_control_info_marginStart = 2131558410;
    public static final int manual_control_info_marginStart_portrait = 2131558411;
    public static final int manual_control_info_shutter_speed_layout_width = 2131558412;
    public static final int manual_control_info_text_ss_width = 2131558413;
    public static final int manual_control_info_text_wb_width = 2131558782;
    public static final int manual_control_info_title_focus_width = 2131558783;
    public static final int manual_control_info_title_wb_width = 2131558784;
    public static final int manual_control_info_video_size = 2131558785;
    public static final int manual_control_info_wb_layout_width = 2131558786;
    /**
     * manual_drum_height (2131558414) and manual_drum_top_button_gap (2131558787) share a prefix
     * but lie far apart in value, so the group cannot be scanned as a numeric range.
     */
    public static final int manual_drum_height = 2131558414;
    public static final int manual_drum_top_button_gap = 2131558787;
    public static final int manual_ev_button_padding_bottom = 2131558788;
    public static final int manual_ev_button_padding_end = 2131558789;
    public static final int manual_ev_button_padding_start = 2131558790;
    public static final int manual_extra_button_marginTop = 2131558791;
    public static final int manual_info_ev_text_marginTop = 2131558792;
    public static final int manual_info_margin_end = 2131558415;
    public static final int manual_info_margin_end_land = 2131558416;
    public static final int manual_lower_panel_marginBottom = 2131558793;
    /**
     * manual_lower_panel_marginEnd and its _portrait variant are adjacent at 2131558517 and
     * 2131558518. manual_lower_panel_marginBottom just above is 2131558793.
     */
    public static final int manual_lower_panel_marginEnd = 2131558517;
    public static final int manual_lower_panel_marginEnd_portrait = 2131558518;
    /**
     * Here the portrait variant is not adjacent: marginBetween is 2131558417 while
     * marginBetween_portrait is 2131558794. Code cannot derive one of a pair from the other by
     * adding one.
     */
    public static final int manual_panel_btn_marginBetween = 2131558417;
    public static final int manual_panel_btn_marginBetween_portrait = 2131558794;
    public static final int manual_panel_btn_marginRight = 2131558795;
    public static final int manual_panel_btn_marginSide = 2131558796;
    public static final int manual_panel_btn_marginTop = 2131558797;
    public static final int manual_panel_btn_text_width = 2131558798;
    public static final int manual_panel_marginBottom = 2131558418;
    /**
     * The manual_ quick-button gap sizes (2131558799 and 2131558800) are separate from the
     * unprefixed quick_button_item_count_four_gap_size and three_gap_size at 2131558433 and
     * 2131558434.
     */
    public static final int manual_quick_button_item_count_four_gap_size = 2131558799;
    public static final int manual_quick_button_item_count_three_gap_size = 2131558800;
    public static final int manual_ratio_guide_line_thickness = 2131558801;
    public static final int manual_rec_time_width = 2131558802;
    /**
     * Sorted by name, "4_3" comes before "marginTop", so this 2131558804 entry precedes
     * manual_setting_view_marginTop at 2131558803. Their values are in the opposite order to their
     * positions.
     */
    public static final int manual_setting_view_4_3_marginTop = 2131558804;
    public static final int manual_setting_view_marginTop = 2131558803;
    public static final int manual_text_rec_time_height = 2131558805;
    public static final int manual_text_rec_time_textSize = 2131558806;
    public static final int manual_text_rec_time_width = 2131558807;
    public static final int manual_upper_panel_marginEnd = 2131558419;
    public static final int manual_upper_panel_marginEnd_portrait = 2131558420;
    public static final int manual_upper_panel_marginStart = 2131558421;
    public static final int manual_upper_panel_marginTop = 2131558808;
    public static final int manual_upper_panel_marginTop_ev = 2131558422;
    public static final int manual_upper_panel_marginTop_image = 2131558809;
    /**
     * manual_upper_panel_marginTop_portrait is 2131558537, whereas manual_upper_panel_marginTop is
     * 2131558808. This is another landscape/portrait pair whose values are unrelated.
     */
    public static final int manual_upper_panel_marginTop_portrait = 2131558537;
    public static final int manual_upper_panel_margin_gap = 2131558423;
    /**
     * The nine manual_video_ entries are consecutive, 2131558810 to 2131558818, in name order.
     * manual_view_marginStart and the three manual_wheel_ entries continue at 2131558819 to
     * 2131558822.
     */
    public static final int manual_video_info_panel_marginTop = 2131558810;
    public static final int manual_video_lower_panel_marginBottom = 2131558811;
    public static final int manual_video_lower_panel_marginEnd = 2131558812;
    public static final int manual_video_panel_btn_marginBetween = 2131558813;
    public static final int manual_video_upper_panel_marginEnd = 2131558814;
    public static final int manual_video_upper_panel_marginStart = 2131558815;
    public static final int manual_video_upper_panel_marginTop = 2131558816;
    public static final int manual_video_upper_panel_marginTop_ev = 2131558817;
    public static final int manual_video_upper_panel_marginTop_image = 2131558818;
    public static final int manual_view_marginStart = 2131558819;
    public static final int manual_wheel_height = 2131558820;
    public static final int manual_wheel_marginEnd = 2131558821;
    public static final int manual_wheel_width = 2131558822;
    /**
     * The mode_menu_ entries run 2131558823 to 2131558830, except mode_menu_list_width at
     * 2131558538, which sits alone at the end of the group by name.
     */
    public static final int mode_menu_bottom_list_item_height = 2131558823;
    public static final int mode_menu_bottom_list_item_width = 2131558824;
    public static final int mode_menu_indi_text = 2131558825;
    public static final int mode_menu_list_1line_item_width = 2131558826;
    public static final int mode_menu_list_item_height = 2131558827;
    public static final int mode_menu_list_item_marginStart = 2131558828;
    public static final int mode_menu_list_item_text_width = 2131558829;
    public static final int mode_menu_list_item_width = 2131558830;
    public static final int mode_menu_list_width = 2131558538;
    /**
     * The three notification_ entries are consecutive at 2131558832 to 2131558834. The value
     * 2131558831, between the mode_menu_ run and these, is not used by any member here.
     */
    public static final int notification_large_icon_height = 2131558832;
    public static final int notification_large_icon_width = 2131558833;
    public static final int notification_subtext_size = 2131558834;
    /**
     * panel_marginEnd and panel_width are adjacent at 2131558424 and 2131558425, in the low block
     * that many portrait- or layout-specific names share.
     */
    public static final int panel_marginEnd = 2131558424;
    public static final int panel_width = 2131558425;
    public static final int pref_category_height = 2131558838;
    public static final int preview_4_3_topmargin = 2131558426;
    /**
     * Among the progress_dialog_ entries, paddingStart is 2131558839, one below icon_marginEnd at
     * 2131558840. It is listed third because "paddingStart" sorts after "icon_".
     */
    public static final int progress_dialog_icon_marginEnd = 2131558840;
    public static final int progress_dialog_icon_marginTop = 2131558841;
    public static final int progress_dialog_paddingStart = 2131558839;
    public static final int progress_dialog_text_marginTop = 2131558842;
    /**
     * The progress_rec_ entries alternate between two blocks. height is 2131558427 and marginEnd
     * 2131558428, while marginBottom is 2131558844 and width 2131558845.
     */
    public static final int progress_rec_height = 2131558427;
    public static final int progress_rec_marginBottom = 2131558844;
    public static final int progress_rec_marginEnd = 2131558428;
    public static final int progress_rec_width = 2131558845;
    /**
     * The three progressbar_ size entries are consecutive, 2131558848 to 2131558850. They are
     * distinct from the progress_ entries above, which have a different prefix.
     */
    public static final int progressbar_large_width_height = 2131558848;
    public static final int progressbar_medium_width_height = 2131558849;
    public static final int progressbar_small_width_height = 2131558850;
    /**
     * In the quick_button_ group, item_width (2131558430) is listed after item_4_3_width
     * (2131558431) and the count gap sizes, because names sort before values are considered.
     */
    public static final int quick_button_caf_marginBottom = 2131558429;
    public static final int quick_button_caf_marginStart = 2131558851;
    public static final int quick_button_item_4_3_width = 2131558431;
    public static final int quick_button_item_count_five_gap_size = 2131558432;
    public static final int quick_button_item_count_four_gap_size = 2131558433;
    /**
     * The _for_cone_ui entries (2131558852 and 2131558853) are separate from their plain
     * counterparts: four_gap_size at 2131558433 and four_margin at 2131558539. Choosing between
     * them is entirely up to the caller.
     */
    public static final int quick_button_item_count_four_gap_size_for_cone_ui = 2131558852;
    public static final int quick_button_item_count_four_margin = 2131558539;
    public static final int quick_button_item_count_four_margin_for_cone_ui = 2131558853;
    public static final int quick_button_item_count_three_gap_size = 2131558434;
    public static final int quick_button_item_count_two_gap_size = 2131558854;
    public static final int quick_button_item_vertical_gap_size = 2131558855;
    public static final int quick_button_item_width = 2131558430;
    /**
     * quick_button_manual_item_margin is 2131558857 and quick_button_manual_item_width is
     * 2131558856. Once again the value order is the reverse of the name order.
     */
    public static final int quick_button_manual_item_margin = 2131558857;
    public static final int quick_button_manual_item_width = 2131558856;
    public static final int quick_button_manual_top_margin = 2131558858;
    public static final int quick_button_margin = 2131558435;
    public static final int quick_button_menu_item_width = 2131558859;
    public static final int quick_button_mode_textview_width = 2131558436;
    public static final int quick_button_vertical_margin = 2131558860;
    public static final int quick_button_video_size_text_size = 2131558861;
    public static final int quick_button_video_size_textview_width = 2131558862;
    /**
     * The rec_ entries interleave: paddingStart 2131558863, background_width 2131558864,
     * time_width 2131558865, time_c1_width 2131558866, time_uhd_width 2131558867. The two
     * timelapse arrow margins follow at 2131558868 and 2131558869.
     */
    public static final int rec_background_width = 2131558864;
    public static final int rec_paddingStart = 2131558863;
    public static final int rec_time_c1_width = 2131558866;
    public static final int rec_time_uhd_width = 2131558867;
    public static final int rec_time_width = 2131558865;
    public static final int rec_timelapse_arrow_marginEnd = 2131558868;
    public static final int rec_timelapse_arrow_marginStart = 2131558869;
    /**
     * The recording_indicator_ entries mostly run 2131558870 to 2131558877. status_icon_marginEnd,
     * together with the two recording_quick_button entries after it, falls in the low block at
     * 2131558437 to 2131558439.
     */
    public static final int recording_indicator_marginEnd_land = 2131558870;
    public static final int recording_indicator_marginTop = 2131558871;
    public static final int recording_indicator_marginTop_land = 2131558872;
    public static final int recording_indicator_icon_width = 2131558873;
    public static final int recording_indicator_margin_end = 2131558874;
    public static final int recording_indicator_margin_start_land = 2131558875;
    public static final int recording_indicator_margin_top_inner = 2131558876;
    public static final int recording_indicator_margin_top_inner_manual = 2131558877;
    public static final int recording_indicator_status_icon_marginEnd = 2131558437;
    public static final int recording_quick_button_gap_size = 2131558438;
    public static final int recording_quick_button_margin_start = 2131558439;
    /**
     * review_manual_thumbnail_* (2131558878 to 2131558881) and review_thumbnail_* (2131558440 to
     * 2131558442) are separate families. review_thumbnail_ has no _text entry, so code handling
     * both cannot assume matching member sets.
     */
    public static final int review_manual_thumbnail_circle_radius = 2131558878;
    public static final int review_manual_thumbnail_marginBottom = 2131558879;
    public static final int review_manual_thumbnail_size = 2131558880;
    public static final int review_manual_thumbnail_text = 2131558881;
    public static final int review_thumbnail_circle_radius = 2131558440;
    public static final int review_thumbnail_marginBottom = 2131558441;
    public static final int review_thumbnail_size = 2131558442;
    /**
     * The rotate_dialog_ group is the largest here and is not sorted by name. For example,
     * paddingEnd and paddingStart appear before button_inner_layout_height, and the _new_ entries
     * appear between paddingTop and paddingEnd. Search by name rather than relying on position.
     */
    public static final int rotate_dialog_button_height = 2131558443;
    public static final int rotate_dialog_paddingEnd = 2131558882;
    public static final int rotate_dialog_paddingStart = 2131558883;
    public static final int rotate_dialog_button_inner_layout_height = 2131558884;
    public static final int rotate_dialog_button_inner_layout_padding = 2131558885;
    public static final int rotate_dialog_button_inner_layout_paddingBottom = 2131558886;
    public static final int rotate_dialog_button_inner_layout_paddingTop = 2131558887;
    public static final int rotate_dialog_button_inner_layout_new_height = 2131558888;
    public static final int rotate_dialog_button_inner_layout_new_paddingBottom = 2131558889;
    public static final int rotate_dialog_button_inner_layout_new_paddingEnd = 2131558890;
    public static final int rotate_dialog_button_inner_layout_new_paddingStart = 2131558891;
    public static final int rotate_dialog_button_inner_layout_new_paddingTop = 2131558892;
    /**
     * The non-_new_ inner layout paddingEnd and paddingStart are 2131558444 and 2131558445. Their
     * _new_ counterparts are 2131558890 and 2131558891, so the two sets are independent constants.
     */
    public static final int rotate_dialog_button_inner_layout_paddingEnd = 2131558444;
    public static final int rotate_dialog_button_inner_layout_paddingStart = 2131558445;
    public static final int rotate_dialog_button_layout_minHeight = 2131558893;
    public static final int rotate_dialog_cancel_button_marginEnd = 2131558894;
    public static final int rotate_dialog_checkbox_minHeight = 2131558895;
    public static final int rotate_dialog_divider_bar_height = 2131558896;
    public static final int rotate_dialog_horizontal_width = 2131558897;
    public static final int rotate_dialog_listview_item_height = 2131558898;
    public static final int rotate_dialog_listview_item_paddingStart = 2131558899;
    public static final int rotate_dialog_message_scroll_paddingBottom = 2131558446;
    public static final int rotate_dialog_message_scroll_paddingTop = 2131558447;
    public static final int rotate_dialog_message_text_padding = 2131558900;
    public static final int rotate_dialog_minHeight = 2131558901;
    public static final int rotate_dialog_minWidth = 2131558902;
    public static final int rotate_dialog_text_textSize = 2131558448;
    public static final int rotate_dialog_title_icon_marginEnd = 2131558903;
    public static final int rotate_dialog_title_icon_marginStart = 2131558904;
    public static final int rotate_dialog_title_layout_marginBottom = 2131558905;
    public static final int rotate_dialog_title_layout_marginTop = 2131558906;
    public static final int rotate_dialog_title_layout_minHeight = 2131558907;
    public static final int rotate_dialog_title_textSize = 2131558449;
    public static final int rotate_dialog_title_text_marginStart = 2131558450;
    public static final int rotate_dialog_vertical_width = 2131558451;
    /**
     * rotate_help_dialog_ entries split between 2131558908 to 2131558913 and three low values
     * (2131558452 to 2131558454). The member named title_layout_Height keeps its capital H, which
     * callers must match exactly.
     */
    public static final int rotate_help_dialog_button_inner_layout_new_paddingBottom = 2131558908;
    public static final int rotate_help_dialog_button_inner_layout_new_paddingTop = 2131558909;
    public static final int rotate_help_dialog_check_box_padding = 2131558910;
    public static final int rotate_help_dialog_content_layout_padding = 2131558911;
    public static final int rotate_help_dialog_layout_margin = 2131558452;
    public static final int rotate_help_dialog_title_layout_Height = 2131558912;
    public static final int rotate_help_dialog_title_layout_marginBottom = 2131558453;
    public static final int rotate_help_dialog_title_layout_marginStart = 2131558913;
    public static final int rotate_help_dialog_title_layout_marginTop = 2131558454;
    /**
     * The four rotate_tag_dialog_ entries are consecutive at 2131558914 to 2131558917, directly
     * after the rotate_help_dialog_ high block.
     */
    public static final int rotate_tag_dialog_button_inner_layout_new_paddingTop = 2131558914;
    public static final int rotate_tag_dialog_content_layout_paddingTop = 2131558915;
    public static final int rotate_tag_dialog_help_content_layout_marginTop = 2131558916;
    public static final int rotate_tag_dialog_message_marginLeft = 2131558917;
    /**
     * The four screen_hint_ entries are consecutive, 2131558455 to 2131558458, in name order.
     */
    public static final int screen_hint_bottom_margin = 2131558455;
    public static final int screen_hint_min_height = 2131558456;
    public static final int screen_hint_text_margin_start_end = 2131558457;
    public static final int screen_hint_text_margin_top_bottom = 2131558458;
    /**
     * setting_adj_cursor_bg_height is 2131558922, while setting_adj_cursor_height, listed after
     * it, is 2131558921. The port variant is 2131558923.
     */
    public static final int setting_adj_cursor_bg_height = 2131558922;
    public static final int setting_adj_cursor_height = 2131558921;
    public static final int setting_adj_cursor_port_height = 2131558923;
    public static final int setting_color_bar_cursor_marginTop = 2131558924;
    public static final int setting_integrate_angle_item_padding = 2131558925;
    public static final int setting_integrate_child_height = 2131558459;
    /**
     * The numbered child item entries cover 2, 3 and 5, with values 2131558524, 2131558525 and
     * 2131558928. No item_4 member exists here, so a caller building the name from a number has
     * nothing to find for 4.
     */
    public static final int setting_integrate_child_item_2_margintop = 2131558524;
    public static final int setting_integrate_child_item_3_margintop = 2131558525;
    public static final int setting_integrate_child_item_5_margintop = 2131558928;
    /**
     * child_header_marginBottom (2131558927) is listed after child_item_5_margintop (2131558928),
     * even though its value is one lower.
     */
    public static final int setting_integrate_child_header_marginBottom = 2131558927;
    public static final int setting_integrate_child_header_width = 2131558462;
    public static final int setting_integrate_child_item_text_marginBottom = 2131558464;
    public static final int setting_integrate_child_item_text_size = 2131558465;
    public static final int setting_integrate_child_item_title_text_size = 2131558466;
    public static final int setting_integrate_child_item_width = 2131558463;
    public static final int setting_integrate_child_layout_width = 2131558541;
    public static final int setting_integrate_child_list_marginTop = 2131558542;
    /**
     * child_manual_layout_size is 2131558930 and child_manual_size is 2131558929, so the shorter
     * name holds the lower value.
     */
    public static final int setting_integrate_child_manual_layout_size = 2131558930;
    public static final int setting_integrate_child_manual_size = 2131558929;
    public static final int setting_integrate_child_margin = 2131558460;
    public static final int setting_integrate_child_marginStart = 2131558540;
    public static final int setting_integrate_child_marginTop = 2131558926;
    public static final int setting_integrate_child_width = 2131558461;
    /**
     * The setting_integrate_manual_ entries occupy 2131558931 to 2131558936. manual_width, the
     * lowest at 2131558931, is listed last because of name order.
     */
    public static final int setting_integrate_manual_item_padding = 2131558932;
    public static final int setting_integrate_manual_list_height = 2131558933;
    public static final int setting_integrate_manual_picture_width = 2131558934;
    public static final int setting_integrate_manual_video_item_text_marginBottom = 2131558936;
    public static final int setting_integrate_manual_video_width = 2131558935;
    public static final int setting_integrate_manual_width = 2131558931;
    public static final int setting_integrate_mode_item_text_size = 2131558937;
    public static final int setting_integrate_mode_list_width = 2131558938;
    /**
     * The setting_integrate_parent_ entries mostly fall in 2131558467 to 2131558470.
     * item_text_marginBottom is 2131558544 and item_text_size is 2131558939.
     */
    public static final int setting_integrate_parent_height = 2131558467;
    public static final int setting_integrate_parent_item_margintop = 2131558469;
    public static final int setting_integrate_parent_item_text_marginBottom = 2131558544;
    public static final int setting_integrate_parent_item_text_size = 2131558939;
    public static final int setting_integrate_parent_list_height = 2131558470;
    public static final int setting_integrate_parent_width = 2131558468;
    public static final int setting_integrate_setting_help_marginBottom = 2131558471;
    public static final int setting_integrate_setting_help_marginStart = 2131558472;
    public static final int setting_integrate_video_size_item_text_marginBottom = 2131558940;
    /**
     * setting_zoom_bar_ entries (2131558473 and 2131558474) are separate from the zoom_ entries at
     * the end of the table, which use their own values.
     */
    public static final int setting_zoom_bar_bg_marginTopBottom = 2131558473;
    public static final int setting_zoom_bar_cursor_marginTop = 2131558474;
    public static final int switch_min_width_size = 2131558947;
    /**
     * The text_ rec-time entries run c1 2131558963, height 2131558964, width 2131558965, uhd
     * 2131558966. The uhd width is listed before the plain width but has the higher value.
     */
    public static final int text_c1_rec_time_width = 2131558963;
    public static final int text_rec_time_height = 2131558964;
    public static final int text_rec_time_uhd_width = 2131558966;
    public static final int text_rec_time_width = 2131558965;
    public static final int text_timelapse_rec_time_textSize = 2131558967;
    /**
     * time_lapse_parent_item_arrow_marginend (2131558968) uses a different prefix from the
     * timelapse_ entries and has no intervalshot_ counterpart, so the 219 offset between those two
     * families does not apply to it.
     */
    public static final int time_lapse_parent_item_arrow_marginend = 2131558968;
    public static final int timelapse_entering_guidetext_marginBottom = 2131558970;
    public static final int timelapse_entering_guidetext_marginStart = 2131558971;
    public static final int timelapse_layout_margintop = 2131558972;
    public static final int timelapse_marginend = 2131558973;
    public static final int timelapse_parent_item_term_num_marginend = 2131558974;
    /**
     * As in the intervalshot_ group, framewidth (2131558975) and frmae_width (2131558976) are
     * distinct members and must both stay.
     */
    public static final int timelapse_thumbitem_framewidth = 2131558975;
    public static final int timelapse_thumbitem_frmae_width = 2131558976;
    public static final int timelapse_thumbitem_image_width = 2131558977;
    public static final int timelapse_thumbitem_marginBottom = 2131558978;
    public static final int timelapse_thumbitem_marginLeft = 2131558979;
    public static final int timelapse_thumbitem_padding = 2131558980;
    public static final int timer_marginTop = 2131558475;
    /**
     * The three toolbar_ entries are consecutive, 2131558984 to 2131558986.
     */
    public static final int toolbar_elevation = 2131558984;
    public static final int toolbar_height = 2131558985;
    public static final int toolbar_overflowmenu_horizontal_offset = 2131558986;
    /**
     * Each type_ letter code has a _dp_size and an _sp_size member. From a01 to f02 the pairs are
     * consecutive with sp equal to dp plus one: a01 is 2131558547 and 2131558548, f02 is
     * 2131558571 and 2131558572.
     */
    public static final int type_a01_dp_size = 2131558547;
    public static final int type_a01_sp_size = 2131558548;
    public static final int type_a02_dp_size = 2131558549;
    public static final int type_a02_sp_size = 2131558550;
    public static final int type_b01_dp_size = 2131558551;
    public static final int type_b01_sp_size = 2131558552;
    public static final int type_b02_dp_size = 2131558553;
    public static final int type_b02_sp_size = 2131558554;
    public static final int type_c01_dp_size = 2131558555;
    public static final int type_c01_sp_size = 2131558556;
    public static final int type_c02_dp_size = 2131558557;
    public static final int type_c02_sp_size = 2131558558;
    public static final int type_d01_dp_size = 2131558559;
    public static final int type_d01_sp_size = 2131558560;
    public static final int type_d02_dp_size = 2131558561;
    public static final int type_d02_sp_size = 2131558562;
    public static final int type_d03_dp_size = 2131558563;
    public static final int type_d03_sp_size = 2131558564;
    public static final int type_e01_dp_size = 2131558565;
    public static final int type_e01_sp_size = 2131558566;
    public static final int type_e02_dp_size = 2131558567;
    public static final int type_e02_sp_size = 2131558568;
    public static final int type_f01_dp_size = 2131558569;
    public static final int type_f01_sp_size = 2131558570;
    public static final int type_f02_dp_size = 2131558571;
    public static final int type_f02_sp_size = 2131558572;
    /**
     * g01 breaks the plus-one pattern: dp is 2131558990 and sp is 2131558992, two apart. Code must
     * not compute an sp constant from its dp constant.
     */
    public static final int type_g01_dp_size = 2131558990;
    public static final int type_g01_sp_size = 2131558992;
    /**
     * From h01 through l01 the plus-one pairing resumes, running from 2131558993 and 2131558994
     * for h01 up to 2131559001 and 2131559002 for l01.
     */
    public static final int type_h01_dp_size = 2131558993;
    public static final int type_h01_sp_size = 2131558994;
    public static final int type_i01_dp_size = 2131558995;
    public static final int type_i01_sp_size = 2131558996;
    public static final int type_j01_dp_size = 2131558997;
    public static final int type_j01_sp_size = 2131558998;
    public static final int type_k01_dp_size = 2131558999;
    public static final int type_k01_sp_size = 2131559000;
    public static final int type_l01_dp_size = 2131559001;
    public static final int type_l01_sp_size = 2131559002;
    /**
     * view_mode_text_marginBottom is 2131558476, and the voice_command landscape and portrait
     * widths that follow are adjacent at 2131558519 and 2131558520.
     */
    public static final int view_mode_text_marginBottom = 2131558476;
    public static final int voice_command_text_view_width_landscape = 2131558519;
    public static final int voice_command_text_view_width_portrait = 2131558520;
    /**
     * The zoom_ entries split between 2131558477 to 2131558482 and 2131559013 to 2131559017.
     * zoom_marginEnd_portrait and zoom_view_port_marginEnd are two different members (2131559016
     * and 2131559017), despite their similar meaning in name.
     */
    public static final int zoom_bar_text_height = 2131559013;
    public static final int zoom_bar_text_layout_marginTop = 2131559014;
    public static final int zoom_bar_text_width = 2131559015;
    public static final int zoom_cursor_bg_height = 2131558477;
    public static final int zoom_cursor_bg_layout_height = 2131558478;
    public static final int zoom_marginEnd_portrait = 2131559016;
    public static final int zoom_text_size = 2131558479;
    public static final int zoom_view_height = 2131558480;
    public static final int zoom_view_land_marginEnd = 2131558481;
    public static final int zoom_view_port_marginEnd = 2131559017;
    /**
     * zoom_view_width (2131558482) is the last member by name but not the highest value. That is
     * 2131559017, on zoom_view_port_marginEnd just above.
     */
    public static final int zoom_view_width = 2131558482;
}
