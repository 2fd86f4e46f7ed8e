/*
 * Gathers int id constants under fixed names, listed roughly by name rather than by value. Each is
 * a compile-time constant, so javac copies the value into every class that reads it, and a changed
 * value takes effect there only after those classes are recompiled. As constants they can serve as
 * switch case labels, where two labels of equal value in one switch fail to compile. Every value
 * is positive and lies between 2131820544 and 2131821092, so comparisons against 0 or -1 never
 * match any of them.
 */
package com.lge.camera.res;

/**
 * Final, so no subclass can add to or shadow these ids; names sharing a prefix mostly hold
 * neighbouring values, but the value order within a group often differs from the listing.
 */
public final class ViewIds {
    /**
     * action0 at 2131820933 sits with cancel_action, status_bar_latest_event_content and
     * media_actions at 934 to 936, far from action_bar at 2131820656.
     */
    public static final int action0 = 2131820933;
    public static final int action_bar = 2131820656;
    /**
     * The smallest value in this class; action_bar_spinner, action_menu_divider and
     * action_menu_presenter follow it at 2131820545 to 2131820547.
     */
    public static final int action_bar_activity_content = 2131820544;
    public static final int action_bar_container = 2131820655;
    public static final int action_bar_root = 2131820651;
    public static final int action_bar_spinner = 2131820545;
    public static final int action_bar_subtitle = 2131820625;
    public static final int action_bar_title = 2131820624;
    public static final int action_context_bar = 2131820657;
    /**
     * Falls in the unbroken run from action0 at 2131820933 to message at 2131820946, with line1,
     * chronometer, text2, line3, text, info, end_padder and rotate_toast in between.
     */
    public static final int action_divider = 2131820937;
    public static final int action_menu_divider = 2131820546;
    public static final int action_menu_presenter = 2131820547;
    public static final int action_mode_bar = 2131820653;
    public static final int action_mode_bar_stub = 2131820652;
    public static final int action_mode_close_button = 2131820626;
    public static final int activity_chooser_view_content = 2131820627;
    public static final int alertTitle = 2131820639;
    public static final int always = 2131820616;
    /**
     * back_button_layout holds 2131820708, one below back_button although listed after it, and
     * contents_base at 2131820707 comes just before both.
     */
    public static final int back_button = 2131820709;
    public static final int back_button_layout = 2131820708;
    /**
     * backcover and body (2131820966 and 2131820965) continue the preview_ run that ends with
     * preview_not_support at 2131820964.
     */
    public static final int backcover = 2131820966;
    public static final int beginning = 2131820614;
    public static final int body = 2131820965;
    public static final int body_message = 2131820735;
    public static final int bottom = 2131820594;
    /**
     * bottomToTop, leftToRight, rightToLeft and topToBottom hold the consecutive values 2131820573
     * to 2131820576.
     */
    public static final int bottomToTop = 2131820573;
    /**
     * bt_left and bt_right (2131820730, 2131820731) follow upper_divider_view, cancel_btn and
     * ok_btn at 727 to 729.
     */
    public static final int bt_left = 2131820730;
    public static final int bt_right = 2131820731;
    public static final int buttonPanel = 2131820634;
    public static final int button_inner_layout = 2131820991;
    /**
     * Opens an unbroken run to camera_controls at 2131820723 that takes in
     * preview_glsurface_layout, preview_glsurface_view, every stub_ constant and
     * touch_cover_layout.
     */
    public static final int camera_base = 2131820712;
    public static final int camera_controls = 2131820723;
    public static final int cancel_action = 2131820934;
    /**
     * cancel_btn and ok_btn (2131820728, 2131820729) are distinct from cancel_button and ok_button
     * (2131820992, 2131820993), so a lookup must use the exact spelling of the pair it targets.
     */
    public static final int cancel_btn = 2131820728;
    public static final int cancel_button = 2131820992;
    public static final int center = 2131820595;
    public static final int center_horizontal = 2131820596;
    public static final int center_vertical = 2131820597;
    public static final int check_box_layout = 2131820990;
    /**
     * checkbox, dialog_checkbox and check_box_layout are three separate values: 2131820648,
     * 2131820736 and 2131820990.
     */
    public static final int checkbox = 2131820648;
    public static final int checkbox_text_view = 2131820737;
    /**
     * checked and unchecked sit in the run from mask at 2131821085 to unpressed at 2131821092,
     * with on, off, pressed and not_pressed.
     */
    public static final int checked = 2131821086;
    public static final int chronometer = 2131820939;
    public static final int clip_horizontal = 2131820609;
    public static final int clip_vertical = 2131820610;
    public static final int collapseActionView = 2131820617;
    public static final int contentPanel = 2131820640;
    public static final int contents_base = 2131820707;
    public static final int custom = 2131820646;
    public static final int customPanel = 2131820645;
    public static final int decor_content_parent = 2131820654;
    public static final int default_activity_button = 2131820630;
    /**
     * The design_ ids rise in the reverse of their listing: design_navigation_view 2131820741,
     * design_menu_item_text 742, the action_area stub 743 and design_menu_item_action_area 744,
     * after navigation_header_container at 740.
     */
    public static final int design_menu_item_action_area = 2131820744;
    public static final int design_menu_item_action_area_stub = 2131820743;
    public static final int design_menu_item_text = 2131820742;
    public static final int design_navigation_view = 2131820741;
    public static final int dialog_checkbox = 2131820736;
    public static final int disableHome = 2131820580;
    /**
     * The five drum_ values are consecutive but ordered unlike their names: drum_white_balance
     * 2131820869, drum_manual_focus 870, drum_exposure_value 871, drum_iso 872, drum_shutter_speed
     * 873, so adding an offset to one id reaches another only by this value order.
     */
    public static final int drum_exposure_value = 2131820871;
    public static final int drum_iso = 2131820872;
    public static final int drum_manual_focus = 2131820870;
    public static final int drum_shutter_speed = 2131820873;
    public static final int drum_white_balance = 2131820869;
    public static final int edit_query = 2131820658;
    public static final int end = 2131820598;
    public static final int end_padder = 2131820944;
    /**
     * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll, snap, parallax and pin hold
     * 2131820587 to 2131820593 in that order.
     */
    public static final int enterAlways = 2131820587;
    public static final int enterAlwaysCollapsed = 2131820588;
    public static final int exitUntilCollapsed = 2131820589;
    public static final int expand_activities_button = 2131820628;
    public static final int expanded_menu = 2131820647;
    /**
     * extra_button_top_comp and extra_button_bottom_comp (2131821035, 2131821036) continue the
     * shutter run right after shutter_large_comp_type, top before bottom by value.
     */
    public static final int extra_button_bottom_comp = 2131821036;
    public static final int extra_button_top_comp = 2131821035;
    /**
     * fill and fill_horizontal hold 2131820611 and 2131820612, while fill_vertical sits apart at
     * 2131820599 between end and left.
     */
    public static final int fill = 2131820611;
    public static final int fill_horizontal = 2131820612;
    public static final int fill_vertical = 2131820599;
    public static final int fixed = 2131820621;
    public static final int frame = 2131820929;
    public static final int full_preview_cover = 2131820955;
    public static final int home = 2131820548;
    public static final int homeAsUp = 2131820581;
    public static final int icon = 2131820632;
    public static final int ifRoom = 2131820618;
    public static final int image = 2131820629;
    /**
     * The indicator_ values run from indicator_layout at 2131820813 to indicator_remains_text at
     * 2131820828, with preview_reset_btn at 2131820819 inside the run between
     * indicator_progress_bar and indicator_rotate_layout.
     */
    public static final int indicator_audio = 2131820825;
    public static final int indicator_audio_text = 2131820826;
    public static final int indicator_battery = 2131820822;
    public static final int indicator_gps = 2131820824;
    public static final int indicator_inner_layout = 2131820821;
    public static final int indicator_layout = 2131820813;
    public static final int indicator_progress_bar = 2131820818;
    public static final int indicator_remains_text = 2131820828;
    public static final int indicator_rotate_layout = 2131820820;
    public static final int indicator_rotate_layout_remain = 2131820827;
    public static final int indicator_wifi = 2131820823;
    public static final int indicator_wifi_debug_layout = 2131820814;
    public static final int indicator_wifi_debug_seek_bar_off = 2131820815;
    public static final int indicator_wifi_debug_seek_bar_on = 2131820816;
    public static final int indicator_wifi_debug_text = 2131820817;
    public static final int info = 2131820943;
    /**
     * The intervalshot_ constants fill 2131820829 to 2131820839, from
     * intervalshot_term_selector_layout up to intervalshot_parent_item_btn.
     */
    public static final int intervalshot_child_item_view = 2131820831;
    public static final int intervalshot_child_view = 2131820830;
    public static final int intervalshot_parent_item_arrow = 2131820838;
    public static final int intervalshot_parent_item_btn = 2131820839;
    public static final int intervalshot_parent_view = 2131820837;
    /**
     * The term buttons take falling values as the number in their names rises: term_2 is
     * 2131820836, term_5 835, term_10 834, term_30 833, term_60 832, so mapping an id to its
     * number needs a table, not arithmetic.
     */
    public static final int intervalshot_term_10_btn = 2131820834;
    public static final int intervalshot_term_2_btn = 2131820836;
    public static final int intervalshot_term_30_btn = 2131820833;
    public static final int intervalshot_term_5_btn = 2131820835;
    public static final int intervalshot_term_60_btn = 2131820832;
    public static final int intervalshot_term_selector_layout = 2131820829;
    public static final int item_touch_helper_previous_elevation = 2131820549;
    public static final int left = 2131820600;
    public static final int leftToRight = 2131820574;
    public static final int line1 = 2131820938;
    public static final int line3 = 2131820941;
    /**
     * listMode, normal and tabMode take 2131820577 to 2131820579, and disableHome through useLogo
     * follow at 2131820580 to 2131820586.
     */
    public static final int listMode = 2131820577;
    public static final int list_item = 2131820631;
    /**
     * Every manual_ and drum_ constant lies in one unbroken run from manual_control at 2131820862
     * to manual_control_panel_reset at 2131820890.
     */
    public static final int manual_control = 2131820862;
    public static final int manual_control_button_af = 2131820868;
    public static final int manual_control_button_awb = 2131820867;
    /**
     * In the info group each title sits one below its value: wb_title 2131820875 then info_wb 876,
     * iso_title 878 then info_iso 879, shutter_speed_title 880 then info_shutter_speed 881, with
     * info_ev at 877 between the wb and iso pairs.
     */
    public static final int manual_control_info_ev = 2131820877;
    public static final int manual_control_info_iso = 2131820879;
    public static final int manual_control_info_iso_title = 2131820878;
    public static final int manual_control_info_layout = 2131820874;
    public static final int manual_control_info_layout_rotate = 2131820863;
    public static final int manual_control_info_shutter_speed = 2131820881;
    public static final int manual_control_info_shutter_speed_title = 2131820880;
    public static final int manual_control_info_wb = 2131820876;
    public static final int manual_control_info_wb_title = 2131820875;
    /**
     * By value the panel buttons go wb, ev, iso, ss (2131820886 to 2131820889), after
     * manual_control_panel_layout at 885 and before manual_control_panel_reset at 890.
     */
    public static final int manual_control_panel_ev = 2131820887;
    public static final int manual_control_panel_iso = 2131820888;
    public static final int manual_control_panel_layout = 2131820885;
    public static final int manual_control_panel_reset = 2131820890;
    public static final int manual_control_panel_ss = 2131820889;
    public static final int manual_control_panel_wb = 2131820886;
    public static final int manual_drum_layout_rotate = 2131820864;
    public static final int manual_long_shutter_guide_layout = 2131820882;
    public static final int manual_long_shutter_guide_layout_rotate = 2131820883;
    public static final int manual_long_shutter_guide_textview = 2131820884;
    public static final int manual_panel_layout_rotate = 2131820865;
    public static final int manual_wheel_layout = 2131820866;
    public static final int mask = 2131821085;
    public static final int media_actions = 2131820936;
    public static final int message = 2131820946;
    public static final int message_scroll = 2131820989;
    public static final int message_text = 2131820969;
    public static final int middle = 2131820615;
    public static final int mini = 2131820613;
    public static final int mode_layout = 2131820927;
    public static final int mode_menu_item_icon = 2131820926;
    public static final int mode_menu_layout = 2131820923;
    public static final int mode_menu_list_view = 2131820925;
    public static final int mode_menu_rotate_layout = 2131820924;
    public static final int module_base_root = 2131820928;
    /**
     * multiply, screen, src_atop, src_in and src_over hold 2131820604 to 2131820608.
     */
    public static final int multiply = 2131820604;
    public static final int navigation_header_container = 2131820740;
    public static final int never = 2131820619;
    public static final int none = 2131820582;
    public static final int normal = 2131820578;
    /**
     * pressed, not_pressed and unpressed are three separate ids (2131821090, 2131821091,
     * 2131821092), so a check for one never matches the other two.
     */
    public static final int not_pressed = 2131821091;
    public static final int off = 2131821089;
    public static final int ok_btn = 2131820729;
    public static final int ok_button = 2131820993;
    public static final int on = 2131821088;
    public static final int parallax = 2131820592;
    public static final int parentPanel = 2131820636;
    public static final int pin = 2131820593;
    public static final int pressed = 2131821090;
    public static final int preview_anim_view = 2131820962;
    public static final int preview_cover_view = 2131820956;
    public static final int preview_cover_view_unavailable = 2131820957;
    public static final int preview_cover_view_unavailable_inner = 2131820958;
    /**
     * The glsurface pair (2131820713, 2131820714) sits with camera_base, apart from the other
     * preview_ layout and view pairs at 2131820950 onward.
     */
    public static final int preview_glsurface_layout = 2131820713;
    public static final int preview_glsurface_view = 2131820714;
    public static final int preview_not_support = 2131820964;
    public static final int preview_not_support_layout = 2131820963;
    public static final int preview_reset_btn = 2131820819;
    /**
     * Opens a run up to backcover at 2131820966: texture layout and view at 951 and 952, surface
     * layout and view at 953 and 954, full_preview_cover 955, the cover and unavailable ids 956 to
     * 959, the anim views 960 to 962 and the not_support pair 963 and 964.
     */
    public static final int preview_rotate_layout = 2131820950;
    public static final int preview_snapshot_anim_view = 2131820961;
    public static final int preview_surface_layout = 2131820953;
    public static final int preview_surface_view = 2131820954;
    public static final int preview_switch_anim_view = 2131820960;
    public static final int preview_texture_layout = 2131820951;
    public static final int preview_texture_view = 2131820952;
    public static final int preview_unavailable_text = 2131820959;
    public static final int progress_circular = 2131820550;
    public static final int progress_horizontal = 2131820551;
    /**
     * From quick_button_back_key at 2131820552 to quick_button_video_size at 2131820568 the
     * quick_button_ values rise one apart in the same order as the names.
     */
    public static final int quick_button_back_key = 2131820552;
    public static final int quick_button_clean_view = 2131820553;
    public static final int quick_button_flash = 2131820554;
    public static final int quick_button_inner_layout = 2131820555;
    /**
     * quick_button_layout_root and quick_button_layout sit far from the other quick_button_ ids,
     * at 2131820970 and 2131820971, root first.
     */
    public static final int quick_button_layout = 2131820971;
    public static final int quick_button_layout_root = 2131820970;
    public static final int quick_button_live_video = 2131820556;
    public static final int quick_button_mode = 2131820557;
    public static final int quick_button_multi_frameshot = 2131820558;
    public static final int quick_button_multi_view_layout = 2131820559;
    public static final int quick_button_old_sphere = 2131820560;
    public static final int quick_button_save_location = 2131820561;
    public static final int quick_button_scene_mode = 2131820562;
    public static final int quick_button_setting_expand = 2131820563;
    public static final int quick_button_sphere = 2131820564;
    public static final int quick_button_swap_camera = 2131820565;
    public static final int quick_button_swap_camera_focusable = 2131820566;
    public static final int quick_button_timer = 2131820567;
    public static final int quick_button_video_size = 2131820568;
    public static final int radio = 2131820650;
    /**
     * rec_ and text_rec_ ids interleave from rec_background at 2131820972 to
     * recording_preview_mode_button at 2131820982, with text_timelapse_rec_time at 980 among them.
     */
    public static final int rec_background = 2131820972;
    public static final int rec_preview_unavailable = 2131820973;
    public static final int rec_status_icon = 2131820977;
    public static final int rec_timelapse_arrow = 2131820979;
    public static final int recording_preview_mode_button = 2131820982;
    public static final int recording_preview_mode_layout = 2131820981;
    public static final int right = 2131820601;
    public static final int rightToLeft = 2131820575;
    /**
     * Followed by title_icon, title_text, message_scroll, check_box_layout, button_inner_layout,
     * cancel_button and ok_button at 987 to 993; rotate_dialog_margin_layout and
     * rotate_dialog_layout take 967 and 968, and rotate_dialog_listview sits low at 2131820569.
     */
    public static final int rotate_dialog_inner_layout = 2131820986;
    public static final int rotate_dialog_layout = 2131820968;
    public static final int rotate_dialog_listview = 2131820569;
    public static final int rotate_dialog_margin_layout = 2131820967;
    public static final int rotate_toast = 2131820945;
    /**
     * scene_mode_button_layout and scene_mode_button (2131820921, 2131820922) lead a run through
     * the mode_menu_ ids, mode_layout and module_base_root to frame at 2131820929.
     */
    public static final int scene_mode_button = 2131820922;
    public static final int scene_mode_button_layout = 2131820921;
    /**
     * scrollIndicatorUp 2131820641, scrollView 642, textSpacerNoButtons 643 and
     * scrollIndicatorDown 644 are consecutive, Up below Down.
     */
    public static final int scrollIndicatorDown = 2131820644;
    public static final int scrollIndicatorUp = 2131820641;
    public static final int scrollView = 2131820642;
    public static final int scrollable = 2131820622;
    public static final int screen = 2131820605;
    /**
     * scroll (2131820590) sits between exitUntilCollapsed and snap, away from scrollable at
     * 2131820622 and the scrollIndicator ids.
     */
    public static final int scroll = 2131820590;
    /**
     * The search_ ids run 2131820659 to 2131820669 with submit_area at 667 between
     * search_close_btn and search_go_btn; edit_query at 658 precedes them and
     * select_dialog_listview at 670 follows.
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
    /**
     * Every setting_integrate_ id, with setting_layout last, falls in one run from 2131820997 to
     * 2131821024, but in an order unlike the names; setting_integrate_child_first_layout is
     * 2131821004, after child_second_layout at 2131821000.
     */
    public static final int setting_integrate_child_first_layout = 2131821004;
    public static final int setting_integrate_child_header = 2131821005;
    public static final int setting_integrate_child_item_image = 2131820997;
    public static final int setting_integrate_child_layout = 2131820999;
    public static final int setting_integrate_child_listview = 2131821008;
    public static final int setting_integrate_child_listview_header = 2131821006;
    public static final int setting_integrate_child_listview_header_arrow = 2131821007;
    public static final int setting_integrate_child_listview_second = 2131821003;
    public static final int setting_integrate_child_listview_second_header = 2131821002;
    public static final int setting_integrate_child_mono_layout = 2131821009;
    public static final int setting_integrate_child_mono_listview = 2131821010;
    public static final int setting_integrate_child_rotate_view = 2131821022;
    public static final int setting_integrate_child_second_header = 2131821001;
    public static final int setting_integrate_child_second_layout = 2131821000;
    public static final int setting_integrate_inner_view = 2131821021;
    public static final int setting_integrate_manual_video_child_rotate_view = 2131821023;
    public static final int setting_integrate_manual_video_item = 2131820998;
    public static final int setting_integrate_mono_child_layout = 2131821011;
    public static final int setting_integrate_mono_layout = 2131821012;
    public static final int setting_integrate_mono_listview = 2131821013;
    public static final int setting_integrate_parent = 2131821019;
    public static final int setting_integrate_parent_arrow = 2131821015;
    public static final int setting_integrate_parent_item_image = 2131821014;
    public static final int setting_integrate_parent_listview = 2131821016;
    public static final int setting_integrate_parent_rotate_view = 2131821020;
    public static final int setting_integrate_rotate = 2131821018;
    public static final int setting_integrate_view = 2131821017;
    public static final int setting_layout = 2131821024;
    public static final int shortcut = 2131820649;
    public static final int showCustom = 2131820583;
    public static final int showHome = 2131820584;
    public static final int showTitle = 2131820585;
    /**
     * Each shutter comp has layout, comp and type in that value order: bottom 2131821026 to 028,
     * top 029 to 031, large 032 to 034, so by value the groups go bottom, top, large;
     * shutter_button_base_layout at 025 opens the run.
     */
    public static final int shutter_bottom_comp = 2131821027;
    public static final int shutter_bottom_comp_layout = 2131821026;
    public static final int shutter_bottom_comp_type = 2131821028;
    /**
     * shutter_btn_dummy at 2131821037 and text_01 at 2131821038 close the shutter run.
     */
    public static final int shutter_btn_dummy = 2131821037;
    public static final int shutter_button_base_layout = 2131821025;
    public static final int shutter_large_comp = 2131821033;
    public static final int shutter_large_comp_layout = 2131821032;
    public static final int shutter_large_comp_type = 2131821034;
    public static final int shutter_top_comp = 2131821030;
    public static final int shutter_top_comp_layout = 2131821029;
    public static final int shutter_top_comp_type = 2131821031;
    /**
     * snackbar_text is one below snackbar_action (2131820738, 2131820739), the reverse of their
     * listing.
     */
    public static final int snackbar_action = 2131820739;
    public static final int snackbar_text = 2131820738;
    public static final int snap = 2131820591;
    public static final int spacer = 2131820635;
    public static final int split_action_bar = 2131820570;
    public static final int src_atop = 2131820606;
    public static final int src_in = 2131820607;
    public static final int src_over = 2131820608;
    public static final int start = 2131820602;
    public static final int status_bar_latest_event_content = 2131820935;
    public static final int stub_app_view = 2131820716;
    public static final int stub_back_button = 2131820722;
    public static final int stub_controler_view = 2131820717;
    public static final int stub_mode_button = 2131820721;
    public static final int stub_mode_view = 2131820719;
    public static final int stub_preview_overlay = 2131820715;
    public static final int stub_setting_view = 2131820718;
    public static final int submit_area = 2131820667;
    public static final int tabMode = 2131820579;
    public static final int text = 2131820942;
    public static final int text2 = 2131820940;
    public static final int textSpacerNoButtons = 2131820643;
    public static final int text_01 = 2131821038;
    public static final int text_rec_time = 2131820978;
    public static final int text_rec_time_rotate = 2131820974;
    public static final int text_rec_view = 2131820975;
    public static final int text_rec_time_view = 2131820976;
    public static final int text_timelapse_rec_time = 2131820980;
    public static final int thumbnail = 2131820984;
    /**
     * thumbnail_layout 2131820983, thumbnail 984 and thumbnail_burst_count 985 directly follow
     * recording_preview_mode_button.
     */
    public static final int thumbnail_burst_count = 2131820985;
    public static final int thumbnail_layout = 2131820983;
    public static final int time = 2131820906;
    /**
     * Spelled time_lapse_, so it is listed apart from the timelapse_ block, yet its value
     * 2131821073 directly follows timelapse_parent_item_arrow and precedes timer_count.
     */
    public static final int time_lapse_parent_item_btn = 2131821073;
    /**
     * The timelapse_ ids run from timelapse_times_selector_layout at 2131821063 to
     * timelapse_parent_item_arrow at 2131821072.
     */
    public static final int timelapse_child_item_view = 2131821065;
    public static final int timelapse_child_view = 2131821064;
    public static final int timelapse_parent_item_arrow = 2131821072;
    public static final int timelapse_parent_view = 2131821071;
    /**
     * As with the intervalshot terms, larger numbers get smaller ids: times_60 2131821066,
     * times_30 067, times_15 068, times_10 069, times_5 070.
     */
    public static final int timelapse_times_10_btn = 2131821069;
    public static final int timelapse_times_15_btn = 2131821068;
    public static final int timelapse_times_30_btn = 2131821067;
    public static final int timelapse_times_5_btn = 2131821070;
    public static final int timelapse_times_60_btn = 2131821066;
    public static final int timelapse_times_selector_layout = 2131821063;
    public static final int timer_count = 2131821074;
    public static final int title = 2131820633;
    public static final int title_icon = 2131820987;
    public static final int title_text = 2131820988;
    public static final int title_template = 2131820638;
    public static final int top = 2131820603;
    public static final int topPanel = 2131820637;
    public static final int topToBottom = 2131820576;
    public static final int touch_cover_layout = 2131820720;
    public static final int unchecked = 2131821087;
    public static final int unpressed = 2131821092;
    /**
     * up (2131820571) lies in the low run beside split_action_bar and view_offset_helper, not near
     * top or topToBottom.
     */
    public static final int up = 2131820571;
    public static final int upper_divider_view = 2131820727;
    public static final int useLogo = 2131820586;
    public static final int view_offset_helper = 2131820572;
    public static final int withText = 2131820620;
    /**
     * Closes the unbroken run from bottom at 2131820594; always, collapseActionView, ifRoom, never
     * and withText take 616 to 620 inside it.
     */
    public static final int wrap_content = 2131820623;
}
