/*
 * Holds nothing but int constants, grouped into nested static classes by kind: styleable, style,
 * dimen, drawable, color, attr and bool. There are no methods, no mutable state and no call order
 * to respect, because every field is a static final int set from a literal and is therefore a
 * compile-time constant that Java copies into each class that reads it. Callers qualify each value
 * through both classes, as in R2.color.white, so equal simple names in different nested classes
 * never clash. The shown value ranges of the nested classes do not overlap, and within each class
 * the values mostly rise by one per line.
 */
package com.torbelio.android.hotel;

/**
 * Declared final, so no subclass can add or hide constants. It declares no constructor, so Java
 * supplies a default one, but an instance would carry nothing because every member is static. Each
 * field below is a constant variable, so a reference such as R2.drawable.star_on compiles straight
 * to the number 3058 at the use site and does not make the JVM load or initialize R2 or its nested
 * class. The flip side is that changing a number here has no effect on already compiled users
 * until they are compiled again.
 */
public final class R2 {
    /**
     * Holds 921 constants, each named as an owner, an underscore and an attribute, such as
     * AVLoadingIndicatorView_indicatorColor. The values run from 6757 to 8316, but the written
     * order is not numeric order everywhere: 6757 through 7069 cover AVLoadingIndicatorView down
     * to CardView, ChipGroup follows at 7110 to 7115, Chip returns to 7070 to 7075, and from
     * MenuItem onward the count resumes at 7721. Because of these jumps and swaps, no constant may
     * be derived from another by adding an offset; each one has to be named.
     */
    public static final class styleable {
        /**
         * The six AVLoadingIndicatorView entries take 6757 through 6762 in the order written, so
         * indicatorColor is the lowest and minWidth the highest. Since all of them are constant
         * expressions with distinct values, they can serve together as case labels in one switch,
         * which Java accepts only when no two labels are equal. The same rule means that mixing
         * constants from two groups in one switch compiles only while their numbers stay distinct.
         */
        public static final int AVLoadingIndicatorView_indicatorColor = 6757;
        public static final int AVLoadingIndicatorView_indicatorName = 6758;
        public static final int AVLoadingIndicatorView_maxHeight = 6759;
        public static final int AVLoadingIndicatorView_maxWidth = 6760;
        public static final int AVLoadingIndicatorView_minHeight = 6761;
        public static final int AVLoadingIndicatorView_minWidth = 6762;
        /**
         * Written before every ActionBar_ entry, yet numbered 6792, one past
         * ActionBar_titleTextStyle at 6791. Sorted by value, the whole ActionBar_ run from 6763 to
         * 6791 comes first, this single entry follows, and ActionMenuItemView_android_minWidth
         * takes 6793. Anything that scans or sorts these constants by number therefore sees a
         * different sequence from the written one, and two adjacent lines need not hold adjacent
         * numbers.
         */
        public static final int ActionBarLayout_android_layout_gravity = 6792;
        /**
         * The ActionBar_ entries fill 29 consecutive values, 6763 for background through 6791 for
         * titleTextStyle, one per line with no skips. Similar names in other groups carry
         * unrelated numbers: ActionBar_elevation is 6775, AppBarLayout_elevation is 6833 and
         * BottomAppBar_elevation is 7016. A value belongs to the pair of owner and attribute, not
         * to the attribute word alone, so a reference must spell out the owner that the reading
         * code expects.
         */
        public static final int ActionBar_background = 6763;
        public static final int ActionBar_backgroundSplit = 6764;
        public static final int ActionBar_backgroundStacked = 6765;
        /**
         * The six contentInset entries here, 6766 for contentInsetEnd through 6771 for
         * contentInsetStartWithNavigation, have namesakes under Toolbar at 8133 through 8138 with
         * the same suffixes in the same order. In the shown numbers the two runs sit exactly 1367
         * apart, but nothing in the code ties them together, so translating an ActionBar constant
         * into its Toolbar counterpart by adding 1367 would hold only as long as both runs keep
         * their current numbers; naming the Toolbar constant directly does not depend on that.
         */
        public static final int ActionBar_contentInsetEnd = 6766;
        public static final int ActionBar_contentInsetEndWithActions = 6767;
        public static final int ActionBar_contentInsetLeft = 6768;
        public static final int ActionBar_contentInsetRight = 6769;
        public static final int ActionBar_contentInsetStart = 6770;
        public static final int ActionBar_contentInsetStartWithNavigation = 6771;
        public static final int ActionBar_customNavigationLayout = 6772;
        public static final int ActionBar_displayOptions = 6773;
        public static final int ActionBar_divider = 6774;
        public static final int ActionBar_elevation = 6775;
        public static final int ActionBar_height = 6776;
        public static final int ActionBar_hideOnContentScroll = 6777;
        public static final int ActionBar_homeAsUpIndicator = 6778;
        public static final int ActionBar_homeLayout = 6779;
        public static final int ActionBar_icon = 6780;
        public static final int ActionBar_indeterminateProgressStyle = 6781;
        public static final int ActionBar_itemPadding = 6782;
        public static final int ActionBar_logo = 6783;
        public static final int ActionBar_navigationMode = 6784;
        public static final int ActionBar_popupTheme = 6785;
        public static final int ActionBar_progressBarPadding = 6786;
        public static final int ActionBar_progressBarStyle = 6787;
        public static final int ActionBar_subtitle = 6788;
        public static final int ActionBar_subtitleTextStyle = 6789;
        public static final int ActionBar_title = 6790;
        public static final int ActionBar_titleTextStyle = 6791;
        /**
         * ActionMenuItemView has a single entry at 6793, and ActionMode follows with six values,
         * 6794 for background to 6799 for titleTextStyle. ActionMode_height is 6797 while
         * ActionBar_height is 6776, a difference of 21, even though the suffix matches exactly;
         * choosing between them is a matter of which owner is meant, and either one compiles
         * wherever an int is accepted, so a wrong owner is not caught by the compiler.
         */
        public static final int ActionMenuItemView_android_minWidth = 6793;
        public static final int ActionMode_background = 6794;
        public static final int ActionMode_backgroundSplit = 6795;
        public static final int ActionMode_closeItemLayout = 6796;
        public static final int ActionMode_height = 6797;
        public static final int ActionMode_subtitleTextStyle = 6798;
        public static final int ActionMode_titleTextStyle = 6799;
        /**
         * ActivityChooserView has two entries, 6800 and 6801, and AlertDialog continues without a
         * break from android_layout at 6802 to singleChoiceItemLayout at 6809, eight values in
         * all. Within AlertDialog the layout-related suffixes are interleaved with buttonIconDimen
         * (6803) and showTitle (6808) by spelling, so the layout constants are not one contiguous
         * block and cannot be walked by a loop from the first to the last.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 6800;
        public static final int ActivityChooserView_initialActivityCount = 6801;
        public static final int AlertDialog_android_layout = 6802;
        public static final int AlertDialog_buttonIconDimen = 6803;
        public static final int AlertDialog_buttonPanelSideLayout = 6804;
        public static final int AlertDialog_listItemLayout = 6805;
        public static final int AlertDialog_listLayout = 6806;
        public static final int AlertDialog_multiChoiceItemLayout = 6807;
        public static final int AlertDialog_showTitle = 6808;
        public static final int AlertDialog_singleChoiceItemLayout = 6809;
        /**
         * The eight AliUserSmsCodeView entries occupy 6810 to 6817, each suffix starting with sc.
         * They follow the spelling of that suffix, so scDividerWidth is first at 6810, scTextCount
         * lands at 6813 between scTextColor and scTextFont, and scUnderLineStrokeWidth closes the
         * group at 6817. Position in the group is therefore the value minus 6810, for example 3
         * for scTextCount.
         */
        public static final int AliUserSmsCodeView_scDividerWidth = 6810;
        public static final int AliUserSmsCodeView_scNextUnderLineColor = 6811;
        public static final int AliUserSmsCodeView_scTextColor = 6812;
        public static final int AliUserSmsCodeView_scTextCount = 6813;
        public static final int AliUserSmsCodeView_scTextFont = 6814;
        public static final int AliUserSmsCodeView_scTextSize = 6815;
        public static final int AliUserSmsCodeView_scUnderLineColor = 6816;
        public static final int AliUserSmsCodeView_scUnderLineStrokeWidth = 6817;
        /**
         * AnimatedStateListDrawableCompat takes six values from 6818 to 6823, and the six
         * StateListDrawable entries with identical suffixes sit at 7940 to 7945. The single Item
         * entries follow the same pattern, 6824 for AnimatedStateListDrawableItem_android_drawable
         * against 7946 for StateListDrawableItem_android_drawable, a distance of 1122 in every
         * shown pair. That distance is a coincidence of the current numbers, not a rule any code
         * enforces.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 6818;
        public static final int AnimatedStateListDrawableCompat_android_dither = 6819;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 6820;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 6821;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 6822;
        public static final int AnimatedStateListDrawableCompat_android_visible = 6823;
        public static final int AnimatedStateListDrawableItem_android_drawable = 6824;
        public static final int AnimatedStateListDrawableItem_android_id = 6825;
        /**
         * The Transition entries take 6826 to 6829 directly after the two Item entries at 6824 and
         * 6825. Suffixes fromId (6827) and toId (6829) are separated by reversible at 6828 because
         * of alphabetical order, so code that needs both ends of a transition must reference each
         * constant by name rather than step from one to the other.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable = 6826;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 6827;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 6828;
        public static final int AnimatedStateListDrawableTransition_android_toId = 6829;
        /**
         * Three owners share the AppBarLayout stem: the plain group at 6830 to 6837,
         * AppBarLayoutStates at 6838 to 6841 and AppBarLayout_Layout at 6842 and 6843. Here the
         * written order and the numeric order agree, unlike the ActionBarLayout entry earlier in
         * the class, so no single rule about where a longer owner name lands relative to a shorter
         * one holds across this listing.
         */
        public static final int AppBarLayout_android_background = 6830;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 6831;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 6832;
        public static final int AppBarLayout_elevation = 6833;
        public static final int AppBarLayout_expanded = 6834;
        public static final int AppBarLayout_liftOnScroll = 6835;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 6836;
        public static final int AppBarLayout_statusBarForeground = 6837;
        public static final int AppBarLayoutStates_state_collapsed = 6838;
        public static final int AppBarLayoutStates_state_collapsible = 6839;
        public static final int AppBarLayoutStates_state_liftable = 6840;
        public static final int AppBarLayoutStates_state_lifted = 6841;
        /**
         * Splitting this name at its first underscore gives AppBarLayout, not the owner
         * AppBarLayout_Layout, because the owner part itself contains an underscore. The same
         * shape appears in BottomSheetBehavior_Layout, ScrollingViewBehavior_Layout and the
         * mapbox_ groups, so any tool that groups these constants by parsing their names has to
         * know the owner names rather than cut at a fixed separator.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 6842;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 6843;
        /**
         * AppCompatImageView takes 6844 to 6847 and AppCompatSeekBar 6848 to 6851, four each.
         * AppCompatSeekBar_android_thumb at 6848 is unrelated to SwitchCompat_android_thumb at
         * 7970, although both end in android_thumb; only the owner prefix separates them, and both
         * are plain ints, so a swapped reference compiles without complaint.
         */
        public static final int AppCompatImageView_android_src = 6844;
        public static final int AppCompatImageView_srcCompat = 6845;
        public static final int AppCompatImageView_tint = 6846;
        public static final int AppCompatImageView_tintMode = 6847;
        public static final int AppCompatSeekBar_android_thumb = 6848;
        public static final int AppCompatSeekBar_tickMark = 6849;
        public static final int AppCompatSeekBar_tickMarkTint = 6850;
        public static final int AppCompatSeekBar_tickMarkTintMode = 6851;
        /**
         * AppCompatTextHelper covers seven values, 6852 to 6858, ending with
         * android_textAppearance at 6858, and AppCompatTextView_android_textAppearance follows at
         * 6859. Two constants one apart and one word apart are easy to swap, and
         * ThemeEnforcement_android_textAppearance at 8097 and TickerView_android_textAppearance at
         * 8106 add further near-namesakes; each is a different number, and the compiler accepts
         * any of them where an int is expected.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 6852;
        public static final int AppCompatTextHelper_android_drawableEnd = 6853;
        public static final int AppCompatTextHelper_android_drawableLeft = 6854;
        public static final int AppCompatTextHelper_android_drawableRight = 6855;
        public static final int AppCompatTextHelper_android_drawableStart = 6856;
        public static final int AppCompatTextHelper_android_drawableTop = 6857;
        public static final int AppCompatTextHelper_android_textAppearance = 6858;
        /**
         * AppCompatTextView spans 21 values, 6859 to 6879. The six side-specific drawable entries
         * run from drawableBottomCompat at 6865 to drawableTopCompat at 6872, but drawableTint
         * (6870) and drawableTintMode (6871) sit inside that stretch because of spelling order. A
         * loop from 6865 to 6872 would therefore also pass the two tint constants, so code that
         * wants only the six sides has to list them.
         */
        public static final int AppCompatTextView_android_textAppearance = 6859;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 6860;
        public static final int AppCompatTextView_autoSizeMinTextSize = 6861;
        public static final int AppCompatTextView_autoSizePresetSizes = 6862;
        public static final int AppCompatTextView_autoSizeStepGranularity = 6863;
        public static final int AppCompatTextView_autoSizeTextType = 6864;
        public static final int AppCompatTextView_drawableBottomCompat = 6865;
        public static final int AppCompatTextView_drawableEndCompat = 6866;
        public static final int AppCompatTextView_drawableLeftCompat = 6867;
        public static final int AppCompatTextView_drawableRightCompat = 6868;
        public static final int AppCompatTextView_drawableStartCompat = 6869;
        public static final int AppCompatTextView_drawableTint = 6870;
        public static final int AppCompatTextView_drawableTintMode = 6871;
        public static final int AppCompatTextView_drawableTopCompat = 6872;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 6873;
        /**
         * AppCompatTextView_fontFamily is 6874, while TextAppearance_fontFamily is 8030 and
         * TextAppearance_android_fontFamily is 8018. Three font family constants exist under two
         * owners with and without the android_ prefix, and they share no arithmetic relation; the
         * reader of a value needs the exact one its counterpart code was written against.
         */
        public static final int AppCompatTextView_fontFamily = 6874;
        public static final int AppCompatTextView_fontVariationSettings = 6875;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 6876;
        public static final int AppCompatTextView_lineHeight = 6877;
        public static final int AppCompatTextView_textAllCaps = 6878;
        public static final int AppCompatTextView_textLocale = 6879;
        /**
         * AppCompatTheme is the longest unbroken group: 127 entries from 6880 to 7006, one per
         * line. Within it, position equals value minus 6880, so colorAccent at 6930 is at offset
         * 50 and windowNoTitle at 7006 is at offset 126. That relation stops at the group
         * boundary, since AutoChangeLineLayout continues the count at 7007 under a different
         * owner.
         */
        public static final int AppCompatTheme_actionBarDivider = 6880;
        public static final int AppCompatTheme_actionBarItemBackground = 6881;
        public static final int AppCompatTheme_actionBarPopupTheme = 6882;
        public static final int AppCompatTheme_actionBarSize = 6883;
        public static final int AppCompatTheme_actionBarSplitStyle = 6884;
        public static final int AppCompatTheme_actionBarStyle = 6885;
        public static final int AppCompatTheme_actionBarTabBarStyle = 6886;
        public static final int AppCompatTheme_actionBarTabStyle = 6887;
        public static final int AppCompatTheme_actionBarTabTextStyle = 6888;
        public static final int AppCompatTheme_actionBarTheme = 6889;
        public static final int AppCompatTheme_actionBarWidgetTheme = 6890;
        public static final int AppCompatTheme_actionButtonStyle = 6891;
        public static final int AppCompatTheme_actionDropDownStyle = 6892;
        public static final int AppCompatTheme_actionMenuTextAppearance = 6893;
        public static final int AppCompatTheme_actionMenuTextColor = 6894;
        public static final int AppCompatTheme_actionModeBackground = 6895;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 6896;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 6897;
        public static final int AppCompatTheme_actionModeCloseDrawable = 6898;
        public static final int AppCompatTheme_actionModeCopyDrawable = 6899;
        public static final int AppCompatTheme_actionModeCutDrawable = 6900;
        public static final int AppCompatTheme_actionModeFindDrawable = 6901;
        public static final int AppCompatTheme_actionModePasteDrawable = 6902;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 6903;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 6904;
        public static final int AppCompatTheme_actionModeShareDrawable = 6905;
        public static final int AppCompatTheme_actionModeSplitBackground = 6906;
        public static final int AppCompatTheme_actionModeStyle = 6907;
        public static final int AppCompatTheme_actionModeTheme = 6908;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 6909;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 6910;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 6911;
        public static final int AppCompatTheme_activityChooserViewStyle = 6912;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 6913;
        public static final int AppCompatTheme_alertDialogCenterButtons = 6914;
        public static final int AppCompatTheme_alertDialogStyle = 6915;
        public static final int AppCompatTheme_alertDialogTheme = 6916;
        /**
         * The two android_ entries of AppCompatTheme sit at 6917 and 6918, in the middle of the
         * run between alertDialogTheme (6916) and autoCompleteTextViewStyle (6919), because the
         * prefix is sorted like any other suffix. Code cannot assume that android_ constants open
         * a group; in Chip and MyFlowLayout they happen to be the only shown entries, while here
         * they are buried at offsets 37 and 38.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 6917;
        public static final int AppCompatTheme_android_windowIsFloating = 6918;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 6919;
        public static final int AppCompatTheme_borderlessButtonStyle = 6920;
        public static final int AppCompatTheme_buttonBarButtonStyle = 6921;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 6922;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 6923;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 6924;
        public static final int AppCompatTheme_buttonBarStyle = 6925;
        public static final int AppCompatTheme_buttonStyle = 6926;
        public static final int AppCompatTheme_buttonStyleSmall = 6927;
        public static final int AppCompatTheme_checkboxStyle = 6928;
        public static final int AppCompatTheme_checkedTextViewStyle = 6929;
        /**
         * AppCompatTheme_colorAccent is 6930, while attr.colorAccent is 234 and color.colorAccent
         * is 1368. Three constants with the same word carry three unrelated numbers in three
         * nested classes, and because the shown class ranges do not overlap, none of them could be
         * confused with another at runtime by value; only the reference in source decides which
         * one is used.
         */
        public static final int AppCompatTheme_colorAccent = 6930;
        public static final int AppCompatTheme_colorBackgroundFloating = 6931;
        public static final int AppCompatTheme_colorButtonNormal = 6932;
        public static final int AppCompatTheme_colorControlActivated = 6933;
        public static final int AppCompatTheme_colorControlHighlight = 6934;
        public static final int AppCompatTheme_colorControlNormal = 6935;
        public static final int AppCompatTheme_colorError = 6936;
        public static final int AppCompatTheme_colorPrimary = 6937;
        public static final int AppCompatTheme_colorPrimaryDark = 6938;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 6939;
        public static final int AppCompatTheme_controlBackground = 6940;
        public static final int AppCompatTheme_dialogCornerRadius = 6941;
        public static final int AppCompatTheme_dialogPreferredPadding = 6942;
        public static final int AppCompatTheme_dialogTheme = 6943;
        public static final int AppCompatTheme_dividerHorizontal = 6944;
        public static final int AppCompatTheme_dividerVertical = 6945;
        public static final int AppCompatTheme_dropDownListViewStyle = 6946;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 6947;
        public static final int AppCompatTheme_editTextBackground = 6948;
        public static final int AppCompatTheme_editTextColor = 6949;
        public static final int AppCompatTheme_editTextStyle = 6950;
        /**
         * AppCompatTheme_homeAsUpIndicator is 6951 while ActionBar_homeAsUpIndicator is 6778, a
         * distance of 173. The same suffix under two owners is a common pattern in this class, and
         * the distance between such pairs varies from one pair to the next, so every use must name
         * its owner explicitly.
         */
        public static final int AppCompatTheme_homeAsUpIndicator = 6951;
        public static final int AppCompatTheme_imageButtonStyle = 6952;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 6953;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 6954;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 6955;
        public static final int AppCompatTheme_listDividerAlertDialog = 6956;
        public static final int AppCompatTheme_listMenuViewStyle = 6957;
        public static final int AppCompatTheme_listPopupWindowStyle = 6958;
        public static final int AppCompatTheme_listPreferredItemHeight = 6959;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 6960;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 6961;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 6962;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 6963;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 6964;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 6965;
        public static final int AppCompatTheme_panelBackground = 6966;
        public static final int AppCompatTheme_panelMenuListTheme = 6967;
        public static final int AppCompatTheme_panelMenuListWidth = 6968;
        public static final int AppCompatTheme_popupMenuStyle = 6969;
        public static final int AppCompatTheme_popupWindowStyle = 6970;
        public static final int AppCompatTheme_radioButtonStyle = 6971;
        public static final int AppCompatTheme_ratingBarStyle = 6972;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 6973;
        public static final int AppCompatTheme_ratingBarStyleSmall = 6974;
        public static final int AppCompatTheme_searchViewStyle = 6975;
        public static final int AppCompatTheme_seekBarStyle = 6976;
        public static final int AppCompatTheme_selectableItemBackground = 6977;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 6978;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 6979;
        public static final int AppCompatTheme_spinnerStyle = 6980;
        public static final int AppCompatTheme_switchStyle = 6981;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 6982;
        public static final int AppCompatTheme_textAppearanceListItem = 6983;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 6984;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 6985;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 6986;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 6987;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 6988;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 6989;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 6990;
        public static final int AppCompatTheme_textColorSearchUrl = 6991;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 6992;
        public static final int AppCompatTheme_toolbarStyle = 6993;
        public static final int AppCompatTheme_tooltipForegroundColor = 6994;
        public static final int AppCompatTheme_tooltipFrameBackground = 6995;
        public static final int AppCompatTheme_viewInflaterClass = 6996;
        /**
         * The window entries fill 6997 to 7006: windowActionBar, windowActionBarOverlay and
         * windowActionModeOverlay first, then the Fixed and Min size entries from 7000 to 7005
         * ordered Height before Width and Major before Minor, and windowNoTitle last. A size
         * entry's offset from windowFixedHeightMajor at 7000 reflects only this spelling order,
         * not any pairing of the names.
         */
        public static final int AppCompatTheme_windowActionBar = 6997;
        public static final int AppCompatTheme_windowActionBarOverlay = 6998;
        public static final int AppCompatTheme_windowActionModeOverlay = 6999;
        public static final int AppCompatTheme_windowFixedHeightMajor = 7000;
        public static final int AppCompatTheme_windowFixedHeightMinor = 7001;
        public static final int AppCompatTheme_windowFixedWidthMajor = 7002;
        public static final int AppCompatTheme_windowFixedWidthMinor = 7003;
        public static final int AppCompatTheme_windowMinWidthMajor = 7004;
        public static final int AppCompatTheme_windowMinWidthMinor = 7005;
        public static final int AppCompatTheme_windowNoTitle = 7006;
        /**
         * AutoChangeLineLayout takes 7007 to 7009. Its horSpacing at 7007 has namesakes at
         * OrderAutoChangeLineViewGroup_order_horSpacing (7778) and
         * QHAutoChangeLineViewGroup_horSpacing (7797), and the three groups do not have matching
         * member lists: QH has lineLimit where the others have showLines, and the Order group adds
         * showRows. Code handling more than one of these owners needs its own set of constants for
         * each.
         */
        public static final int AutoChangeLineLayout_horSpacing = 7007;
        public static final int AutoChangeLineLayout_showLines = 7008;
        public static final int AutoChangeLineLayout_verSpacing = 7009;
        /**
         * Badge has five entries from 7010 to 7014. Badge_badgeGravity (7011) and
         * Badge_badgeTextColor (7012) are adjacent here, while attr.badgeGravity (130) and
         * attr.badgeTextColor (132) are two apart because attr.badgeStyle (131) sits between them.
         * The distance from an attr constant to its styleable counterpart therefore changes inside
         * a single group, 6881 for badgeGravity and 6880 for badgeTextColor.
         */
        public static final int Badge_backgroundColor = 7010;
        public static final int Badge_badgeGravity = 7011;
        public static final int Badge_badgeTextColor = 7012;
        public static final int Badge_maxCharacterCount = 7013;
        public static final int Badge_number = 7014;
        /**
         * BottomAppBar covers 7015 to 7022, eight entries. Its backgroundTint at 7015 is one of
         * several backgroundTint constants under different owners, such as BottomNavigationView at
         * 7023, BottomSheetBehavior_Layout at 7036 and ViewBackgroundHelper at 8180; each owner's
         * constant is distinct, so the owner prefix picks the one to use.
         */
        public static final int BottomAppBar_backgroundTint = 7015;
        public static final int BottomAppBar_elevation = 7016;
        public static final int BottomAppBar_fabAlignmentMode = 7017;
        public static final int BottomAppBar_fabAnimationMode = 7018;
        public static final int BottomAppBar_fabCradleMargin = 7019;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 7020;
        public static final int BottomAppBar_fabCradleVerticalOffset = 7021;
        public static final int BottomAppBar_hideOnScroll = 7022;
        /**
         * BottomNavigationView spans twelve values, 7023 to 7034, with menu last at 7034.
         * NavigationView_menu (7772) and Toolbar_menu (8142) are separate constants with the same
         * suffix, so a helper that handles menus for several owners must receive the right
         * constant from each caller rather than look one up by suffix.
         */
        public static final int BottomNavigationView_backgroundTint = 7023;
        public static final int BottomNavigationView_elevation = 7024;
        public static final int BottomNavigationView_itemBackground = 7025;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 7026;
        public static final int BottomNavigationView_itemIconSize = 7027;
        public static final int BottomNavigationView_itemIconTint = 7028;
        public static final int BottomNavigationView_itemRippleColor = 7029;
        public static final int BottomNavigationView_itemTextAppearanceActive = 7030;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 7031;
        public static final int BottomNavigationView_itemTextColor = 7032;
        public static final int BottomNavigationView_labelVisibilityMode = 7033;
        public static final int BottomNavigationView_menu = 7034;
        /**
         * BottomSheetBehavior_Layout covers eleven values, 7035 to 7045, seven of them behavior_
         * entries from 7037 to 7043. The matching attr constants are 138 to 145, but attr also
         * holds behavior_overlapTop at 142, so the distance is 6899 for expandedOffset through
         * hideable and 6898 for peekHeight through skipCollapsed. Translating between the two
         * classes by a fixed offset gives a wrong constant for part of the group.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 7035;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 7036;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 7037;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 7038;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 7039;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 7040;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 7041;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 7042;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 7043;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 7044;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 7045;
        /**
         * ButtonBarLayout has a single entry, 7046. The related attr.allowStacking is 101 and
         * bool.abc_allow_stacked_button_bar is 1237; the three live in three nested classes with
         * disjoint ranges, so an int read from one of them can be told apart from the others by
         * value alone in the shown numbers.
         */
        public static final int ButtonBarLayout_allowStacking = 7046;
        /**
         * CalendarPickerView takes ten values, 7047 to 7056, all but the first carrying the
         * tsquare_ prefix after the owner. The related calendar_cell_tsquare_state_ entries are
         * far away at 8192 to 8198, because lowercase owner names are listed after every
         * capitalized one; searching for calendar constants near 7047 would not find them.
         */
        public static final int CalendarPickerView_android_background = 7047;
        public static final int CalendarPickerView_tsquare_dayBackground = 7048;
        public static final int CalendarPickerView_tsquare_dayTextColor = 7049;
        public static final int CalendarPickerView_tsquare_displayHeader = 7050;
        public static final int CalendarPickerView_tsquare_displayMonthCenterText = 7051;
        public static final int CalendarPickerView_tsquare_dividerColor = 7052;
        public static final int CalendarPickerView_tsquare_headerTextColor = 7053;
        public static final int CalendarPickerView_tsquare_monthCenterTextColor = 7054;
        public static final int CalendarPickerView_tsquare_titleCenterHorizontal = 7055;
        public static final int CalendarPickerView_tsquare_titleTextColor = 7056;
        /**
         * CardView spans 13 values, 7057 to 7069. Its card entries pair with attr at a distance of
         * 6883 for cardBackgroundColor, cardCornerRadius and cardElevation, but 6882 from
         * cardMaxElevation on, since attr.cardForegroundColor (179) has no CardView counterpart
         * among these entries. The contentPadding entries at 7065 to 7069 sit 6794 above
         * attr.contentPadding through contentPaddingTop at 271 to 275, a third distance again.
         */
        public static final int CardView_android_minHeight = 7057;
        public static final int CardView_android_minWidth = 7058;
        public static final int CardView_cardBackgroundColor = 7059;
        public static final int CardView_cardCornerRadius = 7060;
        public static final int CardView_cardElevation = 7061;
        public static final int CardView_cardMaxElevation = 7062;
        public static final int CardView_cardPreventCornerOverlap = 7063;
        public static final int CardView_cardUseCompatPadding = 7064;
        public static final int CardView_contentPadding = 7065;
        public static final int CardView_contentPaddingBottom = 7066;
        public static final int CardView_contentPaddingLeft = 7067;
        public static final int CardView_contentPaddingRight = 7068;
        public static final int CardView_contentPaddingTop = 7069;
        /**
         * ChipGroup is written before Chip but numbered 7110 to 7115, while the previous line,
         * CardView_contentPaddingTop, holds 7069. The step between these two adjacent lines is 41
         * rather than 1, and the next group, Chip, drops back to 7070; counting lines between two
         * constants does not give the difference of their values across this point.
         */
        public static final int ChipGroup_checkedChip = 7110;
        public static final int ChipGroup_chipSpacing = 7111;
        public static final int ChipGroup_chipSpacingHorizontal = 7112;
        public static final int ChipGroup_chipSpacingVertical = 7113;
        public static final int ChipGroup_singleLine = 7114;
        public static final int ChipGroup_singleSelection = 7115;
        /**
         * Chip resumes the count right after CardView at 7070 and runs to android_textColor at
         * 7075. All six shown Chip entries carry the android_ prefix, and their values lie below
         * ChipGroup's 7110 even though they are written after it, so a range check such as value
         * at least 7110 would wrongly exclude every Chip constant.
         */
        public static final int Chip_android_checkable = 7070;
        public static final int Chip_android_ellipsize = 7071;
        public static final int Chip_android_maxWidth = 7072;
        public static final int Chip_android_text = 7073;
        public static final int Chip_android_textAppearance = 7074;
        public static final int Chip_android_textColor = 7075;
        /**
         * The value jumps here from Chip's 7075 to 7721, a step of 646. From this line to the end
         * of the class, values climb one per line again, except that SnackbarLayout is written
         * before Snackbar and StateListDrawableItem before StateListDrawable, each pair numbered
         * in the opposite order. MenuItem itself takes 7721 to 7728.
         */
        public static final int MenuItem_android_titleCondensed = 7721;
        public static final int MenuItem_android_visible = 7722;
        public static final int MenuItem_contentDescription = 7723;
        public static final int MenuItem_iconTint = 7724;
        public static final int MenuItem_iconTintMode = 7725;
        public static final int MenuItem_numericModifiers = 7726;
        public static final int MenuItem_showAsAction = 7727;
        public static final int MenuItem_tooltipText = 7728;
        /**
         * MenuView covers nine values from 7729 to 7737: seven android_ entries first, then
         * preserveIconSpacing at 7736 and subMenuArrow at 7737. MenuView_android_itemBackground at
         * 7731 is distinct from NavigationView_itemBackground at 7757 and
         * BottomNavigationView_itemBackground at 7025, so item background handling has three
         * separate constants depending on the owner.
         */
        public static final int MenuView_android_headerBackground = 7729;
        public static final int MenuView_android_horizontalDivider = 7730;
        public static final int MenuView_android_itemBackground = 7731;
        public static final int MenuView_android_itemIconDisabledAlpha = 7732;
        public static final int MenuView_android_itemTextAppearance = 7733;
        public static final int MenuView_android_verticalDivider = 7734;
        public static final int MenuView_android_windowAnimationStyle = 7735;
        public static final int MenuView_preserveIconSpacing = 7736;
        public static final int MenuView_subMenuArrow = 7737;
        /**
         * MyFlowLayout has two android_ entries, 7738 and 7739, and NavigationBar continues at
         * 7740. Since MyFlowLayout_android_gravity (7738), NextButton_android_gravity (7773),
         * TickerView_android_gravity (8100) and Toolbar_android_gravity (8128) all share the
         * suffix, gravity handling must always be tied to the owner in use.
         */
        public static final int MyFlowLayout_android_gravity = 7738;
        public static final int MyFlowLayout_android_maxLines = 7739;
        /**
         * NavigationBar spans twelve values, 7740 to 7751. Its five navIcon entries are ordered by
         * spelling: navIconFifth 7747, navIconFirst 7748, navIconFourth 7749, navIconSecond 7750,
         * navIconThird 7751. So navIconFirst plus one is navIconFourth, not navIconSecond, and a
         * loop that steps from navIconFirst would visit them in the wrong order; each must be
         * named.
         */
        public static final int NavigationBar_navAnimate = 7740;
        public static final int NavigationBar_navBackgroundColor = 7741;
        public static final int NavigationBar_navDisplay = 7742;
        public static final int NavigationBar_navElevation = 7743;
        public static final int NavigationBar_navHeight = 7744;
        public static final int NavigationBar_navIconAlpha = 7745;
        public static final int NavigationBar_navIconBackground = 7746;
        public static final int NavigationBar_navIconFifth = 7747;
        public static final int NavigationBar_navIconFirst = 7748;
        public static final int NavigationBar_navIconFourth = 7749;
        public static final int NavigationBar_navIconSecond = 7750;
        public static final int NavigationBar_navIconThird = 7751;
        /**
         * NavigationView covers 21 values, 7752 to 7772. The four itemShapeInset entries run
         * Bottom 7766, End 7767, Start 7768, Top 7769, following spelling rather than any side
         * order, so code that maps sides to constants needs an explicit table built from these
         * names.
         */
        public static final int NavigationView_android_background = 7752;
        public static final int NavigationView_android_fitsSystemWindows = 7753;
        public static final int NavigationView_android_maxWidth = 7754;
        public static final int NavigationView_elevation = 7755;
        public static final int NavigationView_headerLayout = 7756;
        public static final int NavigationView_itemBackground = 7757;
        public static final int NavigationView_itemHorizontalPadding = 7758;
        public static final int NavigationView_itemIconPadding = 7759;
        public static final int NavigationView_itemIconSize = 7760;
        public static final int NavigationView_itemIconTint = 7761;
        public static final int NavigationView_itemMaxLines = 7762;
        public static final int NavigationView_itemShapeAppearance = 7763;
        public static final int NavigationView_itemShapeAppearanceOverlay = 7764;
        public static final int NavigationView_itemShapeFillColor = 7765;
        public static final int NavigationView_itemShapeInsetBottom = 7766;
        public static final int NavigationView_itemShapeInsetEnd = 7767;
        public static final int NavigationView_itemShapeInsetStart = 7768;
        public static final int NavigationView_itemShapeInsetTop = 7769;
        public static final int NavigationView_itemTextAppearance = 7770;
        public static final int NavigationView_itemTextColor = 7771;
        public static final int NavigationView_menu = 7772;
        /**
         * NextButton takes five values, 7773 to 7777, and OrderAutoChangeLineViewGroup follows at
         * 7778 to 7781. NextButton has its enabled, normal and pressed colour entries at 7774 to
         * 7776 in alphabetical order, so their positions say nothing about any state order a
         * caller might iterate.
         */
        public static final int NextButton_android_gravity = 7773;
        public static final int NextButton_enabled_color = 7774;
        public static final int NextButton_normal_color = 7775;
        public static final int NextButton_pressed_color = 7776;
        public static final int NextButton_radius_size = 7777;
        public static final int OrderAutoChangeLineViewGroup_order_horSpacing = 7778;
        public static final int OrderAutoChangeLineViewGroup_order_showLines = 7779;
        public static final int OrderAutoChangeLineViewGroup_order_showRows = 7780;
        public static final int OrderAutoChangeLineViewGroup_order_verSpacing = 7781;
        /**
         * PinEntryEditText spans ten values, 7782 to 7791. pinLineStroke (7788) and
         * pinLineStrokeSelected (7789) are adjacent only because one name extends the other; the
         * pair with pinLineColors at 7787 forms a run of three, but the grouping comes from
         * spelling and is not something code should rely on.
         */
        public static final int PinEntryEditText_pinAnimationType = 7782;
        public static final int PinEntryEditText_pinBackgroundDrawable = 7783;
        public static final int PinEntryEditText_pinBackgroundIsSquare = 7784;
        public static final int PinEntryEditText_pinCharacterMask = 7785;
        public static final int PinEntryEditText_pinCharacterSpacing = 7786;
        public static final int PinEntryEditText_pinLineColors = 7787;
        public static final int PinEntryEditText_pinLineStroke = 7788;
        public static final int PinEntryEditText_pinLineStrokeSelected = 7789;
        public static final int PinEntryEditText_pinRepeatedHint = 7790;
        public static final int PinEntryEditText_pinTextBottomPadding = 7791;
        /**
         * PopupWindow takes 7792 to 7794, PopupWindowBackgroundState has a single entry at 7795,
         * and ProgressView follows at 7796. The single-entry owners in this class, such as this
         * one, ButtonBarLayout and ViewPager2, each hold exactly one number, so any code expecting
         * an owner to span a range must handle a range of length one.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 7792;
        public static final int PopupWindow_android_popupBackground = 7793;
        public static final int PopupWindow_overlapAnchor = 7794;
        public static final int PopupWindowBackgroundState_state_above_anchor = 7795;
        public static final int ProgressView_progress_src = 7796;
        /**
         * QHAutoChangeLineViewGroup spans 7797 to 7799 with horSpacing, lineLimit and verSpacing.
         * Its verSpacing at 7799 differs from AutoChangeLineLayout_verSpacing at 7009 and
         * OrderAutoChangeLineViewGroup_order_verSpacing at 7781, so three spacing constants exist
         * for three owners.
         */
        public static final int QHAutoChangeLineViewGroup_horSpacing = 7797;
        public static final int QHAutoChangeLineViewGroup_lineLimit = 7798;
        public static final int QHAutoChangeLineViewGroup_verSpacing = 7799;
        /**
         * RadarView covers nine values, 7800 to 7808. RadarView_circleColor (7800) and
         * RadarView_circleNum (7801) lie 7585 above attr.circleColor (215) and attr.circleNum
         * (216); that distance is specific to this pair and differs from the distances found for
         * other groups, such as 6883 for CardView.
         */
        public static final int RadarView_circleColor = 7800;
        public static final int RadarView_circleNum = 7801;
        public static final int RadarView_flicker = 7802;
        public static final int RadarView_raindropColor = 7803;
        public static final int RadarView_raindropNum = 7804;
        public static final int RadarView_showCross = 7805;
        public static final int RadarView_showRaindrop = 7806;
        public static final int RadarView_speed = 7807;
        public static final int RadarView_sweepColor = 7808;
        /**
         * RangeSeekBar spans five values, 7809 to 7813. absoluteMaxValue at 7809 and
         * absoluteMinValue at 7810 match attr values 53 and 54, a distance of 7756, while
         * RangeSeekBar_drawText at 7811 is 7493 above attr.drawText at 318. Even within one owner
         * there is no single offset to the attr class.
         */
        public static final int RangeSeekBar_absoluteMaxValue = 7809;
        public static final int RangeSeekBar_absoluteMinValue = 7810;
        public static final int RangeSeekBar_drawText = 7811;
        public static final int RangeSeekBar_singleThumb = 7812;
        public static final int RangeSeekBar_symbol = 7813;
        /**
         * RatingView takes six values, 7814 to 7819. darkDrawable, halfDrawable and lightDrawable
         * come first at 7814 to 7816 by spelling, then numStar, rating and spaceStar;
         * attr.darkDrawable is 297, and no other shown attr constant is related to it by position.
         */
        public static final int RatingView_darkDrawable = 7814;
        public static final int RatingView_halfDrawable = 7815;
        public static final int RatingView_lightDrawable = 7816;
        public static final int RatingView_numStar = 7817;
        public static final int RatingView_rating = 7818;
        public static final int RatingView_spaceStar = 7819;
        /**
         * ReBoundLayout covers 7820 to 7823 and RectMaskView continues at 7824 to 7829.
         * RectMaskView's six entries mix position and size names in spelling order, rectHCenter
         * 7824 through rectWidth 7829, so rectLeft (7826) and rectTop (7827) are adjacent while
         * rectHeight (7825) and rectWidth (7829) are four apart.
         */
        public static final int ReBoundLayout_onlyLeft = 7820;
        public static final int ReBoundLayout_reBoundDuration = 7821;
        public static final int ReBoundLayout_reBoundOrientation = 7822;
        public static final int ReBoundLayout_resistance = 7823;
        public static final int RectMaskView_rectHCenter = 7824;
        public static final int RectMaskView_rectHeight = 7825;
        public static final int RectMaskView_rectLeft = 7826;
        public static final int RectMaskView_rectTop = 7827;
        public static final int RectMaskView_rectVCenter = 7828;
        public static final int RectMaskView_rectWidth = 7829;
        /**
         * RecycleListView (7830 and 7831) and RecyclerView (7832 to 7843) differ by one letter in
         * the owner name and sit next to each other in value. A reference to RecycleListView_
         * where RecyclerView_ was meant still compiles, because both are ints, so the owner
         * spelling deserves a second look when editing code that uses either.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 7830;
        public static final int RecycleListView_paddingTopNoTitle = 7831;
        public static final int RecyclerView_android_clipToPadding = 7832;
        public static final int RecyclerView_android_descendantFocusability = 7833;
        public static final int RecyclerView_android_orientation = 7834;
        public static final int RecyclerView_fastScrollEnabled = 7835;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 7836;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 7837;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7838;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7839;
        public static final int RecyclerView_layoutManager = 7840;
        public static final int RecyclerView_reverseLayout = 7841;
        public static final int RecyclerView_spanCount = 7842;
        public static final int RecyclerView_stackFromEnd = 7843;
        /**
         * ScrimInsetsFrameLayout has one entry at 7844 and ScrollingViewBehavior_Layout one at
         * 7845. The latter's behavior_overlapTop has an attr counterpart at 142, which is the very
         * entry that shifts the offsets between the BottomSheetBehavior_Layout constants and their
         * attr counterparts.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 7844;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 7845;
        /**
         * SearchView spans 17 values, 7846 to 7862. SearchView_android_focusable at 7846 and
         * View_android_focusable at 8174 are separate constants; SearchView's four android_
         * entries open the group here only because android_ sorts ahead of every other suffix
         * present.
         */
        public static final int SearchView_android_focusable = 7846;
        public static final int SearchView_android_imeOptions = 7847;
        public static final int SearchView_android_inputType = 7848;
        public static final int SearchView_android_maxWidth = 7849;
        public static final int SearchView_closeIcon = 7850;
        public static final int SearchView_commitIcon = 7851;
        public static final int SearchView_defaultQueryHint = 7852;
        public static final int SearchView_goIcon = 7853;
        public static final int SearchView_iconifiedByDefault = 7854;
        public static final int SearchView_layout = 7855;
        public static final int SearchView_queryBackground = 7856;
        public static final int SearchView_queryHint = 7857;
        public static final int SearchView_searchHintIcon = 7858;
        public static final int SearchView_searchIcon = 7859;
        public static final int SearchView_submitBackground = 7860;
        public static final int SearchView_suggestionRowLayout = 7861;
        public static final int SearchView_voiceIcon = 7862;
        /**
         * ShapeAppearance takes ten values, 7863 to 7872: five cornerFamily entries and five
         * cornerSize entries. In attr the cornerFamily set is 279 to 283 and cornerSize is 285 to
         * 289, with cornerRadius at 284 between them, so the distance is 7584 for the family
         * entries and 7583 for the size entries.
         */
        public static final int ShapeAppearance_cornerFamily = 7863;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 7864;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 7865;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 7866;
        public static final int ShapeAppearance_cornerFamilyTopRight = 7867;
        public static final int ShapeAppearance_cornerSize = 7868;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 7869;
        public static final int ShapeAppearance_cornerSizeBottomRight = 7870;
        public static final int ShapeAppearance_cornerSizeTopLeft = 7871;
        public static final int ShapeAppearance_cornerSizeTopRight = 7872;
        /**
         * ShimmerLayout covers seven values, 7873 to 7879. ShimmerLayout_shimmer_color at 7876 is
         * unrelated to color.shimmer_color at 1655 even though the attribute part matches; the
         * first lives in styleable and the second in color, and the shown ranges of the two
         * classes do not meet.
         */
        public static final int ShimmerLayout_shimmer_angle = 7873;
        public static final int ShimmerLayout_shimmer_animation_duration = 7874;
        public static final int ShimmerLayout_shimmer_auto_start = 7875;
        public static final int ShimmerLayout_shimmer_color = 7876;
        public static final int ShimmerLayout_shimmer_gradient_center_color_width = 7877;
        public static final int ShimmerLayout_shimmer_mask_width = 7878;
        public static final int ShimmerLayout_shimmer_reverse_animation = 7879;
        /**
         * SimpleDraweeView spans 31 values, 7880 to 7910. The first three, actualImageResource,
         * actualImageScaleType and actualImageUri, match attr at 92 to 94, a distance of 7788,
         * while backgroundImage at 7883 is 7763 above attr.backgroundImage at 120.
         */
        public static final int SimpleDraweeView_actualImageResource = 7880;
        public static final int SimpleDraweeView_actualImageScaleType = 7881;
        public static final int SimpleDraweeView_actualImageUri = 7882;
        public static final int SimpleDraweeView_backgroundImage = 7883;
        public static final int SimpleDraweeView_fadeDuration = 7884;
        public static final int SimpleDraweeView_failureImage = 7885;
        public static final int SimpleDraweeView_failureImageScaleType = 7886;
        public static final int SimpleDraweeView_overlayImage = 7887;
        public static final int SimpleDraweeView_placeholderImage = 7888;
        public static final int SimpleDraweeView_placeholderImageScaleType = 7889;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 7890;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 7891;
        public static final int SimpleDraweeView_progressBarImage = 7892;
        public static final int SimpleDraweeView_progressBarImageScaleType = 7893;
        public static final int SimpleDraweeView_retryImage = 7894;
        public static final int SimpleDraweeView_retryImageScaleType = 7895;
        /**
         * The round entries of SimpleDraweeView run from roundAsCircle at 7896 through
         * roundTopStart at 7904, eight corner names in spelling order between them, followed by
         * roundWithOverlayColor, roundedCornerRadius and three roundingBorder entries up to 7909.
         * Corner constants are not paired by side: roundBottomLeft is 7898 and roundTopLeft is
         * 7902.
         */
        public static final int SimpleDraweeView_roundAsCircle = 7896;
        public static final int SimpleDraweeView_roundBottomEnd = 7897;
        public static final int SimpleDraweeView_roundBottomLeft = 7898;
        public static final int SimpleDraweeView_roundBottomRight = 7899;
        public static final int SimpleDraweeView_roundBottomStart = 7900;
        public static final int SimpleDraweeView_roundTopEnd = 7901;
        public static final int SimpleDraweeView_roundTopLeft = 7902;
        public static final int SimpleDraweeView_roundTopRight = 7903;
        public static final int SimpleDraweeView_roundTopStart = 7904;
        public static final int SimpleDraweeView_roundWithOverlayColor = 7905;
        public static final int SimpleDraweeView_roundedCornerRadius = 7906;
        public static final int SimpleDraweeView_roundingBorderColor = 7907;
        public static final int SimpleDraweeView_roundingBorderPadding = 7908;
        public static final int SimpleDraweeView_roundingBorderWidth = 7909;
        public static final int SimpleDraweeView_viewAspectRatio = 7910;
        /**
         * SmoothProgressBar takes 16 values, 7911 to 7926; spbStyle opens it at 7911 because a
         * capital S sorts before the underscore of spb_. Related constants exist in three other
         * classes: dimen.spb_default_stroke_separator_length 2233 and spb_default_stroke_width
         * 2234, color.spb_default_color 1656, and bool.spb_default_mirror_mode 1248 through
         * spb_default_reversed 1250.
         */
        public static final int SmoothProgressBar_spbStyle = 7911;
        public static final int SmoothProgressBar_spb_background = 7912;
        public static final int SmoothProgressBar_spb_color = 7913;
        public static final int SmoothProgressBar_spb_colors = 7914;
        public static final int SmoothProgressBar_spb_generate_background_with_colors = 7915;
        public static final int SmoothProgressBar_spb_gradients = 7916;
        public static final int SmoothProgressBar_spb_interpolator = 7917;
        public static final int SmoothProgressBar_spb_mirror_mode = 7918;
        public static final int SmoothProgressBar_spb_progressiveStart_activated = 7919;
        public static final int SmoothProgressBar_spb_progressiveStart_speed = 7920;
        public static final int SmoothProgressBar_spb_progressiveStop_speed = 7921;
        public static final int SmoothProgressBar_spb_reversed = 7922;
        public static final int SmoothProgressBar_spb_sections_count = 7923;
        public static final int SmoothProgressBar_spb_speed = 7924;
        public static final int SmoothProgressBar_spb_stroke_separator_length = 7925;
        public static final int SmoothProgressBar_spb_stroke_width = 7926;
        /**
         * SnackbarLayout is written before Snackbar but numbered 7929 to 7934, while the two
         * Snackbar entries below it are 7927 and 7928. The previous line,
         * SmoothProgressBar_spb_stroke_width, is 7926, so in numeric order Snackbar follows it
         * directly and SnackbarLayout comes next; neighbouring lines here are two and seven apart
         * in value.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 7929;
        public static final int SnackbarLayout_android_maxWidth = 7930;
        public static final int SnackbarLayout_animationMode = 7931;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 7932;
        public static final int SnackbarLayout_elevation = 7933;
        public static final int SnackbarLayout_maxActionInlineWidth = 7934;
        /**
         * Snackbar's two entries, snackbarButtonStyle 7927 and snackbarStyle 7928, fill the
         * numbers skipped above. Spinner then continues after SnackbarLayout's 7934 at 7935, so
         * across these three owners the written order jumps forward, back and forward again while
         * the values themselves cover 7926 to 7935 without a hole.
         */
        public static final int Snackbar_snackbarButtonStyle = 7927;
        public static final int Snackbar_snackbarStyle = 7928;
        public static final int Spinner_android_dropDownWidth = 7935;
        public static final int Spinner_android_entries = 7936;
        public static final int Spinner_android_popupBackground = 7937;
        public static final int Spinner_android_prompt = 7938;
        public static final int Spinner_popupTheme = 7939;
        /**
         * StateListDrawableItem is written first but numbered 7946, one past StateListDrawable's
         * last entry at 7945; StateListDrawable starts at 7940, one past Spinner_popupTheme at
         * 7939. SwitchButton then resumes at 7947, so the two swapped owners together occupy the
         * unbroken span 7940 to 7946.
         */
        public static final int StateListDrawableItem_android_drawable = 7946;
        public static final int StateListDrawable_android_constantSize = 7940;
        public static final int StateListDrawable_android_dither = 7941;
        public static final int StateListDrawable_android_enterFadeDuration = 7942;
        public static final int StateListDrawable_android_exitFadeDuration = 7943;
        public static final int StateListDrawable_android_variablePadding = 7944;
        public static final int StateListDrawable_android_visible = 7945;
        /**
         * SwitchButton spans 21 values, 7947 to 7967. The thumb entries split into a camelCase set
         * (thumbColor 7958, thumbDrawable 7959, thumbPressedColor 7960) and an underscore set
         * (thumb_height 7961 through thumb_width 7967) with the five margin entries from 7962 to
         * 7966 in between. SwitchButton_animationVelocity at 7947 relates to
         * attr.animationVelocity at 108.
         */
        public static final int SwitchButton_animationVelocity = 7947;
        public static final int SwitchButton_insetBottom = 7948;
        public static final int SwitchButton_insetLeft = 7949;
        public static final int SwitchButton_insetRight = 7950;
        public static final int SwitchButton_insetTop = 7951;
        public static final int SwitchButton_measureFactor = 7952;
        public static final int SwitchButton_offColor = 7953;
        public static final int SwitchButton_offDrawable = 7954;
        public static final int SwitchButton_onColor = 7955;
        public static final int SwitchButton_onDrawable = 7956;
        public static final int SwitchButton_switchBtnRadius = 7957;
        public static final int SwitchButton_thumbColor = 7958;
        public static final int SwitchButton_thumbDrawable = 7959;
        public static final int SwitchButton_thumbPressedColor = 7960;
        public static final int SwitchButton_thumb_height = 7961;
        public static final int SwitchButton_thumb_margin = 7962;
        public static final int SwitchButton_thumb_marginBottom = 7963;
        public static final int SwitchButton_thumb_marginLeft = 7964;
        public static final int SwitchButton_thumb_marginRight = 7965;
        public static final int SwitchButton_thumb_marginTop = 7966;
        public static final int SwitchButton_thumb_width = 7967;
        /**
         * SwitchCompat takes 14 values, 7968 to 7981, and SwitchMaterial has one at 7982.
         * SwitchCompat_android_thumb at 7970, SwitchButton_thumbDrawable at 7959 and
         * AppCompatSeekBar_android_thumb at 6848 all concern a thumb but are three unrelated
         * constants tied to three owners.
         */
        public static final int SwitchCompat_android_textOff = 7968;
        public static final int SwitchCompat_android_textOn = 7969;
        public static final int SwitchCompat_android_thumb = 7970;
        public static final int SwitchCompat_showText = 7971;
        public static final int SwitchCompat_splitTrack = 7972;
        public static final int SwitchCompat_switchMinWidth = 7973;
        public static final int SwitchCompat_switchPadding = 7974;
        public static final int SwitchCompat_switchTextAppearance = 7975;
        public static final int SwitchCompat_thumbTextPadding = 7976;
        public static final int SwitchCompat_thumbTint = 7977;
        public static final int SwitchCompat_thumbTintMode = 7978;
        public static final int SwitchCompat_track = 7979;
        public static final int SwitchCompat_trackTint = 7980;
        public static final int SwitchCompat_trackTintMode = 7981;
        public static final int SwitchMaterial_useMaterialThemeColors = 7982;
        /**
         * TabItem covers three android_ entries, 7983 to 7985, and TabLayout follows with 32
         * values, 7986 to 8017. TabLayout's seven indicator entries without the tab prefix (7986
         * to 7992) come before the tabBackground run because a lowercase i sorts before t, not
         * because they belong together.
         */
        public static final int TabItem_android_icon = 7983;
        public static final int TabItem_android_layout = 7984;
        public static final int TabItem_android_text = 7985;
        public static final int TabLayout_indicatorEndColor = 7986;
        public static final int TabLayout_indicatorMarginBottom = 7987;
        public static final int TabLayout_indicatorMarginEnd = 7988;
        public static final int TabLayout_indicatorMarginStart = 7989;
        public static final int TabLayout_indicatorStartColor = 7990;
        public static final int TabLayout_indicatorStyle = 7991;
        public static final int TabLayout_indicatorStyleTriangleHeight = 7992;
        public static final int TabLayout_tabBackground = 7993;
        public static final int TabLayout_tabContentStart = 7994;
        public static final int TabLayout_tabGravity = 7995;
        public static final int TabLayout_tabIconTint = 7996;
        public static final int TabLayout_tabIconTintMode = 7997;
        public static final int TabLayout_tabIndicator = 7998;
        public static final int TabLayout_tabIndicatorAnimationDuration = 7999;
        public static final int TabLayout_tabIndicatorColor = 8000;
        public static final int TabLayout_tabIndicatorFullWidth = 8001;
        public static final int TabLayout_tabIndicatorGravity = 8002;
        public static final int TabLayout_tabIndicatorHeight = 8003;
        public static final int TabLayout_tabInlineLabel = 8004;
        public static final int TabLayout_tabMaxWidth = 8005;
        public static final int TabLayout_tabMinWidth = 8006;
        public static final int TabLayout_tabMode = 8007;
        /**
         * The five tabPadding entries run tabPadding 8008, Bottom 8009, End 8010, Start 8011, Top
         * 8012. As with the NavigationView insets, the side order follows spelling, so code
         * mapping sides to these constants needs an explicit table.
         */
        public static final int TabLayout_tabPadding = 8008;
        public static final int TabLayout_tabPaddingBottom = 8009;
        public static final int TabLayout_tabPaddingEnd = 8010;
        public static final int TabLayout_tabPaddingStart = 8011;
        public static final int TabLayout_tabPaddingTop = 8012;
        public static final int TabLayout_tabRippleColor = 8013;
        public static final int TabLayout_tabSelectedTextColor = 8014;
        public static final int TabLayout_tabTextAppearance = 8015;
        public static final int TabLayout_tabTextColor = 8016;
        public static final int TabLayout_tabUnboundedRipple = 8017;
        /**
         * TextAppearance spans 16 values, 8018 to 8033: twelve android_ entries from 8018 to 8029,
         * then fontFamily, fontVariationSettings, textAllCaps and textLocale. The last four repeat
         * suffixes found in AppCompatTextView at 6874, 6875, 6878 and 6879, with distances 1156,
         * 1156, 1154 and 1154.
         */
        public static final int TextAppearance_android_fontFamily = 8018;
        public static final int TextAppearance_android_shadowColor = 8019;
        public static final int TextAppearance_android_shadowDx = 8020;
        public static final int TextAppearance_android_shadowDy = 8021;
        public static final int TextAppearance_android_shadowRadius = 8022;
        public static final int TextAppearance_android_textColor = 8023;
        public static final int TextAppearance_android_textColorHint = 8024;
        public static final int TextAppearance_android_textColorLink = 8025;
        public static final int TextAppearance_android_textFontWeight = 8026;
        public static final int TextAppearance_android_textSize = 8027;
        public static final int TextAppearance_android_textStyle = 8028;
        public static final int TextAppearance_android_typeface = 8029;
        public static final int TextAppearance_fontFamily = 8030;
        public static final int TextAppearance_fontVariationSettings = 8031;
        public static final int TextAppearance_textAllCaps = 8032;
        public static final int TextAppearance_textLocale = 8033;
        /**
         * TextInputLayout is the second longest group: 50 values, 8034 to 8083. Position equals
         * value minus 8034 throughout, for example 24 for errorEnabled at 8058. The blank line
         * inside the group does not interrupt the numbers.
         */
        public static final int TextInputLayout_android_hint = 8034;
        public static final int TextInputLayout_android_textColorHint = 8035;
        public static final int TextInputLayout_boxBackgroundColor = 8036;
        public static final int TextInputLayout_boxBackgroundMode = 8037;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 8038;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 8039;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 8040;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 8041;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 8042;
        public static final int TextInputLayout_boxStrokeColor = 8043;
        public static final int TextInputLayout_boxStrokeWidth = 8044;
        public static final int TextInputLayout_boxStrokeWidthFocused = 8045;
        public static final int TextInputLayout_counterEnabled = 8046;
        public static final int TextInputLayout_counterMaxLength = 8047;
        public static final int TextInputLayout_counterOverflowTextAppearance = 8048;
        public static final int TextInputLayout_counterOverflowTextColor = 8049;
        public static final int TextInputLayout_counterTextAppearance = 8050;
        public static final int TextInputLayout_counterTextColor = 8051;
        public static final int TextInputLayout_endIconCheckable = 8052;
        public static final int TextInputLayout_endIconContentDescription = 8053;
        public static final int TextInputLayout_endIconDrawable = 8054;
        public static final int TextInputLayout_endIconMode = 8055;
        public static final int TextInputLayout_endIconTint = 8056;
        public static final int TextInputLayout_endIconTintMode = 8057;
        public static final int TextInputLayout_errorEnabled = 8058;
        public static final int TextInputLayout_errorIconDrawable = 8059;
        public static final int TextInputLayout_errorIconTint = 8060;
        public static final int TextInputLayout_errorIconTintMode = 8061;
        public static final int TextInputLayout_errorTextAppearance = 8062;
        public static final int TextInputLayout_errorTextColor = 8063;
        public static final int TextInputLayout_helperText = 8064;
        public static final int TextInputLayout_helperTextEnabled = 8065;
        public static final int TextInputLayout_helperTextTextAppearance = 8066;
        public static final int TextInputLayout_helperTextTextColor = 8067;
        public static final int TextInputLayout_hintAnimationEnabled = 8068;
        public static final int TextInputLayout_hintEnabled = 8069;
        public static final int TextInputLayout_hintTextAppearance = 8070;
        public static final int TextInputLayout_hintTextColor = 8071;
        public static final int TextInputLayout_passwordToggleContentDescription = 8072;
        public static final int TextInputLayout_passwordToggleDrawable = 8073;
        public static final int TextInputLayout_passwordToggleEnabled = 8074;
        public static final int TextInputLayout_passwordToggleTint = 8075;

        /**
         * The blank line above does not break the sequence: passwordToggleTint is 8075 and
         * passwordToggleTintMode is 8076, and the run continues to startIconTintMode at 8083.
         */
        public static final int TextInputLayout_passwordToggleTintMode = 8076;
        public static final int TextInputLayout_shapeAppearance = 8077;
        public static final int TextInputLayout_shapeAppearanceOverlay = 8078;
        /**
         * The five startIcon entries at 8079 to 8083 mirror the six endIcon entries at 8052 to
         * 8057, but endIcon has an extra Mode entry, so the distance is 27 for Checkable,
         * ContentDescription and Drawable and 26 for Tint and TintMode. Converting an endIcon
         * constant to its startIcon twin by a fixed offset does not work for the whole set.
         */
        public static final int TextInputLayout_startIconCheckable = 8079;
        public static final int TextInputLayout_startIconContentDescription = 8080;
        public static final int TextInputLayout_startIconDrawable = 8081;
        public static final int TextInputLayout_startIconTint = 8082;
        public static final int TextInputLayout_startIconTintMode = 8083;
        /**
         * Theme spans 13 values, 8084 to 8096, and ThemeEnforcement follows at 8097.
         * Theme_colorAccentDark is 8085, while attr.colorAccentDark is 235 and
         * color.color_accent_dark is 1372; the three differ in spelling as well as value, so
         * searching by exact name finds only one of them.
         */
        public static final int Theme_colorAccentDark = 8084;
        public static final int Theme_colorAccentLight = 8085;
        public static final int Theme_emptyTip = 8086;
        public static final int Theme_errorTip = 8087;
        public static final int Theme_loadingView = 8088;
        public static final int Theme_longClickable = 8089;
        public static final int Theme_needTimeOout = 8090;
        public static final int Theme_progressEnable = 8091;
        public static final int Theme_progressHeight = 8092;
        public static final int Theme_textColorDisable = 8093;
        public static final int Theme_textColorMain = 8094;
        public static final int Theme_textColorSubMain = 8095;
        public static final int Theme_titleCloseIcon = 8096;
        public static final int ThemeEnforcement_android_textAppearance = 8097;
        public static final int ThemeEnforcement_enforceMaterialTheme = 8098;
        public static final int ThemeEnforcement_enforceTextAppearance = 8099;
        /**
         * TickerView takes 13 values, 8100 to 8112: ten android_ entries from 8100 to 8109 and
         * three ticker_ entries from 8110 to 8112. Its android_ suffixes overlap heavily with
         * TextAppearance's, for instance TickerView_android_textSize at 8108 against
         * TextAppearance_android_textSize at 8027, yet no fixed distance holds across all of them.
         */
        public static final int TickerView_android_gravity = 8100;
        public static final int TickerView_android_shadowColor = 8101;
        public static final int TickerView_android_shadowDx = 8102;
        public static final int TickerView_android_shadowDy = 8103;
        public static final int TickerView_android_shadowRadius = 8104;
        public static final int TickerView_android_text = 8105;
        public static final int TickerView_android_textAppearance = 8106;
        public static final int TickerView_android_textColor = 8107;
        public static final int TickerView_android_textSize = 8108;
        public static final int TickerView_android_textStyle = 8109;
        public static final int TickerView_ticker_animateMeasurementChange = 8110;
        public static final int TickerView_ticker_animationDuration = 8111;
        public static final int TickerView_ticker_defaultCharacterList = 8112;
        /**
         * TitlePageIndicator covers 15 values, 8113 to 8127. TitlePageIndicator_selectedColor at
         * 8125 and UnderlinePageIndicator_selectedColor at 8173 are distinct, and the footer
         * entries from 8117 to 8122 are contiguous only because they share the footer prefix.
         */
        public static final int TitlePageIndicator_android_background = 8113;
        public static final int TitlePageIndicator_android_textColor = 8114;
        public static final int TitlePageIndicator_android_textSize = 8115;
        public static final int TitlePageIndicator_clipPadding = 8116;
        public static final int TitlePageIndicator_footerColor = 8117;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8118;
        public static final int TitlePageIndicator_footerIndicatorStyle = 8119;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 8120;
        public static final int TitlePageIndicator_footerLineHeight = 8121;
        public static final int TitlePageIndicator_footerPadding = 8122;
        public static final int TitlePageIndicator_linePosition = 8123;
        public static final int TitlePageIndicator_selectedBold = 8124;
        public static final int TitlePageIndicator_selectedColor = 8125;
        public static final int TitlePageIndicator_titlePadding = 8126;
        public static final int TitlePageIndicator_topPadding = 8127;
        /**
         * Toolbar spans 41 values, 8128 to 8168. Its six titleMargin entries run titleMargin 8157,
         * Bottom 8158, End 8159, Start 8160, Top 8161 and titleMargins 8162, so the singular and
         * plural forms are five apart and a caller using both must reference each directly.
         */
        public static final int Toolbar_android_gravity = 8128;
        public static final int Toolbar_android_minHeight = 8129;
        public static final int Toolbar_buttonGravity = 8130;
        public static final int Toolbar_collapseContentDescription = 8131;
        public static final int Toolbar_collapseIcon = 8132;
        public static final int Toolbar_contentInsetEnd = 8133;
        public static final int Toolbar_contentInsetEndWithActions = 8134;
        public static final int Toolbar_contentInsetLeft = 8135;
        public static final int Toolbar_contentInsetRight = 8136;
        public static final int Toolbar_contentInsetStart = 8137;
        public static final int Toolbar_contentInsetStartWithNavigation = 8138;
        public static final int Toolbar_logo = 8139;
        public static final int Toolbar_logoDescription = 8140;
        public static final int Toolbar_maxButtonHeight = 8141;
        public static final int Toolbar_menu = 8142;
        public static final int Toolbar_navigationContentDescription = 8143;
        public static final int Toolbar_navigationIcon = 8144;
        public static final int Toolbar_noTitle = 8145;
        public static final int Toolbar_overlay = 8146;
        public static final int Toolbar_popupTheme = 8147;
        public static final int Toolbar_subtitle = 8148;
        public static final int Toolbar_subtitleText = 8149;
        public static final int Toolbar_subtitleTextAppearance = 8150;
        public static final int Toolbar_subtitleTextColor = 8151;
        public static final int Toolbar_subtitleTextSize = 8152;
        /**
         * Toolbar_title at 8153 and Toolbar_titleText at 8164 are eleven apart, and
         * Toolbar_subtitle at 8148 and Toolbar_subtitleText at 8149 are one apart; ActionBar_title
         * at 6790 is a third title constant. Because all are ints, a mix-up among them compiles,
         * so the exact suffix matters when editing code that reads titles.
         */
        public static final int Toolbar_title = 8153;
        public static final int Toolbar_titleBackIcon = 8154;
        public static final int Toolbar_titleBackground = 8155;
        public static final int Toolbar_titleHeight = 8156;
        public static final int Toolbar_titleMargin = 8157;
        public static final int Toolbar_titleMarginBottom = 8158;
        public static final int Toolbar_titleMarginEnd = 8159;
        public static final int Toolbar_titleMarginStart = 8160;
        public static final int Toolbar_titleMarginTop = 8161;
        public static final int Toolbar_titleMargins = 8162;
        public static final int Toolbar_titleMoreIcon = 8163;
        public static final int Toolbar_titleText = 8164;
        public static final int Toolbar_titleTextAppearance = 8165;
        public static final int Toolbar_titleTextColor = 8166;
        public static final int Toolbar_titleTextGravity = 8167;
        public static final int Toolbar_titleTextSize = 8168;
        /**
         * UnderlinePageIndicator takes five values, 8169 to 8173. Its fades at 8172 sits after
         * fadeDelay (8170) and fadeLength (8171) because the shorter name sorts after those longer
         * names that diverge at the fourth letter; spelling, not meaning, decides the order.
         */
        public static final int UnderlinePageIndicator_android_background = 8169;
        public static final int UnderlinePageIndicator_fadeDelay = 8170;
        public static final int UnderlinePageIndicator_fadeLength = 8171;
        public static final int UnderlinePageIndicator_fades = 8172;
        public static final int UnderlinePageIndicator_selectedColor = 8173;
        /**
         * View covers five values, 8174 to 8178. View_android_theme at 8175 and View_theme at 8178
         * are separate constants with the same attribute word, as are View_paddingEnd at 8176 and
         * View_paddingStart at 8177 next to them; code that reads a theme has to pick one of the
         * two theme entries explicitly.
         */
        public static final int View_android_focusable = 8174;
        public static final int View_android_theme = 8175;
        public static final int View_paddingEnd = 8176;
        public static final int View_paddingStart = 8177;
        public static final int View_theme = 8178;
        /**
         * ViewBackgroundHelper covers 8179 to 8181, ViewPager2 has a single entry at 8182,
         * ViewPagerIndicator spans six entries from 8183 to 8188, and ViewStubCompat closes the
         * capitalized owners at 8189 to 8191. The three ViewStubCompat entries, id, inflatedId and
         * layout, stay in spelling order like every other group.
         */
        public static final int ViewBackgroundHelper_android_background = 8179;
        public static final int ViewBackgroundHelper_backgroundTint = 8180;
        public static final int ViewBackgroundHelper_backgroundTintMode = 8181;
        public static final int ViewPager2_android_orientation = 8182;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 8183;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 8184;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 8185;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 8186;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 8187;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 8188;
        public static final int ViewStubCompat_android_id = 8189;
        public static final int ViewStubCompat_android_inflatedId = 8190;
        public static final int ViewStubCompat_android_layout = 8191;
        /**
         * Owners beginning with a lowercase letter start here at 8192, after every capitalized
         * owner, and their values keep rising by one. The seven calendar_cell entries from 8192 to
         * 8198 name states ending in current_month, highlighted, range_first, range_last,
         * range_middle, selectable and today, in that spelling order.
         */
        public static final int calendar_cell_tsquare_state_current_month = 8192;
        public static final int calendar_cell_tsquare_state_highlighted = 8193;
        public static final int calendar_cell_tsquare_state_range_first = 8194;
        public static final int calendar_cell_tsquare_state_range_last = 8195;
        public static final int calendar_cell_tsquare_state_range_middle = 8196;
        public static final int calendar_cell_tsquare_state_selectable = 8197;
        public static final int calendar_cell_tsquare_state_today = 8198;
        /**
         * gt3CustomTheme has a single entry at 8199 and gt3GifView two entries at 8200 and 8201.
         * The owner names start with a lowercase letter and a digit, which is why they come after
         * calendar_cell and before mapbox in the written order.
         */
        public static final int gt3CustomTheme_gt3gifViewStyle = 8199;
        public static final int gt3GifView_gt3gif = 8200;
        public static final int gt3GifView_gt3paused = 8201;
        /**
         * mapbox_BubbleLayout covers eight values, 8202 to 8209, each name repeating the mapbox
         * prefix after the owner, as in mapbox_BubbleLayout_mapbox_bl_arrowDirection. The owner
         * part itself contains an underscore, so a name cannot be split at its first or second
         * underscore to recover owner and attribute.
         */
        public static final int mapbox_BubbleLayout_mapbox_bl_arrowDirection = 8202;
        public static final int mapbox_BubbleLayout_mapbox_bl_arrowHeight = 8203;
        public static final int mapbox_BubbleLayout_mapbox_bl_arrowPosition = 8204;
        public static final int mapbox_BubbleLayout_mapbox_bl_arrowWidth = 8205;
        public static final int mapbox_BubbleLayout_mapbox_bl_bubbleColor = 8206;
        public static final int mapbox_BubbleLayout_mapbox_bl_cornersRadius = 8207;
        public static final int mapbox_BubbleLayout_mapbox_bl_strokeColor = 8208;
        public static final int mapbox_BubbleLayout_mapbox_bl_strokeWidth = 8209;
        /**
         * mapbox_LocationComponent spans 30 values, 8210 to 8239. Its tracking entries at 8236 to
         * 8239 and its drawable entries spread between 8213 and 8226 follow spelling, so related
         * settings such as the foreground and background drawables are not contiguous blocks.
         */
        public static final int mapbox_LocationComponent_mapbox_accuracyAlpha = 8210;
        public static final int mapbox_LocationComponent_mapbox_accuracyAnimationEnabled = 8211;
        public static final int mapbox_LocationComponent_mapbox_accuracyColor = 8212;
        public static final int mapbox_LocationComponent_mapbox_backgroundDrawable = 8213;
        public static final int mapbox_LocationComponent_mapbox_backgroundDrawableStale = 8214;
        public static final int mapbox_LocationComponent_mapbox_backgroundStaleTintColor = 8215;
        public static final int mapbox_LocationComponent_mapbox_backgroundTintColor = 8216;
        public static final int mapbox_LocationComponent_mapbox_bearingDrawable = 8217;
        public static final int mapbox_LocationComponent_mapbox_bearingTintColor = 8218;
        public static final int mapbox_LocationComponent_mapbox_compassAnimationEnabled = 8219;
        public static final int mapbox_LocationComponent_mapbox_elevation = 8220;
        public static final int mapbox_LocationComponent_mapbox_enableStaleState = 8221;
        public static final int mapbox_LocationComponent_mapbox_foregroundDrawable = 8222;
        public static final int mapbox_LocationComponent_mapbox_foregroundDrawableStale = 8223;
        public static final int mapbox_LocationComponent_mapbox_foregroundStaleTintColor = 8224;
        public static final int mapbox_LocationComponent_mapbox_foregroundTintColor = 8225;
        public static final int mapbox_LocationComponent_mapbox_gpsDrawable = 8226;
        public static final int mapbox_LocationComponent_mapbox_iconPaddingBottom = 8227;
        public static final int mapbox_LocationComponent_mapbox_iconPaddingLeft = 8228;
        public static final int mapbox_LocationComponent_mapbox_iconPaddingRight = 8229;
        public static final int mapbox_LocationComponent_mapbox_iconPaddingTop = 8230;
        public static final int mapbox_LocationComponent_mapbox_layer_above = 8231;
        public static final int mapbox_LocationComponent_mapbox_layer_below = 8232;
        public static final int mapbox_LocationComponent_mapbox_maxZoomIconScale = 8233;
        public static final int mapbox_LocationComponent_mapbox_minZoomIconScale = 8234;
        public static final int mapbox_LocationComponent_mapbox_staleStateTimeout = 8235;
        public static final int mapbox_LocationComponent_mapbox_trackingAnimationDurationMultiplier = 8236;
        public static final int mapbox_LocationComponent_mapbox_trackingGesturesManagement = 8237;
        public static final int mapbox_LocationComponent_mapbox_trackingInitialMoveThreshold = 8238;
        public static final int mapbox_LocationComponent_mapbox_trackingMultiFingerMoveThreshold = 8239;
        /**
         * mapbox_MapView covers 44 values, 8240 to 8283. apiBaseUri at 8240 and apiBaseUrl at 8241
         * differ by one letter and one number, so a typo between them still compiles and selects
         * the neighbouring constant.
         */
        public static final int mapbox_MapView_mapbox_apiBaseUri = 8240;
        public static final int mapbox_MapView_mapbox_apiBaseUrl = 8241;
        public static final int mapbox_MapView_mapbox_cameraBearing = 8242;
        public static final int mapbox_MapView_mapbox_cameraTargetLat = 8243;
        public static final int mapbox_MapView_mapbox_cameraTargetLng = 8244;
        public static final int mapbox_MapView_mapbox_cameraTilt = 8245;
        public static final int mapbox_MapView_mapbox_cameraZoom = 8246;
        public static final int mapbox_MapView_mapbox_cameraZoomMax = 8247;
        public static final int mapbox_MapView_mapbox_cameraZoomMin = 8248;
        public static final int mapbox_MapView_mapbox_cross_source_collisions = 8249;
        public static final int mapbox_MapView_mapbox_enableTilePrefetch = 8250;
        public static final int mapbox_MapView_mapbox_enableZMediaOverlay = 8251;
        public static final int mapbox_MapView_mapbox_foregroundLoadColor = 8252;
        public static final int mapbox_MapView_mapbox_localIdeographFontFamily = 8253;
        public static final int mapbox_MapView_mapbox_pixelRatio = 8254;
        public static final int mapbox_MapView_mapbox_renderTextureMode = 8255;
        public static final int mapbox_MapView_mapbox_renderTextureTranslucentSurface = 8256;
        public static final int mapbox_MapView_mapbox_uiAttribution = 8257;
        public static final int mapbox_MapView_mapbox_uiAttributionGravity = 8258;
        /**
         * The margin sets for attribution (8259 to 8262), compass (8268 to 8271) and logo (8275 to
         * 8278) each run Bottom, Left, Right, Top. Compass starts 9 above attribution and logo 7
         * above compass, because each set is followed by a different number of other entries; code
         * shared by the three should receive the four constants from its caller.
         */
        public static final int mapbox_MapView_mapbox_uiAttributionMarginBottom = 8259;
        public static final int mapbox_MapView_mapbox_uiAttributionMarginLeft = 8260;
        public static final int mapbox_MapView_mapbox_uiAttributionMarginRight = 8261;
        public static final int mapbox_MapView_mapbox_uiAttributionMarginTop = 8262;
        public static final int mapbox_MapView_mapbox_uiAttributionTintColor = 8263;
        public static final int mapbox_MapView_mapbox_uiCompass = 8264;
        public static final int mapbox_MapView_mapbox_uiCompassDrawable = 8265;
        public static final int mapbox_MapView_mapbox_uiCompassFadeFacingNorth = 8266;
        public static final int mapbox_MapView_mapbox_uiCompassGravity = 8267;
        public static final int mapbox_MapView_mapbox_uiCompassMarginBottom = 8268;
        public static final int mapbox_MapView_mapbox_uiCompassMarginLeft = 8269;
        public static final int mapbox_MapView_mapbox_uiCompassMarginRight = 8270;
        public static final int mapbox_MapView_mapbox_uiCompassMarginTop = 8271;
        public static final int mapbox_MapView_mapbox_uiDoubleTapGestures = 8272;
        public static final int mapbox_MapView_mapbox_uiLogo = 8273;
        public static final int mapbox_MapView_mapbox_uiLogoGravity = 8274;
        public static final int mapbox_MapView_mapbox_uiLogoMarginBottom = 8275;
        public static final int mapbox_MapView_mapbox_uiLogoMarginLeft = 8276;
        public static final int mapbox_MapView_mapbox_uiLogoMarginRight = 8277;
        public static final int mapbox_MapView_mapbox_uiLogoMarginTop = 8278;
        public static final int mapbox_MapView_mapbox_uiQuickZoomGestures = 8279;
        public static final int mapbox_MapView_mapbox_uiRotateGestures = 8280;
        public static final int mapbox_MapView_mapbox_uiScrollGestures = 8281;
        public static final int mapbox_MapView_mapbox_uiTiltGestures = 8282;
        public static final int mapbox_MapView_mapbox_uiZoomGestures = 8283;
        /**
         * stripPagerIndicator spans 18 values, 8284 to 8301. colorTabTextDefault at 8284 and
         * colorTabTextSelected at 8285 sit 8027 above attr.colorTabTextDefault (257) and
         * attr.colorTabTextSelected (258), while the spi entries that follow have no shown attr
         * counterparts.
         */
        public static final int stripPagerIndicator_colorTabTextDefault = 8284;
        public static final int stripPagerIndicator_colorTabTextSelected = 8285;
        public static final int stripPagerIndicator_spiDividerColor = 8286;
        public static final int stripPagerIndicator_spiDividerPadding = 8287;
        public static final int stripPagerIndicator_spiIndicatorColor = 8288;
        public static final int stripPagerIndicator_spiIndicatorHeight = 8289;
        public static final int stripPagerIndicator_spiIndicatorWidth = 8290;
        public static final int stripPagerIndicator_spiScrollOffset = 8291;
        public static final int stripPagerIndicator_spiShouldExpand = 8292;
        public static final int stripPagerIndicator_spiTabBackground = 8293;
        public static final int stripPagerIndicator_spiTabPaddingLeftRight = 8294;
        public static final int stripPagerIndicator_spiTabTextBold = 8295;
        public static final int stripPagerIndicator_spiTabTextSize = 8296;
        public static final int stripPagerIndicator_spiTabTextStateColor = 8297;
        public static final int stripPagerIndicator_spiTextAllCaps = 8298;
        public static final int stripPagerIndicator_spiUnderlineColor = 8299;
        public static final int stripPagerIndicator_spiUnderlineHeight = 8300;
        public static final int stripPagerIndicator_spiindicatorMarginBottom = 8301;
        /**
         * zface_round_progressBar closes the class with 15 values, 8302 to 8316, so 8316 is the
         * largest number in styleable. Its start_angle (8312) and end_angle (8304) are eight
         * apart, and gradient_color_end (8305) precedes gradient_color_start (8306), both because
         * of spelling order.
         */
        public static final int zface_round_progressBar_zface_background_color = 8302;
        public static final int zface_round_progressBar_zface_color_bg_width = 8303;
        public static final int zface_round_progressBar_zface_end_angle = 8304;
        public static final int zface_round_progressBar_zface_gradient_color_end = 8305;
        public static final int zface_round_progressBar_zface_gradient_color_start = 8306;
        public static final int zface_round_progressBar_zface_max = 8307;
        public static final int zface_round_progressBar_zface_progress_shader = 8308;
        public static final int zface_round_progressBar_zface_round_color = 8309;
        public static final int zface_round_progressBar_zface_round_progress_color = 8310;
        public static final int zface_round_progressBar_zface_round_width = 8311;
        public static final int zface_round_progressBar_zface_start_angle = 8312;
        public static final int zface_round_progressBar_zface_style = 8313;
        public static final int zface_round_progressBar_zface_text_color = 8314;
        public static final int zface_round_progressBar_zface_text_is_displayable = 8315;
        public static final int zface_round_progressBar_zface_text_size = 8316;
    }

    /**
     * Holds 66 constants in one unbroken run from 5889 to 5954, each one more than the line
     * before. Style names may equal an owner name in styleable, as with AVLoadingIndicatorView
     * here at 5889 and the AVLoadingIndicatorView_ entries there from 6757, yet the two are
     * unrelated numbers in different nested classes.
     */
    public static final class style {
        public static final int AVLoadingIndicatorView = 5889;
        public static final int ActionSheetDialogAnimation = 5890;
        public static final int ActionSheetDialogStyle = 5891;
        public static final int AlertDialog_AppCompat = 5892;
        public static final int AlertDialog_AppCompat_Light = 5893;
        public static final int AnimationPicker = 5894;
        public static final int Animation_AppCompat_Dialog = 5895;
        public static final int Animation_AppCompat_DropDownUp = 5896;
        public static final int Animation_AppCompat_Tooltip = 5897;
        public static final int Animation_Design_BottomSheetDialog = 5898;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5899;
        /**
         * AppBaseTheme and AppTheme take 5900 and 5901, sitting between the Animation entries and
         * the Base_ entries by spelling. Their position says nothing about any parent relation
         * between styles; the constants are plain ints.
         */
        public static final int AppBaseTheme = 5900;
        public static final int AppTheme = 5901;
        /**
         * The Base_ entries run from 5902 to 5954, 53 of them. A Base_ style and its namesake
         * without the prefix are not a fixed distance apart: Base_AlertDialog_AppCompat is 10
         * above AlertDialog_AppCompat at 5892, but Base_Animation_AppCompat_Dialog is 9 above
         * Animation_AppCompat_Dialog at 5895.
         */
        public static final int Base_AlertDialog_AppCompat = 5902;
        public static final int Base_AlertDialog_AppCompat_Light = 5903;
        public static final int Base_Animation_AppCompat_Dialog = 5904;
        public static final int Base_Animation_AppCompat_DropDownUp = 5905;
        public static final int Base_Animation_AppCompat_Tooltip = 5906;
        public static final int Base_CardView = 5907;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 5908;
        public static final int Base_DialogWindowTitle_AppCompat = 5909;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5910;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5911;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5912;
        /**
         * Base_TextAppearance_AppCompat at 5913 begins a long text appearance set; Display1
         * through Display4 take 5918 to 5921 with the digit deciding their order, while Large
         * (5924) and Large_Inverse (5925) sit apart from Medium (5928) and Small (5934) by
         * spelling.
         */
        public static final int Base_TextAppearance_AppCompat = 5913;
        public static final int Base_TextAppearance_AppCompat_Body1 = 5914;
        public static final int Base_TextAppearance_AppCompat_Body2 = 5915;
        public static final int Base_TextAppearance_AppCompat_Button = 5916;
        public static final int Base_TextAppearance_AppCompat_Caption = 5917;
        public static final int Base_TextAppearance_AppCompat_Display1 = 5918;
        public static final int Base_TextAppearance_AppCompat_Display2 = 5919;
        public static final int Base_TextAppearance_AppCompat_Display3 = 5920;
        public static final int Base_TextAppearance_AppCompat_Display4 = 5921;
        public static final int Base_TextAppearance_AppCompat_Headline = 5922;
        public static final int Base_TextAppearance_AppCompat_Inverse = 5923;
        public static final int Base_TextAppearance_AppCompat_Large = 5924;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 5925;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 5926;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 5927;
        public static final int Base_TextAppearance_AppCompat_Medium = 5928;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 5929;
        public static final int Base_TextAppearance_AppCompat_Menu = 5930;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 5931;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 5932;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 5933;
        public static final int Base_TextAppearance_AppCompat_Small = 5934;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 5935;
        public static final int Base_TextAppearance_AppCompat_Subhead = 5936;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 5937;
        public static final int Base_TextAppearance_AppCompat_Title = 5938;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 5939;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 5940;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 5941;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 5942;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 5943;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 5944;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 5945;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 5946;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 5947;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 5948;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 5949;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 5950;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 5951;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 5952;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 5953;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 5954;
    }

    /**
     * Holds 175 constants in two runs: 20 values from 1728 to 1747, then 155 values from 2115 to
     * 2269. The step between the runs is 368, so the line count between two dimen constants
     * matches their numeric distance only when both lie in the same run.
     */
    public static final class dimen {
        /**
         * The abc_ entries take 1728 to 1747 and end with abc_button_inset_horizontal_material.
         * Their values sit right after color's last entry at 1727, so the color and dimen classes
         * together form one continuous range up to 1747 in the shown numbers.
         */
        public static final int abc_action_bar_content_inset_material = 1728;
        public static final int abc_action_bar_content_inset_with_nav = 1729;
        public static final int abc_action_bar_default_height_material = 1730;
        public static final int abc_action_bar_default_padding_end_material = 1731;
        public static final int abc_action_bar_default_padding_start_material = 1732;
        public static final int abc_action_bar_elevation_material = 1733;
        public static final int abc_action_bar_icon_vertical_padding_material = 1734;
        public static final int abc_action_bar_overflow_padding_end_material = 1735;
        public static final int abc_action_bar_overflow_padding_start_material = 1736;
        public static final int abc_action_bar_progress_bar_size = 1737;
        public static final int abc_action_bar_stacked_max_height = 1738;
        public static final int abc_action_bar_stacked_tab_max_width = 1739;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1740;
        public static final int abc_action_bar_subtitle_top_margin_material = 1741;
        public static final int abc_action_button_min_height_material = 1742;
        public static final int abc_action_button_min_width_material = 1743;
        public static final int abc_action_button_min_width_overflow_material = 1744;
        public static final int abc_alert_dialog_button_bar_height = 1745;
        public static final int abc_alert_dialog_button_dimen = 1746;
        public static final int abc_button_inset_horizontal_material = 1747;

		/**
		 * The count resumes here at 2115, 368 above abc_button_inset_horizontal_material on the
		 * previous line, and then runs without a break to zoloz_container_width at 2269. The
		 * change of indentation has no effect; these fields are still members of dimen.
		 */
		public static final int notification_action_icon_size = 2115;
		public static final int notification_action_text_size = 2116;
		public static final int notification_big_circle_margin = 2117;
		public static final int notification_content_margin_start = 2118;
		public static final int notification_large_icon_height = 2119;
		public static final int notification_large_icon_width = 2120;
		public static final int notification_main_column_padding_top = 2121;
		public static final int notification_media_narrow_margin = 2122;
		public static final int notification_right_icon_size = 2123;
		public static final int notification_right_side_padding_top = 2124;
		public static final int notification_small_icon_background_padding = 2125;
		public static final int notification_small_icon_size_as_large = 2126;
		public static final int notification_subtext_size = 2127;
		public static final int notification_top_pad = 2128;
		public static final int notification_top_pad_large_text = 2129;
		/**
		 * The onway, picker, pns and popup entries fill 2130 to 2145. popup_height is 2141 and
		 * popup_height2 is 2142, while popup_width is 2144 and popup_width2 is 2145, so the two
		 * height and two width entries each form an adjacent pair split by popup_offset at 2143.
		 */
		public static final int onway_more_line_margin = 2130;
		public static final int onway_tab_head = 2131;
		public static final int onway_top = 2132;
		public static final int picker_default_text_size = 2133;
		public static final int picker_dialog_height = 2134;
		public static final int picker_height = 2135;
		public static final int picker_line_mar = 2136;
		public static final int picker_line_width = 2137;
		public static final int picker_toolbar_height = 2138;
		public static final int pns_action_bar_height = 2139;
		public static final int pop_country_code_width = 2140;
		public static final int popup_height = 2141;
		public static final int popup_height2 = 2142;
		public static final int popup_offset = 2143;
		public static final int popup_width = 2144;
		public static final int popup_width2 = 2145;
		/**
		 * The qa_ entries span 27 values, 2146 to 2172, with names used as they stand, including
		 * qa_diaog_text_body at 2149. dimen.qa_text_body is 2155 while color.qa_text_body is 1601:
		 * the same simple name in two nested classes, which only the class qualifier tells apart.
		 */
		public static final int qa_dialog_padding_hori = 2146;
		public static final int qa_dialog_padding_verti = 2147;
		public static final int qa_dialog_title = 2148;
		public static final int qa_diaog_text_body = 2149;
		public static final int qa_diaog_text_button = 2150;
		public static final int qa_layout_padding = 2151;
		public static final int qa_line_spacing = 2152;
		public static final int qa_side_mid = 2153;
		public static final int qa_side_small = 2154;
		public static final int qa_text_body = 2155;
		public static final int qa_text_editor = 2156;
		public static final int qa_text_info = 2157;
		public static final int qa_text_info_small = 2158;
		public static final int qa_text_label = 2159;
		public static final int qa_text_label_card = 2160;
		public static final int qa_text_margin_bottom = 2161;
		public static final int qa_text_margin_top = 2162;
		public static final int qa_text_pop = 2163;
		public static final int qa_text_section = 2164;
		public static final int qa_text_tab = 2165;
		public static final int qa_text_title_bar = 2166;
		public static final int qa_text_title_main = 2167;
		public static final int qa_text_title_sub = 2168;
		public static final int qa_text_username = 2169;
		public static final int qa_title_bar_add_status_bar_height = 2170;
		public static final int qa_title_bar_height = 2171;
		public static final int qa_title_dialog_title = 2172;
		public static final int qh_hotel_pic_width_for_list = 2173;
		public static final int qh_hotel_selection_list = 2174;
		public static final int regeist_margin = 2175;
		public static final int select_link_size = 2176;
		public static final int select_point_r = 2177;
		public static final int selected_day_radius = 2178;
		/**
		 * The size_ entries span 54 values, 2179 to 2232, ordered as text rather than by the
		 * number in the name. size_1 is 2179, size_10 is 2180, size_100 is 2181 and size_11 is
		 * 2182, so the number in the name gives no hint of the constant's value or of its
		 * neighbours.
		 */
		public static final int size_1 = 2179;
		public static final int size_10 = 2180;
		public static final int size_100 = 2181;
		public static final int size_11 = 2182;
		public static final int size_110 = 2183;
		public static final int size_117 = 2184;
		public static final int size_119 = 2185;
		public static final int size_12 = 2186;
		public static final int size_120 = 2187;
		public static final int size_13 = 2188;
		public static final int size_131 = 2189;
		public static final int size_14 = 2190;
		public static final int size_15 = 2191;
		public static final int size_150 = 2192;
		public static final int size_158 = 2193;
		public static final int size_16 = 2194;
		public static final int size_17 = 2195;
		public static final int size_18 = 2196;
		public static final int size_19 = 2197;
		/**
		 * size_2 at 2198 follows size_19 at 2197 for the same textual reason, and size_3 at 2208
		 * follows size_29. Code that picks an entry by computing size_1 plus some n would get
		 * size_10 for n equal to 1, not size_2, so each size must be referenced by its own name.
		 */
		public static final int size_2 = 2198;
		public static final int size_20 = 2199;
		public static final int size_21 = 2200;
		public static final int size_22 = 2201;
		public static final int size_23 = 2202;
		public static final int size_24 = 2203;
		public static final int size_25 = 2204;
		public static final int size_28 = 2205;
		public static final int size_280 = 2206;
		public static final int size_29 = 2207;
		public static final int size_3 = 2208;
		public static final int size_30 = 2209;
		public static final int size_32 = 2210;
		public static final int size_33 = 2211;
		public static final int size_35 = 2212;
		public static final int size_36 = 2213;
		public static final int size_38 = 2214;
		public static final int size_4 = 2215;
		public static final int size_40 = 2216;
		public static final int size_41 = 2217;
		public static final int size_43 = 2218;
		public static final int size_48 = 2219;
		public static final int size_5 = 2220;
		public static final int size_50 = 2221;
		public static final int size_53 = 2222;
		public static final int size_56 = 2223;
		public static final int size_6 = 2224;
		public static final int size_60 = 2225;
		public static final int size_69 = 2226;
		public static final int size_7 = 2227;
		public static final int size_71 = 2228;
		public static final int size_74 = 2229;
		public static final int size_8 = 2230;
		public static final int size_9 = 2231;
		public static final int size_96 = 2232;
		/**
		 * The two spb_default dimen entries take 2233 and 2234, then
		 * test_mtrl_calendar_day_cornerSize at 2235 separates them from the text_ run. The spb_
		 * names match attributes of SmoothProgressBar in styleable, but the numbers in the two
		 * classes share no relation.
		 */
		public static final int spb_default_stroke_separator_length = 2233;
		public static final int spb_default_stroke_width = 2234;
		public static final int test_mtrl_calendar_day_cornerSize = 2235;
		/**
		 * The text_ entries run from text_10 at 2236 to text_9 at 2248, thirteen values in textual
		 * order, so text_23 at 2247 comes right before text_9. As with size_, any computed lookup
		 * from one text_ constant to another yields the textual neighbour, not the numeric one.
		 */
		public static final int text_10 = 2236;
		public static final int text_11 = 2237;
		public static final int text_12 = 2238;
		public static final int text_13 = 2239;
		public static final int text_14 = 2240;
		public static final int text_15 = 2241;
		public static final int text_16 = 2242;
		public static final int text_17 = 2243;
		public static final int text_18 = 2244;
		public static final int text_19 = 2245;
		public static final int text_20 = 2246;
		public static final int text_23 = 2247;
		public static final int text_9 = 2248;
		/**
		 * text_size_day, text_size_day_name and text_size_month take 2249 to 2251 directly after
		 * the text_ run, because text_s sorts after text_ followed by a digit. They are not
		 * members of the numbered text_ set even though their names share its prefix.
		 */
		public static final int text_size_day = 2249;
		public static final int text_size_day_name = 2250;
		public static final int text_size_month = 2251;
		public static final int textview_default_padding = 2252;
		public static final int toolbar_elevation = 2253;
		public static final int tooltip_corner_radius = 2254;
		public static final int tooltip_horizontal_padding = 2255;
		public static final int tooltip_margin = 2256;
		public static final int tooltip_precise_anchor_extra_offset = 2257;
		public static final int tooltip_precise_anchor_threshold = 2258;
		public static final int tooltip_vertical_padding = 2259;
		public static final int tooltip_y_offset_non_touch = 2260;
		public static final int tooltip_y_offset_touch = 2261;
		/**
		 * The toyger and zoloz entries close dimen at 2262 to 2269. The three toyger dimen entries
		 * sit far from the toyger colors at 1675 to 1683, so no shared numbering exists between
		 * families with the same prefix in different nested classes.
		 */
		public static final int toyger_circle_surfaceview_height = 2262;
		public static final int toyger_circle_surfaceview_width = 2263;
		public static final int toyger_circle_tips_margin_top = 2264;
		public static final int zoloz_back_progress_height = 2265;
		public static final int zoloz_back_progress_width = 2266;
		public static final int zoloz_container_height = 2267;
		public static final int zoloz_container_margin_top = 2268;
		public static final int zoloz_container_width = 2269;
    }

    /**
     * Holds 341 constants in one unbroken run from 2753 to 3093, each one more than the line
     * before. Position in the class equals value minus 2753, for example 338 for zic_cursor_green
     * at 3091.
     */
    public static final class drawable {
        /**
         * The qyauth_ entries take 16 values, 2753 to 2768. Several have namesakes under qyorder_,
         * such as qyauth_ic_search_edit_clear at 2762 against qyorder_ic_search_edit_clear at 2899
         * and qyauth_ic_country_code_search_empty at 2757 against
         * qyorder_ic_country_code_search_empty at 2847, so the prefix is the only thing separating
         * them.
         */
        public static final int qyauth_ic_back_main = 2753;
        public static final int qyauth_ic_clear = 2754;
        public static final int qyauth_ic_close = 2755;
        public static final int qyauth_ic_close_black = 2756;
        public static final int qyauth_ic_country_code_search_empty = 2757;
        public static final int qyauth_ic_down_arrow_black = 2758;
        public static final int qyauth_ic_login_account = 2759;
        public static final int qyauth_ic_login_password = 2760;
        public static final int qyauth_ic_pic_code = 2761;
        public static final int qyauth_ic_search_edit_clear = 2762;
        public static final int qyauth_ic_search_edit_clear_click = 2763;
        public static final int qyauth_ic_search_left = 2764;
        public static final int qyauth_search_selector = 2765;
        public static final int qyauth_selector_bg_click_cover = 2766;
        public static final int qyauth_selector_ic_search_clear = 2767;
        public static final int qyauth_zic_cursor_green = 2768;
        /**
         * The qyorder_ entries span 209 values, 2769 to 2977, the largest family in drawable.
         * Because they follow spelling, items of one kind cluster by prefix, for example the bg_
         * entries from 2770 to 2801, ic_ entries from 2809 to 2915 and shape_ entries from 2943 to
         * 2977.
         */
        public static final int qyorder_anim_loading_more = 2769;
        public static final int qyorder_bg_card_round_corner8 = 2770;
        public static final int qyorder_bg_deal_coupon = 2771;
        public static final int qyorder_bg_deal_shop_conpons = 2772;
        public static final int qyorder_bg_destination_search_choose = 2773;
        public static final int qyorder_bg_detail_dialog = 2774;
        public static final int qyorder_bg_detail_title = 2775;
        public static final int qyorder_bg_gradient_black = 2776;
        public static final int qyorder_bg_green_change = 2777;
        public static final int qyorder_bg_hand_paper = 2778;
        /**
         * The nineteen loadingmore entries follow textual order: _1 is 2779, _10 through _19 are
         * 2780 to 2789, and _2 through _9 are 2790 to 2797. A sequence built by adding n to
         * qyorder_bg_loadingmore_1 would visit _10 next, not _2, so any ordered use of these
         * frames must list the constants explicitly.
         */
        public static final int qyorder_bg_loadingmore_1 = 2779;
        public static final int qyorder_bg_loadingmore_10 = 2780;
        public static final int qyorder_bg_loadingmore_11 = 2781;
        public static final int qyorder_bg_loadingmore_12 = 2782;
        public static final int qyorder_bg_loadingmore_13 = 2783;
        public static final int qyorder_bg_loadingmore_14 = 2784;
        public static final int qyorder_bg_loadingmore_15 = 2785;
        public static final int qyorder_bg_loadingmore_16 = 2786;
        public static final int qyorder_bg_loadingmore_17 = 2787;
        public static final int qyorder_bg_loadingmore_18 = 2788;
        public static final int qyorder_bg_loadingmore_19 = 2789;
        public static final int qyorder_bg_loadingmore_2 = 2790;
        public static final int qyorder_bg_loadingmore_3 = 2791;
        public static final int qyorder_bg_loadingmore_4 = 2792;
        public static final int qyorder_bg_loadingmore_5 = 2793;
        public static final int qyorder_bg_loadingmore_6 = 2794;
        public static final int qyorder_bg_loadingmore_7 = 2795;
        public static final int qyorder_bg_loadingmore_8 = 2796;
        public static final int qyorder_bg_loadingmore_9 = 2797;
        public static final int qyorder_bg_sale_tag = 2798;
        public static final int qyorder_bg_search_edit = 2799;
        public static final int qyorder_bg_xu_line_qian = 2800;
        public static final int qyorder_bg_xu_line_shen = 2801;
        public static final int qyorder_btn_edit_confirm = 2802;
        public static final int qyorder_btn_edit_confirm_disable = 2803;
        public static final int qyorder_btn_login_normal = 2804;
        public static final int qyorder_btn_login_pressed = 2805;
        public static final int qyorder_deal_detail_order_call = 2806;
        public static final int qyorder_deal_detail_order_link = 2807;
        public static final int qyorder_edit_zro = 2808;
        public static final int qyorder_ic_ad_water_mark = 2809;
        public static final int qyorder_ic_add = 2810;
        public static final int qyorder_ic_add_disable = 2811;
        public static final int qyorder_ic_add_traveller = 2812;
        public static final int qyorder_ic_alert_trick_tip = 2813;
        public static final int qyorder_ic_ali_pay = 2814;
        public static final int qyorder_ic_arrow_down_normal = 2815;
        public static final int qyorder_ic_arrow_down_press = 2816;
        public static final int qyorder_ic_arrow_green_down = 2817;
        public static final int qyorder_ic_arrow_left_disable = 2818;
        public static final int qyorder_ic_arrow_left_normal = 2819;
        public static final int qyorder_ic_arrow_right = 2820;
        public static final int qyorder_ic_arrow_right_click = 2821;
        public static final int qyorder_ic_arrow_right_disable = 2822;
        public static final int qyorder_ic_arrow_right_green = 2823;
        public static final int qyorder_ic_arrow_right_normal = 2824;
        public static final int qyorder_ic_arrow_right_yellow = 2825;
        public static final int qyorder_ic_auth_supplier = 2826;
        public static final int qyorder_ic_back = 2827;
        public static final int qyorder_ic_back_black_svg_18 = 2828;
        public static final int qyorder_ic_back_white_svg_18 = 2829;
        public static final int qyorder_ic_be_checked_green = 2830;
        public static final int qyorder_ic_be_selected = 2831;
        public static final int qyorder_ic_change_tip = 2832;
        public static final int qyorder_ic_close = 2833;
        public static final int qyorder_ic_close_circle = 2834;
        public static final int qyorder_ic_close_yellow = 2835;
        public static final int qyorder_ic_cloud_pay = 2836;
        public static final int qyorder_ic_collect_black = 2837;
        public static final int qyorder_ic_collect_white = 2838;
        public static final int qyorder_ic_collected = 2839;
        public static final int qyorder_ic_collection = 2840;
        public static final int qyorder_ic_collection_disable = 2841;
        public static final int qyorder_ic_comment = 2842;
        public static final int qyorder_ic_consult_bg_normal = 2843;
        public static final int qyorder_ic_consult_normal = 2844;
        public static final int qyorder_ic_consult_press = 2845;
        public static final int qyorder_ic_consult_small = 2846;
        public static final int qyorder_ic_country_code_search_empty = 2847;
        public static final int qyorder_ic_coupon_item_bottom_down = 2848;
        public static final int qyorder_ic_coupon_item_bottom_up = 2849;
        public static final int qyorder_ic_coupon_item_empty = 2850;
        public static final int qyorder_ic_coupon_item_unused_header = 2851;
        public static final int qyorder_ic_coupon_item_used_header = 2852;
        public static final int qyorder_ic_customer_service = 2853;
        public static final int qyorder_ic_deal_back_black = 2854;
        public static final int qyorder_ic_deal_back_white = 2855;
        public static final int qyorder_ic_deal_cursor = 2856;
        public static final int qyorder_ic_delete = 2857;
        public static final int qyorder_ic_delete_temp_traveller = 2858;
        public static final int qyorder_ic_ensure = 2859;
        public static final int qyorder_ic_fav_checked = 2860;
        public static final int qyorder_ic_fav_normal = 2861;
        public static final int qyorder_ic_gray_info = 2862;
        public static final int qyorder_ic_help_circle = 2863;
        public static final int qyorder_ic_huawei_pay = 2864;
        public static final int qyorder_ic_identity = 2865;
        public static final int qyorder_ic_immediately_confirm = 2866;
        public static final int qyorder_ic_low_price_tip = 2867;
        public static final int qyorder_ic_meizu_pay = 2868;
        public static final int qyorder_ic_mi_pay = 2869;
        public static final int qyorder_ic_more = 2870;
        public static final int qyorder_ic_net_error = 2871;
        public static final int qyorder_ic_not_checked_gray_circle = 2872;
        public static final int qyorder_ic_notify_close = 2873;
        public static final int qyorder_ic_order_cut = 2874;
        public static final int qyorder_ic_order_info_must_write = 2875;
        public static final int qyorder_ic_order_product_select = 2876;
        public static final int qyorder_ic_order_remind_2 = 2877;
        /**
         * The star-related constants spread over several names: qyorder_ic_order_review_star_gray
         * and _red at 2878 and 2879, qyorder_ic_rating_star_normal at 2893,
         * qyorder_rating_star_gray and _half at 2925 and 2926, and star_off and star_on at 3058
         * and 3059. No single range covers them, so a caller must choose each by name.
         */
        public static final int qyorder_ic_order_review_star_gray = 2878;
        public static final int qyorder_ic_order_review_star_red = 2879;
        public static final int qyorder_ic_order_settled = 2880;
        public static final int qyorder_ic_order_submit_login = 2881;
        public static final int qyorder_ic_pay_no = 2882;
        public static final int qyorder_ic_pay_success = 2883;
        public static final int qyorder_ic_pay_success_green_big = 2884;
        public static final int qyorder_ic_pay_wx = 2885;
        public static final int qyorder_ic_poi_green = 2886;
        public static final int qyorder_ic_product_wifi_calendar = 2887;
        public static final int qyorder_ic_product_wifi_time = 2888;
        public static final int qyorder_ic_qq = 2889;
        public static final int qyorder_ic_qyer_gray_120 = 2890;
        public static final int qyorder_ic_qyer_gray_60 = 2891;
        public static final int qyorder_ic_qyer_self = 2892;
        public static final int qyorder_ic_rating_star_normal = 2893;
        public static final int qyorder_ic_reduce = 2894;
        public static final int qyorder_ic_reduce_disable = 2895;
        public static final int qyorder_ic_refund = 2896;
        public static final int qyorder_ic_saletag = 2897;
        public static final int qyorder_ic_samsung_pay = 2898;
        public static final int qyorder_ic_search_edit_clear = 2899;
        public static final int qyorder_ic_search_edit_clear_click = 2900;
        public static final int qyorder_ic_search_left = 2901;
        public static final int qyorder_ic_share_black = 2902;
        public static final int qyorder_ic_share_white = 2903;
        public static final int qyorder_ic_shop = 2904;
        public static final int qyorder_ic_shop_licence = 2905;
        public static final int qyorder_ic_tel_arrow = 2906;
        public static final int qyorder_ic_time = 2907;
        public static final int qyorder_ic_tip_null = 2908;
        public static final int qyorder_ic_tip_view = 2909;
        public static final int qyorder_ic_traveler_edit = 2910;
        public static final int qyorder_ic_traveler_edit_press = 2911;
        public static final int qyorder_ic_twice_confirm = 2912;
        public static final int qyorder_ic_twice_confirm_small = 2913;
        public static final int qyorder_ic_union_pay = 2914;
        public static final int qyorder_ic_wechat = 2915;
        public static final int qyorder_layer_bg_cover_def_60 = 2916;
        public static final int qyorder_layer_bg_deal_statusbar = 2917;
        public static final int qyorder_layer_bg_gradient_black12 = 2918;
        public static final int qyorder_layer_divder_of_destination = 2919;
        public static final int qyorder_layer_product_comment_rating = 2920;
        public static final int qyorder_next_day_action_bar_selector = 2921;
        public static final int qyorder_pay_window_close = 2922;
        public static final int qyorder_pic_cursor_green = 2923;
        public static final int qyorder_pre_day_action_bar_selector = 2924;
        public static final int qyorder_rating_star_gray = 2925;
        public static final int qyorder_rating_star_half = 2926;
        public static final int qyorder_selector_bg_check_green = 2927;
        public static final int qyorder_selector_bg_click_cover = 2928;
        public static final int qyorder_selector_bg_click_cover_trans12 = 2929;
        public static final int qyorder_selector_bg_click_white = 2930;
        public static final int qyorder_selector_bg_deal_detail_alerm = 2931;
        public static final int qyorder_selector_bg_deal_detail_login_btn = 2932;
        public static final int qyorder_selector_bg_green_btn = 2933;
        public static final int qyorder_selector_deal_detail_book = 2934;
        public static final int qyorder_selector_ic_contact_confirm = 2935;
        public static final int qyorder_selector_ic_deal_detail_consult_button = 2936;
        public static final int qyorder_selector_ic_my_arrow = 2937;
        public static final int qyorder_selector_ic_search_clear = 2938;
        public static final int qyorder_selector_ic_traveller_edit = 2939;
        public static final int qyorder_selector_order_refund_arrow_down = 2940;
        public static final int qyorder_selector_rectangle_green_bg = 2941;
        public static final int qyorder_selector_text_color_detail_book = 2942;
        public static final int qyorder_shape_bg_bbs_tips_pop_like = 2943;
        public static final int qyorder_shape_bg_circle_gray = 2944;
        public static final int qyorder_shape_bg_coupon_selected = 2945;
        public static final int qyorder_shape_bg_europe_country_disable = 2946;
        public static final int qyorder_shape_bg_rectangle_corner_black = 2947;
        public static final int qyorder_shape_bg_rectangle_gray = 2948;
        public static final int qyorder_shape_bg_rectangle_gray_trans30 = 2949;
        public static final int qyorder_shape_bg_rectangle_green = 2950;
        public static final int qyorder_shape_bg_rectangle_green_press = 2951;
        public static final int qyorder_shape_bg_rectangle_green_solid_white = 2952;
        public static final int qyorder_shape_bg_rectangle_red = 2953;
        public static final int qyorder_shape_bg_rectangle_solid_green = 2954;
        public static final int qyorder_shape_bg_rectangle_solid_green_press = 2955;
        public static final int qyorder_shape_bg_rectangle_top_round_white = 2956;
        public static final int qyorder_shape_bg_rectangle_white_solid_corner = 2957;
        public static final int qyorder_shape_bg_solid_corner_gray6 = 2958;
        public static final int qyorder_shape_bg_stroke_corner_gray10 = 2959;
        public static final int qyorder_shape_bg_stroke_corner_red = 2960;
        public static final int qyorder_shape_bg_stroke_corner_red_solidred = 2961;
        public static final int qyorder_shape_bg_user_certification_green = 2962;
        public static final int qyorder_shape_blue_gradient_corner40 = 2963;
        public static final int qyorder_shape_ic_black_point = 2964;
        public static final int qyorder_shape_radius_corners_stroke_purple = 2965;
        public static final int qyorder_shape_radius_corners_stroke_qa_green1 = 2966;
        public static final int qyorder_shape_rect_gray_left_corners = 2967;
        public static final int qyorder_shape_rect_red_radius6 = 2968;
        public static final int qyorder_shape_rect_red_right_corners = 2969;
        public static final int qyorder_shape_rect_stroke_green_corner = 2970;
        public static final int qyorder_shape_rect_stroke_purple_gradient_radius40 = 2971;
        public static final int qyorder_shape_rect_stroke_qa_green = 2972;
        public static final int qyorder_shape_rect_stroke_qa_green_radius4 = 2973;
        public static final int qyorder_shape_rect_white_corner = 2974;
        public static final int qyorder_shape_rect_white_corner2 = 2975;
        public static final int qyorder_shape_rectangle_radius_4dp_gradient_green = 2976;
        public static final int qyorder_shape_rectangle_stroke_solid_tip = 2977;
        /**
         * retry_btn_default, retry_btn_press and retry_btn_selector take 2978 to 2980, and the
         * selector_ run follows from 2981 to 2999, nineteen entries. The generic
         * selector_bg_click_cover at 2981 is separate from qyauth_selector_bg_click_cover at 2766
         * and qyorder_selector_bg_click_cover at 2928.
         */
        public static final int retry_btn_default = 2978;
        public static final int retry_btn_press = 2979;
        public static final int retry_btn_selector = 2980;
        public static final int selector_bg_click_cover = 2981;
        public static final int selector_bg_click_dark = 2982;
        public static final int selector_bg_click_light = 2983;
        public static final int selector_bg_click_material_dark = 2984;
        public static final int selector_bg_click_material_light = 2985;
        public static final int selector_bg_conflict = 2986;
        public static final int selector_bg_corners_click_white = 2987;
        public static final int selector_bg_cover_trans12 = 2988;
        public static final int selector_bg_loadmore = 2989;
        public static final int selector_calendar_bg_blue_white = 2990;
        public static final int selector_card_bg = 2991;
        public static final int selector_hotel_filter_arrow = 2992;
        public static final int selector_hotel_filter_title = 2993;
        public static final int selector_ic_minus = 2994;
        public static final int selector_ic_plus = 2995;
        public static final int selector_ipi_rectangle = 2996;
        public static final int selector_map_change_collapse = 2997;
        public static final int selector_relative_row_conflict = 2998;
        public static final int selector_together_calendar_text_red_black = 2999;
        /**
         * The shape_ entries span 57 values, 3000 to 3056, apart from the qyorder_shape_ entries
         * earlier. Names are kept as they stand, including shape_bg_whilte_corner4_bottom at 3017
         * and shape_whilte_ring_corner20 at 3056, since the exact spelling is what a reference
         * must match.
         */
        public static final int shape_bg_ad_yellow = 3000;
        public static final int shape_bg_corner_round_white = 3001;
        public static final int shape_bg_corner_white = 3002;
        public static final int shape_bg_corner_white_8 = 3003;
        public static final int shape_bg_corner_white_trans = 3004;
        public static final int shape_bg_rect_green = 3005;
        public static final int shape_bg_rect_green_corner22 = 3006;
        public static final int shape_bg_rect_green_corner30 = 3007;
        public static final int shape_bg_rectangle_corner_black = 3008;
        public static final int shape_bg_rectangle_corner_stroke_black = 3009;
        public static final int shape_bg_rectangle_corner_stroke_black_trans60 = 3010;
        public static final int shape_bg_rectangle_gradient_black_corner_7dp = 3011;
        public static final int shape_bg_rectangle_gradient_purple = 3012;
        public static final int shape_bg_rectangle_gradient_purple_corner = 3013;
        public static final int shape_bg_rectangle_gradient_purple_corner_7dp_2 = 3014;
        public static final int shape_bg_rectangle_stroke_gray_corner = 3015;
        public static final int shape_bg_solid_rect_green_corner30 = 3016;
        public static final int shape_bg_whilte_corner4_bottom = 3017;
        public static final int shape_bg_whilte_corner8_bottom = 3018;
        public static final int shape_blue_gradient_corner2 = 3019;
        public static final int shape_blue_gradient_corner20 = 3020;
        public static final int shape_blue_gradient_corner3 = 3021;
        public static final int shape_blue_gradient_corner40 = 3022;
        public static final int shape_blue_gradient_corner8 = 3023;
        public static final int shape_blue_ring_corner20 = 3024;
        public static final int shape_conflict_bg_select = 3025;
        public static final int shape_conflict_bg_unselect = 3026;
        public static final int shape_corners30_solid_black80 = 3027;
        public static final int shape_corners_radius_black_trans07 = 3028;
        public static final int shape_corners_solid_black45 = 3029;
        public static final int shape_curson = 3030;
        public static final int shape_gold_fedb9c_ring_corner8 = 3031;
        public static final int shape_gray_top_round = 3032;
        public static final int shape_green_gradient_corner40 = 3033;
        public static final int shape_radius_corners_stroke_purple = 3034;
        public static final int shape_radius_corners_white = 3035;
        public static final int shape_radius_corners_white_pressed = 3036;
        public static final int shape_radius_left_solid_gray = 3037;
        public static final int shape_rect_round_gradient_red = 3038;
        public static final int shape_rectangle_gray_corner8 = 3039;
        public static final int shape_rectangle_gray_with_stroke_corner4 = 3040;
        public static final int shape_rectangle_gray_with_stroke_corner8 = 3041;
        public static final int shape_rectangle_radius_4dp_stroke_black_trans80 = 3042;
        public static final int shape_rectangle_radius_ac_gradient_pink = 3043;
        public static final int shape_rectangle_radius_black_trans07 = 3044;
        public static final int shape_rectangle_radius_black_trans40 = 3045;
        public static final int shape_rectangle_radius_stroke_gray_bottom_corner = 3046;
        public static final int shape_rectangle_radius_stroke_green_highted = 3047;
        public static final int shape_rectangle_radius_stroke_red_bottom_corner = 3048;
        public static final int shape_rectangle_top_round = 3049;
        public static final int shape_red_gradient_top_round = 3050;
        public static final int shape_round_corner_8dp_white = 3051;
        public static final int shape_round_corners_solid_green = 3052;
        public static final int shape_shadow = 3053;
        public static final int shape_tab_indicator_gradient_green = 3054;
        public static final int shape_ugc_focus_bg = 3055;
        public static final int shape_whilte_ring_corner20 = 3056;
        public static final int share_biu_ban_bg = 3057;
        public static final int star_off = 3058;
        public static final int star_on = 3059;
        /**
         * The switchbtn_md entries take 3060 to 3065, and thumb_off and thumb_on follow later at
         * 3068 and 3069, split from them by test_custom_background and text_cursor_shape. Thumb
         * constants therefore exist in two places that do not form one block.
         */
        public static final int switchbtn_md_bg_off = 3060;
        public static final int switchbtn_md_bg_on = 3061;
        public static final int switchbtn_md_switch_thumb_disable = 3062;
        public static final int switchbtn_md_switch_thumb_off = 3063;
        public static final int switchbtn_md_switch_thumb_on = 3064;
        public static final int switchbtn_md_thumb = 3065;
        public static final int test_custom_background = 3066;
        public static final int text_cursor_shape = 3067;
        public static final int thumb_off = 3068;
        public static final int thumb_on = 3069;
        public static final int tooltip_frame_dark = 3070;
        public static final int tooltip_frame_light = 3071;
        /**
         * The vpi__ entries with a double underscore take 3072 to 3080, and vpi_tab_light_selected
         * and vpi_tab_light_unselected with a single underscore follow at 3081 and 3082. The
         * single underscore sorts after the double one, which is why the two families sit next to
         * each other but not interleaved.
         */
        public static final int vpi__dark_theme = 3072;
        public static final int vpi__light_theme = 3073;
        public static final int vpi__tab_indicator = 3074;
        public static final int vpi__tab_selected_focused_holo = 3075;
        public static final int vpi__tab_selected_holo = 3076;
        public static final int vpi__tab_selected_pressed_holo = 3077;
        public static final int vpi__tab_unselected_focused_holo = 3078;
        public static final int vpi__tab_unselected_holo = 3079;
        public static final int vpi__tab_unselected_pressed_holo = 3080;
        public static final int vpi_tab_light_selected = 3081;
        public static final int vpi_tab_light_unselected = 3082;
        /**
         * The last entries, weibosdk, yd, yw and zic, fill 3083 to 3093. zic_cursor_green at 3091
         * differs from qyauth_zic_cursor_green at 2768 and qyorder_pic_cursor_green at 2923, three
         * cursor drawables that share no numbering.
         */
        public static final int weibosdk_common_shadow_top = 3083;
        public static final int weibosdk_empty_failed = 3084;
        public static final int yd_captcha_anim_loading = 3085;
        public static final int yd_ic_close = 3086;
        public static final int yd_ic_error = 3087;
        public static final int yd_rectangle = 3088;
        public static final int yw_1222 = 3089;
        public static final int yw_1222_baichuan = 3090;
        public static final int zic_cursor_green = 3091;
        public static final int zic_ipi_rectangle = 3092;
        public static final int zic_ipi_rectangle_selected = 3093;
    }

    /**
     * Holds 477 constants in one unbroken run from 1251 to 1727. It starts one past bool's last
     * value at 1250 and ends one before dimen's first at 1728, so bool, color and dimen together
     * cover 1234 to 1747 without a hole in the shown numbers.
     */
    public static final class color {
		/**
		 * The abc_ colors take 1251 to 1277. They are distinct from the abc_ dimen entries at 1728
		 * to 1747 and the abc_ bools at 1234 to 1241, since each nested class keeps its own range.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 1251;
		public static final int abc_background_cache_hint_selector_material_light = 1252;
		public static final int abc_btn_colored_borderless_text_material = 1253;
		public static final int abc_btn_colored_text_material = 1254;
		public static final int abc_color_highlight_material = 1255;
		public static final int abc_decor_view_status_guard = 1256;
		public static final int abc_decor_view_status_guard_light = 1257;
		public static final int abc_hint_foreground_material_dark = 1258;
		public static final int abc_hint_foreground_material_light = 1259;
		public static final int abc_input_method_navigation_guard = 1260;
		public static final int abc_primary_text_disable_only_material_dark = 1261;
		public static final int abc_primary_text_disable_only_material_light = 1262;
		public static final int abc_primary_text_material_dark = 1263;
		public static final int abc_primary_text_material_light = 1264;
		public static final int abc_search_url_text = 1265;
		public static final int abc_search_url_text_normal = 1266;
		public static final int abc_search_url_text_pressed = 1267;
		public static final int abc_search_url_text_selected = 1268;
		public static final int abc_secondary_text_material_dark = 1269;
		public static final int abc_secondary_text_material_light = 1270;
		public static final int abc_tint_btn_checkable = 1271;
		public static final int abc_tint_default = 1272;
		public static final int abc_tint_edittext = 1273;
		public static final int abc_tint_seek_thumb = 1274;
		public static final int abc_tint_spinner = 1275;
		public static final int abc_tint_switch_thumb = 1276;
		public static final int abc_tint_switch_track = 1277;
		public static final int accent_material_dark = 1278;
		public static final int accent_material_light = 1279;
		public static final int alibc_transparent = 1280;
		public static final int aliuser_color_dark_gray = 1281;
		public static final int aliuser_color_light_gray = 1282;
		public static final int aliuser_default_text_color = 1283;
		public static final int aliuser_edittext_bg_color_activated = 1284;
		public static final int aliuser_edittext_bg_color_normal = 1285;
		public static final int aliuser_func_text_color = 1286;
		public static final int aliuser_global_background = 1287;
		public static final int aliuser_send_sms_disable_textcolor = 1288;
		public static final int aliuser_send_sms_text_color_new = 1289;
		public static final int aliuser_text_color_hint = 1290;
		public static final int androidx_core_ripple_material_light = 1291;
		public static final int androidx_core_secondary_text_default_material_light = 1292;
		public static final int background_floating_material_dark = 1293;
		public static final int background_floating_material_light = 1294;
		public static final int background_material_dark = 1295;
		public static final int background_material_light = 1296;
		public static final int bg_deal_statusbar = 1297;
		public static final int bg_deal_title = 1298;
		public static final int bg_f5f5f5 = 1299;
		public static final int bg_filter_item = 1300;
		public static final int bg_green_dark = 1301;
		public static final int bg_green_light = 1302;
		public static final int bg_inpot_notice = 1303;
		public static final int bg_line = 1304;
		public static final int bg_order_info_price = 1305;
		public static final int bg_status = 1306;
		public static final int bg_titlebar = 1307;
		/**
		 * The black_trans entries run in textual order from black_trans05 at 1313 to black_trans95
		 * at 1339, 27 values. black_trans3 at 1321 sits between black_trans26 and black_trans30,
		 * and black_trans6 at 1330 between black_trans55 and black_trans60, so the number in the
		 * name does not predict position.
		 */
		public static final int black = 1308;
		public static final int black_1e1e1e = 1309;
		public static final int black_212121 = 1310;
		public static final int black_212121_trans40 = 1311;
		public static final int black_212121_trans80 = 1312;
		public static final int black_trans05 = 1313;
		public static final int black_trans08 = 1314;
		public static final int black_trans10 = 1315;
		public static final int black_trans12 = 1316;
		public static final int black_trans15 = 1317;
		public static final int black_trans20 = 1318;
		public static final int black_trans25 = 1319;
		public static final int black_trans26 = 1320;
		public static final int black_trans3 = 1321;
		public static final int black_trans30 = 1322;
		public static final int black_trans35 = 1323;
		public static final int black_trans38 = 1324;
		public static final int black_trans40 = 1325;
		public static final int black_trans45 = 1326;
		public static final int black_trans50 = 1327;
		public static final int black_trans54 = 1328;
		public static final int black_trans55 = 1329;
		public static final int black_trans6 = 1330;
		public static final int black_trans60 = 1331;
		public static final int black_trans65 = 1332;
		public static final int black_trans70 = 1333;
		public static final int black_trans75 = 1334;
		public static final int black_trans80 = 1335;
		public static final int black_trans85 = 1336;
		public static final int black_trans87 = 1337;
		public static final int black_trans90 = 1338;
		public static final int black_trans95 = 1339;
		public static final int bright_foreground_disabled_material_dark = 1340;
		public static final int bright_foreground_disabled_material_light = 1341;
		public static final int bright_foreground_inverse_material_dark = 1342;
		public static final int bright_foreground_inverse_material_light = 1343;
		public static final int bright_foreground_material_dark = 1344;
		public static final int bright_foreground_material_light = 1345;
		public static final int button_material_dark = 1346;
		public static final int button_material_light = 1347;
		/**
		 * The calendar_ colors span 1348 to 1360 and the two calender_ entries follow at 1361 and
		 * 1362. The names are used as they stand; the one-letter spelling difference keeps the two
		 * families apart in the listing and in value.
		 */
		public static final int calendar_active_month_bg = 1348;
		public static final int calendar_bg = 1349;
		public static final int calendar_divider = 1350;
		public static final int calendar_highlighted_day_bg = 1351;
		public static final int calendar_inactive_month_bg = 1352;
		public static final int calendar_selected_day_bg = 1353;
		public static final int calendar_selected_range_bg = 1354;
		public static final int calendar_text_active = 1355;
		public static final int calendar_text_highlighted = 1356;
		public static final int calendar_text_inactive = 1357;
		public static final int calendar_text_selected = 1358;
		public static final int calendar_text_selector = 1359;
		public static final int calendar_text_unselectable = 1360;
		public static final int calender_cell_color = 1361;
		public static final int calender_day_text_color_cant_select = 1362;
		public static final int cardview_dark_background = 1363;
		public static final int cardview_light_background = 1364;
		public static final int cardview_shadow_end_color = 1365;
		public static final int cardview_shadow_start_color = 1366;
		public static final int checkbox_themeable_attribute_color = 1367;
		/**
		 * colorAccent, colorPrimary and colorPrimaryDark take 1368 to 1370, and the color_ entries
		 * with underscores follow from 1371 to 1385. color.colorAccent at 1368 and
		 * color.color_accent at 1371 are separate constants three apart, so the underscore in a
		 * reference changes which value is used.
		 */
		public static final int colorAccent = 1368;
		public static final int colorPrimary = 1369;
		public static final int colorPrimaryDark = 1370;
		public static final int color_accent = 1371;
		public static final int color_accent_dark = 1372;
		public static final int color_accent_light = 1373;
		public static final int color_bebebe = 1374;
		public static final int color_divider = 1375;
		public static final int color_primary = 1376;
		public static final int color_primary_dark = 1377;
		public static final int color_primary_light = 1378;
		public static final int color_text_disable = 1379;
		public static final int color_text_hint = 1380;
		public static final int color_text_main = 1381;
		public static final int color_text_primary = 1382;
		public static final int color_text_secondary = 1383;
		public static final int color_text_sub_main = 1384;
		public static final int color_window_bg = 1385;
		public static final int control_highlight_material = 1386;
		public static final int dark_transparent = 1387;
		public static final int default_circle_indicator_fill_color = 1388;
		public static final int default_circle_indicator_page_color = 1389;
		public static final int default_circle_indicator_stroke_color = 1390;
		public static final int default_line_indicator_selected_color = 1391;
		public static final int default_line_indicator_unselected_color = 1392;
		public static final int default_title_indicator_footer_color = 1393;
		public static final int default_title_indicator_selected_color = 1394;
		public static final int default_title_indicator_text_color = 1395;
		public static final int default_underline_indicator_selected_color = 1396;
		/**
		 * The design_ colors span 1397 to 1435. Dark and light default entries run in parallel,
		 * for instance design_dark_default_color_primary at 1406 against
		 * design_default_color_primary at 1419, 13 apart, a distance that holds only because both
		 * sets list the same suffixes in the same order.
		 */
		public static final int design_bottom_navigation_shadow_color = 1397;
		public static final int design_box_stroke_color = 1398;
		public static final int design_dark_default_color_background = 1399;
		public static final int design_dark_default_color_error = 1400;
		public static final int design_dark_default_color_on_background = 1401;
		public static final int design_dark_default_color_on_error = 1402;
		public static final int design_dark_default_color_on_primary = 1403;
		public static final int design_dark_default_color_on_secondary = 1404;
		public static final int design_dark_default_color_on_surface = 1405;
		public static final int design_dark_default_color_primary = 1406;
		public static final int design_dark_default_color_primary_dark = 1407;
		public static final int design_dark_default_color_primary_variant = 1408;
		public static final int design_dark_default_color_secondary = 1409;
		public static final int design_dark_default_color_secondary_variant = 1410;
		public static final int design_dark_default_color_surface = 1411;
		public static final int design_default_color_background = 1412;
		public static final int design_default_color_error = 1413;
		public static final int design_default_color_on_background = 1414;
		public static final int design_default_color_on_error = 1415;
		public static final int design_default_color_on_primary = 1416;
		public static final int design_default_color_on_secondary = 1417;
		public static final int design_default_color_on_surface = 1418;
		public static final int design_default_color_primary = 1419;
		public static final int design_default_color_primary_dark = 1420;
		public static final int design_default_color_primary_variant = 1421;
		public static final int design_default_color_secondary = 1422;
		public static final int design_default_color_secondary_variant = 1423;
		public static final int design_default_color_surface = 1424;
		public static final int design_error = 1425;
		public static final int design_fab_shadow_end_color = 1426;
		public static final int design_fab_shadow_mid_color = 1427;
		public static final int design_fab_shadow_start_color = 1428;
		public static final int design_fab_stroke_end_inner_color = 1429;
		public static final int design_fab_stroke_end_outer_color = 1430;
		public static final int design_fab_stroke_top_inner_color = 1431;
		public static final int design_fab_stroke_top_outer_color = 1432;
		public static final int design_icon_tint = 1433;
		public static final int design_snackbar_background_color = 1434;
		public static final int design_tint_password_toggle = 1435;
		public static final int dialog_bg = 1436;
		public static final int dim_foreground_disabled_material_dark = 1437;
		public static final int dim_foreground_disabled_material_light = 1438;
		public static final int dim_foreground_material_dark = 1439;
		public static final int dim_foreground_material_light = 1440;
		public static final int error_color_material = 1441;
		public static final int error_color_material_dark = 1442;
		public static final int error_color_material_light = 1443;
		public static final int foreground_material_dark = 1444;
		public static final int foreground_material_light = 1445;
		public static final int gold_b95400 = 1446;
		public static final int gold_e9c097 = 1447;
		public static final int gold_fedb9c = 1448;
		public static final int gradient_green_end = 1449;
		public static final int gradient_green_start = 1450;
		public static final int gray = 1451;
		public static final int gray_050505_trans40 = 1452;
		public static final int gray_050505_trans60 = 1453;
		public static final int gray_333333 = 1454;
		public static final int gray_757575 = 1455;
		public static final int gray_959595 = 1456;
		public static final int gray_f4f4f4 = 1457;
		public static final int gray_f6f6f6 = 1458;
		public static final int gray_f7f7f7 = 1459;
		public static final int graybeb = 1460;
		public static final int green = 1461;
		public static final int green_11bf79 = 1462;
		public static final int green_39C171 = 1463;
		public static final int green_41C074 = 1464;
		public static final int green_text = 1465;
		public static final int green_text_20 = 1466;
		public static final int highlighted_text_material_dark = 1467;
		public static final int highlighted_text_material_light = 1468;
		public static final int hint_foreground_material_dark = 1469;
		public static final int hint_foreground_material_light = 1470;
		/**
		 * The six holiday entries take 1471 to 1476: the three bg_ variants first, then the three
		 * plain ones. Each plain name sits exactly 3 above its bg_ counterpart, for example
		 * holiday_work at 1476 and holiday_bg_work at 1473, a pattern that follows from the
		 * matching suffix lists.
		 */
		public static final int holiday_bg_holiday = 1471;
		public static final int holiday_bg_leave = 1472;
		public static final int holiday_bg_work = 1473;
		public static final int holiday_holiday = 1474;
		public static final int holiday_leave = 1475;
		public static final int holiday_work = 1476;
		public static final int holo_blue_bright = 1477;
		public static final int holo_blue_dark = 1478;
		public static final int holo_blue_light = 1479;
		public static final int holo_gray_bright = 1480;
		public static final int holo_gray_light = 1481;
		public static final int holo_green_dark = 1482;
		public static final int holo_green_light = 1483;
		public static final int holo_orange_dark = 1484;
		public static final int holo_orange_light = 1485;
		public static final int holo_purple = 1486;
		public static final int holo_red_dark = 1487;
		public static final int holo_red_light = 1488;
		/**
		 * The hotel_ colors take 1489 to 1497. hotel_selecton_gold and hotel_selecton_gold2 at
		 * 1495 and 1496 keep their spelling as written, and any reference must match that spelling
		 * exactly to compile.
		 */
		public static final int hotel_gradient_purple_end_color = 1489;
		public static final int hotel_gradient_purple_start_color = 1490;
		public static final int hotel_money_color = 1491;
		public static final int hotel_purple = 1492;
		public static final int hotel_search_by_name_history_text = 1493;
		public static final int hotel_search_line = 1494;
		public static final int hotel_selecton_gold = 1495;
		public static final int hotel_selecton_gold2 = 1496;
		public static final int hotel_web_bg_status_bar = 1497;
		public static final int item_selector_line = 1498;
		public static final int item_selector_rect = 1499;
		public static final int light_transparent = 1500;
		/**
		 * The mapbox colors take 1501 to 1505. They share the prefix with the mapbox_ styleable
		 * groups at 8202 to 8283 but are a separate nested class with its own range, so a color
		 * and an attribute entry with similar names never share a value.
		 */
		public static final int mapbox_blue = 1501;
		public static final int mapbox_gray = 1502;
		public static final int mapbox_gray_dark = 1503;
		public static final int mapbox_location_layer_blue = 1504;
		public static final int mapbox_location_layer_gray = 1505;
		public static final int material_blue_grey_800 = 1506;
		public static final int material_blue_grey_900 = 1507;
		public static final int material_blue_grey_950 = 1508;
		public static final int material_deep_teal_200 = 1509;
		public static final int material_deep_teal_500 = 1510;
		public static final int material_grey_100 = 1511;
		public static final int material_grey_300 = 1512;
		public static final int material_grey_50 = 1513;
		public static final int material_grey_600 = 1514;
		public static final int material_grey_800 = 1515;
		public static final int material_grey_850 = 1516;
		public static final int material_grey_900 = 1517;
		public static final int material_on_background_disabled = 1518;
		public static final int material_on_background_emphasis_high_type = 1519;
		public static final int material_on_background_emphasis_medium = 1520;
		public static final int material_on_primary_disabled = 1521;
		public static final int material_on_primary_emphasis_high_type = 1522;
		public static final int material_on_primary_emphasis_medium = 1523;
		public static final int material_on_surface_disabled = 1524;
		public static final int material_on_surface_emphasis_high_type = 1525;
		public static final int material_on_surface_emphasis_medium = 1526;
		/**
		 * The mtrl_ colors span 53 values, 1527 to 1579, and continue past the change of
		 * indentation below. mtrl_btn_bg_color_selector at 1532 and
		 * mtrl_btn_text_btn_bg_color_selector at 1535 differ by a few words and three numbers.
		 */
		public static final int mtrl_bottom_nav_colored_item_tint = 1527;
		public static final int mtrl_bottom_nav_colored_ripple_color = 1528;
		public static final int mtrl_bottom_nav_item_tint = 1529;
		public static final int mtrl_bottom_nav_ripple_color = 1530;
		public static final int mtrl_btn_bg_color_disabled = 1531;
		public static final int mtrl_btn_bg_color_selector = 1532;
		public static final int mtrl_btn_ripple_color = 1533;
		public static final int mtrl_btn_stroke_color_selector = 1534;
		public static final int mtrl_btn_text_btn_bg_color_selector = 1535;
		public static final int mtrl_btn_text_btn_ripple_color = 1536;
		public static final int mtrl_btn_text_color_disabled = 1537;
		public static final int mtrl_btn_text_color_selector = 1538;
		public static final int mtrl_btn_transparent_bg_color = 1539;
		public static final int mtrl_calendar_item_stroke_color = 1540;
		public static final int mtrl_calendar_selected_range = 1541;
		public static final int mtrl_card_view_foreground = 1542;
		public static final int mtrl_card_view_ripple = 1543;
		public static final int mtrl_chip_background_color = 1544;
		public static final int mtrl_chip_close_icon_tint = 1545;
		public static final int mtrl_chip_ripple_color = 1546;
		public static final int mtrl_chip_surface_color = 1547;
		public static final int mtrl_chip_text_color = 1548;
		public static final int mtrl_choice_chip_background_color = 1549;
		public static final int mtrl_choice_chip_ripple_color = 1550;
		public static final int mtrl_choice_chip_text_color = 1551;
		public static final int mtrl_error = 1552;
		public static final int mtrl_extended_fab_bg_color_selector = 1553;
		public static final int mtrl_extended_fab_ripple_color = 1554;
		public static final int mtrl_extended_fab_text_color_selector = 1555;
		public static final int mtrl_fab_ripple_color = 1556;
		public static final int mtrl_filled_background_color = 1557;
		public static final int mtrl_filled_icon_tint = 1558;

    /**
     * The indentation changes here but these fields are still members of color, since the class's
     * closing brace comes after white_trans95. The values continue directly: mtrl_filled_icon_tint
     * is 1558 and mtrl_filled_stroke_color is 1559.
     */
    public static final int mtrl_filled_stroke_color=1559;
    public static final int mtrl_indicator_text_color=1560;
    public static final int mtrl_navigation_item_background_color=1561;
    public static final int mtrl_navigation_item_icon_tint=1562;
    public static final int mtrl_navigation_item_text_color=1563;
    public static final int mtrl_on_primary_text_btn_text_color_selector=1564;
    public static final int mtrl_outlined_icon_tint=1565;
    public static final int mtrl_outlined_stroke_color=1566;
    public static final int mtrl_popupmenu_overlay_color=1567;
    public static final int mtrl_scrim_color=1568;
    public static final int mtrl_tabs_colored_ripple_color=1569;
    public static final int mtrl_tabs_icon_color_selector=1570;
    public static final int mtrl_tabs_icon_color_selector_colored=1571;
    public static final int mtrl_tabs_legacy_text_color_selector=1572;
    public static final int mtrl_tabs_ripple_color=1573;
    public static final int mtrl_text_btn_text_color_selector=1574;
    public static final int mtrl_textinput_default_box_stroke_color=1575;
    public static final int mtrl_textinput_disabled_color=1576;
    public static final int mtrl_textinput_filled_box_default_background_color=1577;
    public static final int mtrl_textinput_focused_box_stroke_color=1578;
    public static final int mtrl_textinput_hovered_box_stroke_color=1579;
    public static final int notification_action_color_filter=1580;
    public static final int notification_icon_bg_color=1581;
    public static final int notification_material_background_media_default_color=1582;
    public static final int ocr_background_gray=1583;
    public static final int ocr_black_text=1584;
    public static final int ocr_gray_line=1585;
    public static final int ocr_gray_text=1586;
    public static final int ocr_orange=1587;
    public static final int ocr_white=1588;
    public static final int pin_normal=1589;
    public static final int pns_action_bar_background=1590;
    public static final int primary_dark_material_dark=1591;
    public static final int primary_dark_material_light=1592;
    public static final int primary_material_dark=1593;
    public static final int primary_material_light=1594;
    public static final int primary_text_default_material_dark=1595;
    public static final int primary_text_default_material_light=1596;
    public static final int primary_text_disabled_material_dark=1597;
    public static final int primary_text_disabled_material_light=1598;
    /**
     * The qa_ colors take 1599 to 1607. color.qa_text_body here is 1601, while dimen.qa_text_body
     * is 2155; the nested class in the reference decides which one a caller gets, and both compile
     * where an int is expected.
     */
    public static final int qa_bg_green=1599;
    public static final int qa_f5f5f5=1600;
    public static final int qa_text_body=1601;
    public static final int qa_text_cancel=1602;
    public static final int qa_text_gray_ededed=1603;
    public static final int qa_text_green=1604;
    public static final int qa_text_info=1605;
    public static final int qa_text_ok=1606;
    public static final int qa_text_title=1607;
    /**
     * The qh_ colors take 1608 to 1615 and the ql_ colors 1616 to 1641. ql_gray_trans entries
     * follow textual order as well, ql_gray_trans_3 at 1624 after ql_gray_trans_24 and
     * ql_gray_trans_6 at 1628 after ql_gray_trans_50.
     */
    public static final int qh_color_cccccc=1608;
    public static final int qh_hotel_detail_selection=1609;
    public static final int qh_hotel_filter_blue=1610;
    public static final int qh_hotel_selected=1611;
    public static final int qh_hotel_skeleton=1612;
    public static final int qh_hotel_unselected_bg=1613;
    public static final int qh_selector_color_black_trans80_white=1614;
    public static final int qh_selector_text_black_green=1615;
    public static final int ql_bg_app_main=1616;
    public static final int ql_black_trans4=1617;
    public static final int ql_deal_price_red=1618;
    public static final int ql_gray_normal=1619;
    public static final int ql_gray_trans_10=1620;
    public static final int ql_gray_trans_14=1621;
    public static final int ql_gray_trans_20=1622;
    public static final int ql_gray_trans_24=1623;
    public static final int ql_gray_trans_3=1624;
    public static final int ql_gray_trans_30=1625;
    public static final int ql_gray_trans_40=1626;
    public static final int ql_gray_trans_50=1627;
    public static final int ql_gray_trans_6=1628;
    public static final int ql_gray_trans_60=1629;
    public static final int ql_gray_trans_80=1630;
    public static final int ql_green=1631;
    public static final int ql_green_press=1632;
    public static final int ql_product_type_sale=1633;
    public static final int ql_product_type_sale_out=1634;
    public static final int ql_split=1635;
    public static final int ql_text_black_66=1636;
    public static final int ql_tip_b27012=1637;
    public static final int ql_tip_e7c98e=1638;
    public static final int ql_tip_fef4be=1639;
    public static final int ql_txt_color_gray_disable=1640;
    public static final int ql_txt_deal_title_tab=1641;
    public static final int qyorder_selector_text_green_btn=1642;
    public static final int range_end_bg=1643;
    public static final int range_middle_bg=1644;
    public static final int red_FF4444=1645;
    public static final int red_bg_toast=1646;
    public static final int red_ff3a6f=1647;
    public static final int red_ff3e6a=1648;
    public static final int ripple_material_dark=1649;
    public static final int ripple_material_light=1650;
    public static final int secondary_text_default_material_dark=1651;
    public static final int secondary_text_default_material_light=1652;
    public static final int secondary_text_disabled_material_dark=1653;
    public static final int secondary_text_disabled_material_light=1654;
    /**
     * color.shimmer_color is 1655 and spb_default_color is 1656. ShimmerLayout_shimmer_color in
     * styleable is 7876, a different class with a different range.
     */
    public static final int shimmer_color=1655;
    public static final int spb_default_color=1656;
    public static final int special_des=1657;
    public static final int switch_thumb_disabled_material_dark=1658;
    public static final int switch_thumb_disabled_material_light=1659;
    public static final int switch_thumb_material_dark=1660;
    public static final int switch_thumb_material_light=1661;
    public static final int switch_thumb_normal_material_dark=1662;
    public static final int switch_thumb_normal_material_light=1663;
    /**
     * test_mtrl_calendar_day and test_mtrl_calendar_day_selected take 1664 and 1665, while
     * dimen.test_mtrl_calendar_day_cornerSize is 2235. The three share a prefix but no numeric
     * relation.
     */
    public static final int test_mtrl_calendar_day=1664;
    public static final int test_mtrl_calendar_day_selected=1665;
    public static final int timepicker_dialog_bg=1666;
    public static final int timepicker_line=1667;
    public static final int timetimepicker_default_text_color=1668;
    public static final int toolbar_bg=1669;
    public static final int toolbar_line=1670;
    public static final int toolbar_text_cancel=1671;
    public static final int toolbar_text_ok=1672;
    public static final int tooltip_background_dark=1673;
    public static final int tooltip_background_light=1674;
    /**
     * The toyger colors span 1675 to 1683, nine entries, from toyger_circle_background to
     * toyger_message_box_color_blue. They are separate from the toyger dimen entries at 2262 to
     * 2264.
     */
    public static final int toyger_circle_background=1675;
    public static final int toyger_circle_gradient_color_end=1676;
    public static final int toyger_circle_gradient_color_start=1677;
    public static final int toyger_circle_pattern_border=1678;
    public static final int toyger_circle_progress_background=1679;
    public static final int toyger_circle_progress_foreground=1680;
    public static final int toyger_circle_top_tip=1681;
    public static final int toyger_message_box_color_black=1682;
    public static final int toyger_message_box_color_blue=1683;
    public static final int trans_20_green=1684;
    public static final int trans_black_54=1685;
    public static final int trans_black_87=1686;
    public static final int trans_green_10=1687;
    public static final int trans_green_40=1688;
    public static final int translucent=1689;
    public static final int transparent=1690;
    public static final int transparent_background=1691;
    public static final int txt_color_66000000=1692;
    public static final int txt_color_cc1f2023=1693;
    public static final int vpi__background_holo_dark=1694;
    public static final int vpi__background_holo_light=1695;
    public static final int vpi__bright_foreground_disabled_holo_dark=1696;
    public static final int vpi__bright_foreground_disabled_holo_light=1697;
    public static final int vpi__bright_foreground_holo_dark=1698;
    public static final int vpi__bright_foreground_holo_light=1699;
    public static final int vpi__bright_foreground_inverse_holo_dark=1700;
    public static final int vpi__bright_foreground_inverse_holo_light=1701;
    /**
     * white is 1702, white_normal 1703, and the white_trans entries follow from 1704 to 1727, 24
     * values. black_trans has three more entries than white_trans, so the distance between
     * matching names varies: 391 for the two trans05 entries (1313 and 1704) but 389 for the two
     * trans40 entries (1325 and 1714).
     */
    public static final int white=1702;
    public static final int white_normal=1703;
    public static final int white_trans05=1704;
    public static final int white_trans10=1705;
    public static final int white_trans12=1706;
    public static final int white_trans15=1707;
    public static final int white_trans20=1708;
    public static final int white_trans25=1709;
    public static final int white_trans26=1710;
    public static final int white_trans30=1711;
    public static final int white_trans35=1712;
    public static final int white_trans38=1713;
    public static final int white_trans40=1714;
    public static final int white_trans45=1715;
    public static final int white_trans50=1716;
    public static final int white_trans54=1717;
    public static final int white_trans55=1718;
    public static final int white_trans60=1719;
    public static final int white_trans65=1720;
    public static final int white_trans70=1721;
    public static final int white_trans75=1722;
    public static final int white_trans80=1723;
    public static final int white_trans85=1724;
    public static final int white_trans87=1725;
    public static final int white_trans90=1726;
    public static final int white_trans95=1727;
    }
/**
 * Resource id constants for colors, booleans and attributes.
 */
    public static final class attr {
    /**
     * Holds 283 attribute constants in one unbroken run from 53 to 335, the lowest values in the
     * listing, starting with absoluteMaxValue at 53. Position in the class equals value minus 53,
     * for example 181 for colorAccent at 234.
     */
    public static final int absoluteMaxValue=53;
    public static final int absoluteMinValue=54;
    public static final int actionBarDivider=55;
    public static final int actionBarItemBackground=56;
    public static final int actionBarPopupTheme=57;
    public static final int actionBarSize=58;
    public static final int actionBarSplitStyle=59;
    public static final int actionBarStyle=60;
    public static final int actionBarTabBarStyle=61;
    public static final int actionBarTabStyle=62;
    public static final int actionBarTabTextStyle=63;
    public static final int actionBarTheme=64;
    public static final int actionBarWidgetTheme=65;
    public static final int actionButtonStyle=66;
    public static final int actionDropDownStyle=67;
    public static final int actionLayout=68;
    public static final int actionMenuTextAppearance=69;
    public static final int actionMenuTextColor=70;
    public static final int actionModeBackground=71;
    public static final int actionModeCloseButtonStyle=72;
    public static final int actionModeCloseContentDescription=73;
    public static final int actionModeCloseDrawable=74;
    public static final int actionModeCopyDrawable=75;
    public static final int actionModeCutDrawable=76;
    public static final int actionModeFindDrawable=77;
    public static final int actionModePasteDrawable=78;
    public static final int actionModePopupWindowStyle=79;
    public static final int actionModeSelectAllDrawable=80;
    public static final int actionModeShareDrawable=81;
    public static final int actionModeSplitBackground=82;
    public static final int actionModeStyle=83;
    public static final int actionModeTheme=84;
    public static final int actionModeWebSearchDrawable=85;
    public static final int actionOverflowButtonStyle=86;
    public static final int actionOverflowMenuStyle=87;
    public static final int actionProviderClass=88;
    public static final int actionTextColorAlpha=89;
    public static final int actionViewClass=90;
    public static final int activityChooserViewStyle=91;
    public static final int actualImageResource=92;
    public static final int actualImageScaleType=93;
    public static final int actualImageUri=94;
    public static final int alertDialogButtonGroupStyle=95;
    public static final int alertDialogCenterButtons=96;
    public static final int alertDialogStyle=97;
    public static final int alertDialogTheme=98;
    public static final int alignContent=99;
    public static final int alignItems=100;
    public static final int allowStacking=101;
    /**
     * attr.alpha is 102. The animation-related entries around it, animAlphaStart at 104,
     * animDuration at 105 and anim_scale_factor at 106, follow spelling, so the camelCase and
     * underscore names interleave.
     */
    public static final int alpha=102;
    public static final int alphabeticModifiers=103;
    public static final int animAlphaStart=104;
    public static final int animDuration=105;
    public static final int anim_scale_factor=106;
    public static final int animationMode=107;
    public static final int animationVelocity=108;
    public static final int appBarLayoutStyle=109;
    public static final int arrowHeadLength=110;
    public static final int arrowShaftLength=111;
    public static final int autoCompleteTextViewStyle=112;
    public static final int autoSizeMaxTextSize=113;
    public static final int autoSizeMinTextSize=114;
    public static final int autoSizePresetSizes=115;
    public static final int autoSizeStepGranularity=116;
    public static final int autoSizeTextType=117;
    /**
     * attr.background is 118 and backgroundColor 119, followed by backgroundImage and the four
     * backgroundInset entries up to 124. Badge_backgroundColor in styleable is 7010, and the two
     * share no offset with other pairs such as SimpleDraweeView_backgroundImage at 7883 against
     * attr.backgroundImage at 120.
     */
    public static final int background=118;
    public static final int backgroundColor=119;
    public static final int backgroundImage=120;
    public static final int backgroundInsetBottom=121;
    public static final int backgroundInsetEnd=122;
    public static final int backgroundInsetStart=123;
    public static final int backgroundInsetTop=124;
    public static final int backgroundOverlayColorAlpha=125;
    public static final int backgroundSplit=126;
    public static final int backgroundStacked=127;
    public static final int backgroundTint=128;
    public static final int backgroundTintMode=129;
    public static final int badgeGravity=130;
    public static final int badgeStyle=131;
    public static final int badgeTextColor=132;
    public static final int barLength=133;
    public static final int barrierAllowsGoneWidgets=134;
    public static final int barrierDirection=135;
    /**
     * The behavior_ attributes span 136 to 145. behavior_overlapTop at 142 has a styleable
     * counterpart under ScrollingViewBehavior_Layout at 7845, while the rest map to
     * BottomSheetBehavior_Layout, which is why that group's offset changes from 6899 to 6898
     * partway through.
     */
    public static final int behavior_autoHide=136;
    public static final int behavior_autoShrink=137;
    public static final int behavior_expandedOffset=138;
    public static final int behavior_fitToContents=139;
    public static final int behavior_halfExpandedRatio=140;
    public static final int behavior_hideable=141;
    public static final int behavior_overlapTop=142;
    public static final int behavior_peekHeight=143;
    public static final int behavior_saveFlags=144;
    public static final int behavior_skipCollapsed=145;
    public static final int bg_layer_header_img=146;
    public static final int borderWidth=147;
    public static final int borderlessButtonStyle=148;
    public static final int bottomAppBarStyle=149;
    public static final int bottomNavigationStyle=150;
    public static final int bottomSheetDialogTheme=151;
    public static final int bottomSheetStyle=152;
    public static final int boxBackgroundColor=153;
    public static final int boxBackgroundMode=154;
    public static final int boxCollapsedPaddingTop=155;
    public static final int boxCornerRadiusBottomEnd=156;
    public static final int boxCornerRadiusBottomStart=157;
    public static final int boxCornerRadiusTopEnd=158;
    public static final int boxCornerRadiusTopStart=159;
    public static final int boxStrokeColor=160;
    public static final int boxStrokeWidth=161;
    public static final int boxStrokeWidthFocused=162;
    public static final int buttonBarButtonStyle=163;
    public static final int buttonBarNegativeButtonStyle=164;
    public static final int buttonBarNeutralButtonStyle=165;
    public static final int buttonBarPositiveButtonStyle=166;
    public static final int buttonBarStyle=167;
    public static final int buttonCompat=168;
    public static final int buttonGravity=169;
    public static final int buttonIconDimen=170;
    public static final int buttonPanelSideLayout=171;
    public static final int buttonStyle=172;
    public static final int buttonStyleSmall=173;
    public static final int buttonTint=174;
    public static final int buttonTintMode=175;
    /**
     * The card attributes take 176 to 183, including cardForegroundColor at 179 and cardViewStyle
     * at 183, which have no CardView_ counterparts among the styleable entries. This is the reason
     * the CardView offset drops from 6883 to 6882 after cardElevation.
     */
    public static final int cardBackgroundColor=176;
    public static final int cardCornerRadius=177;
    public static final int cardElevation=178;
    public static final int cardForegroundColor=179;
    public static final int cardMaxElevation=180;
    public static final int cardPreventCornerOverlap=181;
    public static final int cardUseCompatPadding=182;
    public static final int cardViewStyle=183;
    public static final int centered=184;
    public static final int chainUseRtl=185;
    public static final int checkEmptyToast=186;
    public static final int checkboxStyle=187;
    public static final int checkedButton=188;
    public static final int checkedChip=189;
    public static final int checkedIcon=190;
    public static final int checkedIconEnabled=191;
    public static final int checkedIconTint=192;
    public static final int checkedIconVisible=193;
    public static final int checkedTextViewStyle=194;
    public static final int chipBackgroundColor=195;
    public static final int chipCornerRadius=196;
    public static final int chipEndPadding=197;
    public static final int chipGroupStyle=198;
    public static final int chipIcon=199;
    public static final int chipIconEnabled=200;
    public static final int chipIconSize=201;
    public static final int chipIconTint=202;
    public static final int chipIconVisible=203;
    public static final int chipMinHeight=204;
    public static final int chipMinTouchTargetSize=205;
    public static final int chipSpacing=206;
    public static final int chipSpacingHorizontal=207;
    public static final int chipSpacingVertical=208;
    public static final int chipStandaloneStyle=209;
    public static final int chipStartPadding=210;
    public static final int chipStrokeColor=211;
    public static final int chipStrokeWidth=212;
    public static final int chipStyle=213;
    public static final int chipSurfaceColor=214;
    public static final int circleColor=215;
    public static final int circleNum=216;
    public static final int circle_end_color=217;
    public static final int circle_start_color=218;
    public static final int clipPadding=219;
    public static final int closeIcon=220;
    public static final int closeIconEnabled=221;
    public static final int closeIconEndPadding=222;
    public static final int closeIconSize=223;
    public static final int closeIconStartPadding=224;
    public static final int closeIconTint=225;
    public static final int closeIconVisible=226;
    public static final int closeItemLayout=227;
    public static final int collapseContentDescription=228;
    public static final int collapseDrawable=229;
    public static final int collapseIcon=230;
    public static final int collapsedTitleGravity=231;
    public static final int collapsedTitleTextAppearance=232;
    /**
     * attr.color is an int field with value 233, while R2.color is a nested class; the two share a
     * name without conflict because one is a member of attr and the other a member of R2. Inside
     * attr, the simple name color refers to this field.
     */
    public static final int color=233;
    public static final int colorAccent=234;
    public static final int colorAccentDark=235;
    public static final int colorAccentLight=236;
    public static final int colorBackgroundFloating=237;
    public static final int colorButtonNormal=238;
    public static final int colorControlActivated=239;
    public static final int colorControlHighlight=240;
    public static final int colorControlNormal=241;
    public static final int colorError=242;
    public static final int colorOnBackground=243;
    public static final int colorOnError=244;
    public static final int colorOnPrimary=245;
    public static final int colorOnPrimarySurface=246;
    public static final int colorOnSecondary=247;
    public static final int colorOnSurface=248;
    public static final int colorPrimary=249;
    public static final int colorPrimaryDark=250;
    public static final int colorPrimarySurface=251;
    public static final int colorPrimaryVariant=252;
    public static final int colorSecondary=253;
    public static final int colorSecondaryVariant=254;
    public static final int colorSurface=255;
    public static final int colorSwitchThumbNormal=256;
    /**
     * colorTabTextDefault and colorTabTextSelected take 257 and 258, paired with
     * stripPagerIndicator entries 8284 and 8285 at a distance of 8027.
     */
    public static final int colorTabTextDefault=257;
    public static final int colorTabTextSelected=258;
    public static final int commitIcon=259;
    public static final int component_type=260;
    public static final int constraintSet=261;
    public static final int constraint_referenced_ids=262;
    public static final int content=263;
    public static final int contentDescription=264;
    public static final int contentInsetEnd=265;
    public static final int contentInsetEndWithActions=266;
    public static final int contentInsetLeft=267;
    public static final int contentInsetRight=268;
    public static final int contentInsetStart=269;
    public static final int contentInsetStartWithNavigation=270;
    public static final int contentPadding=271;
    public static final int contentPaddingBottom=272;
    public static final int contentPaddingLeft=273;
    public static final int contentPaddingRight=274;
    public static final int contentPaddingTop=275;
    public static final int contentScrim=276;
    public static final int controlBackground=277;
    public static final int coordinatorLayoutStyle=278;
    /**
     * The corner attributes span 279 to 289: five cornerFamily entries, then cornerRadius at 284,
     * then five cornerSize entries. ShapeAppearance in styleable has no cornerRadius, which shifts
     * the offset between the two sets by one.
     */
    public static final int cornerFamily=279;
    public static final int cornerFamilyBottomLeft=280;
    public static final int cornerFamilyBottomRight=281;
    public static final int cornerFamilyTopLeft=282;
    public static final int cornerFamilyTopRight=283;
    public static final int cornerRadius=284;
    public static final int cornerSize=285;
    public static final int cornerSizeBottomLeft=286;
    public static final int cornerSizeBottomRight=287;
    public static final int cornerSizeTopLeft=288;
    public static final int cornerSizeTopRight=289;
    public static final int counterEnabled=290;
    public static final int counterMaxLength=291;
    public static final int counterOverflowTextAppearance=292;
    public static final int counterOverflowTextColor=293;
    public static final int counterTextAppearance=294;
    public static final int counterTextColor=295;
    public static final int customNavigationLayout=296;
    public static final int darkDrawable=297;
    public static final int dayInvalidStyle=298;
    public static final int daySelectedStyle=299;
    public static final int dayStyle=300;
    public static final int dayTodayStyle=301;
    public static final int defaultQueryHint=302;
    public static final int dialogCornerRadius=303;
    public static final int dialogPreferredPadding=304;
    public static final int dialogTheme=305;
    public static final int displayOptions=306;
    public static final int divider=307;
    public static final int dividerDrawable=308;
    public static final int dividerDrawableHorizontal=309;
    public static final int dividerDrawableVertical=310;
    public static final int dividerHorizontal=311;
    public static final int dividerPadding=312;
    public static final int dividerVertical=313;
    /**
     * The dots attributes take 314 to 317, dotsTime and dotsTimeDelay in camelCase and
     * dots_primary_color and dots_secondary_color with underscores. drawText follows at 318, with
     * a styleable counterpart in RangeSeekBar at 7811.
     */
    public static final int dotsTime=314;
    public static final int dotsTimeDelay=315;
    public static final int dots_primary_color=316;
    public static final int dots_secondary_color=317;
    public static final int drawText=318;
    public static final int drawableBottomCompat=319;
    public static final int drawableEndCompat=320;
    public static final int drawableLeftCompat=321;
    public static final int drawableRightCompat=322;
    public static final int drawableSize=323;
    public static final int drawableStartCompat=324;
    public static final int drawableTint=325;
    public static final int drawableTintMode=326;
    public static final int drawableTopCompat=327;
    /**
     * attr.drawable_Right is 328, a field whose name begins like the nested class drawable; like
     * attr.color, it is resolved as a field of attr and does not clash with R2.drawable.
     */
    public static final int drawable_Right=328;
    public static final int drawerArrowStyle=329;
    public static final int dropDownListViewStyle=330;
    public static final int dropdownListPreferredItemHeight=331;
    public static final int editTextBackground=332;
    public static final int editTextColor=333;
    public static final int editTextStyle=334;
    /**
     * edit_digits at 335 is the last and highest attr value. The next shown range, bool, starts at
     * 1234, so attr values stay well below every other nested class here.
     */
    public static final int edit_digits=335;
    }

    /**
     * Holds 17 constants in one unbroken run from 1234 to 1250, immediately below color's first
     * value at 1251. The run ends with the three spb_default entries.
     */
    public static final class bool {
    /**
     * The abc_ bools take 1234 to 1241, including abc_allow_stacked_button_bar at 1237, which
     * relates by name to attr.allowStacking at 101 and ButtonBarLayout_allowStacking at 7046 in
     * two other classes.
     */
    public static final int abc_action_bar_embed_tabs=1234;
    public static final int abc_action_bar_embed_tabs_pre_jb=1235;
    public static final int abc_action_bar_expanded_action_views_exclusive=1236;
    public static final int abc_allow_stacked_button_bar=1237;
    public static final int abc_config_actionMenuItemAllCaps=1238;
    public static final int abc_config_allowActionMenuItemTextWithIcon=1239;
    public static final int abc_config_closeDialogWhenTouchOutside=1240;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=1241;
    /**
     * The default_ indicator bools take 1242 to 1246. The matching default_circle_indicator colors
     * are 1388 to 1390 in color, and both sets share the prefix but not a fixed distance.
     */
    public static final int default_circle_indicator_centered=1242;
    public static final int default_circle_indicator_snap=1243;
    public static final int default_line_indicator_centered=1244;
    public static final int default_title_indicator_selected_bold=1245;
    public static final int default_underline_indicator_fades=1246;
    public static final int mtrl_btn_textappearance_all_caps=1247;
    /**
     * The spb_default bools, mirror_mode, progressiveStart_activated and reversed, take 1248 to
     * 1250 and close the class. Their styleable counterparts, SmoothProgressBar_spb_mirror_mode at
     * 7918, spb_progressiveStart_activated at 7919 and spb_reversed at 7922, sit at distances of
     * 6670, 6670 and 6672.
     */
    public static final int spb_default_mirror_mode=1248;
    public static final int spb_default_progressiveStart_activated=1249;
    public static final int spb_default_reversed=1250;
    }
}
