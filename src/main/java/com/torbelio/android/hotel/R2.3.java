package com.torbelio.android.hotel;

/**
 * Holds only int constants in two nested classes, and nothing here runs at run time. Each field is
 * static final with a literal value, so the Java compiler copies the number into every class that
 * reads it. A changed value reaches an already compiled caller only once that caller is rebuilt.
 * Until then the caller keeps the old number and no error is raised.
 */
public final class R2 {

    /**
     * Values run without gaps from 8076 to 8316, one per field, so this block holds 8316 - 8076 +
     * 1 = 241 constants. No two fields share a value. Because each one is a constant expression,
     * callers can use them as case labels in a single switch, and a duplicate value would make
     * such a switch fail to compile.
     */
    public static final class styleable {
        /**
         * Names read as Owner_attribute. Entries are ordered by owner first and then by attribute,
         * and the values rise in that same order. Placing a new name in its sorted position shifts
         * every later value up by one.
         */
        public static final int TextInputLayout_passwordToggleTintMode = 8076;
        public static final int TextInputLayout_shapeAppearance = 8077;
        public static final int TextInputLayout_shapeAppearanceOverlay = 8078;
        public static final int TextInputLayout_startIconCheckable = 8079;
        public static final int TextInputLayout_startIconContentDescription = 8080;
        public static final int TextInputLayout_startIconDrawable = 8081;
        public static final int TextInputLayout_startIconTint = 8082;
        public static final int TextInputLayout_startIconTintMode = 8083;
        /**
         * Theme_ comes before ThemeEnforcement_ even though a plain character sort of the full
         * names would put ThemeEnforcement first. The owner part is compared before the attribute
         * part.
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
         * Attributes within one owner sort by character code, so the android_ entries (8100 to
         * 8109) come before the ticker_ entries (8110 to 8112).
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
        public static final int Toolbar_title = 8153;
        public static final int Toolbar_titleBackIcon = 8154;
        public static final int Toolbar_titleBackground = 8155;
        public static final int Toolbar_titleHeight = 8156;
        public static final int Toolbar_titleMargin = 8157;
        public static final int Toolbar_titleMarginBottom = 8158;
        public static final int Toolbar_titleMarginEnd = 8159;
        public static final int Toolbar_titleMarginStart = 8160;
        public static final int Toolbar_titleMarginTop = 8161;
        /**
         * titleMargins sorts after titleMarginTop because uppercase letters order before lowercase
         * ones.
         */
        public static final int Toolbar_titleMargins = 8162;
        public static final int Toolbar_titleMoreIcon = 8163;
        public static final int Toolbar_titleText = 8164;
        public static final int Toolbar_titleTextAppearance = 8165;
        public static final int Toolbar_titleTextColor = 8166;
        public static final int Toolbar_titleTextGravity = 8167;
        public static final int Toolbar_titleTextSize = 8168;
        public static final int UnderlinePageIndicator_android_background = 8169;
        public static final int UnderlinePageIndicator_fadeDelay = 8170;
        public static final int UnderlinePageIndicator_fadeLength = 8171;
        public static final int UnderlinePageIndicator_fades = 8172;
        public static final int UnderlinePageIndicator_selectedColor = 8173;
        /**
         * View_ comes before ViewBackgroundHelper_, ViewPager2_, ViewPagerIndicator_ and
         * ViewStubCompat_ because whole owner names are compared, not full field names.
         */
        public static final int View_android_focusable = 8174;
        public static final int View_android_theme = 8175;
        public static final int View_paddingEnd = 8176;
        public static final int View_paddingStart = 8177;
        public static final int View_theme = 8178;
        public static final int ViewBackgroundHelper_android_background = 8179;
        public static final int ViewBackgroundHelper_backgroundTint = 8180;
        public static final int ViewBackgroundHelper_backgroundTintMode = 8181;
        /**
         * ViewPager2_ has a single attribute here, which is why the next owner starts at 8183.
         */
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
         * This is the first owner that starts with a lowercase letter. It sorts after
         * ViewStubCompat_android_layout at 8191 only because uppercase letters order before
         * lowercase ones, not because of any grouping by meaning. Every lowercase owner follows
         * from here up to the end of the block.
         */
        public static final int calendar_cell_tsquare_state_current_month = 8192;
        public static final int calendar_cell_tsquare_state_highlighted = 8193;
        public static final int calendar_cell_tsquare_state_range_first = 8194;
        public static final int calendar_cell_tsquare_state_range_last = 8195;
        public static final int calendar_cell_tsquare_state_range_middle = 8196;
        public static final int calendar_cell_tsquare_state_selectable = 8197;
        public static final int calendar_cell_tsquare_state_today = 8198;
        /**
         * gt3CustomTheme_ sorts before gt3GifView_ by the C and G that follow the shared prefix.
         * Each name must be kept exactly as written because callers refer to it verbatim.
         */
        public static final int gt3CustomTheme_gt3gifViewStyle = 8199;
        public static final int gt3GifView_gt3gif = 8200;
        public static final int gt3GifView_gt3paused = 8201;
        /**
         * The mapbox_ prefix appears both in the owner part and in the attribute part of these
         * names. Both copies are part of the field name, and the later owners
         * mapbox_LocationComponent_ and mapbox_MapView_ follow in owner order.
         */
        public static final int mapbox_BubbleLayout_mapbox_bl_arrowDirection = 8202;
        public static final int mapbox_BubbleLayout_mapbox_bl_arrowHeight = 8203;
        public static final int mapbox_BubbleLayout_mapbox_bl_arrowPosition = 8204;
        public static final int mapbox_BubbleLayout_mapbox_bl_arrowWidth = 8205;
        public static final int mapbox_BubbleLayout_mapbox_bl_bubbleColor = 8206;
        public static final int mapbox_BubbleLayout_mapbox_bl_cornersRadius = 8207;
        public static final int mapbox_BubbleLayout_mapbox_bl_strokeColor = 8208;
        public static final int mapbox_BubbleLayout_mapbox_bl_strokeWidth = 8209;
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
         * Both apiBaseUri and apiBaseUrl exist as separate fields with separate values, 8240 and
         * 8241. A caller using one does not read the other.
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
        /**
         * spiTabTextStateColor, spiTextAllCaps and the spiUnderline entries come before
         * spiindicatorMarginBottom because the lowercase i sorts after every uppercase letter.
         */
        public static final int stripPagerIndicator_spiTabTextStateColor = 8297;
        public static final int stripPagerIndicator_spiTextAllCaps = 8298;
        public static final int stripPagerIndicator_spiUnderlineColor = 8299;
        public static final int stripPagerIndicator_spiUnderlineHeight = 8300;
        public static final int stripPagerIndicator_spiindicatorMarginBottom = 8301;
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
        /**
         * This is the highest value in the block. The style block below uses 5889 to 5954, so in
         * the values shown the two blocks do not overlap.
         */
        public static final int zface_round_progressBar_zface_text_size = 8316;
    }

    /**
     * Values run without gaps from 5889 to 5954, which is 5954 - 5889 + 1 = 66 constants. Unlike
     * the block above, these are ordered by the full name character by character, with no owner
     * split.
     */
    public static final class style {
        public static final int AVLoadingIndicatorView = 5889;
        public static final int ActionSheetDialogAnimation = 5890;
        public static final int ActionSheetDialogStyle = 5891;
        public static final int AlertDialog_AppCompat = 5892;
        public static final int AlertDialog_AppCompat_Light = 5893;
        /**
         * AnimationPicker sorts before Animation_AppCompat_Dialog because P orders before the
         * underscore. The values follow that order, 5894 then 5895.
         */
        public static final int AnimationPicker = 5894;
        public static final int Animation_AppCompat_Dialog = 5895;
        public static final int Animation_AppCompat_DropDownUp = 5896;
        public static final int Animation_AppCompat_Tooltip = 5897;
        public static final int Animation_Design_BottomSheetDialog = 5898;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5899;
        /**
         * AppBaseTheme and AppTheme follow all the Animation entries because n orders before p.
         * They take 5900 and 5901, just ahead of the Base_ names.
         */
        public static final int AppBaseTheme = 5900;
        public static final int AppTheme = 5901;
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
        /**
         * Because the order is by full name, the two Light_Widget_PopupMenu entries sit between
         * Large_Inverse and Medium. They do not sit with the Widget entries further down, so a new
         * name placed by meaning rather than by character order would break the run of values.
         */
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
        /**
         * The Widget entries start here at 5941 and run to the end of the block at 5954. Button
         * and its variants fall between ActionMode and DropDownItem only because of character
         * order.
         */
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
}
