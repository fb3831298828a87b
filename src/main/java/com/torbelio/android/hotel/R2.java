package com.torbelio.android.hotel;

/**
 * Every field here is static final with a literal initializer, so each is a compile-time constant.
 * It can appear in annotation arguments and switch case labels, and javac copies the number into
 * any class that reads it. After a value changes here, every class that uses it must be
 * recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * Each name has the form group_attribute. The group part can itself contain an underscore, as
     * in AppBarLayout_Layout, and an android_ segment marks an attribute from the platform
     * namespace. The listing is sorted by name, not by value, so the numbers do not rise steadily
     * down the page. Do not work out a constant's value from the line above or below it. Each
     * number occurs only once in this class, so no two constants compare equal. That also keeps
     * two of them from clashing as case labels in one switch, which Java rejects at compile time.
     */
    public static final class styleable {
        /**
         * Within one group the values are consecutive. This group runs from 6757 to 6762, six
         * attributes, and the first value is 6757, not 0. The ActionBar_ group picks up right
         * after it, at 6763.
         */
        public static final int AVLoadingIndicatorView_indicatorColor = 6757;
        public static final int AVLoadingIndicatorView_indicatorName = 6758;
        public static final int AVLoadingIndicatorView_maxHeight = 6759;
        public static final int AVLoadingIndicatorView_maxWidth = 6760;
        public static final int AVLoadingIndicatorView_minHeight = 6761;
        public static final int AVLoadingIndicatorView_minWidth = 6762;
        /**
         * This line sorts ahead of the ActionBar_ entries because 'L' comes before '_' in
         * character order. Its value, 6792, still comes right after ActionBar_titleTextStyle
         * (6791), so listing order and numeric order differ here.
         */
        public static final int ActionBarLayout_android_layout_gravity = 6792;
        /**
         * The ActionBar_ group spans 6763 to 6791, which is 29 values (6791 - 6763 + 1). Together
         * with the one-entry ActionBarLayout group above, the two fill 6763 to 6792 without a gap.
         */
        public static final int ActionBar_background = 6763;
        public static final int ActionBar_backgroundSplit = 6764;
        public static final int ActionBar_backgroundStacked = 6765;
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
         * A group can hold a single attribute. ActionMenuItemView has only 6793, and ActionMode
         * follows at 6794.
         */
        public static final int ActionMenuItemView_android_minWidth = 6793;
        public static final int ActionMode_background = 6794;
        public static final int ActionMode_backgroundSplit = 6795;
        public static final int ActionMode_closeItemLayout = 6796;
        public static final int ActionMode_height = 6797;
        public static final int ActionMode_subtitleTextStyle = 6798;
        public static final int ActionMode_titleTextStyle = 6799;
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
        public static final int AliUserSmsCodeView_scDividerWidth = 6810;
        public static final int AliUserSmsCodeView_scNextUnderLineColor = 6811;
        public static final int AliUserSmsCodeView_scTextColor = 6812;
        public static final int AliUserSmsCodeView_scTextCount = 6813;
        public static final int AliUserSmsCodeView_scTextFont = 6814;
        public static final int AliUserSmsCodeView_scTextSize = 6815;
        public static final int AliUserSmsCodeView_scUnderLineColor = 6816;
        public static final int AliUserSmsCodeView_scUnderLineStrokeWidth = 6817;
        /**
         * The three AnimatedStateListDrawable groups follow one another in value: the Compat group
         * has 6818 to 6823, the Item group 6824 to 6825, and the Transition group 6826 to 6829.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 6818;
        public static final int AnimatedStateListDrawableCompat_android_dither = 6819;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 6820;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 6821;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 6822;
        public static final int AnimatedStateListDrawableCompat_android_visible = 6823;
        public static final int AnimatedStateListDrawableItem_android_drawable = 6824;
        public static final int AnimatedStateListDrawableItem_android_id = 6825;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 6826;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 6827;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 6828;
        public static final int AnimatedStateListDrawableTransition_android_toId = 6829;
        /**
         * AppBarLayout_, AppBarLayoutStates_ and AppBarLayout_Layout_ are three separate groups
         * that share a prefix. AppBarLayout_ holds 6830 to 6837 (8 values), AppBarLayoutStates_
         * holds 6838 to 6841 (4), and AppBarLayout_Layout_ holds 6842 to 6843 (2). Together that
         * is 14 values filling 6830 to 6843 without a gap.
         */
        public static final int AppBarLayout_android_background = 6830;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 6831;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 6832;
        public static final int AppBarLayout_elevation = 6833;
        public static final int AppBarLayout_expanded = 6834;
        public static final int AppBarLayout_liftOnScroll = 6835;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 6836;
        public static final int AppBarLayout_statusBarForeground = 6837;
        /**
         * These four entries belong to the AppBarLayoutStates group, not AppBarLayout, even though
         * their names begin the same way. A lookup by prefix on "AppBarLayout" would match all
         * three groups.
         */
        public static final int AppBarLayoutStates_state_collapsed = 6838;
        public static final int AppBarLayoutStates_state_collapsible = 6839;
        public static final int AppBarLayoutStates_state_liftable = 6840;
        public static final int AppBarLayoutStates_state_lifted = 6841;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 6842;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 6843;
        public static final int AppCompatImageView_android_src = 6844;
        public static final int AppCompatImageView_srcCompat = 6845;
        public static final int AppCompatImageView_tint = 6846;
        public static final int AppCompatImageView_tintMode = 6847;
        public static final int AppCompatSeekBar_android_thumb = 6848;
        public static final int AppCompatSeekBar_tickMark = 6849;
        public static final int AppCompatSeekBar_tickMarkTint = 6850;
        public static final int AppCompatSeekBar_tickMarkTintMode = 6851;
        /**
         * AppCompatTextHelper and AppCompatTextView each carry their own android_textAppearance
         * entry, with values 6858 and 6859. The attribute name is the same, but the group prefix
         * keeps the two constants distinct.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 6852;
        public static final int AppCompatTextHelper_android_drawableEnd = 6853;
        public static final int AppCompatTextHelper_android_drawableLeft = 6854;
        public static final int AppCompatTextHelper_android_drawableRight = 6855;
        public static final int AppCompatTextHelper_android_drawableStart = 6856;
        public static final int AppCompatTextHelper_android_drawableTop = 6857;
        public static final int AppCompatTextHelper_android_textAppearance = 6858;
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
        public static final int AppCompatTextView_fontFamily = 6874;
        public static final int AppCompatTextView_fontVariationSettings = 6875;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 6876;
        public static final int AppCompatTextView_lineHeight = 6877;
        public static final int AppCompatTextView_textAllCaps = 6878;
        public static final int AppCompatTextView_textLocale = 6879;
        /**
         * AppCompatTheme_ is the largest group here. It runs from 6880 to 7006, 127 consecutive
         * values, and holds both app attributes and two android_ platform attributes (6917, 6918),
         * placed among them by name.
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
        public static final int AutoChangeLineLayout_horSpacing = 7007;
        public static final int AutoChangeLineLayout_showLines = 7008;
        public static final int AutoChangeLineLayout_verSpacing = 7009;
        /**
         * Badge_ starts at 7010, one past AutoChangeLineLayout_verSpacing (7009). Its values run
         * in name order: backgroundColor, badgeGravity, badgeTextColor, maxCharacterCount, number.
         */
        public static final int Badge_backgroundColor = 7010;
        public static final int Badge_badgeGravity = 7011;
        public static final int Badge_badgeTextColor = 7012;
        public static final int Badge_maxCharacterCount = 7013;
        public static final int Badge_number = 7014;
        public static final int BottomAppBar_backgroundTint = 7015;
        public static final int BottomAppBar_elevation = 7016;
        public static final int BottomAppBar_fabAlignmentMode = 7017;
        public static final int BottomAppBar_fabAnimationMode = 7018;
        public static final int BottomAppBar_fabCradleMargin = 7019;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 7020;
        public static final int BottomAppBar_fabCradleVerticalOffset = 7021;
        public static final int BottomAppBar_hideOnScroll = 7022;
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
         * In this group the android_elevation entry (7035) sorts before backgroundTint because
         * "android" comes before "backgroundTint" in character order. The platform attribute
         * therefore takes the group's lowest value.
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
        public static final int ButtonBarLayout_allowStacking = 7046;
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
         * The CardView_ group runs from 7057 to 7069, 13 values. Its two platform attributes,
         * android_minHeight and android_minWidth, take the lowest numbers for the same sorting
         * reason.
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
         * ChipGroup_ is listed ahead of Chip_ because 'G' comes before '_'. Its values, 7110 to
         * 7115, are still higher than Chip_'s, which begin at 7070, so the listing order is the
         * reverse of the numeric order for these two groups.
         */
        public static final int ChipGroup_checkedChip = 7110;
        public static final int ChipGroup_chipSpacing = 7111;
        public static final int ChipGroup_chipSpacingHorizontal = 7112;
        public static final int ChipGroup_chipSpacingVertical = 7113;
        public static final int ChipGroup_singleLine = 7114;
        public static final int ChipGroup_singleSelection = 7115;
        /**
         * The Chip_ values begin at 7070, one past CardView_contentPaddingTop (7069), and rise by
         * one per line in name order.
         */
        public static final int Chip_android_checkable = 7070;
        public static final int Chip_android_ellipsize = 7071;
        public static final int Chip_android_maxWidth = 7072;
        public static final int Chip_android_text = 7073;
        public static final int Chip_android_textAppearance = 7074;
        public static final int Chip_android_textColor = 7075;
    }
}
