/*
 * Declares named int constants and nothing else: no methods, no state and no required call order.
 * Each is a static final int initialised from a literal, so it is a compile-time constant that may
 * serve as a switch case label, and its number is copied into referring classes when they compile,
 * so a changed value reaches them only after they are rebuilt. Names are sorted in case-sensitive
 * code-point order rather than by value, which is why scrollView precedes scrollable. Values span
 * 2131820544 to 2131821092, above every value in IntegerIds, InterpolatorIds, LayoutIds, MiscIds
 * and StringIds.
 */
package com.lge.cam;

public final class ViewIds {
    /**
     * action0 (2131820933) heads a consecutive run through 2131820944 whose members the listing
     * scatters: cancel_action, status_bar_latest_event_content, media_actions, action_divider,
     * line1, chronometer, text2, line3, text, info and end_padder, in that numeric order.
     */
    public static final int action0 = 2131820933;
    /**
     * Names sharing the action_bar prefix are not numbered in prefix order: action_bar_root is
     * 2131820651, action_bar_container 2131820655, action_bar itself 2131820656 and
     * action_context_bar 2131820657, while action_bar_title and action_bar_subtitle drop to
     * 2131820624 and 2131820625.
     */
    public static final int action_bar = 2131820656;
    /**
     * Holds the lowest value here, 2131820544; with action_bar_spinner, action_menu_divider,
     * action_menu_presenter, home, item_touch_helper_previous_elevation, progress_circular and
     * progress_horizontal it fills 2131820544–2131820551.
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
    public static final int activity_chooser_view_content = 2131820627;
    public static final int agree_view = 2131820843;
    public static final int alertTitle = 2131820639;
    public static final int all_agree_textview = 2131820845;
    public static final int all_agree_view = 2131820777;
    /**
     * always, collapseActionView, ifRoom, never and withText are consecutive,
     * 2131820616–2131820620; these, like center or fill, are plain ints in this class, and only
     * their numbering groups them.
     */
    public static final int always = 2131820616;
    public static final int battery_icon = 2131820791;
    public static final int beginning = 2131820614;
    public static final int ble_notice_cmd_layout = 2131820768;
    public static final int ble_notice_text = 2131820767;
    public static final int ble_notice_title_bar = 2131820769;
    public static final int ble_notice_title_bar_text = 2131820770;
    public static final int body = 2131820965;
    public static final int body_message = 2131820735;
    /**
     * bottom, center, center_horizontal, center_vertical, end, fill_vertical, left, right, start
     * and top take 2131820594–2131820603 in that order, but fill and fill_horizontal are
     * 2131820611 and 2131820612, so fill_vertical is numbered apart from its siblings.
     */
    public static final int bottom = 2131820594;
    public static final int bt_left = 2131820730;
    public static final int bt_right = 2131820731;
    public static final int buttonPanel = 2131820634;
    public static final int camera_btn = 2131820793;
    public static final int camera_main_layout = 2131820686;
    public static final int camera_main_title = 2131820789;
    public static final int cancel_action = 2131820934;
    public static final int cancel_btn = 2131820728;
    public static final int center = 2131820595;
    public static final int center_horizontal = 2131820596;
    public static final int center_vertical = 2131820597;
    public static final int change_device = 2131820790;
    public static final int checkbox = 2131820648;
    public static final int checkbox_text_view = 2131820737;
    /**
     * checked (2131821086) and unchecked (2131821087) belong with mask, on, off, pressed,
     * not_pressed and unpressed to the top run 2131821085–2131821092; not_pressed (2131821091) and
     * unpressed (2131821092) are distinct values.
     */
    public static final int checked = 2131821086;
    public static final int chronometer = 2131820939;
    public static final int clip_horizontal = 2131820609;
    public static final int clip_vertical = 2131820610;
    public static final int collapseActionView = 2131820617;
    public static final int connecting_text_view_id = 2131820674;
    public static final int contentPanel = 2131820640;
    public static final int custom = 2131820646;
    public static final int customPanel = 2131820645;
    public static final int decor_content_parent = 2131820654;
    public static final int default_activity_button = 2131820630;
    public static final int design_menu_item_action_area = 2131820744;
    public static final int design_menu_item_action_area_stub = 2131820743;
    public static final int design_menu_item_text = 2131820742;
    public static final int design_navigation_view = 2131820741;
    public static final int dialog_checkbox = 2131820736;
    public static final int dialog_title_main = 2131820752;
    public static final int dialog_title_sub = 2131820753;
    public static final int disableHome = 2131820580;
    public static final int dont_show_again = 2131820751;
    public static final int edit_query = 2131820658;
    public static final int end = 2131820598;
    public static final int end_padder = 2131820944;
    public static final int enterAlways = 2131820587;
    public static final int enterAlwaysCollapsed = 2131820588;
    /**
     * The agreement views come in pairs one apart: eula_view 2131820778 then eula_agree_view
     * 2131820779, fota_view and fota_agree_view 2131820780 and 2131820781, tpd_view and
     * tpd_agree_view 2131820782 and 2131820783, all just after all_agree_view at 2131820777;
     * all_agree_textview is separate at 2131820845.
     */
    public static final int eula_agree_view = 2131820779;
    public static final int eula_check = 2131820844;
    public static final int eula_view = 2131820778;
    public static final int exitUntilCollapsed = 2131820589;
    public static final int expand_activities_button = 2131820628;
    public static final int expanded_menu = 2131820647;
    public static final int fill = 2131820611;
    public static final int fill_horizontal = 2131820612;
    public static final int fill_vertical = 2131820599;
    public static final int fixed = 2131820621;
    public static final int fota_agree_view = 2131820781;
    public static final int fota_view = 2131820780;
    public static final int fragment_container = 2131820687;
    public static final int gallery_btn = 2131820794;
    public static final int gdpr_country = 2131820773;
    public static final int gdpr_country_list = 2131820774;
    public static final int gdpr_country_other = 2131820775;
    /**
     * goto_origin_container (2131820698), goto_origin, goto_origin_eula, locale_eula_view,
     * goto_top_container, goto_top, origin_eula_view and goto_top2 (2131820705) run consecutively
     * in that order, so goto_top and goto_top2 are two apart with origin_eula_view between them.
     */
    public static final int goto_origin = 2131820699;
    public static final int goto_origin_container = 2131820698;
    public static final int goto_origin_eula = 2131820700;
    public static final int goto_top = 2131820703;
    public static final int goto_top2 = 2131820705;
    public static final int goto_top_container = 2131820702;
    public static final int guide_indicator_layout = 2131820679;
    public static final int help_btn = 2131820796;
    /**
     * help_layout, help_tool_bar, help_viewpager, help_button_bar_layout and
     * guide_indicator_layout occupy 2131820675–2131820679, while help_f_pager_view, help_title,
     * help_image and help_description form a separate run at 2131820784–2131820787.
     */
    public static final int help_button_bar_layout = 2131820678;
    public static final int help_description = 2131820787;
    public static final int help_f_pager_view = 2131820784;
    public static final int help_image = 2131820786;
    public static final int help_layout = 2131820675;
    public static final int help_title = 2131820785;
    public static final int help_tool_bar = 2131820676;
    public static final int help_viewpager = 2131820677;
    /**
     * home (2131820548) is unrelated in value to homeAsUp (2131820581), showHome (2131820584) and
     * home_space (2131820807); each name carries its own number.
     */
    public static final int home = 2131820548;
    public static final int homeAsUp = 2131820581;
    public static final int home_space = 2131820807;
    public static final int icon = 2131820632;
    public static final int ifRoom = 2131820618;
    public static final int image = 2131820629;
    public static final int info = 2131820943;
    /**
     * item_icon, item_detail, item_device_name, item_device_ap and item_warning_icon take
     * 2131820801–2131820805, between scanner_cmd_layout (2131820800) and scanner_title_bar
     * (2131820806), in that numeric order rather than the listing's.
     */
    public static final int item_detail = 2131820802;
    public static final int item_device_ap = 2131820804;
    public static final int item_device_name = 2131820803;
    public static final int item_icon = 2131820801;
    public static final int item_touch_helper_previous_elevation = 2131820549;
    public static final int item_warning_icon = 2131820805;
    public static final int learn_more = 2131820750;
    public static final int left = 2131820600;
    public static final int line1 = 2131820938;
    public static final int line3 = 2131820941;
    public static final int listMode = 2131820577;
    public static final int list_container_id = 2131820797;
    public static final int list_item = 2131820631;
    public static final int locale_eula_view = 2131820701;
    public static final int main_menu_view = 2131820792;
    public static final int main_top_view = 2131820788;
    public static final int mask = 2131821085;
    public static final int media_actions = 2131820936;
    public static final int message = 2131820946;
    public static final int middle = 2131820615;
    public static final int mini = 2131820613;
    public static final int multiply = 2131820604;
    public static final int navigation_header_container = 2131820740;
    public static final int never = 2131820619;
    public static final int none = 2131820582;
    public static final int normal = 2131820578;
    public static final int not_pressed = 2131821091;
    public static final int note_text = 2131820748;
    public static final int off = 2131821089;
    public static final int ok_btn = 2131820729;
    public static final int on = 2131821088;
    public static final int origin_eula_view = 2131820704;
    public static final int parallax = 2131820592;
    public static final int parentPanel = 2131820636;
    public static final int password_edit = 2131820756;
    public static final int password_help = 2131820757;
    public static final int pin = 2131820593;
    public static final int pressed = 2131821090;
    public static final int progress_circular = 2131820550;
    public static final int progress_horizontal = 2131820551;
    public static final int radio = 2131820650;
    public static final int right = 2131820601;
    /**
     * scan_empty and scan_list are 2131820798 and 2131820799; scanner_header_searching and
     * scanner_header_progress are 2131820808 and 2131820809, with home_space (2131820807) just
     * below them.
     */
    public static final int scan_empty = 2131820798;
    public static final int scan_list = 2131820799;
    public static final int scanner_cmd_layout = 2131820800;
    public static final int scanner_header_progress = 2131820809;
    public static final int scanner_header_searching = 2131820808;
    public static final int scanner_title_bar = 2131820806;
    public static final int screen = 2131820605;
    public static final int scroll = 2131820590;
    /**
     * scrollIndicatorUp (2131820641) and scrollIndicatorDown (2131820644) bracket scrollView
     * (2131820642) and textSpacerNoButtons (2131820643).
     */
    public static final int scrollIndicatorDown = 2131820644;
    public static final int scrollIndicatorUp = 2131820641;
    public static final int scrollView = 2131820642;
    public static final int scrollable = 2131820622;
    /**
     * The search_ constants run 2131820659–2131820669 in the order bar, badge, button, edit_frame,
     * mag_icon, plate, src_text, close_btn, submit_area, go_btn, voice_btn, with edit_query just
     * below at 2131820658.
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
    public static final int security_alert_dialog = 2131820749;
    public static final int select_dialog_listview = 2131820670;
    public static final int settings_btn = 2131820795;
    public static final int shortcut = 2131820649;
    public static final int showCustom = 2131820583;
    public static final int showHome = 2131820584;
    public static final int showTitle = 2131820585;
    public static final int show_password_checkbox = 2131820758;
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
    public static final int submit_area = 2131820667;
    public static final int tabMode = 2131820579;
    public static final int tab_text_view = 2131820734;
    /**
     * terms_ names sit in three places: terms_scroll_view and terms_container at
     * 2131820696–2131820697, terms_desc_layout, terms_desc and terms_cmd_layout at 2131820771,
     * 2131820772 and 2131820776, and terms_option, terms_title_bar and terms_title_bar_text at
     * 2131820846–2131820848.
     */
    public static final int terms_cmd_layout = 2131820776;
    public static final int terms_container = 2131820697;
    public static final int terms_desc = 2131820772;
    public static final int terms_desc_layout = 2131820771;
    public static final int terms_option = 2131820846;
    public static final int terms_scroll_view = 2131820696;
    public static final int terms_title_bar = 2131820847;
    public static final int terms_title_bar_text = 2131820848;
    /**
     * text (2131820942), text2 (2131820940) and text_01 (2131821038) share a stem but not a
     * numeric pattern; text2 is lower than text.
     */
    public static final int text = 2131820942;
    public static final int text2 = 2131820940;
    public static final int textSpacerNoButtons = 2131820643;
    public static final int text_01 = 2131821038;
    public static final int time = 2131820906;
    public static final int title = 2131820633;
    public static final int title_template = 2131820638;
    public static final int top = 2131820603;
    public static final int topPanel = 2131820637;
    public static final int tpd_agree_view = 2131820783;
    public static final int tpd_view = 2131820782;
    public static final int unchecked = 2131821087;
    public static final int unpressed = 2131821092;
    public static final int up = 2131820571;
    public static final int upper_divider_view = 2131820727;
    public static final int useLogo = 2131820586;
    public static final int view_offset_helper = 2131820572;
    /**
     * welcomeFragment (2131820689) is numbered apart from welcome_container,
     * welcome_description_view and welcome_goto_next, which are consecutive at
     * 2131820810–2131820812.
     */
    public static final int welcomeFragment = 2131820689;
    public static final int welcome_container = 2131820810;
    public static final int welcome_description_view = 2131820811;
    public static final int welcome_goto_next = 2131820812;
    public static final int withText = 2131820620;
    /**
     * Last by name yet mid-range: 2131820623 follows fixed (2131820621) and scrollable
     * (2131820622).
     */
    public static final int wrap_content = 2131820623;
}
