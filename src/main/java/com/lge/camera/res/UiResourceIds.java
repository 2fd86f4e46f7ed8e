/*
 * Defines a flat table of named int constants for the UI code in com.lge.camera.res, one per
 * style, theme, text appearance or widget name. Code elsewhere reads these fields wherever it
 * needs the int for a given name. Most fields are compile-time constants, so their values are
 * copied into calling code at compile time. Five fields are declared without an initializer and
 * are set in the static initializer at the end of the class, so callers read them at run time.
 * There is no instance state and no method, so calls need no order beyond normal class
 * initialization.
 */
package com.lge.camera.res;

/**
 * A final class with no declared constructor, so Java supplies a default public one. An instance
 * would carry no state, and every member is reached as UiResourceIds.name. Being final, it cannot
 * be subclassed to add or hide constants. The fields are listed in ASCII order of their names, not
 * in order of their values, so a field's position tells nothing about its number.
 */
public final class UiResourceIds {
    /**
     * Each field declared with "= literal" is a constant variable. The compiler inlines its value
     * into every caller, so a caller naming ActionBarTitleTextAppearance compiles to the literal
     * 2131624075. If the value here changes, callers that are not recompiled keep the old number.
     */
    public static final int ActionBarTitleTextAppearance = 2131624075;
    public static final int ActionButtonOverflowStyle = 2131624076;
    public static final int ActionButtonStyle = 2131624077;
    public static final int ActionOverflowMenuStyle = 2131624078;
    /**
     * Name order and value order differ here. AlertDialogTheme is listed before
     * AlertDialog_AppCompat because 'T' sorts before '_', yet its value 2131624081 is one above
     * AlertDialog_AppCompat_Light at 2131624080. Do not derive one id from a neighbour by adding
     * or subtracting.
     */
    public static final int AlertDialogTheme = 2131624081;
    public static final int AlertDialog_AppCompat = 2131624079;
    public static final int AlertDialog_AppCompat_Light = 2131624080;
    /**
     * AliceTheme and AliceTranslucent hold 2131624066 and 2131624067. These are below the
     * 2131624079 to 2131624084 run of the AlertDialog and Animation fields around them, which
     * again shows that listing position and value do not match.
     */
    public static final int AliceTheme = 2131624066;
    public static final int AliceTranslucent = 2131624067;
    public static final int Animation = 2131624082;
    public static final int Animation_AppCompat_Dialog = 2131624083;
    public static final int Animation_AppCompat_DropDownUp = 2131624084;
    /**
     * A blank final with no initializer. Java requires the static initializer to assign it exactly
     * once, which it does with 2131624085. That value fills the gap between
     * Animation_AppCompat_DropDownUp at 2131624084 and Base_AlertDialog_AppCompat at 2131624086.
     * Because it is not a constant variable, callers read the field at run time. Its name cannot
     * appear as a switch case label.
     */
    public static final int Animation_OnScreenHint;
    public static final int Base_AlertDialog_AppCompat = 2131624086;
    public static final int Base_AlertDialog_AppCompat_Light = 2131624087;
    public static final int Base_Animation_AppCompat_Dialog = 2131624088;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131624089;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131624091;
    public static final int Base_DialogWindowTitle_AppCompat = 2131624090;
    /**
     * Within the Base_TextAppearance_AppCompat group, values are scattered across separate runs.
     * The base entry is 2131623987, Button is 2131623965, and SearchResult is 2131624092. A lookup
     * that needs the id for one of these names must use the field itself, not a range test on the
     * numbers.
     */
    public static final int Base_TextAppearance_AppCompat = 2131623987;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131623988;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131623989;
    public static final int Base_TextAppearance_AppCompat_Button = 2131623965;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131623990;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131623991;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131623992;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131623993;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131623994;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131623995;
    /**
     * The Inverse variants of this group are 2131623944 for Inverse, 2131623945 for Large_Inverse,
     * 2131623946 for Medium_Inverse, 2131623948 for Subhead_Inverse and 2131623949 for
     * Title_Inverse. They form a lower cluster apart from the matching non-inverse names.
     * Small_Inverse at 2131623947 fills the one gap.
     */
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131623944;
    public static final int Base_TextAppearance_AppCompat_Large = 2131623996;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131623945;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623997;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623998;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131623999;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131623946;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131624000;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131624092;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131624001;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131624002;
    public static final int Base_TextAppearance_AppCompat_Small = 2131624003;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131623947;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131624004;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131623948;
    public static final int Base_TextAppearance_AppCompat_Title = 2131624005;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131623949;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131624006;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624007;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624008;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624009;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624010;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624011;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624012;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131624013;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131624068;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131624093;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624014;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624015;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131624016;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624017;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624094;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624018;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624019;
    /**
     * The Base_ThemeOverlay_AppCompat fields run contiguously from 2131624103 to 2131624107 in
     * listed order. They sit above the Base_Theme_AppCompat fields that follow, although
     * ThemeOverlay sorts first by name.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131624103;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624104;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624105;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624106;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131624107;
    public static final int Base_Theme_AppCompat = 2131624020;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131624095;
    /**
     * Base_Theme_AppCompat_Dialog at 2131623950 and Base_Theme_AppCompat_DialogWhenLarge at
     * 2131623938 lie far below Base_Theme_AppCompat at 2131624020. The same holds for their Light
     * counterparts at 2131623951 and 2131623939.
     */
    public static final int Base_Theme_AppCompat_Dialog = 2131623950;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131623938;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624096;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624097;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624098;
    public static final int Base_Theme_AppCompat_Light = 2131624021;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624099;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131623951;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131623939;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624100;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624101;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624102;
    /**
     * Names carrying tokens such as V11, V12, V21, V22, V23 and V7 are used exactly as spelled.
     * Each token is part of the field name only; the class does not read or compare it.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131623952;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131623953;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131623961;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131623962;
    public static final int Base_V21_Theme_AppCompat = 2131624022;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131624023;
    public static final int Base_V21_Theme_AppCompat_Light = 2131624024;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624025;
    public static final int Base_V22_Theme_AppCompat = 2131624064;
    public static final int Base_V22_Theme_AppCompat_Light = 2131624065;
    public static final int Base_V23_Theme_AppCompat = 2131624069;
    public static final int Base_V23_Theme_AppCompat_Light = 2131624070;
    public static final int Base_V7_Theme_AppCompat = 2131624108;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131624109;
    public static final int Base_V7_Theme_AppCompat_Light = 2131624110;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624111;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624112;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131624113;
    /**
     * The Base_Widget_AppCompat group mixes runs. ActionBar, Solid and TabBar are 2131624114 to
     * 2131624116, while TabText and TabView continue from 2131624026. Code that keys maps or
     * lookups on these ints should treat each value as an opaque key.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131624114;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624115;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624116;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624026;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624027;
    public static final int Base_Widget_AppCompat_ActionButton = 2131624028;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624029;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624030;
    public static final int Base_Widget_AppCompat_ActionMode = 2131624117;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624118;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131623963;
    public static final int Base_Widget_AppCompat_Button = 2131624031;
    /**
     * ButtonBar at 2131624035 is listed before Button_Borderless at 2131624032 and
     * Button_Borderless_Colored at 2131624033. This is because 'B' sorts before '_', so the listed
     * order here runs against the numeric order.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131624035;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624120;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131624032;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624033;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624119;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131624071;
    public static final int Base_Widget_AppCompat_Button_Small = 2131624034;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624036;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624037;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624121;
    /**
     * DrawerArrowToggle is 2131623936 while DrawerArrowToggle_Common is 2131624122. Names that
     * share a stem do not share a value range.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131623936;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624122;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624038;
    public static final int Base_Widget_AppCompat_EditText = 2131623964;
    public static final int Base_Widget_AppCompat_ImageButton = 2131624039;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624123;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624124;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624125;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624040;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624041;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624042;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624043;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624044;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624045;
    public static final int Base_Widget_AppCompat_ListView = 2131624046;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624047;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131624048;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131624049;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624050;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131624126;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131623954;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131623955;
    public static final int Base_Widget_AppCompat_RatingBar = 2131624051;
    public static final int Base_Widget_AppCompat_SearchView = 2131624127;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624128;
    public static final int Base_Widget_AppCompat_SeekBar = 2131624052;
    public static final int Base_Widget_AppCompat_Spinner = 2131624053;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131623940;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624054;
    public static final int Base_Widget_AppCompat_Toolbar = 2131624129;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624055;
    public static final int Base_Widget_Design_TabLayout = 2131624130;
    /**
     * From here the names drop the Base_ prefix and use plain forms such as ButtonBarStyle,
     * CameraThemeBase and CheckBoxStyle. Their values continue upward from 2131624142 with small
     * gaps, for example 2131624144 is skipped between ButtonBarStyle and CameraThemeBase.
     */
    public static final int ButtonBarButtonStyle = 2131624142;
    public static final int ButtonBarStyle = 2131624143;
    public static final int CameraThemeBase = 2131624145;
    public static final int CheckBoxStyle = 2131624146;
    public static final int CommandBar = 2131624147;
    public static final int CommonToolbarStyle = 2131624148;
    /**
     * DefaultTheme at 2131624149 and DefaultTheme23 at 2131624072 are two unrelated values. A
     * caller must choose which field to read; nothing here chooses between them.
     */
    public static final int DefaultTheme = 2131624149;
    public static final int DefaultTheme23 = 2131624072;
    public static final int DialogTheme = 2131624152;
    public static final int DialogWindowTitle_AppCompat = 2131624153;
    public static final int Dialog_Background = 2131624154;
    public static final int Dialog_Title_Icon = 2131624155;
    public static final int DropDownListViewStyle = 2131624156;
    public static final int EditTextStyle = 2131624158;
    public static final int FullscreenTheme = 2131624161;
    /**
     * A second blank final, set to 2131624162 in the static initializer. The value sits one above
     * FullscreenTheme at 2131624161 and one below GalleryCheckboxStyle at 2131624163. Moving it to
     * an inline initializer would make it a compile-time constant, so callers would then inline
     * the value.
     */
    public static final int FullscreenThemeActionBar;
    public static final int GalleryCheckboxStyle = 2131624163;
    public static final int Holo_ActionBar = 2131624164;
    /**
     * The field name is kept exactly as it stands, including its spelling. Renaming it breaks
     * every reference to it, because fields are resolved by name.
     */
    public static final int LGDefindedToolbatTitleSize = 2131624165;
    public static final int ListViewStyle = 2131624168;
    /**
     * The Platform_ fields split into two runs, 2131623956 to 2131623960 and 2131623966 to
     * 2131623967. Platform_ThemeOverlay_AppCompat values 2131624058 to 2131624060 lie apart from
     * both.
     */
    public static final int Platform_AppCompat = 2131623956;
    public static final int Platform_AppCompat_Light = 2131623957;
    public static final int Platform_ThemeOverlay_AppCompat = 2131624058;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624059;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624060;
    public static final int Platform_V11_AppCompat = 2131623958;
    public static final int Platform_V11_AppCompat_Light = 2131623959;
    public static final int Platform_V14_AppCompat = 2131623966;
    public static final int Platform_V14_AppCompat_Light = 2131623967;
    public static final int Platform_Widget_AppCompat_Spinner = 2131623960;
    public static final int PreferenceCategoryStyle = 2131624175;
    public static final int PreferenceStyle = 2131624176;
    public static final int PreferenceTheme = 2131624177;
    public static final int Preview_ActionBar = 2131624178;
    public static final int ProgressBarHorizontalStyle = 2131624179;
    public static final int ProgressBarLargeStyle = 2131624180;
    public static final int ProgressBarSmallStyle = 2131624181;
    public static final int ProgressBarStyle = 2131624182;
    public static final int RadioButtonStyle = 2131624183;
    /**
     * The RtlOverlay fields run 2131623973 to 2131623984, but not in listed order.
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is listed before the Search_DropDown entries
     * because 'V' sorts before '_'. Yet its value 2131623984 is above their 2131623979 to
     * 2131623983.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131623973;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131623974;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131623975;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131623976;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131623977;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131623978;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131623984;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131623979;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131623980;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131623981;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131623982;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131623983;
    /**
     * The two RtlUnderlay fields, 2131623985 and 2131623986, directly follow the RtlOverlay run.
     * Base_TextAppearance_AppCompat at 2131623987 continues that numeric sequence, although it is
     * listed far earlier.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131623985;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131623986;
    public static final int SeekBarStyle = 2131624184;
    public static final int SwitchStyle = 2131624191;
    /**
     * TextAppearance_AppCompat through TextAppearance_AppCompat_Widget_TextView_SpinnerItem are
     * contiguous in listed order. They run from 2131624193 to 2131624236: 44 fields, 236 - 193 + 1
     * = 44. The TextAppearance_Design fields then continue at 2131624237.
     */
    public static final int TextAppearance_AppCompat = 2131624193;
    public static final int TextAppearance_AppCompat_Body1 = 2131624194;
    public static final int TextAppearance_AppCompat_Body2 = 2131624195;
    public static final int TextAppearance_AppCompat_Button = 2131624196;
    public static final int TextAppearance_AppCompat_Caption = 2131624197;
    public static final int TextAppearance_AppCompat_Display1 = 2131624198;
    public static final int TextAppearance_AppCompat_Display2 = 2131624199;
    public static final int TextAppearance_AppCompat_Display3 = 2131624200;
    public static final int TextAppearance_AppCompat_Display4 = 2131624201;
    public static final int TextAppearance_AppCompat_Headline = 2131624202;
    public static final int TextAppearance_AppCompat_Inverse = 2131624203;
    public static final int TextAppearance_AppCompat_Large = 2131624204;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131624205;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624206;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131624207;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624208;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624209;
    public static final int TextAppearance_AppCompat_Medium = 2131624210;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131624211;
    public static final int TextAppearance_AppCompat_Menu = 2131624212;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131624213;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131624214;
    public static final int TextAppearance_AppCompat_Small = 2131624215;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131624216;
    public static final int TextAppearance_AppCompat_Subhead = 2131624217;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131624218;
    public static final int TextAppearance_AppCompat_Title = 2131624219;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131624220;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131624221;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624222;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624223;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624224;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624225;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624226;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624227;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624228;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624229;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131624230;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131624231;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131624232;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624233;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624234;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131624235;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624236;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131624237;
    public static final int TextAppearance_Design_Counter = 2131624238;
    public static final int TextAppearance_Design_Counter_Overflow = 2131624239;
    public static final int TextAppearance_Design_Error = 2131624240;
    public static final int TextAppearance_Design_Hint = 2131624241;
    public static final int TextAppearance_Design_Snackbar_Message = 2131624242;
    public static final int TextAppearance_Design_Tab = 2131624243;
    /**
     * The StatusBar text appearances jump down to 2131623968 through 2131623972. The next field,
     * TextAppearance_Widget_AppCompat_ExpandedMenu_Item at 2131624244, picks up just after
     * TextAppearance_Design_Tab at 2131624243. Any code assuming that TextAppearance_ names share
     * one numeric block would miss these five.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131623968;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131623969;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131623970;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131623971;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131623972;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624244;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624245;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624246;
    /**
     * TextViewStyle is 2131624249. The values 2131624247 and 2131624248 between
     * TextAppearance_Widget_AppCompat_Toolbar_Title and this field are not used by any field in
     * the class.
     */
    public static final int TextViewStyle = 2131624249;
    /**
     * The ThemeOverlay_AppCompat fields, 2131624266 to 2131624270, are listed before
     * Theme_AppCompat because 'O' sorts before '_'. Their values are above the Theme_ fields,
     * which end at 2131624263.
     */
    public static final int ThemeOverlay_AppCompat = 2131624266;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131624267;
    public static final int ThemeOverlay_AppCompat_Dark = 2131624268;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624269;
    public static final int ThemeOverlay_AppCompat_Light = 2131624270;
    public static final int Theme_AppCompat = 2131624250;
    public static final int Theme_AppCompat_CompactMenu = 2131624251;
    public static final int Theme_AppCompat_Dialog = 2131624252;
    /**
     * Theme_AppCompat_DialogWhenLarge is listed before Dialog_Alert and Dialog_MinWidth, but its
     * value 2131624255 comes after theirs at 2131624253 and 2131624254. The Light variants repeat
     * the pattern with 2131624261 against 2131624259 and 2131624260.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131624255;
    public static final int Theme_AppCompat_Dialog_Alert = 2131624253;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131624254;
    public static final int Theme_AppCompat_Light = 2131624256;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131624257;
    public static final int Theme_AppCompat_Light_Dialog = 2131624258;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624261;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624259;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624260;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131624262;
    public static final int Theme_AppCompat_NoActionBar = 2131624263;
    public static final int ToolbarButtonNavigationStyle = 2131624272;
    /**
     * The Widget_AppCompat fields run from 2131624276 to 2131624343. Within them, the ButtonBar
     * pair at 2131624293 and 2131624294 follows all Button_ fields at 2131624288 to 2131624292 in
     * value, though it is listed before them.
     */
    public static final int Widget_AppCompat_ActionBar = 2131624276;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131624277;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131624278;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131624279;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131624280;
    public static final int Widget_AppCompat_ActionButton = 2131624281;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624282;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131624283;
    public static final int Widget_AppCompat_ActionMode = 2131624284;
    public static final int Widget_AppCompat_ActivityChooserView = 2131624285;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131624286;
    public static final int Widget_AppCompat_Button = 2131624287;
    public static final int Widget_AppCompat_ButtonBar = 2131624293;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624294;
    public static final int Widget_AppCompat_Button_Borderless = 2131624288;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624289;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624290;
    public static final int Widget_AppCompat_Button_Colored = 2131624291;
    public static final int Widget_AppCompat_Button_Small = 2131624292;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624295;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624296;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131624297;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131624298;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624299;
    public static final int Widget_AppCompat_EditText = 2131624300;
    public static final int Widget_AppCompat_ImageButton = 2131624301;
    public static final int Widget_AppCompat_Light_ActionBar = 2131624302;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624303;
    /**
     * The Light ActionBar variants alternate plain and Inverse names with consecutive values, from
     * Solid at 2131624303 to TabView_Inverse at 2131624310. In this run, listed order and value
     * order agree.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624304;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624305;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624306;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624307;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624308;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624309;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624310;
    public static final int Widget_AppCompat_Light_ActionButton = 2131624311;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624312;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624313;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624314;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624315;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624316;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624317;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624318;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624319;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131624320;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624321;
    public static final int Widget_AppCompat_Light_SearchView = 2131624322;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624323;
    public static final int Widget_AppCompat_ListPopupWindow = 2131624324;
    public static final int Widget_AppCompat_ListView = 2131624325;
    public static final int Widget_AppCompat_ListView_DropDown = 2131624326;
    public static final int Widget_AppCompat_ListView_Menu = 2131624327;
    public static final int Widget_AppCompat_PopupMenu = 2131624328;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624329;
    public static final int Widget_AppCompat_PopupWindow = 2131624330;
    public static final int Widget_AppCompat_ProgressBar = 2131624331;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624332;
    public static final int Widget_AppCompat_RatingBar = 2131624333;
    public static final int Widget_AppCompat_SearchView = 2131624334;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131624335;
    public static final int Widget_AppCompat_SeekBar = 2131624336;
    public static final int Widget_AppCompat_Spinner = 2131624337;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131624338;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624339;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131624340;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624341;
    public static final int Widget_AppCompat_Toolbar = 2131624342;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131624343;
    /**
     * The Widget_Design fields run 2131624344 to 2131624351, except Widget_Design_TabLayout. That
     * field is listed among them but holds 2131623937, far outside that range.
     */
    public static final int Widget_Design_AppBarLayout = 2131624344;
    public static final int Widget_Design_CollapsingToolbar = 2131624345;
    public static final int Widget_Design_CoordinatorLayout = 2131624346;
    public static final int Widget_Design_FloatingActionButton = 2131624347;
    public static final int Widget_Design_NavigationView = 2131624348;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131624349;
    public static final int Widget_Design_Snackbar = 2131624350;
    public static final int Widget_Design_TabLayout = 2131623937;
    public static final int Widget_Design_TextInputLayout = 2131624351;
    /**
     * The remaining names are lower case and continue at 2131624352. Their values have gaps:
     * 2131624353 to 2131624357 are skipped before general_check_box at 2131624358.
     */
    public static final int base_font_type = 2131624352;
    public static final int general_check_box = 2131624358;
    public static final int general_command_button = 2131624359;
    public static final int general_dialog_title = 2131624360;
    public static final int general_info_text = 2131624361;
    /**
     * Blank final set to 2131624362 in the static initializer. This fills the gap between
     * general_info_text at 2131624361 and help_dialog_background_white at 2131624363.
     */
    public static final int general_list1_normal;
    public static final int help_dialog_background_white = 2131624363;
    public static final int initial_dialog_title = 2131624364;
    public static final int inline_guide_text = 2131624365;
    public static final int manual_control_button_auto = 2131624366;
    public static final int manual_control_ev_item = 2131624367;
    public static final int manual_control_info_number = 2131624368;
    public static final int manual_control_info_text = 2131624369;
    public static final int manual_control_info_title = 2131624370;
    public static final int manual_control_panel_item = 2131624371;
    public static final int manual_control_panel_text = 2131624372;
    public static final int onScreenHint_text_view = 2131624373;
    public static final int preview_unavailable = 2131624374;
    /**
     * quick_button_text and quick_button_text_video are both blank finals. They receive 2131624375
     * and 2131624376 in the static initializer, next to preview_unavailable at 2131624374. The
     * value 2131624377 is left unused before remain_pics_view at 2131624378.
     */
    public static final int quick_button_text;
    public static final int quick_button_text_video;
    public static final int remain_pics_view = 2131624378;
    public static final int rotate_dialog_checkbox_text = 2131624379;
    public static final int rotate_dialog_listview_item_text = 2131624380;
    public static final int rotate_dialog_text = 2131624381;
    public static final int rotate_dialog_title = 2131624382;
    /**
     * setting_integrate_child_item_text is 2131624392, skipping 2131624383 to 2131624391 after
     * rotate_dialog_title at 2131624382. The four setting_integrate fields are consecutive up to
     * 2131624395.
     */
    public static final int setting_integrate_child_item_text = 2131624392;
    public static final int setting_integrate_child_item_title_text = 2131624393;
    public static final int setting_integrate_manual_video_item_text = 2131624394;
    public static final int setting_integrate_parent_item_title_text = 2131624395;
    public static final int time_progress = 2131624399;
    public static final int timelapse_progress = 2131624400;
    /**
     * The type_ fields come in _dp and _sp pairs for each stem. The _sp value is the _dp value
     * plus one, for example type_a01_dp 2131624401 and type_a01_sp 2131624402. This holds for each
     * listed pair.
     */
    public static final int type_a01_dp = 2131624401;
    public static final int type_a01_sp = 2131624402;
    public static final int type_a02_dp = 2131624403;
    public static final int type_a02_sp = 2131624404;
    public static final int type_b01_dp = 2131624405;
    public static final int type_b01_sp = 2131624406;
    public static final int type_b02_dp = 2131624407;
    public static final int type_b02_sp = 2131624408;
    /**
     * type_c01_dp is 2131624410, so 2131624409 is skipped between type_b02_sp at 2131624408 and
     * this field. Stepping through the type_ ids by a fixed stride would therefore land on a
     * number no field holds.
     */
    public static final int type_c01_dp = 2131624410;
    public static final int type_c01_sp = 2131624411;
    public static final int type_c02_dp = 2131624412;
    public static final int type_c02_sp = 2131624413;
    public static final int type_d01_dp = 2131624414;
    public static final int type_d01_sp = 2131624415;
    public static final int type_d02_dp = 2131624416;
    public static final int type_d02_sp = 2131624417;
    public static final int type_d03_dp = 2131624418;
    public static final int type_d03_sp = 2131624419;
    /**
     * type_dialog_title, at 2131624420, is listed and numbered between type_d03_sp at 2131624419
     * and type_e01_dp at 2131624421. It breaks the dp/sp pairing, so code that walks the pairs
     * must skip it.
     */
    public static final int type_dialog_title = 2131624420;
    public static final int type_e01_dp = 2131624421;
    public static final int type_e01_sp = 2131624422;
    public static final int type_e02_dp = 2131624423;
    public static final int type_e02_sp = 2131624424;
    public static final int type_f01_dp = 2131624425;
    public static final int type_f01_sp = 2131624426;
    public static final int type_f02_dp = 2131624427;
    public static final int type_f02_sp = 2131624428;
    public static final int type_g01_dp = 2131624429;
    public static final int type_g01_sp = 2131624430;
    public static final int type_h01_dp = 2131624431;
    public static final int type_h01_sp = 2131624432;
    public static final int type_i01_dp = 2131624433;
    public static final int type_i01_sp = 2131624434;
    public static final int type_j01_dp = 2131624435;
    public static final int type_j01_sp = 2131624436;
    public static final int type_k01_dp = 2131624437;
    public static final int type_k01_sp = 2131624438;
    public static final int type_l01_dp = 2131624439;
    /**
     * type_l01_sp, 2131624440, is the last field declared with an initializer. Like the others it
     * is a positive int well inside Java's int range.
     */
    public static final int type_l01_sp = 2131624440;

    static {
        // This static initializer runs once, when the class is first initialized, for example on
        // the first read of one of these five fields. Java's definite-assignment rules reject the
        // class if any of the five blank finals is left unassigned or assigned twice. Fields with
        // literal initializers are already usable as constants without initialization, because
        // their values were inlined.
        Animation_OnScreenHint = 2131624085;
        FullscreenThemeActionBar = 2131624162;
        general_list1_normal = 2131624362;
        // Once the class is initialized, quick_button_text reads 2131624375 and
        // quick_button_text_video reads 2131624376. These are ordinary static reads, so a switch
        // on either must use if/else comparisons instead of case labels.
        quick_button_text = 2131624375;
        quick_button_text_video = 2131624376;
    }
}
