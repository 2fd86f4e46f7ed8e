/*
 * Declares named int constants and nothing else: no methods, no state and no call order to
 * respect. Each is a static final int with a literal, so the compiler copies the number into every
 * class that uses it, and a changed value reaches those classes only when they are recompiled.
 * Names are sorted in case-sensitive code-point order, not by value, so neighbours in the list
 * often hold distant numbers. Every value lies between 2131296256 and 2131297014, a band separate
 * from the values in IntegerIds, InterpolatorIds, LayoutIds, MiscIds and ViewIds.
 */
package com.lge.cam;

public final class StringIds {
    /**
     * Listed first because uppercase letters sort before lowercase; its value 2131296276 closes
     * the unbroken run 2131296256–2131296276 shared with the abc_ names and
     * status_bar_notification_info_overflow.
     */
    public static final int STR_GDPR_Agreeall = 2131296276;
    /**
     * The abc_ constants down to abc_toolbar_collapse_description take consecutive values in
     * listing order, 2131296256 through 2131296274, one apart each.
     */
    public static final int abc_action_bar_home_description = 2131296256;
    public static final int abc_action_bar_home_description_format = 2131296257;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
    public static final int abc_action_bar_up_description = 2131296259;
    public static final int abc_action_menu_overflow_description = 2131296260;
    public static final int abc_action_mode_done = 2131296261;
    public static final int abc_activity_chooser_view_see_all = 2131296262;
    public static final int abc_activitychooserview_choose_application = 2131296263;
    public static final int abc_capital_off = 2131296264;
    public static final int abc_capital_on = 2131296265;
    public static final int abc_search_hint = 2131296266;
    public static final int abc_searchview_description_clear = 2131296267;
    public static final int abc_searchview_description_query = 2131296268;
    public static final int abc_searchview_description_search = 2131296269;
    public static final int abc_searchview_description_submit = 2131296270;
    public static final int abc_searchview_description_voice = 2131296271;
    public static final int abc_shareactionprovider_share_with = 2131296272;
    public static final int abc_shareactionprovider_share_with_application = 2131296273;
    public static final int abc_toolbar_collapse_description = 2131296274;
    /**
     * appbar_scrolling_view_behavior (2131296949) and character_counter_pattern (2131296952) are
     * far above the abc_ run, so a range test over 2131296256–2131296276 would not match them.
     */
    public static final int appbar_scrolling_view_behavior = 2131296949;
    public static final int character_counter_pattern = 2131296952;
    /**
     * Stands alone at 2131296344 and is a separate entry from sc_agree_optional (2131296462),
     * despite the shared agree_optional wording.
     */
    public static final int cs_qhelp_agree_optional = 2131296344;
    /**
     * gdpr_optional_terms_summary_normal (2131296815) and none_gdpr_country (2131296820) sit just
     * below the upper sc_ run that starts at 2131296822.
     */
    public static final int gdpr_optional_terms_summary_normal = 2131296815;
    /**
     * lc_app_name and lc_peer_ltecam are 2131296940 and 2131296941, distinct from sc_app_name
     * (2131296922) and sc_peer_360cam (2131296924); changing the prefix in a reference selects a
     * different entry.
     */
    public static final int lc_app_name = 2131296940;
    public static final int lc_peer_ltecam = 2131296941;
    public static final int none_gdpr_country = 2131296820;
    /**
     * Every sc_ name whose value lies in 2131296461–2131296514 is numbered consecutively in the
     * order listed, from sc_agree here to sc_welcome_title; sc_ names interleaved with them, such
     * as sc_app_name or sc_ble_notice_msg, belong to other runs. For example sc_back is 2131296467
     * and sc_battery_status, the next name in this run, is 2131296468.
     */
    public static final int sc_agree = 2131296461;
    public static final int sc_agree_optional = 2131296462;
    public static final int sc_alert_hotspot_on = 2131296463;
    public static final int sc_alert_location_service = 2131296464;
    public static final int sc_ap_password = 2131296465;
    public static final int sc_app_name = 2131296922;
    public static final int sc_available_devices2 = 2131296466;
    public static final int sc_back = 2131296467;
    public static final int sc_battery_status = 2131296468;
    /**
     * Opens a second consecutive run, 2131296822 through 2131296874, again ascending in listing
     * order among its members; select_country_for_gdpr continues it at 2131296875.
     */
    public static final int sc_ble_notice_msg = 2131296822;
    public static final int sc_ble_notice_title = 2131296823;
    public static final int sc_camera = 2131296469;
    public static final int sc_camera_title = 2131296923;
    public static final int sc_cancel = 2131296470;
    public static final int sc_close = 2131296471;
    public static final int sc_conn_select = 2131296824;
    public static final int sc_conn_unavailable = 2131296825;
    /**
     * sc_conn_unavailable_desc (2131296472) and sc_conn_unavailable_desc_new (2131296473) are
     * adjacent numbers but separate entries, while sc_conn_unavailable and
     * sc_conn_unavailable_title (2131296825, 2131296826) are in the upper run; a caller must name
     * the exact variant it wants.
     */
    public static final int sc_conn_unavailable_desc = 2131296472;
    public static final int sc_conn_unavailable_desc_new = 2131296473;
    public static final int sc_conn_unavailable_title = 2131296826;
    public static final int sc_connect = 2131296474;
    public static final int sc_connected = 2131296475;
    public static final int sc_connecting = 2131296476;
    public static final int sc_connecting_to = 2131296477;
    public static final int sc_cur_version = 2131296827;
    public static final int sc_disconn_desc = 2131296828;
    public static final int sc_disconnect = 2131296478;
    public static final int sc_disconnect_device = 2131296829;
    /**
     * sc_disconnected_from, sc_eula_top_triangle, sc_help_audio_video_facebook and
     * sc_help_audio_video_youtube form a third short run, 2131296986–2131296989, though the
     * listing spreads them apart.
     */
    public static final int sc_disconnected_from = 2131296986;
    public static final int sc_done = 2131296479;
    public static final int sc_eula_agree = 2131296480;
    public static final int sc_eula_check_all = 2131296481;
    public static final int sc_eula_not_support_locale = 2131296482;
    public static final int sc_eula_title = 2131296830;
    public static final int sc_eula_top_text = 2131296831;
    public static final int sc_eula_top_triangle = 2131296987;
    public static final int sc_eula_view_original = 2131296483;
    /**
     * sc_forget_wifi_content (2131296832) and sc_forget_wifi_title (2131296484) fall in different
     * runs, so neither value can be computed from the other.
     */
    public static final int sc_forget_wifi_content = 2131296832;
    public static final int sc_forget_wifi_title = 2131296484;
    public static final int sc_gallery = 2131296485;
    public static final int sc_help = 2131296486;
    public static final int sc_help_audio_body_1_desp = 2131296833;
    public static final int sc_help_audio_body_1_title = 2131296834;
    public static final int sc_help_audio_body_2_desp = 2131296835;
    public static final int sc_help_audio_body_2_title = 2131296836;
    public static final int sc_help_audio_sub_title = 2131296837;
    public static final int sc_help_audio_title = 2131296838;
    public static final int sc_help_audio_video_1_desp = 2131296839;
    public static final int sc_help_audio_video_2_desp = 2131296840;
    public static final int sc_help_audio_video_3_desp = 2131296841;
    public static final int sc_help_audio_video_3_title = 2131296842;
    public static final int sc_help_audio_video_facebook = 2131296988;
    public static final int sc_help_audio_video_sub_title = 2131296843;
    public static final int sc_help_audio_video_sum = 2131296844;
    public static final int sc_help_audio_video_title = 2131296845;
    public static final int sc_help_audio_video_youtube = 2131296989;
    /**
     * Suffixed and plain help names keep no fixed offset: sc_help_page_1_sub_2 is 2131296847 but
     * sc_help_page_1_sub_2_new is 2131296487, a gap of 360, while sc_help_title_1 (2131296861) and
     * sc_help_title_1_new (2131296489) differ by 372. Some suffixed names, such as
     * sc_help_page_1_sub_2_body_new (2131296849), stay in the upper run.
     */
    public static final int sc_help_page_1_sub = 2131296846;
    public static final int sc_help_page_1_sub_2 = 2131296847;
    public static final int sc_help_page_1_sub_2_body = 2131296848;
    public static final int sc_help_page_1_sub_2_body_new = 2131296849;
    public static final int sc_help_page_1_sub_2_new = 2131296487;
    public static final int sc_help_page_1_sub_body = 2131296850;
    public static final int sc_help_page_1_title = 2131296851;
    public static final int sc_help_page_2 = 2131296852;
    public static final int sc_help_page_3_sub_2 = 2131296853;
    public static final int sc_help_page_3_sub_2_body = 2131296854;
    public static final int sc_help_page_3_sub_2_body_new = 2131296855;
    public static final int sc_help_page_3_sub_body_new = 2131296856;
    public static final int sc_help_page_3_sub_body_new2 = 2131296857;
    public static final int sc_help_page_3_sub_new = 2131296488;
    public static final int sc_help_page_4_title_new3 = 2131296858;
    public static final int sc_help_page_5_new2 = 2131296859;
    public static final int sc_help_page_6 = 2131296860;
    public static final int sc_help_title_1 = 2131296861;
    public static final int sc_help_title_1_new = 2131296489;
    public static final int sc_help_title_2 = 2131296862;
    public static final int sc_help_title_3 = 2131296863;
    public static final int sc_help_title_4_new = 2131296490;
    public static final int sc_help_title_5_new2 = 2131296491;
    /**
     * At 2131296911 this lies outside both sc_ runs, although sc_help_page_6 is 2131296860 inside
     * the upper one.
     */
    public static final int sc_help_title_6 = 2131296911;
    public static final int sc_insert_sd_card = 2131296864;
    public static final int sc_later = 2131296492;
    public static final int sc_later_security = 2131296493;
    public static final int sc_leave = 2131296494;
    public static final int sc_next = 2131296495;
    public static final int sc_not_found_accessories = 2131296865;
    public static final int sc_not_found_accessories_new = 2131296866;
    public static final int sc_note = 2131296496;
    public static final int sc_ok = 2131296497;
    public static final int sc_optional_popup_body_manager = 2131296867;
    public static final int sc_optional_popup_title = 2131296868;
    /**
     * With sc_app_name (2131296922) and sc_camera_title (2131296923) this completes the short run
     * 2131296922–2131296924.
     */
    public static final int sc_peer_360cam = 2131296924;
    public static final int sc_preparing = 2131296498;
    public static final int sc_preparing_to_connect = 2131296499;
    public static final int sc_prev = 2131296500;
    public static final int sc_retry = 2131296501;
    public static final int sc_search = 2131296502;
    public static final int sc_searching = 2131296503;
    /**
     * The security alert names split across runs: body and title are 2131296869 and 2131296870,
     * while change_passwd, dont_show and learn_more are 2131296504–2131296506.
     */
    public static final int sc_security_alert_body = 2131296869;
    public static final int sc_security_alert_change_passwd = 2131296504;
    public static final int sc_security_alert_dont_show = 2131296505;
    public static final int sc_security_alert_learn_more = 2131296506;
    public static final int sc_security_alert_title = 2131296870;
    public static final int sc_select_device = 2131296507;
    public static final int sc_settings = 2131296508;
    public static final int sc_show_password = 2131296509;
    public static final int sc_start = 2131296510;
    public static final int sc_stop_searching = 2131296511;
    public static final int sc_title_legal_documents = 2131296512;
    public static final int sc_update = 2131296513;
    public static final int sc_update_manager_version = 2131296871;
    public static final int sc_update_new_version = 2131296872;
    public static final int sc_welcome_description = 2131296873;
    public static final int sc_welcome_title = 2131296514;
    public static final int sc_wifi_help_tip = 2131296874;
    public static final int select_country_for_gdpr = 2131296875;
    /**
     * The sp_ names scatter: sp_RC_GDPR_countries and sp_Transfers_of_personal_data are
     * consecutive (2131296882, 2131296883) and sort ahead of sp_account_required_text_NORMAL only
     * because uppercase R and T precede lowercase a; the rest range from 2131296544 to 2131296905.
     */
    public static final int sp_RC_GDPR_countries = 2131296882;
    public static final int sp_Transfers_of_personal_data = 2131296883;
    public static final int sp_account_required_text_NORMAL = 2131296544;
    public static final int sp_legal_documents_new = 2131296901;
    public static final int sp_read_and_agree_description = 2131296903;
    public static final int sp_share_third_party = 2131296905;
    public static final int sp_title_sw_update_NORMAL = 2131296655;
    /**
     * Its value 2131296275 falls inside the abc_ run, one below STR_GDPR_Agreeall, though the name
     * sorts near the end.
     */
    public static final int status_bar_notification_info_overflow = 2131296275;
    /**
     * Holds the largest value in this class, 2131297014; tou_title, listed after it by name, is
     * lower at 2131296695.
     */
    public static final int text_back = 2131297014;
    public static final int tou_title = 2131296695;
}
