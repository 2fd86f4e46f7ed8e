/*
 * Holds a flat table of int string ids, with one public static final field per name and no methods
 * or instances. Some fields get their value in the declaration and are compile-time constants. The
 * rest are blank finals that the static initializer at the end of the class fills in once, when
 * the class is first initialized. Callers read a field by name; for example, StringIds.sc_ok
 * yields 2131296497. Because of this split, the value of an inline field is copied into each class
 * that reads it, while a static-block field is fetched from this class at run time.
 */
package com.lge.cmsettings;

/**
 * String ids
 */
public final class StringIds {
    /**
     * An initializer in the declaration makes this a constant variable. It can appear as a case
     * label, so case StringIds.STR_GDPR_Agreeall compiles. If its number is changed, every class
     * that reads it must be recompiled, because javac copies the value into their bytecode.
     */
    public static final int STR_GDPR_Agreeall = 2131296276;
    public static final int STR_GDPR_History = 2131296720;
    /**
     * A blank final whose only assignment is in the static block below (2131296721). Deleting that
     * assignment is a compile error, and so is adding a second one. Because the field is not a
     * constant expression, case StringIds.STR_GDPR_Iread does not compile, and reading it goes
     * through this class at run time.
     */
    public static final int STR_GDPR_Iread;
    /**
     * The abc_ fields hold the consecutive values 2131296256 to 2131296274, in declaration order.
     * status_bar_notification_info_overflow (2131296275) and STR_GDPR_Agreeall (2131296276)
     * continue the same run. Those two are declared elsewhere because fields are sorted by name,
     * not by value, so finding a value's neighbours means searching the whole file.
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
     * These three are blank finals assigned in the static block. Their values are 2131296286,
     * 2131296947 and 2131296722, so names that sit next to each other say nothing about how close
     * their ids are.
     */
    public static final int about_360_cam;
    public static final int about_360_cam_summary;
    public static final int about_360_cam_summary_etc;
    public static final int adsu_text_auto_check_menu;
    public static final int app_closes_if_disagreed;
    /**
     * An inline constant placed between blank finals. Declarations are ordered by name, so
     * constant and static-block fields interleave, and only a field's own declaration shows which
     * kind it is.
     */
    public static final int appbar_scrolling_view_behavior = 2131296949;
    public static final int at_least_eight_chars = 2131296308;
    public static final int auto_sleep;
    public static final int auto_sleep_dialog_message;
    public static final int auto_sleep_off = 2131296315;
    public static final int call_meter_reset = 2131296322;
    /**
     * cancel (2131296330) and sc_cancel (2131296470) are distinct ids, as are dlg_ok (2131296358)
     * and sc_ok (2131296497). Swapping one for its counterpart selects a different entry.
     */
    public static final int cancel;
    public static final int cannot_erase_sd_card;
    public static final int cannot_set_password_for_device;
    /**
     * An inline constant at 2131296952, far from the 2131296341 of check_update_periodically a few
     * lines below. Ids do not grow with declaration order.
     */
    public static final int character_counter_pattern = 2131296952;
    public static final int charged_full;
    public static final int charging_ac_with_percent;
    public static final int charging_ubs_with_percent;
    public static final int check_update_periodically = 2131296341;
    public static final int cs_qhelp_agree_optional = 2131296344;
    public static final int device_info;
    public static final int device_info_summary = 2131296353;
    public static final int disconnected_from_device;
    public static final int dlg_ok;
    /**
     * Assigned 2131296813 in the static block. The value falls well outside the 2131296352 to
     * 2131296375 range of the fields declared around it.
     */
    public static final int enter_up_to_num_characters;
    public static final int erase_dialog_body = 2131296364;
    public static final int erased;
    public static final int eula_description_optinal_withdraw;
    public static final int format;
    public static final int format_sd_card = 2131296375;
    /**
     * The fota_update_ group is all blank finals. title_1, title_1_message_1, title_2, messages 1
     * to 5, addtional_1, addtional_2 and title get the consecutive values 2131296376 to
     * 2131296386. hypen, additional_korean and the four web_site_link fields get 2131296961 to
     * 2131296966 instead.
     */
    public static final int fota_update_body_title_1;
    public static final int fota_update_body_title_1_message_1;
    public static final int fota_update_body_title_2;
    public static final int fota_update_body_title_2_hypen;
    public static final int fota_update_body_title_2_message_1;
    public static final int fota_update_body_title_2_message_2;
    public static final int fota_update_body_title_2_message_3;
    public static final int fota_update_body_title_2_message_4;
    public static final int fota_update_body_title_2_message_5;
    public static final int fota_update_body_title_2_message_additional_korean;
    public static final int fota_update_body_title_2_message_addtional_1;
    public static final int fota_update_body_title_2_message_addtional_2;
    public static final int fota_update_title;
    /**
     * The link and link-text fields are ids like the others. Each holds an int (2131296963 to
     * 2131296966), not the text itself.
     */
    public static final int fota_update_web_site_link_global;
    public static final int fota_update_web_site_link_korea;
    public static final int fota_update_web_site_link_text_global;
    public static final int fota_update_web_site_link_text_global_rtl;
    public static final int gdpr_optional_terms_summary_normal = 2131296815;
    public static final int header_category_device = 2131296394;
    public static final int hebrew_about_360_cam;
    public static final int info = 2131296398;
    public static final int invalid_character;
    public static final int lc_app_name = 2131296940;
    public static final int lc_peer_ltecam = 2131296941;
    public static final int lcm_close_disagree;
    public static final int lcm_guide_to_settings_desc;
    public static final int lcm_legal_documents;
    public static final int lcm_password_set;
    public static final int legal_documents_for_manager;
    public static final int legal_documents_for_manager_description;
    public static final int legal_information;
    /**
     * Three inline constants with consecutive values: X05 is 2131296411, X06 is 2131296412 and X07
     * is 2131296413.
     */
    public static final int lock_after_timeout_entries_X05 = 2131296411;
    public static final int lock_after_timeout_entries_X06 = 2131296412;
    public static final int lock_after_timeout_entries_X07 = 2131296413;
    public static final int model = 2131296419;
    public static final int none_gdpr_country = 2131296820;
    public static final int not_inserted;
    public static final int open_source_licenses;
    public static final int osl_device;
    public static final int osl_manager_app;
    public static final int percentage;
    public static final int power_usage_summary_title = 2131296447;
    public static final int quick_response_cannot_send_email;
    public static final int reconnect = 2131296453;
    public static final int registration_eula_optional = 2131296455;
    public static final int registration_eula_required = 2131296456;
    public static final int reset_dialog_body = 2131296457;
    public static final int reset_done;
    /**
     * retry (2131296460) and sc_retry (2131296501) are separate ids. retry is a blank final set in
     * the static block, while sc_retry is an inline constant.
     */
    public static final int retry;
    public static final int sc_agree = 2131296461;
    public static final int sc_agree_optional = 2131296462;
    public static final int sc_alert_hotspot_on = 2131296463;
    public static final int sc_alert_location_service = 2131296464;
    public static final int sc_ap_password = 2131296465;
    /**
     * sc_app_name (2131296922) sits between sc_ap_password (2131296465) and sc_available_devices2
     * (2131296466) in name order, which shows again that value order and name order differ.
     */
    public static final int sc_app_name = 2131296922;
    public static final int sc_available_devices2 = 2131296466;
    public static final int sc_back = 2131296467;
    public static final int sc_battery_status = 2131296468;
    public static final int sc_ble_notice_msg = 2131296822;
    public static final int sc_ble_notice_title = 2131296823;
    public static final int sc_camera = 2131296469;
    public static final int sc_camera_title = 2131296923;
    public static final int sc_cancel = 2131296470;
    public static final int sc_close = 2131296471;
    public static final int sc_conn_select = 2131296824;
    public static final int sc_conn_unavailable = 2131296825;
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
    public static final int sc_disconnected_from = 2131296986;
    public static final int sc_done = 2131296479;
    public static final int sc_eula_agree = 2131296480;
    public static final int sc_eula_check_all = 2131296481;
    public static final int sc_eula_not_support_locale = 2131296482;
    public static final int sc_eula_title = 2131296830;
    public static final int sc_eula_top_text = 2131296831;
    public static final int sc_eula_top_triangle = 2131296987;
    public static final int sc_eula_view_original = 2131296483;
    public static final int sc_forget_wifi_content = 2131296832;
    /**
     * The only blank final among the inline sc_ fields around it. It is assigned 2131296484 in the
     * static block, between sc_eula_view_original (2131296483) and sc_gallery (2131296485).
     */
    public static final int sc_forget_wifi_title;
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
    public static final int sc_help_title_6 = 2131296911;
    public static final int sc_insert_sd_card = 2131296864;
    public static final int sc_later = 2131296492;
    public static final int sc_later_security = 2131296493;
    public static final int sc_leave = 2131296494;
    public static final int sc_next = 2131296495;
    public static final int sc_not_found_accessories = 2131296865;
    public static final int sc_not_found_accessories_new = 2131296866;
    /**
     * Another blank final among inline sc_ fields. Its static-block value 2131296496 lies between
     * sc_next (2131296495) and sc_ok (2131296497).
     */
    public static final int sc_note;
    public static final int sc_ok = 2131296497;
    public static final int sc_optional_popup_body_manager = 2131296867;
    public static final int sc_optional_popup_title = 2131296868;
    public static final int sc_peer_360cam = 2131296924;
    public static final int sc_preparing = 2131296498;
    public static final int sc_preparing_to_connect = 2131296499;
    public static final int sc_prev = 2131296500;
    public static final int sc_retry = 2131296501;
    public static final int sc_search = 2131296502;
    public static final int sc_searching = 2131296503;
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
    public static final int set_password_for_security = 2131296519;
    public static final int setting_password = 2131296520;
    public static final int settings_label;
    public static final int settings_led = 2131296918;
    /**
     * The size_with_ trio is assigned 2131296992, 2131296993 and 2131296994 in the static block,
     * in the order gb, kb, mb.
     */
    public static final int size_with_gb;
    public static final int size_with_kb;
    public static final int size_with_mb;
    public static final int software_update_available_button_message = 2131296527;
    public static final int software_update_available_message_1 = 2131296528;
    public static final int software_update_available_message_2 = 2131296529;
    public static final int software_update_dialog_body = 2131296880;
    public static final int sound_settings = 2131296530;
    public static final int sp_360_cam;
    /**
     * The sp_ group mixes the two kinds. For example, sp_RC_GDPR_countries is inline at
     * 2131296882, while sp_Transfers_of_personal_data is a blank final set to 2131296883.
     */
    public static final int sp_RC_GDPR_countries = 2131296882;
    public static final int sp_SoftwareVersion_NORMAL = 2131296541;
    public static final int sp_Transfers_of_personal_data;
    public static final int sp_Withdraw;
    public static final int sp_account_required_text_NORMAL = 2131296544;
    public static final int sp_agree_NORMAL;
    public static final int sp_cam_manager;
    public static final int sp_dlg_note_NORMAL;
    public static final int sp_legal_documents_new = 2131296901;
    public static final int sp_read_and_agree_description = 2131296903;
    public static final int sp_share_third_party = 2131296905;
    public static final int sp_storage_NORMAL = 2131296647;
    public static final int sp_title_set_password;
    public static final int sp_title_sw_update_NORMAL;
    public static final int status_bar_notification_info_overflow = 2131296275;
    public static final int status_serial_number = 2131296672;
    public static final int storage_free;
    public static final int storage_info_format;
    /**
     * text_back (2131297014) and sc_back (2131296467) are different ids despite the similar names.
     */
    public static final int text_back = 2131297014;
    public static final int top = 2131296908;
    public static final int total_size_format;
    public static final int total_space;
    public static final int tou_title;
    /**
     * triangle (2131297019) is a separate id from sc_eula_top_triangle (2131296987).
     */
    public static final int triangle = 2131297019;
    public static final int used_of_space;
    public static final int used_space;
    public static final int view_original = 2131296704;
    public static final int wifi_password_preference_title = 2131296713;
    public static final int wifi_save;
    public static final int wifi_show_password = 2131296715;

    // Assigned here instead of inline, so these ids are not compile-time constants.
    static {
        // Each statement sets exactly one blank final. None reads another field, so their order
        // does not matter. The block runs once, when the class is initialized, which a read such
        // as StringIds.cancel triggers. A read of an inline constant such as StringIds.sc_ok does
        // not trigger it, because that value is already copied into the caller.
        STR_GDPR_Iread = 2131296721;
        about_360_cam = 2131296286;
        about_360_cam_summary = 2131296947;
        about_360_cam_summary_etc = 2131296722;
        adsu_text_auto_check_menu = 2131296302;
        app_closes_if_disagreed = 2131296306;
        auto_sleep = 2131296313;
        auto_sleep_dialog_message = 2131296314;
        cancel = 2131296330;
        cannot_erase_sd_card = 2131296332;
        cannot_set_password_for_device = 2131296335;
        charged_full = 2131296336;
        charging_ac_with_percent = 2131296337;
        charging_ubs_with_percent = 2131296338;
        device_info = 2131296352;
        disconnected_from_device = 2131296357;
        dlg_ok = 2131296358;
        // This is the static-block assignment for the enter_up_to_num_characters field declared
        // earlier.
        enter_up_to_num_characters = 2131296813;
        erased = 2131296365;
        eula_description_optinal_withdraw = 2131296366;
        format = 2131296374;
        fota_update_body_title_1 = 2131296376;
        fota_update_body_title_1_message_1 = 2131296377;
        fota_update_body_title_2 = 2131296378;
        fota_update_body_title_2_hypen = 2131296961;
        fota_update_body_title_2_message_1 = 2131296379;
        fota_update_body_title_2_message_2 = 2131296380;
        fota_update_body_title_2_message_3 = 2131296381;
        fota_update_body_title_2_message_4 = 2131296382;
        fota_update_body_title_2_message_5 = 2131296383;
        fota_update_body_title_2_message_additional_korean = 2131296962;
        fota_update_body_title_2_message_addtional_1 = 2131296384;
        fota_update_body_title_2_message_addtional_2 = 2131296385;
        fota_update_title = 2131296386;
        fota_update_web_site_link_global = 2131296963;
        fota_update_web_site_link_korea = 2131296964;
        fota_update_web_site_link_text_global = 2131296965;
        fota_update_web_site_link_text_global_rtl = 2131296966;
        // The hebrew_about_360_cam value (2131296969) is far from about_360_cam (2131296286).
        hebrew_about_360_cam = 2131296969;
        invalid_character = 2131296400;
        lcm_close_disagree = 2131296402;
        lcm_guide_to_settings_desc = 2131296403;
        lcm_legal_documents = 2131296404;
        lcm_password_set = 2131296405;
        legal_documents_for_manager = 2131296406;
        legal_documents_for_manager_description = 2131296407;
        legal_information = 2131296408;
        not_inserted = 2131296431;
        open_source_licenses = 2131296436;
        osl_device = 2131296440;
        osl_manager_app = 2131296441;
        // percentage is assigned 2131296982, which is near size_with_gb (2131296992) rather than
        // near the other ids assigned around it.
        percentage = 2131296982;
        quick_response_cannot_send_email = 2131296450;
        reset_done = 2131296458;
        retry = 2131296460;
        sc_forget_wifi_title = 2131296484;
        sc_note = 2131296496;
        settings_label = 2131296522;
        // These three consecutive values match the size_with_ declarations earlier in the class.
        size_with_gb = 2131296992;
        size_with_kb = 2131296993;
        size_with_mb = 2131296994;
        sp_360_cam = 2131296925;
        sp_Transfers_of_personal_data = 2131296883;
        sp_Withdraw = 2131296884;
        sp_agree_NORMAL = 2131296546;
        sp_cam_manager = 2131296933;
        sp_dlg_note_NORMAL = 2131296568;
        sp_title_set_password = 2131296654;
        sp_title_sw_update_NORMAL = 2131296655;
        storage_free = 2131296673;
        // storage_info_format, total_size_format and used_space are assigned 2131297012,
        // 2131297018 and 2131297020. These are among the largest values in the class, next to
        // text_back (2131297014) and triangle (2131297019).
        storage_info_format = 2131297012;
        total_size_format = 2131297018;
        total_space = 2131296694;
        tou_title = 2131296695;
        used_of_space = 2131296700;
        used_space = 2131297020;
        // The last assignment in the block. A new blank-final id needs both a declaration above
        // and exactly one assignment here, or the class does not compile.
        wifi_save = 2131296714;
    }
}
