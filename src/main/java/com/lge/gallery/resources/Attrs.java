/*
 * Holds int identifiers for theme and style attributes as static final fields that callers read by
 * name. The class has no methods, and no field changes at run time. Each initializer is an int
 * literal, so Java treats every field as a compile-time constant and copies its value into any
 * class that refers to it when that class is compiled. The fields form two blocks. The first uses
 * an attr prefix and its values rise with line order. The second, longer block is sorted by name,
 * and its values do not follow line order.
 */
package com.lge.gallery.resources;

/**
 * Attribute resource identifiers.
 */
public final class Attrs {
    /**
     * Callers get this value copied in at compile time. Editing it here therefore reaches only the
     * classes that are recompiled afterwards, and a caller built earlier keeps using 2130771969.
     * The same holds for every field in this class.
     */
    public final static int attrButtonBarButtonStyle = 2130771969;
    /**
     * attrButtonBarStyle (2130771970) and buttonBarStyle further down (2130772251) are different
     * numbers. Both are plain int, so the compiler cannot flag code that passes one where the
     * other is expected.
     */
    public final static int attrButtonBarStyle = 2130771970;
    /**
     * attrColorControlNormal is 2130771971, while colorControlNormal in the alphabetical block is
     * 2130772286, so a lookup keyed on one of them will not match the other.
     */
    public final static int attrColorControlNormal = 2130771971;
    /**
     * Values in this block rise with line order but are not consecutive. The previous line holds
     * 2130771971 and this one jumps to 2130771975, so a new entry cannot simply take the previous
     * value plus one without checking the rest of the class.
     */
    public final static int attrGalleryCheckboxStyle = 2130771975;
    public final static int attrGalleryListChoiceIndicatorMultiple = 2130771976;
    public final static int attrListChoiceBackgroundIndicator = 2130771977;
    public final static int attrListChoiceIndicatorMultiple = 2130771978;
    public final static int attrListChoiceIndicatorSingle = 2130771979;
    public final static int attrListCircleWidthHeight = 2130771980;
    /**
     * The sequence skips a step here as well: attrListCircleWidthHeight is 2130771980 and this
     * field is 2130771982.
     */
    public final static int attrListIconWidthHeight = 2130771982;
    public final static int attrListItemHeightMedium = 2130771983;
    /**
     * This field and listPreferredItemHeightSmall in the alphabetical block share only part of
     * their names. Their values are 2130771984 and 2130772271, so they cannot stand in for each
     * other.
     */
    public final static int attrListPreferredItemHeightSmall = 2130771984;
    public final static int attrListPreferredItemPaddingStart = 2130771985;
    public final static int attrListThumbnailWidthHeight = 2130771986;
    public final static int attrListitemHeightLarge = 2130771987;
    public final static int attrProgressBarStyleHorizontal = 2130771988;
    public final static int attrProgressBarStyleLarge = 2130771989;
    public final static int attrProgressBarStyleSmall = 2130771990;
    public final static int attrTextAppearanceListItemSecondText = 2130771991;
    public final static int attrTextAppearanceListItemThirdText = 2130771992;
    /**
     * This is the highest value in the prefixed block, 2130771993. The smallest value in the
     * alphabetical block is drawerArrowStyle at 2130771996, so the two ranges do not overlap.
     */
    public final static int attrTextAppearanceListItemTitle = 2130771993;

    /**
     * From here the fields are sorted by name, not by value, so a field's position says nothing
     * about its number. For example, actionBarDivider holds 2130772224, while actionBarPopupTheme
     * two lines down holds the smaller 2130772218.
     */
    public final static int actionBarDivider = 2130772224;
    public final static int actionBarItemBackground = 2130772225;
    public final static int actionBarPopupTheme = 2130772218;
    public final static int actionBarSize = 2130772223;
    public final static int actionBarSplitStyle = 2130772220;
    public final static int actionBarStyle = 2130772219;
    /**
     * actionBarTabStyle, actionBarTabBarStyle and actionBarTabTextStyle hold the consecutive
     * values 2130772213, 2130772214 and 2130772215, yet the name sort places them in a different
     * order. Reordering lines here has no effect on the numbers.
     */
    public final static int actionBarTabBarStyle = 2130772214;
    public final static int actionBarTabStyle = 2130772213;
    public final static int actionBarTabTextStyle = 2130772215;
    public final static int actionBarTheme = 2130772221;
    public final static int actionBarWidgetTheme = 2130772222;
    public final static int actionButtonStyle = 2130772250;
    public final static int actionDropDownStyle = 2130772246;
    /**
     * Because these fields are compile-time constants, they can serve as case labels in a switch
     * over an attribute id. Two labels with the same value in one switch do not compile, so
     * changing a value here can break such a switch at its next compilation.
     */
    public final static int actionLayout = 2130772103;
    public final static int actionMenuTextAppearance = 2130772226;
    public final static int actionMenuTextColor = 2130772227;
    public final static int actionModeBackground = 2130772230;
    public final static int actionModeCloseButtonStyle = 2130772229;
    public final static int actionModeCloseDrawable = 2130772232;
    public final static int actionModeCopyDrawable = 2130772234;
    public final static int actionModeCutDrawable = 2130772233;
    public final static int actionModeFindDrawable = 2130772238;
    public final static int actionModePasteDrawable = 2130772235;
    public final static int actionModePopupWindowStyle = 2130772240;
    public final static int actionModeSelectAllDrawable = 2130772236;
    public final static int actionModeShareDrawable = 2130772237;
    public final static int actionModeSplitBackground = 2130772231;
    public final static int actionModeStyle = 2130772228;
    public final static int actionModeWebSearchDrawable = 2130772239;
    public final static int actionOverflowButtonStyle = 2130772216;
    public final static int actionOverflowMenuStyle = 2130772217;
    public final static int actionProviderClass = 2130772105;
    public final static int actionViewClass = 2130772104;
    public final static int activityChooserViewStyle = 2130772258;
    public final static int alertDialogButtonGroupStyle = 2130772293;
    public final static int alertDialogCenterButtons = 2130772294;
    public final static int alertDialogStyle = 2130772292;
    public final static int alertDialogTheme = 2130772295;
    public final static int allowStacking = 2130772046;
    public final static int arrowHeadLength = 2130772075;
    public final static int arrowShaftLength = 2130772076;
    public final static int autoCompleteTextViewStyle = 2130772300;
    public final static int background = 2130772009;
    public final static int backgroundSplit = 2130772011;
    public final static int backgroundStacked = 2130772010;
    public final static int backgroundTint = 2130772329;
    /**
     * backgroundTintMode holds 2130772330, the highest value in this class, even though it sits
     * near the top of the name order. The largest number is therefore not found at the end of the
     * list.
     */
    public final static int backgroundTintMode = 2130772330;
    public final static int barLength = 2130772077;
    public final static int behavior_overlapTop = 2130772157;
    public final static int borderWidth = 2130772082;
    public final static int borderlessButtonStyle = 2130772255;
    public final static int buttonBarButtonStyle = 2130772252;
    public final static int buttonBarNegativeButtonStyle = 2130772298;
    public final static int buttonBarNeutralButtonStyle = 2130772299;
    public final static int buttonBarPositiveButtonStyle = 2130772297;
    public final static int buttonBarStyle = 2130772251;
    public final static int buttonPanelSideLayout = 2130772028;
    public final static int buttonStyle = 2130772301;
    public final static int buttonStyleSmall = 2130772302;
    public final static int buttonTint = 2130772063;
    public final static int buttonTintMode = 2130772064;
    public final static int checkboxStyle = 2130772303;
    public final static int checkedTextViewStyle = 2130772304;
    public final static int closeIcon = 2130772162;
    public final static int closeItemLayout = 2130772025;
    public final static int collapseContentDescription = 2130772320;
    public final static int collapseIcon = 2130772319;
    public final static int collapsedTitleGravity = 2130772060;
    public final static int collapsedTitleTextAppearance = 2130772056;
    public final static int color = 2130772071;
    /**
     * Colors in this package also declares colorAccent, with 2131755041, whereas this field is
     * 2130772285. Static-importing the members of both classes makes the simple name ambiguous and
     * the compiler rejects its use, so qualify it as Attrs.colorAccent or Colors.colorAccent.
     */
    public final static int colorAccent = 2130772285;
    public final static int colorButtonNormal = 2130772289;
    public final static int colorControlActivated = 2130772287;
    public final static int colorControlHighlight = 2130772288;
    public final static int colorControlNormal = 2130772286;
    /**
     * Colors has its own colorPrimary (2131755048) and colorPrimaryDark (2131755049), while the
     * attribute fields here are 2130772283 and 2130772284. All four are int, so passing a value
     * from the wrong class still compiles.
     */
    public final static int colorPrimary = 2130772283;
    public final static int colorPrimaryDark = 2130772284;
    public final static int colorSwitchThumbNormal = 2130772290;
    public final static int commitIcon = 2130772167;
    public final static int contentInsetEnd = 2130772020;
    public final static int contentInsetLeft = 2130772021;
    public final static int contentInsetRight = 2130772022;
    public final static int contentInsetStart = 2130772019;
    public final static int contentScrim = 2130772057;
    public final static int controlBackground = 2130772291;
    public final static int counterEnabled = 2130772198;
    public final static int counterMaxLength = 2130772199;
    public final static int counterOverflowTextAppearance = 2130772201;
    public final static int counterTextAppearance = 2130772200;
    public final static int customNavigationLayout = 2130772012;
    public final static int defaultQueryHint = 2130772161;
    public final static int dialogPreferredPadding = 2130772244;
    public final static int dialogTheme = 2130772243;
    public final static int displayOptions = 2130772002;
    public final static int divider = 2130772008;
    public final static int dividerHorizontal = 2130772257;
    public final static int dividerPadding = 2130772086;
    public final static int dividerVertical = 2130772256;
    public final static int drawableSize = 2130772073;
    public final static int drawerArrowStyle = 2130771996;
    public final static int dropDownListViewStyle = 2130772275;
    public final static int dropdownListPreferredItemHeight = 2130772247;
    public final static int editTextBackground = 2130772264;
    public final static int editTextColor = 2130772263;
    public final static int editTextStyle = 2130772305;
    public final static int elevation = 2130772023;
    public final static int errorEnabled = 2130772196;
    public final static int errorTextAppearance = 2130772197;
    public final static int expandActivityOverflowButtonDrawable = 2130772027;
    public final static int expanded = 2130772033;
    public final static int expandedTitleGravity = 2130772061;
    public final static int expandedTitleMargin = 2130772050;
    public final static int expandedTitleMarginBottom = 2130772054;
    public final static int expandedTitleMarginEnd = 2130772053;
    public final static int expandedTitleMarginStart = 2130772051;
    public final static int expandedTitleMarginTop = 2130772052;
    public final static int expandedTitleTextAppearance = 2130772055;
    public final static int fabSize = 2130772080;
    public final static int foregroundInsidePadding = 2130772083;
    public final static int gapBetweenBars = 2130772074;
    public final static int goIcon = 2130772163;
    public final static int headerLayout = 2130772119;
    public final static int height = 2130771997;
    public final static int hideOnContentScroll = 2130772018;
    public final static int hintAnimationEnabled = 2130772202;
    public final static int hintTextAppearance = 2130772195;
    public final static int homeAsUpIndicator = 2130772249;
    public final static int homeLayout = 2130772013;
    public final static int icon = 2130772006;
    public final static int iconifiedByDefault = 2130772159;
    public final static int imageButtonStyle = 2130772265;
    public final static int indeterminateProgressStyle = 2130772015;
    public final static int initialActivityCount = 2130772026;
    public final static int insetForeground = 2130772156;
    public final static int isLightTheme = 2130771998;
    public final static int itemBackground = 2130772117;
    public final static int itemIconTint = 2130772115;
    public final static int itemPadding = 2130772017;
    public final static int itemTextAppearance = 2130772118;
    public final static int itemTextColor = 2130772116;
    public final static int keylines = 2130772065;
    public final static int layout = 2130772158;
    public final static int layoutManager = 2130772122;
    /**
     * Names with underscores, such as layout_anchor, are used exactly as declared. Renaming one
     * must be done at every source reference, while callers that are already compiled keep only
     * the copied number and never see the name.
     */
    public final static int layout_anchor = 2130772068;
    public final static int layout_anchorGravity = 2130772070;
    public final static int layout_behavior = 2130772067;
    public final static int layout_collapseMode = 2130772048;
    public final static int layout_collapseParallaxMultiplier = 2130772049;
    public final static int layout_keyline = 2130772069;
    public final static int layout_scrollFlags = 2130772034;
    public final static int layout_scrollInterpolator = 2130772035;
    public final static int listChoiceBackgroundIndicator = 2130772282;
    public final static int listDividerAlertDialog = 2130772245;
    public final static int listItemLayout = 2130772032;
    public final static int listLayout = 2130772029;
    public final static int listPopupWindowStyle = 2130772276;
    public final static int listPreferredItemHeight = 2130772270;
    public final static int listPreferredItemHeightLarge = 2130772272;
    public final static int listPreferredItemHeightSmall = 2130772271;
    public final static int listPreferredItemPaddingLeft = 2130772273;
    public final static int listPreferredItemPaddingRight = 2130772274;
    public final static int logo = 2130772007;
    public final static int logoDescription = 2130772323;
    public final static int maxActionInlineWidth = 2130772171;
    public final static int maxButtonHeight = 2130772318;
    public final static int measureWithLargestChild = 2130772084;
    public final static int menu = 2130772114;
    public final static int multiChoiceItemLayout = 2130772030;
    public final static int navigationContentDescription = 2130772322;
    public final static int navigationIcon = 2130772321;
    public final static int navigationMode = 2130772001;
    public final static int overlapAnchor = 2130772120;
    public final static int paddingEnd = 2130772327;
    public final static int paddingStart = 2130772326;
    public final static int panelBackground = 2130772279;
    public final static int panelMenuListTheme = 2130772281;
    public final static int panelMenuListWidth = 2130772280;
    public final static int popupBackgroundDrawable = 2130771999;
    public final static int popupMenuStyle = 2130772261;
    public final static int popupTheme = 2130772024;
    public final static int popupWindowStyle = 2130772262;
    public final static int preserveIconSpacing = 2130772106;
    public final static int pressedTranslationZ = 2130772081;
    public final static int progressBarPadding = 2130772016;
    public final static int progressBarStyle = 2130772014;
    public final static int queryBackground = 2130772169;
    public final static int queryHint = 2130772160;
    public final static int radioButtonStyle = 2130772306;
    public final static int ratingBarStyle = 2130772307;
    public final static int reverseLayout = 2130772124;
    public final static int rippleColor = 2130772079;
    public final static int searchHintIcon = 2130772165;
    public final static int searchIcon = 2130772164;
    public final static int searchViewStyle = 2130772269;
    public final static int seekBarStyle = 2130772308;
    public final static int selectableItemBackground = 2130772253;
    public final static int selectableItemBackgroundBorderless = 2130772254;
    public final static int showAsAction = 2130772102;
    public final static int showDividers = 2130772085;
    public final static int showText = 2130772178;
    public final static int singleChoiceItemLayout = 2130772031;
    public final static int spanCount = 2130772123;
    public final static int spinBars = 2130772072;
    public final static int spinnerDropDownItemStyle = 2130772248;
    public final static int spinnerStyle = 2130772309;
    public final static int splitTrack = 2130772177;
    public final static int stackFromEnd = 2130772125;
    public final static int state_above_anchor = 2130772121;
    public final static int statusBarBackground = 2130772066;
    public final static int statusBarScrim = 2130772058;
    public final static int submitBackground = 2130772170;
    public final static int subtitle = 2130772003;
    public final static int subtitleTextAppearance = 2130772312;
    public final static int subtitleTextColor = 2130772325;
    public final static int subtitleTextStyle = 2130772005;
    public final static int suggestionRowLayout = 2130772168;
    public final static int switchMinWidth = 2130772175;
    public final static int switchPadding = 2130772176;
    public final static int switchStyle = 2130772310;
    public final static int switchTextAppearance = 2130772174;
    public final static int tabBackground = 2130772182;
    public final static int tabContentStart = 2130772181;
    public final static int tabGravity = 2130772184;
    public final static int tabIndicatorColor = 2130772179;
    public final static int tabIndicatorHeight = 2130772180;
    public final static int tabMaxWidth = 2130772186;
    public final static int tabMinWidth = 2130772185;
    public final static int tabMode = 2130772183;
    public final static int tabPadding = 2130772194;
    public final static int tabPaddingBottom = 2130772193;
    public final static int tabPaddingEnd = 2130772192;
    public final static int tabPaddingStart = 2130772190;
    public final static int tabPaddingTop = 2130772191;
    public final static int tabSelectedTextColor = 2130772189;
    public final static int tabTextAppearance = 2130772187;
    public final static int tabTextColor = 2130772188;
    public final static int textAllCaps = 2130772036;
    public final static int textAppearanceLargePopupMenu = 2130772241;
    public final static int textAppearanceListItem = 2130772277;
    public final static int textAppearanceListItemSmall = 2130772278;
    public final static int textAppearanceSearchResultSubtitle = 2130772267;
    public final static int textAppearanceSearchResultTitle = 2130772266;
    public final static int textAppearanceSmallPopupMenu = 2130772242;
    public final static int textColorAlertDialogListItem = 2130772296;
    public final static int textColorSearchUrl = 2130772268;
    /**
     * theme holds 2130772328, one of the largest values in the class, next to backgroundTint at
     * 2130772329. The alphabetical position near the end of the list is unrelated to that.
     */
    public final static int theme = 2130772328;
    public final static int thickness = 2130772078;
    public final static int thumbTextPadding = 2130772173;
    public final static int title = 2130772000;
    public final static int titleEnabled = 2130772062;
    public final static int titleMarginBottom = 2130772317;
    public final static int titleMarginEnd = 2130772315;
    public final static int titleMarginStart = 2130772314;
    public final static int titleMarginTop = 2130772316;
    public final static int titleMargins = 2130772313;
    public final static int titleTextAppearance = 2130772311;
    public final static int titleTextColor = 2130772324;
    public final static int titleTextStyle = 2130772004;
    public final static int toolbarId = 2130772059;
    public final static int toolbarNavigationButtonStyle = 2130772260;
    public final static int toolbarStyle = 2130772259;
    public final static int track = 2130772172;
    public final static int voiceIcon = 2130772166;
    public final static int windowActionBar = 2130772203;
    public final static int windowActionBarOverlay = 2130772205;
    public final static int windowActionModeOverlay = 2130772206;
    public final static int windowFixedHeightMajor = 2130772210;
    public final static int windowFixedHeightMinor = 2130772208;
    public final static int windowFixedWidthMajor = 2130772207;
    public final static int windowFixedWidthMinor = 2130772209;
    public final static int windowMinWidthMajor = 2130772211;
    public final static int windowMinWidthMinor = 2130772212;
    /**
     * windowNoTitle, at 2130772204, ends the list but not the value range. Adding a field here
     * does not tell you which number is free, so you must check the values across the whole class
     * first.
     */
    public final static int windowNoTitle = 2130772204;

}
