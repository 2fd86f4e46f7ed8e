/*
 * Holds a flat table of named int constants and does nothing else: no methods, no instance state,
 * nothing that reads or changes data at run time. All but one field is a static final int with a
 * literal initializer, so Java treats it as a compile-time constant and copies its value into any
 * class that reads it. Changing such a value therefore only reaches callers once they are
 * recompiled too. The one exception, TypeD03SP, gets its value in the static initializer at the
 * end, so it is read from this class at run time, after class initialization.
 */
package com.lge.resources;

/**
 * Final, so it cannot be subclassed. It has no instance fields or methods, so callers read its
 * members statically, as StyleResources.SomeName. Fields are ordered by name in character-code
 * order, not by value: uppercase letters sort before the underscore, and the underscore sorts
 * before lowercase letters. To keep that order, a new constant goes in at its name's place,
 * whatever its value.
 */
public final class StyleResources {
    /**
     * Values do not follow the order of the lines. AlertDialogTheme (2131624081) sits above
     * AlertDialog_AppCompat (2131624079) because 'T' sorts before '_', so a maintainer should not
     * assume that a later line holds a larger number.
     */
    public static final int ActionButtonOverflowStyle = 2131624076;
    public static final int ActionButtonStyle = 2131624077;
    public static final int ActionOverflowMenuStyle = 2131624078;
    public static final int AlertDialogTheme = 2131624081;
    public static final int AlertDialog_AppCompat = 2131624079;
    public static final int AlertDialog_AppCompat_Light = 2131624080;
    /**
     * These two values (2131624066 and 2131624067) are lower than those of the lines around them.
     * This is another place where a field's position in the name ordering says nothing about the
     * size of its value.
     */
    public static final int AliceTheme = 2131624066;
    public static final int AliceTranslucent = 2131624067;
    /**
     * The values are not contiguous. No field in this stretch holds 2131624082, which falls
     * between AlertDialogTheme (2131624081) and this line (2131624083). Code should not walk a
     * numeric range and expect a named constant for each step.
     */
    public static final int Animation_AppCompat_Dialog = 2131624083;
    public static final int Animation_AppCompat_DropDownUp = 2131624084;
    /**
     * The Base_ prefixed names begin here and run down to Base_Widget_Design_TabLayout. Their
     * values jump back and forth inside the block, so the only way to find a field's value is to
     * look up its name.
     */
    public static final int Base_AlertDialog_AppCompat = 2131624086;
    public static final int Base_AlertDialog_AppCompat_Light = 2131624087;
    public static final int Base_Animation_AppCompat_Dialog = 2131624088;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131624089;
    /**
     * Traced example of the name ordering: "Base_DialogWindowTitleBackground..." comes before
     * "Base_DialogWindowTitle_..." because 'B' (66) sorts before '_' (95). The value order is the
     * reverse: 2131624091 above 2131624090.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131624091;
    public static final int Base_DialogWindowTitle_AppCompat = 2131624090;
    /**
     * In this text-appearance block, neighbouring lines often hold nearby values, but not always.
     * Body1 (2131623988) sits directly above Button (2131623965). A value cannot be inferred from
     * its neighbours.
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
     * The _Inverse variants in this block carry much lower values (2131623944 to 2131623949) than
     * the lines around them, so they do not sit next to their non-inverse partners in value order.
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
    /**
     * "Base_TextAppearance_Widget_..." comes after the whole "Base_TextAppearance_AppCompat_..."
     * run because 'W' sorts after 'A'. Names that share the first word after the prefix are
     * grouped this way throughout the table.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624094;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624018;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624019;
    /**
     * "Base_ThemeOverlay..." comes before "Base_Theme_..." because 'O' sorts before '_'. So these
     * five overlay names sit above the theme names even though their values (2131624103 to
     * 2131624107) are larger.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131624103;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624104;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624105;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624106;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131624107;
    /**
     * Dialog and DialogWhenLarge variants here (2131623950, 2131623938) hold much smaller values
     * than the plain theme above them (2131624020). A field's value tells you nothing about how
     * related names group together.
     */
    public static final int Base_Theme_AppCompat = 2131624020;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131624095;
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
     * Names with the Base_V prefix are kept exactly as spelled. The digits in them are part of the
     * name and are not ordered numerically: V11, V12, V21, V22 and V23 come before V7 because '1'
     * and '2' sort before '7'.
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
     * Widget entries under the Base_ prefix. As elsewhere, each value is fixed at this line, and
     * any caller compiled against it holds a copy of the number.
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
     * Traced example: Base_Widget_AppCompat_ButtonBar (2131624035) is listed after
     * Base_Widget_AppCompat_Button (2131624031) but before Base_Widget_AppCompat_Button_Borderless
     * (2131624032). "ButtonB" sorts before "Button_" because 'B' (66) is lower than '_' (95).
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
     * This value (2131623936) is smaller than most in the table, while its neighbour
     * Base_Widget_AppCompat_DrawerArrowToggle_Common holds 2131624122. Related names can therefore
     * lie far apart in value.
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
    /**
     * This Base_ name holds 2131624130. The similar Widget_Design_TabLayout further down holds
     * 2131623937, so the two names are not interchangeable.
     */
    public static final int Base_Widget_Design_TabLayout = 2131624130;
    /**
     * The ten Black names run in step with their values, from 2131624132 up to 2131624141, in the
     * same order as the lines.
     */
    public static final int BlackAliceTheme = 2131624132;
    public static final int BlackAliceTranslucent = 2131624133;
    public static final int BlackButtonBarButtonStyle = 2131624134;
    public static final int BlackButtonBarStyle = 2131624135;
    public static final int BlackButtonStyle = 2131624136;
    public static final int BlackCheckBoxStyle = 2131624137;
    public static final int BlackDialogTheme = 2131624138;
    public static final int BlackRadioButtonStyle = 2131624139;
    public static final int BlackSeekBarStyle = 2131624140;
    public static final int BlackSwitchStyle = 2131624141;
    /**
     * The three non-Black button names continue that run (2131624142 to 2131624144). No field in
     * this stretch holds 2131624145, so the next line jumps to 2131624146.
     */
    public static final int ButtonBarButtonStyle = 2131624142;
    public static final int ButtonBarStyle = 2131624143;
    public static final int ButtonStyle = 2131624144;
    public static final int CheckBoxStyle = 2131624146;
    public static final int CommandBar = 2131624147;
    public static final int CommonToolbarStyle = 2131624148;
    /**
     * DefaultTheme holds 2131624149. DefaultTheme23 below holds the lower 2131624072, and the name
     * is used as it stands.
     */
    public static final int DefaultTheme = 2131624149;
    public static final int DefaultTheme23 = 2131624072;
    /**
     * The two Dialog button-bar values (2131624150, 2131624151) follow DefaultTheme directly, and
     * DialogTheme continues the run at 2131624152.
     */
    public static final int DialogBlackButtonBarButtonStyle = 2131624150;
    public static final int DialogBlackButtonBarStyle = 2131624151;
    public static final int DialogTheme = 2131624152;
    public static final int DialogWindowTitle_AppCompat = 2131624153;
    /**
     * From here the run skips numbers: DialogWindowTitle_AppCompat holds 2131624153, and this line
     * jumps to 2131624156.
     */
    public static final int DropDownListViewStyle = 2131624156;
    public static final int DropDownSpinnerStyle = 2131624157;
    public static final int EditTextStyle = 2131624158;
    public static final int EulaAgreeTextStyle = 2131624159;
    public static final int GalleryCheckboxStyle = 2131624163;
    /**
     * The name is kept exactly as spelled, because callers refer to it by that spelling. Renaming
     * it would break every class that uses it.
     */
    public static final int LGDefindedToolbatTitleSize = 2131624165;
    public static final int ListSeparatorPrimaryTextStyle = 2131624166;
    public static final int ListSeparatorSecondaryTextStyle = 2131624167;
    public static final int ListViewStyle = 2131624168;
    /**
     * The Platform_ names hold values in two separate bands, one near 2131623956 and one near
     * 2131624058. The V14 pair (2131623966, 2131623967) falls outside both.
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
    /**
     * The three Preference values run together (2131624175 to 2131624177). The ProgressBar names
     * below resume at 2131624179, skipping 2131624178.
     */
    public static final int PreferenceCategoryStyle = 2131624175;
    public static final int PreferenceStyle = 2131624176;
    public static final int PreferenceTheme = 2131624177;
    public static final int ProgressBarHorizontalStyle = 2131624179;
    public static final int ProgressBarLargeStyle = 2131624180;
    public static final int ProgressBarSmallStyle = 2131624181;
    public static final int ProgressBarStyle = 2131624182;
    public static final int RadioButtonStyle = 2131624183;
    /**
     * The RtlOverlay values lie between 2131623973 and 2131623984. Name order puts
     * SearchView_MagIcon (2131623984) above Search_DropDown (2131623979) because 'V' sorts before
     * '_'.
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
     * The two RtlUnderlay values (2131623985, 2131623986) continue the RtlOverlay band directly
     * above.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131623985;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131623986;
    /**
     * After SeekBarStyle (2131624184) the values skip to 2131624187. SpinnerDropDownItemStyle
     * through TabLayoutStyle then run without gaps up to 2131624192.
     */
    public static final int SeekBarStyle = 2131624184;
    public static final int SpinnerDropDownItemStyle = 2131624187;
    public static final int SpinnerItemStyle = 2131624188;
    public static final int SpinnerMenuTextAppearance = 2131624189;
    public static final int SpinnerStyle = 2131624190;
    public static final int SwitchStyle = 2131624191;
    public static final int TabLayoutStyle = 2131624192;
    /**
     * Traced example of name order against value order: TextAppearanceListItem (2131624247) sorts
     * above every "TextAppearance_..." name because 'L' comes before '_'. Its value is
     * nevertheless larger than the values of the 44 TextAppearance_AppCompat lines that follow.
     */
    public static final int TextAppearanceListItem = 2131624247;
    public static final int TextAppearanceListItemSecondary = 2131624248;
    /**
     * From here through TextAppearance_AppCompat_Widget_TextView_SpinnerItem, the values rise by
     * exactly one per line, from 2131624193 to 2131624236. Adding a name inside this run would
     * break that step pattern in the listing, but not any lookup by name.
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
    /**
     * The Design text appearances continue the run from 2131624237 to 2131624243, and the three
     * Widget text appearances after the StatusBar lines resume it at 2131624244.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131624237;
    public static final int TextAppearance_Design_Counter = 2131624238;
    public static final int TextAppearance_Design_Counter_Overflow = 2131624239;
    public static final int TextAppearance_Design_Error = 2131624240;
    public static final int TextAppearance_Design_Hint = 2131624241;
    public static final int TextAppearance_Design_Snackbar_Message = 2131624242;
    public static final int TextAppearance_Design_Tab = 2131624243;
    /**
     * The StatusBar names hold much lower values (2131623968 to 2131623972) than the lines around
     * them, even though their position in the listing comes from their names.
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
     * TextViewStyle (2131624249) comes right after TextAppearanceListItemSecondary (2131624248) in
     * value, although the two lines are far apart in the listing.
     */
    public static final int TextViewStyle = 2131624249;
    /**
     * The ThemeOverlay names are listed before the Theme_ names because 'O' sorts before '_'.
     * Their values (2131624266 to 2131624270) are larger than those of the Theme_ names below.
     */
    public static final int ThemeOverlay_AppCompat = 2131624266;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131624267;
    public static final int ThemeOverlay_AppCompat_Dark = 2131624268;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624269;
    public static final int ThemeOverlay_AppCompat_Light = 2131624270;
    /**
     * Theme_AppCompat names hold values from 2131624250 to 2131624263, but their line order
     * differs from their value order wherever a name contains "DialogWhenLarge".
     */
    public static final int Theme_AppCompat = 2131624250;
    public static final int Theme_AppCompat_CompactMenu = 2131624251;
    public static final int Theme_AppCompat_Dialog = 2131624252;
    /**
     * Traced example: DialogWhenLarge (2131624255) is listed above Dialog_Alert (2131624253) and
     * Dialog_MinWidth (2131624254) because 'W' sorts before '_'. The Light variants repeat the
     * pattern with 2131624261 listed above 2131624259 and 2131624260.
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
     * A blank final, with no initializer here, so it is not a compile-time constant. Callers read
     * it from this class at run time. It cannot serve as a switch case label, and changing its
     * value in the static initializer takes effect without recompiling callers. Its value
     * (2131624273) differs from type_d03_sp (2131624419), so the two names are not
     * interchangeable.
     */
    public static final int TypeD03SP;
    /**
     * Widget_AppCompat names hold values from 2131624276 upward. Within this block the lines
     * mostly follow value order, apart from the ButtonBar pair.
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
    /**
     * Traced example: Widget_AppCompat_ButtonBar (2131624293) and ButtonBar_AlertDialog
     * (2131624294) are listed before Button_Borderless (2131624288) because "ButtonB" sorts before
     * "Button_".
     */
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
     * Widget_Design names run from 2131624344 to 2131624351 in line order, except the TabLayout
     * line below.
     */
    public static final int Widget_Design_AppBarLayout = 2131624344;
    public static final int Widget_Design_CollapsingToolbar = 2131624345;
    public static final int Widget_Design_CoordinatorLayout = 2131624346;
    public static final int Widget_Design_FloatingActionButton = 2131624347;
    public static final int Widget_Design_NavigationView = 2131624348;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131624349;
    public static final int Widget_Design_Snackbar = 2131624350;
    /**
     * This value (2131623937) lies far below its neighbours (2131624349 and 2131624351), in the
     * same low band as Base_Widget_AppCompat_DrawerArrowToggle (2131623936).
     */
    public static final int Widget_Design_TabLayout = 2131623937;
    public static final int Widget_Design_TextInputLayout = 2131624351;
    /**
     * The names that start with a lowercase letter come last because lowercase letters sort after
     * every uppercase letter and after '_'.
     */
    public static final int base_font_type = 2131624352;
    /**
     * These two hold 2131624397 and 2131624398, with no field in this table holding the values
     * between 2131624352 and them.
     */
    public static final int tab_text_selected = 2131624397;
    public static final int tab_text_unselected = 2131624398;
    /**
     * Each type_<letter><digits> name comes as a dp and sp pair, with the dp value exactly one
     * below the sp value. For example, type_a01_dp is 2131624401 and type_a01_sp is 2131624402.
     * This holds for every pair from a01 through l01.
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
     * This name sorts between type_b02_sp and type_c01_dp, because "bl" comes after "b0". Its
     * value (2131624409) likewise sits between theirs (2131624408 and 2131624410).
     */
    public static final int type_black_d03_sp = 2131624409;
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
     * Like type_black_d03_sp, this name has no dp partner. Its value (2131624420) fills the step
     * between type_d03_sp (2131624419) and type_e01_dp (2131624421).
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
    public static final int type_l01_sp = 2131624440;

    static {
        // Runs once, when the class is initialized, and sets the only field whose value is not
        // fixed at compile time. Any code that reads TypeD03SP triggers this initialization first,
        // as Java requires, so callers never see the default value of zero.
        TypeD03SP = 2131624273;
    }
}
