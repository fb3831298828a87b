package com.torbelio.order;

/**
 * Resource identifier constants, grouped by resource type.
 */
public final class R2 {

  /**
   * Holds a single id, 21. It sits right after the last anim id, 20, so all ids in this class stay
   * distinct; a new value here must not reuse any number below.
   */
  public static final class array {
    /**
     * This is a static final int with a literal value, so Java copies it into every class that
     * reads it when that class is compiled. If you change the number, every user must be
     * recompiled, or they keep the old value.
     */
    public static final int qyorder_user_refund_reasons=21;
  }


  /**
   * These ids run without gaps from 214 to 643 and follow the alphabetical order of the names.
   * That makes 430 entries: 643 - 214 + 1 = 430. If you insert a name in the middle, every id
   * after it moves up by one. Any caller compiled against the old numbers then points at its
   * neighbour's value.
   */
  public static final class attr {
    /**
     * This is the lowest attr id. Nothing in this class uses 22 to 213, so the attr block never
     * overlaps the array or anim ids.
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
    public static final int navIconFifth=379;
    public static final int navIconFirst=380;
    public static final int navIconFourth=381;
    public static final int navIconSecond=382;
    public static final int navIconThird=383;
    public static final int navigationContentDescription=384;
    public static final int navigationIcon=385;
    public static final int navigationMode=386;
    public static final int navigationViewStyle=387;
    /**
     * This name is used exactly as it stands. Renaming it breaks every reference to it, and the
     * number it carries would also need to stay 388 to keep the sequence unbroken.
     */
    public static final int needTimeOout=388;
    public static final int noTitle=389;
    public static final int numStar=390;
    public static final int numericModifiers=391;
    /**
     * The order_ names keep their place in the alphabetical run, between numericModifiers and
     * overlapAnchor. They do not form a separate block, so sorting alone decides their ids.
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
    /**
     * The underscore name still sorts by plain character order, which puts it after showTitle and
     * gives it 480.
     */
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
     * The tsquare_ entries take ids 612 to 627, sixteen in a row, placed alphabetically between
     * trackTintMode and ttcIndex.
     */
    public static final int tsquare_dayBackground=612;
    public static final int tsquare_dayTextColor=613;
    public static final int tsquare_displayHeader=614;
    public static final int tsquare_displayMonthCenterText=615;
    public static final int tsquare_dividerColor=616;
    public static final int tsquare_headerTextColor=617;
    public static final int tsquare_monthCenterTextColor=618;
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
     * This is the highest id in the class. A new attr that sorts last would take 644, and that
     * number is not used anywhere else here.
     */
    public static final int windowNoTitle=643;
  }


  /**
   * The anim ids start at 1 and run without gaps to 20, in the alphabetical order of their names.
   * Because 0 is never used, a value of zero can never match any anim id in this class.
   */
  public static final class anim {
    /**
     * The value is a compile-time constant, so it is also allowed as a case label in a switch. The
     * inner class is static and final and holds no state, so reading it never needs an instance.
     */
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
    public static final int anim_bottom_sheet_slide_in=13;
    public static final int anim_bottom_sheet_slide_out=14;
    public static final int design_bottom_sheet_slide_in=15;
    public static final int design_bottom_sheet_slide_out=16;
    public static final int design_snackbar_in=17;
    public static final int design_snackbar_out=18;
    /**
     * The two qyorder_ entries sort last and take 19 and 20. The array id 21 comes right after
     * them, so a new anim id would clash with it unless the array id moves as well.
     */
    public static final int qyorder_zslide_in_up=19;
    public static final int qyorder_zslide_out_down=20;
  }
}
