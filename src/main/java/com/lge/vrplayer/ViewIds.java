/*
 * Binds each name to a fixed int through one public static final field per name, with values from
 * 2131820544 (action_bar_activity_content) to 2131821097 (ab_edit). Fields are listed in ASCII
 * name order, upper-case names first, so a field's position in the file says nothing about the
 * size of its value. Each literal initializer makes the field a compile-time constant that javac
 * copies into every referencing class, so changing a number here has no effect on callers until
 * they are rebuilt. The simple names pause, time and title also appear in StringRes with other
 * values, so a bare reference needs the owning class to be unambiguous.
 */
package com.lge.vrplayer;

/**
 * final blocks only subclassing; the implicit public constructor still allows instances, which
 * hold no state.
 */
public final class ViewIds
{
  /**
   * PlaySpeedPlusImgBtn (2131821078), PlaySpeedIndex (2131821079) and PlaySpeedMinusImgBtn
   * (2131821080) are consecutive but ordered differently from their names, and
   * playspeedcontrol_layout sits just below them at 2131821077.
   */
  public static final int PlaySpeedIndex = 2131821079;
  public static final int PlaySpeedMinusImgBtn = 2131821080;
  public static final int PlaySpeedPlusImgBtn = 2131821078;
  /**
   * The SubtitleSync fields fill 2131821044 to 2131821053, and each Keypad variant is its plain
   * counterpart plus 3; for example, SubtitleSyncBottom is 2131821048 and SubtitleSyncBottomKeypad
   * is 2131821051.
   */
  public static final int SubtitleSyncBottom = 2131821048;
  public static final int SubtitleSyncBottomKeypad = 2131821051;
  public static final int SubtitleSyncCancelBtn = 2131821049;
  public static final int SubtitleSyncCancelBtnKeypad = 2131821052;
  public static final int SubtitleSyncDoneBtn = 2131821050;
  public static final int SubtitleSyncDoneBtnKeypad = 2131821053;
  public static final int SubtitleSyncMinusImgBtn = 2131821046;
  public static final int SubtitleSyncPlusImgBtn = 2131821045;
  public static final int SubtitleSyncTime = 2131821047;
  public static final int SubtitleSyncTop = 2131821044;
  /**
   * The five ab_ fields span 2131821093 to 2131821097, with ab_rotate lowest and ab_edit highest,
   * which is also the largest value in the class.
   */
  public static final int ab_download = 2131821096;
  public static final int ab_dualscreen = 2131821094;
  public static final int ab_edit = 2131821097;
  public static final int ab_rotate = 2131821093;
  public static final int ab_share = 2131821095;
  /**
   * action0 starts an unbroken run up to 2131820944 that takes in cancel_action,
   * status_bar_latest_event_content, media_actions, action_divider, line1, chronometer, text2,
   * line3, text, info and end_padder, which are scattered across the listing.
   */
  public static final int action0 = 2131820933;
  public static final int action_bar = 2131820656;
  /**
   * This is the smallest value in the class, 2131820544; action_bar_spinner, action_menu_divider,
   * action_menu_presenter and home follow at 2131820545 to 2131820548.
   */
  public static final int action_bar_activity_content = 2131820544;
  public static final int action_bar_container = 2131820655;
  public static final int action_bar_root = 2131820651;
  public static final int action_bar_spinner = 2131820545;
  public static final int action_bar_subtitle = 2131820625;
  public static final int action_bar_title = 2131820624;
  public static final int action_context_bar = 2131820657;
  public static final int action_divider = 2131820937;
  public static final int action_menu_divider = 2131820546;
  public static final int action_menu_presenter = 2131820547;
  public static final int action_mode_bar = 2131820653;
  public static final int action_mode_bar_stub = 2131820652;
  public static final int action_mode_close_button = 2131820626;
  public static final int actiontitle = 2131820733;
  public static final int activity_chooser_view_content = 2131820627;
  public static final int alertTitle = 2131820639;
  public static final int always = 2131820616;
  public static final int beginning = 2131820614;
  public static final int body = 2131820965;
  public static final int body_message = 2131820735;
  /**
   * bt_left and bt_right are 2131820730 and 2131820731, directly after cancel_btn (2131820728) and
   * ok_btn (2131820729).
   */
  public static final int bt_left = 2131820730;
  public static final int bt_right = 2131820731;
  public static final int buffering_progress = 2131820710;
  public static final int buttonPanel = 2131820634;
  /**
   * button_space1 to button_space4 take every second value, 2131820893, 2131820895, 2131820897 and
   * 2131820899, with rew, pause and ffwd in the even values between them.
   */
  public static final int button_space1 = 2131820893;
  public static final int button_space2 = 2131820895;
  public static final int button_space3 = 2131820897;
  public static final int button_space4 = 2131820899;
  public static final int cancel_action = 2131820934;
  public static final int cancel_btn = 2131820728;
  public static final int checkbox = 2131820648;
  public static final int checkbox_text_view = 2131820737;
  /**
   * checked, unchecked, on, off, pressed, not_pressed and unpressed take 2131821086 to 2131821092
   * in that value order, which differs from their name order.
   */
  public static final int checked = 2131821086;
  public static final int chronometer = 2131820939;
  public static final int collapseActionView = 2131820617;
  public static final int contentPanel = 2131820640;
  /**
   * control_layer_mini, mediacontroller_progress_mini, progress_mini, time_current_mini and
   * time_total_mini run from 2131820762 to 2131820766.
   */
  public static final int control_layer_mini = 2131820762;
  /**
   * controllerroot (2131820901) and controllerLayout (2131820902) are consecutive, followed by
   * mediacontroller_progress, timeLayout, time_current and time at 2131820903 to 2131820906.
   */
  public static final int controllerLayout = 2131820902;
  public static final int controllerroot = 2131820901;
  public static final int current_directory_path = 2131820996;
  public static final int custom = 2131820646;
  public static final int customPanel = 2131820645;
  public static final int decor_content_parent = 2131820654;
  public static final int default_activity_button = 2131820630;
  public static final int detailtext = 2131820745;
  public static final int dialog_checkbox = 2131820736;
  public static final int disableHome = 2131820580;
  public static final int edit_query = 2131820658;
  public static final int end = 2131820598;
  public static final int end_padder = 2131820944;
  public static final int expand_activities_button = 2131820628;
  public static final int expanded_menu = 2131820647;
  public static final int favorite = 2131820732;
  public static final int ffwd = 2131820898;
  public static final int finetune_text = 2131820915;
  public static final int fragContainer = 2131821041;
  /**
   * glSurfaceView (2131820914) sits in an unbroken run from index_container (2131820911) to
   * touch_unlock (2131820920).
   */
  public static final int glSurfaceView = 2131820914;
  public static final int home = 2131820548;
  public static final int homeAsUp = 2131820581;
  public static final int icon = 2131820632;
  public static final int icon1 = 2131820994;
  public static final int ifRoom = 2131820618;
  public static final int image = 2131820629;
  public static final int index_container = 2131820911;
  public static final int info = 2131820943;
  public static final int line1 = 2131820938;
  public static final int line3 = 2131820941;
  public static final int list = 2131820688;
  public static final int listMode = 2131820577;
  public static final int list_item = 2131820631;
  public static final int mask = 2131821085;
  public static final int media_actions = 2131820936;
  public static final int mediabutton_layout = 2131820907;
  public static final int mediabutton_portrait = 2131820891;
  public static final int mediacontroller_progress = 2131820903;
  public static final int mediacontroller_progress_mini = 2131820763;
  public static final int message = 2131820946;
  public static final int middle = 2131820615;
  public static final int multiply = 2131820604;
  public static final int never = 2131820619;
  public static final int none = 2131820582;
  public static final int normal = 2131820578;
  public static final int not_pressed = 2131821091;
  public static final int off = 2131821089;
  public static final int ok_btn = 2131820729;
  public static final int on = 2131821088;
  public static final int parentPanel = 2131820636;
  public static final int pause = 2131820896;
  public static final int playspeed_container = 2131820909;
  public static final int playspeedcontrol_layout = 2131821077;
  public static final int pressed = 2131821090;
  /**
   * progress (2131820711) is one above buffering_progress (2131820710) and far from
   * progress_circular and progress_horizontal at 2131820550 and 2131820551.
   */
  public static final int progress = 2131820711;
  public static final int progress_circular = 2131820550;
  public static final int progress_horizontal = 2131820551;
  public static final int progress_margin_volume = 2131821084;
  public static final int progress_mini = 2131820764;
  public static final int radio = 2131820650;
  public static final int rew = 2131820894;
  public static final int root_layout = 2131820913;
  public static final int screen = 2131820605;
  public static final int scrollIndicatorDown = 2131820644;
  public static final int scrollIndicatorUp = 2131820641;
  public static final int scrollView = 2131820642;
  /**
   * The search_ fields, together with edit_query and submit_area, cover 2131820658 to 2131820669
   * without gaps, starting at edit_query.
   */
  public static final int search_badge = 2131820660;
  public static final int search_bar = 2131820659;
  public static final int search_button = 2131820661;
  public static final int search_close_btn = 2131820666;
  public static final int search_edit_frame = 2131820662;
  public static final int search_go_btn = 2131820668;
  public static final int search_mag_icon = 2131820663;
  public static final int search_plate = 2131820664;
  public static final int search_src_text = 2131820665;
  public static final int search_voice_btn = 2131820669;
  public static final int select_dialog_listview = 2131820670;
  public static final int shortcut = 2131820649;
  public static final int showCustom = 2131820583;
  public static final int showHome = 2131820584;
  public static final int showTitle = 2131820585;
  public static final int sound_image = 2131820892;
  public static final int spacer = 2131820635;
  public static final int split_action_bar = 2131820570;
  public static final int src_atop = 2131820606;
  public static final int src_in = 2131820607;
  public static final int src_over = 2131820608;
  public static final int status_bar_latest_event_content = 2131820935;
  public static final int submit_area = 2131820667;
  public static final int subtitle_mediacontroller_container = 2131820908;
  public static final int subtitle_mediaview3d_container = 2131820916;
  /**
   * subtitle_outline_layout, twoline_layout and subtitle_outline_checkbox are 2131820840 to
   * 2131820842, in that order.
   */
  public static final int subtitle_outline_checkbox = 2131820842;
  public static final int subtitle_outline_layout = 2131820840;
  public static final int subtitle_text = 2131820917;
  /**
   * subtitlesynccontrol_root_layout (2131821042) and this field (2131821043) lead straight into
   * the SubtitleSync run, and synccontrol_subtitle_container (2131821054) is the next value after
   * it.
   */
  public static final int subtitlesynccontrol_layout = 2131821043;
  public static final int subtitlesynccontrol_root_layout = 2131821042;
  public static final int synccontrol_subtitle_container = 2131821054;
  public static final int tabMode = 2131820579;
  public static final int text = 2131820942;
  public static final int text1 = 2131820995;
  public static final int text2 = 2131820940;
  public static final int textSpacerNoButtons = 2131820643;
  /**
   * text_01 is 2131821038, well apart from text, text1 and text2 at 2131820942, 2131820995 and
   * 2131820940.
   */
  public static final int text_01 = 2131821038;
  public static final int time = 2131820906;
  public static final int timeLayout = 2131820904;
  public static final int time_current = 2131820905;
  public static final int time_current_mini = 2131820765;
  public static final int time_total_mini = 2131820766;
  public static final int title = 2131820633;
  public static final int title_template = 2131820638;
  public static final int tool_bar = 2131820684;
  public static final int topPanel = 2131820637;
  /**
   * touch_lock is 2131820900 and touch_unlock is 2131820920, twenty apart despite the paired
   * names.
   */
  public static final int touch_lock = 2131820900;
  public static final int touch_unlock = 2131820920;
  public static final int twoline_layout = 2131820841;
  public static final int uiroot = 2131820919;
  public static final int unchecked = 2131821087;
  public static final int unpressed = 2131821092;
  public static final int up = 2131820571;
  public static final int upper_divider_view = 2131820727;
  public static final int useLogo = 2131820586;
  public static final int video_index = 2131820912;
  /**
   * volume_container_clean (2131820918) and volume_container_normal (2131820910) are eight apart,
   * not neighbours by value.
   */
  public static final int volume_container_clean = 2131820918;
  public static final int volume_container_normal = 2131820910;
  /**
   * volumenaviroot, volume_gesture_top, volume_gesture_level, progress_margin_volume and mask run
   * from 2131821081 to 2131821085.
   */
  public static final int volume_gesture_level = 2131821083;
  public static final int volume_gesture_top = 2131821082;
  public static final int volumenaviroot = 2131821081;
  public static final int withText = 2131820620;
  /**
   * This name comes last; its value, 2131820623, is one below action_bar_title (2131820624), which
   * action_bar_subtitle and action_mode_close_button follow at 2131820625 and 2131820626.
   */
  public static final int wrap_content = 2131820623;
}
