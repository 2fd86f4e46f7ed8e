/*
 * Holds named int identifiers as compile-time constants, copied into each class that reads them,
 * with no methods or state. Values lie between 2131296256 and 2131297004 and no two fields share
 * one; fields that differ only by a suffix or word order hold different numbers, and declaration
 * order follows numeric order only in places, so callers must pick a field by its exact name.
 */
package com.lge.gallery.resources;

public final class Strings {
    /**
     * Declared first, but 2131296949 sits near the top of the range; the lowest value is
     * abc_action_bar_home_description below.
     */
    public static final int appbar_scrolling_view_behavior = 2131296949;
    /**
     * This field and the nineteen after it, through status_bar_notification_info_overflow, take
     * the unbroken run 2131296256 to 2131296275 in declaration order.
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
    public static final int status_bar_notification_info_overflow = 2131296275;
    /**
     * action_delete (2131296297), delete (2131296345) and delete_label (2131296346) are three
     * separate values, and action_delete through activity_not_found form the run 2131296297 to
     * 2131296301.
     */
    public static final int action_delete = 2131296297;
    public static final int delete_label = 2131296346;
    public static final int action_download = 2131296298;
    public static final int action_settings = 2131296299;
    public static final int action_share = 2131296300;
    public static final int activity_not_found = 2131296301;
    public static final int aperture = 2131296305;
    public static final int auto = 2131296310;
    public static final int cancel = 2131296330;
    public static final int cannot = 2131296331;
    public static final int character_counter_pattern = 2131296952;
    public static final int close = 2131296342;
    public static final int delete = 2131296345;
    public static final int details = 2131296350;
    /**
     * details_hms and details_ms are 2131296953 and 2131296954, far from details (2131296350) and
     * details_title (2131296351).
     */
    public static final int details_hms = 2131296953;
    public static final int details_ms = 2131296954;
    public static final int duration = 2131296362;
    public static final int download_description = 2131296955;
    public static final int download_high_resolution_description = 2131296956;
    public static final int edit = 2131296363;
    public static final int empty = 2131296960;
    public static final int exposure_time = 2131296367;
    public static final int flash = 2131296370;
    /**
     * flash, flash_off, flash_on and focal_length run 2131296370 to 2131296373, so flash_off is
     * numerically below flash_on.
     */
    public static final int flash_off = 2131296371;
    public static final int flash_on = 2131296372;
    public static final int focal_length = 2131296373;
    public static final int height = 2131296395;
    public static final int instructions_to_go_permission = 2131296399;
    /**
     * iso is 2131296921 while its declared neighbours height and loading are 2131296395 and
     * 2131296409, so name groupings here cannot be recovered from value ranges.
     */
    public static final int iso = 2131296921;
    public static final int loading = 2131296409;
    public static final int location = 2131296410;
    public static final int maker = 2131296415;
    public static final int manual = 2131296416;
    public static final int no_data = 2131296428;
    public static final int no_such_item = 2131296429;
    public static final int notice = 2131296432;
    public static final int orientation = 2131296437;
    public static final int path = 2131296443;
    public static final int reconnect = 2131296453;
    public static final int details_title = 2131296351;
    public static final int description = 2131296349;
    /**
     * share (2131296523) and settings (2131296521) are separate from action_share (2131296300) and
     * action_settings (2131296299).
     */
    public static final int share = 2131296523;
    public static final int title = 2131296692;
    public static final int title_activity_list = 2131296693;
    public static final int settings = 2131296521;
    /**
     * single_delete_from_my_device (2131296877) lies above multiple_delete_from_my_device
     * (2131296817), sixty apart, so neither can be reached from the other by a fixed step.
     */
    public static final int single_delete_from_my_device = 2131296877;
    public static final int multiple_delete_from_my_device = 2131296817;
    public static final int select_all_label = 2131296517;
    /**
     * connection_unavailable_title (2131296808) is declared before connection_failed_description,
     * which is one below it at 2131296807.
     */
    public static final int connection_unavailable_title = 2131296808;
    public static final int connection_failed_description = 2131296807;
    public static final int set_label_local_albums = 2131296518;
    public static final int unit_mm = 2131296697;
    public static final int white_balance = 2131296706;
    public static final int width = 2131296712;
    public static final int usb_storage_unmounted_NORMAL = 2131296699;
    public static final int sp_360_media_NORMAL = 2131296881;
    public static final int sp_all_NORMAL = 2131296549;
    public static final int switch_to_camera = 2131296677;
    public static final int sp_all_mem_full_NORMAL = 2131296551;
    public static final int sp_mem_full_NORMAL = 2131296599;
    public static final int sp_camera_NORMAL = 2131296553;
    public static final int sp_camera_old_NORMAL = 2131296554;
    public static final int sp_cannot_read_contents_NORMAL = 2131296559;
    /**
     * sp_current_date_SHORT and sp_date_SHORT are adjacent at 2131296562 and 2131296563, while
     * sp_original_date_SHORT is 2131296616.
     */
    public static final int sp_current_date_SHORT = 2131296562;
    public static final int sp_date_SHORT = 2131296563;
    /**
     * sp_delete_file_NORMAL, sp_delete_select_file_NORMAL, sp_deleted_NORMAL and
     * sp_deleting_NORMAL take 2131296564 to 2131296567 in that order, while sp_deleted_file_NORMAL
     * and sp_deleted_select_file_NORMAL are 2131296891 and 2131296892.
     */
    public static final int sp_delete_file_NORMAL = 2131296564;
    public static final int sp_delete_select_file_NORMAL = 2131296565;
    /**
     * sp_download_SHORT through sp_downloading_stitching_paused_NORMAL cover the ten values
     * 2131296570 to 2131296579, which include both sp_download_error (2131296571) and
     * sp_download_error_NORMAL (2131296572), declared far apart here.
     */
    public static final int sp_download_SHORT = 2131296570;
    public static final int sp_download_error = 2131296571;
    public static final int sp_download_label_NORMAL = 2131296895;
    public static final int sp_download_pause_title_NORMAL = 2131296574;
    public static final int sp_download_pause_toast_NORMAL = 2131296575;
    public static final int sp_downloaded_notification_NORMAL = 2131296577;
    public static final int sp_downloading_stitching_NORMAL = 2131296578;
    public static final int sp_downloading_stitching_paused_NORMAL = 2131296579;
    /**
     * sp_toast_download_pause_NORMAL (2131296906) and sp_download_pause_toast_NORMAL (2131296575)
     * share their words in another order but are separate fields, and
     * sp_download_pause_content_NORMAL is 2131296896.
     */
    public static final int sp_toast_download_pause_NORMAL = 2131296906;
    public static final int sp_toast_downloading_stitching_paused_NORMAL = 2131296657;
    public static final int sp_type_detail_title_SHORT = 2131296658;
    public static final int sp_usb_mem_full_NORMAL = 2131296661;
    public static final int sp_yes_uppercase_NORMAL = 2131296667;
    public static final int sp_file_will_be_deleted_NORMAL = 2131296585;
    public static final int sp_original_date_SHORT = 2131296616;
    public static final int sp_path_detail_title_SHORT = 2131296617;
    public static final int sp_resolution_NORMAL = 2131296626;
    public static final int sp_sd_card_is_inserted_NORMAL = 2131296629;
    public static final int sp_sd_card_is_removed_NORMAL = 2131296630;
    public static final int sp_sd_mem_full_NORMAL = 2131296631;
    public static final int sp_sdcard_removed_NORMAL = 2131296632;
    /**
     * The album, image and video name fields come in checked and unchecked variants: image runs
     * 2131296591 to 2131296593 and video 2131296662 to 2131296664, but
     * sp_album_name_unchecked_NORMAL is 2131296996, away from this field (2131296547) and its
     * checked form (2131296548).
     */
    public static final int sp_album_name_NORMAL = 2131296547;
    public static final int sp_album_name_checked_NORMAL = 2131296548;
    public static final int sp_storage_NORMAL = 2131296647;
    public static final int sp_undo_SHORT = 2131296659;
    public static final int sp_model_detail_title_SHORT = 2131296601;
    public static final int sp_size_SHORT = 2131296639;
    public static final int sp_size_detail_title_SHORT = 2131296640;
    public static final int sp_360_panorama_button_NORMAL = 2131296531;
    public static final int sp_all_files_not_downloaded_to_share_NORMAL = 2131296550;
    public static final int sp_cancel_uppercase_SHORT = 2131296555;
    public static final int sp_canceled_NORMAL = 2131296556;
    public static final int sp_cannot_download_dialog_NORMAL = 2131296557;
    public static final int sp_deleted_NORMAL = 2131296566;
    public static final int sp_deleting_NORMAL = 2131296567;
    public static final int sp_download_failed_NORMAL = 2131296573;
    public static final int sp_image_name_NORMAL = 2131296591;
    public static final int sp_image_name_checked_NORMAL = 2131296592;
    public static final int sp_image_name_unchecked_NORMAL = 2131296593;
    public static final int sp_internal_mem_full_NORMAL = 2131296594;
    public static final int sp_my_device_NORMAL = 2131296604;
    public static final int sp_name_checked_NORMAL = 2131296605;
    public static final int sp_name_unchecked_NORMAL = 2131296606;
    public static final int sp_no_files_SHORT = 2131296607;
    public static final int sp_no_sd_card_app_closed_NORMAL = 2131296608;
    public static final int sp_no_sd_card_closed_NORMAL = 2131296609;
    public static final int sp_note_NORMAL = 2131296611;
    public static final int sp_ok_NORMAL = 2131296614;
    public static final int sp_photo_summary_NORMAL = 2131296618;
    public static final int sp_request_failed_NORMAL = 2131296625;
    public static final int sp_retry_NORMAL = 2131296627;
    public static final int sp_share_via_NORMAL = 2131296637;
    public static final int sp_some_files_already_downloaded_NORMAL = 2131296642;
    public static final int sp_some_files_not_downloaded_NORMAL = 2131296643;
    public static final int sp_storage_full_NORMAL = 2131296648;
    /**
     * sp_takback_play_button_NORMAL, sp_talkback_cleanview and sp_talkback_controllerview are
     * consecutive at 2131296651 to 2131296653, whereas sp_talkback_no_response is the highest
     * value in the class, 2131297004.
     */
    public static final int sp_takback_play_button_NORMAL = 2131296651;
    public static final int sp_talkback_cleanview = 2131296652;
    public static final int sp_talkback_controllerview = 2131296653;
    public static final int sp_video_name_NORMAL = 2131296662;
    public static final int sp_video_name_checked_NORMAL = 2131296663;
    public static final int sp_video_name_unchecked_NORMAL = 2131296664;
    public static final int sp_album_name_unchecked_NORMAL = 2131296996;
    public static final int sp_talkback_no_response = 2131297004;
    public static final int sp_download_error_NORMAL = 2131296572;
    /**
     * sp_already_downloaded, its _NORMAL form and sp_already_downloaded_all_NORMAL run 2131296885
     * to 2131296887, apart from sp_some_files_already_downloaded_NORMAL at 2131296642.
     */
    public static final int sp_already_downloaded = 2131296885;
    public static final int sp_already_downloaded_NORMAL = 2131296886;
    public static final int sp_already_downloaded_all_NORMAL = 2131296887;
    /**
     * sp_cannot_download_NORMAL (2131296997) and sp_cannot_share_before_downloading (2131296998)
     * are adjacent, but sp_cannot_download_dialog_NORMAL is 2131296557 and sp_cannot_share_NORMAL
     * is 2131296889.
     */
    public static final int sp_cannot_download_NORMAL = 2131296997;
    public static final int sp_cannot_share_before_downloading = 2131296998;
    public static final int sp_cannot_share_NORMAL = 2131296889;
    public static final int sp_deleted_file_NORMAL = 2131296891;
    public static final int sp_deleted_select_file_NORMAL = 2131296892;
    public static final int sp_no_uppercase_NORMAL = 2131296610;
    /**
     * sp_downloaded (2131296576) sits apart from the run sp_downloaded_file_NORMAL,
     * sp_downloaded_select_file_NORMAL and sp_downloading at 2131296897 to 2131296899.
     */
    public static final int sp_downloaded = 2131296576;
    public static final int sp_downloaded_file_NORMAL = 2131296897;
    public static final int sp_downloaded_select_file_NORMAL = 2131296898;
    public static final int sp_downloading = 2131296899;
    public static final int sp_note_content_NORMAL = 2131296902;
    public static final int sp_download_pause_content_NORMAL = 2131296896;
    /**
     * The size-unit fields do not rise with unit size: kilobyteShort 2131296401 is below
     * megabyteShort 2131296417, but gigabyteShort is 2131296391, terabyteShort 2131296907 and
     * petabyteShort 2131296821, with byteShort at 2131296806, so a unit must be chosen by name;
     * adding a step to one value does not reach the next unit.
     */
    public static final int gigabyteShort = 2131296391;
    public static final int kilobyteShort = 2131296401;
    public static final int megabyteShort = 2131296417;
    public static final int terabyteShort = 2131296907;
    public static final int byteShort = 2131296806;
    public static final int fileSizeSuffix = 2131296814;
    public static final int petabyteShort = 2131296821;
}
