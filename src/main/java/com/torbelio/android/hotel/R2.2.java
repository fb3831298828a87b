package com.torbelio.android.hotel;

/**
 * Holds resource identifiers as compile-time constants. Every field is static final int with a
 * literal initializer, so javac copies the value into each class that reads it. A changed value
 * therefore reaches already compiled callers only after they are rebuilt. In exchange the fields
 * can be used as case labels and annotation arguments, which a non-final field cannot.
 */
public final class R2 {
    /**
     * Each name is an owner (a view or style name), an underscore, then an attribute name. The
     * entries of one owner sit on adjacent lines. The lowercase nested class name keeps references
     * in the form R2.styleable.Name.
     */
    public static final class styleable {
        /**
         * The values here run from 7721 to 8075 at the end of the class with no gap, and no two
         * fields share a number. New entries must keep the numbers distinct. Two equal constants
         * used as labels in one switch would not compile.
         */
        public static final int MenuItem_android_titleCondensed = 7721;
        public static final int MenuItem_android_visible = 7722;
        public static final int MenuItem_contentDescription = 7723;
        public static final int MenuItem_iconTint = 7724;
        public static final int MenuItem_iconTintMode = 7725;
        public static final int MenuItem_numericModifiers = 7726;
        public static final int MenuItem_showAsAction = 7727;
        public static final int MenuItem_tooltipText = 7728;
        public static final int MenuView_android_headerBackground = 7729;
        public static final int MenuView_android_horizontalDivider = 7730;
        public static final int MenuView_android_itemBackground = 7731;
        public static final int MenuView_android_itemIconDisabledAlpha = 7732;
        public static final int MenuView_android_itemTextAppearance = 7733;
        public static final int MenuView_android_verticalDivider = 7734;
        public static final int MenuView_android_windowAnimationStyle = 7735;
        public static final int MenuView_preserveIconSpacing = 7736;
        public static final int MenuView_subMenuArrow = 7737;
        public static final int MyFlowLayout_android_gravity = 7738;
        public static final int MyFlowLayout_android_maxLines = 7739;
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
        public static final int NextButton_android_gravity = 7773;
        public static final int NextButton_enabled_color = 7774;
        public static final int NextButton_normal_color = 7775;
        public static final int NextButton_pressed_color = 7776;
        public static final int NextButton_radius_size = 7777;
        public static final int OrderAutoChangeLineViewGroup_order_horSpacing = 7778;
        public static final int OrderAutoChangeLineViewGroup_order_showLines = 7779;
        public static final int OrderAutoChangeLineViewGroup_order_showRows = 7780;
        public static final int OrderAutoChangeLineViewGroup_order_verSpacing = 7781;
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
        public static final int PopupWindow_android_popupAnimationStyle = 7792;
        public static final int PopupWindow_android_popupBackground = 7793;
        public static final int PopupWindow_overlapAnchor = 7794;
        /**
         * This is the only entry of its owner. It follows the PopupWindow_ run directly in both
         * line order and value order (7794, then 7795). The Snackbar and StateListDrawable groups
         * further down do not follow that pattern.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 7795;
        public static final int ProgressView_progress_src = 7796;
        public static final int QHAutoChangeLineViewGroup_horSpacing = 7797;
        public static final int QHAutoChangeLineViewGroup_lineLimit = 7798;
        public static final int QHAutoChangeLineViewGroup_verSpacing = 7799;
        public static final int RadarView_circleColor = 7800;
        public static final int RadarView_circleNum = 7801;
        public static final int RadarView_flicker = 7802;
        public static final int RadarView_raindropColor = 7803;
        public static final int RadarView_raindropNum = 7804;
        public static final int RadarView_showCross = 7805;
        public static final int RadarView_showRaindrop = 7806;
        public static final int RadarView_speed = 7807;
        public static final int RadarView_sweepColor = 7808;
        public static final int RangeSeekBar_absoluteMaxValue = 7809;
        public static final int RangeSeekBar_absoluteMinValue = 7810;
        public static final int RangeSeekBar_drawText = 7811;
        public static final int RangeSeekBar_singleThumb = 7812;
        public static final int RangeSeekBar_symbol = 7813;
        public static final int RatingView_darkDrawable = 7814;
        public static final int RatingView_halfDrawable = 7815;
        public static final int RatingView_lightDrawable = 7816;
        public static final int RatingView_numStar = 7817;
        public static final int RatingView_rating = 7818;
        public static final int RatingView_spaceStar = 7819;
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
        public static final int ScrimInsetsFrameLayout_insetForeground = 7844;
        /**
         * This name has three underscores, and names like SmoothProgressBar_spb_mirror_mode have
         * several too. Splitting a name at its first underscore therefore does not reliably give
         * owner and attribute, so treat the whole field name as the key.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 7845;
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
        public static final int ShimmerLayout_shimmer_angle = 7873;
        public static final int ShimmerLayout_shimmer_animation_duration = 7874;
        public static final int ShimmerLayout_shimmer_auto_start = 7875;
        public static final int ShimmerLayout_shimmer_color = 7876;
        public static final int ShimmerLayout_shimmer_gradient_center_color_width = 7877;
        public static final int ShimmerLayout_shimmer_mask_width = 7878;
        public static final int ShimmerLayout_shimmer_reverse_animation = 7879;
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
         * Line order and value order part here. The SnackbarLayout_ entries come first in the text
         * but hold 7929 to 7934. The Snackbar_ pair below holds 7927 and 7928, which are smaller.
         * Never infer a value from the position of a line or from its neighbours.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 7929;
        public static final int SnackbarLayout_android_maxWidth = 7930;
        public static final int SnackbarLayout_animationMode = 7931;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 7932;
        public static final int SnackbarLayout_elevation = 7933;
        public static final int SnackbarLayout_maxActionInlineWidth = 7934;
        /**
         * These two fill the numbers between SmoothProgressBar_spb_stroke_width (7926) and
         * SnackbarLayout_actionTextColorAlpha (7929). That keeps the overall range free of gaps
         * even though the lines are out of value order.
         */
        public static final int Snackbar_snackbarButtonStyle = 7927;
        public static final int Snackbar_snackbarStyle = 7928;
        public static final int Spinner_android_dropDownWidth = 7935;
        public static final int Spinner_android_entries = 7936;
        public static final int Spinner_android_popupBackground = 7937;
        public static final int Spinner_android_prompt = 7938;
        public static final int Spinner_popupTheme = 7939;
        /**
         * This has the same split as the Snackbar entries. StateListDrawableItem appears first in
         * the text but holds 7946, one past the StateListDrawable_ run of 7940 to 7945 below it.
         * SwitchButton then continues from 7947.
         */
        public static final int StateListDrawableItem_android_drawable = 7946;
        public static final int StateListDrawable_android_constantSize = 7940;
        public static final int StateListDrawable_android_dither = 7941;
        public static final int StateListDrawable_android_enterFadeDuration = 7942;
        public static final int StateListDrawable_android_exitFadeDuration = 7943;
        public static final int StateListDrawable_android_variablePadding = 7944;
        public static final int StateListDrawable_android_visible = 7945;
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
         * The android_ infix marks an attribute from the platform android namespace, written
         * android:fontFamily in XML. TextAppearance_fontFamily further down is a separate
         * attribute of the same short name from another namespace. Each has its own distinct
         * value, so picking the wrong one of the pair reads a different attribute.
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
    }
}
