/*
 * Holds a flat table of public static final int fields with no methods and no state that changes
 * after the class loads. Callers read a value by name, such as AttrRes.actionBarSize, and get a
 * fixed int. Nothing here maps a value back to its name. Every initializer is an int literal, so
 * every field is a constant variable that the Java compiler copies into each class that reads it.
 * Fields are listed by name, not by value, and the values run from 2130771969 to 2130772330.
 */
package com.lge.vrplayer;

/**
 * The class is final and has only static members, so callers use the class name and never an
 * instance. Because the fields are constant expressions, a switch on an int may use them as case
 * labels. Two labels in one switch must still not share a value, or the switch fails to compile.
 */
public final class AttrRes {
    /**
     * This value is inlined at compile time. Changing 2130772224 here affects only classes
     * compiled after the change. A class compiled earlier keeps the old number, and nothing at
     * link time reports the mismatch.
     */
    public static final int actionBarDivider = 2130772224;
    public static final int actionBarItemBackground = 2130772225;
    /**
     * Declaration order does not follow value order. For example, actionBarPopupTheme is
     * 2130772218, which is lower than actionBarDivider's 2130772224 two lines above. Finding a
     * name from a value therefore means scanning the whole list.
     */
    public static final int actionBarPopupTheme = 2130772218;
    public static final int actionBarSize = 2130772223;
    public static final int actionBarSplitStyle = 2130772220;
    public static final int actionBarStyle = 2130772219;
    /**
     * The three tab fields take 2130772213, 2130772214 and 2130772215 in the order TabStyle,
     * TabBarStyle, TabTextStyle. That is not the alphabetical order in which they are declared.
     */
    public static final int actionBarTabBarStyle = 2130772214;
    public static final int actionBarTabStyle = 2130772213;
    public static final int actionBarTabTextStyle = 2130772215;
    public static final int actionBarTheme = 2130772221;
    public static final int actionBarWidgetTheme = 2130772222;
    public static final int actionButtonStyle = 2130772250;
    public static final int actionDropDownStyle = 2130772246;
    /**
     * actionLayout, actionViewClass and actionProviderClass hold the adjacent values 2130772103,
     * 2130772104 and 2130772105. In the listing, actionProviderClass comes before actionViewClass
     * even though its value is higher.
     */
    public static final int actionLayout = 2130772103;
    public static final int actionMenuTextAppearance = 2130772226;
    public static final int actionMenuTextColor = 2130772227;
    public static final int actionModeBackground = 2130772230;
    public static final int actionModeCloseButtonStyle = 2130772229;
    public static final int actionModeCloseDrawable = 2130772232;
    public static final int actionModeCopyDrawable = 2130772234;
    public static final int actionModeCutDrawable = 2130772233;
    public static final int actionModeFindDrawable = 2130772238;
    public static final int actionModePasteDrawable = 2130772235;
    public static final int actionModePopupWindowStyle = 2130772240;
    public static final int actionModeSelectAllDrawable = 2130772236;
    public static final int actionModeShareDrawable = 2130772237;
    public static final int actionModeSplitBackground = 2130772231;
    public static final int actionModeStyle = 2130772228;
    public static final int actionModeWebSearchDrawable = 2130772239;
    public static final int actionOverflowButtonStyle = 2130772216;
    public static final int actionOverflowMenuStyle = 2130772217;
    public static final int actionProviderClass = 2130772105;
    public static final int actionViewClass = 2130772104;
    public static final int activityChooserViewStyle = 2130772258;
    public static final int alertDialogButtonGroupStyle = 2130772293;
    public static final int alertDialogCenterButtons = 2130772294;
    public static final int alertDialogStyle = 2130772292;
    public static final int alertDialogTheme = 2130772295;
    public static final int allowStacking = 2130772046;
    public static final int arrowHeadLength = 2130772075;
    public static final int arrowShaftLength = 2130772076;
    /**
     * The attr-prefixed fields hold values from 2130771969 to 2130771993. Every one of them is
     * lower than any other field here; the smallest other value is drawerArrowStyle's 2130771996.
     * The run is not contiguous: 2130771972 to 2130771974 and 2130771981 are not used.
     */
    public static final int attrButtonBarButtonStyle = 2130771969;
    public static final int attrButtonBarStyle = 2130771970;
    /**
     * This field is 2130771971, while colorControlNormal further down is 2130772286. Despite the
     * shared name stem they are different values, and swapping one for the other changes what a
     * caller gets.
     */
    public static final int attrColorControlNormal = 2130771971;
    public static final int attrGalleryCheckboxStyle = 2130771975;
    public static final int attrGalleryListChoiceIndicatorMultiple = 2130771976;
    public static final int attrListChoiceBackgroundIndicator = 2130771977;
    public static final int attrListChoiceIndicatorMultiple = 2130771978;
    public static final int attrListChoiceIndicatorSingle = 2130771979;
    public static final int attrListCircleWidthHeight = 2130771980;
    public static final int attrListIconWidthHeight = 2130771982;
    public static final int attrListItemHeightMedium = 2130771983;
    public static final int attrListPreferredItemHeightSmall = 2130771984;
    public static final int attrListPreferredItemPaddingStart = 2130771985;
    public static final int attrListThumbnailWidthHeight = 2130771986;
    public static final int attrListitemHeightLarge = 2130771987;
    public static final int attrProgressBarStyleHorizontal = 2130771988;
    public static final int attrProgressBarStyleLarge = 2130771989;
    public static final int attrProgressBarStyleSmall = 2130771990;
    public static final int attrTextAppearanceListItemSecondText = 2130771991;
    public static final int attrTextAppearanceListItemThirdText = 2130771992;
    public static final int attrTextAppearanceListItemTitle = 2130771993;
    public static final int autoCompleteTextViewStyle = 2130772300;
    public static final int background = 2130772009;
    public static final int backgroundSplit = 2130772011;
    public static final int backgroundStacked = 2130772010;
    /**
     * backgroundTint at 2130772329 and backgroundTintMode at 2130772330 hold the two highest
     * values in the class. Even the highest is about 17 million below Integer.MAX_VALUE of
     * 2147483647, so each literal fits an int without a long suffix.
     */
    public static final int backgroundTint = 2130772329;
    public static final int backgroundTintMode = 2130772330;
    public static final int barLength = 2130772077;
    public static final int borderlessButtonStyle = 2130772255;
    /**
     * buttonBarButtonStyle is 2130772252 and buttonBarStyle is 2130772251. The attr-prefixed
     * fields with matching stems are 2130771969 and 2130771970, so the prefix is part of the
     * identity, not decoration.
     */
    public static final int buttonBarButtonStyle = 2130772252;
    public static final int buttonBarNegativeButtonStyle = 2130772298;
    public static final int buttonBarNeutralButtonStyle = 2130772299;
    public static final int buttonBarPositiveButtonStyle = 2130772297;
    public static final int buttonBarStyle = 2130772251;
    public static final int buttonPanelSideLayout = 2130772028;
    public static final int buttonStyle = 2130772301;
    public static final int buttonStyleSmall = 2130772302;
    public static final int buttonTint = 2130772063;
    public static final int buttonTintMode = 2130772064;
    public static final int checkboxStyle = 2130772303;
    public static final int checkedTextViewStyle = 2130772304;
    public static final int closeIcon = 2130772162;
    public static final int closeItemLayout = 2130772025;
    public static final int collapseContentDescription = 2130772320;
    public static final int collapseIcon = 2130772319;
    /**
     * Single-word names such as color, height, icon, layout, title and theme are easy to shadow.
     * If they are imported statically, a local variable or parameter with the same name hides the
     * import inside its scope.
     */
    public static final int color = 2130772071;
    public static final int colorAccent = 2130772285;
    public static final int colorButtonNormal = 2130772289;
    public static final int colorControlActivated = 2130772287;
    public static final int colorControlHighlight = 2130772288;
    public static final int colorControlNormal = 2130772286;
    public static final int colorPrimary = 2130772283;
    public static final int colorPrimaryDark = 2130772284;
    public static final int colorSwitchThumbNormal = 2130772290;
    public static final int commitIcon = 2130772167;
    public static final int contentInsetEnd = 2130772020;
    public static final int contentInsetLeft = 2130772021;
    public static final int contentInsetRight = 2130772022;
    public static final int contentInsetStart = 2130772019;
    public static final int controlBackground = 2130772291;
    public static final int customNavigationLayout = 2130772012;
    public static final int defaultQueryHint = 2130772161;
    public static final int dialogPreferredPadding = 2130772244;
    public static final int dialogTheme = 2130772243;
    public static final int displayOptions = 2130772002;
    public static final int divider = 2130772008;
    public static final int dividerHorizontal = 2130772257;
    public static final int dividerPadding = 2130772086;
    public static final int dividerVertical = 2130772256;
    public static final int drawableSize = 2130772073;
    public static final int drawerArrowStyle = 2130771996;
    public static final int dropDownListViewStyle = 2130772275;
    public static final int dropdownListPreferredItemHeight = 2130772247;
    public static final int editTextBackground = 2130772264;
    public static final int editTextColor = 2130772263;
    public static final int editTextStyle = 2130772305;
    public static final int elevation = 2130772023;
    public static final int expandActivityOverflowButtonDrawable = 2130772027;
    public static final int gapBetweenBars = 2130772074;
    public static final int goIcon = 2130772163;
    public static final int height = 2130771997;
    public static final int hideOnContentScroll = 2130772018;
    public static final int homeAsUpIndicator = 2130772249;
    public static final int homeLayout = 2130772013;
    public static final int icon = 2130772006;
    public static final int iconifiedByDefault = 2130772159;
    public static final int imageButtonStyle = 2130772265;
    public static final int indeterminateProgressStyle = 2130772015;
    public static final int initialActivityCount = 2130772026;
    public static final int isLightTheme = 2130771998;
    public static final int itemPadding = 2130772017;
    public static final int layout = 2130772158;
    /**
     * This field is 2130772282, while attrListChoiceBackgroundIndicator is 2130771977. The two are
     * distinct values despite the matching stem.
     */
    public static final int listChoiceBackgroundIndicator = 2130772282;
    public static final int listDividerAlertDialog = 2130772245;
    public static final int listItemLayout = 2130772032;
    public static final int listLayout = 2130772029;
    public static final int listPopupWindowStyle = 2130772276;
    public static final int listPreferredItemHeight = 2130772270;
    public static final int listPreferredItemHeightLarge = 2130772272;
    /**
     * This field is 2130772271, while attrListPreferredItemHeightSmall is 2130771984. Code that
     * wants one must name it exactly, since the two numbers differ.
     */
    public static final int listPreferredItemHeightSmall = 2130772271;
    public static final int listPreferredItemPaddingLeft = 2130772273;
    public static final int listPreferredItemPaddingRight = 2130772274;
    public static final int logo = 2130772007;
    public static final int logoDescription = 2130772323;
    public static final int maxButtonHeight = 2130772318;
    public static final int measureWithLargestChild = 2130772084;
    public static final int multiChoiceItemLayout = 2130772030;
    public static final int navigationContentDescription = 2130772322;
    public static final int navigationIcon = 2130772321;
    public static final int navigationMode = 2130772001;
    /**
     * overlapAnchor is 2130772120 and state_above_anchor is 2130772121. These are adjacent values,
     * but they sit far apart in the name-sorted listing.
     */
    public static final int overlapAnchor = 2130772120;
    public static final int paddingEnd = 2130772327;
    public static final int paddingStart = 2130772326;
    public static final int panelBackground = 2130772279;
    public static final int panelMenuListTheme = 2130772281;
    public static final int panelMenuListWidth = 2130772280;
    public static final int popupBackgroundDrawable = 2130771999;
    public static final int popupMenuStyle = 2130772261;
    public static final int popupTheme = 2130772024;
    public static final int popupWindowStyle = 2130772262;
    public static final int preserveIconSpacing = 2130772106;
    public static final int progressBarPadding = 2130772016;
    public static final int progressBarStyle = 2130772014;
    public static final int queryBackground = 2130772169;
    public static final int queryHint = 2130772160;
    public static final int radioButtonStyle = 2130772306;
    public static final int ratingBarStyle = 2130772307;
    public static final int searchHintIcon = 2130772165;
    public static final int searchIcon = 2130772164;
    public static final int searchViewStyle = 2130772269;
    public static final int seekBarStyle = 2130772308;
    public static final int selectableItemBackground = 2130772253;
    public static final int selectableItemBackgroundBorderless = 2130772254;
    public static final int showAsAction = 2130772102;
    public static final int showDividers = 2130772085;
    public static final int showText = 2130772178;
    public static final int singleChoiceItemLayout = 2130772031;
    public static final int spinBars = 2130772072;
    public static final int spinnerDropDownItemStyle = 2130772248;
    public static final int spinnerStyle = 2130772309;
    public static final int splitTrack = 2130772177;
    public static final int state_above_anchor = 2130772121;
    public static final int submitBackground = 2130772170;
    public static final int subtitle = 2130772003;
    public static final int subtitleTextAppearance = 2130772312;
    public static final int subtitleTextColor = 2130772325;
    public static final int subtitleTextStyle = 2130772005;
    public static final int suggestionRowLayout = 2130772168;
    public static final int switchMinWidth = 2130772175;
    public static final int switchPadding = 2130772176;
    public static final int switchStyle = 2130772310;
    public static final int switchTextAppearance = 2130772174;
    public static final int textAllCaps = 2130772036;
    public static final int textAppearanceLargePopupMenu = 2130772241;
    public static final int textAppearanceListItem = 2130772277;
    public static final int textAppearanceListItemSmall = 2130772278;
    public static final int textAppearanceSearchResultSubtitle = 2130772267;
    public static final int textAppearanceSearchResultTitle = 2130772266;
    public static final int textAppearanceSmallPopupMenu = 2130772242;
    public static final int textColorAlertDialogListItem = 2130772296;
    public static final int textColorSearchUrl = 2130772268;
    public static final int theme = 2130772328;
    public static final int thickness = 2130772078;
    public static final int thumbTextPadding = 2130772173;
    public static final int title = 2130772000;
    /**
     * In value order the title margin fields run titleMargins 2130772313, then Start 2130772314,
     * End 2130772315, Top 2130772316 and Bottom 2130772317. The listing shows them alphabetically
     * instead, as Bottom, End, Start, Top.
     */
    public static final int titleMarginBottom = 2130772317;
    public static final int titleMarginEnd = 2130772315;
    public static final int titleMarginStart = 2130772314;
    public static final int titleMarginTop = 2130772316;
    public static final int titleMargins = 2130772313;
    public static final int titleTextAppearance = 2130772311;
    public static final int titleTextColor = 2130772324;
    public static final int titleTextStyle = 2130772004;
    public static final int toolbarNavigationButtonStyle = 2130772260;
    public static final int toolbarStyle = 2130772259;
    public static final int track = 2130772172;
    public static final int voiceIcon = 2130772166;
    /**
     * windowActionBar is 2130772203, windowNoTitle 2130772204, windowActionBarOverlay 2130772205
     * and windowActionModeOverlay 2130772206. These four are consecutive even though windowNoTitle
     * is declared last.
     */
    public static final int windowActionBar = 2130772203;
    public static final int windowActionBarOverlay = 2130772205;
    public static final int windowActionModeOverlay = 2130772206;
    /**
     * The fixed and minimum size fields occupy 2130772207 through 2130772212. In value order they
     * are WidthMajor, HeightMinor, WidthMinor, HeightMajor, then MinWidthMajor and MinWidthMinor.
     * The declarations follow a different, name-sorted order.
     */
    public static final int windowFixedHeightMajor = 2130772210;
    public static final int windowFixedHeightMinor = 2130772208;
    public static final int windowFixedWidthMajor = 2130772207;
    public static final int windowFixedWidthMinor = 2130772209;
    public static final int windowMinWidthMajor = 2130772211;
    public static final int windowMinWidthMinor = 2130772212;
    public static final int windowNoTitle = 2130772204;
}
