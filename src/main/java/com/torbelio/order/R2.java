/*
 * Declares thousands of int constants inside one final holder class, sorted into nested static
 * classes by the kind of item their names describe: styleable entries, styles, view ids, integers,
 * layouts, drawables, dimensions, an array, attributes and animations. Nothing here runs. Each
 * field is a public static final int set from a literal, so javac copies the number into any class
 * that reads it, and that class keeps the old number until it is recompiled. Such constants can
 * serve as switch case labels and annotation values. The value ranges of the nested classes don't
 * overlap, so no two constants here share a number.
 */
package com.torbelio.order;

/**
 * The class has no instance fields or methods of its own, and every member is a nested static
 * final class, so callers reach a constant as R2.id.tvTitle or R2.layout.week and have no need for
 * an R2 instance. Being final, the class can't be subclassed. Because each field is a constant
 * variable, reading one does not trigger initialisation of the nested class that declares it.
 */
public final class R2 {
    /**
     * The largest nested class holds 860 constants with values 3358 through 4217, one per value
     * with no gaps (4217 − 3358 + 1 = 860). Most names join a group name and a member name with an
     * underscore, such as ActionBar_title. Values climb group by group. Declaration order departs
     * from value order in a few places, so choose a new value by reading the numbers, not by
     * looking at where a line sits.
     */
    public static final class styleable {
        /**
         * Declared first but numbered 3387, one past ActionBar_titleTextStyle (3386). Its value
         * puts it after the whole ActionBar_ run, while its position follows character order,
         * where the capital L of Layout sorts before the underscore. The lowest styleable value is
         * ActionBar_background (3358), not this one.
         */
        public static final int ActionBarLayout_android_layout_gravity = 3387;
        /**
         * Opens the ActionBar_ run: 29 values from 3358 to 3386, in alphabetical order of the part
         * after the underscore (background, backgroundSplit, backgroundStacked, then the
         * contentInset names). Every number from here to 4217 is already taken inside this class,
         * so a new member can't slot in between without clashing with an existing constant.
         */
        public static final int ActionBar_background = 3358;
        public static final int ActionBar_backgroundSplit = 3359;
        public static final int ActionBar_backgroundStacked = 3360;
        /**
         * The six contentInset names recur under Toolbar_ with the same suffixes in the same
         * order, at 4165 to 4170. The gap is a steady 4165 − 3361 = 804 only because no other
         * Toolbar_ member sorts between them. Code written for one bar can't reuse the other bar's
         * constant just because the suffix matches.
         */
        public static final int ActionBar_contentInsetEnd = 3361;
        public static final int ActionBar_contentInsetEndWithActions = 3362;
        public static final int ActionBar_contentInsetLeft = 3363;
        public static final int ActionBar_contentInsetRight = 3364;
        public static final int ActionBar_contentInsetStart = 3365;
        public static final int ActionBar_contentInsetStartWithNavigation = 3366;
        public static final int ActionBar_customNavigationLayout = 3367;
        public static final int ActionBar_displayOptions = 3368;
        public static final int ActionBar_divider = 3369;
        public static final int ActionBar_elevation = 3370;
        /**
         * ActionBar_height (3371) and ActionMode_height (3392) share a suffix but differ by 21, so
         * a comparison against one never matches the other. The background, backgroundSplit,
         * subtitleTextStyle and titleTextStyle pairs of the two groups are likewise distinct
         * numbers.
         */
        public static final int ActionBar_height = 3371;
        public static final int ActionBar_hideOnContentScroll = 3372;
        public static final int ActionBar_homeAsUpIndicator = 3373;
        public static final int ActionBar_homeLayout = 3374;
        public static final int ActionBar_icon = 3375;
        public static final int ActionBar_indeterminateProgressStyle = 3376;
        public static final int ActionBar_itemPadding = 3377;
        public static final int ActionBar_logo = 3378;
        /**
         * ActionBar_navigationMode (3379) and attr.navigationMode (386) end in the same name, yet
         * their difference, 2993, is not a fixed offset. ActionBar_popupTheme (3380) against
         * attr.popupTheme (415) gives 2965. One number can't be computed from the other; each must
         * be read from its own class.
         */
        public static final int ActionBar_navigationMode = 3379;
        public static final int ActionBar_popupTheme = 3380;
        public static final int ActionBar_progressBarPadding = 3381;
        public static final int ActionBar_progressBarStyle = 3382;
        public static final int ActionBar_subtitle = 3383;
        public static final int ActionBar_subtitleTextStyle = 3384;
        public static final int ActionBar_title = 3385;
        public static final int ActionBar_titleTextStyle = 3386;
        /**
         * A one-member group at 3388, between ActionBarLayout (3387) and the ActionMode_ run that
         * starts at 3389. The android_ prefix in its member part is sorted as ordinary text, which
         * is why it sits where the letter a would place it.
         */
        public static final int ActionMenuItemView_android_minWidth = 3388;
        /**
         * The ActionMode_ run has six values, 3389 to 3394. Its suffixes are a subset of the
         * ActionBar_ names, but the numbers restart the count from this group's own position
         * rather than copying ActionBar_ values.
         */
        public static final int ActionMode_background = 3389;
        public static final int ActionMode_backgroundSplit = 3390;
        public static final int ActionMode_closeItemLayout = 3391;
        public static final int ActionMode_height = 3392;
        public static final int ActionMode_subtitleTextStyle = 3393;
        public static final int ActionMode_titleTextStyle = 3394;
        /**
         * Two values, 3395 and 3396. The suffixes match attr.expandActivityOverflowButtonDrawable
         * (230) and attr.initialActivityCount (301), numbers in a different range. Pairing them
         * means matching names, not doing arithmetic.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 3395;
        public static final int ActivityChooserView_initialActivityCount = 3396;
        /**
         * Eight AlertDialog_ values from 3397 to 3404. android_layout comes first because after
         * the underscore its letter a sorts before the b of buttonIconDimen. The remaining members
         * follow plain alphabetical order up to singleChoiceItemLayout.
         */
        public static final int AlertDialog_android_layout = 3397;
        public static final int AlertDialog_buttonIconDimen = 3398;
        public static final int AlertDialog_buttonPanelSideLayout = 3399;
        public static final int AlertDialog_listItemLayout = 3400;
        public static final int AlertDialog_listLayout = 3401;
        public static final int AlertDialog_multiChoiceItemLayout = 3402;
        public static final int AlertDialog_showTitle = 3403;
        public static final int AlertDialog_singleChoiceItemLayout = 3404;
        /**
         * Six values, 3405 to 3410. StateListDrawable_ later repeats exactly these six suffixes in
         * the same order at 4054 to 4059, a constant gap of 4054 − 3405 = 649. The two sets are
         * still separate constants and are not interchangeable in a switch or an equality test.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 3405;
        public static final int AnimatedStateListDrawableCompat_android_dither = 3406;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 3407;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 3408;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 3409;
        public static final int AnimatedStateListDrawableCompat_android_visible = 3410;
        /**
         * The Item group (3411–3412) and the Transition group (3413–3416) both have an
         * android_drawable member, at 3411 and 3413. StateListDrawableItem_android_drawable is
         * 4060, so the same suffix carries three different numbers across three groups.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 3411;
        public static final int AnimatedStateListDrawableItem_android_id = 3412;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 3413;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 3414;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 3415;
        public static final int AnimatedStateListDrawableTransition_android_toId = 3416;
        /**
         * Declared before AppBarLayout_ yet numbered 3423 to 3426, after the base group's last
         * value 3422. Here declaration follows character order, where a capital S comes before the
         * underscore, while values place derived groups after the base group.
         */
        public static final int AppBarLayoutStates_state_collapsed = 3423;
        public static final int AppBarLayoutStates_state_collapsible = 3424;
        public static final int AppBarLayoutStates_state_liftable = 3425;
        public static final int AppBarLayoutStates_state_lifted = 3426;
        /**
         * Two values, 3427 and 3428, which follow the States group (3426). Among the three
         * AppBarLayout groups this one is numbered last, even though its declaration sits in the
         * middle.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 3427;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 3428;
        /**
         * The base AppBarLayout_ group starts at 3417, the lowest of the three AppBarLayout
         * groups, although it is declared last among them. It has six members ending with
         * liftOnScroll at 3422.
         */
        public static final int AppBarLayout_android_background = 3417;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 3418;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 3419;
        /**
         * The elevation suffix appears with distinct numbers in several places:
         * AppBarLayout_elevation 3420, BottomNavigationView_elevation 3585,
         * FloatingActionButton_elevation 3744, NavigationView_elevation 3958,
         * SnackbarLayout_elevation 4047, and attr.elevation 223. No two of them are equal.
         */
        public static final int AppBarLayout_elevation = 3420;
        public static final int AppBarLayout_expanded = 3421;
        public static final int AppBarLayout_liftOnScroll = 3422;
        /**
         * Four values, 3429 to 3432. The tint and tintMode members share names with attr.tint
         * (582) and attr.tintMode (583). Those two attr values are adjacent just as these are, but
         * the gap between the pairs is 2847, not a pattern used anywhere else.
         */
        public static final int AppCompatImageView_android_src = 3429;
        public static final int AppCompatImageView_srcCompat = 3430;
        public static final int AppCompatImageView_tint = 3431;
        public static final int AppCompatImageView_tintMode = 3432;
        /**
         * Four values, 3433 to 3436. android_thumb leads because a sorts before t.
         * SwitchCompat_android_thumb (4063) is a separate constant with the same suffix.
         */
        public static final int AppCompatSeekBar_android_thumb = 3433;
        public static final int AppCompatSeekBar_tickMark = 3434;
        public static final int AppCompatSeekBar_tickMarkTint = 3435;
        public static final int AppCompatSeekBar_tickMarkTintMode = 3436;
        /**
         * Seven values, 3437 to 3443. The six drawable sides run Bottom, End, Left, Right, Start,
         * Top, which is alphabetical and not a geometric order, so each side must be named, not
         * reached by adding an offset to drawableBottom.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 3437;
        public static final int AppCompatTextHelper_android_drawableEnd = 3438;
        public static final int AppCompatTextHelper_android_drawableLeft = 3439;
        public static final int AppCompatTextHelper_android_drawableRight = 3440;
        public static final int AppCompatTextHelper_android_drawableStart = 3441;
        public static final int AppCompatTextHelper_android_drawableTop = 3442;
        /**
         * AppCompatTextHelper_android_textAppearance (3443) and
         * AppCompatTextView_android_textAppearance (3444) are adjacent but different.
         * ThemeEnforcement_android_textAppearance (4157) is a third number for the same suffix.
         */
        public static final int AppCompatTextHelper_android_textAppearance = 3443;
        public static final int AppCompatTextView_android_textAppearance = 3444;
        /**
         * The five autoSize members run 3445 to 3449 in alphabetical order (Max, Min, PresetSizes,
         * StepGranularity, TextType), and AppCompatTextView's eleven values end at textAllCaps,
         * 3454.
         */
        public static final int AppCompatTextView_autoSizeMaxTextSize = 3445;
        public static final int AppCompatTextView_autoSizeMinTextSize = 3446;
        public static final int AppCompatTextView_autoSizePresetSizes = 3447;
        public static final int AppCompatTextView_autoSizeStepGranularity = 3448;
        public static final int AppCompatTextView_autoSizeTextType = 3449;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 3450;
        public static final int AppCompatTextView_fontFamily = 3451;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 3452;
        public static final int AppCompatTextView_lineHeight = 3453;
        public static final int AppCompatTextView_textAllCaps = 3454;
        /**
         * Opens the AppCompatTheme_ run, 121 values from 3455 to 3575 (3575 − 3455 + 1). It is the
         * longest single group in the class. The following group, AutoChangeLineLayout_, starts
         * right after at 3576.
         */
        public static final int AppCompatTheme_actionBarDivider = 3455;
        public static final int AppCompatTheme_actionBarItemBackground = 3456;
        public static final int AppCompatTheme_actionBarPopupTheme = 3457;
        public static final int AppCompatTheme_actionBarSize = 3458;
        public static final int AppCompatTheme_actionBarSplitStyle = 3459;
        public static final int AppCompatTheme_actionBarStyle = 3460;
        public static final int AppCompatTheme_actionBarTabBarStyle = 3461;
        public static final int AppCompatTheme_actionBarTabStyle = 3462;
        public static final int AppCompatTheme_actionBarTabTextStyle = 3463;
        public static final int AppCompatTheme_actionBarTheme = 3464;
        public static final int AppCompatTheme_actionBarWidgetTheme = 3465;
        public static final int AppCompatTheme_actionButtonStyle = 3466;
        public static final int AppCompatTheme_actionDropDownStyle = 3467;
        public static final int AppCompatTheme_actionMenuTextAppearance = 3468;
        public static final int AppCompatTheme_actionMenuTextColor = 3469;
        public static final int AppCompatTheme_actionModeBackground = 3470;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 3471;
        public static final int AppCompatTheme_actionModeCloseDrawable = 3472;
        public static final int AppCompatTheme_actionModeCopyDrawable = 3473;
        public static final int AppCompatTheme_actionModeCutDrawable = 3474;
        public static final int AppCompatTheme_actionModeFindDrawable = 3475;
        public static final int AppCompatTheme_actionModePasteDrawable = 3476;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 3477;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 3478;
        public static final int AppCompatTheme_actionModeShareDrawable = 3479;
        public static final int AppCompatTheme_actionModeSplitBackground = 3480;
        public static final int AppCompatTheme_actionModeStyle = 3481;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 3482;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 3483;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 3484;
        public static final int AppCompatTheme_activityChooserViewStyle = 3485;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 3486;
        public static final int AppCompatTheme_alertDialogCenterButtons = 3487;
        public static final int AppCompatTheme_alertDialogStyle = 3488;
        public static final int AppCompatTheme_alertDialogTheme = 3489;
        /**
         * The two android_ members fall between alertDialogTheme (3489) and
         * autoCompleteTextViewStyle (3492), because al sorts before an and an before au. The
         * android_ prefix gets no special position within a group.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 3490;
        public static final int AppCompatTheme_android_windowIsFloating = 3491;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 3492;
        public static final int AppCompatTheme_borderlessButtonStyle = 3493;
        public static final int AppCompatTheme_buttonBarButtonStyle = 3494;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 3495;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 3496;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 3497;
        public static final int AppCompatTheme_buttonBarStyle = 3498;
        public static final int AppCompatTheme_buttonStyle = 3499;
        public static final int AppCompatTheme_buttonStyleSmall = 3500;
        public static final int AppCompatTheme_checkboxStyle = 3501;
        public static final int AppCompatTheme_checkedTextViewStyle = 3502;
        /**
         * AppCompatTheme_colorAccent (3503) and MaterialComponentsTheme_colorAccent (3876) differ
         * by 373. The colorPrimary pair differs by 368 (3878 − 3510), so the two theme groups
         * don't line up at a fixed distance.
         */
        public static final int AppCompatTheme_colorAccent = 3503;
        public static final int AppCompatTheme_colorBackgroundFloating = 3504;
        public static final int AppCompatTheme_colorButtonNormal = 3505;
        public static final int AppCompatTheme_colorControlActivated = 3506;
        public static final int AppCompatTheme_colorControlHighlight = 3507;
        public static final int AppCompatTheme_colorControlNormal = 3508;
        public static final int AppCompatTheme_colorError = 3509;
        public static final int AppCompatTheme_colorPrimary = 3510;
        public static final int AppCompatTheme_colorPrimaryDark = 3511;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 3512;
        public static final int AppCompatTheme_controlBackground = 3513;
        /**
         * Three dialog members run in a row, 3514 to 3516. A fourth name, dialogTheme, also
         * appears as a member here, while the alert dialog styles sit earlier at 3486 to 3489
         * because the alertDialog names sort under a.
         */
        public static final int AppCompatTheme_dialogCornerRadius = 3514;
        public static final int AppCompatTheme_dialogPreferredPadding = 3515;
        public static final int AppCompatTheme_dialogTheme = 3516;
        public static final int AppCompatTheme_dividerHorizontal = 3517;
        public static final int AppCompatTheme_dividerVertical = 3518;
        public static final int AppCompatTheme_dropDownListViewStyle = 3519;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 3520;
        public static final int AppCompatTheme_editTextBackground = 3521;
        public static final int AppCompatTheme_editTextColor = 3522;
        public static final int AppCompatTheme_editTextStyle = 3523;
        public static final int AppCompatTheme_homeAsUpIndicator = 3524;
        public static final int AppCompatTheme_imageButtonStyle = 3525;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 3526;
        public static final int AppCompatTheme_listDividerAlertDialog = 3527;
        public static final int AppCompatTheme_listMenuViewStyle = 3528;
        public static final int AppCompatTheme_listPopupWindowStyle = 3529;
        public static final int AppCompatTheme_listPreferredItemHeight = 3530;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 3531;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 3532;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 3533;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 3534;
        public static final int AppCompatTheme_panelBackground = 3535;
        public static final int AppCompatTheme_panelMenuListTheme = 3536;
        public static final int AppCompatTheme_panelMenuListWidth = 3537;
        public static final int AppCompatTheme_popupMenuStyle = 3538;
        public static final int AppCompatTheme_popupWindowStyle = 3539;
        public static final int AppCompatTheme_radioButtonStyle = 3540;
        public static final int AppCompatTheme_ratingBarStyle = 3541;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 3542;
        public static final int AppCompatTheme_ratingBarStyleSmall = 3543;
        public static final int AppCompatTheme_searchViewStyle = 3544;
        public static final int AppCompatTheme_seekBarStyle = 3545;
        public static final int AppCompatTheme_selectableItemBackground = 3546;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 3547;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 3548;
        public static final int AppCompatTheme_spinnerStyle = 3549;
        public static final int AppCompatTheme_switchStyle = 3550;
        /**
         * These eight textAppearance members (3551–3558) differ from the MaterialComponentsTheme
         * textAppearance set at 3889 to 3901. No suffix is shared between the two lists, so the
         * two themes expose separate constants.
         */
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 3551;
        public static final int AppCompatTheme_textAppearanceListItem = 3552;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 3553;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 3554;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 3555;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 3556;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 3557;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 3558;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 3559;
        public static final int AppCompatTheme_textColorSearchUrl = 3560;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 3561;
        public static final int AppCompatTheme_toolbarStyle = 3562;
        public static final int AppCompatTheme_tooltipForegroundColor = 3563;
        public static final int AppCompatTheme_tooltipFrameBackground = 3564;
        public static final int AppCompatTheme_viewInflaterClass = 3565;
        /**
         * The ten window members, 3566 to 3575, close the group. Major sorts before Minor at each
         * step, so windowFixedHeightMajor is 3569 and windowFixedHeightMinor is 3570, with the
         * width pair at 3571 and 3572.
         */
        public static final int AppCompatTheme_windowActionBar = 3566;
        public static final int AppCompatTheme_windowActionBarOverlay = 3567;
        public static final int AppCompatTheme_windowActionModeOverlay = 3568;
        public static final int AppCompatTheme_windowFixedHeightMajor = 3569;
        public static final int AppCompatTheme_windowFixedHeightMinor = 3570;
        public static final int AppCompatTheme_windowFixedWidthMajor = 3571;
        public static final int AppCompatTheme_windowFixedWidthMinor = 3572;
        public static final int AppCompatTheme_windowMinWidthMajor = 3573;
        public static final int AppCompatTheme_windowMinWidthMinor = 3574;
        public static final int AppCompatTheme_windowNoTitle = 3575;
        /**
         * Three values, 3576 to 3578. OrderAutoChangeLineViewGroup_ later repeats horSpacing,
         * showLines and verSpacing with an order_ prefix and adds showRows, at 3967 to 3970. So
         * its verSpacing lands at 3970, not at a fixed distance from 3578.
         */
        public static final int AutoChangeLineLayout_horSpacing = 3576;
        public static final int AutoChangeLineLayout_showLines = 3577;
        public static final int AutoChangeLineLayout_verSpacing = 3578;
        /**
         * Six values, 3579 to 3584. BottomAppBar_fabCradleMargin (3581) matches
         * attr.fabCradleMargin (241) by name only; the gap of 3340 shows the two classes are
         * numbered independently.
         */
        public static final int BottomAppBar_backgroundTint = 3579;
        public static final int BottomAppBar_fabAlignmentMode = 3580;
        public static final int BottomAppBar_fabCradleMargin = 3581;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 3582;
        public static final int BottomAppBar_fabCradleVerticalOffset = 3583;
        public static final int BottomAppBar_hideOnScroll = 3584;
        /**
         * Ten values, 3585 to 3594. The two itemTextAppearance members order Active before
         * Inactive because A sorts before I. The labelVisibilityMode member sits at 3593 and menu
         * closes the group at 3594.
         */
        public static final int BottomNavigationView_elevation = 3585;
        public static final int BottomNavigationView_itemBackground = 3586;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 3587;
        public static final int BottomNavigationView_itemIconSize = 3588;
        public static final int BottomNavigationView_itemIconTint = 3589;
        public static final int BottomNavigationView_itemTextAppearanceActive = 3590;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 3591;
        public static final int BottomNavigationView_itemTextColor = 3592;
        public static final int BottomNavigationView_labelVisibilityMode = 3593;
        public static final int BottomNavigationView_menu = 3594;
        /**
         * Four values, 3595 to 3598, under the same Layout-style naming seen for CoordinatorLayout
         * and FlexboxLayout. The member names start with behavior_, so they sort together.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3595;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 3596;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 3597;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 3598;
        /**
         * A single value, 3599. The next constant, CalendarPickerView_android_background, is 3600.
         */
        public static final int ButtonBarLayout_allowStacking = 3599;
        /**
         * Ten values, 3600 to 3609. Against the attr class the distance is not constant:
         * tsquare_dayBackground gives 3601 − 612 = 2989 and tsquare_titleTextColor gives 3609 −
         * 627 = 2982, because attr places its seven tsquare_state_ names between those two.
         */
        public static final int CalendarPickerView_android_background = 3600;
        public static final int CalendarPickerView_tsquare_dayBackground = 3601;
        public static final int CalendarPickerView_tsquare_dayTextColor = 3602;
        public static final int CalendarPickerView_tsquare_displayHeader = 3603;
        public static final int CalendarPickerView_tsquare_displayMonthCenterText = 3604;
        public static final int CalendarPickerView_tsquare_dividerColor = 3605;
        public static final int CalendarPickerView_tsquare_headerTextColor = 3606;
        public static final int CalendarPickerView_tsquare_monthCenterTextColor = 3607;
        public static final int CalendarPickerView_tsquare_titleCenterHorizontal = 3608;
        public static final int CalendarPickerView_tsquare_titleTextColor = 3609;
        /**
         * Thirteen values, 3610 to 3622. The four contentPadding sides follow the base
         * contentPadding (3618) in the order Bottom, Left, Right, Top, which is alphabetical and
         * not clockwise.
         */
        public static final int CardView_android_minHeight = 3610;
        public static final int CardView_android_minWidth = 3611;
        public static final int CardView_cardBackgroundColor = 3612;
        public static final int CardView_cardCornerRadius = 3613;
        public static final int CardView_cardElevation = 3614;
        public static final int CardView_cardMaxElevation = 3615;
        public static final int CardView_cardPreventCornerOverlap = 3616;
        public static final int CardView_cardUseCompatPadding = 3617;
        public static final int CardView_contentPadding = 3618;
        public static final int CardView_contentPaddingBottom = 3619;
        public static final int CardView_contentPaddingLeft = 3620;
        public static final int CardView_contentPaddingRight = 3621;
        public static final int CardView_contentPaddingTop = 3622;
        /**
         * Opens Chip_, 34 values from 3623 to 3656. The five android_ members come first for the
         * same reason as in other groups: after the underscore, an a-prefixed name sorts before
         * checkedIcon.
         */
        public static final int Chip_android_checkable = 3623;
        public static final int Chip_android_ellipsize = 3624;
        public static final int Chip_android_maxWidth = 3625;
        public static final int Chip_android_text = 3626;
        public static final int Chip_android_textAppearance = 3627;
        /**
         * checkedIcon, chipIcon and closeIcon each carry Enabled and Visible flags, numbered in
         * alphabetical order within each trio: checkedIconEnabled 3629 comes before
         * checkedIconVisible 3630.
         */
        public static final int Chip_checkedIcon = 3628;
        public static final int Chip_checkedIconEnabled = 3629;
        public static final int Chip_checkedIconVisible = 3630;
        public static final int Chip_chipBackgroundColor = 3631;
        public static final int Chip_chipCornerRadius = 3632;
        public static final int Chip_chipEndPadding = 3633;
        public static final int Chip_chipIcon = 3634;
        public static final int Chip_chipIconEnabled = 3635;
        public static final int Chip_chipIconSize = 3636;
        public static final int Chip_chipIconTint = 3637;
        public static final int Chip_chipIconVisible = 3638;
        public static final int Chip_chipMinHeight = 3639;
        public static final int Chip_chipStartPadding = 3640;
        public static final int Chip_chipStrokeColor = 3641;
        public static final int Chip_chipStrokeWidth = 3642;
        public static final int Chip_closeIcon = 3643;
        public static final int Chip_closeIconEnabled = 3644;
        public static final int Chip_closeIconEndPadding = 3645;
        public static final int Chip_closeIconSize = 3646;
        public static final int Chip_closeIconStartPadding = 3647;
        public static final int Chip_closeIconTint = 3648;
        public static final int Chip_closeIconVisible = 3649;
        public static final int Chip_hideMotionSpec = 3650;
        public static final int Chip_iconEndPadding = 3651;
        public static final int Chip_iconStartPadding = 3652;
        public static final int Chip_rippleColor = 3653;
        public static final int Chip_showMotionSpec = 3654;
        public static final int Chip_textEndPadding = 3655;
        public static final int Chip_textStartPadding = 3656;
        /**
         * Six values, 3657 to 3662, declared and numbered after Chip_. Here declaration follows
         * value order, although in character order a capital G sorts before an underscore;
         * position alone does not show which rule a stretch of this class follows.
         */
        public static final int ChipGroup_checkedChip = 3657;
        public static final int ChipGroup_chipSpacing = 3658;
        public static final int ChipGroup_chipSpacingHorizontal = 3659;
        public static final int ChipGroup_chipSpacingVertical = 3660;
        public static final int ChipGroup_singleLine = 3661;
        public static final int ChipGroup_singleSelection = 3662;
        /**
         * Six values, 3663 to 3668. Their suffixes match attr.fillColor (254), pageColor (403),
         * radius (430), snap (486), strokeColor (502) and strokeWidth (503). The attr numbers are
         * spread out because other names sort between them there.
         */
        public static final int CircleIndicator_fillColor = 3663;
        public static final int CircleIndicator_pageColor = 3664;
        public static final int CircleIndicator_radius = 3665;
        public static final int CircleIndicator_snap = 3666;
        public static final int CircleIndicator_strokeColor = 3667;
        public static final int CircleIndicator_strokeWidth = 3668;
        /**
         * Declared first but numbered 3685 and 3686, right after the base CollapsingToolbarLayout_
         * run ends at toolbarId (3684). Capital L before lowercase c explains the position.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3685;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3686;
        /**
         * The base run has 16 values, 3669 to 3684. Together with the two Layout values they make
         * a block of 18 numbers from 3669 to 3686 with no gap.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 3669;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 3670;
        public static final int CollapsingToolbarLayout_contentScrim = 3671;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 3672;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 3673;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 3674;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 3675;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 3676;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 3677;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 3678;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 3679;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 3680;
        public static final int CollapsingToolbarLayout_statusBarScrim = 3681;
        public static final int CollapsingToolbarLayout_title = 3682;
        public static final int CollapsingToolbarLayout_titleEnabled = 3683;
        public static final int CollapsingToolbarLayout_toolbarId = 3684;
        /**
         * ColorStateListItem_alpha (3687) and ColorStateListItem_android_alpha (3688) are separate
         * constants a step apart. A plain name and its android_ twin are two distinct numbers.
         */
        public static final int ColorStateListItem_alpha = 3687;
        public static final int ColorStateListItem_android_alpha = 3688;
        public static final int ColorStateListItem_android_color = 3689;
        /**
         * Three values, 3690 to 3692. The next two numbers, 3693 and 3694, go to
         * CoordinatorLayout_keylines and CoordinatorLayout_statusBarBackground, which are declared
         * after these Layout constants.
         */
        public static final int CompoundButton_android_button = 3690;
        public static final int CompoundButton_buttonTint = 3691;
        public static final int CompoundButton_buttonTintMode = 3692;
        /**
         * The CoordinatorLayout_Layout_ group is split across two places: 3695 to 3698 here, and
         * 3699 to 3701 further down after statusBarBackground. The seven values are still
         * consecutive (3695–3701) even though the declarations are not.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 3695;
        public static final int CoordinatorLayout_Layout_layout_anchor = 3696;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 3697;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3698;

/**
 * Styleable attribute index constants for the layout and view components,
 * from CoordinatorLayout through SimpleDraweeView.
 */
    public static final int CoordinatorLayout_keylines = 3693;
    /**
     * Holds 3694, the second of the two base CoordinatorLayout_ values, which sit numerically
     * before every Layout member (3695 upward) though they are declared after four of them.
     */
    public static final int CoordinatorLayout_statusBarBackground = 3694;
    /**
     * Picks up the Layout numbering at 3699, where the earlier block stopped at 3698. The lines
     * here are ordered by value, so this stretch no longer follows character order.
     */
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 3699;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 3700;
    public static final int CoordinatorLayout_Layout_layout_keyline = 3701;
    /**
     * A one-member group at 3702, the first value after the CoordinatorLayout block ends at 3701.
     */
    public static final int DealDetailUI_bg_layer_header_img = 3702;
    /**
     * Three values, 3703 to 3705. DesignTheme_bottomSheetDialogTheme (3703) and
     * MaterialComponentsTheme_bottomSheetDialogTheme (3871) are separate numbers, and so are the
     * two bottomSheetStyle members.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 3703;
    public static final int DesignTheme_bottomSheetStyle = 3704;
    public static final int DesignTheme_textColorError = 3705;
    /**
     * Eight values, 3706 to 3713, in alphabetical order from arrowHeadLength to thickness. The
     * member names match attr entries such as gapBetweenBars (271) and thickness (575).
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 3706;
    public static final int DrawerArrowToggle_arrowShaftLength = 3707;
    public static final int DrawerArrowToggle_barLength = 3708;
    public static final int DrawerArrowToggle_color = 3709;
    public static final int DrawerArrowToggle_drawableSize = 3710;
    public static final int DrawerArrowToggle_gapBetweenBars = 3711;
    public static final int DrawerArrowToggle_spinBars = 3712;
    public static final int DrawerArrowToggle_thickness = 3713;
    /**
     * Five values, 3714 to 3718. collapseDrawable (3716) sorts before expandDrawable (3717)
     * alphabetically, and maxCollapsedLines closes the group.
     */
    public static final int ExpandableTextView_animAlphaStart = 3714;
    public static final int ExpandableTextView_animDuration = 3715;
    public static final int ExpandableTextView_collapseDrawable = 3716;
    public static final int ExpandableTextView_expandDrawable = 3717;
    public static final int ExpandableTextView_maxCollapsedLines = 3718;
    /**
     * Twelve values, 3719 to 3730, followed directly by the ten Layout_ members at 3731 to 3740.
     * Unlike the AppBarLayout groups, these are declared in value order, base group first.
     */
    public static final int FlexboxLayout_alignContent = 3719;
    public static final int FlexboxLayout_alignItems = 3720;
    public static final int FlexboxLayout_dividerDrawable = 3721;
    public static final int FlexboxLayout_dividerDrawableHorizontal = 3722;
    public static final int FlexboxLayout_dividerDrawableVertical = 3723;
    public static final int FlexboxLayout_flexDirection = 3724;
    public static final int FlexboxLayout_flexWrap = 3725;
    public static final int FlexboxLayout_justifyContent = 3726;
    public static final int FlexboxLayout_maxLine = 3727;
    public static final int FlexboxLayout_showDivider = 3728;
    public static final int FlexboxLayout_showDividerHorizontal = 3729;
    public static final int FlexboxLayout_showDividerVertical = 3730;
    /**
     * Ten values, 3731 to 3740, from layout_alignSelf to layout_wrapBefore. The min and max pairs
     * order Height before Width, so layout_maxHeight is 3735 and layout_maxWidth is 3736.
     */
    public static final int FlexboxLayout_Layout_layout_alignSelf = 3731;
    public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 3732;
    public static final int FlexboxLayout_Layout_layout_flexGrow = 3733;
    public static final int FlexboxLayout_Layout_layout_flexShrink = 3734;
    public static final int FlexboxLayout_Layout_layout_maxHeight = 3735;
    public static final int FlexboxLayout_Layout_layout_maxWidth = 3736;
    public static final int FlexboxLayout_Layout_layout_minHeight = 3737;
    public static final int FlexboxLayout_Layout_layout_minWidth = 3738;
    public static final int FlexboxLayout_Layout_layout_order = 3739;
    public static final int FlexboxLayout_Layout_layout_wrapBefore = 3740;
    /**
     * Thirteen values, 3741 to 3753, then the single Behavior_Layout member at 3754.
     * backgroundTint and backgroundTintMode (3741, 3742) are distinct from MaterialButton's pair
     * at 3857 and 3858.
     */
    public static final int FloatingActionButton_backgroundTint = 3741;
    public static final int FloatingActionButton_backgroundTintMode = 3742;
    public static final int FloatingActionButton_borderWidth = 3743;
    public static final int FloatingActionButton_elevation = 3744;
    public static final int FloatingActionButton_fabCustomSize = 3745;
    public static final int FloatingActionButton_fabSize = 3746;
    public static final int FloatingActionButton_hideMotionSpec = 3747;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 3748;
    public static final int FloatingActionButton_maxImageSize = 3749;
    public static final int FloatingActionButton_pressedTranslationZ = 3750;
    public static final int FloatingActionButton_rippleColor = 3751;
    public static final int FloatingActionButton_showMotionSpec = 3752;
    public static final int FloatingActionButton_useCompatPadding = 3753;
    /**
     * The single Behavior_Layout member, 3754, placed after the base FloatingActionButton_ run in
     * value order.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 3754;
    /**
     * Four values, 3755 to 3758. MyFlowLayout_ later repeats android_gravity and android_maxLines
     * at 3941 and 3942; those are different constants despite the shared suffixes.
     */
    public static final int FlowLayout_android_gravity = 3755;
    public static final int FlowLayout_android_maxLines = 3756;
    public static final int FlowLayout_itemSpacing = 3757;
    public static final int FlowLayout_lineSpacing = 3758;
    /**
     * A one-member Layout group at 3759. Its suffix android_layout_gravity also appears with other
     * numbers: 3387, 3695 and 3847.
     */
    public static final int FlowLayout_Layout_android_layout_gravity = 3759;
    /**
     * Six values, 3760 to 3765, all with the fontProvider prefix and ordered Authority, Certs,
     * FetchStrategy, FetchTimeout, Package, Query.
     */
    public static final int FontFamily_fontProviderAuthority = 3760;
    public static final int FontFamily_fontProviderCerts = 3761;
    public static final int FontFamily_fontProviderFetchStrategy = 3762;
    public static final int FontFamily_fontProviderFetchTimeout = 3763;
    public static final int FontFamily_fontProviderPackage = 3764;
    public static final int FontFamily_fontProviderQuery = 3765;
    /**
     * Ten values, 3766 to 3775, in two blocks of five. Each android_ member is exactly five below
     * its plain twin, for example android_font 3766 and font 3771, because the five android_ names
     * all sort before the first plain name.
     */
    public static final int FontFamilyFont_android_font = 3766;
    public static final int FontFamilyFont_android_fontStyle = 3767;
    public static final int FontFamilyFont_android_fontVariationSettings = 3768;
    public static final int FontFamilyFont_android_fontWeight = 3769;
    public static final int FontFamilyFont_android_ttcIndex = 3770;
    public static final int FontFamilyFont_font = 3771;
    public static final int FontFamilyFont_fontStyle = 3772;
    public static final int FontFamilyFont_fontVariationSettings = 3773;
    public static final int FontFamilyFont_fontWeight = 3774;
    public static final int FontFamilyFont_ttcIndex = 3775;
    /**
     * Three values, 3776 to 3778. The two android_ members come first, then
     * foregroundInsidePadding.
     */
    public static final int ForegroundLinearLayout_android_foreground = 3776;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 3777;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 3778;
    /**
     * Twenty-nine values, 3779 to 3807. SimpleDraweeView_ repeats these suffixes but adds
     * actualImageResource and actualImageUri. The gap is 235 for actualImageScaleType (4014 −
     * 3779) and 236 from backgroundImage onward (4016 − 3780). A single offset can't translate
     * between the two groups.
     */
    public static final int GenericDraweeHierarchy_actualImageScaleType = 3779;
    public static final int GenericDraweeHierarchy_backgroundImage = 3780;
    public static final int GenericDraweeHierarchy_fadeDuration = 3781;
    public static final int GenericDraweeHierarchy_failureImage = 3782;
    public static final int GenericDraweeHierarchy_failureImageScaleType = 3783;
    public static final int GenericDraweeHierarchy_overlayImage = 3784;
    public static final int GenericDraweeHierarchy_placeholderImage = 3785;
    public static final int GenericDraweeHierarchy_placeholderImageScaleType = 3786;
    public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 3787;
    public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 3788;
    public static final int GenericDraweeHierarchy_progressBarImage = 3789;
    public static final int GenericDraweeHierarchy_progressBarImageScaleType = 3790;
    public static final int GenericDraweeHierarchy_retryImage = 3791;
    public static final int GenericDraweeHierarchy_retryImageScaleType = 3792;
    public static final int GenericDraweeHierarchy_roundAsCircle = 3793;
    /**
     * The eight corner flags run 3794 to 3801 in alphabetical order (BottomEnd, BottomLeft,
     * BottomRight, BottomStart, TopEnd, TopLeft, TopRight, TopStart), so neighbouring numbers are
     * not neighbouring corners.
     */
    public static final int GenericDraweeHierarchy_roundBottomEnd = 3794;
    public static final int GenericDraweeHierarchy_roundBottomLeft = 3795;
    public static final int GenericDraweeHierarchy_roundBottomRight = 3796;
    public static final int GenericDraweeHierarchy_roundBottomStart = 3797;
    public static final int GenericDraweeHierarchy_roundTopEnd = 3798;
    public static final int GenericDraweeHierarchy_roundTopLeft = 3799;
    public static final int GenericDraweeHierarchy_roundTopRight = 3800;
    public static final int GenericDraweeHierarchy_roundTopStart = 3801;
    public static final int GenericDraweeHierarchy_roundWithOverlayColor = 3802;
    public static final int GenericDraweeHierarchy_roundedCornerRadius = 3803;
    public static final int GenericDraweeHierarchy_roundingBorderColor = 3804;
    public static final int GenericDraweeHierarchy_roundingBorderPadding = 3805;
    public static final int GenericDraweeHierarchy_roundingBorderWidth = 3806;
    public static final int GenericDraweeHierarchy_viewAspectRatio = 3807;
    /**
     * Twelve values, 3808 to 3819, each with the android_ prefix. Colors, coordinates and shape
     * members are interleaved alphabetically, so centerColor (3808) is next to centerX (3809).
     */
    public static final int GradientColor_android_centerColor = 3808;
    public static final int GradientColor_android_centerX = 3809;
    public static final int GradientColor_android_centerY = 3810;
    public static final int GradientColor_android_endColor = 3811;
    public static final int GradientColor_android_endX = 3812;
    public static final int GradientColor_android_endY = 3813;
    public static final int GradientColor_android_gradientRadius = 3814;
    public static final int GradientColor_android_startColor = 3815;
    public static final int GradientColor_android_startX = 3816;
    public static final int GradientColor_android_startY = 3817;
    public static final int GradientColor_android_tileMode = 3818;
    public static final int GradientColor_android_type = 3819;
    /**
     * Two values, 3820 and 3821. GradientColorItem_android_color is a different number from
     * ColorStateListItem_android_color (3689).
     */
    public static final int GradientColorItem_android_color = 3820;
    public static final int GradientColorItem_android_offset = 3821;
    /**
     * Eight values, 3822 to 3829. drawable_Right (3824) sorts after component_type since d follows
     * c. showBottomLine (3828) precedes show_label_must (3829) because a capital B sorts before an
     * underscore.
     */
    public static final int InsuredFillComponentView_checkEmptyToast = 3822;
    public static final int InsuredFillComponentView_component_type = 3823;
    public static final int InsuredFillComponentView_drawable_Right = 3824;
    public static final int InsuredFillComponentView_edit_digits = 3825;
    public static final int InsuredFillComponentView_hint = 3826;
    public static final int InsuredFillComponentView_label_text = 3827;
    public static final int InsuredFillComponentView_showBottomLine = 3828;
    public static final int InsuredFillComponentView_show_label_must = 3829;
    /**
     * Eight values, 3830 to 3837, each beginning share and ordered Column, IconHeight, IconWidth,
     * ParentPadding, TextColor, TextSize, VerticalSpacing, ViewSpacing. Matching attr names are at
     * 462 to 469.
     */
    public static final int JBottomSheetRvDialog_shareColumn = 3830;
    public static final int JBottomSheetRvDialog_shareIconHeight = 3831;
    public static final int JBottomSheetRvDialog_shareIconWidth = 3832;
    public static final int JBottomSheetRvDialog_shareParentPadding = 3833;
    public static final int JBottomSheetRvDialog_shareTextColor = 3834;
    public static final int JBottomSheetRvDialog_shareTextSize = 3835;
    public static final int JBottomSheetRvDialog_shareVerticalSpacing = 3836;
    public static final int JBottomSheetRvDialog_shareViewSpacing = 3837;
    /**
     * Nine values, 3838 to 3846, followed by four Layout_ members at 3847 to 3850.
     * LinearLayoutCompat_divider (3843) and LinearLayoutCompat_dividerPadding (3844) are adjacent.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 3838;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3839;
    public static final int LinearLayoutCompat_android_gravity = 3840;
    public static final int LinearLayoutCompat_android_orientation = 3841;
    public static final int LinearLayoutCompat_android_weightSum = 3842;
    public static final int LinearLayoutCompat_divider = 3843;
    public static final int LinearLayoutCompat_dividerPadding = 3844;
    public static final int LinearLayoutCompat_measureWithLargestChild = 3845;
    public static final int LinearLayoutCompat_showDividers = 3846;
    /**
     * Four values, 3847 to 3850: layout_gravity, then height, weight and width, in alphabetical
     * order.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 3847;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 3848;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 3849;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 3850;
    /**
     * Two values, 3851 and 3852, for the horizontal and vertical dropDown offsets, horizontal
     * first.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 3851;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 3852;
    /**
     * Sixteen values, 3853 to 3868. The four insets order Bottom, Left, Right, Top alphabetically.
     * strokeColor and strokeWidth close the group at 3867 and 3868.
     */
    public static final int MaterialButton_android_insetBottom = 3853;
    public static final int MaterialButton_android_insetLeft = 3854;
    public static final int MaterialButton_android_insetRight = 3855;
    public static final int MaterialButton_android_insetTop = 3856;
    public static final int MaterialButton_backgroundTint = 3857;
    public static final int MaterialButton_backgroundTintMode = 3858;
    public static final int MaterialButton_cornerRadius = 3859;
    public static final int MaterialButton_icon = 3860;
    public static final int MaterialButton_iconGravity = 3861;
    public static final int MaterialButton_iconPadding = 3862;
    public static final int MaterialButton_iconSize = 3863;
    public static final int MaterialButton_iconTint = 3864;
    public static final int MaterialButton_iconTintMode = 3865;
    public static final int MaterialButton_rippleColor = 3866;
    /**
     * MaterialButton_strokeColor (3867) and MaterialCardView_strokeColor (3869) are two steps
     * apart, and CircleIndicator_strokeColor (3667) is a third number. Each belongs only to its
     * own group.
     */
    public static final int MaterialButton_strokeColor = 3867;
    public static final int MaterialButton_strokeWidth = 3868;
    /**
     * Two values, 3869 and 3870, directly after MaterialButton_ ends at 3868.
     */
    public static final int MaterialCardView_strokeColor = 3869;
    public static final int MaterialCardView_strokeWidth = 3870;
    /**
     * Thirty-two values, 3871 to 3902. The names sort from bottomSheetDialogTheme to
     * textInputStyle. colorPrimary and colorPrimaryDark sit at 3878 and 3879 with colorSecondary
     * right after at 3880.
     */
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 3871;
    public static final int MaterialComponentsTheme_bottomSheetStyle = 3872;
    public static final int MaterialComponentsTheme_chipGroupStyle = 3873;
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 3874;
    public static final int MaterialComponentsTheme_chipStyle = 3875;
    public static final int MaterialComponentsTheme_colorAccent = 3876;
    public static final int MaterialComponentsTheme_colorBackgroundFloating = 3877;
    public static final int MaterialComponentsTheme_colorPrimary = 3878;
    public static final int MaterialComponentsTheme_colorPrimaryDark = 3879;
    public static final int MaterialComponentsTheme_colorSecondary = 3880;
    public static final int MaterialComponentsTheme_editTextStyle = 3881;
    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 3882;
    public static final int MaterialComponentsTheme_materialButtonStyle = 3883;
    public static final int MaterialComponentsTheme_materialCardViewStyle = 3884;
    public static final int MaterialComponentsTheme_navigationViewStyle = 3885;
    public static final int MaterialComponentsTheme_scrimBackground = 3886;
    public static final int MaterialComponentsTheme_snackbarButtonStyle = 3887;
    public static final int MaterialComponentsTheme_tabStyle = 3888;
    /**
     * The thirteen textAppearance members run 3889 to 3901: Body1, Body2, Button, Caption,
     * Headline1 to Headline6, Overline, Subtitle1 and Subtitle2. The digits come after letters in
     * each word, which keeps Headline1 (3893) before Headline6 (3898).
     */
    public static final int MaterialComponentsTheme_textAppearanceBody1 = 3889;
    public static final int MaterialComponentsTheme_textAppearanceBody2 = 3890;
    public static final int MaterialComponentsTheme_textAppearanceButton = 3891;
    public static final int MaterialComponentsTheme_textAppearanceCaption = 3892;
    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 3893;
    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 3894;
    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 3895;
    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 3896;
    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 3897;
    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 3898;
    public static final int MaterialComponentsTheme_textAppearanceOverline = 3899;
    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 3900;
    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 3901;
    public static final int MaterialComponentsTheme_textInputStyle = 3902;
    /**
     * Six values, 3903 to 3908. MenuGroup_android_id (3905) and MenuItem_android_id (3918) are
     * distinct, as are the enabled and visible pairs of the two groups.
     */
    public static final int MenuGroup_android_checkableBehavior = 3903;
    public static final int MenuGroup_android_enabled = 3904;
    public static final int MenuGroup_android_id = 3905;
    public static final int MenuGroup_android_menuCategory = 3906;
    public static final int MenuGroup_android_orderInCategory = 3907;
    public static final int MenuGroup_android_visible = 3908;
    /**
     * Twenty-three values, 3909 to 3931. The plain members actionLayout, actionProviderClass,
     * actionViewClass and alphabeticModifiers come before the android_ block because actio and
     * alph sort before andr.
     */
    public static final int MenuItem_actionLayout = 3909;
    public static final int MenuItem_actionProviderClass = 3910;
    public static final int MenuItem_actionViewClass = 3911;
    public static final int MenuItem_alphabeticModifiers = 3912;
    public static final int MenuItem_android_alphabeticShortcut = 3913;
    public static final int MenuItem_android_checkable = 3914;
    public static final int MenuItem_android_checked = 3915;
    public static final int MenuItem_android_enabled = 3916;
    public static final int MenuItem_android_icon = 3917;
    public static final int MenuItem_android_id = 3918;
    public static final int MenuItem_android_menuCategory = 3919;
    public static final int MenuItem_android_numericShortcut = 3920;
    public static final int MenuItem_android_onClick = 3921;
    public static final int MenuItem_android_orderInCategory = 3922;
    public static final int MenuItem_android_title = 3923;
    public static final int MenuItem_android_titleCondensed = 3924;
    public static final int MenuItem_android_visible = 3925;
    public static final int MenuItem_contentDescription = 3926;
    public static final int MenuItem_iconTint = 3927;
    public static final int MenuItem_iconTintMode = 3928;
    public static final int MenuItem_numericModifiers = 3929;
    public static final int MenuItem_showAsAction = 3930;
    public static final int MenuItem_tooltipText = 3931;
    /**
     * Nine values, 3932 to 3940. The seven android_ members come first, then preserveIconSpacing
     * (3939) and subMenuArrow (3940).
     */
    public static final int MenuView_android_headerBackground = 3932;
    public static final int MenuView_android_horizontalDivider = 3933;
    public static final int MenuView_android_itemBackground = 3934;
    public static final int MenuView_android_itemIconDisabledAlpha = 3935;
    public static final int MenuView_android_itemTextAppearance = 3936;
    public static final int MenuView_android_verticalDivider = 3937;
    public static final int MenuView_android_windowAnimationStyle = 3938;
    public static final int MenuView_preserveIconSpacing = 3939;
    public static final int MenuView_subMenuArrow = 3940;
    /**
     * Two values, 3941 and 3942, with the same suffixes as FlowLayout_android_gravity and
     * FlowLayout_android_maxLines (3755, 3756) but numbered independently.
     */
    public static final int MyFlowLayout_android_gravity = 3941;
    public static final int MyFlowLayout_android_maxLines = 3942;
    /**
     * Twelve values, 3943 to 3954. The plain attr class holds the same names from 372 to 383, a
     * steady gap of 3943 − 372 = 3571 only because both lists contain exactly these twelve names
     * in the same order.
     */
    public static final int NavigationBar_navAnimate = 3943;
    public static final int NavigationBar_navBackgroundColor = 3944;
    public static final int NavigationBar_navDisplay = 3945;
    public static final int NavigationBar_navElevation = 3946;
    public static final int NavigationBar_navHeight = 3947;
    public static final int NavigationBar_navIconAlpha = 3948;
    public static final int NavigationBar_navIconBackground = 3949;
    /**
     * The icon slots are numbered alphabetically, not by ordinal: Fifth 3950, First 3951, Fourth
     * 3952, Second 3953, Third 3954. Code that maps slot positions to constants has to list each
     * one rather than add to navIconFirst.
     */
    public static final int NavigationBar_navIconFifth = 3950;
    public static final int NavigationBar_navIconFirst = 3951;
    public static final int NavigationBar_navIconFourth = 3952;
    public static final int NavigationBar_navIconSecond = 3953;
    public static final int NavigationBar_navIconThird = 3954;
    /**
     * Twelve values, 3955 to 3966. NavigationView_menu (3966) and BottomNavigationView_menu (3594)
     * share a suffix but not a number.
     */
    public static final int NavigationView_android_background = 3955;
    public static final int NavigationView_android_fitsSystemWindows = 3956;
    public static final int NavigationView_android_maxWidth = 3957;
    public static final int NavigationView_elevation = 3958;
    public static final int NavigationView_headerLayout = 3959;
    public static final int NavigationView_itemBackground = 3960;
    public static final int NavigationView_itemHorizontalPadding = 3961;
    public static final int NavigationView_itemIconPadding = 3962;
    public static final int NavigationView_itemIconTint = 3963;
    public static final int NavigationView_itemTextAppearance = 3964;
    public static final int NavigationView_itemTextColor = 3965;
    public static final int NavigationView_menu = 3966;
    /**
     * Four values, 3967 to 3970, with order_-prefixed names matching attr.order_horSpacing to
     * attr.order_verSpacing (392 to 395). showRows (3969) sorts after showLines (3968) because L
     * comes before R.
     */
    public static final int OrderAutoChangeLineViewGroup_order_horSpacing = 3967;
    public static final int OrderAutoChangeLineViewGroup_order_showLines = 3968;
    public static final int OrderAutoChangeLineViewGroup_order_showRows = 3969;
    public static final int OrderAutoChangeLineViewGroup_order_verSpacing = 3970;
    /**
     * Three values, 3971 to 3973. PopupWindow_android_popupBackground (3972) differs from
     * Spinner_android_popupBackground (4051).
     */
    public static final int PopupWindow_android_popupAnimationStyle = 3971;
    public static final int PopupWindow_android_popupBackground = 3972;
    public static final int PopupWindow_overlapAnchor = 3973;
    /**
     * A one-member group at 3974. attr.state_above_anchor holds 495 for the same member name.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 3974;
    /**
     * Six values, 3975 to 3980. Alphabetical order gives darkDrawable, halfDrawable,
     * lightDrawable, numStar, rating, spaceStar.
     */
    public static final int RatingView_darkDrawable = 3975;
    public static final int RatingView_halfDrawable = 3976;
    public static final int RatingView_lightDrawable = 3977;
    public static final int RatingView_numStar = 3978;
    public static final int RatingView_rating = 3979;
    public static final int RatingView_spaceStar = 3980;
    /**
     * Two values, 3981 and 3982. The same suffixes appear in attr at 399 and 402, with other names
     * between them there.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 3981;
    public static final int RecycleListView_paddingTopNoTitle = 3982;
    /**
     * Eleven values, 3983 to 3993. The four fastScroll drawables order Horizontal before Vertical
     * and Thumb before Track, so the vertical thumb is 3988.
     */
    public static final int RecyclerView_android_descendantFocusability = 3983;
    public static final int RecyclerView_android_orientation = 3984;
    public static final int RecyclerView_fastScrollEnabled = 3985;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3986;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 3987;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 3988;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 3989;
    public static final int RecyclerView_layoutManager = 3990;
    public static final int RecyclerView_reverseLayout = 3991;
    public static final int RecyclerView_spanCount = 3992;
    public static final int RecyclerView_stackFromEnd = 3993;
    /**
     * A one-member group at 3994; attr.insetForeground is 302.
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 3994;
    /**
     * A one-member group at 3995, directly followed by the SearchView_ run.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3995;
    /**
     * Seventeen values, 3996 to 4012. The four android_ members come first, then closeIcon at 4000
     * through voiceIcon at 4012.
     */
    public static final int SearchView_android_focusable = 3996;
    public static final int SearchView_android_imeOptions = 3997;
    public static final int SearchView_android_inputType = 3998;
    public static final int SearchView_android_maxWidth = 3999;
    public static final int SearchView_closeIcon = 4000;
    public static final int SearchView_commitIcon = 4001;
    public static final int SearchView_defaultQueryHint = 4002;
    public static final int SearchView_goIcon = 4003;
    public static final int SearchView_iconifiedByDefault = 4004;
    public static final int SearchView_layout = 4005;
    public static final int SearchView_queryBackground = 4006;
    public static final int SearchView_queryHint = 4007;
    public static final int SearchView_searchHintIcon = 4008;
    public static final int SearchView_searchIcon = 4009;
    public static final int SearchView_submitBackground = 4010;
    public static final int SearchView_suggestionRowLayout = 4011;
    public static final int SearchView_voiceIcon = 4012;
    /**
     * Thirty-one values, 4013 to 4043, the last numbers covered by the block heading above. The
     * number after viewAspectRatio, 4044, is Snackbar_snackbarButtonStyle.
     */
    public static final int SimpleDraweeView_actualImageResource = 4013;
    public static final int SimpleDraweeView_actualImageScaleType = 4014;
    public static final int SimpleDraweeView_actualImageUri = 4015;
    public static final int SimpleDraweeView_backgroundImage = 4016;
    public static final int SimpleDraweeView_fadeDuration = 4017;
    public static final int SimpleDraweeView_failureImage = 4018;
    public static final int SimpleDraweeView_failureImageScaleType = 4019;
    public static final int SimpleDraweeView_overlayImage = 4020;
    public static final int SimpleDraweeView_placeholderImage = 4021;
    public static final int SimpleDraweeView_placeholderImageScaleType = 4022;
    public static final int SimpleDraweeView_pressedStateOverlayImage = 4023;
    public static final int SimpleDraweeView_progressBarAutoRotateInterval = 4024;
    public static final int SimpleDraweeView_progressBarImage = 4025;
    public static final int SimpleDraweeView_progressBarImageScaleType = 4026;
    public static final int SimpleDraweeView_retryImage = 4027;
    public static final int SimpleDraweeView_retryImageScaleType = 4028;
    public static final int SimpleDraweeView_roundAsCircle = 4029;
    public static final int SimpleDraweeView_roundBottomEnd = 4030;
    public static final int SimpleDraweeView_roundBottomLeft = 4031;
    public static final int SimpleDraweeView_roundBottomRight = 4032;
    public static final int SimpleDraweeView_roundBottomStart = 4033;
    public static final int SimpleDraweeView_roundTopEnd = 4034;
    public static final int SimpleDraweeView_roundTopLeft = 4035;
    public static final int SimpleDraweeView_roundTopRight = 4036;
    public static final int SimpleDraweeView_roundTopStart = 4037;
    public static final int SimpleDraweeView_roundWithOverlayColor = 4038;
    public static final int SimpleDraweeView_roundedCornerRadius = 4039;
    public static final int SimpleDraweeView_roundingBorderColor = 4040;
    public static final int SimpleDraweeView_roundingBorderPadding = 4041;
    public static final int SimpleDraweeView_roundingBorderWidth = 4042;
    public static final int SimpleDraweeView_viewAspectRatio = 4043;

	/**
	 * Constant identifiers for styleable attributes.
	 */
		public static final int Snackbar_snackbarButtonStyle = 4044;
		/**
		 * Snackbar_snackbarStyle is 4045, following Snackbar_snackbarButtonStyle at 4044; Button
		 * sorts before Style.
		 */
		public static final int Snackbar_snackbarStyle = 4045;
		/**
		 * Three values, 4046 to 4048. SnackbarLayout_android_maxWidth differs from the maxWidth
		 * members of Chip_ (3625), NavigationView_ (3957) and SearchView_ (3999).
		 */
		public static final int SnackbarLayout_android_maxWidth = 4046;
		public static final int SnackbarLayout_elevation = 4047;
		public static final int SnackbarLayout_maxActionInlineWidth = 4048;
		/**
		 * Five values, 4049 to 4053. Spinner_popupTheme (4053) has the same suffix as
		 * ActionBar_popupTheme (3380) and Toolbar_popupTheme (4178).
		 */
		public static final int Spinner_android_dropDownWidth = 4049;
		public static final int Spinner_android_entries = 4050;
		public static final int Spinner_android_popupBackground = 4051;
		public static final int Spinner_android_prompt = 4052;
		public static final int Spinner_popupTheme = 4053;
		/**
		 * Six values, 4054 to 4059, the counterparts of AnimatedStateListDrawableCompat_ at a gap
		 * of 649.
		 */
		public static final int StateListDrawable_android_constantSize = 4054;
		public static final int StateListDrawable_android_dither = 4055;
		public static final int StateListDrawable_android_enterFadeDuration = 4056;
		public static final int StateListDrawable_android_exitFadeDuration = 4057;
		public static final int StateListDrawable_android_variablePadding = 4058;
		public static final int StateListDrawable_android_visible = 4059;
		/**
		 * A one-member group at 4060. The earlier drawable suffixes in the
		 * AnimatedStateListDrawable groups use 3411 and 3413.
		 */
		public static final int StateListDrawableItem_android_drawable = 4060;
		/**
		 * Fourteen values, 4061 to 4074. The android_ members textOff, textOn and thumb come
		 * first. thumbTint and thumbTintMode (4070, 4071) come before track (4072).
		 */
		public static final int SwitchCompat_android_textOff = 4061;
		public static final int SwitchCompat_android_textOn = 4062;
		public static final int SwitchCompat_android_thumb = 4063;
		public static final int SwitchCompat_showText = 4064;
		public static final int SwitchCompat_splitTrack = 4065;
		public static final int SwitchCompat_switchMinWidth = 4066;
		public static final int SwitchCompat_switchPadding = 4067;
		public static final int SwitchCompat_switchTextAppearance = 4068;
		public static final int SwitchCompat_thumbTextPadding = 4069;
		public static final int SwitchCompat_thumbTint = 4070;
		public static final int SwitchCompat_thumbTintMode = 4071;
		public static final int SwitchCompat_track = 4072;
		public static final int SwitchCompat_trackTint = 4073;
		public static final int SwitchCompat_trackTintMode = 4074;
		/**
		 * Three values, 4075 to 4077, android_icon, android_layout and android_text, just before
		 * TabLayout_.
		 */
		public static final int TabItem_android_icon = 4075;
		public static final int TabItem_android_layout = 4076;
		public static final int TabItem_android_text = 4077;
		/**
		 * Twenty-five values, 4078 to 4102. The tabIndicator family runs 4083 to 4088, and the
		 * padding members order base, Bottom, End, Start, Top from 4093 to 4097.
		 */
		public static final int TabLayout_tabBackground = 4078;
		public static final int TabLayout_tabContentStart = 4079;
		public static final int TabLayout_tabGravity = 4080;
		public static final int TabLayout_tabIconTint = 4081;
		public static final int TabLayout_tabIconTintMode = 4082;
		public static final int TabLayout_tabIndicator = 4083;
		public static final int TabLayout_tabIndicatorAnimationDuration = 4084;
		public static final int TabLayout_tabIndicatorColor = 4085;
		public static final int TabLayout_tabIndicatorFullWidth = 4086;
		public static final int TabLayout_tabIndicatorGravity = 4087;
		public static final int TabLayout_tabIndicatorHeight = 4088;
		public static final int TabLayout_tabInlineLabel = 4089;
		public static final int TabLayout_tabMaxWidth = 4090;
		public static final int TabLayout_tabMinWidth = 4091;
		public static final int TabLayout_tabMode = 4092;
		public static final int TabLayout_tabPadding = 4093;
		public static final int TabLayout_tabPaddingBottom = 4094;
		public static final int TabLayout_tabPaddingEnd = 4095;
		public static final int TabLayout_tabPaddingStart = 4096;
		public static final int TabLayout_tabPaddingTop = 4097;
		public static final int TabLayout_tabRippleColor = 4098;
		public static final int TabLayout_tabSelectedTextColor = 4099;
		public static final int TabLayout_tabTextAppearance = 4100;
		public static final int TabLayout_tabTextColor = 4101;
		public static final int TabLayout_tabUnboundedRipple = 4102;
		/**
		 * Thirteen values, 4103 to 4115. TextAppearance_android_fontFamily (4103) and
		 * TextAppearance_fontFamily (4114) are two different members here, eleven apart because
		 * the other android_ names fall between them.
		 */
		public static final int TextAppearance_android_fontFamily = 4103;
		public static final int TextAppearance_android_shadowColor = 4104;
		public static final int TextAppearance_android_shadowDx = 4105;
		public static final int TextAppearance_android_shadowDy = 4106;
		public static final int TextAppearance_android_shadowRadius = 4107;
		public static final int TextAppearance_android_textColor = 4108;
		public static final int TextAppearance_android_textColorHint = 4109;
		public static final int TextAppearance_android_textColorLink = 4110;
		public static final int TextAppearance_android_textSize = 4111;
		public static final int TextAppearance_android_textStyle = 4112;
		public static final int TextAppearance_android_typeface = 4113;
		public static final int TextAppearance_fontFamily = 4114;
		public static final int TextAppearance_textAllCaps = 4115;
		/**
		 * Twenty-eight values, 4116 to 4143. The box members run 4118 to 4126, and the
		 * passwordToggle members close the group at 4139 to 4143.
		 */
		public static final int TextInputLayout_android_hint = 4116;
		public static final int TextInputLayout_android_textColorHint = 4117;
		public static final int TextInputLayout_boxBackgroundColor = 4118;
		public static final int TextInputLayout_boxBackgroundMode = 4119;
		public static final int TextInputLayout_boxCollapsedPaddingTop = 4120;
		public static final int TextInputLayout_boxCornerRadiusBottomEnd = 4121;
		public static final int TextInputLayout_boxCornerRadiusBottomStart = 4122;
		public static final int TextInputLayout_boxCornerRadiusTopEnd = 4123;
		public static final int TextInputLayout_boxCornerRadiusTopStart = 4124;
		public static final int TextInputLayout_boxStrokeColor = 4125;
		public static final int TextInputLayout_boxStrokeWidth = 4126;
		public static final int TextInputLayout_counterEnabled = 4127;
		public static final int TextInputLayout_counterMaxLength = 4128;
		public static final int TextInputLayout_counterOverflowTextAppearance = 4129;
		public static final int TextInputLayout_counterTextAppearance = 4130;
		public static final int TextInputLayout_errorEnabled = 4131;
		public static final int TextInputLayout_errorTextAppearance = 4132;
		public static final int TextInputLayout_helperText = 4133;
		public static final int TextInputLayout_helperTextEnabled = 4134;
		public static final int TextInputLayout_helperTextTextAppearance = 4135;
		public static final int TextInputLayout_hintAnimationEnabled = 4136;
		public static final int TextInputLayout_hintEnabled = 4137;
		public static final int TextInputLayout_hintTextAppearance = 4138;
		public static final int TextInputLayout_passwordToggleContentDescription = 4139;
		public static final int TextInputLayout_passwordToggleDrawable = 4140;
		public static final int TextInputLayout_passwordToggleEnabled = 4141;
		public static final int TextInputLayout_passwordToggleTint = 4142;
		public static final int TextInputLayout_passwordToggleTintMode = 4143;
		/**
		 * Thirteen values, 4144 to 4156. needTimeOout (4150) is used exactly as spelled; attr
		 * carries the same name at 388.
		 */
		public static final int Theme_colorAccentDark = 4144;
		public static final int Theme_colorAccentLight = 4145;
		public static final int Theme_emptyTip = 4146;
		public static final int Theme_errorTip = 4147;
		public static final int Theme_loadingView = 4148;
		public static final int Theme_longClickable = 4149;
		public static final int Theme_needTimeOout = 4150;
		public static final int Theme_progressEnable = 4151;
		public static final int Theme_progressHeight = 4152;
		public static final int Theme_textColorDisable = 4153;
		public static final int Theme_textColorMain = 4154;
		public static final int Theme_textColorSubMain = 4155;
		public static final int Theme_titleCloseIcon = 4156;
		/**
		 * Three values, 4157 to 4159: an android_textAppearance member and two enforce flags in
		 * alphabetical order.
		 */
		public static final int ThemeEnforcement_android_textAppearance = 4157;
		public static final int ThemeEnforcement_enforceMaterialTheme = 4158;
		public static final int ThemeEnforcement_enforceTextAppearance = 4159;
		/**
		 * Forty values, 4160 to 4199, the largest group after AppCompatTheme_. It includes names
		 * not found in ActionBar_, such as titleBackIcon (4185) and titleMoreIcon (4194).
		 */
		public static final int Toolbar_android_gravity = 4160;
		public static final int Toolbar_android_minHeight = 4161;
		public static final int Toolbar_buttonGravity = 4162;
		public static final int Toolbar_collapseContentDescription = 4163;
		public static final int Toolbar_collapseIcon = 4164;
		public static final int Toolbar_contentInsetEnd = 4165;
		public static final int Toolbar_contentInsetEndWithActions = 4166;
		public static final int Toolbar_contentInsetLeft = 4167;
		public static final int Toolbar_contentInsetRight = 4168;
		public static final int Toolbar_contentInsetStart = 4169;
		public static final int Toolbar_contentInsetStartWithNavigation = 4170;
		public static final int Toolbar_logo = 4171;
		public static final int Toolbar_logoDescription = 4172;
		public static final int Toolbar_maxButtonHeight = 4173;
		public static final int Toolbar_navigationContentDescription = 4174;
		public static final int Toolbar_navigationIcon = 4175;
		public static final int Toolbar_noTitle = 4176;
		public static final int Toolbar_overlay = 4177;
		public static final int Toolbar_popupTheme = 4178;
		public static final int Toolbar_subtitle = 4179;
		public static final int Toolbar_subtitleText = 4180;
		public static final int Toolbar_subtitleTextAppearance = 4181;
		public static final int Toolbar_subtitleTextColor = 4182;
		public static final int Toolbar_subtitleTextSize = 4183;
		public static final int Toolbar_title = 4184;
		public static final int Toolbar_titleBackIcon = 4185;
		public static final int Toolbar_titleBackground = 4186;
		public static final int Toolbar_titleHeight = 4187;
		public static final int Toolbar_titleMargin = 4188;
		public static final int Toolbar_titleMarginBottom = 4189;
		public static final int Toolbar_titleMarginEnd = 4190;
		public static final int Toolbar_titleMarginStart = 4191;
		public static final int Toolbar_titleMarginTop = 4192;
		public static final int Toolbar_titleMargins = 4193;
		public static final int Toolbar_titleMoreIcon = 4194;
		public static final int Toolbar_titleText = 4195;
		public static final int Toolbar_titleTextAppearance = 4196;
		public static final int Toolbar_titleTextColor = 4197;
		public static final int Toolbar_titleTextGravity = 4198;
		public static final int Toolbar_titleTextSize = 4199;
		/**
		 * Five values, 4200 to 4204. View_android_theme (4201) and View_theme (4204) are separate
		 * constants.
		 */
		public static final int View_android_focusable = 4200;
		public static final int View_android_theme = 4201;
		public static final int View_paddingEnd = 4202;
		public static final int View_paddingStart = 4203;
		public static final int View_theme = 4204;
		/**
		 * Three values, 4205 to 4207, ordered android_background, backgroundTint,
		 * backgroundTintMode.
		 */
		public static final int ViewBackgroundHelper_android_background = 4205;
		public static final int ViewBackgroundHelper_backgroundTint = 4206;
		public static final int ViewBackgroundHelper_backgroundTintMode = 4207;
		/**
		 * Three values, 4208 to 4210. ViewStubCompat_android_layout (4210) differs from
		 * AlertDialog_android_layout (3397) and TabItem_android_layout (4076).
		 */
		public static final int ViewStubCompat_android_id = 4208;
		public static final int ViewStubCompat_android_inflatedId = 4209;
		public static final int ViewStubCompat_android_layout = 4210;
		/**
		 * The only group with a lower-case name, placed last because lower-case letters sort after
		 * all capitals. Its seven members mirror attr.tsquare_state_current_month to
		 * attr.tsquare_state_today (619 to 625) in the same order, so each value here is exactly
		 * 3592 higher, for example 4211 − 619.
		 */
		public static final int calendar_cell_tsquare_state_current_month = 4211;
		public static final int calendar_cell_tsquare_state_highlighted = 4212;
		public static final int calendar_cell_tsquare_state_range_first = 4213;
		public static final int calendar_cell_tsquare_state_range_last = 4214;
		public static final int calendar_cell_tsquare_state_range_middle = 4215;
		public static final int calendar_cell_tsquare_state_selectable = 4216;
		/**
		 * 4217 is the highest value in this class. Values continue at 4218 with the extra id
		 * constants further down.
		 */
		public static final int calendar_cell_tsquare_state_today = 4217;
    }

	/**
	 * Constant identifiers for styles.
	 */
    public static final class style {
		/**
		 * The style class holds 155 values, 2783 to 2937, one per number. No constant in the file
		 * uses 2505 to 2782 or 2938 to 3357, so this block is isolated from layout below it and
		 * styleable above it.
		 */
		public static final int AlertDialog_AppCompat = 2783;
		public static final int AlertDialog_AppCompat_Light = 2784;
		public static final int Animation_AppCompat_Dialog = 2785;
		public static final int Animation_AppCompat_DropDownUp = 2786;
		public static final int Animation_AppCompat_Tooltip = 2787;
		public static final int Animation_Design_BottomSheetDialog = 2788;
		/**
		 * The Base_ names begin at 2789 and continue to the end of the class. The six entries
		 * above them, 2783 to 2788, sort first because AlertDialog_ and Animation_ come before
		 * Base_.
		 */
		public static final int Base_AlertDialog_AppCompat = 2789;
		public static final int Base_AlertDialog_AppCompat_Light = 2790;
		public static final int Base_Animation_AppCompat_Dialog = 2791;
		public static final int Base_Animation_AppCompat_DropDownUp = 2792;
		public static final int Base_Animation_AppCompat_Tooltip = 2793;
		public static final int Base_CardView = 2794;
		public static final int Base_DialogWindowTitleBackground_AppCompat = 2795;
		public static final int Base_DialogWindowTitle_AppCompat = 2796;
		/**
		 * Base_TextAppearance_AppCompat_ (2797) is followed by Body1, Body2, Button, Caption,
		 * Display1 to Display4 and Headline. Display4 is 2805 because the digits order the four
		 * Display entries among themselves.
		 */
		public static final int Base_TextAppearance_AppCompat = 2797;
		public static final int Base_TextAppearance_AppCompat_Body1 = 2798;
		public static final int Base_TextAppearance_AppCompat_Body2 = 2799;
		public static final int Base_TextAppearance_AppCompat_Button = 2800;
		public static final int Base_TextAppearance_AppCompat_Caption = 2801;
		public static final int Base_TextAppearance_AppCompat_Display1 = 2802;
		public static final int Base_TextAppearance_AppCompat_Display2 = 2803;
		public static final int Base_TextAppearance_AppCompat_Display3 = 2804;
		public static final int Base_TextAppearance_AppCompat_Display4 = 2805;
		public static final int Base_TextAppearance_AppCompat_Headline = 2806;
		public static final int Base_TextAppearance_AppCompat_Inverse = 2807;
		public static final int Base_TextAppearance_AppCompat_Large = 2808;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2809;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2810;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2811;
		public static final int Base_TextAppearance_AppCompat_Medium = 2812;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2813;
		public static final int Base_TextAppearance_AppCompat_Menu = 2814;
		public static final int Base_TextAppearance_AppCompat_SearchResult = 2815;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2816;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2817;
		public static final int Base_TextAppearance_AppCompat_Small = 2818;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2819;
		public static final int Base_TextAppearance_AppCompat_Subhead = 2820;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2821;
		public static final int Base_TextAppearance_AppCompat_Title = 2822;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2823;
		public static final int Base_TextAppearance_AppCompat_Tooltip = 2824;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2825;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2826;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2827;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2828;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2829;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2830;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2831;
		public static final int Base_TextAppearance_AppCompat_Widget_Button = 2832;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2833;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2834;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2835;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2836;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2837;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2838;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2839;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2840;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2841;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2842;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2843;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2844;
		/**
		 * Base_ThemeOverlay_ entries (2845–2853) come before Base_Theme_ entries (2854 onward)
		 * because a capital O sorts before an underscore, even though Theme is the shorter name.
		 */
		public static final int Base_ThemeOverlay_AppCompat = 2845;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2846;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 2847;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2848;
		public static final int Base_ThemeOverlay_AppCompat_Dialog = 2849;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2850;
		public static final int Base_ThemeOverlay_AppCompat_Light = 2851;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2852;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2853;
		/**
		 * Base_Theme_AppCompat_Dialog (2856) precedes Base_Theme_AppCompat_DialogWhenLarge (2857),
		 * which precedes Base_Theme_AppCompat_Dialog_Alert (2858). Here too a capital W sorts
		 * before an underscore.
		 */
		public static final int Base_Theme_AppCompat = 2854;
		public static final int Base_Theme_AppCompat_CompactMenu = 2855;
		public static final int Base_Theme_AppCompat_Dialog = 2856;
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 2857;
		public static final int Base_Theme_AppCompat_Dialog_Alert = 2858;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2859;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2860;
		public static final int Base_Theme_AppCompat_Light = 2861;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2862;
		public static final int Base_Theme_AppCompat_Light_Dialog = 2863;
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2864;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2865;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2866;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2867;
		public static final int Base_Theme_MaterialComponents = 2868;
		public static final int Base_Theme_MaterialComponents_Bridge = 2869;
		public static final int Base_Theme_MaterialComponents_CompactMenu = 2870;
		public static final int Base_Theme_MaterialComponents_Dialog = 2871;
		public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2872;
		public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2873;
		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2874;
		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2875;
		public static final int Base_Theme_MaterialComponents_Light = 2876;
		public static final int Base_Theme_MaterialComponents_Light_Bridge = 2877;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2878;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2879;
		public static final int Base_Theme_MaterialComponents_Light_Dialog = 2880;
		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2881;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2882;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2883;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2884;
		/**
		 * The versioned names are ordered as text, not as numbers: V11, V12, V14, V21, V22, V23,
		 * V26, V28, then V7. Base_V7_ThemeOverlay_AppCompat_Dialog gets 2916, after every V28
		 * entry.
		 */
		public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2885;
		public static final int Base_V11_Theme_AppCompat_Dialog = 2886;
		public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2887;
		public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2888;
		public static final int Base_V12_Widget_AppCompat_EditText = 2889;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2890;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2891;
		public static final int Base_V14_Theme_MaterialComponents = 2892;
		public static final int Base_V14_Theme_MaterialComponents_Bridge = 2893;
		public static final int Base_V14_Theme_MaterialComponents_Dialog = 2894;
		public static final int Base_V14_Theme_MaterialComponents_Light = 2895;
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2896;
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2897;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2898;
		public static final int Base_V14_Widget_Design_AppBarLayout = 2899;
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2900;
		public static final int Base_V21_Theme_AppCompat = 2901;
		public static final int Base_V21_Theme_AppCompat_Dialog = 2902;
		public static final int Base_V21_Theme_AppCompat_Light = 2903;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2904;
		public static final int Base_V21_Widget_Design_AppBarLayout = 2905;
		public static final int Base_V22_Theme_AppCompat = 2906;
		public static final int Base_V22_Theme_AppCompat_Light = 2907;
		public static final int Base_V23_Theme_AppCompat = 2908;
		public static final int Base_V23_Theme_AppCompat_Light = 2909;
		public static final int Base_V26_Theme_AppCompat = 2910;
		public static final int Base_V26_Theme_AppCompat_Light = 2911;
		public static final int Base_V26_Widget_AppCompat_Toolbar = 2912;
		public static final int Base_V26_Widget_Design_AppBarLayout = 2913;
		public static final int Base_V28_Theme_AppCompat = 2914;
		public static final int Base_V28_Theme_AppCompat_Light = 2915;
		/**
		 * The Base_V7_ entries (2916–2923) come last among the versioned names because the
		 * character 7 sorts after 2. A lookup by version has to match the exact name.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2916;
		public static final int Base_V7_Theme_AppCompat = 2917;
		public static final int Base_V7_Theme_AppCompat_Dialog = 2918;
		public static final int Base_V7_Theme_AppCompat_Light = 2919;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2920;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2921;
		public static final int Base_V7_Widget_AppCompat_EditText = 2922;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 2923;
		/**
		 * The Base_Widget_AppCompat_ entries begin at 2924 and end with ButtonBar_AlertDialog at
		 * 2937, the last style value.
		 */
		public static final int Base_Widget_AppCompat_ActionBar = 2924;
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 2925;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2926;
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 2927;
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 2928;
		public static final int Base_Widget_AppCompat_ActionButton = 2929;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2930;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2931;
		public static final int Base_Widget_AppCompat_ActionMode = 2932;
		public static final int Base_Widget_AppCompat_ActivityChooserView = 2933;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2934;
		public static final int Base_Widget_AppCompat_Button = 2935;
		public static final int Base_Widget_AppCompat_ButtonBar = 2936;
		/**
		 * 2937 closes the style range. The next number used anywhere in the file is 3358, the
		 * first styleable value.
		 */
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2937;
    }
// Resource identifiers for the order package, grouped by type as nested static classes.

    public static final class id {
		/**
		 * The id class has its main run from 1602 to 2290, 689 values without gaps, plus eleven
		 * more later at 4218 to 4228, giving 700. The seven Info names come first because capitals
		 * sort before lower-case letters, which is why InfoPhone (1608) precedes action0 (1609).
		 * The run can't grow upward in place, since 2291 belongs to the integer class.
		 */
		public static final int InfoBirthday=1602;
		public static final int InfoIdentityNum=1603;
		public static final int InfoIdentityType=1604;
		public static final int InfoMail=1605;
		public static final int InfoNameCn=1606;
		public static final int InfoNameEn=1607;
		public static final int InfoPhone=1608;
		/**
		 * The action-prefixed ids run from 1609 to 1627 and end with actions. The next id,
		 * activity_chooser_view_content at 1628, sorts after because the letter i follows the
		 * underscore.
		 */
		public static final int action0=1609;
		public static final int action_bar=1610;
		public static final int action_bar_activity_content=1611;
		public static final int action_bar_container=1612;
		public static final int action_bar_root=1613;
		public static final int action_bar_spinner=1614;
		public static final int action_bar_subtitle=1615;
		public static final int action_bar_title=1616;
		public static final int action_container=1617;
		public static final int action_context_bar=1618;
		public static final int action_divider=1619;
		public static final int action_image=1620;
		public static final int action_menu_divider=1621;
		public static final int action_menu_presenter=1622;
		public static final int action_mode_bar=1623;
		public static final int action_mode_bar_stub=1624;
		public static final int action_mode_close_button=1625;
		public static final int action_text=1626;
		public static final int actions=1627;
		public static final int activity_chooser_view_content=1628;
		public static final int add=1629;
		public static final int aivDealImg=1630;
		public static final int album=1631;
		public static final int alertTitle=1632;
		public static final int always=1633;
		public static final int appBarLayout=1634;
		public static final int appbar=1635;
		public static final int asvpBanner=1636;
		public static final int async=1637;
		public static final int auto=1638;
		public static final int banner=1639;
		public static final int baseline=1640;
		public static final int beginning=1641;
		public static final int blocking=1642;
		public static final int bottom=1643;
		public static final int boy=1644;
		public static final int btTip=1645;
		public static final int buttonPanel=1646;
		public static final int calendar_grid=1647;
		public static final int calendar_view=1648;
		public static final int cancel=1649;
		public static final int cancel_action=1650;
		public static final int cancle_search=1651;
		public static final int category_icon=1652;
		public static final int category_name=1653;
		public static final int center=1654;
		public static final int centerCrop=1655;
		public static final int centerInside=1656;
		public static final int centerText=1657;
		public static final int checkbox=1658;
		public static final int chronometer=1659;
		public static final int collapseActionView=1660;
		public static final int column=1661;
		public static final int column_reverse=1662;
		public static final int concact_mall=1663;
		public static final int container=1664;
		public static final int content=1665;
		public static final int contentPanel=1666;
		public static final int coordinator=1667;
		public static final int custom=1668;
		public static final int customPanel=1669;
		public static final int day_view_adapter_class=1670;
		/**
		 * The five deal_order ids run 1671 to 1675. Their values sit between
		 * day_view_adapter_class (1670) and decor_content_parent (1676) because the underscore
		 * sorts before c.
		 */
		public static final int deal_order_code=1671;
		public static final int deal_order_code_txt=1672;
		public static final int deal_order_dialog_title=1673;
		public static final int deal_order_list=1674;
		public static final int deal_order_title_txt=1675;
		public static final int decor_content_parent=1676;
		public static final int default_activity_button=1677;
		public static final int design_bottom_sheet=1678;
		public static final int design_menu_item_action_area=1679;
		public static final int design_menu_item_action_area_stub=1680;
		public static final int design_menu_item_text=1681;
		public static final int design_navigation_view=1682;
		public static final int disableHome=1683;
		public static final int edit_query=1684;
		public static final int edtBackDay=1685;
		public static final int edtGoDay=1686;
		public static final int end=1687;
		public static final int end_padder=1688;
		/**
		 * The et-prefixed ids run from etBirthDay (1689) to etVerifyCode (1706). et_search comes
		 * after them at 1707 because the underscore sorts after every capital letter.
		 */
		public static final int etBirthDay=1689;
		public static final int etContactEmail=1690;
		public static final int etContactName=1691;
		public static final int etContactPhone=1692;
		public static final int etContactWeiXin=1693;
		public static final int etCountry=1694;
		public static final int etCouponCode=1695;
		public static final int etCouponNum=1696;
		public static final int etCouponPwd=1697;
		public static final int etDetailAddress=1698;
		public static final int etFirstName=1699;
		public static final int etID=1700;
		public static final int etImageCode=1701;
		public static final int etLastName=1702;
		public static final int etPsContent=1703;
		public static final int etReciever=1704;
		public static final int etRefundExplanation=1705;
		public static final int etVerifyCode=1706;
		public static final int et_search=1707;
		public static final int expand_activities_button=1708;
		public static final int expand_collapse=1709;
		public static final int expand_text_view=1710;
		public static final int expandable_text=1711;
		public static final int expanded_menu=1712;
		public static final int fab=1713;
		public static final int fill=1714;
		public static final int filled=1715;
		public static final int fitBottomStart=1716;
		public static final int fitCenter=1717;
		public static final int fitEnd=1718;
		public static final int fitStart=1719;
		public static final int fitXY=1720;
		public static final int fivPhoto=1721;
		public static final int fixed=1722;
		/**
		 * The fl-prefixed ids from flAddBtn to flWebview run 1723 to 1754. fl_Search (1755)
		 * follows them, then flex_end and flex_start, because the underscore sorts before a
		 * lower-case e.
		 */
		public static final int flAddBtn=1723;
		public static final int flBasicOrderInfo=1724;
		public static final int flBottom=1725;
		public static final int flConfirm=1726;
		public static final int flContactInfo=1727;
		public static final int flContent=1728;
		public static final int flCover=1729;
		/**
		 * flDetailInfo is 1730, while mFlDetailInfo further down is 4221. The two are different
		 * numbers, so they can't stand in for each other anywhere an id is compared.
		 */
		public static final int flDetailInfo=1730;
		public static final int flDiv=1731;
		public static final int flError=1732;
		public static final int flErrorTips=1733;
		public static final int flEuropeTrainInfo=1734;
		/**
		 * flFooter (1735) and mFlFooter (4222) are separate constants with unrelated values.
		 */
		public static final int flFooter=1735;
		/**
		 * flHeaderInfo (1736) and mFlHeaderInfo (4223) are separate constants with unrelated
		 * values.
		 */
		public static final int flHeaderInfo=1736;
		public static final int flImg=1737;
		public static final int flInsuranceInfo=1738;
		public static final int flItem=1739;
		public static final int flLoading=1740;
		public static final int flLogin=1741;
		public static final int flPayInstructions=1742;
		public static final int flPriceDetail=1743;
		public static final int flProductDes=1744;
		public static final int flProgressBarDiv=1745;
		public static final int flPs=1746;
		/**
		 * flRecommends (1747) and mFlRecommends (4224) are separate constants with unrelated
		 * values.
		 */
		public static final int flRecommends=1747;
		public static final int flReduceBtn=1748;
		public static final int flRoot=1749;
		public static final int flSearchTitle=1750;
		public static final int flTieInsuranceInfo=1751;
		/**
		 * flTitle (1752) and mFlTitle (4225) are separate constants with unrelated values.
		 */
		public static final int flTitle=1752;
		public static final int flUseCoupon=1753;
		public static final int flWebview=1754;
		public static final int fl_Search=1755;
		public static final int flex_end=1756;
		public static final int flex_start=1757;
		public static final int flowLayout=1758;
		public static final int focusCrop=1759;
		public static final int forever=1760;
		public static final int ghost_view=1761;
		public static final int girl=1762;
		public static final int group_divider=1763;
		public static final int home=1764;
		public static final int homeAsUp=1765;
		/**
		 * Six ic-prefixed ids run 1766 to 1771 in alphabetical order: AliPay, AndroidPay,
		 * CloudPay, RMB, UnionPay, WxPay. The separate iv...Select ids for payment choices sit
		 * elsewhere in the iv block.
		 */
		public static final int icAliPay=1766;
		public static final int icAndroidPay=1767;
		public static final int icCloudPay=1768;
		public static final int icRMB=1769;
		public static final int icUnionPay=1770;
		public static final int icWxPay=1771;
		public static final int icon=1772;
		public static final int icon_group=1773;
		public static final int ifRoom=1774;
		public static final int image=1775;
		public static final int imageView=1776;
		public static final int indicator=1777;
		public static final int info=1778;
		public static final int infoContactMail=1779;
		public static final int infoContactName=1780;
		public static final int infoContactPhone=1781;
		public static final int infoContactWeiXin=1782;
		public static final int infoPostAddress=1783;
		public static final int infoPostTime=1784;
		public static final int infoSelectArea=1785;
		public static final int infoTakeWay=1786;
		public static final int infoUsingTime=1787;
		public static final int italic=1788;
		public static final int item_deal_order_txt=1789;
		public static final int item_touch_helper_previous_elevation=1790;
		public static final int ivAdMark=1791;
		public static final int ivAdd=1792;
		public static final int ivAgreeInstruction=1793;
		public static final int ivAlipaySelect=1794;
		public static final int ivAndroidPaySelect=1795;
		public static final int ivArrow=1796;
		public static final int ivBack=1797;
		public static final int ivBg=1798;
		public static final int ivClose=1799;
		public static final int ivCollect=1800;
		public static final int ivCouponSelected=1801;
		public static final int ivCouponType=1802;
		public static final int ivDeleteMember=1803;
		public static final int ivDisselectTraveller=1804;
		public static final int ivEmpty=1805;
		public static final int ivEnsure=1806;
		public static final int ivEnsureInfo=1807;
		public static final int ivError=1808;
		public static final int ivIcon=1809;
		public static final int ivInsuranceInfo=1810;
		public static final int ivLogin=1811;
		public static final int ivMoreWords=1812;
		/**
		 * ivNav0 to ivNav4 take 1813 to 1817. A single digit keeps alphabetical and numeric order
		 * the same here, so ivNav0 + n gives ivNav{n} for n from 0 to 4. A tenth entry would break
		 * that, because ivNav10 would sort before ivNav2.
		 */
		public static final int ivNav0=1813;
		public static final int ivNav1=1814;
		public static final int ivNav2=1815;
		public static final int ivNav3=1816;
		public static final int ivNav4=1817;
		public static final int ivPayAd=1818;
		public static final int ivPriceGuide=1819;
		public static final int ivReduce=1820;
		public static final int ivRefund=1821;
		public static final int ivRemindInfo=1822;
		public static final int ivReserve=1823;
		public static final int ivRight=1824;
		public static final int ivSearch=1825;
		public static final int ivSelectAddress=1826;
		public static final int ivSelectBirthDay=1827;
		public static final int ivSelectRefundReason=1828;
		public static final int ivSelectTraveller=1829;
		public static final int ivSelected=1830;
		public static final int ivShare=1831;
		public static final int ivTag=1832;
		public static final int ivTip=1833;
		public static final int ivTop=1834;
		public static final int ivTwiceConfirm=1835;
		public static final int ivUnionpaySelect=1836;
		public static final int ivUsingTimeArrow=1837;
		public static final int ivViewPagerItem=1838;
		public static final int ivWxpaySelect=1839;
		public static final int iv_checkbox=1840;
		public static final int iv_clear_content=1841;
		public static final int jecyclerview=1842;
		public static final int jtvHint=1843;
		public static final int jtvRetry=1844;
		public static final int labeled=1845;
		public static final int largeLabel=1846;
		public static final int left=1847;
		public static final int line=1848;
		public static final int line1=1849;
		public static final int line3=1850;
		public static final int lineDetail=1851;
		public static final int lineProduct=1852;
		public static final int lineRecommend=1853;
		public static final int listMode=1854;
		public static final int list_item=1855;
		public static final int listview=1856;
		public static final int llAddInsuranceTravellers=1857;
		public static final int llBuyInfo=1858;
		public static final int llBuyTieInfo=1859;
		public static final int llContainer=1860;
		public static final int llCountryCode=1861;
		public static final int llCounts=1862;
		public static final int llCouponContent=1863;
		public static final int llCouponItem=1864;
		public static final int llCoupunDesc=1865;
		public static final int llDeposit=1866;
		public static final int llDiv=1867;
		public static final int llGetWifiDate=1868;
		public static final int llHeader=1869;

		/**
		 * The blank line above does not interrupt numbering: llHoliday is 1870, one past llHeader
		 * at 1869.
		 */
		public static final int llHoliday=1870;
		public static final int llInsuranceMember=1871;
		public static final int llLabelFirstName=1872;
		public static final int llLabelLastName=1873;
		public static final int llLoadingDiv=1874;
		public static final int llMembers=1875;
		public static final int llOrderInfo=1876;
		public static final int llPayType=1877;
		public static final int llPhone=1878;
		public static final int llPriceDetail=1879;
		public static final int llPriceInfo=1880;
		public static final int llRefundRemark=1881;
		public static final int llReturnWifiDate=1882;
		public static final int llSearchTitle=1883;
		public static final int llSelectedTravellers=1884;
		public static final int llSupplier=1885;
		public static final int llText=1886;
		public static final int llTip=1887;
		public static final int llUseCouponCode=1888;
		public static final int llVerifyCode=1889;
		public static final int ll_alpha=1890;
		public static final int ll_content=1891;
		public static final int ll_search=1892;
		public static final int ll_total=1893;
		public static final int load_more_load_end_view=1894;
		public static final int load_more_load_fail_view=1895;
		public static final int load_more_loading_view=1896;
		public static final int loading_progress=1897;
		public static final int loading_text=1898;
		public static final int lv=1899;
		public static final int lvCountryList=1900;
		public static final int lvDeal=1901;
		public static final int lvDiv=1902;
		public static final int lvSearchResult=1903;
		public static final int mContainer=1904;
		public static final int masked=1905;
		public static final int media_actions=1906;
		public static final int message=1907;
		public static final int middle=1908;
		public static final int mini=1909;
		public static final int mtrl_child_content_container=1910;
		public static final int mtrl_internal_children_alpha_tag=1911;
		public static final int multiply=1912;
		public static final int nameLabel=1913;
		public static final int navigation_header_container=1914;
		public static final int never=1915;
		public static final int none=1916;
		public static final int normal=1917;
		public static final int notification_background=1918;
		public static final int notification_main_column=1919;
		public static final int notification_main_column_container=1920;
		public static final int nowrap=1921;
		public static final int order_consult_business=1922;
		public static final int order_consult_cancel=1923;
		public static final int order_consult_phone=1924;
		public static final int order_consult_service=1925;
		public static final int order_type=1926;
		public static final int outline=1927;
		public static final int parallax=1928;
		public static final int parentPanel=1929;
		public static final int parent_matrix=1930;
		public static final int pin=1931;
		public static final int progress_circular=1932;
		public static final int progress_horizontal=1933;
		public static final int radio=1934;
		public static final int ratingView=1935;
		public static final int rgGendar=1936;
		public static final int right=1937;
		public static final int right_icon=1938;
		public static final int right_side=1939;
		public static final int rlAdd=1940;
		public static final int rlAddress=1941;
		public static final int rlAlertDiv=1942;
		public static final int rlAlipay=1943;
		public static final int rlAndroidPay=1944;
		public static final int rlBuyCount=1945;
		public static final int rlComplainPhone=1946;
		/**
		 * rlContent is 1947, while mRlContent further down is 4226. They are unrelated numbers.
		 */
		public static final int rlContent=1947;
		public static final int rlCustomServicePhoe=1948;
		public static final int rlDay=1949;
		public static final int rlDetailTab=1950;
		public static final int rlDiv=1951;
		public static final int rlEnsure=1952;
		public static final int rlFrame=1953;
		public static final int rlGetInsuranceEndDate=1954;
		public static final int rlGetInsuranceStartDate=1955;
		public static final int rlGetWifiDate=1956;
		public static final int rlGetWifiTime=1957;
		public static final int rlItem=1958;
		public static final int rlLoading=1959;
		public static final int rlLogin=1960;
		public static final int rlPayAd=1961;
		public static final int rlPhotoDiv=1962;
		public static final int rlPriceAndSeeDetail=1963;
		public static final int rlProductTab=1964;
		public static final int rlProductType=1965;
		public static final int rlRecommendTab=1966;
		public static final int rlRefund=1967;
		public static final int rlReserve=1968;
		public static final int rlReturnWifiDate=1969;
		public static final int rlReturnWifiTime=1970;
		public static final int rlSearch=1971;
		public static final int rlSearchContent=1972;
		public static final int rlSearchEmpty=1973;
		public static final int rlSelectRefundReason=1974;
		public static final int rlStartDate=1975;
		public static final int rlStoreContact=1976;
		public static final int rlTitle=1977;
		public static final int rlTop=1978;
		public static final int rlTraveller=1979;
		public static final int rlTwiceConfirm=1980;
		public static final int rlUnionPay=1981;
		public static final int rlUseCoupon=1982;
		public static final int rlUserInfo=1983;
		public static final int rlVerifyCode=1984;
		public static final int rlWxPay=1985;
		public static final int rl_total=1986;
		public static final int root_coordinatorlayout=1987;
		public static final int root_recyclerview=1988;
		public static final int root_swiperefreshlayout=1989;
		public static final int root_tipsview=1990;
		public static final int row=1991;
		public static final int row_reverse=1992;
		public static final int rvCouponList=1993;
		public static final int rvDate=1994;
		public static final int save_image_matrix=1995;
		public static final int save_non_transition_alpha=1996;
		public static final int save_scale_type=1997;
		public static final int screen=1998;
		public static final int scrollIndicatorDown=1999;
		public static final int scrollIndicatorUp=2000;
		/**
		 * scrollView is 2001, while mScrollView further down is 4227. They are unrelated numbers.
		 */
		public static final int scrollView=2001;
		public static final int scrollable=2002;
		public static final int sdvEmptyImg=2003;
		public static final int search_badge=2004;
		public static final int search_bar=2005;
		public static final int search_button=2006;
		public static final int search_close_btn=2007;
		public static final int search_edit_frame=2008;
		public static final int search_go_btn=2009;
		public static final int search_mag_icon=2010;
		public static final int search_plate=2011;
		public static final int search_src_text=2012;
		public static final int search_voice_btn=2013;
		public static final int select_dialog_listview=2014;
		public static final int selected=2015;
		public static final int shareBg=2016;
		public static final int shoot=2017;
		public static final int shortcut=2018;
		public static final int showCustom=2019;
		public static final int showHome=2020;
		public static final int showTitle=2021;
		public static final int smallLabel=2022;
		public static final int snackbar_action=2023;
		public static final int snackbar_text=2024;
		public static final int space_around=2025;
		public static final int space_between=2026;
		public static final int space_evenly=2027;
		public static final int spacer=2028;
		public static final int split_action_bar=2029;
		public static final int src_atop=2030;
		public static final int src_in=2031;
		public static final int src_over=2032;
		public static final int start=2033;
		public static final int status_bar_latest_event_content=2034;
		public static final int statusbarutil_fake_status_bar_view=2035;
		public static final int statusbarutil_translucent_view=2036;
		public static final int stretch=2037;
		public static final int submenuarrow=2038;
		public static final int submit_area=2039;
		public static final int tab=2040;
		public static final int tabMode=2041;
		/**
		 * Seven tag_ ids, 2042 to 2048, share the block with view ids. Their values come from the
		 * same counter, so they never equal a view id declared in this class.
		 */
		public static final int tag_autochangelineviewgroup_params_id=2042;
		public static final int tag_autolayout_params_id=2043;
		public static final int tag_transition_group=2044;
		public static final int tag_unhandled_key_event_manager=2045;
		public static final int tag_unhandled_key_listeners=2046;
		public static final int tag_view_click_listener_id=2047;
		public static final int tag_view_long_click_listener_id=2048;
		public static final int text=2049;
		public static final int text2=2050;
		public static final int textButton=2051;
		public static final int textSpacerNoButtons=2052;
		public static final int textSpacerNoTitle=2053;
		public static final int textView=2054;
		public static final int textViewFill=2055;
		public static final int text_input_password_toggle=2056;
		public static final int textinput_counter=2057;
		public static final int textinput_error=2058;
		public static final int textinput_helper_text=2059;
		public static final int time=2060;
		public static final int title=2061;
		public static final int titleDividerNoCustom=2062;
		public static final int title_image=2063;
		public static final int title_template=2064;
		public static final int toolbar=2065;
		public static final int top=2066;
		public static final int topPanel=2067;
		public static final int touch_outside=2068;
		public static final int transition_current_scene=2069;
		public static final int transition_layout_save=2070;
		public static final int transition_position=2071;
		public static final int transition_scene_layoutid_cache=2072;
		public static final int transition_transform=2073;
		public static final int tvAction=2074;
		public static final int tvAddCoupon=2075;
		public static final int tvAddMember=2076;
		public static final int tvAddPassager=2077;
		public static final int tvAddress=2078;
		public static final int tvAlert=2079;
		public static final int tvAliPayMsg=2080;
		public static final int tvAlipay=2081;
		public static final int tvAmount=2082;
		public static final int tvAreaName=2083;
		public static final int tvBuyCount=2084;
		public static final int tvBuyCountTxt=2085;
		public static final int tvCancel=2086;
		public static final int tvCategoryPrice=2087;
		public static final int tvCategoryTitle=2088;
		public static final int tvChargesLabel=2089;
		public static final int tvChargesNum=2090;
		public static final int tvChargesPrice=2091;
		public static final int tvCode=2092;
		public static final int tvComments=2093;
		public static final int tvComplainPhone=2094;
		public static final int tvComplainPhoneLabel=2095;
		public static final int tvConfirm=2096;
		public static final int tvContactLabel=2097;
		public static final int tvContent=2098;
		public static final int tvCountry=2099;
		public static final int tvCountryCode=2100;
		public static final int tvCouponAdd=2101;
		public static final int tvCouponCodeLable=2102;
		public static final int tvCouponCondition=2103;
		public static final int tvCouponDuration=2104;
		public static final int tvCouponName=2105;
		public static final int tvCouponNum=2106;
		public static final int tvCouponRule=2107;
		public static final int tvCouponValue=2108;
		public static final int tvCustoSevicePhone=2109;
		public static final int tvCustomSevicePhoneLabel=2110;
		public static final int tvDate=2111;
		public static final int tvDateTips=2112;
		public static final int tvDay=2113;
		public static final int tvDayDescribe=2114;
		public static final int tvDealId=2115;
		public static final int tvDealSolds=2116;
		public static final int tvDealViews=2117;
		public static final int tvDepositLabel=2118;
		public static final int tvDepositNum=2119;
		public static final int tvDepositPrice=2120;
		public static final int tvDetail=2121;
		public static final int tvDialog=2122;
		public static final int tvDisCountText=2123;
		public static final int tvDo=2124;
		public static final int tvEdit=2125;
		public static final int tvEmailLabel=2126;
		public static final int tvEmpty=2127;
		public static final int tvEmpty2=2128;
		public static final int tvEnsure=2129;
		public static final int tvGetCoupon=2130;
		public static final int tvGetInsuranceEndDate=2131;
		public static final int tvGetInsuranceStartDate=2132;
		public static final int tvGetWifiDate=2133;
		public static final int tvGetWifiTime=2134;
		public static final int tvGoToDetail=2135;
		public static final int tvHighlightLabel=2136;
		public static final int tvHolidayStatu=2137;
		public static final int tvHolidayTxt=2138;
		public static final int tvId=2139;
		public static final int tvIndex=2140;
		public static final int tvInfoFilled=2141;
		public static final int tvInsuranceInfo=2142;
		public static final int tvInsuranceLabel=2143;
		public static final int tvInsurancePrice=2144;
		public static final int tvInsuranceTitle=2145;
		public static final int tvLabel=2146;
		public static final int tvLabelAddress=2147;
		public static final int tvLabelBirthDay=2148;
		public static final int tvLabelCountry=2149;
		public static final int tvLabelGendar=2150;
		public static final int tvLabelID=2151;
		public static final int tvLabelNameCn=2152;
		public static final int tvLabelPassenger=2153;
		public static final int tvLabelReciever=2154;
		public static final int tvLabelVerify=2155;
		public static final int tvLasminuteName=2156;
		public static final int tvLogin=2157;
		public static final int tvMemberNum=2158;
		public static final int tvMoreComment=2159;
		public static final int tvMoreOrderInfo=2160;
		public static final int tvMoreWords=2161;
		public static final int tvName=2162;
		public static final int tvNeedPay=2163;
		public static final int tvNeedPayLable=2164;
		public static final int tvNotice=2165;
		public static final int tvNoting=2166;
		/**
		 * tvOrderAction1 to tvOrderAction3 take 2167 to 2169, and tvOrderActionCutPrice follows at
		 * 2170 because the digits sort before a capital C.
		 */
		public static final int tvOrderAction1=2167;
		public static final int tvOrderAction2=2168;
		public static final int tvOrderAction3=2169;
		public static final int tvOrderActionCutPrice=2170;
		public static final int tvOrderCutPriceInvitation=2171;
		public static final int tvOrderDetailActionLeft=2172;
		public static final int tvOrderDetailActionRight=2173;
		public static final int tvOrderId=2174;
		public static final int tvOrderPayDescription1=2175;
		public static final int tvOrderPayDescription2=2176;
		public static final int tvOrderPayStatus=2177;
		public static final int tvPageSubtitle=2178;
		public static final int tvPageTitle=2179;
		public static final int tvPassenger=2180;
		/**
		 * tvPayInfo1 to tvPayInfo3 take 2181 to 2183, in numeric order since each suffix is a
		 * single digit.
		 */
		public static final int tvPayInfo1=2181;
		public static final int tvPayInfo2=2182;
		public static final int tvPayInfo3=2183;
		public static final int tvPayNow=2184;
		public static final int tvPayTime=2185;
		public static final int tvPayTitle=2186;
		public static final int tvPhoneLabel=2187;
		public static final int tvPhotoCount=2188;
		public static final int tvPrice=2189;
		public static final int tvPriceDetail=2190;
		public static final int tvPriceNeedToPay=2191;
		public static final int tvProduct=2192;
		public static final int tvProductTitle=2193;
		public static final int tvPscontent=2194;
		public static final int tvPtype=2195;
		public static final int tvPush2Buy=2196;
		public static final int tvReasonName=2197;
		public static final int tvRecommend=2198;
		public static final int tvRefresh=2199;
		public static final int tvRefund=2200;
		public static final int tvRefundReasonLabel=2201;
		public static final int tvReserve=2202;
		public static final int tvReturnWifiDate=2203;
		public static final int tvReturnWifiTime=2204;
		public static final int tvSaleOut=2205;
		public static final int tvSelectDate=2206;
		public static final int tvSelectedCountries=2207;
		public static final int tvSendVerifyCode=2208;
		public static final int tvServiceTimeLabel=2209;
		public static final int tvSize=2210;
		public static final int tvSold=2211;
		public static final int tvSourcePlace=2212;
		public static final int tvSpecialDescription=2213;
		public static final int tvStartDate=2214;
		public static final int tvStartDateTxt=2215;
		public static final int tvStock=2216;
		public static final int tvStoreContactor=2217;
		public static final int tvSubmitOrder=2218;
		public static final int tvSubmitOrderTime=2219;
		public static final int tvSupplierInfoLabel=2220;
		public static final int tvSupplierName=2221;
		public static final int tvTag=2222;
		public static final int tvTagContent=2223;
		public static final int tvTagName=2224;
		public static final int tvText=2225;
		public static final int tvTextTip=2226;
		public static final int tvTip=2227;
		public static final int tvTitle=2228;
		public static final int tvTotal=2229;
		public static final int tvTwiceConfirm=2230;
		public static final int tvType=2231;
		public static final int tvTypeTxt=2232;
		public static final int tvUnionPay=2233;
		public static final int tvUnionPayMsg=2234;
		public static final int tvUseCouponCode=2235;
		public static final int tvUseCouponLabel=2236;
		public static final int tvUsedCouponPrice=2237;
		public static final int tvUserSelectedReason=2238;
		public static final int tvValidDate=2239;
		public static final int tvVerifyCode=2240;
		public static final int tvWeixinLabel=2241;
		public static final int tvWifiDescription=2242;
		public static final int tvWifiSinglePrice=2243;
		public static final int tvWifiUseDays=2244;
		public static final int tvWorkTimes=2245;
		public static final int tvWxPayMsg=2246;
		public static final int tvWxpay=2247;
		public static final int tvYearAndMonth=2248;
		/**
		 * tv_info is 2249, while tvInfo further down is 4228. The names differ only by an
		 * underscore and case, but the two values are unrelated.
		 */
		public static final int tv_info=2249;
		public static final int tv_money=2250;
		public static final int tv_num=2251;
		public static final int tv_prompt=2252;
		public static final int tv_show_number=2253;
		public static final int tv_title=2254;
		public static final int tv_yuan=2255;
		public static final int tvsection=2256;
		public static final int uniform=2257;
		public static final int unlabeled=2258;
		public static final int up=2259;
		public static final int useLogo=2260;
		public static final int vBottomLine=2261;
		public static final int vDivide=2262;
		public static final int vEmptyBottom=2263;
		public static final int vItemDivider=2264;
		public static final int vLine=2265;
		public static final int vSplit=2266;
		public static final int vSplit2=2267;
		public static final int vSplitBelowVerify=2268;
		public static final int verifiImage=2269;
		public static final int vgCategory=2270;
		public static final int vgLabels=2271;
		public static final int view=2272;
		public static final int viewBottomLine=2273;
		public static final int viewEditCursorFixCompat=2274;
		public static final int viewEmpty=2275;
		public static final int viewLeftLine=2276;
		public static final int viewLine=2277;
		public static final int viewRightLine=2278;
		public static final int viewStatus=2279;
		public static final int viewTopLine=2280;
		public static final int view_offset_helper=2281;
		public static final int viewpager=2282;
		public static final int visible=2283;
		public static final int vline=2284;
		public static final int vpPhoto=2285;
		public static final int vvpContainer=2286;
		public static final int withText=2287;
		public static final int wrap=2288;
		public static final int wrap_content=2289;
		/**
		 * wrap_reverse closes the main id run at 2290. The integer class starts at 2291.
		 */
		public static final int wrap_reverse=2290;
        /**
         * Views of the deal detail and option screens, numbered on from the highest value in the class (4217).
         */
        public static final int llProcutWidgets = 4218;
        /**
         * ivGlideTip continues the extra id block at 4219. These values are higher than every
         * other constant in the file. The next unused number above them is 4229.
         */
        public static final int ivGlideTip = 4219;
        public static final int ivReturn = 4220;
        /**
         * The m-prefixed names here each have a same-word twin in the main run (flDetailInfo,
         * flFooter, flHeaderInfo, flRecommends, flTitle) with a value in 1730 to 1752. The pairs
         * are distinct numbers.
         */
        public static final int mFlDetailInfo = 4221;
        public static final int mFlFooter = 4222;
        public static final int mFlHeaderInfo = 4223;
        public static final int mFlRecommends = 4224;
        public static final int mFlTitle = 4225;
        /**
         * mRlContent (4226) has a counterpart rlContent at 1947 in the main run, and they are
         * distinct values.
         */
        public static final int mRlContent = 4226;
        /**
         * mScrollView (4227) is distinct from scrollView (2001).
         */
        public static final int mScrollView = 4227;
        /**
         * tvInfo (4228) is the highest value in the file.
         */
        public static final int tvInfo = 4228;
    }

    /**
     * Fifteen values, 2291 to 2305, right after the last id (2290) and right before the first
     * layout (2306). The numbers don't carry the durations or counts that some names mention:
     * design_tab_indicator_anim_duration_ms is simply 2298 in a consecutive run.
     */
    public static final class integer {
		public static final int abc_config_activityDefaultDur=2291;
		public static final int abc_config_activityShortDur=2292;
		public static final int app_bar_elevation_anim_duration=2293;
		public static final int bottom_sheet_slide_duration=2294;
		public static final int cancel_button_image_alpha=2295;
		public static final int config_tooltipAnimTime=2296;
		public static final int design_snackbar_text_max_lines=2297;
		public static final int design_tab_indicator_anim_duration_ms=2298;
		public static final int hide_password_duration=2299;
		public static final int mtrl_btn_anim_delay_ms=2300;
		public static final int mtrl_btn_anim_duration_ms=2301;
		public static final int mtrl_chip_anim_duration=2302;
		public static final int mtrl_tab_indicator_anim_duration_ms=2303;
		public static final int show_password_duration=2304;
		public static final int status_bar_notification_info_maxnum=2305;
    }

    /**
     * 199 values, 2306 to 2504. No constant in the file uses 2505 to 2782, so this is the last
     * block before the gap below style.
     */
    public static final class layout {
		public static final int abc_action_bar_title_item=2306;
		public static final int abc_action_bar_up_container=2307;
		public static final int abc_action_bar_view_list_nav_layout=2308;
		public static final int abc_action_menu_item_layout=2309;
		public static final int abc_action_menu_layout=2310;
		public static final int abc_action_mode_bar=2311;
		public static final int abc_action_mode_close_item_material=2312;
		public static final int abc_activity_chooser_view=2313;
		public static final int abc_activity_chooser_view_list_item=2314;
		public static final int abc_alert_dialog_button_bar_material=2315;
		public static final int abc_alert_dialog_material=2316;
		public static final int abc_alert_dialog_title_material=2317;
		public static final int abc_cascading_menu_item_layout=2318;
		public static final int abc_dialog_title_material=2319;
		public static final int abc_expanded_menu_layout=2320;
		public static final int abc_list_menu_item_checkbox=2321;
		public static final int abc_list_menu_item_icon=2322;
		public static final int abc_list_menu_item_layout=2323;
		public static final int abc_list_menu_item_radio=2324;
		public static final int abc_popup_menu_header_item_layout=2325;
		public static final int abc_popup_menu_item_layout=2326;
		public static final int abc_screen_content_include=2327;
		public static final int abc_screen_simple=2328;
		public static final int abc_screen_simple_overlay_action_mode=2329;
		public static final int abc_screen_toolbar=2330;
		public static final int abc_search_dropdown_item_icons_2line=2331;
		public static final int abc_search_view=2332;
		public static final int abc_select_dialog_material=2333;
		public static final int abc_tooltip=2334;
		/**
		 * act_photo_preview (2335) and bottom_sheet_photo_type (2336) sit between the abc_ entries
		 * and the design_ entries, in alphabetical order.
		 */
		public static final int act_photo_preview=2335;
		public static final int bottom_sheet_photo_type=2336;
		public static final int design_bottom_navigation_item=2337;
		public static final int design_bottom_sheet_dialog=2338;
		public static final int design_layout_snackbar=2339;
		public static final int design_layout_snackbar_include=2340;
		public static final int design_layout_tab_icon=2341;
		public static final int design_layout_tab_text=2342;
		public static final int design_menu_item_action_area=2343;
		public static final int design_navigation_item=2344;
		public static final int design_navigation_item_header=2345;
		public static final int design_navigation_item_separator=2346;
		public static final int design_navigation_item_subheader=2347;
		public static final int design_navigation_menu=2348;
		public static final int design_navigation_menu_item=2349;
		public static final int design_text_input_password_icon=2350;
		public static final int dialog_qa_alert=2351;
		public static final int dialog_qa_alert_title=2352;
		public static final int dialog_qa_confirm=2353;
		public static final int dialog_qa_confirm_title=2354;
		public static final int dialog_qa_title=2355;
		public static final int ex_view_public_tip=2356;
		public static final int ex_view_sheetdialog=2357;
		public static final int item_day=2358;
		public static final int item_photo_album=2359;
		public static final int item_photo_item=2360;
		public static final int lib_act_tab=2361;
		public static final int lib_item_share=2362;
		public static final int lib_view_banner=2363;
		public static final int lib_view_footer=2364;
		public static final int lib_view_listview=2365;
		public static final int lib_view_load_more=2366;
		public static final int lib_view_page_container=2367;
		public static final int lib_view_page_margin=2368;
		public static final int lib_view_recycler=2369;
		public static final int lib_view_toolbar=2370;
		public static final int lib_view_toolbar_buton=2371;
		public static final int lib_view_toolbar_imagebutton=2372;
		public static final int lib_view_toolbar_textview=2373;
		public static final int lib_view_web_navigation_bar=2374;
		public static final int lib_view_web_progress_bar=2375;
		public static final int month=2376;
		public static final int mtrl_layout_snackbar=2377;
		public static final int mtrl_layout_snackbar_include=2378;
		public static final int notification_action=2379;
		public static final int notification_action_tombstone=2380;
		public static final int notification_media_action=2381;
		public static final int notification_media_cancel_action=2382;
		public static final int notification_template_big_media=2383;
		public static final int notification_template_big_media_custom=2384;
		public static final int notification_template_big_media_narrow=2385;
		public static final int notification_template_big_media_narrow_custom=2386;
		public static final int notification_template_custom_big=2387;
		public static final int notification_template_icon_group=2388;
		public static final int notification_template_lines=2389;
		public static final int notification_template_lines_media=2390;
		public static final int notification_template_media=2391;
		public static final int notification_template_media_custom=2392;
		public static final int notification_template_part_chronometer=2393;
		public static final int notification_template_part_time=2394;
		/**
		 * The qyorder_ layouts take 104 consecutive values, 2395 to 2498, and are ordered act,
		 * deal, dialog, insurance, item, order, tie, view by the word after the prefix.
		 */
		public static final int qyorder_act_add_address=2395;
		public static final int qyorder_act_add_insured_people=2396;
		public static final int qyorder_act_add_traveller=2397;
		/**
		 * qyorder_act_date_select2 (2398) sorts after qyorder_act_add_traveller (2397) because d
		 * follows a; the trailing digit plays no part in placing it.
		 */
		public static final int qyorder_act_date_select2=2398;
		public static final int qyorder_act_deal_detail=2399;
		public static final int qyorder_act_deal_order_refund=2400;
		public static final int qyorder_act_deal_order_refund_success=2401;
		public static final int qyorder_act_europe_country=2402;
		public static final int qyorder_act_order_to_pay=2403;
		public static final int qyorder_act_order_to_pay_hotel=2404;
		public static final int qyorder_act_order_to_pay_version2=2405;
		public static final int qyorder_act_order_to_select=2406;
		public static final int qyorder_act_order_to_submit=2407;
		public static final int qyorder_act_user_coupon_avaliable=2408;
		public static final int qyorder_act_visa_country_search=2409;
		public static final int qyorder_deal_detail_highlight_item=2410;
		public static final int qyorder_dialog_deal_lowprice_tips=2411;
		public static final int qyorder_dialog_deal_order=2412;
		public static final int qyorder_dialog_item_consult=2413;
		public static final int qyorder_dialog_qa_alert=2414;
		public static final int qyorder_dialog_qa_confirm=2415;
		public static final int qyorder_dialog_qa_list_title=2416;
		public static final int qyorder_dialog_qa_text=2417;
		public static final int qyorder_dialog_qa_text_progress=2418;
		public static final int qyorder_dialog_qa_tips=2419;
		public static final int qyorder_dialog_qa_title=2420;
		public static final int qyorder_dialog_select_type=2421;
		public static final int qyorder_dialog_verify_pic=2422;
		public static final int qyorder_insurance_guarantee_item=2423;
		public static final int qyorder_item_cityfun_category=2424;
		public static final int qyorder_item_country_code_search_result=2425;
		public static final int qyorder_item_deal_comment=2426;
		public static final int qyorder_item_deal_coupon_list=2427;
		public static final int qyorder_item_deal_coupon_list_discount=2428;
		public static final int qyorder_item_deal_coupon_list_title=2429;
		public static final int qyorder_item_deal_coupon_rv=2430;
		public static final int qyorder_item_deal_detail_highlight=2431;
		public static final int qyorder_item_deal_detail_order_dialog=2432;
		public static final int qyorder_item_deal_detail_structured_info=2433;
		public static final int qyorder_item_deal_excel_container=2434;
		public static final int qyorder_item_deal_excl=2435;
		public static final int qyorder_item_deal_excl_coupon=2436;
		public static final int qyorder_item_deal_excl_coupon_text=2437;
		public static final int qyorder_item_deal_header_info=2438;
		public static final int qyorder_item_deal_order_refund_reason=2439;
		public static final int qyorder_item_deal_recommend_item=2440;
		public static final int qyorder_item_deal_valid_date=2441;
		public static final int qyorder_item_europe_country=2442;
		public static final int qyorder_item_fill_insured_edit_text=2443;
		public static final int qyorder_item_fill_insured_info=2444;
		public static final int qyorder_item_fill_insured_text_button=2445;
		public static final int qyorder_item_fill_insured_text_drawable=2446;
		public static final int qyorder_item_insruance_title_content=2447;
		public static final int qyorder_item_insurance_area=2448;
		public static final int qyorder_item_insurance_area_selected=2449;
		public static final int qyorder_item_insurance_detail_pdf=2450;
		public static final int qyorder_item_local_lastminute=2451;
		public static final int qyorder_item_one_pic=2452;
		public static final int qyorder_item_order_module_ps=2453;
		public static final int qyorder_item_order_price=2454;
		public static final int qyorder_item_price_date_product2=2455;
		public static final int qyorder_item_price_date_recyclerview=2456;
		public static final int qyorder_item_search_country_code_view=2457;
		public static final int qyorder_item_selected_traveller=2458;
		public static final int qyorder_item_traveler_list=2459;
		public static final int qyorder_item_user_address_list=2460;
		public static final int qyorder_item_user_coupon_add=2461;
		public static final int qyorder_item_user_coupon_list=2462;
		public static final int qyorder_order_price_product_title=2463;
		public static final int qyorder_tie_insuranced_member_item=2464;
		public static final int qyorder_view_contact_info=2465;
		public static final int qyorder_view_contact_info2=2466;
		public static final int qyorder_view_coupon_app_conflict=2467;
		public static final int qyorder_view_date_picker_day_item=2468;
		public static final int qyorder_view_deal_departure_date_calendar1=2469;
		public static final int qyorder_view_deal_detail_footer=2470;
		public static final int qyorder_view_deal_detail_recommend=2471;
		public static final int qyorder_view_deal_header=2472;
		public static final int qyorder_view_deal_pop_refund_reason=2473;
		public static final int qyorder_view_deal_title=2474;
		public static final int qyorder_view_deal_web_detail=2475;
		public static final int qyorder_view_dialog_deal_coupons=2476;
		public static final int qyorder_view_empty=2477;
		public static final int qyorder_view_euro_train_info=2478;
		public static final int qyorder_view_insurance_detail_header=2479;
		public static final int qyorder_view_insurance_info=2480;
		public static final int qyorder_view_num_widget=2481;
		public static final int qyorder_view_num_widget_item=2482;
		public static final int qyorder_view_order_coupon=2483;
		public static final int qyorder_view_order_detail_footer=2484;
		public static final int qyorder_view_order_instruction=2485;
		public static final int qyorder_view_order_price_details=2486;
		public static final int qyorder_view_order_tie_insurance=2487;
		public static final int qyorder_view_pay_info_dialog=2488;
		public static final int qyorder_view_pay_success_widget=2489;
		public static final int qyorder_view_product_des_title=2490;
		public static final int qyorder_view_product_label_item=2491;
		public static final int qyorder_view_product_select_date_title=2492;
		public static final int qyorder_view_product_select_insurance_date=2493;
		public static final int qyorder_view_product_select_label=2494;
		public static final int qyorder_view_product_select_wifi_date=2495;
		public static final int qyorder_view_submit_order_bottom=2496;
		public static final int qyorder_view_tie_insurance_item=2497;
		public static final int qyorder_view_traveller_list_header=2498;
		/**
		 * The three select_dialog layouts run 2499 to 2501, after the qyorder_ block, since s
		 * follows q.
		 */
		public static final int select_dialog_item_material=2499;
		public static final int select_dialog_multichoice_material=2500;
		public static final int select_dialog_singlechoice_material=2501;
		public static final int support_simple_spinner_dropdown_item=2502;
		public static final int view_euro_extra_charges=2503;
		/**
		 * week closes the layout class at 2504.
		 */
		public static final int week=2504;
    }
	
    /**
     * Seventy-six values, 1197 to 1272, each name beginning abc_. The first value is one past
     * dimen's last, tooltip_y_offset_touch (1196), so the two classes share one consecutive
     * stretch from 948 to 1272.
     */
    public static final class drawable {
		public static final int abc_ab_share_pack_mtrl_alpha = 1197;
		public static final int abc_action_bar_item_background_material = 1198;
		public static final int abc_btn_borderless_material = 1199;
		public static final int abc_btn_check_material = 1200;
		/**
		 * The numeric suffixes sort as text: abc_btn_check_to_on_mtrl_000 (1201) precedes _015
		 * (1202). The zero padding keeps numeric and text order the same for these names.
		 */
		public static final int abc_btn_check_to_on_mtrl_000 = 1201;
		public static final int abc_btn_check_to_on_mtrl_015 = 1202;
		public static final int abc_btn_colored_material = 1203;
		public static final int abc_btn_default_mtrl_shape = 1204;
		public static final int abc_btn_radio_material = 1205;
		public static final int abc_btn_radio_to_on_mtrl_000 = 1206;
		public static final int abc_btn_radio_to_on_mtrl_015 = 1207;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 1208;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 1209;
		public static final int abc_cab_background_internal_bg = 1210;
		public static final int abc_cab_background_top_material = 1211;
		public static final int abc_cab_background_top_mtrl_alpha = 1212;
		public static final int abc_control_background_material = 1213;
		public static final int abc_dialog_material_background = 1214;
		public static final int abc_edit_text_material = 1215;
		public static final int abc_ic_ab_back_material = 1216;
		public static final int abc_ic_arrow_drop_right_black_24dp = 1217;
		public static final int abc_ic_clear_material = 1218;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 1219;
		public static final int abc_ic_go_search_api_material = 1220;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 1221;
		public static final int abc_ic_menu_cut_mtrl_alpha = 1222;
		public static final int abc_ic_menu_overflow_material = 1223;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 1224;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 1225;
		public static final int abc_ic_menu_share_mtrl_alpha = 1226;
		public static final int abc_ic_search_api_material = 1227;
		public static final int abc_ic_star_black_16dp = 1228;
		public static final int abc_ic_star_black_36dp = 1229;
		public static final int abc_ic_star_black_48dp = 1230;
		public static final int abc_ic_star_half_black_16dp = 1231;
		public static final int abc_ic_star_half_black_36dp = 1232;
		public static final int abc_ic_star_half_black_48dp = 1233;
		public static final int abc_ic_voice_search_api_material = 1234;
		public static final int abc_item_background_holo_dark = 1235;
		public static final int abc_item_background_holo_light = 1236;
		public static final int abc_list_divider_material = 1237;
		public static final int abc_list_divider_mtrl_alpha = 1238;
		public static final int abc_list_focused_holo = 1239;
		public static final int abc_list_longpressed_holo = 1240;
		public static final int abc_list_pressed_holo_dark = 1241;
		public static final int abc_list_pressed_holo_light = 1242;
		public static final int abc_list_selector_background_transition_holo_dark = 1243;
		public static final int abc_list_selector_background_transition_holo_light = 1244;
		public static final int abc_list_selector_disabled_holo_dark = 1245;
		public static final int abc_list_selector_disabled_holo_light = 1246;
		public static final int abc_list_selector_holo_dark = 1247;
		public static final int abc_list_selector_holo_light = 1248;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 1249;
		public static final int abc_popup_background_mtrl_mult = 1250;
		public static final int abc_ratingbar_indicator_material = 1251;
		public static final int abc_ratingbar_material = 1252;
		public static final int abc_ratingbar_small_material = 1253;
		public static final int abc_scrubber_control_off_mtrl_alpha = 1254;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 1255;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 1256;
		public static final int abc_scrubber_primary_mtrl_alpha = 1257;
		public static final int abc_scrubber_track_mtrl_alpha = 1258;
		public static final int abc_seekbar_thumb_material = 1259;
		public static final int abc_seekbar_tick_mark_material = 1260;
		public static final int abc_seekbar_track_material = 1261;
		public static final int abc_spinner_mtrl_am_alpha = 1262;
		public static final int abc_spinner_textfield_background_material = 1263;
		public static final int abc_switch_thumb_material = 1264;
		public static final int abc_switch_track_mtrl_alpha = 1265;
		public static final int abc_tab_indicator_material = 1266;
		public static final int abc_tab_indicator_mtrl_alpha = 1267;
		public static final int abc_text_cursor_material = 1268;
		public static final int abc_text_select_handle_left_mtrl_alpha = 1269;
		public static final int abc_text_select_handle_left_mtrl_dark = 1270;
		public static final int abc_text_select_handle_left_mtrl_light = 1271;
		public static final int abc_text_select_handle_middle_mtrl_alpha = 1272;
    }
    /**
     * 249 values, 948 to 1196, followed directly by drawable at 1197. The numbers are not sizes:
     * text_10 is 1176, not 10.
     */
    public static final class dimen {
        /**
         * Content inset for action bars when a navigation button is present.
         */
        public static final int abc_action_bar_content_inset_material = 948;
        /**
         * abc_action_bar_content_inset_with_nav holds 949, one above
         * abc_action_bar_content_inset_material (948); with sorts after material.
         */
        public static final int abc_action_bar_content_inset_with_nav = 949;
        /**
         * Default height of the ActionBar.
         */
        public static final int abc_action_bar_default_height_material = 950;
        /**
         * Default end padding for the ActionBar.
         */
        public static final int abc_action_bar_default_padding_end_material = 951;
        /**
         * Default start padding for the ActionBar.
         */
        public static final int abc_action_bar_default_padding_start_material = 952;
        /**
         * The abc_ dimensions run from 948 to 1024, ending with
         * abc_text_size_title_material_toolbar. The calendar_ entries follow at 1025.
         */
        public static final int abc_action_bar_elevation_material = 953;
        public static final int abc_action_bar_icon_vertical_padding_material = 954;
        public static final int abc_action_bar_overflow_padding_end_material = 955;
        public static final int abc_action_bar_overflow_padding_start_material = 956;
        public static final int abc_action_bar_progress_bar_size = 957;
        public static final int abc_action_bar_stacked_max_height = 958;
        public static final int abc_action_bar_stacked_tab_max_width = 959;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 960;
        public static final int abc_action_bar_subtitle_top_margin_material = 961;
        public static final int abc_action_button_min_height_material = 962;
        public static final int abc_action_button_min_width_material = 963;
        public static final int abc_action_button_min_width_overflow_material = 964;
        public static final int abc_alert_dialog_button_bar_height = 965;
        public static final int abc_alert_dialog_button_dimen = 966;
        public static final int abc_button_inset_horizontal_material = 967;
        public static final int abc_button_inset_vertical_material = 968;
        public static final int abc_button_padding_horizontal_material = 969;
        public static final int abc_button_padding_vertical_material = 970;
        public static final int abc_cascading_menus_min_smallest_width = 971;
        public static final int abc_config_prefDialogWidth = 972;
        public static final int abc_control_corner_material = 973;
        public static final int abc_control_inset_material = 974;
        public static final int abc_control_padding_material = 975;
        public static final int abc_dialog_corner_radius_material = 976;
        public static final int abc_dialog_fixed_height_major = 977;
        public static final int abc_dialog_fixed_height_minor = 978;
        public static final int abc_dialog_fixed_width_major = 979;
        public static final int abc_dialog_fixed_width_minor = 980;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 981;
        public static final int abc_dialog_list_padding_top_no_title = 982;
        public static final int abc_dialog_list_padding_vertical_material = 983;
        public static final int abc_dialog_min_width_major = 984;
        public static final int abc_dialog_min_width_minor = 985;
        public static final int abc_dialog_padding_material = 986;
        public static final int abc_dialog_padding_top_material = 987;
        public static final int abc_dialog_title_divider_material = 988;
        public static final int abc_disabled_alpha_material_dark = 989;
        public static final int abc_disabled_alpha_material_light = 990;
        public static final int abc_dropdownitem_icon_width = 991;
        public static final int abc_dropdownitem_text_padding_left = 992;
        public static final int abc_dropdownitem_text_padding_right = 993;
        public static final int abc_edit_text_inset_bottom_material = 994;
        public static final int abc_edit_text_inset_horizontal_material = 995;
        public static final int abc_edit_text_inset_top_material = 996;
        public static final int abc_floating_window_z = 997;
        public static final int abc_list_item_padding_horizontal_material = 998;
        public static final int abc_panel_menu_list_width = 999;
        public static final int abc_progress_bar_height_material = 1000;
        public static final int abc_search_view_preferred_height = 1001;
        public static final int abc_search_view_preferred_width = 1002;
        public static final int abc_seekbar_track_background_height_material = 1003;
        public static final int abc_seekbar_track_progress_height_material = 1004;
        public static final int abc_select_dialog_padding_start_material = 1005;
        public static final int abc_switch_padding = 1006;
        public static final int abc_text_size_body_1_material = 1007;
        public static final int abc_text_size_body_2_material = 1008;
        public static final int abc_text_size_button_material = 1009;
        public static final int abc_text_size_caption_material = 1010;
        public static final int abc_text_size_display_1_material = 1011;
        public static final int abc_text_size_display_2_material = 1012;
        public static final int abc_text_size_display_3_material = 1013;
        public static final int abc_text_size_display_4_material = 1014;
        public static final int abc_text_size_headline_material = 1015;
        public static final int abc_text_size_large_material = 1016;
        public static final int abc_text_size_medium_material = 1017;
        public static final int abc_text_size_menu_header_material = 1018;
        public static final int abc_text_size_menu_material = 1019;
        public static final int abc_text_size_small_material = 1020;
        public static final int abc_text_size_subhead_material = 1021;
        public static final int abc_text_size_subtitle_material_toolbar = 1022;
        public static final int abc_text_size_title_material = 1023;
        public static final int abc_text_size_title_material_toolbar = 1024;
        public static final int calendar_day_headers_paddingbottom = 1025;
        public static final int calendar_month_title_bottommargin = 1026;
        public static final int calendar_month_topmargin = 1027;
        public static final int calendar_text_big = 1028;
        public static final int calendar_text_medium = 1029;
        public static final int calendar_text_small = 1030;
        public static final int cardview_compat_inset_shadow = 1031;
        public static final int cardview_default_elevation = 1032;
        public static final int cardview_default_radius = 1033;
        public static final int compat_button_inset_horizontal_material = 1034;
        public static final int compat_button_inset_vertical_material = 1035;
        public static final int compat_button_padding_horizontal_material = 1036;
        public static final int compat_button_padding_vertical_material = 1037;
        public static final int compat_control_corner_material = 1038;
        public static final int compat_notification_large_icon_max_height = 1039;
        public static final int compat_notification_large_icon_max_width = 1040;
        public static final int def_horizontal_margins = 1041;
        public static final int def_loading_loadmore = 1042;
        public static final int def_loading_primary = 1043;
        public static final int def_toolbar_height = 1044;
        public static final int default_circle_indicator_radius = 1045;
        public static final int default_circle_indicator_stroke_width = 1046;
        public static final int design_appbar_elevation = 1047;
        public static final int design_bottom_navigation_active_item_max_width = 1048;
        public static final int design_bottom_navigation_active_item_min_width = 1049;
        public static final int design_bottom_navigation_active_text_size = 1050;
        public static final int design_bottom_navigation_elevation = 1051;
        public static final int design_bottom_navigation_height = 1052;
        public static final int design_bottom_navigation_icon_size = 1053;
        public static final int design_bottom_navigation_item_max_width = 1054;
        public static final int design_bottom_navigation_item_min_width = 1055;
        public static final int design_bottom_navigation_margin = 1056;
        public static final int design_bottom_navigation_shadow_height = 1057;
        public static final int design_bottom_navigation_text_size = 1058;
        public static final int design_bottom_sheet_modal_elevation = 1059;
        public static final int design_bottom_sheet_peek_height_min = 1060;
        public static final int design_fab_border_width = 1061;
        public static final int design_fab_elevation = 1062;
        public static final int design_fab_image_size = 1063;
        public static final int design_fab_size_mini = 1064;
        public static final int design_fab_size_normal = 1065;
        public static final int design_fab_translation_z_hovered_focused = 1066;
        public static final int design_fab_translation_z_pressed = 1067;
        public static final int design_navigation_elevation = 1068;
        public static final int design_navigation_icon_padding = 1069;
        public static final int design_navigation_icon_size = 1070;
        public static final int design_navigation_item_horizontal_padding = 1071;
        public static final int design_navigation_item_icon_padding = 1072;
        public static final int design_navigation_max_width = 1073;
        public static final int design_navigation_padding_bottom = 1074;
        public static final int design_navigation_separator_vertical_padding = 1075;
        public static final int design_snackbar_action_inline_max_width = 1076;
        public static final int design_snackbar_background_corner_radius = 1077;
        public static final int design_snackbar_elevation = 1078;
        public static final int design_snackbar_extra_spacing_horizontal = 1079;
        public static final int design_snackbar_max_width = 1080;
        public static final int design_snackbar_min_width = 1081;
        public static final int design_snackbar_padding_horizontal = 1082;
        public static final int design_snackbar_padding_vertical = 1083;
        public static final int design_snackbar_padding_vertical_2lines = 1084;
        public static final int design_snackbar_text_size = 1085;
        public static final int design_tab_max_width = 1086;
        public static final int design_tab_scrollable_min_width = 1087;
        public static final int design_tab_text_size = 1088;
        public static final int design_tab_text_size_2line = 1089;
        public static final int design_textinput_caption_translate_y = 1090;
        public static final int detail_header_info_size = 1091;
        public static final int disabled_alpha_material_dark = 1092;
        public static final int disabled_alpha_material_light = 1093;
        public static final int fastscroll_default_thickness = 1094;
        public static final int fastscroll_margin = 1095;
        public static final int fastscroll_minimum_range = 1096;
        public static final int fill_component_view_height = 1097;
        public static final int highlight_alpha_material_colored = 1098;
        public static final int highlight_alpha_material_dark = 1099;
        public static final int highlight_alpha_material_light = 1100;
        public static final int hint_alpha_material_dark = 1101;
        public static final int hint_alpha_material_light = 1102;
        public static final int hint_pressed_alpha_material_dark = 1103;
        public static final int hint_pressed_alpha_material_light = 1104;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 1105;
        public static final int item_touch_helper_swipe_escape_max_velocity = 1106;
        public static final int item_touch_helper_swipe_escape_velocity = 1107;
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 1108;
        public static final int mtrl_bottomappbar_fab_cradle_margin = 1109;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1110;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1111;
        public static final int mtrl_bottomappbar_height = 1112;
        public static final int mtrl_btn_corner_radius = 1113;
        public static final int mtrl_btn_dialog_btn_min_width = 1114;
        public static final int mtrl_btn_disabled_elevation = 1115;
        public static final int mtrl_btn_disabled_z = 1116;
        public static final int mtrl_btn_elevation = 1117;
        public static final int mtrl_btn_focused_z = 1118;
        public static final int mtrl_btn_hovered_z = 1119;
        public static final int mtrl_btn_icon_btn_padding_left = 1120;
        public static final int mtrl_btn_icon_padding = 1121;
        public static final int mtrl_btn_inset = 1122;
        public static final int mtrl_btn_letter_spacing = 1123;
        public static final int mtrl_btn_padding_bottom = 1124;
        public static final int mtrl_btn_padding_left = 1125;
        public static final int mtrl_btn_padding_right = 1126;
        public static final int mtrl_btn_padding_top = 1127;
        public static final int mtrl_btn_pressed_z = 1128;
        public static final int mtrl_btn_stroke_size = 1129;
        public static final int mtrl_btn_text_btn_icon_padding = 1130;
        public static final int mtrl_btn_text_btn_padding_left = 1131;
        public static final int mtrl_btn_text_btn_padding_right = 1132;
        public static final int mtrl_btn_text_size = 1133;
        public static final int mtrl_btn_z = 1134;
        public static final int mtrl_card_elevation = 1135;
        public static final int mtrl_card_spacing = 1136;
        public static final int mtrl_chip_pressed_translation_z = 1137;
        public static final int mtrl_chip_text_size = 1138;
        public static final int mtrl_fab_elevation = 1139;
        public static final int mtrl_fab_translation_z_hovered_focused = 1140;
        public static final int mtrl_fab_translation_z_pressed = 1141;
        public static final int mtrl_navigation_elevation = 1142;
        public static final int mtrl_navigation_item_horizontal_padding = 1143;
        public static final int mtrl_navigation_item_icon_padding = 1144;
        public static final int mtrl_snackbar_background_corner_radius = 1145;
        public static final int mtrl_snackbar_margin = 1146;
        public static final int mtrl_textinput_box_bottom_offset = 1147;
        public static final int mtrl_textinput_box_corner_radius_medium = 1148;
        public static final int mtrl_textinput_box_corner_radius_small = 1149;
        public static final int mtrl_textinput_box_label_cutout_padding = 1150;
        public static final int mtrl_textinput_box_padding_end = 1151;
        public static final int mtrl_textinput_box_stroke_width_default = 1152;
        public static final int mtrl_textinput_box_stroke_width_focused = 1153;
        public static final int mtrl_textinput_outline_box_expanded_padding = 1154;
        public static final int mtrl_toolbar_default_height = 1155;
        public static final int notification_action_icon_size = 1156;
        public static final int notification_action_text_size = 1157;
        public static final int notification_big_circle_margin = 1158;
        public static final int notification_content_margin_start = 1159;
        public static final int notification_large_icon_height = 1160;
        public static final int notification_large_icon_width = 1161;
        public static final int notification_main_column_padding_top = 1162;
        public static final int notification_media_narrow_margin = 1163;
        public static final int notification_right_icon_size = 1164;
        public static final int notification_right_side_padding_top = 1165;
        public static final int notification_small_icon_background_padding = 1166;
        public static final int notification_small_icon_size_as_large = 1167;
        public static final int notification_subtext_size = 1168;
        public static final int notification_top_pad = 1169;
        public static final int notification_top_pad_large_text = 1170;
        public static final int qa_dialog_padding_hori = 1171;
        public static final int qa_dialog_padding_verti = 1172;
        public static final int qa_dialog_title = 1173;
        public static final int qa_diaog_text_body = 1174;
        public static final int qa_diaog_text_button = 1175;
        /**
         * text_10 to text_20 take 1176 to 1186 and text_23 takes 1187. text_9 comes last at 1188,
         * because the name is compared as text and the character 9 sorts after 1 and 2. Code that
         * wants the entry for a given size has to name it, not compute from text_10.
         */
        public static final int text_10 = 1176;
        public static final int text_11 = 1177;
        public static final int text_12 = 1178;
        public static final int text_13 = 1179;
        public static final int text_14 = 1180;
        public static final int text_15 = 1181;
        public static final int text_16 = 1182;
        public static final int text_17 = 1183;
        public static final int text_18 = 1184;
        public static final int text_19 = 1185;
        public static final int text_20 = 1186;
        public static final int text_23 = 1187;
        /**
         * text_9, 1188, is the last of the text_ run. The tooltip entries follow at 1189.
         */
        public static final int text_9 = 1188;
        /**
         * Radius of the tooltip background
         */
        public static final int tooltip_corner_radius = 1189;
        public static final int tooltip_horizontal_padding = 1190;
        public static final int tooltip_margin = 1191;
        /**
         * Declared before tooltip_precise_anchor_extra_offset but numbered one higher, 1193
         * against 1192, because extra sorts before threshold. The values are consecutive even
         * though the declarations are swapped.
         */
        public static final int tooltip_precise_anchor_threshold = 1193;
        public static final int tooltip_precise_anchor_extra_offset = 1192;
        public static final int tooltip_vertical_padding = 1194;
        public static final int tooltip_y_offset_non_touch = 1195;
        public static final int tooltip_y_offset_touch = 1196;
    }
/**
 * Resource identifier constants, grouped by resource type.
 */

    public static final class array {
    /**
     * The only array value, 21, comes right after the highest anim value (20). No constant in the
     * file uses 22 to 213.
     */
    public static final int qyorder_user_refund_reasons=21;
    }


    /**
     * 430 values, 214 to 643, starting at drawableSize and running alphabetically to
     * windowNoTitle. No constant in the file uses 644 to 947, the stretch between this class and
     * dimen.
     */
    public static final class attr {
    /**
     * drawableSize (214) comes before drawable_Right (215) because a capital S sorts before an
     * underscore. drawerArrowStyle (216) follows because a sorts before e.
     */
    public static final int drawableSize=214;
    public static final int drawable_Right=215;
    public static final int drawerArrowStyle=216;
    public static final int dropDownListViewStyle=217;
    public static final int dropdownListPreferredItemHeight=218;
    public static final int editTextBackground=219;
    public static final int editTextColor=220;
    public static final int editTextStyle=221;
    public static final int edit_digits=222;
    public static final int elevation=223;
    public static final int emptyTip=224;
    public static final int enforceMaterialTheme=225;
    public static final int enforceTextAppearance=226;
    public static final int errorEnabled=227;
    public static final int errorTextAppearance=228;
    public static final int errorTip=229;
    public static final int expandActivityOverflowButtonDrawable=230;
    public static final int expandDrawable=231;
    public static final int expanded=232;
    public static final int expandedTitleGravity=233;
    public static final int expandedTitleMargin=234;
    public static final int expandedTitleMarginBottom=235;
    public static final int expandedTitleMarginEnd=236;
    public static final int expandedTitleMarginStart=237;
    public static final int expandedTitleMarginTop=238;
    public static final int expandedTitleTextAppearance=239;
    public static final int fabAlignmentMode=240;
    public static final int fabCradleMargin=241;
    public static final int fabCradleRoundedCornerRadius=242;
    public static final int fabCradleVerticalOffset=243;
    public static final int fabCustomSize=244;
    public static final int fabSize=245;
    public static final int fadeDuration=246;
    public static final int failureImage=247;
    public static final int failureImageScaleType=248;
    public static final int fastScrollEnabled=249;
    public static final int fastScrollHorizontalThumbDrawable=250;
    public static final int fastScrollHorizontalTrackDrawable=251;
    public static final int fastScrollVerticalThumbDrawable=252;
    public static final int fastScrollVerticalTrackDrawable=253;
    public static final int fillColor=254;
    public static final int firstBaselineToTopHeight=255;
    public static final int flexDirection=256;
    public static final int flexWrap=257;
    public static final int floatingActionButtonStyle=258;
    public static final int font=259;
    public static final int fontFamily=260;
    public static final int fontProviderAuthority=261;
    public static final int fontProviderCerts=262;
    public static final int fontProviderFetchStrategy=263;
    public static final int fontProviderFetchTimeout=264;
    public static final int fontProviderPackage=265;
    public static final int fontProviderQuery=266;
    public static final int fontStyle=267;
    public static final int fontVariationSettings=268;
    public static final int fontWeight=269;
    public static final int foregroundInsidePadding=270;
    public static final int gapBetweenBars=271;
    public static final int goIcon=272;
    public static final int halfDrawable=273;
    public static final int headerLayout=274;
    public static final int height=275;
    public static final int helperText=276;
    public static final int helperTextEnabled=277;
    public static final int helperTextTextAppearance=278;
    public static final int hideMotionSpec=279;
    public static final int hideOnContentScroll=280;
    public static final int hideOnScroll=281;
    public static final int hint=282;
    public static final int hintAnimationEnabled=283;
    public static final int hintEnabled=284;
    public static final int hintTextAppearance=285;
    public static final int homeAsUpIndicator=286;
    public static final int homeLayout=287;
    public static final int horSpacing=288;
    public static final int hoveredFocusedTranslationZ=289;
    public static final int icon=290;
    public static final int iconEndPadding=291;
    public static final int iconGravity=292;
    public static final int iconPadding=293;
    public static final int iconSize=294;
    public static final int iconStartPadding=295;
    public static final int iconTint=296;
    public static final int iconTintMode=297;
    public static final int iconifiedByDefault=298;
    public static final int imageButtonStyle=299;
    public static final int indeterminateProgressStyle=300;
    public static final int initialActivityCount=301;
    public static final int insetForeground=302;
    public static final int isLightTheme=303;
    public static final int itemBackground=304;
    public static final int itemHorizontalPadding=305;
    public static final int itemHorizontalTranslationEnabled=306;
    public static final int itemIconPadding=307;
    public static final int itemIconSize=308;
    public static final int itemIconTint=309;
    public static final int itemPadding=310;
    public static final int itemSpacing=311;
    public static final int itemTextAppearance=312;
    public static final int itemTextAppearanceActive=313;
    public static final int itemTextAppearanceInactive=314;
    public static final int itemTextColor=315;
    public static final int justifyContent=316;
    public static final int keylines=317;
    public static final int labelVisibilityMode=318;
    public static final int label_text=319;
    public static final int lastBaselineToBottomHeight=320;
    public static final int layout=321;
    public static final int layoutManager=322;
    public static final int layout_alignSelf=323;
    public static final int layout_anchor=324;
    public static final int layout_anchorGravity=325;
    public static final int layout_behavior=326;
    public static final int layout_collapseMode=327;
    public static final int layout_collapseParallaxMultiplier=328;
    public static final int layout_dodgeInsetEdges=329;
    public static final int layout_flexBasisPercent=330;
    public static final int layout_flexGrow=331;
    public static final int layout_flexShrink=332;
    public static final int layout_insetEdge=333;
    public static final int layout_keyline=334;
    public static final int layout_maxHeight=335;
    public static final int layout_maxWidth=336;
    public static final int layout_minHeight=337;
    public static final int layout_minWidth=338;
    public static final int layout_order=339;
    public static final int layout_scrollFlags=340;
    public static final int layout_scrollInterpolator=341;
    public static final int layout_wrapBefore=342;
    public static final int liftOnScroll=343;
    public static final int lightDrawable=344;
    public static final int lineHeight=345;
    public static final int lineSpacing=346;
    public static final int listChoiceBackgroundIndicator=347;
    public static final int listDividerAlertDialog=348;
    public static final int listItemLayout=349;
    public static final int listLayout=350;
    public static final int listMenuViewStyle=351;
    public static final int listPopupWindowStyle=352;
    public static final int listPreferredItemHeight=353;
    public static final int listPreferredItemHeightLarge=354;
    public static final int listPreferredItemHeightSmall=355;
    public static final int listPreferredItemPaddingLeft=356;
    public static final int listPreferredItemPaddingRight=357;
    public static final int loadingView=358;
    public static final int logo=359;
    public static final int logoDescription=360;
    public static final int longClickable=361;
    public static final int materialButtonStyle=362;
    public static final int materialCardViewStyle=363;
    public static final int maxActionInlineWidth=364;
    public static final int maxButtonHeight=365;
    public static final int maxCollapsedLines=366;
    public static final int maxImageSize=367;
    public static final int maxLine=368;
    public static final int measureWithLargestChild=369;
    public static final int menu=370;
    public static final int multiChoiceItemLayout=371;
    public static final int navAnimate=372;
    public static final int navBackgroundColor=373;
    public static final int navDisplay=374;
    public static final int navElevation=375;
    public static final int navHeight=376;
    public static final int navIconAlpha=377;
    public static final int navIconBackground=378;
    /**
     * navIconFifth to navIconThird take 379 to 383 in alphabetical order, the same order as the
     * NavigationBar_ styleable members at 3950 to 3954.
     */
    public static final int navIconFifth=379;
    public static final int navIconFirst=380;
    public static final int navIconFourth=381;
    public static final int navIconSecond=382;
    public static final int navIconThird=383;
    public static final int navigationContentDescription=384;
    public static final int navigationIcon=385;
    public static final int navigationMode=386;
    public static final int navigationViewStyle=387;
    public static final int needTimeOout=388;
    public static final int noTitle=389;
    public static final int numStar=390;
    public static final int numericModifiers=391;
    /**
     * The four order_ attributes, 392 to 395, share names with the OrderAutoChangeLineViewGroup_
     * members at 3967 to 3970, a steady gap of 3575 since both lists hold the same four names in
     * the same order.
     */
    public static final int order_horSpacing=392;
    public static final int order_showLines=393;
    public static final int order_showRows=394;
    public static final int order_verSpacing=395;
    public static final int overlapAnchor=396;
    public static final int overlay=397;
    public static final int overlayImage=398;
    public static final int paddingBottomNoButtons=399;
    public static final int paddingEnd=400;
    public static final int paddingStart=401;
    public static final int paddingTopNoTitle=402;
    public static final int pageColor=403;
    public static final int panelBackground=404;
    public static final int panelMenuListTheme=405;
    public static final int panelMenuListWidth=406;
    public static final int passwordToggleContentDescription=407;
    public static final int passwordToggleDrawable=408;
    public static final int passwordToggleEnabled=409;
    public static final int passwordToggleTint=410;
    public static final int passwordToggleTintMode=411;
    public static final int placeholderImage=412;
    public static final int placeholderImageScaleType=413;
    public static final int popupMenuStyle=414;
    public static final int popupTheme=415;
    public static final int popupWindowStyle=416;
    public static final int preserveIconSpacing=417;
    public static final int pressedStateOverlayImage=418;
    public static final int pressedTranslationZ=419;
    public static final int progressBarAutoRotateInterval=420;
    public static final int progressBarImage=421;
    public static final int progressBarImageScaleType=422;
    public static final int progressBarPadding=423;
    public static final int progressBarStyle=424;
    public static final int progressEnable=425;
    public static final int progressHeight=426;
    public static final int queryBackground=427;
    public static final int queryHint=428;
    public static final int radioButtonStyle=429;
    public static final int radius=430;
    public static final int rating=431;
    public static final int ratingBarStyle=432;
    public static final int ratingBarStyleIndicator=433;
    public static final int ratingBarStyleSmall=434;
    public static final int retryImage=435;
    public static final int retryImageScaleType=436;
    public static final int reverseLayout=437;
    public static final int rippleColor=438;
    public static final int roundAsCircle=439;
    public static final int roundBottomEnd=440;
    public static final int roundBottomLeft=441;
    public static final int roundBottomRight=442;
    public static final int roundBottomStart=443;
    public static final int roundTopEnd=444;
    public static final int roundTopLeft=445;
    public static final int roundTopRight=446;
    public static final int roundTopStart=447;
    public static final int roundWithOverlayColor=448;
    public static final int roundedCornerRadius=449;
    public static final int roundingBorderColor=450;
    public static final int roundingBorderPadding=451;
    public static final int roundingBorderWidth=452;
    public static final int scrimAnimationDuration=453;
    public static final int scrimBackground=454;
    public static final int scrimVisibleHeightTrigger=455;
    public static final int searchHintIcon=456;
    public static final int searchIcon=457;
    public static final int searchViewStyle=458;
    public static final int seekBarStyle=459;
    public static final int selectableItemBackground=460;
    public static final int selectableItemBackgroundBorderless=461;
    public static final int shareColumn=462;
    public static final int shareIconHeight=463;
    public static final int shareIconWidth=464;
    public static final int shareParentPadding=465;
    public static final int shareTextColor=466;
    public static final int shareTextSize=467;
    public static final int shareVerticalSpacing=468;
    public static final int shareViewSpacing=469;
    public static final int showAsAction=470;
    public static final int showBottomLine=471;
    public static final int showDivider=472;
    public static final int showDividerHorizontal=473;
    public static final int showDividerVertical=474;
    public static final int showDividers=475;
    public static final int showLines=476;
    public static final int showMotionSpec=477;
    public static final int showText=478;
    public static final int showTitle=479;
    public static final int show_label_must=480;
    public static final int singleChoiceItemLayout=481;
    public static final int singleLine=482;
    public static final int singleSelection=483;
    public static final int snackbarButtonStyle=484;
    public static final int snackbarStyle=485;
    public static final int snap=486;
    public static final int spaceStar=487;
    public static final int spanCount=488;
    public static final int spinBars=489;
    public static final int spinnerDropDownItemStyle=490;
    public static final int spinnerStyle=491;
    public static final int splitTrack=492;
    public static final int srcCompat=493;
    public static final int stackFromEnd=494;
    public static final int state_above_anchor=495;
    public static final int state_collapsed=496;
    public static final int state_collapsible=497;
    public static final int state_liftable=498;
    public static final int state_lifted=499;
    public static final int statusBarBackground=500;
    public static final int statusBarScrim=501;
    public static final int strokeColor=502;
    public static final int strokeWidth=503;
    public static final int subMenuArrow=504;
    public static final int submitBackground=505;
    public static final int subtitle=506;
    public static final int subtitleText=507;
    public static final int subtitleTextAppearance=508;
    public static final int subtitleTextColor=509;
    public static final int subtitleTextSize=510;
    public static final int subtitleTextStyle=511;
    public static final int suggestionRowLayout=512;
    public static final int switchMinWidth=513;
    public static final int switchPadding=514;
    public static final int switchStyle=515;
    public static final int switchTextAppearance=516;
    public static final int tabBackground=517;
    public static final int tabContentStart=518;
    public static final int tabGravity=519;
    public static final int tabIconTint=520;
    public static final int tabIconTintMode=521;
    public static final int tabIndicator=522;
    public static final int tabIndicatorAnimationDuration=523;
    public static final int tabIndicatorColor=524;
    public static final int tabIndicatorFullWidth=525;
    public static final int tabIndicatorGravity=526;
    public static final int tabIndicatorHeight=527;
    public static final int tabInlineLabel=528;
    public static final int tabMaxWidth=529;
    public static final int tabMinWidth=530;
    public static final int tabMode=531;
    public static final int tabPadding=532;
    public static final int tabPaddingBottom=533;
    public static final int tabPaddingEnd=534;
    public static final int tabPaddingStart=535;
    public static final int tabPaddingTop=536;
    public static final int tabRippleColor=537;
    public static final int tabSelectedTextColor=538;
    public static final int tabStyle=539;
    public static final int tabTextAppearance=540;
    public static final int tabTextColor=541;
    public static final int tabUnboundedRipple=542;
    public static final int textAllCaps=543;
    public static final int textAppearanceBody1=544;
    public static final int textAppearanceBody2=545;
    public static final int textAppearanceButton=546;
    public static final int textAppearanceCaption=547;
    public static final int textAppearanceHeadline1=548;
    public static final int textAppearanceHeadline2=549;
    public static final int textAppearanceHeadline3=550;
    public static final int textAppearanceHeadline4=551;
    public static final int textAppearanceHeadline5=552;
    public static final int textAppearanceHeadline6=553;
    public static final int textAppearanceLargePopupMenu=554;
    public static final int textAppearanceListItem=555;
    public static final int textAppearanceListItemSecondary=556;
    public static final int textAppearanceListItemSmall=557;
    public static final int textAppearanceOverline=558;
    public static final int textAppearancePopupMenuHeader=559;
    public static final int textAppearanceSearchResultSubtitle=560;
    public static final int textAppearanceSearchResultTitle=561;
    public static final int textAppearanceSmallPopupMenu=562;
    public static final int textAppearanceSubtitle1=563;
    public static final int textAppearanceSubtitle2=564;
    public static final int textColorAlertDialogListItem=565;
    public static final int textColorDisable=566;
    public static final int textColorError=567;
    public static final int textColorMain=568;
    public static final int textColorSearchUrl=569;
    public static final int textColorSubMain=570;
    public static final int textEndPadding=571;
    public static final int textInputStyle=572;
    public static final int textStartPadding=573;
    public static final int theme=574;
    public static final int thickness=575;
    public static final int thumbTextPadding=576;
    public static final int thumbTint=577;
    public static final int thumbTintMode=578;
    public static final int tickMark=579;
    public static final int tickMarkTint=580;
    public static final int tickMarkTintMode=581;
    public static final int tint=582;
    public static final int tintMode=583;
    public static final int title=584;
    public static final int titleBackIcon=585;
    public static final int titleBackground=586;
    public static final int titleCloseIcon=587;
    public static final int titleEnabled=588;
    public static final int titleHeight=589;
    public static final int titleMargin=590;
    public static final int titleMarginBottom=591;
    public static final int titleMarginEnd=592;
    public static final int titleMarginStart=593;
    public static final int titleMarginTop=594;
    public static final int titleMargins=595;
    public static final int titleMoreIcon=596;
    public static final int titleText=597;
    public static final int titleTextAppearance=598;
    public static final int titleTextColor=599;
    public static final int titleTextGravity=600;
    public static final int titleTextSize=601;
    public static final int titleTextStyle=602;
    public static final int toolbarId=603;
    public static final int toolbarNavigationButtonStyle=604;
    public static final int toolbarStyle=605;
    public static final int tooltipForegroundColor=606;
    public static final int tooltipFrameBackground=607;
    public static final int tooltipText=608;
    public static final int track=609;
    public static final int trackTint=610;
    public static final int trackTintMode=611;
    /**
     * The tsquare_ attributes run 612 to 627. The seven tsquare_state_ names sit in the middle,
     * which is why the CalendarPickerView_ styleable gaps change from 2989 to 2982 across that
     * stretch.
     */
    public static final int tsquare_dayBackground=612;
    public static final int tsquare_dayTextColor=613;
    public static final int tsquare_displayHeader=614;
    public static final int tsquare_displayMonthCenterText=615;
    public static final int tsquare_dividerColor=616;
    public static final int tsquare_headerTextColor=617;
    public static final int tsquare_monthCenterTextColor=618;
    /**
     * tsquare_state_current_month to tsquare_state_today take 619 to 625, matched one for one by
     * calendar_cell_tsquare_state_ in styleable at 4211 to 4217.
     */
    public static final int tsquare_state_current_month=619;
    public static final int tsquare_state_highlighted=620;
    public static final int tsquare_state_range_first=621;
    public static final int tsquare_state_range_last=622;
    public static final int tsquare_state_range_middle=623;
    public static final int tsquare_state_selectable=624;
    public static final int tsquare_state_today=625;
    public static final int tsquare_titleCenterHorizontal=626;
    public static final int tsquare_titleTextColor=627;
    public static final int ttcIndex=628;
    public static final int useCompatPadding=629;
    public static final int verSpacing=630;
    public static final int viewAspectRatio=631;
    public static final int viewInflaterClass=632;
    public static final int voiceIcon=633;
    public static final int windowActionBar=634;
    public static final int windowActionBarOverlay=635;
    public static final int windowActionModeOverlay=636;
    public static final int windowFixedHeightMajor=637;
    public static final int windowFixedHeightMinor=638;
    public static final int windowFixedWidthMajor=639;
    public static final int windowFixedWidthMinor=640;
    public static final int windowMinWidthMajor=641;
    public static final int windowMinWidthMinor=642;
    /**
     * windowNoTitle (643) closes the attr class.
     */
    public static final int windowNoTitle=643;
    }


    /**
     * Twenty values, 1 to 20, the lowest numbers in the file, with the single array value at 21
     * right after them.
     */
    public static final class anim {
    public static final int abc_fade_in=1;
    public static final int abc_fade_out=2;
    public static final int abc_grow_fade_in_from_bottom=3;
    public static final int abc_popup_enter=4;
    public static final int abc_popup_exit=5;
    public static final int abc_shrink_fade_out_from_bottom=6;
    public static final int abc_slide_in_bottom=7;
    public static final int abc_slide_in_top=8;
    public static final int abc_slide_out_bottom=9;
    public static final int abc_slide_out_top=10;
    public static final int abc_tooltip_enter=11;
    public static final int abc_tooltip_exit=12;
    /**
     * anim_bottom_sheet_slide_in and anim_bottom_sheet_slide_out (13, 14) are separate constants
     * from design_bottom_sheet_slide_in and design_bottom_sheet_slide_out (15, 16), despite the
     * matching endings.
     */
    public static final int anim_bottom_sheet_slide_in=13;
    public static final int anim_bottom_sheet_slide_out=14;
    public static final int design_bottom_sheet_slide_in=15;
    public static final int design_bottom_sheet_slide_out=16;
    public static final int design_snackbar_in=17;
    public static final int design_snackbar_out=18;
    /**
     * The two qyorder_ animations close the class at 19 and 20, after design_ names, since q
     * follows d.
     */
    public static final int qyorder_zslide_in_up=19;
    public static final int qyorder_zslide_out_down=20;
    }
}
