/*
 * Gives each dimension entry a fixed int value through public static final int fields of a final
 * class, with no methods and no mutable state. Every field takes an int literal, so each is a
 * compile-time constant that javac copies into the classes reading it, and reading one does not
 * initialize this class. Callers only look values up by field name; names run mostly
 * alphabetically while values jump between separate numeric runs, so neither position nor a
 * neighbour's value tells what a field holds.
 */
package com.lge.cmsettings;

/**
 * Final and without a declared constructor, so it cannot be subclassed yet has the implicit public
 * no-argument constructor; an instance would carry no data because every field is static.
 */
public final class DimensionResources {

    /**
     * Code written as DimensionResources.abc_action_bar_content_inset_material compiles to the
     * number 2131558527, so a value changed here reaches that code only once it is recompiled.
     */
    public final static int abc_action_bar_content_inset_material = 2131558527;
    /**
     * Declaration order is not numeric order: this entry is 2131558487, forty below the field
     * above it, so position in the list says nothing about the value.
     */
    public final static int abc_action_bar_default_height_material = 2131558487;
    public final static int abc_action_bar_default_padding_end_material = 2131558528;
    public final static int abc_action_bar_default_padding_start_material = 2131558529;
    public final static int abc_action_bar_icon_vertical_padding_material = 2131558573;
    public final static int abc_action_bar_overflow_padding_end_material = 2131558574;
    public final static int abc_action_bar_overflow_padding_start_material = 2131558575;
    public final static int abc_action_bar_progress_bar_size = 2131558488;
    public final static int abc_action_bar_stacked_max_height = 2131558576;
    public final static int abc_action_bar_stacked_tab_max_width = 2131558577;
    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131558578;
    public final static int abc_action_bar_subtitle_top_margin_material = 2131558579;
    public final static int abc_action_button_min_height_material = 2131558580;
    public final static int abc_action_button_min_width_material = 2131558581;
    public final static int abc_action_button_min_width_overflow_material = 2131558582;
    /**
     * At 2131558400 this is the smallest value in the class, 87 below the next smallest,
     * abc_action_bar_default_height_material at 2131558487.
     */
    public final static int abc_alert_dialog_button_bar_height = 2131558400;
    public final static int abc_button_inset_horizontal_material = 2131558583;
    public final static int abc_button_inset_vertical_material = 2131558584;
    public final static int abc_button_padding_horizontal_material = 2131558585;
    public final static int abc_button_padding_vertical_material = 2131558586;
    public final static int abc_config_prefDialogWidth = 2131558492;
    public final static int abc_control_corner_material = 2131558587;
    public final static int abc_control_inset_material = 2131558588;
    public final static int abc_control_padding_material = 2131558589;
    public final static int abc_dialog_fixed_height_major = 2131558493;
    public final static int abc_dialog_fixed_height_minor = 2131558494;
    public final static int abc_dialog_fixed_width_major = 2131558495;
    public final static int abc_dialog_fixed_width_minor = 2131558496;
    public final static int abc_dialog_list_padding_vertical_material = 2131558590;
    public final static int abc_dialog_min_width_major = 2131558497;
    public final static int abc_dialog_min_width_minor = 2131558498;
    public final static int abc_dialog_padding_material = 2131558591;
    public final static int abc_dialog_padding_top_material = 2131558592;
    /**
     * These abc_ alpha entries differ from disabled_alpha_material_dark and
     * disabled_alpha_material_light further down, which hold 2131558706 and 2131558707; the shared
     * suffix does not make them interchangeable.
     */
    public final static int abc_disabled_alpha_material_dark = 2131558593;
    public final static int abc_disabled_alpha_material_light = 2131558594;
    public final static int abc_dropdownitem_icon_width = 2131558595;
    public final static int abc_dropdownitem_text_padding_left = 2131558596;
    public final static int abc_dropdownitem_text_padding_right = 2131558597;
    /**
     * The same holds for the edit text insets: abc_edit_text_inset_bottom_material is 2131558598
     * while edit_text_inset_bottom_material is 2131558715.
     */
    public final static int abc_edit_text_inset_bottom_material = 2131558598;
    public final static int abc_edit_text_inset_horizontal_material = 2131558599;
    public final static int abc_edit_text_inset_top_material = 2131558600;
    public final static int abc_floating_window_z = 2131558601;
    public final static int abc_list_item_padding_horizontal_material = 2131558602;
    public final static int abc_panel_menu_list_width = 2131558603;
    public final static int abc_search_view_preferred_width = 2131558604;
    public final static int abc_search_view_text_min_width = 2131558499;
    public final static int abc_seekbar_track_background_height_material = 2131558605;
    public final static int abc_seekbar_track_progress_height_material = 2131558606;
    public final static int abc_select_dialog_padding_start_material = 2131558607;
    public final static int abc_switch_padding = 2131558545;
    public final static int abc_text_size_body_1_material = 2131558608;
    public final static int abc_text_size_body_2_material = 2131558609;
    public final static int abc_text_size_button_material = 2131558610;
    public final static int abc_text_size_caption_material = 2131558611;
    public final static int abc_text_size_display_1_material = 2131558612;
    public final static int abc_text_size_display_2_material = 2131558613;
    public final static int abc_text_size_display_3_material = 2131558614;
    public final static int abc_text_size_display_4_material = 2131558615;
    public final static int abc_text_size_headline_material = 2131558616;
    public final static int abc_text_size_large_material = 2131558617;
    public final static int abc_text_size_medium_material = 2131558618;
    public final static int abc_text_size_menu_material = 2131558619;
    public final static int abc_text_size_small_material = 2131558620;
    public final static int abc_text_size_subhead_material = 2131558621;
    public final static int abc_text_size_subtitle_material_toolbar = 2131558489;
    public final static int abc_text_size_title_material = 2131558622;
    public final static int abc_text_size_title_material_toolbar = 2131558490;
    public final static int alert_dialog_title_height = 2131558631;
    public final static int buttonbar_button_max_width = 2131558645;
    public final static int buttonbar_button_min_height = 2131558646;

    /**
     * The blank line above does not start a new range: buttonbar_button_min_width takes
     * 2131558647, one past buttonbar_button_min_height.
     */
    public final static int buttonbar_button_min_width = 2131558647;
    public final static int buttonbar_button_side_margin = 2131558648;
    public final static int check_box_end_margin_between_text = 2131558650;
    public final static int check_box_layout_margin_bottom = 2131558651;
    public final static int check_box_layout_margin_top = 2131558652;
    public final static int check_box_layout_min_height = 2131558653;
    public final static int check_box_start_margin_in_parent = 2131558654;
    public final static int cmd_btn_drawable_ripple_corner = 2131558655;
    public final static int cmd_btn_end_margin = 2131558656;
    public final static int cmd_btn_min_width = 2131558657;
    public final static int cmd_btn_side_padding = 2131558658;
    public final static int cmd_layout_btn_end_margin = 2131558659;
    public final static int cmd_layout_top_bottom_margin = 2131558660;
    public final static int command_bar_bottom_padding = 2131558661;
    public final static int command_bar_end_padding = 2131558662;
    public final static int command_bar_height = 2131558663;
    public final static int command_bar_min_height = 2131558664;
    public final static int command_bar_start_padding = 2131558665;
    public final static int command_bar_top_padding = 2131558666;
    public final static int command_btn_text_alpha = 2131558667;
    public final static int common_desc_font_size = 2131558668;
    public final static int common_desc_min_height = 2131558669;
    public final static int common_desc_side_padding = 2131558670;
    public final static int common_desc_top_down_padding = 2131558671;
    public final static int design_appbar_elevation = 2131558681;
    public final static int design_fab_border_width = 2131558682;
    public final static int design_fab_content_size = 2131558683;
    public final static int design_fab_elevation = 2131558684;
    public final static int design_fab_size_mini = 2131558685;
    public final static int design_fab_size_normal = 2131558686;
    public final static int design_fab_translation_z_pressed = 2131558687;
    public final static int design_navigation_elevation = 2131558688;
    public final static int design_navigation_icon_padding = 2131558689;
    public final static int design_navigation_icon_size = 2131558690;
    public final static int design_navigation_max_width = 2131558691;
    public final static int design_navigation_padding_bottom = 2131558692;
    /**
     * This entry drops to 2131558546 among neighbours near 2131558693, and the design_snackbar and
     * design_tab entries below likewise mix values near 2131558530 with values near 2131558695.
     */
    public final static int design_navigation_padding_top_default = 2131558546;
    public final static int design_navigation_separator_vertical_padding = 2131558693;
    public final static int design_snackbar_action_inline_max_width = 2131558530;
    public final static int design_snackbar_background_corner_radius = 2131558531;
    public final static int design_snackbar_elevation = 2131558694;
    public final static int design_snackbar_extra_spacing_horizontal = 2131558532;
    public final static int design_snackbar_max_width = 2131558533;
    public final static int design_snackbar_min_width = 2131558534;
    public final static int design_snackbar_padding_horizontal = 2131558695;
    public final static int design_snackbar_padding_vertical = 2131558696;
    public final static int design_snackbar_padding_vertical_2lines = 2131558535;
    public final static int design_snackbar_text_size = 2131558697;
    public final static int design_tab_max_width = 2131558698;
    public final static int design_tab_scrollable_min_width = 2131558536;
    public final static int design_tab_text_size = 2131558699;
    public final static int design_tab_text_size_2line = 2131558700;
    public final static int dialog_desc_padding = 2131558701;
    public final static int dialog_message_top_bottom_padding = 2131558702;
    public final static int dialog_side_padding = 2131558703;
    public final static int dialog_subtitle_font_size = 2131558704;
    public final static int dialog_title_padding = 2131558705;
    public final static int disabled_alpha_material_dark = 2131558706;
    public final static int disabled_alpha_material_light = 2131558707;
    public final static int disconnect_button_min_height = 2131558708;
    public final static int disconnect_text_bottom_margin = 2131558709;
    public final static int disconnect_text_internal_padding = 2131558710;
    public final static int disconnect_text_start_end_margin = 2131558711;
    public final static int divider_thick = 2131558712;
    public final static int edit_text_inset_bottom_material = 2131558715;
    public final static int edit_text_inset_horizontal_material = 2131558716;
    public final static int edit_text_inset_top_material = 2131558717;
    public final static int end_margin = 2131558718;
    public final static int fab_margin = 2131558719;
    public final static int gdpr_terms_height = 2131558720;
    public final static int general_desc_bottom = 2131558721;
    public final static int general_desc_top = 2131558722;
    public final static int help_indicator_margin_end = 2131558723;
    public final static int highlight_alpha_material_colored = 2131558724;
    public final static int highlight_alpha_material_dark = 2131558725;
    public final static int highlight_alpha_material_light = 2131558726;
    public final static int horizontal_progressbar_height = 2131558727;
    public final static int item_touch_helper_max_drag_scroll_per_frame = 2131558762;
    public final static int list_circle_width_height = 2131558763;
    public final static int list_divider_side_margin = 2131558764;
    public final static int list_icon_width_height = 2131558765;
    public final static int list_large_height = 2131558766;
    public final static int list_medium_height = 2131558767;
    public final static int list_side_padding = 2131558768;
    public final static int list_small_height = 2131558769;
    public final static int list_thumbnail_width_height = 2131558770;

    /**
     * The main_ entries form a run from 2131558503 to 2131558516, below both the list_ values just
     * above (2131558763 to 2131558770) and the notification_ values that follow from 2131558832.
     */
    public final static int main_actionbar_battery_height = 2131558503;
    public final static int main_actionbar_end_padding = 2131558504;
    public final static int main_actionbar_height = 2131558505;
    public final static int main_actionbar_start_padding = 2131558506;
    public final static int main_batter_start_margin = 2131558507;
    public final static int main_battery_height = 2131558508;
    public final static int main_bottom_padding = 2131558509;
    public final static int main_circle_bottom_margin = 2131558510;
    public final static int main_circle_text_side_margin = 2131558511;
    public final static int main_circle_text_top_margin = 2131558512;
    public final static int main_circle_width_height = 2131558513;
    public final static int main_help_icon_width_height = 2131558514;
    public final static int main_help_view_height = 2131558515;
    public final static int main_rescan_icon_start_margin = 2131558516;
    public final static int notification_large_icon_height = 2131558832;
    public final static int notification_large_icon_width = 2131558833;
    public final static int notification_subtext_size = 2131558834;
    public final static int password_dialog_text_margin_bottom = 2131558835;
    public final static int password_dialog_text_margin_top = 2131558836;
    public final static int pref_category_height = 2131558838;
    public final static int progress_height = 2131558843;
    public final static int progress_text_margin_top = 2131558846;
    public final static int progress_width = 2131558847;
    public final static int progressbar_large_width_height = 2131558848;
    public final static int progressbar_medium_width_height = 2131558849;
    public final static int progressbar_small_width_height = 2131558850;
    /**
     * start_margin (2131558944) and end_margin (2131558718) are named as a pair yet lie far apart
     * in value, so one cannot be derived from the other.
     */
    public final static int start_margin = 2131558944;
    public final static int storage_info_progress_margin = 2131558945;
    public final static int switch_min_width_size = 2131558947;
    public final static int terms_body_area_height = 2131558957;
    public final static int terms_dialog_bottom = 2131558958;
    public final static int terms_dialog_common_padding = 2131558959;
    public final static int terms_dialog_height = 2131558960;
    public final static int terms_dialog_top = 2131558961;
    public final static int terms_option_top = 2131558962;
    public final static int title_height = 2131558981;
    public final static int toolbar_elevation = 2131558984;
    public final static int toolbar_height = 2131558985;
    public final static int toolbar_overflowmenu_horizontal_offset = 2131558986;
    /**
     * From type_a01 to type_f02 each code has a dp field and an sp field with consecutive values,
     * dp first: type_c01_dp_size is 2131558555 and type_c01_sp_size is 2131558556. Nothing in the
     * class depends on this spacing.
     */
    public final static int type_a01_dp_size = 2131558547;

    /**
     * The blank line above splits the type_a01 pair; type_a01_sp_size still sits one above
     * type_a01_dp_size.
     */
    public final static int type_a01_sp_size = 2131558548;
    public final static int type_a02_dp_size = 2131558549;
    public final static int type_a02_sp_size = 2131558550;
    public final static int type_b01_dp_size = 2131558551;
    public final static int type_b01_sp_size = 2131558552;
    public final static int type_b02_dp_size = 2131558553;
    public final static int type_b02_sp_size = 2131558554;
    public final static int type_c01_dp_size = 2131558555;
    public final static int type_c01_sp_size = 2131558556;
    public final static int type_c02_dp_size = 2131558557;
    public final static int type_c02_sp_size = 2131558558;
    public final static int type_d01_dp_size = 2131558559;
    public final static int type_d01_sp_size = 2131558560;
    public final static int type_d02_dp_size = 2131558561;
    public final static int type_d02_sp_size = 2131558562;
    public final static int type_d03_dp_size = 2131558563;
    public final static int type_d03_sp_size = 2131558564;
    public final static int type_e01_dp_size = 2131558565;
    public final static int type_e01_sp_size = 2131558566;
    public final static int type_e02_dp_size = 2131558567;
    public final static int type_e02_sp_size = 2131558568;
    public final static int type_f01_dp_size = 2131558569;
    public final static int type_f01_sp_size = 2131558570;
    public final static int type_f02_dp_size = 2131558571;
    public final static int type_f02_sp_size = 2131558572;
    /**
     * These three names lack the _size suffix and hold values far above the matching _size fields:
     * type_b02_sp is 2131558987 whereas type_b02_sp_size is 2131558554, so adding or dropping the
     * suffix changes the value read.
     */
    public final static int type_b02_sp = 2131558987;
    public final static int type_d03_sp = 2131558988;
    public final static int type_f02_sp = 2131558989;
    /**
     * The dp/sp pairs resume at 2131558990 with type_g01, but type_g01_sp is placed between
     * type_g01_dp_size (2131558990) and type_g01_sp_size (2131558992), so for g01 the sp_size
     * field is two above its dp field; for h01 through l01 the gap is back to one.
     */
    public final static int type_g01_dp_size = 2131558990;
    public final static int type_g01_sp = 2131558991;
    public final static int type_g01_sp_size = 2131558992;
    public final static int type_h01_dp_size = 2131558993;
    public final static int type_h01_sp_size = 2131558994;
    public final static int type_i01_dp_size = 2131558995;
    public final static int type_i01_sp_size = 2131558996;
    public final static int type_j01_dp_size = 2131558997;
    public final static int type_j01_sp_size = 2131558998;
    /**
     * type_k01_sp_size reaches 2131559000, one above type_k01_dp_size at 2131558999; the pairs
     * continue up to type_l01_sp_size at 2131559002.
     */
    public final static int type_k01_dp_size = 2131558999;
    public final static int type_k01_sp_size = 2131559000;
    public final static int type_l01_dp_size = 2131559001;
    public final static int type_l01_sp_size = 2131559002;
    /**
     * The welcome_ entries come from two ranges: welcome_bottom_padding, welcome_side_padding and
     * welcome_top_padding sit at 2131558521 to 2131558523, the other three at 2131559010 to
     * 2131559012.
     */
    public final static int welcome_bottom_padding = 2131558521;
    public final static int welcome_padding_start_end = 2131559010;
    /**
     * welcome_padding_top (2131559011) and welcome_top_padding (2131558523) use the same words in
     * a different order and hold distinct values.
     */
    public final static int welcome_padding_top = 2131559011;
    /**
     * At 2131559012 this is the largest value in the class; every literal stays below
     * Integer.MAX_VALUE, 2147483647, so each one is a valid int literal.
     */
    public final static int welcome_padding_top_description = 2131559012;
    public final static int welcome_side_padding = 2131558522;
    public final static int welcome_top_padding = 2131558523;
}
