package com.torbelio.order;

/**
 * Styleable attribute index constants for the layout and view components,
 * from CoordinatorLayout through SimpleDraweeView.
 */
public final class R2 {
  /**
   * Each field is a compile-time constant, so it is inlined into every class that reads it.
   * Changing a value here has no effect on already-compiled callers until they are rebuilt.
   * Because the fields are constant, they can also serve as annotation arguments and switch case
   * labels.
   */
  public static final class styleable {
    /**
     * Values run in ascending name order, and most neighbours differ by exactly one. A new entry
     * placed between two existing ones cannot get a number of its own without renumbering
     * everything after it.
     */
    public static final int CoordinatorLayout_keylines = 3693;
    public static final int CoordinatorLayout_statusBarBackground = 3694;
    /**
     * The numbering jumps from 3694 to 3699 here, so 3695 through 3698 are not used by any field
     * in this class. Code must not assume that index arithmetic across this boundary lands on a
     * declared name.
     */
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 3699;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 3700;
    public static final int CoordinatorLayout_Layout_layout_keyline = 3701;
    /**
     * This is the only field with the DealDetailUI prefix, so nothing else shares its group.
     */
    public static final int DealDetailUI_bg_layer_header_img = 3702;
    public static final int DesignTheme_bottomSheetDialogTheme = 3703;
    public static final int DesignTheme_bottomSheetStyle = 3704;
    public static final int DesignTheme_textColorError = 3705;
    public static final int DrawerArrowToggle_arrowHeadLength = 3706;
    public static final int DrawerArrowToggle_arrowShaftLength = 3707;
    public static final int DrawerArrowToggle_barLength = 3708;
    public static final int DrawerArrowToggle_color = 3709;
    public static final int DrawerArrowToggle_drawableSize = 3710;
    public static final int DrawerArrowToggle_gapBetweenBars = 3711;
    public static final int DrawerArrowToggle_spinBars = 3712;
    public static final int DrawerArrowToggle_thickness = 3713;
    public static final int ExpandableTextView_animAlphaStart = 3714;
    public static final int ExpandableTextView_animDuration = 3715;
    public static final int ExpandableTextView_collapseDrawable = 3716;
    public static final int ExpandableTextView_expandDrawable = 3717;
    public static final int ExpandableTextView_maxCollapsedLines = 3718;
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
     * The Layout_ names form a separate group from the FlexboxLayout names above, even though the
     * numbers continue without a break. An index from one group must not be treated as belonging
     * to the other.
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
     * This single Behavior_Layout entry sits directly after the FloatingActionButton block and has
     * its own name group, despite the shared prefix.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 3754;
    /**
     * FlowLayout and MyFlowLayout, further down, both declare android_gravity and android_maxLines
     * under different numbers. The two sets are not interchangeable.
     */
    public static final int FlowLayout_android_gravity = 3755;
    public static final int FlowLayout_android_maxLines = 3756;
    public static final int FlowLayout_itemSpacing = 3757;
    public static final int FlowLayout_lineSpacing = 3758;
    public static final int FlowLayout_Layout_android_layout_gravity = 3759;
    public static final int FontFamily_fontProviderAuthority = 3760;
    public static final int FontFamily_fontProviderCerts = 3761;
    public static final int FontFamily_fontProviderFetchStrategy = 3762;
    public static final int FontFamily_fontProviderFetchTimeout = 3763;
    public static final int FontFamily_fontProviderPackage = 3764;
    public static final int FontFamily_fontProviderQuery = 3765;
    /**
     * The android_ variants and the unprefixed variants of the same attribute, such as font and
     * android_font, carry distinct numbers. Reading one in place of the other yields a different
     * index.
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
    public static final int ForegroundLinearLayout_android_foreground = 3776;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 3777;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 3778;
    /**
     * The attribute names in this group repeat in the SimpleDraweeView group, but every number
     * here is lower. Matching by name across the two groups does not give equal values. For
     * example, fadeDuration is 3781 here and 4017 there.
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
    public static final int GradientColorItem_android_color = 3820;
    public static final int GradientColorItem_android_offset = 3821;
    /**
     * The mix of camel case and underscore spelling, as in show_label_must beside showBottomLine,
     * is part of the field name. Callers must use each name exactly as written.
     */
    public static final int InsuredFillComponentView_checkEmptyToast = 3822;
    public static final int InsuredFillComponentView_component_type = 3823;
    public static final int InsuredFillComponentView_drawable_Right = 3824;
    public static final int InsuredFillComponentView_edit_digits = 3825;
    public static final int InsuredFillComponentView_hint = 3826;
    public static final int InsuredFillComponentView_label_text = 3827;
    public static final int InsuredFillComponentView_showBottomLine = 3828;
    public static final int InsuredFillComponentView_show_label_must = 3829;
    public static final int JBottomSheetRvDialog_shareColumn = 3830;
    public static final int JBottomSheetRvDialog_shareIconHeight = 3831;
    public static final int JBottomSheetRvDialog_shareIconWidth = 3832;
    public static final int JBottomSheetRvDialog_shareParentPadding = 3833;
    public static final int JBottomSheetRvDialog_shareTextColor = 3834;
    public static final int JBottomSheetRvDialog_shareTextSize = 3835;
    public static final int JBottomSheetRvDialog_shareVerticalSpacing = 3836;
    public static final int JBottomSheetRvDialog_shareViewSpacing = 3837;
    public static final int LinearLayoutCompat_android_baselineAligned = 3838;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3839;
    public static final int LinearLayoutCompat_android_gravity = 3840;
    public static final int LinearLayoutCompat_android_orientation = 3841;
    public static final int LinearLayoutCompat_android_weightSum = 3842;
    public static final int LinearLayoutCompat_divider = 3843;
    public static final int LinearLayoutCompat_dividerPadding = 3844;
    public static final int LinearLayoutCompat_measureWithLargestChild = 3845;
    public static final int LinearLayoutCompat_showDividers = 3846;
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 3847;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 3848;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 3849;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 3850;
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 3851;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 3852;
    public static final int MaterialButton_android_insetBottom = 3853;
    public static final int MaterialButton_android_insetLeft = 3854;
    public static final int MaterialButton_android_insetRight = 3855;
    public static final int MaterialButton_android_insetTop = 3856;
    /**
     * MaterialButton, FloatingActionButton and MenuItem each have their own tint fields under
     * separate numbers. A tint index from one of these groups does not address the same slot in
     * another.
     */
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
    public static final int MaterialButton_strokeColor = 3867;
    public static final int MaterialButton_strokeWidth = 3868;
    /**
     * The strokeColor and strokeWidth fields here share their names with the MaterialButton
     * entries just above, but carry different numbers.
     */
    public static final int MaterialCardView_strokeColor = 3869;
    public static final int MaterialCardView_strokeWidth = 3870;
    /**
     * The bottomSheetDialogTheme and bottomSheetStyle fields repeat the names used in the
     * DesignTheme group at 3703 and 3704, yet each group keeps its own index.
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
     * The MenuGroup and MenuItem groups both declare android_enabled, android_id,
     * android_menuCategory, android_orderInCategory and android_visible. Each group numbers these
     * separately.
     */
    public static final int MenuGroup_android_checkableBehavior = 3903;
    public static final int MenuGroup_android_enabled = 3904;
    public static final int MenuGroup_android_id = 3905;
    public static final int MenuGroup_android_menuCategory = 3906;
    public static final int MenuGroup_android_orderInCategory = 3907;
    public static final int MenuGroup_android_visible = 3908;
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
     * This group declares only android_gravity and android_maxLines, two of the four names found
     * in the FlowLayout group.
     */
    public static final int MyFlowLayout_android_gravity = 3941;
    public static final int MyFlowLayout_android_maxLines = 3942;
    /**
     * The five navIcon fields are ordered alphabetically, not by position. As a result, Fifth
     * (3950) comes before First (3951), and Third (3954) comes last. Numeric order must not be
     * read as slot order.
     */
    public static final int NavigationBar_navAnimate = 3943;
    public static final int NavigationBar_navBackgroundColor = 3944;
    public static final int NavigationBar_navDisplay = 3945;
    public static final int NavigationBar_navElevation = 3946;
    public static final int NavigationBar_navHeight = 3947;
    public static final int NavigationBar_navIconAlpha = 3948;
    public static final int NavigationBar_navIconBackground = 3949;
    public static final int NavigationBar_navIconFifth = 3950;
    public static final int NavigationBar_navIconFirst = 3951;
    public static final int NavigationBar_navIconFourth = 3952;
    public static final int NavigationBar_navIconSecond = 3953;
    public static final int NavigationBar_navIconThird = 3954;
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
     * The order_ prefix is part of each name in this group.
     */
    public static final int OrderAutoChangeLineViewGroup_order_horSpacing = 3967;
    public static final int OrderAutoChangeLineViewGroup_order_showLines = 3968;
    public static final int OrderAutoChangeLineViewGroup_order_showRows = 3969;
    public static final int OrderAutoChangeLineViewGroup_order_verSpacing = 3970;
    public static final int PopupWindow_android_popupAnimationStyle = 3971;
    public static final int PopupWindow_android_popupBackground = 3972;
    public static final int PopupWindow_overlapAnchor = 3973;
    /**
     * This group holds a single entry, so its only index is 3974.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 3974;
    public static final int RatingView_darkDrawable = 3975;
    public static final int RatingView_halfDrawable = 3976;
    public static final int RatingView_lightDrawable = 3977;
    public static final int RatingView_numStar = 3978;
    public static final int RatingView_rating = 3979;
    public static final int RatingView_spaceStar = 3980;
    /**
     * RecycleListView and RecyclerView are separate groups with adjacent number ranges:
     * RecycleListView ends at 3982 and RecyclerView starts at 3983.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 3981;
    public static final int RecycleListView_paddingTopNoTitle = 3982;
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
    public static final int ScrimInsetsFrameLayout_insetForeground = 3994;
    /**
     * This single Behavior_Layout entry follows ScrimInsetsFrameLayout numerically, but it belongs
     * to its own name group.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3995;
    public static final int SearchView_android_focusable = 3996;
    public static final int SearchView_android_imeOptions = 3997;
    public static final int SearchView_android_inputType = 3998;
    public static final int SearchView_android_maxWidth = 3999;
    /**
     * The numbering crosses from 3999 to 4000 inside this group without a gap, so order by value
     * and order by name still agree here.
     */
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
     * This is the last group in the class, and its final value, 4043, is the highest in the file.
     * Every field from 3693 through 4043, apart from 3695 through 3698, is declared exactly once.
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
  }

}
