/*
 * Maps each name to a fixed int, one public static final field per name, with nothing computed at
 * run time. Fields appear in ASCII name order, so every upper-case name comes before the
 * lower-case ones, and the values jump around as you read down. Each initializer is a literal,
 * which makes every field a compile-time constant that javac copies into each class that uses it,
 * so a changed value reaches callers only once they are recompiled. The simple names pause, time
 * and title also exist in ViewIds with different values, so callers must qualify them with the
 * class name.
 */
package com.lge.vrplayer;

/**
 * final blocks only subclassing; with no constructor declared, javac supplies a public no-argument
 * one, so instances can still be created, though they carry no state.
 */
public final class StringRes
{
  /**
   * Japanese (2131296919) shares no prefix with the sp_Subtitle_ language names, so a search by
   * that prefix misses it, though its value lies inside their range of 2131296912 to 2131296931.
   */
  public static final int Japanese = 2131296919;
  /**
   * The upper-case STR_lgeVideoplayer_ names take 2131296277 to 2131296283 in name order, and
   * SubtitleSync and VideoView_error_title continue at 2131296284 and 2131296285.
   */
  public static final int STR_lgeVideoplayer_ERRORPOPUPUNSUPPORT_NORMAL = 2131296277;
  public static final int STR_lgeVideoplayer_POPUPAUDIONOTEXISTED_NORMAL = 2131296278;
  public static final int STR_lgeVideoplayer_POPUPAUDIONOTSUPPORT_NORMAL = 2131296279;
  public static final int STR_lgeVideoplayer_POPUPNOTWORKPROPERLY_NORMAL = 2131296280;
  public static final int STR_lgeVideoplayer_POPUPVIDEOBITRATENA_NORMAL = 2131296281;
  public static final int STR_lgeVideoplayer_SUBTITLELANG_NORMAL = 2131296282;
  public static final int STR_lgeVideoplayer_SUBTITLEVIEWALL_NORMAL = 2131296283;
  /**
   * These three lower-case STR_lgeVideoplayer_ names sort after the upper-case ones yet take
   * 2131296934 to 2131296936, far from that block.
   */
  public static final int STR_lgeVideoplayer_hour_minute_second = 2131296934;
  public static final int STR_lgeVideoplayer_minute_second = 2131296935;
  public static final int STR_lgeVideoplayer_second = 2131296936;
  public static final int SubtitleSync = 2131296284;
  public static final int VideoView_error_title = 2131296285;
  /**
   * From this field through abc_toolbar_collapse_description, the values climb by one in name
   * order, from 2131296256 to 2131296274, and these are the lowest values in the class.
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
   * already_being_downloaded and already_downloaded are adjacent at 2131296804 and 2131296805, and
   * discard_download, download_this_file_from_360CAM, downloading_from_360CAM and dual_view
   * continue at 2131296809 to 2131296812.
   */
  public static final int already_being_downloaded = 2131296804;
  public static final int already_downloaded = 2131296805;
  public static final int cancel = 2131296330;
  public static final int cannot_play_popup = 2131296334;
  /**
   * des_speed_down_button and des_speed_up_button are one apart (2131296347, 2131296348), and
   * separate from sp_speed_faster and sp_speed_slower at 2131296644 and 2131296645.
   */
  public static final int des_speed_down_button = 2131296347;
  public static final int des_speed_up_button = 2131296348;
  public static final int dialog_cancel = 2131296354;
  /**
   * dialog_file_info_hour (2131296939) falls between the lower-case STR_lgeVideoplayer_ values,
   * 2131296934 to 2131296936, and play at 2131296942.
   */
  public static final int dialog_file_info_hour = 2131296939;
  public static final int discard_download = 2131296809;
  public static final int discard_for_only_exit_popup = 2131296356;
  public static final int download_this_file_from_360CAM = 2131296810;
  public static final int downloading_from_360CAM = 2131296811;
  public static final int downloading_from_actioncam = 2131296360;
  public static final int dual_view = 2131296812;
  public static final int duration = 2131296362;
  public static final int edit = 2131296363;
  public static final int needpermission_toplayvideos = 2131296981;
  /**
   * pause is 2131296444 but play is 2131296942, so neighbouring names do not mean neighbouring
   * values; ViewIds.pause is yet another number.
   */
  public static final int pause = 2131296444;
  public static final int play = 2131296942;
  public static final int preparing_playback = 2131296448;
  public static final int resolution = 2131296459;
  public static final int screen_ratio = 2131296515;
  public static final int single_view = 2131296879;
  public static final int sp_Details_NORMAL = 2131296533;
  /**
   * Case matters: sp_EXTERNAL_NORMAL (2131296534) and sp_external_subtitle (2131296583) are
   * distinct constants, as are sp_INTERNAL_NORMAL (2131296536) and sp_internal_subtitle
   * (2131296596).
   */
  public static final int sp_EXTERNAL_NORMAL = 2131296534;
  public static final int sp_Go_back_to_list_NORMAL = 2131296535;
  public static final int sp_INTERNAL_NORMAL = 2131296536;
  /**
   * sp_Korean_NORMAL holds the highest value in the class, 2131296995, and is a separate constant
   * from sp_Subtitle_Korean_NORMAL (2131296929); using one in place of the other changes the
   * number passed on.
   */
  public static final int sp_Korean_NORMAL = 2131296995;
  public static final int sp_Lock_NORMAL = 2131296537;
  public static final int sp_Paused_NORMAL = 2131296943;
  public static final int sp_Play_Next_Video_NORMAL = 2131296538;
  public static final int sp_Repeat_NORMAL = 2131296539;
  public static final int sp_Rotation_NORMAL = 2131296540;
  public static final int sp_SECOND_NORMAL = 2131296944;
  public static final int sp_Subtitle_China_China_NORMAL = 2131296914;
  public static final int sp_Subtitle_English_NORMAL = 2131296912;
  public static final int sp_Subtitle_French_FR_NORMAL = 2131296927;
  public static final int sp_Subtitle_German_NORMAL = 2131296913;
  public static final int sp_Subtitle_Italy_NORMAL = 2131296928;
  public static final int sp_Subtitle_Korean_NORMAL = 2131296929;
  public static final int sp_Subtitle_Prot_Port_NORMAL = 2131296917;
  public static final int sp_Subtitle_Russian_RU_NORMAL = 2131296930;
  public static final int sp_Subtitle_Spain_Spain_NORMAL = 2131296931;
  public static final int sp_Unable_to_play_videos_during_call_NORMAL = 2131296542;
  public static final int sp_Unlock_NORMAL = 2131296543;
  public static final int sp_add_favorite_SHORT = 2131296545;
  public static final int sp_apply_NORMAL = 2131296552;
  public static final int sp_cannot_download_dialog_NORMAL = 2131296557;
  /**
   * The 360cam and actioncam variants here differ by 330 (2131296888 minus 2131296558), whereas
   * the sp_disconnected_from_ pair below is adjacent at 2131296893 and 2131296894.
   */
  public static final int sp_cannot_play_video_discconnect_360cam = 2131296888;
  public static final int sp_cannot_play_video_discconnect_actioncam = 2131296558;
  public static final int sp_close = 2131296560;
  public static final int sp_connecting_NORMAL = 2131296561;
  public static final int sp_current_time = 2131296945;
  public static final int sp_disconnected_from_360_cam_NORMAL = 2131296893;
  public static final int sp_disconnected_from_action_cam_NORMAL = 2131296894;
  public static final int sp_download_NORMAL = 2131296569;
  public static final int sp_download_failed_NORMAL = 2131296573;
  public static final int sp_external_subtitle = 2131296583;
  public static final int sp_fastforward_btn_NORMAL = 2131296584;
  public static final int sp_font_size_normal_NORMAL = 2131296586;
  public static final int sp_internal_subtitle = 2131296596;
  public static final int sp_low_memory_NORMAL = 2131296598;
  public static final int sp_msg_received_NORMAL = 2131296602;
  public static final int sp_msg_recieved_NORMAL = 2131296603;
  public static final int sp_off_NORMAL = 2131296613;
  public static final int sp_on_NORMAL = 2131296615;
  public static final int sp_path_detail_title_SHORT = 2131296617;
  public static final int sp_play_speed_NORMAL = 2131296620;
  public static final int sp_popupconfirmok_SHORT = 2131296621;
  /**
   * sp_remove_favorite_SHORT and sp_remove_favorites differ by one character in the name and by
   * one in value, 2131296623 and 2131296624.
   */
  public static final int sp_remove_favorite_SHORT = 2131296623;
  public static final int sp_remove_favorites = 2131296624;
  public static final int sp_retry_NORMAL = 2131296627;
  public static final int sp_rewind_btn_NORMAL = 2131296628;
  public static final int sp_search_subtitle_NORMAL = 2131296633;
  public static final int sp_select_subtitles = 2131296634;
  public static final int sp_settings_SHORT = 2131296635;
  public static final int sp_share_NORMAL = 2131296636;
  public static final int sp_sharevia_NORMAL = 2131296638;
  public static final int sp_size_detail_title_SHORT = 2131296640;
  public static final int sp_speed_faster = 2131296644;
  public static final int sp_speed_slower = 2131296645;
  public static final int sp_ssp_buffering_NORMAL = 2131296646;
  public static final int sp_subtitlesettings_NORMAL = 2131296650;
  public static final int sp_talkback_cleanview = 2131296652;
  public static final int sp_talkback_controllerview = 2131296653;
  public static final int sp_to_do_after_play_NORMAL = 2131296656;
  /**
   * sp_current_time and sp_total_running_time hold 2131296945 and 2131296946, right after
   * sp_Paused_NORMAL (2131296943) and sp_SECOND_NORMAL (2131296944).
   */
  public static final int sp_total_running_time = 2131296946;
  public static final int sp_unknown_NORMAL = 2131296660;
  public static final int sp_volume_NORMAL = 2131296665;
  /**
   * Its value, 2131296275, is one above abc_toolbar_collapse_description, although the name sits
   * much lower in the alphabetical listing.
   */
  public static final int status_bar_notification_info_overflow = 2131296275;
  public static final int subtitle = 2131296674;
  /**
   * StringRes.time is 2131296681 and ViewIds.time is 2131820906; if both were statically imported,
   * a bare time would be ambiguous.
   */
  public static final int time = 2131296681;
  public static final int timer_minute = 2131296689;
  /**
   * title likewise differs from ViewIds.title, 2131296692 against 2131820633.
   */
  public static final int title = 2131296692;
  public static final int type = 2131296696;
  public static final int video_type_not_supported = 2131296703;
  /**
   * This name comes last, but its value, 2131296910, is neither the largest nor the smallest in
   * the class.
   */
  public static final int vrplayer_app_name = 2131296910;
}
