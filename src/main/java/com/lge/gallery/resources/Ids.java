/*
 * Holds named int identifiers as compile-time constants with no methods or state; the compiler
 * copies each value into the classes that read it, so a changed value reaches only code recompiled
 * against it. Values span 2131820544 to 2131821106 and no two fields share one, so any of them can
 * be case labels together in one switch. Numeric order seldom follows declaration order.
 */
package com.lge.gallery.resources;

public final class Ids {
    public static final int action0 = 2131820933;
    public static final int action_bar = 2131820656;
    /**
     * 2131820544 is the lowest value in the class, and this field through progress_horizontal
     * (2131820551) form an unbroken run of eight values.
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
    public static final int alertTitle = 2131820639;
    public static final int always = 2131820616;
    public static final int beginning = 2131820614;
    public static final int body = 2131820965;
    public static final int body_message = 2131820735;
    /**
     * bottom, center, center_horizontal, center_vertical, end, fill_vertical, left, right, start
     * and top take the ten consecutive values 2131820594 to 2131820603, while fill and
     * fill_horizontal sit apart at 2131820611 and 2131820612.
     */
    public static final int bottom = 2131820594;
    public static final int bt_left = 2131820730;
    public static final int bt_right = 2131820731;
    public static final int buttonPanel = 2131820634;
    public static final int cancel_action = 2131820934;
    /**
     * checkbox (2131820648) and checkBox (2131820672) differ only in letter case yet are separate
     * fields with separate values, as is dialog_checkbox (2131820736), so a reference must match
     * the name exactly.
     */
    public static final int checkbox = 2131820648;
    public static final int checkbox_text_view = 2131820737;
    /**
     * checked, unchecked, on, off, pressed, not_pressed and unpressed take the consecutive values
     * 2131821086 to 2131821092, one above mask (2131821085); not_pressed and unpressed are two
     * distinct values, not aliases.
     */
    public static final int checked = 2131821086;
    public static final int chronometer = 2131820939;
    public static final int center = 2131820595;
    public static final int center_horizontal = 2131820596;
    public static final int center_vertical = 2131820597;
    public static final int clip_horizontal = 2131820609;
    public static final int clip_vertical = 2131820610;
    public static final int collapseActionView = 2131820617;
    public static final int contentPanel = 2131820640;
    public static final int custom = 2131820646;
    public static final int customPanel = 2131820645;
    public static final int decor_content_parent = 2131820654;
    public static final int default_activity_button = 2131820630;
    public static final int delete_menu_layout = 2131820671;
    public static final int design_menu_item_action_area = 2131820744;
    /**
     * Each _stub field is one below the field whose name it extends:
     * design_menu_item_action_area_stub is 2131820743 against 2131820744, and action_mode_bar_stub
     * is 2131820652 against action_mode_bar at 2131820653.
     */
    public static final int design_menu_item_action_area_stub = 2131820743;
    public static final int design_menu_item_text = 2131820742;
    public static final int design_navigation_view = 2131820741;
    public static final int dialog_checkbox = 2131820736;
    /**
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo take 2131820580 to
     * 2131820586 in that order, while home sits apart at 2131820548.
     */
    public static final int disableHome = 2131820580;
    public static final int edit_query = 2131820658;
    public static final int end = 2131820598;
    public static final int end_padder = 2131820944;
    /**
     * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll, snap, parallax and pin run
     * 2131820587 to 2131820593; scrollable (2131820622) and scrollView (2131820642) are unrelated
     * values despite the shared prefix.
     */
    public static final int enterAlways = 2131820587;
    public static final int enterAlwaysCollapsed = 2131820588;
    public static final int exitUntilCollapsed = 2131820589;
    public static final int expand_activities_button = 2131820628;
    public static final int expanded_menu = 2131820647;
    public static final int fill = 2131820611;
    public static final int fill_horizontal = 2131820612;
    public static final int fill_vertical = 2131820599;
    public static final int fixed = 2131820621;
    public static final int home = 2131820548;
    public static final int homeAsUp = 2131820581;
    public static final int icon = 2131820632;
    public static final int ifRoom = 2131820618;
    public static final int image = 2131820629;
    public static final int info = 2131820943;
    public static final int item_touch_helper_previous_elevation = 2131820549;
    public static final int layout_root = 2131820858;
    public static final int left = 2131820600;
    public static final int line1 = 2131820938;
    public static final int line3 = 2131820941;
    public static final int listMode = 2131820577;
    public static final int normal = 2131820578;
    public static final int list_item = 2131820631;
    public static final int mask = 2131821085;
    public static final int media_actions = 2131820936;
    public static final int message = 2131820946;
    public static final int middle = 2131820615;
    public static final int mini = 2131820613;
    public static final int multiply = 2131820604;
    public static final int navigation_header_container = 2131820740;
    public static final int never = 2131820619;
    public static final int none = 2131820582;
    public static final int not_pressed = 2131821091;
    public static final int off = 2131821089;
    public static final int on = 2131821088;
    public static final int parallax = 2131820592;
    public static final int parentPanel = 2131820636;
    public static final int pin = 2131820593;
    public static final int pressed = 2131821090;
    public static final int progress_circular = 2131820550;
    public static final int progress_horizontal = 2131820551;
    public static final int radio = 2131820650;
    public static final int right = 2131820601;
    public static final int screen = 2131820605;
    public static final int scroll = 2131820590;
    public static final int scrollIndicatorDown = 2131820644;
    public static final int scrollIndicatorUp = 2131820641;
    public static final int scrollView = 2131820642;
    public static final int scrollable = 2131820622;
    /**
     * The ten search_ fields lie in 2131820659 to 2131820669, with submit_area at 2131820667
     * between search_close_btn and search_go_btn; search_badge (2131820660) is declared ahead of
     * search_bar (2131820659), so declaration order is not numeric order.
     */
    public static final int search_badge = 2131820660;
    public static final int search_bar = 2131820659;
    public static final int search_button = 2131820661;
    public static final int search_edit_frame = 2131820662;
    public static final int search_go_btn = 2131820668;
    public static final int search_mag_icon = 2131820663;
    public static final int search_plate = 2131820664;
    public static final int search_src_text = 2131820665;
    public static final int search_close_btn = 2131820666;
    public static final int search_voice_btn = 2131820669;
    public static final int select_dialog_listview = 2131820670;
    public static final int shortcut = 2131820649;
    public static final int showCustom = 2131820583;
    public static final int showHome = 2131820584;
    public static final int showTitle = 2131820585;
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
    /**
     * text is 2131820942 and text2 is 2131820940, so a numeric suffix in a name says nothing about
     * which value is larger; both sit in the run line1 to info, 2131820938 to 2131820943.
     */
    public static final int text = 2131820942;
    public static final int text2 = 2131820940;
    public static final int textSpacerNoButtons = 2131820643;
    public static final int text_01 = 2131821038;
    public static final int time = 2131820906;
    public static final int title = 2131820633;
    public static final int title_template = 2131820638;
    public static final int topPanel = 2131820637;
    public static final int top = 2131820603;
    public static final int unchecked = 2131821087;
    public static final int unpressed = 2131821092;
    public static final int up = 2131820571;
    public static final int upper_divider_view = 2131820727;
    public static final int useLogo = 2131820586;
    public static final int view_offset_helper = 2131820572;
    public static final int withText = 2131820620;
    public static final int wrap_content = 2131820623;
    /**
     * thumbnail_menu_group_all (2131821098), action_camera (2131821099) and
     * thumbnail_menu_group_file (2131821100) precede the six action_ fields below, which run
     * 2131821101 to 2131821106 and hold the highest values in the class.
     */
    public static final int action_camera = 2131821099;
    public static final int thumbnail_menu_group_all = 2131821098;
    public static final int thumbnail_menu_group_file = 2131821100;
    public static final int action_download = 2131821101;
    public static final int action_share = 2131821102;
    /**
     * Ids.action_delete is 2131821103 while Strings.action_delete is 2131296297, and
     * action_download and action_share also exist in both classes with different values, so a
     * reference must keep its class qualifier; static-importing both classes' members would make
     * these names ambiguous.
     */
    public static final int action_delete = 2131821103;
    public static final int action_edit = 2131821104;
    public static final int action_confirm_delete = 2131821105;
    public static final int action_details = 2131821106;
    /**
     * nofiles_layout, loader and nofiles_text are 2131820930, 2131820931 and 2131820932, though
     * loader is declared first.
     */
    public static final int loader = 2131820931;
    public static final int nofiles_layout = 2131820930;
    public static final int nofiles_text = 2131820932;
    /**
     * upper_divider_view, cancel_btn, ok_btn, bt_left and bt_right run consecutively from
     * 2131820727 to 2131820731.
     */
    public static final int cancel_btn = 2131820728;
    public static final int ok_btn = 2131820729;
    public static final int action_mode_command_bar = 2131820682;
    public static final int progress = 2131820711;
    public static final int checkBox = 2131820672;
    public static final int textView_selected = 2131820673;
    public static final int tabs = 2131820683;
    public static final int viewpager = 2131820681;
    public static final int toolbar = 2131820680;
    /**
     * imageview, gradientBG, select_checkbox and duration are consecutive from 2131821059 to
     * 2131821062; Ids.duration differs from Strings.duration (2131296362).
     */
    public static final int gradientBG = 2131821060;
    public static final int imageview = 2131821059;
    public static final int duration = 2131821062;
    public static final int undo_button_layer = 2131821075;
    public static final int tab_icon = 2131821055;
    public static final int tab_text = 2131821056;
    public static final int selection_undo = 2131821076;
    /**
     * layout_root, loading_layout, main_layout and gl_root_view run 2131820858 to 2131820861, and
     * glsurfaceview and recyclerview take the adjacent pair 2131820948 and 2131820949.
     */
    public static final int loading_layout = 2131820859;
    public static final int select_checkbox = 2131821061;
    public static final int main_layout = 2131820860;
    public static final int gl_root_view = 2131820861;
    public static final int reconnect_button = 2131820760;
    public static final int recyclerview = 2131820949;
    public static final int glsurfaceview = 2131820948;
    /**
     * progress (2131820711), progress_circular (2131820550), progress_horizontal (2131820551),
     * progress_percent (2131820746) and progress_number (2131820747) are five distinct values in
     * three separate places despite the shared prefix.
     */
    public static final int progress_percent = 2131820746;
    public static final int progress_number = 2131820747;
}
