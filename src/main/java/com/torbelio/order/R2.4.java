package com.torbelio.order;

// Resource identifiers for the order package, grouped by type as nested static classes.
public final class R2 {

	/**
	 * Every field here is a compile-time constant, so the compiler copies the number into each
	 * class that reads it. Changing a value has no effect on those classes until they are
	 * recompiled too. This block runs from 1602 to 1869, one number per entry with no gaps, in
	 * name order.
	 */
	public static final class id {
		/**
		 * Numbers follow the alphabetical order of the names, so a new entry inserted in the
		 * middle shifts every later value by one. Any recompiled reader then sees different
		 * numbers for the names that follow.
		 */
		public static final int InfoBirthday=1602;
		public static final int InfoIdentityNum=1603;
		public static final int InfoIdentityType=1604;
		public static final int InfoMail=1605;
		public static final int InfoNameCn=1606;
		public static final int InfoNameEn=1607;
		public static final int InfoPhone=1608;
		/**
		 * Plain words such as action0, always, auto or center are ordinary id constants in this
		 * class. Their values follow the same sequence as the view-style names around them.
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
		/**
		 * The spelling cancle_search is the name readers look up. Renaming it breaks each class
		 * that refers to it.
		 */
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
		/**
		 * Referenced as concact_mall, spelled as shown. Any rename must change every reader at the
		 * same time.
		 */
		public static final int concact_mall=1663;
		public static final int container=1664;
		public static final int content=1665;
		public static final int contentPanel=1666;
		public static final int coordinator=1667;
		public static final int custom=1668;
		public static final int customPanel=1669;
		public static final int day_view_adapter_class=1670;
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
		public static final int flAddBtn=1723;
		public static final int flBasicOrderInfo=1724;
		public static final int flBottom=1725;
		public static final int flConfirm=1726;
		public static final int flContactInfo=1727;
		public static final int flContent=1728;
		public static final int flCover=1729;
		public static final int flDetailInfo=1730;
		public static final int flDiv=1731;
		public static final int flError=1732;
		public static final int flErrorTips=1733;
		public static final int flEuropeTrainInfo=1734;
		public static final int flFooter=1735;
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
		public static final int flRecommends=1747;
		public static final int flReduceBtn=1748;
		public static final int flRoot=1749;
		public static final int flSearchTitle=1750;
		public static final int flTieInsuranceInfo=1751;
		public static final int flTitle=1752;
		public static final int flUseCoupon=1753;
		public static final int flWebview=1754;
		/**
		 * fl_Search and flSearchTitle are separate names with separate numbers. Lookups match by
		 * name exactly, including case and underscores.
		 */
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
		/**
		 * Referenced as jecyclerview, spelled as shown.
		 */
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
		/**
		 * The id block stops at 1869, and the next block starts at 2291. Numbers between them are
		 * not defined in this file, so new ids here must not reach 2291.
		 */
		public static final int llHeader=1869;
	}

	/**
	 * Integer-type constants take 2291 to 2305, fifteen entries with no gaps. The block ends just
	 * one below the first layout number, 2306. Adding an entry here without renumbering would give
	 * it 2306, the same value as abc_action_bar_title_item, so the two could no longer be told
	 * apart by value.
	 */
	public static final class integer {
		/**
		 * Every value here is only a lookup key for a stored integer. It is not the duration,
		 * count or alpha itself, and doing arithmetic on it yields nothing meaningful.
		 */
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
		/**
		 * 2305 is the last integer number. Layout numbering picks up directly at 2306.
		 */
		public static final int status_bar_notification_info_maxnum=2305;
	}

	/**
	 * Layout constants take 2306 to 2504, 199 entries in name order with no gaps. Values are
	 * unique across all three blocks, so a number alone identifies one entry in this file.
	 */
	public static final class layout {
		/**
		 * The abc_, design_, mtrl_, notification_ and select_dialog_ names sort ahead of or among
		 * the qyorder_ ones only by spelling. Their numbers carry no grouping beyond that order.
		 */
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
		 * The qyorder_ layouts run from 2395 to 2498 as one contiguous stretch. Each new qyorder_
		 * entry moves every later layout, including the trailing ones up to week, by one.
		 */
		public static final int qyorder_act_add_address=2395;
		public static final int qyorder_act_add_insured_people=2396;
		public static final int qyorder_act_add_traveller=2397;
		/**
		 * The suffix 2 on qyorder_act_date_select2 is part of the name. No entry named
		 * qyorder_act_date_select exists in this file.
		 */
		public static final int qyorder_act_date_select2=2398;
		public static final int qyorder_act_deal_detail=2399;
		public static final int qyorder_act_deal_order_refund=2400;
		public static final int qyorder_act_deal_order_refund_success=2401;
		public static final int qyorder_act_europe_country=2402;
		public static final int qyorder_act_order_to_pay=2403;
		public static final int qyorder_act_order_to_pay_hotel=2404;
		/**
		 * qyorder_act_order_to_pay, qyorder_act_order_to_pay_hotel and
		 * qyorder_act_order_to_pay_version2 are three separate keys, 2403 to 2405. Choosing one
		 * over another is up to the reader.
		 */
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
		/**
		 * The spelling qyorder_item_insruance_title_content is the key readers use, next to
		 * correctly spelled insurance entries. Matching is by exact name.
		 */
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
		/**
		 * qyorder_view_contact_info and qyorder_view_contact_info2 are distinct keys, 2465 and
		 * 2466.
		 */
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
		public static final int select_dialog_item_material=2499;
		public static final int select_dialog_multichoice_material=2500;
		public static final int select_dialog_singlechoice_material=2501;
		public static final int support_simple_spinner_dropdown_item=2502;
		public static final int view_euro_extra_charges=2503;
		/**
		 * week, at 2504, is the highest value in the file. A new last entry would take 2505.
		 */
		public static final int week=2504;
	}

}
