/*
 * Holds a fixed table of int constants, one per dimension name, with no methods and no state
 * beyond these fields. Every field is public static final and set from an int literal, so Java
 * treats each as a compile-time constant and copies its value into any class that reads it. A
 * class compiled against an older value keeps that old value until it is recompiled itself. The
 * fields are declared in alphabetical order by name, but their values follow no such order, so
 * nothing should rely on the position of a field or on arithmetic between neighbouring names.
 */
package com.lge.gallery.dimen;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, and an instance would carry no data of its own because every
 * field is static.
 */
public final class DimenIds {
    /**
     * Values are not ascending in declaration order: this entry is 2131558527, while the next one,
     * declared after it, is 2131558487, forty lower. A search or range check that assumes sorted
     * values would miss entries.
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
     * This is the smallest value in the class, 2131558400. Every other entry lies between it and
     * 2131559009 at the end of the file, a span of 609 values shared by 211 names, so many numbers
     * in the range have no name here.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131558400;

    public static final int abc_button_inset_horizontal_material = 2131558583;

    public static final int abc_button_inset_vertical_material = 2131558584;

    public static final int abc_button_padding_horizontal_material = 2131558585;

    public static final int abc_button_padding_vertical_material = 2131558586;

    /**
     * abc_config_prefDialogWidth through abc_dialog_min_width_minor hold the run 2131558492 to
     * 2131558498, and abc_search_view_text_min_width continues it at 2131558499. Three undo_toast
     * entries near the end take 2131558500 to 2131558502, so adjacent values can belong to names
     * declared far apart.
     */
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

    public static final int abc_disabled_alpha_material_dark = 2131558593;

    public static final int abc_disabled_alpha_material_light = 2131558594;

    public static final int abc_dropdownitem_icon_width = 2131558595;

    public static final int abc_dropdownitem_text_padding_left = 2131558596;

    public static final int abc_dropdownitem_text_padding_right = 2131558597;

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

    /**
     * abc_action_bar_default_height_material (2131558487), abc_action_bar_progress_bar_size
     * (2131558488), this entry (2131558489) and abc_text_size_title_material_toolbar (2131558490)
     * form one consecutive run. No name in this class takes 2131558491.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131558489;

    public static final int abc_text_size_title_material = 2131558622;

    public static final int abc_text_size_title_material_toolbar = 2131558490;

    /**
     * The abc_ entries in the block starting at 2131558573 end with abc_text_size_title_material
     * at 2131558622. This entry starts at 2131558625, so 2131558623 and 2131558624 have no name
     * here.
     */
    public static final int activity_horizontal_margin = 2131558625;

    public static final int activity_vertical_margin = 2131558626;

    /**
     * This entry (2131558644) and photopage_undobar_hover_frame_padding (2131558837) share a name
     * suffix but hold unrelated values, so one cannot stand in for the other.
     */
    public static final int button_view_hover_frame_padding = 2131558644;

    public static final int buttonbar_button_max_width = 2131558645;

    public static final int buttonbar_button_min_height = 2131558646;

    public static final int buttonbar_button_min_width = 2131558647;

    public static final int buttonbar_button_side_margin = 2131558648;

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

    public static final int command_btn_text_alpha = 2131558667;

    public static final int custom_action_mode_checkbox_padding = 2131558674;

    public static final int custom_action_mode_default_margin = 2131558675;

    public static final int custom_action_mode_start_margin = 2131558676;

    public static final int custom_action_mode_subtitle_margin = 2131558677;

    public static final int custom_action_mode_subtitle_text_size = 2131558678;

    public static final int custom_action_mode_title_text_size = 2131558679;

    public static final int custom_tab_layout_height = 2131558680;

    /**
     * Most design_ names run consecutively from 2131558681 to 2131558700. The snackbar and tab
     * entries valued 2131558530 to 2131558536, and design_navigation_padding_top_default at
     * 2131558546, sit instead in a lower block next to abc_action_bar_content_inset_material and
     * its two padding neighbours (2131558527 to 2131558529).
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

    public static final int dialog_message_top_bottom_padding = 2131558702;

    public static final int dialog_side_padding = 2131558703;

    /**
     * This name has the same suffix as abc_disabled_alpha_material_dark but a separate value
     * (2131558706 against 2131558593). The two are not aliases, so replacing one with the other
     * refers to a different entry.
     */
    public static final int disabled_alpha_material_dark = 2131558706;

    public static final int disabled_alpha_material_light = 2131558707;

    public static final int divider_thick = 2131558712;

    /**
     * The three edit_text_inset_ entries (2131558715 to 2131558717) are likewise distinct from the
     * abc_edit_text_inset_ entries (2131558598 to 2131558600), despite the matching suffixes.
     */
    public static final int edit_text_inset_bottom_material = 2131558715;

    public static final int edit_text_inset_horizontal_material = 2131558716;

    public static final int edit_text_inset_top_material = 2131558717;

    /**
     * 2131558543 stands alone between the design_ value 2131558536 and abc_switch_padding at
     * 2131558545, so 2131558544 has no name in this class.
     */
    public static final int geo_tag_info_height = 2131558543;

    public static final int highlight_alpha_material_colored = 2131558724;

    public static final int highlight_alpha_material_dark = 2131558725;

    public static final int highlight_alpha_material_light = 2131558726;

    public static final int horizontal_progressbar_height = 2131558727;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131558762;

    /**
     * 2131558526 sits directly below abc_action_bar_content_inset_material (2131558527). It is the
     * lowest value in the block that runs up through the type_ pairs.
     */
    public static final int lgphoto_loading_font_size = 2131558526;

    public static final int list_circle_width_height = 2131558763;

    public static final int list_divider_side_margin = 2131558764;

    public static final int list_icon_width_height = 2131558765;

    public static final int list_large_height = 2131558766;

    public static final int list_medium_height = 2131558767;

    public static final int list_side_padding = 2131558768;

    public static final int list_small_height = 2131558769;

    public static final int list_thumbnail_width_height = 2131558770;

    public static final int nofiles_text_margin_side = 2131558831;

    public static final int notification_large_icon_height = 2131558832;

    public static final int notification_large_icon_width = 2131558833;

    public static final int notification_subtext_size = 2131558834;

    public static final int photopage_undobar_hover_frame_padding = 2131558837;

    public static final int pref_category_height = 2131558838;

    public static final int progressbar_large_width_height = 2131558848;

    public static final int progressbar_medium_width_height = 2131558849;

    public static final int progressbar_small_width_height = 2131558850;

    public static final int switch_min_width_size = 2131558947;

    /**
     * tab_height through tab_padding_bottom run from 2131558952 to 2131558956. tab_max_width
     * (2131558954) is a separate entry from design_tab_max_width (2131558698).
     */
    public static final int tab_height = 2131558952;

    public static final int tab_label = 2131558953;

    public static final int tab_max_width = 2131558954;

    public static final int tab_padding_between = 2131558955;

    public static final int tab_padding_bottom = 2131558956;

    public static final int toast_font_size = 2131558983;

    public static final int toolbar_elevation = 2131558984;

    public static final int toolbar_height = 2131558985;

    public static final int toolbar_overflowmenu_horizontal_offset = 2131558986;

    /**
     * From type_a01 to type_f02, each _dp_size value is exactly one below its _sp_size partner,
     * and the pairs follow in declaration order. For example, type_a01 takes 2131558547 and
     * 2131558548, type_a02 takes 2131558549 and 2131558550, and so on up to type_f02 at 2131558571
     * and 2131558572.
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
     * From type_g01 the pairs move to a separate high block, and the one-apart pattern breaks
     * once: type_g01_dp_size is 2131558990, but its sp partner is 2131558992, which leaves
     * 2131558991 without a name here. From type_h01 (2131558993, 2131558994) to type_l01
     * (2131559001, 2131559002) the pairs are again one apart.
     */
    public static final int type_g01_dp_size = 2131558990;

    public static final int type_g01_sp_size = 2131558992;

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
     * undo_toast entries are split across two blocks. The two gap entries and undo_toast_height
     * take 2131558500 to 2131558502 in the low block, while the start margin, divider, font size
     * and max width take 2131559003 to 2131559007, directly after type_l01_sp_size.
     */
    public static final int undo_toast_content_gap = 2131558500;

    public static final int undo_toast_content_small_gap = 2131558501;

    public static final int undo_toast_content_start_margin = 2131559003;

    public static final int undo_toast_divider_height = 2131559004;

    public static final int undo_toast_divider_width = 2131559005;

    public static final int undo_toast_font_size = 2131559006;

    public static final int undo_toast_height = 2131558502;

    public static final int undo_toast_max_width = 2131559007;

    /**
     * This is the largest value in the class, 2131559009. 2131559008, between it and
     * undo_toast_max_width, is not assigned to any name here.
     */
    public static final int vr_panorama_offset = 2131559009;
}
