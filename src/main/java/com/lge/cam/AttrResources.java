/*
 * Holds named int constants, one per attribute name, so other code can refer to a name instead of
 * writing the raw number. The class has no methods and no state beyond these static final fields,
 * so callers only ever read them. Each field is a compile-time constant, so the Java compiler
 * copies its value into every class that uses it. A changed value therefore reaches those classes
 * only when they are recompiled as well.
 */
package com.lge.cam;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would add nothing because every member is static. Fields
 * are listed in ASCII order of their names, not by value, so neighbouring lines often hold distant
 * numbers: actionBarItemBackground is 2130772225, yet the next field, actionBarPopupTheme, drops
 * to 2130772218.
 */
public final class AttrResources {
    /**
     * The eleven actionBar fields and the two actionOverflow fields together fill 2130772213 to
     * 2130772225 with no gap. actionBarTabStyle is 2130772213, actionBarTabBarStyle 2130772214,
     * the overflow pair 2130772216 and 2130772217, and actionBarItemBackground 2130772225.
     */
    public static final int actionBarDivider = 2130772224;
    public static final int actionBarItemBackground = 2130772225;
    public static final int actionBarPopupTheme = 2130772218;
    public static final int actionBarSize = 2130772223;
    public static final int actionBarSplitStyle = 2130772220;
    public static final int actionBarStyle = 2130772219;
    public static final int actionBarTabBarStyle = 2130772214;
    public static final int actionBarTabStyle = 2130772213;
    public static final int actionBarTabTextStyle = 2130772215;
    public static final int actionBarTheme = 2130772221;
    public static final int actionBarWidgetTheme = 2130772222;
    public static final int actionButtonStyle = 2130772250;
    public static final int actionDropDownStyle = 2130772246;
    /**
     * actionLayout, actionViewClass and actionProviderClass hold 2130772103, 2130772104 and
     * 2130772105. These sit right after showAsAction at 2130772102 and before preserveIconSpacing
     * at 2130772106, even though those names appear much further down in this listing.
     */
    public static final int actionLayout = 2130772103;
    /**
     * The actionMenu pair is 2130772226 and 2130772227, and the actionMode fields continue from
     * 2130772228 (actionModeStyle) to 2130772240 (actionModePopupWindowStyle). The drawable
     * variants run in the order close, cut, copy, paste, select all, share, find and web search,
     * which is not the alphabetical order used here.
     */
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
     * The 27 attr-prefixed fields hold the consecutive values 2130771968 through 2130771994, the
     * lowest numbers in the class. 2130771994 minus 2130771968 is 26, so each of the 27 values is
     * used once, in the same order as the names.
     */
    public static final int attrBlackTextAppearanceListItemTitle = 2130771968;
    /**
     * attrButtonBarButtonStyle (2130771969) and buttonBarButtonStyle (2130772252) are separate
     * constants with different values. The same holds for attrColorControlNormal (2130771971) and
     * colorControlNormal (2130772286). Swapping one name for its look-alike changes which number
     * the caller passes.
     */
    public static final int attrButtonBarButtonStyle = 2130771969;
    public static final int attrButtonBarStyle = 2130771970;
    public static final int attrColorControlNormal = 2130771971;
    public static final int attrCustomDialogBackground = 2130771972;
    public static final int attrDialogBodyTextColor = 2130771973;
    public static final int attrDialogTitleColor = 2130771974;
    public static final int attrGalleryCheckboxStyle = 2130771975;
    public static final int attrGalleryListChoiceIndicatorMultiple = 2130771976;
    public static final int attrListChoiceBackgroundIndicator = 2130771977;
    public static final int attrListChoiceIndicatorMultiple = 2130771978;
    public static final int attrListChoiceIndicatorSingle = 2130771979;
    public static final int attrListCircleWidthHeight = 2130771980;
    public static final int attrListDivider = 2130771981;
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
    public static final int attrUncheckedColor = 2130771994;
    public static final int autoCompleteTextViewStyle = 2130772300;
    public static final int background = 2130772009;
    public static final int backgroundSplit = 2130772011;
    public static final int backgroundStacked = 2130772010;
    /**
     * backgroundTint and backgroundTintMode are 2130772329 and 2130772330, the largest values in
     * the class. Just below them are theme at 2130772328, paddingEnd at 2130772327 and
     * paddingStart at 2130772326.
     */
    public static final int backgroundTint = 2130772329;
    public static final int backgroundTintMode = 2130772330;
    public static final int barLength = 2130772077;
    public static final int behavior_overlapTop = 2130772157;
    public static final int borderWidth = 2130772082;
    public static final int borderlessButtonStyle = 2130772255;
    /**
     * A shared name prefix does not mean neighbouring values. buttonBarStyle and
     * buttonBarButtonStyle are 2130772251 and 2130772252, but the positive, negative and neutral
     * button variants sit at 2130772297, 2130772298 and 2130772299, after alertDialogTheme at
     * 2130772295.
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
    public static final int collapsedTitleGravity = 2130772060;
    public static final int collapsedTitleTextAppearance = 2130772056;
    public static final int color = 2130772071;
    /**
     * The colour fields run consecutively from colorPrimary at 2130772283 through
     * colorPrimaryDark, colorAccent, colorControlNormal, colorControlActivated,
     * colorControlHighlight and colorButtonNormal to colorSwitchThumbNormal at 2130772290.
     * controlBackground follows at 2130772291.
     */
    public static final int colorAccent = 2130772285;
    public static final int colorButtonNormal = 2130772289;
    public static final int colorControlActivated = 2130772287;
    public static final int colorControlHighlight = 2130772288;
    public static final int colorControlNormal = 2130772286;
    public static final int colorPrimary = 2130772283;
    public static final int colorPrimaryDark = 2130772284;
    public static final int colorSwitchThumbNormal = 2130772290;
    public static final int commitIcon = 2130772167;
    /**
     * The four contentInset values are ordered start, end, left, right by number:
     * contentInsetStart is 2130772019, End 2130772020, Left 2130772021 and Right 2130772022. The
     * listing here is alphabetical, so the file shows End first.
     */
    public static final int contentInsetEnd = 2130772020;
    public static final int contentInsetLeft = 2130772021;
    public static final int contentInsetRight = 2130772022;
    public static final int contentInsetStart = 2130772019;
    public static final int contentScrim = 2130772057;
    public static final int controlBackground = 2130772291;
    public static final int counterEnabled = 2130772198;
    public static final int counterMaxLength = 2130772199;
    public static final int counterOverflowTextAppearance = 2130772201;
    public static final int counterTextAppearance = 2130772200;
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
    public static final int errorEnabled = 2130772196;
    public static final int errorTextAppearance = 2130772197;
    public static final int expandActivityOverflowButtonDrawable = 2130772027;
    public static final int expanded = 2130772033;
    public static final int expandedTitleGravity = 2130772061;
    /**
     * expandedTitleMargin (2130772050) is followed numerically by its Start, Top, End and Bottom
     * variants at 2130772051 to 2130772054. expandedTitleTextAppearance then takes 2130772055 and
     * collapsedTitleTextAppearance 2130772056.
     */
    public static final int expandedTitleMargin = 2130772050;
    public static final int expandedTitleMarginBottom = 2130772054;
    public static final int expandedTitleMarginEnd = 2130772053;
    public static final int expandedTitleMarginStart = 2130772051;
    public static final int expandedTitleMarginTop = 2130772052;
    public static final int expandedTitleTextAppearance = 2130772055;
    public static final int fabSize = 2130772080;
    public static final int foregroundInsidePadding = 2130772083;
    public static final int gapBetweenBars = 2130772074;
    public static final int goIcon = 2130772163;
    public static final int headerLayout = 2130772119;
    public static final int height = 2130771997;
    public static final int hideOnContentScroll = 2130772018;
    public static final int hintAnimationEnabled = 2130772202;
    public static final int hintTextAppearance = 2130772195;
    public static final int homeAsUpIndicator = 2130772249;
    public static final int homeLayout = 2130772013;
    public static final int icon = 2130772006;
    public static final int iconifiedByDefault = 2130772159;
    public static final int imageButtonStyle = 2130772265;
    public static final int indeterminateProgressStyle = 2130772015;
    public static final int initialActivityCount = 2130772026;
    public static final int insetForeground = 2130772156;
    public static final int isLightTheme = 2130771998;
    public static final int itemBackground = 2130772117;
    public static final int itemIconTint = 2130772115;
    public static final int itemPadding = 2130772017;
    public static final int itemTextAppearance = 2130772118;
    public static final int itemTextColor = 2130772116;
    public static final int keylines = 2130772065;
    /**
     * layout (2130772158) and layoutManager (2130772122) are unrelated to the underscore-named
     * layout_ fields that follow. In ASCII order the uppercase M sorts before the underscore,
     * which is why layoutManager appears first.
     */
    public static final int layout = 2130772158;
    public static final int layoutManager = 2130772122;
    /**
     * The layout_ values are spread out. layout_scrollFlags and layout_scrollInterpolator are
     * 2130772034 and 2130772035, the collapse pair 2130772048 and 2130772049, and layout_behavior,
     * layout_anchor, layout_keyline and layout_anchorGravity 2130772067 to 2130772070.
     */
    public static final int layout_anchor = 2130772068;
    public static final int layout_anchorGravity = 2130772070;
    public static final int layout_behavior = 2130772067;
    public static final int layout_collapseMode = 2130772048;
    public static final int layout_collapseParallaxMultiplier = 2130772049;
    public static final int layout_keyline = 2130772069;
    public static final int layout_scrollFlags = 2130772034;
    public static final int layout_scrollInterpolator = 2130772035;
    public static final int listChoiceBackgroundIndicator = 2130772282;
    public static final int listDividerAlertDialog = 2130772245;
    public static final int listItemLayout = 2130772032;
    public static final int listLayout = 2130772029;
    public static final int listPopupWindowStyle = 2130772276;
    public static final int listPreferredItemHeight = 2130772270;
    public static final int listPreferredItemHeightLarge = 2130772272;
    public static final int listPreferredItemHeightSmall = 2130772271;
    public static final int listPreferredItemPaddingLeft = 2130772273;
    public static final int listPreferredItemPaddingRight = 2130772274;
    public static final int logo = 2130772007;
    public static final int logoDescription = 2130772323;
    public static final int maxActionInlineWidth = 2130772171;
    public static final int maxButtonHeight = 2130772318;
    public static final int measureWithLargestChild = 2130772084;
    public static final int menu = 2130772114;
    public static final int multiChoiceItemLayout = 2130772030;
    public static final int navigationContentDescription = 2130772322;
    public static final int navigationIcon = 2130772321;
    public static final int navigationMode = 2130772001;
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
    public static final int pressedTranslationZ = 2130772081;
    public static final int progressBarPadding = 2130772016;
    public static final int progressBarStyle = 2130772014;
    public static final int queryBackground = 2130772169;
    public static final int queryHint = 2130772160;
    public static final int radioButtonStyle = 2130772306;
    public static final int ratingBarStyle = 2130772307;
    public static final int reverseLayout = 2130772124;
    public static final int rippleColor = 2130772079;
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
    public static final int spanCount = 2130772123;
    public static final int spinBars = 2130772072;
    public static final int spinnerDropDownItemStyle = 2130772248;
    public static final int spinnerStyle = 2130772309;
    public static final int splitTrack = 2130772177;
    public static final int stackFromEnd = 2130772125;
    public static final int state_above_anchor = 2130772121;
    public static final int statusBarBackground = 2130772066;
    public static final int statusBarScrim = 2130772058;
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
    /**
     * The sixteen tab fields fill 2130772179 to 2130772194, starting with tabIndicatorColor and
     * ending with tabPadding. The four directional paddings come just before that, with Start at
     * 2130772190, Top 2130772191, End 2130772192 and Bottom 2130772193.
     */
    public static final int tabBackground = 2130772182;
    public static final int tabContentStart = 2130772181;
    public static final int tabGravity = 2130772184;
    public static final int tabIndicatorColor = 2130772179;
    public static final int tabIndicatorHeight = 2130772180;
    public static final int tabMaxWidth = 2130772186;
    public static final int tabMinWidth = 2130772185;
    public static final int tabMode = 2130772183;
    public static final int tabPadding = 2130772194;
    public static final int tabPaddingBottom = 2130772193;
    public static final int tabPaddingEnd = 2130772192;
    public static final int tabPaddingStart = 2130772190;
    public static final int tabPaddingTop = 2130772191;
    public static final int tabSelectedTextColor = 2130772189;
    public static final int tabTextAppearance = 2130772187;
    public static final int tabTextColor = 2130772188;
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
    public static final int titleEnabled = 2130772062;
    /**
     * titleMargins is 2130772313, and its Start, End, Top and Bottom variants follow at 2130772314
     * to 2130772317. They sit between subtitleTextAppearance at 2130772312 and maxButtonHeight at
     * 2130772318.
     */
    public static final int titleMarginBottom = 2130772317;
    public static final int titleMarginEnd = 2130772315;
    public static final int titleMarginStart = 2130772314;
    public static final int titleMarginTop = 2130772316;
    public static final int titleMargins = 2130772313;
    public static final int titleTextAppearance = 2130772311;
    public static final int titleTextColor = 2130772324;
    public static final int titleTextStyle = 2130772004;
    public static final int toolbarId = 2130772059;
    public static final int toolbarNavigationButtonStyle = 2130772260;
    public static final int toolbarStyle = 2130772259;
    public static final int track = 2130772172;
    public static final int voiceIcon = 2130772166;
    /**
     * The ten window fields use 2130772203 to 2130772212. windowActionBar comes first, then
     * windowNoTitle at 2130772204 and the two overlay fields, then the fixed-size fields in the
     * order width major, height minor, width minor, height major, and finally the two min-width
     * fields.
     */
    public static final int windowActionBar = 2130772203;
    public static final int windowActionBarOverlay = 2130772205;
    public static final int windowActionModeOverlay = 2130772206;
    public static final int windowFixedHeightMajor = 2130772210;
    public static final int windowFixedHeightMinor = 2130772208;
    public static final int windowFixedWidthMajor = 2130772207;
    public static final int windowFixedWidthMinor = 2130772209;
    public static final int windowMinWidthMajor = 2130772211;
    public static final int windowMinWidthMinor = 2130772212;
    public static final int windowNoTitle = 2130772204;
}
