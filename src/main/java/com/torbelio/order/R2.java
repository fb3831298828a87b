package com.torbelio.order;

/**
 * Each constant is a compile-time int, so other classes copy its value in when they compile. A
 * changed number reaches a caller only after that caller is recompiled. Because the values are
 * constant expressions, they can also be used as annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * Names follow the pattern Group_attribute. Within a group the numbers are consecutive, and no
     * number is used twice anywhere in the class. Keep both rules when editing, because two equal
     * values would make two different attributes indistinguishable wherever these ints are
     * compared.
     */
    public static final class styleable {
        /**
         * The file is sorted by name, not by value. This entry (3387) sits before
         * ActionBar_background (3358) but numerically follows the last ActionBar entry,
         * ActionBar_titleTextStyle (3386). Reordering lines by value would change nothing at
         * runtime, but it would break the alphabetical layout.
         */
        public static final int ActionBarLayout_android_layout_gravity = 3387;
        /**
         * The ActionBar group runs from 3358 to 3386, which is 29 consecutive values with no gaps.
         */
        public static final int ActionBar_background = 3358;
        public static final int ActionBar_backgroundSplit = 3359;
        public static final int ActionBar_backgroundStacked = 3360;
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
        public static final int ActionBar_height = 3371;
        public static final int ActionBar_hideOnContentScroll = 3372;
        public static final int ActionBar_homeAsUpIndicator = 3373;
        public static final int ActionBar_homeLayout = 3374;
        public static final int ActionBar_icon = 3375;
        public static final int ActionBar_indeterminateProgressStyle = 3376;
        public static final int ActionBar_itemPadding = 3377;
        public static final int ActionBar_logo = 3378;
        public static final int ActionBar_navigationMode = 3379;
        public static final int ActionBar_popupTheme = 3380;
        public static final int ActionBar_progressBarPadding = 3381;
        public static final int ActionBar_progressBarStyle = 3382;
        public static final int ActionBar_subtitle = 3383;
        public static final int ActionBar_subtitleTextStyle = 3384;
        public static final int ActionBar_title = 3385;
        public static final int ActionBar_titleTextStyle = 3386;
        /**
         * Group numbering picks up at 3388, directly after ActionBarLayout_android_layout_gravity
         * (3387). Together these two groups cover 3358 to 3388 with no holes.
         */
        public static final int ActionMenuItemView_android_minWidth = 3388;
        public static final int ActionMode_background = 3389;
        public static final int ActionMode_backgroundSplit = 3390;
        public static final int ActionMode_closeItemLayout = 3391;
        public static final int ActionMode_height = 3392;
        public static final int ActionMode_subtitleTextStyle = 3393;
        public static final int ActionMode_titleTextStyle = 3394;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 3395;
        public static final int ActivityChooserView_initialActivityCount = 3396;
        public static final int AlertDialog_android_layout = 3397;
        public static final int AlertDialog_buttonIconDimen = 3398;
        public static final int AlertDialog_buttonPanelSideLayout = 3399;
        public static final int AlertDialog_listItemLayout = 3400;
        public static final int AlertDialog_listLayout = 3401;
        public static final int AlertDialog_multiChoiceItemLayout = 3402;
        public static final int AlertDialog_showTitle = 3403;
        public static final int AlertDialog_singleChoiceItemLayout = 3404;
        /**
         * This group (3405 to 3410) is followed by the Item group (3411 to 3412) and the
         * Transition group (3413 to 3416). Each keeps its own consecutive run.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 3405;
        public static final int AnimatedStateListDrawableCompat_android_dither = 3406;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 3407;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 3408;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 3409;
        public static final int AnimatedStateListDrawableCompat_android_visible = 3410;
        public static final int AnimatedStateListDrawableItem_android_drawable = 3411;
        public static final int AnimatedStateListDrawableItem_android_id = 3412;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 3413;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 3414;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 3415;
        public static final int AnimatedStateListDrawableTransition_android_toId = 3416;
        /**
         * AppBarLayoutStates (3423 to 3426) and AppBarLayout_Layout (3427 to 3428) are numbered
         * after the plain AppBarLayout entries (3417 to 3422) but sorted before them by name. Look
         * up values by name, not by assuming nearby lines hold nearby numbers.
         */
        public static final int AppBarLayoutStates_state_collapsed = 3423;
        public static final int AppBarLayoutStates_state_collapsible = 3424;
        public static final int AppBarLayoutStates_state_liftable = 3425;
        public static final int AppBarLayoutStates_state_lifted = 3426;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 3427;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 3428;
        /**
         * Plain AppBarLayout attributes start at 3417, right after
         * AnimatedStateListDrawableTransition_android_toId (3416). The run ends at 3422, and
         * AppBarLayoutStates resumes at 3423.
         */
        public static final int AppBarLayout_android_background = 3417;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 3418;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 3419;
        public static final int AppBarLayout_elevation = 3420;
        public static final int AppBarLayout_expanded = 3421;
        public static final int AppBarLayout_liftOnScroll = 3422;
        public static final int AppCompatImageView_android_src = 3429;
        public static final int AppCompatImageView_srcCompat = 3430;
        public static final int AppCompatImageView_tint = 3431;
        public static final int AppCompatImageView_tintMode = 3432;
        public static final int AppCompatSeekBar_android_thumb = 3433;
        public static final int AppCompatSeekBar_tickMark = 3434;
        public static final int AppCompatSeekBar_tickMarkTint = 3435;
        public static final int AppCompatSeekBar_tickMarkTintMode = 3436;
        public static final int AppCompatTextHelper_android_drawableBottom = 3437;
        public static final int AppCompatTextHelper_android_drawableEnd = 3438;
        public static final int AppCompatTextHelper_android_drawableLeft = 3439;
        public static final int AppCompatTextHelper_android_drawableRight = 3440;
        public static final int AppCompatTextHelper_android_drawableStart = 3441;
        public static final int AppCompatTextHelper_android_drawableTop = 3442;
        public static final int AppCompatTextHelper_android_textAppearance = 3443;
        public static final int AppCompatTextView_android_textAppearance = 3444;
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
         * The AppCompatTheme group is the largest block here. It runs from 3455 to 3575, which is
         * 121 consecutive values. Inserting an entry mid-run without renumbering would create a
         * duplicate with the following entry.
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
         * From this point through CircleIndicator_strokeWidth (3668), groups again follow one
         * another in both name and value order.
         */
        public static final int AutoChangeLineLayout_horSpacing = 3576;
        public static final int AutoChangeLineLayout_showLines = 3577;
        public static final int AutoChangeLineLayout_verSpacing = 3578;
        public static final int BottomAppBar_backgroundTint = 3579;
        public static final int BottomAppBar_fabAlignmentMode = 3580;
        public static final int BottomAppBar_fabCradleMargin = 3581;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 3582;
        public static final int BottomAppBar_fabCradleVerticalOffset = 3583;
        public static final int BottomAppBar_hideOnScroll = 3584;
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
         * The BottomSheetBehavior_Layout entries (3595 to 3598) follow BottomNavigationView_menu
         * (3594) without a gap.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3595;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 3596;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 3597;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 3598;
        public static final int ButtonBarLayout_allowStacking = 3599;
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
        public static final int Chip_android_checkable = 3623;
        public static final int Chip_android_ellipsize = 3624;
        public static final int Chip_android_maxWidth = 3625;
        public static final int Chip_android_text = 3626;
        public static final int Chip_android_textAppearance = 3627;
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
        public static final int ChipGroup_checkedChip = 3657;
        public static final int ChipGroup_chipSpacing = 3658;
        public static final int ChipGroup_chipSpacingHorizontal = 3659;
        public static final int ChipGroup_chipSpacingVertical = 3660;
        public static final int ChipGroup_singleLine = 3661;
        public static final int ChipGroup_singleSelection = 3662;
        public static final int CircleIndicator_fillColor = 3663;
        public static final int CircleIndicator_pageColor = 3664;
        public static final int CircleIndicator_radius = 3665;
        public static final int CircleIndicator_snap = 3666;
        public static final int CircleIndicator_strokeColor = 3667;
        public static final int CircleIndicator_strokeWidth = 3668;
        /**
         * As with AppBarLayout, the CollapsingToolbarLayout_Layout entries (3685 to 3686) take the
         * values after the plain group (3669 to 3684), even though they are listed first.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3685;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3686;
        /**
         * The plain CollapsingToolbarLayout run starts at 3669, one past
         * CircleIndicator_strokeWidth (3668), and ends at toolbarId (3684).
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
         * ColorStateListItem (3687 to 3689) continues straight on from
         * CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier (3686).
         */
        public static final int ColorStateListItem_alpha = 3687;
        public static final int ColorStateListItem_android_alpha = 3688;
        public static final int ColorStateListItem_android_color = 3689;
        public static final int CompoundButton_android_button = 3690;
        public static final int CompoundButton_buttonTint = 3691;
        public static final int CompoundButton_buttonTintMode = 3692;
        /**
         * The numbering skips 3693 and 3694 between CompoundButton_buttonTintMode (3692) and this
         * entry (3695). Neither value is assigned in this class. Do not reuse them without
         * checking that nothing else relies on them.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 3695;
        public static final int CoordinatorLayout_Layout_layout_anchor = 3696;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 3697;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3698;

    }

}
