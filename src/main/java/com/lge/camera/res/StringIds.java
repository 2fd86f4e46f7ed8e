/*
 * Holds int values in public static final fields whose numbers do not follow their order of
 * declaration. Fields given a value where they are declared are compile-time constants: the
 * compiler copies the literal into every class that reads them, and they may serve as switch case
 * labels or annotation values. The rest are blank finals assigned once in the static initializer,
 * so they are read from this class at run time and cannot be case labels. Nothing in the class
 * reads its own fields, so the numbers matter only to code that uses them.
 */
package com.lge.camera.res;

public final class StringIds {
    /**
     * From here to abc_toolbar_collapse_description the values run 2131296256 through 2131296274,
     * and status_bar_notification_info_overflow takes the next, 2131296275. Because these are
     * compile-time constants, changing one takes effect only in classes recompiled afterwards; the
     * others keep the old literal.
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
     * This and every other field declared without a value is a blank final: Java requires the
     * static block below to assign it exactly once, so deleting its assignment, or adding a
     * second, is a compile error.
     */
    public static final int accessibility_audio_channel;
    public static final int accessibility_location_inactive;
    public static final int accessibility_location_on;
    public static final int accessibility_logo_off;
    public static final int accessibility_logo_on;
    public static final int accessibility_shutter_button;
    public static final int accessibility_shutter_stop_button;
    public static final int accessiblity_mode_button;
    public static final int accessiblity_pause_recording;
    public static final int accessiblity_start_recording;
    public static final int accessiblity_stop_recording;
    public static final int ae_lock_off;
    public static final int ae_lock_on;
    public static final int app_name;
    /**
     * appbar_scrolling_view_behavior, audio_2, audio_5_1 and character_counter_pattern hold
     * consecutive values 2131296949 to 2131296952, while audio_n_channel, declared right after, is
     * 2131296309, so fields near each other by name can be far apart by value.
     */
    public static final int appbar_scrolling_view_behavior = 2131296949;
    public static final int audio_2 = 2131296950;
    public static final int audio_5_1 = 2131296951;
    public static final int audio_n_channel;
    /**
     * auto (2131296310) and auto_button (2131296311) are constants, while auto_manual_toggle, next
     * by value at 2131296312, is assigned in the static block; a switch may use the first two as
     * case labels but must test the third with an if.
     */
    public static final int auto = 2131296310;
    public static final int auto_button = 2131296311;
    public static final int auto_manual_toggle;
    public static final int available_battery_level;
    public static final int available_shots;
    public static final int back_button = 2131296318;
    public static final int basic_button = 2131296319;
    public static final int basic_quick_view_mode_button = 2131296320;
    public static final int brightness;
    public static final int camera_application_stopped;
    public static final int camera_disabled;
    public static final int camera_driver_needs_reset;
    public static final int camera_error_title;
    public static final int camera_quick_button_index_mode;
    public static final int camera_taking_photo;
    public static final int camera_unavailable_try_again_later;
    public static final int cancel;
    public static final int cannot_open_camera;
    public static final int character_counter_pattern = 2131296952;
    public static final int check_for_update_desc;
    public static final int check_for_update_fota_desc;
    public static final int close_settings;
    public static final int disabled;
    public static final int dlg_title_delete;
    public static final int dual_camera_select;
    /**
     * dummy_basic and dummy_basic_button are 2131296915 and 2131296916, while dummy_space, two
     * names later, is 2131296957.
     */
    public static final int dummy_basic = 2131296915;
    public static final int dummy_basic_button = 2131296916;
    public static final int dummy_space = 2131296957;
    public static final int eis;
    public static final int eis_desc_accessibility;
    public static final int external_storage_full_msg_for_friends;
    public static final int fail_to_get_location_permission;
    public static final int front_camera;
    public static final int front_rear_select;
    public static final int full_sphere_button = 2131296389;
    public static final int gallery = 2131296390;
    public static final int half_front_button = 2131296392;
    public static final int half_rear_button = 2131296393;
    public static final int hdr;
    public static final int hdr_desc_accessibility;
    public static final int hours;
    public static final int indoor_scene_button = 2131296397;
    /**
     * interval_button (2131296970) is a constant, yet the next three values, 2131296971 to
     * 2131296973, go to intervalshot and its two siblings, which are blank finals; one run of
     * numbers can cross both ways of setting a field.
     */
    public static final int interval_button = 2131296970;
    public static final int intervalshot;
    public static final int intervalshot_desc_accessibility;
    public static final int intervalshot_term_titleid;
    /**
     * iso (2131296921) and iso_accessibility (2131296974) are constants, but iso_manual, one above
     * the latter at 2131296975, is set in the static block.
     */
    public static final int iso = 2131296921;
    public static final int iso_accessibility = 2131296974;
    public static final int iso_manual;
    public static final int lg_logo = 2131296976;
    public static final int live_video_select;
    public static final int logo_added;
    public static final int max_cal_resolution_check_error;
    public static final int mode_menu_camera_normal;
    public static final int mode_menu_time_lapse_desc;
    public static final int mode_new_default;
    public static final int msg_no_preview_by_high_temperature;
    public static final int msg_no_preview_recording_by_high_temperature;
    public static final int msg_recording_stop_by_high_temperature;
    public static final int msg_save_progress;
    public static final int narrow_field_view;
    public static final int never_ask_again;
    public static final int night_scene_button = 2131296426;
    public static final int no;
    public static final int normal_field_view;
    public static final int off = 2131296433;
    public static final int on = 2131296434;
    public static final int open_settings;
    public static final int osc_sd_card_removed_msg;
    /**
     * A constant at 2131296439, one above osc_sd_card_removed_msg, which the static block sets to
     * 2131296438.
     */
    public static final int osc_sd_card_removed_start_msg = 2131296439;
    public static final int outdoor_scene_button = 2131296442;
    public static final int pd_message_processing;
    public static final int popup_delete_done;
    /**
     * preview_reset (2131296983) and preview_unavailable (2131296449) are both constants, over
     * five hundred apart.
     */
    public static final int preview_reset = 2131296983;
    public static final int preview_unavailable = 2131296449;
    public static final int rear_camera;
    /**
     * rear_on is a constant at 2131296984, while rear_camera is set in the static block to
     * 2131296451.
     */
    public static final int rear_on = 2131296984;
    public static final int recoding_start_fail_by_high_temperature;
    public static final int record_stop_due_to_temperature;
    public static final int recording_preview;
    public static final int sc_peer_360cam;
    public static final int scene_mode_default;
    public static final int screen_ratio;
    public static final int seconds;
    public static final int settings;
    public static final int shot_mode;
    public static final int shutter_key;
    public static final int shutter_speed;
    public static final int sp_All_settings_reset_NORMAL;
    public static final int sp_action_cam_lte_SHORT;
    public static final int sp_enable_app_msg_NORMAL;
    public static final int sp_eula_popup_do_not_show_this_again_NORMAL;
    public static final int sp_external_memory_NORMAL;
    public static final int sp_front_NORMAL;
    public static final int sp_geotagging_NORMAL;
    public static final int sp_gps_setting_msg_NORMAL;
    public static final int sp_gps_settings_title_NORMAL;
    public static final int sp_internal_storage_NORMAL;
    /**
     * Values follow the text order of the suffixes, not their numeric order: term_10 is
     * 2131296999, term_2 is 2131297000, term_30 is 2131297001, term_5 is 2131297002 and term_60 is
     * 2131297003, so one cannot be reached from another by an offset based on the number in its
     * name.
     */
    public static final int sp_intervalshot_term_10 = 2131296999;
    public static final int sp_intervalshot_term_2 = 2131297000;
    public static final int sp_intervalshot_term_30 = 2131297001;
    public static final int sp_intervalshot_term_5 = 2131297002;
    public static final int sp_intervalshot_term_60 = 2131297003;
    public static final int sp_live_shot_NORMAL;
    public static final int sp_minutes_NORMAL;
    public static final int sp_note_dialog_title_NORMAL;
    public static final int sp_ok_NORMAL;
    public static final int sp_photo_will_be_deleted_NORMAL;
    public static final int sp_rear_NORMAL;
    public static final int sp_slash;
    public static final int sp_storage_NORMAL;
    public static final int sp_storage_full_popup_ics_title_NORMAL;
    /**
     * Same rule as the interval terms: times_10, 15, 30, 5 and 60 take 2131297005 to 2131297009 in
     * that order, so times_5 lies above times_30.
     */
    public static final int sp_timelapse_times_10 = 2131297005;
    public static final int sp_timelapse_times_15 = 2131297006;
    public static final int sp_timelapse_times_30 = 2131297007;
    public static final int sp_timelapse_times_5 = 2131297008;
    public static final int sp_timelapse_times_60 = 2131297009;
    /**
     * This constant (2131296666) and whitebalance_default (2131297021) are separate fields with
     * unrelated values, so one cannot be used in place of the other.
     */
    public static final int sp_whitebalance_default_NORMAL = 2131296666;
    public static final int sphere_full;
    public static final int sphere_half;
    public static final int sphere_mode;
    public static final int sphere_mode_default;
    public static final int sphere_select;
    public static final int sports_scene_button = 2131296671;
    public static final int status_bar_notification_info_overflow = 2131296275;
    /**
     * A constant at 2131296675, while switch_to_back (2131296676) and switch_to_front (2131296678)
     * are set in the static block; 2131296677 belongs to no field here.
     */
    public static final int switch_to_ae_lock_on_off = 2131296675;
    public static final int switch_to_back;
    public static final int switch_to_front;
    public static final int tag_location_msg;
    public static final int tag_locations_title;
    public static final int taglocation_default;
    public static final int time_lapse_video;
    /**
     * timelapse_button is a constant at 2131297015, while timelapse_times_titleid, the next value
     * at 2131297016, is a blank final.
     */
    public static final int timelapse_button = 2131297015;
    public static final int timelapse_times_titleid;
    public static final int timer;
    /**
     * The timer values interleave both styles: timer_10 is constant 2131296684, timer_10sec is
     * assigned 2131296685, timer_3 is constant 2131296686 and timer_3sec is assigned 2131296687,
     * so only timer_10 and timer_3 can be case labels.
     */
    public static final int timer_10 = 2131296684;
    public static final int timer_10sec;
    public static final int timer_3 = 2131296686;
    public static final int timer_3sec;
    public static final int timer_default;
    public static final int timer_hour;
    public static final int timer_minute;
    public static final int timer_off;
    public static final int timer_second;
    public static final int update;
    public static final int video_size;
    public static final int video_size_reached_4GB;
    public static final int waiting_save_image;
    public static final int white_balance;
    /**
     * The four constants from here take 2131296707 to 2131296710, between white_balance
     * (2131296706) and wide_field_view (2131296711), which are both set in the static block.
     */
    public static final int white_balance_cloudy = 2131296707;
    public static final int white_balance_fluorescent = 2131296708;
    public static final int white_balance_incandescent = 2131296709;
    public static final int white_balance_sunny = 2131296710;
    public static final int whitebalance_default = 2131297021;
    public static final int wide_field_view;
    public static final int wifi_signal_full;
    public static final int wifi_signal_n_bar;
    public static final int wifi_signal_none;
    public static final int yes;

    static {
        // The block runs once, when the class is first initialized, for example on the first read
        // of any blank final here; reading a constant such as abc_search_hint compiles to its
        // literal and does not run it. Since no assignment reads another field, their order has no
        // effect.
        accessibility_audio_channel = 2131296287;
        accessibility_location_inactive = 2131296288;
        accessibility_location_on = 2131296289;
        accessibility_logo_off = 2131296290;
        accessibility_logo_on = 2131296291;
        accessibility_shutter_button = 2131296292;
        // Assignments follow field names, not numbers: this one gets 2131296948, between its
        // neighbours' 2131296292 and 2131296293.
        accessibility_shutter_stop_button = 2131296948;
        accessiblity_mode_button = 2131296293;
        accessiblity_pause_recording = 2131296294;
        accessiblity_start_recording = 2131296295;
        accessiblity_stop_recording = 2131296296;
        // The numbering has gaps: after 2131296296 the next value assigned is 2131296303, and
        // 2131296297 to 2131296302 belong to no field of this class.
        ae_lock_off = 2131296303;
        ae_lock_on = 2131296304;
        app_name = 2131296307;
        audio_n_channel = 2131296309;
        auto_manual_toggle = 2131296312;
        available_battery_level = 2131296316;
        available_shots = 2131296317;
        brightness = 2131296321;
        camera_application_stopped = 2131296323;
        camera_disabled = 2131296324;
        camera_driver_needs_reset = 2131296325;
        camera_error_title = 2131296326;
        camera_quick_button_index_mode = 2131296327;
        camera_taking_photo = 2131296328;
        camera_unavailable_try_again_later = 2131296329;
        cancel = 2131296330;
        cannot_open_camera = 2131296333;
        check_for_update_desc = 2131296339;
        check_for_update_fota_desc = 2131296340;
        close_settings = 2131296343;
        disabled = 2131296355;
        dlg_title_delete = 2131296359;
        dual_camera_select = 2131296361;
        // eis and eis_desc_accessibility take 2131296958 and 2131296959, directly after the
        // constant dummy_space's 2131296957.
        eis = 2131296958;
        eis_desc_accessibility = 2131296959;
        external_storage_full_msg_for_friends = 2131296368;
        fail_to_get_location_permission = 2131296369;
        front_camera = 2131296387;
        front_rear_select = 2131296388;
        // hdr and hdr_desc_accessibility form another adjacent pair, 2131296967 and 2131296968.
        hdr = 2131296967;
        hdr_desc_accessibility = 2131296968;
        hours = 2131296396;
        intervalshot = 2131296971;
        intervalshot_desc_accessibility = 2131296972;
        intervalshot_term_titleid = 2131296973;
        iso_manual = 2131296975;
        live_video_select = 2131296977;
        logo_added = 2131296414;
        max_cal_resolution_check_error = 2131296978;
        mode_menu_camera_normal = 2131296418;
        mode_menu_time_lapse_desc = 2131296979;
        mode_new_default = 2131296980;
        msg_no_preview_by_high_temperature = 2131296420;
        msg_no_preview_recording_by_high_temperature = 2131296421;
        msg_recording_stop_by_high_temperature = 2131296422;
        msg_save_progress = 2131296423;
        narrow_field_view = 2131296424;
        never_ask_again = 2131296425;
        no = 2131296427;
        normal_field_view = 2131296430;
        open_settings = 2131296435;
        osc_sd_card_removed_msg = 2131296438;
        pd_message_processing = 2131296445;
        popup_delete_done = 2131296446;
        rear_camera = 2131296451;
        recoding_start_fail_by_high_temperature = 2131296452;
        record_stop_due_to_temperature = 2131296454;
        recording_preview = 2131296985;
        // sc_peer_360cam (2131296924) and sp_action_cam_lte_SHORT (2131296932) fall in the upper
        // range with the later values, away from their neighbours by name.
        sc_peer_360cam = 2131296924;
        scene_mode_default = 2131296990;
        screen_ratio = 2131296515;
        seconds = 2131296516;
        settings = 2131296521;
        shot_mode = 2131296524;
        shutter_key = 2131296991;
        shutter_speed = 2131296525;
        sp_All_settings_reset_NORMAL = 2131296532;
        sp_action_cam_lte_SHORT = 2131296932;
        sp_enable_app_msg_NORMAL = 2131296580;
        sp_eula_popup_do_not_show_this_again_NORMAL = 2131296581;
        sp_external_memory_NORMAL = 2131296582;
        sp_front_NORMAL = 2131296587;
        sp_geotagging_NORMAL = 2131296588;
        sp_gps_setting_msg_NORMAL = 2131296589;
        sp_gps_settings_title_NORMAL = 2131296590;
        sp_internal_storage_NORMAL = 2131296595;
        sp_live_shot_NORMAL = 2131296597;
        sp_minutes_NORMAL = 2131296600;
        sp_note_dialog_title_NORMAL = 2131296612;
        sp_ok_NORMAL = 2131296614;
        sp_photo_will_be_deleted_NORMAL = 2131296619;
        sp_rear_NORMAL = 2131296622;
        sp_slash = 2131296641;
        sp_storage_NORMAL = 2131296647;
        sp_storage_full_popup_ics_title_NORMAL = 2131296649;
        // sphere_full, sphere_half and sphere_select take 2131296668 to 2131296670, but
        // sphere_mode and sphere_mode_default, assigned further down, take 2131297010 and
        // 2131297011.
        sphere_full = 2131296668;
        sphere_half = 2131296669;
        sphere_mode = 2131297010;
        sphere_mode_default = 2131297011;
        sphere_select = 2131296670;
        switch_to_back = 2131296676;
        switch_to_front = 2131296678;
        tag_location_msg = 2131296679;
        tag_locations_title = 2131296680;
        taglocation_default = 2131297013;
        time_lapse_video = 2131296682;
        timelapse_times_titleid = 2131297016;
        timer = 2131296683;
        timer_10sec = 2131296685;
        timer_3sec = 2131296687;
        timer_default = 2131297017;
        timer_hour = 2131296688;
        timer_minute = 2131296689;
        timer_off = 2131296690;
        timer_second = 2131296691;
        update = 2131296698;
        video_size = 2131296701;
        video_size_reached_4GB = 2131296702;
        waiting_save_image = 2131296705;
        white_balance = 2131296706;
        wide_field_view = 2131296711;
        // wifi_signal_full, wifi_signal_n_bar and wifi_signal_none take 2131296716 to 2131296718
        // in order.
        wifi_signal_full = 2131296716;
        wifi_signal_n_bar = 2131296717;
        wifi_signal_none = 2131296718;
        // yes closes the block at 2131296719; every blank final declared above must be assigned
        // before this brace, or the class fails to compile.
        yes = 2131296719;
    }
}
