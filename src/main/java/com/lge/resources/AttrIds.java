/*
 * Binds attribute names to int resource ids that all share the upper half 0x7f01, so callers can
 * refer to an id by name rather than by its raw number. Each field is a static final int set from
 * a literal, so javac copies the value into every class that reads it, and a changed value reaches
 * those classes only after they are recompiled. Fields are sorted by name while the values follow
 * a different order, so neighbouring lines rarely hold neighbouring ids.
 */
package com.lge.resources;

public final class AttrIds {
  /**
   * Split in halves, 0x7f010100 gives the shared 0x7f01 and a low half 0x0100, which is 256; only
   * the low half differs from field to field in this class.
   */
  public static final int actionBarDivider = 0x7f010100;

  public static final int actionBarItemBackground = 0x7f010101;

  /**
   * Listed after actionBarItemBackground by name, yet 0x7f0100fa is lower than that field's
   * 0x7f010101, so a field's place in the listing says nothing about its value.
   */
  public static final int actionBarPopupTheme = 0x7f0100fa;

  public static final int actionBarSize = 0x7f0100ff;

  public static final int actionBarSplitStyle = 0x7f0100fc;

  public static final int actionBarStyle = 0x7f0100fb;

  public static final int actionBarTabBarStyle = 0x7f0100f6;

  public static final int actionBarTabStyle = 0x7f0100f5;

  public static final int actionBarTabTextStyle = 0x7f0100f7;

  public static final int actionBarTheme = 0x7f0100fd;

  public static final int actionBarWidgetTheme = 0x7f0100fe;

  public static final int actionButtonStyle = 0x7f01011a;

  public static final int actionDropDownStyle = 0x7f010116;

  /**
   * actionLayout, actionViewClass and actionProviderClass hold the consecutive values 0x7f010087
   * to 0x7f010089, directly after showAsAction at 0x7f010086.
   */
  public static final int actionLayout = 0x7f010087;

  public static final int actionMenuTextAppearance = 0x7f010102;

  public static final int actionMenuTextColor = 0x7f010103;

  public static final int actionModeBackground = 0x7f010106;

  public static final int actionModeCloseButtonStyle = 0x7f010105;

  /**
   * The action mode drawables for close, cut, copy, paste, select-all, share, find and web search
   * run without gaps from 0x7f010108 to 0x7f01010f in that order, not in the alphabetical order
   * used for the fields.
   */
  public static final int actionModeCloseDrawable = 0x7f010108;

  public static final int actionModeCopyDrawable = 0x7f01010a;

  public static final int actionModeCutDrawable = 0x7f010109;

  public static final int actionModeFindDrawable = 0x7f01010e;

  public static final int actionModePasteDrawable = 0x7f01010b;

  public static final int actionModePopupWindowStyle = 0x7f010110;

  public static final int actionModeSelectAllDrawable = 0x7f01010c;

  public static final int actionModeShareDrawable = 0x7f01010d;

  public static final int actionModeSplitBackground = 0x7f010107;

  public static final int actionModeStyle = 0x7f010104;

  public static final int actionModeWebSearchDrawable = 0x7f01010f;

  public static final int actionOverflowButtonStyle = 0x7f0100f8;

  public static final int actionOverflowMenuStyle = 0x7f0100f9;

  public static final int actionProviderClass = 0x7f010089;

  public static final int actionViewClass = 0x7f010088;

  public static final int activityChooserViewStyle = 0x7f010122;

  public static final int alertDialogButtonGroupStyle = 0x7f010145;

  public static final int alertDialogCenterButtons = 0x7f010146;

  public static final int alertDialogStyle = 0x7f010144;

  public static final int alertDialogTheme = 0x7f010147;

  public static final int allowStacking = 0x7f01004e;

  public static final int arrowHeadLength = 0x7f01006b;

  public static final int arrowShaftLength = 0x7f01006c;

  /**
   * This holds 0x7f010000, the lowest value in the class, and starts the run of attr-prefixed
   * fields that ends at attrUncheckedColor with 0x7f01001a: 27 values with no gaps.
   */
  public static final int attrBlackTextAppearanceListItemTitle = 0x7f010000;

  public static final int attrButtonBarButtonStyle = 0x7f010001;

  public static final int attrButtonBarStyle = 0x7f010002;

  /**
   * attrColorControlNormal and colorControlNormal (0x7f01013e) are separate entries with separate
   * ids, so one cannot stand in for the other; the same holds for other attr-prefixed names that
   * have an unprefixed counterpart, such as attrButtonBarStyle and buttonBarStyle.
   */
  public static final int attrColorControlNormal = 0x7f010003;

  public static final int attrCustomDialogBackground = 0x7f010004;

  public static final int attrDialogBodyTextColor = 0x7f010005;

  public static final int attrDialogTitleColor = 0x7f010006;

  public static final int attrGalleryCheckboxStyle = 0x7f010007;

  public static final int attrGalleryListChoiceIndicatorMultiple = 0x7f010008;

  public static final int attrListChoiceBackgroundIndicator = 0x7f010009;

  public static final int attrListChoiceIndicatorMultiple = 0x7f01000a;

  public static final int attrListChoiceIndicatorSingle = 0x7f01000b;

  public static final int attrListCircleWidthHeight = 0x7f01000c;

  public static final int attrListDivider = 0x7f01000d;

  public static final int attrListIconWidthHeight = 0x7f01000e;

  public static final int attrListItemHeightMedium = 0x7f01000f;

  public static final int attrListPreferredItemHeightSmall = 0x7f010010;

  public static final int attrListPreferredItemPaddingStart = 0x7f010011;

  public static final int attrListThumbnailWidthHeight = 0x7f010012;

  public static final int attrListitemHeightLarge = 0x7f010013;

  public static final int attrProgressBarStyleHorizontal = 0x7f010014;

  public static final int attrProgressBarStyleLarge = 0x7f010015;

  public static final int attrProgressBarStyleSmall = 0x7f010016;

  public static final int attrTextAppearanceListItemSecondText = 0x7f010017;

  public static final int attrTextAppearanceListItemThirdText = 0x7f010018;

  public static final int attrTextAppearanceListItemTitle = 0x7f010019;

  public static final int attrUncheckedColor = 0x7f01001a;

  public static final int autoCompleteTextViewStyle = 0x7f01014c;

  /**
   * background, backgroundStacked and backgroundSplit take 0x7f010029, 0x7f01002a and 0x7f01002b
   * in that order, so backgroundSplit, listed second, holds the largest of the three.
   */
  public static final int background = 0x7f010029;

  public static final int backgroundSplit = 0x7f01002b;

  public static final int backgroundStacked = 0x7f01002a;

  public static final int backgroundTint = 0x7f010169;

  /**
   * 0x7f01016a is the highest value in the class; with 0x7f010000 as the lowest, the ids span
   * 0x016b, or 363, possible low halves, not all of which are used.
   */
  public static final int backgroundTintMode = 0x7f01016a;

  public static final int barLength = 0x7f01006d;

  public static final int behavior_overlapTop = 0x7f0100bd;

  public static final int borderWidth = 0x7f010072;

  public static final int borderlessButtonStyle = 0x7f01011f;

  public static final int buttonBarButtonStyle = 0x7f01011c;

  public static final int buttonBarNegativeButtonStyle = 0x7f01014a;

  public static final int buttonBarNeutralButtonStyle = 0x7f01014b;

  /**
   * The positive, negative and neutral button bar styles hold 0x7f010149, 0x7f01014a and
   * 0x7f01014b, so their numeric order differs from the alphabetical order of the three fields.
   */
  public static final int buttonBarPositiveButtonStyle = 0x7f010149;

  public static final int buttonBarStyle = 0x7f01011b;

  public static final int buttonPanelSideLayout = 0x7f01003c;

  public static final int buttonStyle = 0x7f01014d;

  public static final int buttonStyleSmall = 0x7f01014e;

  public static final int buttonTint = 0x7f01005f;

  public static final int buttonTintMode = 0x7f010060;

  public static final int checkboxStyle = 0x7f01014f;

  public static final int checkedTextViewStyle = 0x7f010150;

  public static final int closeIcon = 0x7f0100c2;

  public static final int closeItemLayout = 0x7f010039;

  public static final int collapseContentDescription = 0x7f010160;

  public static final int collapseIcon = 0x7f01015f;

  public static final int collapsedTitleGravity = 0x7f01005c;

  public static final int collapsedTitleTextAppearance = 0x7f010058;

  public static final int color = 0x7f010067;

  public static final int colorAccent = 0x7f01013d;

  public static final int colorButtonNormal = 0x7f010141;

  public static final int colorControlActivated = 0x7f01013f;

  public static final int colorControlHighlight = 0x7f010140;

  public static final int colorControlNormal = 0x7f01013e;

  /**
   * colorPrimary, colorPrimaryDark, colorAccent, colorControlNormal, colorControlActivated,
   * colorControlHighlight, colorButtonNormal, colorSwitchThumbNormal and controlBackground fill
   * the nine values 0x7f01013b to 0x7f010143 without gaps.
   */
  public static final int colorPrimary = 0x7f01013b;

  public static final int colorPrimaryDark = 0x7f01013c;

  public static final int colorSwitchThumbNormal = 0x7f010142;

  public static final int commitIcon = 0x7f0100c7;

  /**
   * contentInsetStart, End, Left and Right take 0x7f010033 to 0x7f010036 in that order, so Start
   * holds the lowest value although it is listed last of the four.
   */
  public static final int contentInsetEnd = 0x7f010034;

  public static final int contentInsetLeft = 0x7f010035;

  public static final int contentInsetRight = 0x7f010036;

  public static final int contentInsetStart = 0x7f010033;

  public static final int contentScrim = 0x7f010059;

  public static final int controlBackground = 0x7f010143;

  /**
   * The four counter fields run from 0x7f0100e6 to 0x7f0100e9 with counterTextAppearance before
   * counterOverflowTextAppearance, the reverse of their listing.
   */
  public static final int counterEnabled = 0x7f0100e6;

  public static final int counterMaxLength = 0x7f0100e7;

  public static final int counterOverflowTextAppearance = 0x7f0100e9;

  public static final int counterTextAppearance = 0x7f0100e8;

  public static final int customNavigationLayout = 0x7f01002c;

  public static final int defaultQueryHint = 0x7f0100c1;

  public static final int dialogPreferredPadding = 0x7f010114;

  public static final int dialogTheme = 0x7f010113;

  public static final int displayOptions = 0x7f010022;

  public static final int divider = 0x7f010028;

  public static final int dividerHorizontal = 0x7f010121;

  public static final int dividerPadding = 0x7f010076;

  public static final int dividerVertical = 0x7f010120;

  public static final int drawableSize = 0x7f010069;

  /**
   * No field in the class uses 0x7f01001b, which sits between attrUncheckedColor at 0x7f01001a and
   * this field at 0x7f01001c, so the value set has gaps.
   */
  public static final int drawerArrowStyle = 0x7f01001c;

  public static final int dropDownListViewStyle = 0x7f010133;

  public static final int dropdownListPreferredItemHeight = 0x7f010117;

  public static final int editTextBackground = 0x7f010128;

  public static final int editTextColor = 0x7f010127;

  public static final int editTextStyle = 0x7f010151;

  public static final int elevation = 0x7f010037;

  public static final int errorEnabled = 0x7f0100e4;

  public static final int errorTextAppearance = 0x7f0100e5;

  public static final int expandActivityOverflowButtonDrawable = 0x7f01003b;

  public static final int expanded = 0x7f010041;

  public static final int expandedTitleGravity = 0x7f01005d;

  /**
   * expandedTitleMargin and its Start, Top, End and Bottom variants take 0x7f010052 to 0x7f010056
   * in that order; here the combined margin comes first, unlike tabPadding below.
   */
  public static final int expandedTitleMargin = 0x7f010052;

  public static final int expandedTitleMarginBottom = 0x7f010056;

  public static final int expandedTitleMarginEnd = 0x7f010055;

  public static final int expandedTitleMarginStart = 0x7f010053;

  public static final int expandedTitleMarginTop = 0x7f010054;

  public static final int expandedTitleTextAppearance = 0x7f010057;

  public static final int fabSize = 0x7f010070;

  public static final int foregroundInsidePadding = 0x7f010073;

  public static final int gapBetweenBars = 0x7f01006a;

  public static final int goIcon = 0x7f0100c3;

  public static final int headerLayout = 0x7f010097;

  public static final int height = 0x7f01001d;

  public static final int hideOnContentScroll = 0x7f010032;

  public static final int hintAnimationEnabled = 0x7f0100ea;

  public static final int hintTextAppearance = 0x7f0100e3;

  public static final int homeAsUpIndicator = 0x7f010119;

  public static final int homeLayout = 0x7f01002d;

  public static final int icon = 0x7f010026;

  public static final int iconifiedByDefault = 0x7f0100bf;

  public static final int imageButtonStyle = 0x7f010129;

  public static final int indeterminateProgressStyle = 0x7f01002f;

  public static final int initialActivityCount = 0x7f01003a;

  public static final int insetForeground = 0x7f0100bc;

  public static final int isLightTheme = 0x7f01001e;

  public static final int itemBackground = 0x7f010095;

  public static final int itemIconTint = 0x7f010093;

  public static final int itemPadding = 0x7f010031;

  public static final int itemTextAppearance = 0x7f010096;

  public static final int itemTextColor = 0x7f010094;

  public static final int keylines = 0x7f010061;

  /**
   * The entries from layout at 0x7f0100be through submitBackground at 0x7f0100ca form one unbroken
   * run of 13 values, with closeIcon, goIcon, searchIcon, searchHintIcon, voiceIcon and commitIcon
   * consecutive inside it.
   */
  public static final int layout = 0x7f0100be;

  public static final int layoutManager = 0x7f01009a;

  /**
   * layout_behavior, layout_anchor, layout_keyline and layout_anchorGravity run from 0x7f010063 to
   * 0x7f010066, while layout_scrollFlags and layout_collapseMode belong to separate runs with
   * lower values.
   */
  public static final int layout_anchor = 0x7f010064;

  public static final int layout_anchorGravity = 0x7f010066;

  public static final int layout_behavior = 0x7f010063;

  public static final int layout_collapseMode = 0x7f010050;

  public static final int layout_collapseParallaxMultiplier = 0x7f010051;

  public static final int layout_keyline = 0x7f010065;

  public static final int layout_scrollFlags = 0x7f010042;

  public static final int layout_scrollInterpolator = 0x7f010043;

  public static final int listChoiceBackgroundIndicator = 0x7f01013a;

  public static final int listDividerAlertDialog = 0x7f010115;

  public static final int listItemLayout = 0x7f010040;

  public static final int listLayout = 0x7f01003d;

  public static final int listPopupWindowStyle = 0x7f010134;

  /**
   * listPreferredItemHeight, its Small variant and its Large variant take 0x7f01012e, 0x7f01012f
   * and 0x7f010130, so Small sits between the base and Large in value even though Large is listed
   * first.
   */
  public static final int listPreferredItemHeight = 0x7f01012e;

  public static final int listPreferredItemHeightLarge = 0x7f010130;

  public static final int listPreferredItemHeightSmall = 0x7f01012f;

  public static final int listPreferredItemPaddingLeft = 0x7f010131;

  public static final int listPreferredItemPaddingRight = 0x7f010132;

  public static final int logo = 0x7f010027;

  public static final int logoDescription = 0x7f010163;

  public static final int maxActionInlineWidth = 0x7f0100cb;

  public static final int maxButtonHeight = 0x7f01015e;

  public static final int measureWithLargestChild = 0x7f010074;

  public static final int menu = 0x7f010092;

  public static final int multiChoiceItemLayout = 0x7f01003e;

  public static final int navigationContentDescription = 0x7f010162;

  public static final int navigationIcon = 0x7f010161;

  public static final int navigationMode = 0x7f010021;

  public static final int overlapAnchor = 0x7f010098;

  public static final int paddingEnd = 0x7f010167;

  public static final int paddingStart = 0x7f010166;

  public static final int panelBackground = 0x7f010137;

  public static final int panelMenuListTheme = 0x7f010139;

  public static final int panelMenuListWidth = 0x7f010138;

  public static final int popupBackgroundDrawable = 0x7f01001f;

  public static final int popupMenuStyle = 0x7f010125;

  public static final int popupTheme = 0x7f010038;

  public static final int popupWindowStyle = 0x7f010126;

  public static final int preserveIconSpacing = 0x7f01008a;

  public static final int pressedTranslationZ = 0x7f010071;

  public static final int progressBarPadding = 0x7f010030;

  public static final int progressBarStyle = 0x7f01002e;

  public static final int queryBackground = 0x7f0100c9;

  public static final int queryHint = 0x7f0100c0;

  public static final int radioButtonStyle = 0x7f010152;

  public static final int ratingBarStyle = 0x7f010153;

  public static final int reverseLayout = 0x7f01009c;

  public static final int rippleColor = 0x7f01006f;

  public static final int searchHintIcon = 0x7f0100c5;

  public static final int searchIcon = 0x7f0100c4;

  public static final int searchViewStyle = 0x7f01012d;

  public static final int seekBarStyle = 0x7f010154;

  public static final int selectableItemBackground = 0x7f01011d;

  public static final int selectableItemBackgroundBorderless = 0x7f01011e;

  public static final int showAsAction = 0x7f010086;

  public static final int showDividers = 0x7f010075;

  public static final int showText = 0x7f0100d2;

  public static final int singleChoiceItemLayout = 0x7f01003f;

  public static final int spanCount = 0x7f01009b;

  public static final int spinBars = 0x7f010068;

  public static final int spinnerDropDownItemStyle = 0x7f010118;

  public static final int spinnerStyle = 0x7f010155;

  public static final int splitTrack = 0x7f0100d1;

  public static final int stackFromEnd = 0x7f01009d;

  public static final int state_above_anchor = 0x7f010099;

  public static final int statusBarBackground = 0x7f010062;

  public static final int statusBarScrim = 0x7f01005a;

  public static final int submitBackground = 0x7f0100ca;

  public static final int subtitle = 0x7f010023;

  public static final int subtitleTextAppearance = 0x7f010158;

  public static final int subtitleTextColor = 0x7f010165;

  public static final int subtitleTextStyle = 0x7f010025;

  public static final int suggestionRowLayout = 0x7f0100c8;

  public static final int switchMinWidth = 0x7f0100cf;

  public static final int switchPadding = 0x7f0100d0;

  public static final int switchStyle = 0x7f010156;

  public static final int switchTextAppearance = 0x7f0100ce;

  public static final int tabBackground = 0x7f0100d6;

  public static final int tabContentStart = 0x7f0100d5;

  public static final int tabGravity = 0x7f0100d8;

  public static final int tabIndicatorColor = 0x7f0100d3;

  public static final int tabIndicatorHeight = 0x7f0100d4;

  public static final int tabMaxWidth = 0x7f0100da;

  public static final int tabMinWidth = 0x7f0100d9;

  public static final int tabMode = 0x7f0100d7;

  /**
   * tabPadding holds 0x7f0100e2, after its Start, Top, End and Bottom variants at 0x7f0100de to
   * 0x7f0100e1, the opposite of the expandedTitleMargin run where the combined value comes first.
   */
  public static final int tabPadding = 0x7f0100e2;

  public static final int tabPaddingBottom = 0x7f0100e1;

  public static final int tabPaddingEnd = 0x7f0100e0;

  public static final int tabPaddingStart = 0x7f0100de;

  public static final int tabPaddingTop = 0x7f0100df;

  public static final int tabSelectedTextColor = 0x7f0100dd;

  public static final int tabTextAppearance = 0x7f0100db;

  public static final int tabTextColor = 0x7f0100dc;

  public static final int textAllCaps = 0x7f010044;

  public static final int textAppearanceLargePopupMenu = 0x7f010111;

  public static final int textAppearanceListItem = 0x7f010135;

  public static final int textAppearanceListItemSmall = 0x7f010136;

  public static final int textAppearanceSearchResultSubtitle = 0x7f01012b;

  public static final int textAppearanceSearchResultTitle = 0x7f01012a;

  public static final int textAppearanceSmallPopupMenu = 0x7f010112;

  public static final int textColorAlertDialogListItem = 0x7f010148;

  public static final int textColorSearchUrl = 0x7f01012c;

  public static final int theme = 0x7f010168;

  public static final int thickness = 0x7f01006e;

  public static final int thumbTextPadding = 0x7f0100cd;

  public static final int title = 0x7f010020;

  public static final int titleEnabled = 0x7f01005e;

  public static final int titleMarginBottom = 0x7f01015d;

  public static final int titleMarginEnd = 0x7f01015b;

  public static final int titleMarginStart = 0x7f01015a;

  public static final int titleMarginTop = 0x7f01015c;

  /**
   * titleMargins precedes its Start, End, Top and Bottom variants, which hold 0x7f01015a to
   * 0x7f01015d in that order; this variant order differs from the expandedTitleMargin run, so no
   * single pattern fits every margin group.
   */
  public static final int titleMargins = 0x7f010159;

  public static final int titleTextAppearance = 0x7f010157;

  public static final int titleTextColor = 0x7f010164;

  public static final int titleTextStyle = 0x7f010024;

  /**
   * toolbarId, at 0x7f01005b, follows contentScrim and statusBarScrim at 0x7f010059 and 0x7f01005a
   * and precedes collapsedTitleGravity at 0x7f01005c.
   */
  public static final int toolbarId = 0x7f01005b;

  public static final int toolbarNavigationButtonStyle = 0x7f010124;

  public static final int toolbarStyle = 0x7f010123;

  /**
   * track, thumbTextPadding, switchTextAppearance, switchMinWidth, switchPadding, splitTrack and
   * showText fill 0x7f0100cc to 0x7f0100d2 in that order.
   */
  public static final int track = 0x7f0100cc;

  public static final int voiceIcon = 0x7f0100c6;

  public static final int windowActionBar = 0x7f0100eb;

  public static final int windowActionBarOverlay = 0x7f0100ed;

  public static final int windowActionModeOverlay = 0x7f0100ee;

  /**
   * The window size fields run from 0x7f0100ef to 0x7f0100f4 as WidthMajor, HeightMinor,
   * WidthMinor, HeightMajor, MinWidthMajor and MinWidthMinor, an order that matches neither their
   * names nor the listing.
   */
  public static final int windowFixedHeightMajor = 0x7f0100f2;

  public static final int windowFixedHeightMinor = 0x7f0100f0;

  public static final int windowFixedWidthMajor = 0x7f0100ef;

  public static final int windowFixedWidthMinor = 0x7f0100f1;

  public static final int windowMinWidthMajor = 0x7f0100f3;

  public static final int windowMinWidthMinor = 0x7f0100f4;

  /**
   * windowNoTitle at 0x7f0100ec sits between windowActionBar (0x7f0100eb) and
   * windowActionBarOverlay (0x7f0100ed), in a run that continues through windowActionModeOverlay
   * at 0x7f0100ee.
   */
  public static final int windowNoTitle = 0x7f0100ec;
}
