/*
 * Holds integer identifiers for text entries as public static final int constants, one per entry,
 * with no state or methods. Each value is a compile-time constant, so any class compiled against
 * it carries a copy of the number, and a changed value reaches those classes only when they are
 * recompiled. Declarations run in name order, and no two constants share a value.
 */
package com.lge.adsuclient;

public final class StringRes {
  /**
   * From here through adsu_toast_text_download_progress, values mostly rise by one in declaration
   * order from 0x7f0901d3 to 0x7f090223; for example adsu_button_accept_1 follows at 0x7f0901d4,
   * and adsu_button_update_cancel ends the button entries at 0x7f0901db.
   */
  public static final int adsu_button_OK = 0x7f0901d3;

  public static final int adsu_button_accept_1 = 0x7f0901d4;

  public static final int adsu_button_cancel = 0x7f0901d5;

  public static final int adsu_button_check = 0x7f0901d6;

  public static final int adsu_button_decline = 0x7f0901d7;

  public static final int adsu_button_discard = 0x7f0901d8;

  public static final int adsu_button_later = 0x7f0901d9;

  public static final int adsu_button_update = 0x7f0901da;

  public static final int adsu_button_update_cancel = 0x7f0901db;

  /**
   * An exception to that sequence: this value, 0x7f090298, lies far above the run, which resumes
   * with adsu_device_name_ltecam at 0x7f0901dc, one past adsu_button_update_cancel.
   */
  public static final int adsu_device_name_360cam = 0x7f090298;

  public static final int adsu_device_name_ltecam = 0x7f0901dc;

  public static final int adsu_dial_text_download_paused = 0x7f0901dd;

  /**
   * The four numbered Auto_Check_EULA entries take consecutive values, 0x7f0901de to 0x7f0901e1,
   * ahead of the C1 and L2 variants.
   */
  public static final int adsu_text_Auto_Check_EULA_1 = 0x7f0901de;

  public static final int adsu_text_Auto_Check_EULA_2 = 0x7f0901df;

  public static final int adsu_text_Auto_Check_EULA_3 = 0x7f0901e0;

  public static final int adsu_text_Auto_Check_EULA_4 = 0x7f0901e1;

  public static final int adsu_text_Auto_Check_EULA_C1_1 = 0x7f0901e2;

  public static final int adsu_text_Auto_Check_EULA_C1_2 = 0x7f0901e3;

  public static final int adsu_text_Auto_Check_EULA_L2_1 = 0x7f0901e4;

  public static final int adsu_text_Auto_Check_EULA_L2_2 = 0x7f0901e5;

  public static final int adsu_text_Auto_Check_EULA_L2_3 = 0x7f0901e6;

  public static final int adsu_text_EULA_C1 = 0x7f0901e7;

  /**
   * The two Korea entries sit outside the run at 0x7f0902a9 and 0x7f0902aa, so adsu_text_EULA_L2
   * directly follows adsu_text_EULA_C1 in value, 0x7f0901e7 then 0x7f0901e8.
   */
  public static final int adsu_text_EULA_C1_Korea = 0x7f0902a9;

  public static final int adsu_text_EULA_L2 = 0x7f0901e8;

  public static final int adsu_text_EULA_L2_Korea = 0x7f0902aa;

  public static final int adsu_text_EULA_Legal_document = 0x7f0901e9;

  public static final int adsu_text_EULA_checkbox = 0x7f0901ea;

  public static final int adsu_text_check_for_sw_update = 0x7f0901eb;

  public static final int adsu_text_checking_update = 0x7f0901ec;

  public static final int adsu_text_device_connection = 0x7f0901ed;

  public static final int adsu_text_device_not_register = 0x7f0901ee;

  public static final int adsu_text_download_network_error = 0x7f0901ef;

  public static final int adsu_text_download_progress = 0x7f0901f0;

  public static final int adsu_text_error_cache_memory_full = 0x7f0901f1;

  public static final int adsu_text_error_low_battery = 0x7f0901f2;

  public static final int adsu_text_error_no_memory = 0x7f0901f3;

  public static final int adsu_text_latest_version = 0x7f0901f4;

  public static final int adsu_text_mobile_network_unavailable = 0x7f0901f5;

  public static final int adsu_text_mobile_network_unavailable_lg = 0x7f0901f6;

  public static final int adsu_text_nearby_device = 0x7f0901f7;

  public static final int adsu_text_network_roaming = 0x7f0901f8;

  public static final int adsu_text_network_unavailable = 0x7f0901f9;

  public static final int adsu_text_session_progress = 0x7f0901fa;

  public static final int adsu_text_sw_update_discarded = 0x7f0901fb;

  public static final int adsu_text_update_avaiable = 0x7f0901fc;

  public static final int adsu_text_update_cancel = 0x7f0901fd;

  public static final int adsu_text_update_confirm = 0x7f0901fe;

  public static final int adsu_text_update_data_charge = 0x7f0901ff;

  /**
   * The sequence carries from 0x7f0901ff to 0x7f090200 here, so adsu_text_update_fail still sits
   * one above adsu_text_update_data_charge.
   */
  public static final int adsu_text_update_fail = 0x7f090200;

  public static final int adsu_text_update_info = 0x7f090201;

  public static final int adsu_text_update_result_report = 0x7f090202;

  public static final int adsu_text_update_size = 0x7f090203;

  public static final int adsu_text_update_start = 0x7f090204;

  public static final int adsu_text_update_success_2 = 0x7f090205;

  public static final int adsu_text_update_summary = 0x7f090206;

  public static final int adsu_text_update_uploading = 0x7f090207;

  public static final int adsu_text_update_uploading_retry = 0x7f090208;

  public static final int adsu_text_update_version = 0x7f090209;

  /**
   * Title entries continue the same run, from 0x7f09020a here to 0x7f090222 for
   * adsu_title_sw_update.
   */
  public static final int adsu_title_battery_low = 0x7f09020a;

  public static final int adsu_title_cache_memory_full = 0x7f09020b;

  public static final int adsu_title_mobile_network_unavailable = 0x7f09020c;

  public static final int adsu_title_nearby_device = 0x7f09020d;

  public static final int adsu_title_note = 0x7f09020e;

  /**
   * The adsu_title_noti_ entries take 17 consecutive values, 0x7f09020f through 0x7f09021f, and
   * adsu_title_notify_sw_update takes the next one, 0x7f090220.
   */
  public static final int adsu_title_noti_battery_low = 0x7f09020f;

  public static final int adsu_title_noti_check_for_update = 0x7f090210;

  public static final int adsu_title_noti_check_network = 0x7f090211;

  public static final int adsu_title_noti_checking_update = 0x7f090212;

  public static final int adsu_title_noti_device_connection = 0x7f090213;

  public static final int adsu_title_noti_download_paused = 0x7f090214;

  public static final int adsu_title_noti_download_progress = 0x7f090215;

  public static final int adsu_title_noti_download_stop = 0x7f090216;

  public static final int adsu_title_noti_no_memory_device = 0x7f090217;

  public static final int adsu_title_noti_no_memory_mobile_device = 0x7f090218;

  public static final int adsu_title_noti_not_registerd = 0x7f090219;

  public static final int adsu_title_noti_sw_update_unsuccessful = 0x7f09021a;

  public static final int adsu_title_noti_update_fail = 0x7f09021b;

  public static final int adsu_title_noti_update_start = 0x7f09021c;

  public static final int adsu_title_noti_update_success = 0x7f09021d;

  public static final int adsu_title_noti_update_uploading = 0x7f09021e;

  public static final int adsu_title_noti_update_uploading_retry = 0x7f09021f;

  public static final int adsu_title_notify_sw_update = 0x7f090220;

  public static final int adsu_title_storage_full = 0x7f090221;

  public static final int adsu_title_sw_update = 0x7f090222;

  /**
   * Last value of the run, 0x7f090223; the entries below it take unrelated values.
   */
  public static final int adsu_toast_text_download_progress = 0x7f090223;

  /**
   * The sc_ and sp_ entries fall outside the adsu_ run and out of value order:
   * sc_eula_not_support_locale is 0x7f0900e2 and sc_eula_view_original is 0x7f0900e3, while
   * sc_eula_top_text and sc_eula_top_triangle, between them in name order, are 0x7f09023f and
   * 0x7f0902db.
   */
  public static final int sc_eula_not_support_locale = 0x7f0900e2;

  public static final int sc_eula_top_text = 0x7f09023f;

  public static final int sc_eula_top_triangle = 0x7f0902db;

  public static final int sc_eula_view_original = 0x7f0900e3;

  /**
   * Its value, 0x7f090273, is not adjacent to any other constant in this class.
   */
  public static final int sp_Transfers_of_personal_data = 0x7f090273;
}
