package com.torbelio.order;

/**
 * Holds named int constants grouped by nested class. Every field is static final with a constant
 * initializer, so javac inlines its value into any class that reads it, including annotation
 * arguments and switch case labels, which only accept compile-time constants. If a value changes
 * here, callers compiled earlier keep the old number until they are recompiled.
 */
public final class R2 {
	
	/**
	 * Values in this group run consecutively from 1197 to 1272, one per name, with no gaps and no
	 * repeats. A switch on two fields with the same value would fail to compile with a duplicate
	 * case label, so keep each number unique.
	 */
	public static final class drawable {
		/**
		 * First value of the drawable range. An entry added before this one, or between existing
		 * entries, would need every following number moved up to keep the run consecutive.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 1197;
		public static final int abc_action_bar_item_background_material = 1198;
		public static final int abc_btn_borderless_material = 1199;
		public static final int abc_btn_check_material = 1200;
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
		/**
		 * Last drawable value. The next free number is 1273, which is still well below the id
		 * range starting at 1870, so appending here causes no overlap.
		 */
		public static final int abc_text_select_handle_middle_mtrl_alpha = 1272;
	}

	/**
	 * Values in this group run consecutively from 1870 to 2290, one per name, and stay clear of
	 * the drawable range. Code that mixes both groups in one switch or map still sees distinct
	 * keys.
	 */
	public static final class id {
		/**
		 * First value of the id range. Names keep their exact spelling and case because Java
		 * identifiers are case-sensitive and callers refer to them by that exact text.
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
		/**
		 * Differs from tvAliPayMsg in letter case, so the two are separate fields with their own
		 * values, 2081 and 2080.
		 */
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
		/**
		 * Spelled "Lable", unlike tvCouponCondition and similar entries. A reference spelled
		 * "Label" does not compile.
		 */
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
		/**
		 * Spelled "Gendar", matching rgGendar at 1936. Both must be used with this exact spelling.
		 */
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
		/**
		 * Differs from vline only by case. They are two separate constants, 2265 and 2284, so
		 * using the wrong one compiles but yields a different number.
		 */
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
		/**
		 * Lowercase twin of vLine, which is 2265. This one is 2284.
		 */
		public static final int vline=2284;
		public static final int vpPhoto=2285;
		public static final int vvpContainer=2286;
		public static final int withText=2287;
		public static final int wrap=2288;
		public static final int wrap_content=2289;
		/**
		 * Last id value. The next free number is 2291, and adding a field here leaves all existing
		 * values unchanged.
		 */
		public static final int wrap_reverse=2290;
	}
	
}
