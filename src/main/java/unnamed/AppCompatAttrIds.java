/*
 * Maps attribute names to int ids through mutable static fields of a class that cannot be
 * instantiated. It has no methods to compute or look anything up. Code reads a field by name and
 * gets whatever value the field holds at that moment. As declared, the fields are sorted by name,
 * and their values rise with that order from 2130968579 to 2130970486. Neighbouring names often
 * hold consecutive values, in runs such as the eighteen that open the table, and gaps of one to
 * several hundred separate the runs.
 */
package unnamed;

/**
 * Attribute resource ids.
 */
public final class AppCompatAttrIds {
    /**
     * The class holds only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private AppCompatAttrIds() {
    }

    /**
     * These fields are public static but not final, so any code can reassign them at runtime. They
     * are not compile-time constants, so they cannot be used as switch case labels, and a read
     * returns whatever value was stored last. Names run in order and values rise strictly with
     * them. No two fields share a value, so each id maps back to exactly one field.
     */
    public static int actionBarDivider = 2130968579;
    /**
     * As declared, actionBarDivider through actionModeCloseButtonStyle hold 2130968579 to
     * 2130968596 in steps of one, eighteen fields on eighteen values, and the run ends at the next
     * field.
     */
    public static int actionBarItemBackground = 2130968580;
    /**
     * Assigning one field leaves all the others unchanged, so a reassignment can give two fields
     * the same value, after which that value no longer maps back to a single field. A copy taken
     * into a local or another field before the assignment keeps the old value.
     */
    public static int actionBarPopupTheme = 2130968581;
    /**
     * As declared, any two values differ by at most 1907, so subtracting one from another cannot
     * overflow an int. All of them are positive and below Integer.MAX_VALUE, 2147483647.
     */
    public static int actionBarSize = 2130968582;
    public static int actionBarSplitStyle = 2130968583;
    public static int actionBarStyle = 2130968584;
    public static int actionBarTabBarStyle = 2130968585;
    public static int actionBarTabStyle = 2130968586;
    public static int actionBarTabTextStyle = 2130968587;
    public static int actionBarTheme = 2130968588;
    public static int actionBarWidgetTheme = 2130968589;
    public static int actionButtonStyle = 2130968590;
    public static int actionDropDownStyle = 2130968591;
    public static int actionLayout = 2130968592;
    public static int actionMenuTextAppearance = 2130968593;
    public static int actionMenuTextColor = 2130968594;
    public static int actionModeBackground = 2130968595;
    public static int actionModeCloseButtonStyle = 2130968596;
    /**
     * Values are not contiguous. actionModeCloseButtonStyle is 2130968596 and this one is
     * 2130968598. Never derive an id by adding an offset to a neighbouring field.
     */
    public static int actionModeCloseDrawable = 2130968598;
    public static int actionModeCopyDrawable = 2130968599;
    public static int actionModeCutDrawable = 2130968600;
    public static int actionModeFindDrawable = 2130968601;
    public static int actionModePasteDrawable = 2130968602;
    public static int actionModePopupWindowStyle = 2130968603;
    public static int actionModeSelectAllDrawable = 2130968604;
    public static int actionModeShareDrawable = 2130968605;
    public static int actionModeSplitBackground = 2130968606;
    public static int actionModeStyle = 2130968607;
    /**
     * actionModeStyle holds 2130968607 and this field holds 2130968609, so the single value
     * 2130968608 between them belongs to no field here.
     */
    public static int actionModeWebSearchDrawable = 2130968609;
    public static int actionOverflowButtonStyle = 2130968610;
    public static int actionOverflowMenuStyle = 2130968611;
    public static int actionProviderClass = 2130968612;
    /**
     * actionProviderClass holds 2130968612 and this one holds 2130968614, again skipping one
     * value, and activityChooserViewStyle then skips one more, landing at 2130968616.
     */
    public static int actionViewClass = 2130968614;
    public static int activityChooserViewStyle = 2130968616;
    public static int adjustable = 2130968618;
    public static int alertDialogButtonGroupStyle = 2130968619;
    public static int alertDialogCenterButtons = 2130968620;
    public static int alertDialogStyle = 2130968621;
    public static int alertDialogTheme = 2130968622;
    /**
     * alertDialogTheme holds 2130968622 and this one holds 2130968625, so 2130968623 and
     * 2130968624 have no field. This field and the next five then run without a gap up to
     * 2130968630.
     */
    public static int allowDividerAbove = 2130968625;
    public static int allowDividerAfterLastItem = 2130968626;
    public static int allowDividerBelow = 2130968627;
    public static int allowStacking = 2130968628;
    public static int alpha = 2130968629;
    /**
     * alpha comes before alphabeticModifiers because a name that is a prefix of a longer one sorts
     * first, and layout before layoutManager follows the same rule.
     */
    public static int alphabeticModifiers = 2130968630;
    /**
     * Gaps vary in size. alphabeticModifiers is 2130968630 and this one is 2130968641, eleven
     * apart.
     */
    public static int arrowHeadLength = 2130968641;
    public static int arrowShaftLength = 2130968642;
    public static int autoCompleteTextViewStyle = 2130968646;
    public static int autoSizeMaxTextSize = 2130968649;
    public static int autoSizeMinTextSize = 2130968650;
    public static int autoSizePresetSizes = 2130968651;
    public static int autoSizeStepGranularity = 2130968652;
    public static int autoSizeTextType = 2130968653;
    public static int background = 2130968656;
    public static int backgroundSplit = 2130968663;
    public static int backgroundStacked = 2130968664;
    public static int backgroundTint = 2130968665;
    public static int backgroundTintMode = 2130968666;
    public static int barLength = 2130968685;
    /**
     * barLength holds 2130968685 and this one holds 2130968710, 25 apart, so a field's place in
     * the list says nothing about how far its value is from its neighbour's.
     */
    public static int borderlessButtonStyle = 2130968710;
    public static int buttonBarButtonStyle = 2130968729;
    public static int buttonBarNegativeButtonStyle = 2130968730;
    public static int buttonBarNeutralButtonStyle = 2130968731;
    public static int buttonBarPositiveButtonStyle = 2130968732;
    public static int buttonBarStyle = 2130968733;
    public static int buttonCompat = 2130968734;
    public static int buttonGravity = 2130968735;
    public static int buttonIconDimen = 2130968737;
    public static int buttonPanelSideLayout = 2130968740;
    public static int buttonStyle = 2130968742;
    public static int buttonStyleSmall = 2130968743;
    public static int buttonTint = 2130968744;
    public static int buttonTintMode = 2130968745;
    public static int checkBoxPreferenceStyle = 2130968766;
    /**
     * Ordering is by character code. checkBoxPreferenceStyle comes before checkboxStyle because an
     * uppercase letter sorts before its lowercase form.
     */
    public static int checkboxStyle = 2130968770;
    public static int checkedTextViewStyle = 2130968781;
    public static int closeIcon = 2130968816;
    public static int closeItemLayout = 2130968823;
    public static int collapseContentDescription = 2130968826;
    public static int collapseIcon = 2130968827;
    public static int color = 2130968837;
    /**
     * color through colorButtonNormal run from 2130968837 to 2130968840. colorControlActivated
     * then skips 2130968841, and the run picks up again through colorError at 2130968845.
     */
    public static int colorAccent = 2130968838;
    public static int colorBackgroundFloating = 2130968839;
    public static int colorButtonNormal = 2130968840;
    public static int colorControlActivated = 2130968842;
    public static int colorControlHighlight = 2130968843;
    public static int colorControlNormal = 2130968844;
    public static int colorError = 2130968845;
    /**
     * colorError holds 2130968845 and this one holds 2130968870, 25 apart, and colorPrimaryDark
     * then skips one more, landing at 2130968872.
     */
    public static int colorPrimary = 2130968870;
    public static int colorPrimaryDark = 2130968872;
    public static int colorSwitchThumbNormal = 2130968894;
    public static int commitIcon = 2130968900;
    public static int contentDescription = 2130968911;
    /**
     * contentDescription through contentInsetStartWithNavigation hold the seven values 2130968911
     * to 2130968917. contentInsetEnd precedes contentInsetEndWithActions by the prefix rule.
     */
    public static int contentInsetEnd = 2130968912;
    public static int contentInsetEndWithActions = 2130968913;
    public static int contentInsetLeft = 2130968914;
    public static int contentInsetRight = 2130968915;
    public static int contentInsetStart = 2130968916;
    public static int contentInsetStartWithNavigation = 2130968917;
    public static int controlBackground = 2130968927;
    public static int coordinatorLayoutStyle = 2130968928;
    public static int customNavigationLayout = 2130968958;
    public static int defaultQueryHint = 2130968969;
    public static int defaultValue = 2130968972;
    public static int dependency = 2130968977;
    /**
     * dialogCornerRadius through divider hold the eleven values 2130968979 to 2130968989, even
     * though the names move from dialog to disable, display and divider inside the run.
     */
    public static int dialogCornerRadius = 2130968979;
    public static int dialogIcon = 2130968980;
    public static int dialogLayout = 2130968981;
    public static int dialogMessage = 2130968982;
    public static int dialogPreferenceStyle = 2130968983;
    public static int dialogPreferredPadding = 2130968984;
    public static int dialogTheme = 2130968985;
    public static int dialogTitle = 2130968986;
    public static int disableDependentsState = 2130968987;
    public static int displayOptions = 2130968988;
    public static int divider = 2130968989;
    public static int dividerHorizontal = 2130968994;
    public static int dividerPadding = 2130968997;
    public static int dividerVertical = 2130968999;
    /**
     * drawableBottomCompat through drawerArrowStyle hold the ten values 2130969004 to 2130969013
     * without a gap.
     */
    public static int drawableBottomCompat = 2130969004;
    public static int drawableEndCompat = 2130969005;
    public static int drawableLeftCompat = 2130969006;
    public static int drawableRightCompat = 2130969007;
    public static int drawableSize = 2130969008;
    public static int drawableStartCompat = 2130969009;
    public static int drawableTint = 2130969010;
    public static int drawableTintMode = 2130969011;
    public static int drawableTopCompat = 2130969012;
    public static int drawerArrowStyle = 2130969013;
    public static int dropDownListViewStyle = 2130969017;
    public static int dropdownListPreferredItemHeight = 2130969018;
    public static int dropdownPreferenceStyle = 2130969019;
    public static int editTextBackground = 2130969022;
    public static int editTextColor = 2130969023;
    public static int editTextPreferenceStyle = 2130969024;
    public static int editTextStyle = 2130969025;
    public static int elevation = 2130969027;
    public static int enableCopying = 2130969032;
    /**
     * enableCopying sorts before enabled because at the seventh character 'C' has a lower code
     * than 'd'. Any uppercase letter sorts before any lowercase one, not only before its own
     * lowercase form.
     */
    public static int enabled = 2130969034;
    public static int entries = 2130969046;
    public static int entryValues = 2130969047;
    public static int expandActivityOverflowButtonDrawable = 2130969059;
    public static int fastScrollEnabled = 2130969088;
    public static int fastScrollHorizontalThumbDrawable = 2130969089;
    public static int fastScrollHorizontalTrackDrawable = 2130969090;
    public static int fastScrollVerticalThumbDrawable = 2130969091;
    public static int fastScrollVerticalTrackDrawable = 2130969092;
    public static int firstBaselineToTopHeight = 2130969093;
    /**
     * font through fontProviderQuery hold the eight values 2130969133 to 2130969140. fontStyle
     * then skips 2130969141 and resumes at 2130969142.
     */
    public static int font = 2130969133;
    public static int fontFamily = 2130969134;
    public static int fontProviderAuthority = 2130969135;
    public static int fontProviderCerts = 2130969136;
    public static int fontProviderFetchStrategy = 2130969137;
    public static int fontProviderFetchTimeout = 2130969138;
    public static int fontProviderPackage = 2130969139;
    public static int fontProviderQuery = 2130969140;
    public static int fontStyle = 2130969142;
    public static int fontVariationSettings = 2130969143;
    public static int fontWeight = 2130969144;
    public static int fragment = 2130969148;
    public static int gapBetweenBars = 2130969150;
    public static int goIcon = 2130969152;
    public static int height = 2130969160;
    public static int hideOnContentScroll = 2130969168;
    /**
     * This is one of the widest gaps. hideOnContentScroll is 2130969168 and this one is
     * 2130969359, 191 apart. A test for whether an id lies between two fields also matches ids
     * that have no field here.
     */
    public static int homeAsUpIndicator = 2130969359;
    public static int homeLayout = 2130969360;
    /**
     * homeLayout is 2130969360 and this one is 2130969653, another jump of 293.
     */
    public static int icon = 2130969653;
    /**
     * icon holds 2130969653 and this one holds 2130969660, seven apart, even though the two names
     * sit next to each other in the list.
     */
    public static int iconSpaceReserved = 2130969660;
    public static int iconTint = 2130969663;
    public static int iconTintMode = 2130969664;
    /**
     * iconTintMode sorts before this name because its 'T' has a lower code than the 'i' at the
     * same position here.
     */
    public static int iconifiedByDefault = 2130969665;
    public static int imageButtonStyle = 2130969670;
    public static int indeterminateProgressStyle = 2130969676;
    public static int initialActivityCount = 2130969682;
    public static int initialExpandedChildrenCount = 2130969683;
    public static int isLightTheme = 2130969685;
    public static int isPreferenceVisible = 2130969689;
    public static int itemPadding = 2130969701;
    public static int key = 2130969728;
    public static int keylines = 2130969731;
    public static int lastBaselineToBottomHeight = 2130969737;
    public static int layout = 2130969739;
    public static int layoutManager = 2130969743;
    /**
     * layoutManager sorts before layout_anchor because uppercase letters have lower character
     * codes than the underscore.
     */
    public static int layout_anchor = 2130969745;
    public static int layout_anchorGravity = 2130969746;
    public static int layout_behavior = 2130969747;
    /**
     * layout_behavior holds 2130969747 and this one holds 2130969796, 49 apart, and
     * layout_insetEdge follows 13 further on at 2130969809.
     */
    public static int layout_dodgeInsetEdges = 2130969796;
    public static int layout_insetEdge = 2130969809;
    public static int layout_keyline = 2130969810;
    public static int lineHeight = 2130969827;
    /**
     * listChoiceBackgroundIndicator through logo hold the sixteen values 2130969832 to 2130969847,
     * and logoDescription then skips one, landing at 2130969849.
     */
    public static int listChoiceBackgroundIndicator = 2130969832;
    public static int listChoiceIndicatorMultipleAnimated = 2130969833;
    public static int listChoiceIndicatorSingleAnimated = 2130969834;
    public static int listDividerAlertDialog = 2130969835;
    public static int listItemLayout = 2130969836;
    public static int listLayout = 2130969837;
    public static int listMenuViewStyle = 2130969838;
    public static int listPopupWindowStyle = 2130969839;
    public static int listPreferredItemHeight = 2130969840;
    public static int listPreferredItemHeightLarge = 2130969841;
    public static int listPreferredItemHeightSmall = 2130969842;
    public static int listPreferredItemPaddingEnd = 2130969843;
    public static int listPreferredItemPaddingLeft = 2130969844;
    public static int listPreferredItemPaddingRight = 2130969845;
    public static int listPreferredItemPaddingStart = 2130969846;
    public static int logo = 2130969847;
    public static int logoDescription = 2130969849;
    /**
     * logoDescription holds 2130969849 and this one holds 2130969927, 78 apart.
     */
    public static int maxButtonHeight = 2130969927;
    public static int maxHeight = 2130969929;
    public static int maxWidth = 2130969936;
    public static int measureWithLargestChild = 2130969939;
    public static int menu = 2130969940;
    public static int min = 2130969946;
    /**
     * min holds 2130969946 and this one holds 2130970004, 58 apart.
     */
    public static int multiChoiceItemLayout = 2130970004;
    public static int navigationContentDescription = 2130970005;
    public static int navigationIcon = 2130970006;
    public static int navigationMode = 2130970008;
    public static int negativeButtonText = 2130970011;
    public static int numericModifiers = 2130970019;
    public static int order = 2130970028;
    public static int orderingFromXml = 2130970029;
    public static int overlapAnchor = 2130970030;
    public static int paddingBottomNoButtons = 2130970033;
    public static int paddingEnd = 2130970035;
    public static int paddingStart = 2130970038;
    public static int paddingTopNoTitle = 2130970040;
    public static int panelBackground = 2130970042;
    public static int panelMenuListTheme = 2130970043;
    public static int panelMenuListWidth = 2130970044;
    public static int persistent = 2130970057;
    /**
     * popupMenuStyle through preferenceTheme hold the thirteen values 2130970065 to 2130970077, a
     * run that crosses from popup to positive to preference names.
     */
    public static int popupMenuStyle = 2130970065;
    public static int popupTheme = 2130970066;
    public static int popupWindowStyle = 2130970067;
    public static int positiveButtonText = 2130970068;
    public static int preferenceCategoryStyle = 2130970069;
    public static int preferenceCategoryTitleTextAppearance = 2130970070;
    public static int preferenceFragmentCompatStyle = 2130970071;
    public static int preferenceFragmentListStyle = 2130970072;
    public static int preferenceFragmentStyle = 2130970073;
    public static int preferenceInformationStyle = 2130970074;
    public static int preferenceScreenStyle = 2130970075;
    public static int preferenceStyle = 2130970076;
    public static int preferenceTheme = 2130970077;
    public static int preserveIconSpacing = 2130970081;
    public static int progressBarPadding = 2130970085;
    public static int progressBarStyle = 2130970086;
    public static int queryBackground = 2130970090;
    public static int queryHint = 2130970092;
    public static int radioButtonStyle = 2130970094;
    public static int ratingBarStyle = 2130970097;
    public static int ratingBarStyleIndicator = 2130970098;
    public static int ratingBarStyleSmall = 2130970099;
    public static int reverseLayout = 2130970110;
    /**
     * reverseLayout holds 2130970110 and this one holds 2130970135, 25 apart.
     */
    public static int searchHintIcon = 2130970135;
    public static int searchIcon = 2130970136;
    public static int searchViewStyle = 2130970138;
    public static int seekBarIncrement = 2130970143;
    public static int seekBarPreferenceStyle = 2130970144;
    public static int seekBarStyle = 2130970145;
    public static int selectable = 2130970146;
    public static int selectableItemBackground = 2130970147;
    public static int selectableItemBackgroundBorderless = 2130970148;
    public static int shouldDisableView = 2130970173;
    public static int showAsAction = 2130970176;
    public static int showDividers = 2130970181;
    public static int showSeekBarValue = 2130970184;
    public static int showText = 2130970186;
    public static int showTitle = 2130970187;
    public static int singleChoiceItemLayout = 2130970196;
    public static int singleLineTitle = 2130970198;
    public static int spanCount = 2130970206;
    public static int spinBars = 2130970207;
    public static int spinnerDropDownItemStyle = 2130970208;
    public static int spinnerStyle = 2130970209;
    public static int splitTrack = 2130970210;
    public static int srcCompat = 2130970216;
    public static int stackFromEnd = 2130970217;
    public static int state_above_anchor = 2130970230;
    public static int statusBarBackground = 2130970239;
    public static int subMenuArrow = 2130970245;
    public static int submitBackground = 2130970250;
    public static int subtitle = 2130970251;
    public static int subtitleTextAppearance = 2130970253;
    public static int subtitleTextColor = 2130970254;
    public static int subtitleTextStyle = 2130970255;
    /**
     * suggestionRowLayout through switchTextOn hold the twelve values 2130970259 to 2130970270
     * without a gap.
     */
    public static int suggestionRowLayout = 2130970259;
    public static int summary = 2130970260;
    public static int summaryOff = 2130970261;
    public static int summaryOn = 2130970262;
    public static int switchMinWidth = 2130970263;
    public static int switchPadding = 2130970264;
    public static int switchPreferenceCompatStyle = 2130970265;
    public static int switchPreferenceStyle = 2130970266;
    public static int switchStyle = 2130970267;
    public static int switchTextAppearance = 2130970268;
    public static int switchTextOff = 2130970269;
    public static int switchTextOn = 2130970270;
    /**
     * switchTextOn holds 2130970270 and this one holds 2130970304, 34 apart, and
     * textAppearanceLargePopupMenu follows 23 further on at 2130970327.
     */
    public static int textAllCaps = 2130970304;
    public static int textAppearanceLargePopupMenu = 2130970327;
    public static int textAppearanceListItem = 2130970329;
    public static int textAppearanceListItemSecondary = 2130970330;
    public static int textAppearanceListItemSmall = 2130970331;
    public static int textAppearancePopupMenuHeader = 2130970333;
    public static int textAppearanceSearchResultSubtitle = 2130970334;
    public static int textAppearanceSearchResultTitle = 2130970335;
    public static int textAppearanceSmallPopupMenu = 2130970336;
    public static int textColorAlertDialogListItem = 2130970347;
    public static int textColorSearchUrl = 2130970348;
    public static int textLocale = 2130970359;
    public static int theme = 2130970370;
    public static int thickness = 2130970371;
    /**
     * thickness holds 2130970371 and this one holds 2130970384, 13 apart.
     */
    public static int thumbTextPadding = 2130970384;
    public static int thumbTint = 2130970385;
    public static int thumbTintMode = 2130970386;
    public static int tickMark = 2130970390;
    public static int tickMarkTint = 2130970391;
    public static int tickMarkTintMode = 2130970392;
    public static int tint = 2130970396;
    public static int tintMode = 2130970397;
    public static int title = 2130970399;
    public static int titleMargin = 2130970403;
    public static int titleMarginBottom = 2130970404;
    public static int titleMarginEnd = 2130970405;
    public static int titleMarginStart = 2130970406;
    public static int titleMarginTop = 2130970407;
    /**
     * titleMarginTop sorts before titleMargins because 'T' has a lower code than 's'.
     */
    public static int titleMargins = 2130970408;
    public static int titleTextAppearance = 2130970410;
    public static int titleTextColor = 2130970411;
    public static int titleTextStyle = 2130970413;
    public static int toolbarNavigationButtonStyle = 2130970416;
    public static int toolbarStyle = 2130970417;
    public static int tooltipForegroundColor = 2130970419;
    public static int tooltipFrameBackground = 2130970420;
    public static int tooltipText = 2130970422;
    public static int track = 2130970427;
    public static int trackTint = 2130970437;
    public static int trackTintMode = 2130970438;
    /**
     * trackTintMode holds 2130970438 and this one holds 2130970448, ten apart.
     */
    public static int ttcIndex = 2130970448;
    public static int updatesContinuously = 2130970451;
    public static int useSimpleSummaryProvider = 2130970457;
    public static int viewInflaterClass = 2130970461;
    public static int voiceIcon = 2130970467;
    public static int widgetLayout = 2130970475;
    /**
     * widgetLayout holds 2130970475 and this one holds 2130970477. From here, windowActionBar
     * through windowNoTitle hold the ten closing values 2130970477 to 2130970486.
     */
    public static int windowActionBar = 2130970477;
    public static int windowActionBarOverlay = 2130970478;
    public static int windowActionModeOverlay = 2130970479;
    public static int windowFixedHeightMajor = 2130970480;
    public static int windowFixedHeightMinor = 2130970481;
    public static int windowFixedWidthMajor = 2130970482;
    public static int windowFixedWidthMinor = 2130970483;
    public static int windowMinWidthMajor = 2130970484;
    public static int windowMinWidthMinor = 2130970485;
    /**
     * This is the highest value. The first field is 2130968579, so the table spans 1907 ids but
     * holds only 353 fields.
     */
    public static int windowNoTitle = 2130970486;
}
