package com.torbelio.android.hotel;

/**
 * Resource id constants for colors, booleans and attributes.
 */
public final class R2 {
  /**
   * Attribute ids run from 53 to 335 with no gaps, one per line, giving 335 - 53 + 1 = 283
   * entries. Every value is the previous one plus one. Inserting a name without renumbering every
   * entry after it would give two attributes the same id.
   */
  public static final class attr {
    /**
     * Each field here is a static final int set from a literal, which makes it a compile-time
     * constant. javac copies the number into every class that reads it, so code compiled against
     * an older value keeps that old number until it is recompiled. Being constant is also what
     * lets these names appear in switch case labels and annotation element values, where a plain
     * field read would not compile.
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
    public static final int alpha=102;
    public static final int alphabeticModifiers=103;
    public static final int animAlphaStart=104;
    public static final int animDuration=105;
    /**
     * An underscore sorts before any lowercase letter ('_' is 95, 'a' is 97). That is why
     * anim_scale_factor (106) comes ahead of animationMode (107) even though the names share the
     * prefix "anim".
     */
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
    /**
     * Uppercase letters sort before the underscore ('N' is 78, '_' is 95). That is why circleNum
     * (216) comes ahead of circle_end_color (217), and circle_end_color ahead of
     * circle_start_color (218).
     */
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
    public static final int colorTabTextDefault=257;
    public static final int colorTabTextSelected=258;
    public static final int commitIcon=259;
    public static final int component_type=260;
    public static final int constraintSet=261;
    /**
     * constraint_referenced_ids (262) follows constraintSet (261) because 'S' (83) sorts before
     * '_' (95). Mixed underscore and camel-case names therefore interleave by character code
     * rather than by naming style.
     */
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
    public static final int dotsTime=314;
    public static final int dotsTimeDelay=315;
    /**
     * dotsTimeDelay (315) precedes dots_primary_color (316) by the same
     * uppercase-before-underscore rule that orders the other mixed-style names in this class.
     */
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
     * drawable_Right (328) follows drawableTopCompat (327) because 'T' (84) sorts before '_' (95).
     * Its capital R comes after the underscore and plays no part in that comparison.
     */
    public static final int drawable_Right=328;
    public static final int drawerArrowStyle=329;
    public static final int dropDownListViewStyle=330;
    public static final int dropdownListPreferredItemHeight=331;
    public static final int editTextBackground=332;
    public static final int editTextColor=333;
    public static final int editTextStyle=334;
    /**
     * edit_digits holds the highest attribute value shown, 335. An attribute sorting after it
     * would continue the sequence at 336, which is still below the bool range starting at 1234.
     */
    public static final int edit_digits=335;
  }

  /**
   * Color ids run from 1559 to 1727, which is 1727 - 1559 + 1 = 169 entries, each one more than
   * the line before. This range sits above the bool range even though bool is listed after color.
   * The order of the nested classes in the file says nothing about the order of their numbers.
   */
  public static final class color {
    /**
     * mtrl_filled_stroke_color opens the color range at 1559. Together with the last entry, it
     * fixes the bounds that keep color ids apart from bool ids (1234 to 1250) and attr ids (53 to
     * 335).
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
    public static final int qa_bg_green=1599;
    /**
     * qa_f5f5f5 (1600) sorts after qa_bg_green (1599) because 'f' follows 'b'. Like other names
     * with hex-looking parts, its constant is an id, not the color value the text suggests.
     */
    public static final int qa_f5f5f5=1600;
    public static final int qa_text_body=1601;
    public static final int qa_text_cancel=1602;
    public static final int qa_text_gray_ededed=1603;
    public static final int qa_text_green=1604;
    public static final int qa_text_info=1605;
    public static final int qa_text_ok=1606;
    public static final int qa_text_title=1607;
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
    /**
     * Entries are ordered by comparing characters, not by the numbers inside the names. So
     * ql_gray_trans_3 (1624) follows ql_gray_trans_24 (1623), because '3' sorts after '2'.
     * Likewise ql_gray_trans_6 (1628) follows ql_gray_trans_50 (1627). A new name placed by
     * numeric reading instead of character order breaks the match between listing order and the
     * one-step numbering.
     */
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
    /**
     * The hex-looking suffix of red_FF4444 is text in the name; the constant itself is the id
     * 1645, not a color value. It sorts before red_bg_toast (1646) because uppercase 'F' (70)
     * comes before lowercase 'b' (98) in character order.
     */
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
    public static final int shimmer_color=1655;
    public static final int spb_default_color=1656;
    public static final int special_des=1657;
    public static final int switch_thumb_disabled_material_dark=1658;
    public static final int switch_thumb_disabled_material_light=1659;
    public static final int switch_thumb_material_dark=1660;
    public static final int switch_thumb_material_light=1661;
    public static final int switch_thumb_normal_material_dark=1662;
    public static final int switch_thumb_normal_material_light=1663;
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
    public static final int white=1702;
    public static final int white_normal=1703;
    /**
     * The number in names like white_trans05 is part of the name only and does not feed the value.
     * white_trans05 is 1704 and white_trans10 is 1705, one apart like every other pair of
     * neighbours, however far apart the numbers in their names are.
     */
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
    /**
     * white_trans95 holds the highest color value shown, 1727. Every color entry above it is one
     * lower than the entry that follows, down to 1559 at the top of the class.
     */
    public static final int white_trans95=1727;
  }

  /**
   * Bool ids run from 1234 to 1250, 17 entries. The three ranges shown do not overlap: attr 53 to
   * 335, bool 1234 to 1250 and color 1559 to 1727. So each value in this file belongs to exactly
   * one name. Any new value has to stay clear of the other two ranges to keep that true.
   */
  public static final class bool {
    /**
     * abc_action_bar_embed_tabs opens the bool range at 1234. The range closes at
     * spb_default_reversed with 1250, and every value in between is used exactly once.
     */
    public static final int abc_action_bar_embed_tabs=1234;
    public static final int abc_action_bar_embed_tabs_pre_jb=1235;
    public static final int abc_action_bar_expanded_action_views_exclusive=1236;
    public static final int abc_allow_stacked_button_bar=1237;
    public static final int abc_config_actionMenuItemAllCaps=1238;
    public static final int abc_config_allowActionMenuItemTextWithIcon=1239;
    public static final int abc_config_closeDialogWhenTouchOutside=1240;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=1241;
    public static final int default_circle_indicator_centered=1242;
    public static final int default_circle_indicator_snap=1243;
    public static final int default_line_indicator_centered=1244;
    public static final int default_title_indicator_selected_bold=1245;
    public static final int default_underline_indicator_fades=1246;
    public static final int mtrl_btn_textappearance_all_caps=1247;
    public static final int spb_default_mirror_mode=1248;
    public static final int spb_default_progressiveStart_activated=1249;
    /**
     * spb_default_reversed closes the bool range at 1250. A bool sorting after it would continue
     * at 1251, still clear of the color range that starts at 1559.
     */
    public static final int spb_default_reversed=1250;
  }
}
