/*
 * Gathers int constants, one per named dimension, into a single final class so other code can
 * refer to each value by name instead of by literal. Almost every field is initialised in its
 * declaration, which makes it a compile-time constant that the compiler copies into each class
 * that reads it. The two exceptions, controller_bg_marginside and controller_margin_bottom, are
 * blank finals filled in by the static initializer at the end. Reads of those two go through this
 * class at run time and trigger its initialization. No methods are declared and no state changes
 * after initialization.
 */
package com.lge.vrplayer;

/**
 * Declared final so it cannot be subclassed. With no explicit constructor it still gets Java's
 * implicit public no-argument one, but an instance carries nothing because every field is static.
 */
public final class Dimen {
    /**
     * Each field initialised in its declaration is a constant expression, so a caller compiled
     * against it keeps the literal rather than a reference to this field. If this number changed,
     * a caller built earlier would go on using the old one until it is recompiled. Such fields can
     * also serve as switch case labels.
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
     * Fields are ordered by name, not by value, so code must not assume that neighbouring names
     * hold neighbouring numbers. This one, 2131558400, is lower than every field declared above
     * it, while the first field, abc_action_bar_content_inset_material, is 2131558527.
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
    public static final int abc_text_size_subtitle_material_toolbar = 2131558489;
    public static final int abc_text_size_title_material = 2131558622;
    public static final int abc_text_size_title_material_toolbar = 2131558490;
    /**
     * The abc_ prefix ends here, and the remaining fields stay in name order. Their values again
     * jump about: action_bar_height is 2131558483, but the next field, bottom_btn_height, is
     * 2131558639.
     */
    public static final int action_bar_height = 2131558483;
    public static final int bottom_btn_height = 2131558639;
    public static final int brightness_seekbar_height = 2131558640;
    public static final int brightness_seekbar_margin_bottom = 2131558641;
    public static final int brightness_seekbar_margin_left = 2131558642;
    public static final int brightness_seekbar_width = 2131558643;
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
    /**
     * Blank final: it has no value in its declaration, so the static initializer must assign it
     * exactly once, or the class does not compile. Because it is not a constant expression, it
     * cannot be a switch case label. Callers read it from this class on each access instead of
     * holding a copied literal, so the first such read triggers initialization of the class.
     */
    public static final int controller_bg_marginside;
    public static final int controller_bg_marginside_text = 2131558673;
    /**
     * Follows the same blank-final pattern as controller_bg_marginside. Its value, 2131558484, is
     * set in the static block at the end of the class.
     */
    public static final int controller_margin_bottom;
    public static final int controller_time_button_margin = 2131558485;
    public static final int controller_time_text_top_margin = 2131558486;
    public static final int dialog_message_top_bottom_padding = 2131558702;
    public static final int dialog_side_padding = 2131558703;
    public static final int disabled_alpha_material_dark = 2131558706;
    public static final int disabled_alpha_material_light = 2131558707;
    public static final int divider_thick = 2131558712;
    public static final int edit_text_inset_bottom_material = 2131558715;
    public static final int edit_text_inset_horizontal_material = 2131558716;
    public static final int edit_text_inset_top_material = 2131558717;
    public static final int finetune_margin_top = 2131558491;
    public static final int highlight_alpha_material_colored = 2131558724;
    public static final int highlight_alpha_material_dark = 2131558725;
    public static final int highlight_alpha_material_light = 2131558726;
    public static final int horizontal_progressbar_height = 2131558727;
    public static final int list_circle_width_height = 2131558763;
    public static final int list_divider_side_margin = 2131558764;
    public static final int list_icon_width_height = 2131558765;
    public static final int list_large_height = 2131558766;
    public static final int list_medium_height = 2131558767;
    public static final int list_side_padding = 2131558768;
    public static final int list_small_height = 2131558769;
    public static final int list_thumbnail_width_height = 2131558770;
    public static final int notification_large_icon_height = 2131558832;
    public static final int notification_large_icon_width = 2131558833;
    public static final int notification_subtext_size = 2131558834;
    public static final int pref_category_height = 2131558838;
    public static final int progressbar_large_width_height = 2131558848;
    public static final int progressbar_medium_width_height = 2131558849;
    public static final int progressbar_small_width_height = 2131558850;
    public static final int seekbar_height = 2131558918;
    public static final int seekbar_margin = 2131558919;
    public static final int seekbar_thumb_offset = 2131558920;
    public static final int speedcontrol_button_size = 2131558941;
    public static final int speedcontrol_text_margin_end = 2131558942;
    public static final int subtitle_view_padding = 2131558946;
    public static final int switch_min_width_size = 2131558947;
    public static final int timeinfo_margintop = 2131558969;
    public static final int title_textsize = 2131558982;
    public static final int toolbar_elevation = 2131558984;
    public static final int toolbar_height = 2131558985;
    public static final int toolbar_overflowmenu_horizontal_offset = 2131558986;
    /**
     * From here the names come in _dp_size and _sp_size pairs, one pair per letter-and-digit code.
     * For the pairs a01 to f02, h01 to l01, the two members hold adjacent values: type_a01_dp_size
     * is 2131558547 and its sp twin is 2131558548. Even so, code must look each one up by name
     * rather than add one to its partner, because g01 below breaks the pattern.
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
     * This pair is two apart: dp is 2131558990 and sp is 2131558992. No field in this class holds
     * 2131558991, so computing type_g01_sp_size as type_g01_dp_size plus one would give a number
     * that matches none of these names.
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
     * This is the largest value in the class. Every value here is well under the int maximum of
     * 2147483647, so none needs a long, and changing a field's type would force callers to be
     * recompiled.
     */
    public static final int volumebtn_size = 2131559008;

    static {
        // Runs once, when the class is first initialised, for instance on the first read of either
        // blank final. Per the language's initialization order, fields initialised with constant
        // expressions already hold their values before this block runs. A blank final assigned
        // twice, or never, is a compile error, so each of these lines must stay exactly once.
        controller_bg_marginside = 2131558672;
        // Neither assignment in this block reads the other field, so the order of these two lines
        // has no effect on either result.
        controller_margin_bottom = 2131558484;
    }
}
