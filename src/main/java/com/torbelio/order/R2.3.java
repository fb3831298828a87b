package com.torbelio.order;

/**
 * Every field in this class is a static final int with a literal value, so it is a compile-time
 * constant. Java copies such values into each class that reads them, and it also allows them in
 * annotation arguments and switch labels, where an ordinary field would not compile. A class that
 * read an old value keeps that value until it is recompiled, so after any number here changes,
 * every user must be rebuilt with it.
 */
public final class R2 {

	/**
	 * Constant identifiers for styleable attributes.
	 */
	public static final class styleable {
		/**
		 * The numbers in this class run without gaps, one per name, in the order the names are
		 * listed. Numbering here starts at 4044, not zero. A name inserted or removed in the
		 * middle moves every number after it, so code should compare these fields by name and
		 * never store the raw numbers.
		 */
		public static final int Snackbar_snackbarButtonStyle = 4044;
		public static final int Snackbar_snackbarStyle = 4045;
		/**
		 * Names with an "android_" part sit in the same run as the plain ones, such as
		 * SnackbarLayout_elevation just below. In this class they get no separate range and differ
		 * only by name.
		 */
		public static final int SnackbarLayout_android_maxWidth = 4046;
		public static final int SnackbarLayout_elevation = 4047;
		public static final int SnackbarLayout_maxActionInlineWidth = 4048;
		public static final int Spinner_android_dropDownWidth = 4049;
		public static final int Spinner_android_entries = 4050;
		public static final int Spinner_android_popupBackground = 4051;
		public static final int Spinner_android_prompt = 4052;
		public static final int Spinner_popupTheme = 4053;
		public static final int StateListDrawable_android_constantSize = 4054;
		public static final int StateListDrawable_android_dither = 4055;
		public static final int StateListDrawable_android_enterFadeDuration = 4056;
		public static final int StateListDrawable_android_exitFadeDuration = 4057;
		public static final int StateListDrawable_android_variablePadding = 4058;
		public static final int StateListDrawable_android_visible = 4059;
		public static final int StateListDrawableItem_android_drawable = 4060;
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
		public static final int TabItem_android_icon = 4075;
		public static final int TabItem_android_layout = 4076;
		public static final int TabItem_android_text = 4077;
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
		 * TextAppearance_android_fontFamily here and TextAppearance_fontFamily at 4114 are two
		 * distinct constants with different values. Swapping one for the other gives no compile
		 * error, so the exact name matters.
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
		 * The Theme_ entries from here to Theme_titleCloseIcon follow straight on from the
		 * TextInputLayout run and still go up by one. Nothing in the values marks where one prefix
		 * ends and the next begins; only the names group them.
		 */
		public static final int Theme_colorAccentDark = 4144;
		public static final int Theme_colorAccentLight = 4145;
		public static final int Theme_emptyTip = 4146;
		public static final int Theme_errorTip = 4147;
		public static final int Theme_loadingView = 4148;
		public static final int Theme_longClickable = 4149;
		/**
		 * This name is used exactly as spelled. A reference under any other spelling will not
		 * compile.
		 */
		public static final int Theme_needTimeOout = 4150;
		public static final int Theme_progressEnable = 4151;
		public static final int Theme_progressHeight = 4152;
		public static final int Theme_textColorDisable = 4153;
		public static final int Theme_textColorMain = 4154;
		public static final int Theme_textColorSubMain = 4155;
		public static final int Theme_titleCloseIcon = 4156;
		public static final int ThemeEnforcement_android_textAppearance = 4157;
		public static final int ThemeEnforcement_enforceMaterialTheme = 4158;
		public static final int ThemeEnforcement_enforceTextAppearance = 4159;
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
		public static final int View_android_focusable = 4200;
		public static final int View_android_theme = 4201;
		public static final int View_paddingEnd = 4202;
		public static final int View_paddingStart = 4203;
		public static final int View_theme = 4204;
		public static final int ViewBackgroundHelper_android_background = 4205;
		public static final int ViewBackgroundHelper_backgroundTint = 4206;
		public static final int ViewBackgroundHelper_backgroundTintMode = 4207;
		public static final int ViewStubCompat_android_id = 4208;
		public static final int ViewStubCompat_android_inflatedId = 4209;
		public static final int ViewStubCompat_android_layout = 4210;
		/**
		 * These lowercase calendar_cell names come after all the capitalized ones. The order
		 * follows character codes, in which uppercase letters sort before lowercase. 4217 is the
		 * largest value in this class.
		 */
		public static final int calendar_cell_tsquare_state_current_month = 4211;
		public static final int calendar_cell_tsquare_state_highlighted = 4212;
		public static final int calendar_cell_tsquare_state_range_first = 4213;
		public static final int calendar_cell_tsquare_state_range_last = 4214;
		public static final int calendar_cell_tsquare_state_range_middle = 4215;
		public static final int calendar_cell_tsquare_state_selectable = 4216;
		public static final int calendar_cell_tsquare_state_today = 4217;
	}

	/**
	 * Constant identifiers for styles.
	 */
	public static final class style {
		/**
		 * Style numbers use a range of their own, from 2783 to 2937 in the part shown, and lie
		 * below every styleable number above. A style and a styleable can therefore never share a
		 * number in this class. That still does not make it valid to pass one where the other is
		 * expected, since the compiler sees both as plain int.
		 */
		public static final int AlertDialog_AppCompat = 2783;
		public static final int AlertDialog_AppCompat_Light = 2784;
		public static final int Animation_AppCompat_Dialog = 2785;
		public static final int Animation_AppCompat_DropDownUp = 2786;
		public static final int Animation_AppCompat_Tooltip = 2787;
		public static final int Animation_Design_BottomSheetDialog = 2788;
		public static final int Base_AlertDialog_AppCompat = 2789;
		public static final int Base_AlertDialog_AppCompat_Light = 2790;
		public static final int Base_Animation_AppCompat_Dialog = 2791;
		public static final int Base_Animation_AppCompat_DropDownUp = 2792;
		public static final int Base_Animation_AppCompat_Tooltip = 2793;
		public static final int Base_CardView = 2794;
		public static final int Base_DialogWindowTitleBackground_AppCompat = 2795;
		/**
		 * Base_DialogWindowTitleBackground_AppCompat comes before
		 * Base_DialogWindowTitle_AppCompat. An underscore sorts after a letter in character codes,
		 * and that decides the order of the numbers here. The order is not set by name length or
		 * by the parent and child style.
		 */
		public static final int Base_DialogWindowTitle_AppCompat = 2796;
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
		public static final int Base_ThemeOverlay_AppCompat = 2845;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2846;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 2847;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2848;
		public static final int Base_ThemeOverlay_AppCompat_Dialog = 2849;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2850;
		public static final int Base_ThemeOverlay_AppCompat_Light = 2851;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2852;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2853;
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
		 * The Base_V entries are sorted as text, not by the number that follows the V, so V7 comes
		 * after V28 here. Do not read a higher value as a higher platform level.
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
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2916;
		public static final int Base_V7_Theme_AppCompat = 2917;
		public static final int Base_V7_Theme_AppCompat_Dialog = 2918;
		public static final int Base_V7_Theme_AppCompat_Light = 2919;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2920;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2921;
		public static final int Base_V7_Widget_AppCompat_EditText = 2922;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 2923;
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
		 * The last style value shown is 2937. Any new entry that sorts before a name in this run
		 * moves every later number.
		 */
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2937;
	}
}
