package com.torbelio.android.hotel;

/**
 * Holds int constants grouped into the nested classes color and dimen. Every field is public
 * static final with a literal initializer, so each is a compile-time constant. The Java compiler
 * copies the number into every class that reads it. That also lets the field appear in annotation
 * arguments and switch case labels, where a non-constant field would not compile. A class compiled
 * against an earlier copy of this file keeps the old number until it is rebuilt, so any changed
 * value here must be followed by recompiling every reader.
 */
public final class R2 {

	/**
	 * Color entries fill the contiguous block 1251 to 1558, one number per name with no gaps and
	 * no repeats: 1558 - 1251 + 1 = 308 fields. This block does not overlap the dimen block, so
	 * within this file a number identifies exactly one entry of one kind.
	 */
	public static final class color {
		/**
		 * Numbers rise by one in the order of the names, sorted as strings by character code.
		 * Inserting a name in sorted position without renumbering breaks the ascending run.
		 * Renumbering instead shifts every later value in the block, which stays consistent only
		 * once all readers are recompiled.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 1251;
		public static final int abc_background_cache_hint_selector_material_light = 1252;
		public static final int abc_btn_colored_borderless_text_material = 1253;
		public static final int abc_btn_colored_text_material = 1254;
		public static final int abc_color_highlight_material = 1255;
		public static final int abc_decor_view_status_guard = 1256;
		public static final int abc_decor_view_status_guard_light = 1257;
		public static final int abc_hint_foreground_material_dark = 1258;
		public static final int abc_hint_foreground_material_light = 1259;
		public static final int abc_input_method_navigation_guard = 1260;
		public static final int abc_primary_text_disable_only_material_dark = 1261;
		public static final int abc_primary_text_disable_only_material_light = 1262;
		public static final int abc_primary_text_material_dark = 1263;
		public static final int abc_primary_text_material_light = 1264;
		public static final int abc_search_url_text = 1265;
		public static final int abc_search_url_text_normal = 1266;
		public static final int abc_search_url_text_pressed = 1267;
		public static final int abc_search_url_text_selected = 1268;
		public static final int abc_secondary_text_material_dark = 1269;
		public static final int abc_secondary_text_material_light = 1270;
		public static final int abc_tint_btn_checkable = 1271;
		public static final int abc_tint_default = 1272;
		public static final int abc_tint_edittext = 1273;
		public static final int abc_tint_seek_thumb = 1274;
		public static final int abc_tint_spinner = 1275;
		public static final int abc_tint_switch_thumb = 1276;
		public static final int abc_tint_switch_track = 1277;
		public static final int accent_material_dark = 1278;
		public static final int accent_material_light = 1279;
		public static final int alibc_transparent = 1280;
		public static final int aliuser_color_dark_gray = 1281;
		public static final int aliuser_color_light_gray = 1282;
		public static final int aliuser_default_text_color = 1283;
		public static final int aliuser_edittext_bg_color_activated = 1284;
		public static final int aliuser_edittext_bg_color_normal = 1285;
		public static final int aliuser_func_text_color = 1286;
		public static final int aliuser_global_background = 1287;
		public static final int aliuser_send_sms_disable_textcolor = 1288;
		public static final int aliuser_send_sms_text_color_new = 1289;
		public static final int aliuser_text_color_hint = 1290;
		public static final int androidx_core_ripple_material_light = 1291;
		public static final int androidx_core_secondary_text_default_material_light = 1292;
		public static final int background_floating_material_dark = 1293;
		public static final int background_floating_material_light = 1294;
		public static final int background_material_dark = 1295;
		public static final int background_material_light = 1296;
		public static final int bg_deal_statusbar = 1297;
		public static final int bg_deal_title = 1298;
		public static final int bg_f5f5f5 = 1299;
		public static final int bg_filter_item = 1300;
		public static final int bg_green_dark = 1301;
		public static final int bg_green_light = 1302;
		public static final int bg_inpot_notice = 1303;
		public static final int bg_line = 1304;
		public static final int bg_order_info_price = 1305;
		public static final int bg_status = 1306;
		public static final int bg_titlebar = 1307;
		public static final int black = 1308;
		public static final int black_1e1e1e = 1309;
		public static final int black_212121 = 1310;
		public static final int black_212121_trans40 = 1311;
		public static final int black_212121_trans80 = 1312;
		public static final int black_trans05 = 1313;
		public static final int black_trans08 = 1314;
		public static final int black_trans10 = 1315;
		public static final int black_trans12 = 1316;
		public static final int black_trans15 = 1317;
		public static final int black_trans20 = 1318;
		public static final int black_trans25 = 1319;
		public static final int black_trans26 = 1320;
		/**
		 * black_trans3 gets 1321, between black_trans26 (1320) and black_trans30 (1322). Names are
		 * compared character by character, not by their numeric part, so the percentage-like
		 * suffixes do not sort numerically.
		 */
		public static final int black_trans3 = 1321;
		public static final int black_trans30 = 1322;
		public static final int black_trans35 = 1323;
		public static final int black_trans38 = 1324;
		public static final int black_trans40 = 1325;
		public static final int black_trans45 = 1326;
		public static final int black_trans50 = 1327;
		public static final int black_trans54 = 1328;
		public static final int black_trans55 = 1329;
		public static final int black_trans6 = 1330;
		public static final int black_trans60 = 1331;
		public static final int black_trans65 = 1332;
		public static final int black_trans70 = 1333;
		public static final int black_trans75 = 1334;
		public static final int black_trans80 = 1335;
		public static final int black_trans85 = 1336;
		public static final int black_trans87 = 1337;
		public static final int black_trans90 = 1338;
		public static final int black_trans95 = 1339;
		public static final int bright_foreground_disabled_material_dark = 1340;
		public static final int bright_foreground_disabled_material_light = 1341;
		public static final int bright_foreground_inverse_material_dark = 1342;
		public static final int bright_foreground_inverse_material_light = 1343;
		public static final int bright_foreground_material_dark = 1344;
		public static final int bright_foreground_material_light = 1345;
		public static final int button_material_dark = 1346;
		public static final int button_material_light = 1347;
		public static final int calendar_active_month_bg = 1348;
		public static final int calendar_bg = 1349;
		public static final int calendar_divider = 1350;
		public static final int calendar_highlighted_day_bg = 1351;
		public static final int calendar_inactive_month_bg = 1352;
		public static final int calendar_selected_day_bg = 1353;
		public static final int calendar_selected_range_bg = 1354;
		public static final int calendar_text_active = 1355;
		public static final int calendar_text_highlighted = 1356;
		public static final int calendar_text_inactive = 1357;
		public static final int calendar_text_selected = 1358;
		public static final int calendar_text_selector = 1359;
		public static final int calendar_text_unselectable = 1360;
		public static final int calender_cell_color = 1361;
		public static final int calender_day_text_color_cant_select = 1362;
		public static final int cardview_dark_background = 1363;
		public static final int cardview_light_background = 1364;
		public static final int cardview_shadow_end_color = 1365;
		public static final int cardview_shadow_start_color = 1366;
		public static final int checkbox_themeable_attribute_color = 1367;
		/**
		 * Uppercase letters sort before the underscore, so colorAccent (1368), colorPrimary (1369)
		 * and colorPrimaryDark (1370) come ahead of color_accent (1371). The camel-case and
		 * underscore spellings are separate fields with separate numbers.
		 */
		public static final int colorAccent = 1368;
		public static final int colorPrimary = 1369;
		public static final int colorPrimaryDark = 1370;
		public static final int color_accent = 1371;
		public static final int color_accent_dark = 1372;
		public static final int color_accent_light = 1373;
		public static final int color_bebebe = 1374;
		public static final int color_divider = 1375;
		public static final int color_primary = 1376;
		public static final int color_primary_dark = 1377;
		public static final int color_primary_light = 1378;
		public static final int color_text_disable = 1379;
		public static final int color_text_hint = 1380;
		public static final int color_text_main = 1381;
		public static final int color_text_primary = 1382;
		public static final int color_text_secondary = 1383;
		public static final int color_text_sub_main = 1384;
		public static final int color_window_bg = 1385;
		public static final int control_highlight_material = 1386;
		public static final int dark_transparent = 1387;
		public static final int default_circle_indicator_fill_color = 1388;
		public static final int default_circle_indicator_page_color = 1389;
		public static final int default_circle_indicator_stroke_color = 1390;
		public static final int default_line_indicator_selected_color = 1391;
		public static final int default_line_indicator_unselected_color = 1392;
		public static final int default_title_indicator_footer_color = 1393;
		public static final int default_title_indicator_selected_color = 1394;
		public static final int default_title_indicator_text_color = 1395;
		public static final int default_underline_indicator_selected_color = 1396;
		public static final int design_bottom_navigation_shadow_color = 1397;
		public static final int design_box_stroke_color = 1398;
		public static final int design_dark_default_color_background = 1399;
		public static final int design_dark_default_color_error = 1400;
		public static final int design_dark_default_color_on_background = 1401;
		public static final int design_dark_default_color_on_error = 1402;
		public static final int design_dark_default_color_on_primary = 1403;
		public static final int design_dark_default_color_on_secondary = 1404;
		public static final int design_dark_default_color_on_surface = 1405;
		public static final int design_dark_default_color_primary = 1406;
		public static final int design_dark_default_color_primary_dark = 1407;
		public static final int design_dark_default_color_primary_variant = 1408;
		public static final int design_dark_default_color_secondary = 1409;
		public static final int design_dark_default_color_secondary_variant = 1410;
		public static final int design_dark_default_color_surface = 1411;
		public static final int design_default_color_background = 1412;
		public static final int design_default_color_error = 1413;
		public static final int design_default_color_on_background = 1414;
		public static final int design_default_color_on_error = 1415;
		public static final int design_default_color_on_primary = 1416;
		public static final int design_default_color_on_secondary = 1417;
		public static final int design_default_color_on_surface = 1418;
		public static final int design_default_color_primary = 1419;
		public static final int design_default_color_primary_dark = 1420;
		public static final int design_default_color_primary_variant = 1421;
		public static final int design_default_color_secondary = 1422;
		public static final int design_default_color_secondary_variant = 1423;
		public static final int design_default_color_surface = 1424;
		public static final int design_error = 1425;
		public static final int design_fab_shadow_end_color = 1426;
		public static final int design_fab_shadow_mid_color = 1427;
		public static final int design_fab_shadow_start_color = 1428;
		public static final int design_fab_stroke_end_inner_color = 1429;
		public static final int design_fab_stroke_end_outer_color = 1430;
		public static final int design_fab_stroke_top_inner_color = 1431;
		public static final int design_fab_stroke_top_outer_color = 1432;
		public static final int design_icon_tint = 1433;
		public static final int design_snackbar_background_color = 1434;
		public static final int design_tint_password_toggle = 1435;
		public static final int dialog_bg = 1436;
		public static final int dim_foreground_disabled_material_dark = 1437;
		public static final int dim_foreground_disabled_material_light = 1438;
		public static final int dim_foreground_material_dark = 1439;
		public static final int dim_foreground_material_light = 1440;
		public static final int error_color_material = 1441;
		public static final int error_color_material_dark = 1442;
		public static final int error_color_material_light = 1443;
		public static final int foreground_material_dark = 1444;
		public static final int foreground_material_light = 1445;
		public static final int gold_b95400 = 1446;
		public static final int gold_e9c097 = 1447;
		public static final int gold_fedb9c = 1448;
		public static final int gradient_green_end = 1449;
		public static final int gradient_green_start = 1450;
		public static final int gray = 1451;
		public static final int gray_050505_trans40 = 1452;
		public static final int gray_050505_trans60 = 1453;
		public static final int gray_333333 = 1454;
		public static final int gray_757575 = 1455;
		public static final int gray_959595 = 1456;
		public static final int gray_f4f4f4 = 1457;
		public static final int gray_f6f6f6 = 1458;
		public static final int gray_f7f7f7 = 1459;
		public static final int graybeb = 1460;
		public static final int green = 1461;
		public static final int green_11bf79 = 1462;
		/**
		 * Java identifiers are case sensitive, so the uppercase hex digits in green_39C171 and
		 * green_41C074 are part of the name. Writing green_39c171 refers to a field that does not
		 * exist here.
		 */
		public static final int green_39C171 = 1463;
		public static final int green_41C074 = 1464;
		public static final int green_text = 1465;
		public static final int green_text_20 = 1466;
		public static final int highlighted_text_material_dark = 1467;
		public static final int highlighted_text_material_light = 1468;
		public static final int hint_foreground_material_dark = 1469;
		public static final int hint_foreground_material_light = 1470;
		public static final int holiday_bg_holiday = 1471;
		public static final int holiday_bg_leave = 1472;
		public static final int holiday_bg_work = 1473;
		public static final int holiday_holiday = 1474;
		public static final int holiday_leave = 1475;
		public static final int holiday_work = 1476;
		public static final int holo_blue_bright = 1477;
		public static final int holo_blue_dark = 1478;
		public static final int holo_blue_light = 1479;
		public static final int holo_gray_bright = 1480;
		public static final int holo_gray_light = 1481;
		public static final int holo_green_dark = 1482;
		public static final int holo_green_light = 1483;
		public static final int holo_orange_dark = 1484;
		public static final int holo_orange_light = 1485;
		public static final int holo_purple = 1486;
		public static final int holo_red_dark = 1487;
		public static final int holo_red_light = 1488;
		public static final int hotel_gradient_purple_end_color = 1489;
		public static final int hotel_gradient_purple_start_color = 1490;
		public static final int hotel_money_color = 1491;
		public static final int hotel_purple = 1492;
		public static final int hotel_search_by_name_history_text = 1493;
		public static final int hotel_search_line = 1494;
		public static final int hotel_selecton_gold = 1495;
		public static final int hotel_selecton_gold2 = 1496;
		public static final int hotel_web_bg_status_bar = 1497;
		public static final int item_selector_line = 1498;
		public static final int item_selector_rect = 1499;
		public static final int light_transparent = 1500;
		public static final int mapbox_blue = 1501;
		public static final int mapbox_gray = 1502;
		public static final int mapbox_gray_dark = 1503;
		public static final int mapbox_location_layer_blue = 1504;
		public static final int mapbox_location_layer_gray = 1505;
		public static final int material_blue_grey_800 = 1506;
		public static final int material_blue_grey_900 = 1507;
		public static final int material_blue_grey_950 = 1508;
		public static final int material_deep_teal_200 = 1509;
		public static final int material_deep_teal_500 = 1510;
		public static final int material_grey_100 = 1511;
		public static final int material_grey_300 = 1512;
		public static final int material_grey_50 = 1513;
		public static final int material_grey_600 = 1514;
		public static final int material_grey_800 = 1515;
		public static final int material_grey_850 = 1516;
		public static final int material_grey_900 = 1517;
		public static final int material_on_background_disabled = 1518;
		public static final int material_on_background_emphasis_high_type = 1519;
		public static final int material_on_background_emphasis_medium = 1520;
		public static final int material_on_primary_disabled = 1521;
		public static final int material_on_primary_emphasis_high_type = 1522;
		public static final int material_on_primary_emphasis_medium = 1523;
		public static final int material_on_surface_disabled = 1524;
		public static final int material_on_surface_emphasis_high_type = 1525;
		public static final int material_on_surface_emphasis_medium = 1526;
		public static final int mtrl_bottom_nav_colored_item_tint = 1527;
		public static final int mtrl_bottom_nav_colored_ripple_color = 1528;
		public static final int mtrl_bottom_nav_item_tint = 1529;
		public static final int mtrl_bottom_nav_ripple_color = 1530;
		public static final int mtrl_btn_bg_color_disabled = 1531;
		public static final int mtrl_btn_bg_color_selector = 1532;
		public static final int mtrl_btn_ripple_color = 1533;
		public static final int mtrl_btn_stroke_color_selector = 1534;
		public static final int mtrl_btn_text_btn_bg_color_selector = 1535;
		public static final int mtrl_btn_text_btn_ripple_color = 1536;
		public static final int mtrl_btn_text_color_disabled = 1537;
		public static final int mtrl_btn_text_color_selector = 1538;
		public static final int mtrl_btn_transparent_bg_color = 1539;
		public static final int mtrl_calendar_item_stroke_color = 1540;
		public static final int mtrl_calendar_selected_range = 1541;
		public static final int mtrl_card_view_foreground = 1542;
		public static final int mtrl_card_view_ripple = 1543;
		public static final int mtrl_chip_background_color = 1544;
		public static final int mtrl_chip_close_icon_tint = 1545;
		public static final int mtrl_chip_ripple_color = 1546;
		public static final int mtrl_chip_surface_color = 1547;
		public static final int mtrl_chip_text_color = 1548;
		public static final int mtrl_choice_chip_background_color = 1549;
		public static final int mtrl_choice_chip_ripple_color = 1550;
		public static final int mtrl_choice_chip_text_color = 1551;
		public static final int mtrl_error = 1552;
		public static final int mtrl_extended_fab_bg_color_selector = 1553;
		public static final int mtrl_extended_fab_ripple_color = 1554;
		public static final int mtrl_extended_fab_text_color_selector = 1555;
		public static final int mtrl_fab_ripple_color = 1556;
		public static final int mtrl_filled_background_color = 1557;
		/**
		 * The color block ends at 1558. No field in this file takes any number from 1559 through
		 * 2114.
		 */
		public static final int mtrl_filled_icon_tint = 1558;
	}

	/**
	 * Dimension entries fill 2115 to 2269: 2269 - 2115 + 1 = 155 fields. They follow the same rule
	 * as color: one number per name, ascending in string order of the names.
	 */
	public static final class dimen {
		public static final int notification_action_icon_size = 2115;
		public static final int notification_action_text_size = 2116;
		public static final int notification_big_circle_margin = 2117;
		public static final int notification_content_margin_start = 2118;
		public static final int notification_large_icon_height = 2119;
		public static final int notification_large_icon_width = 2120;
		public static final int notification_main_column_padding_top = 2121;
		public static final int notification_media_narrow_margin = 2122;
		public static final int notification_right_icon_size = 2123;
		public static final int notification_right_side_padding_top = 2124;
		public static final int notification_small_icon_background_padding = 2125;
		public static final int notification_small_icon_size_as_large = 2126;
		public static final int notification_subtext_size = 2127;
		public static final int notification_top_pad = 2128;
		public static final int notification_top_pad_large_text = 2129;
		public static final int onway_more_line_margin = 2130;
		public static final int onway_tab_head = 2131;
		public static final int onway_top = 2132;
		public static final int picker_default_text_size = 2133;
		public static final int picker_dialog_height = 2134;
		public static final int picker_height = 2135;
		public static final int picker_line_mar = 2136;
		public static final int picker_line_width = 2137;
		public static final int picker_toolbar_height = 2138;
		public static final int pns_action_bar_height = 2139;
		public static final int pop_country_code_width = 2140;
		public static final int popup_height = 2141;
		public static final int popup_height2 = 2142;
		public static final int popup_offset = 2143;
		public static final int popup_width = 2144;
		public static final int popup_width2 = 2145;
		public static final int qa_dialog_padding_hori = 2146;
		public static final int qa_dialog_padding_verti = 2147;
		public static final int qa_dialog_title = 2148;
		public static final int qa_diaog_text_body = 2149;
		public static final int qa_diaog_text_button = 2150;
		public static final int qa_layout_padding = 2151;
		public static final int qa_line_spacing = 2152;
		public static final int qa_side_mid = 2153;
		public static final int qa_side_small = 2154;
		public static final int qa_text_body = 2155;
		public static final int qa_text_editor = 2156;
		public static final int qa_text_info = 2157;
		public static final int qa_text_info_small = 2158;
		public static final int qa_text_label = 2159;
		public static final int qa_text_label_card = 2160;
		public static final int qa_text_margin_bottom = 2161;
		public static final int qa_text_margin_top = 2162;
		public static final int qa_text_pop = 2163;
		public static final int qa_text_section = 2164;
		public static final int qa_text_tab = 2165;
		public static final int qa_text_title_bar = 2166;
		public static final int qa_text_title_main = 2167;
		public static final int qa_text_title_sub = 2168;
		public static final int qa_text_username = 2169;
		public static final int qa_title_bar_add_status_bar_height = 2170;
		public static final int qa_title_bar_height = 2171;
		public static final int qa_title_dialog_title = 2172;
		public static final int qh_hotel_pic_width_for_list = 2173;
		public static final int qh_hotel_selection_list = 2174;
		public static final int regeist_margin = 2175;
		public static final int select_link_size = 2176;
		public static final int select_point_r = 2177;
		public static final int selected_day_radius = 2178;
		/**
		 * The digits in a size_ name are only part of the name. size_100 holds 2181, its position
		 * in the block, and string order places it between size_10 (2180) and size_11 (2182). The
		 * magnitude 100 cannot be read from this constant.
		 */
		public static final int size_1 = 2179;
		public static final int size_10 = 2180;
		public static final int size_100 = 2181;
		public static final int size_11 = 2182;
		public static final int size_110 = 2183;
		public static final int size_117 = 2184;
		public static final int size_119 = 2185;
		public static final int size_12 = 2186;
		public static final int size_120 = 2187;
		public static final int size_13 = 2188;
		public static final int size_131 = 2189;
		public static final int size_14 = 2190;
		public static final int size_15 = 2191;
		public static final int size_150 = 2192;
		public static final int size_158 = 2193;
		public static final int size_16 = 2194;
		public static final int size_17 = 2195;
		public static final int size_18 = 2196;
		public static final int size_19 = 2197;
		public static final int size_2 = 2198;
		public static final int size_20 = 2199;
		public static final int size_21 = 2200;
		public static final int size_22 = 2201;
		public static final int size_23 = 2202;
		public static final int size_24 = 2203;
		public static final int size_25 = 2204;
		public static final int size_28 = 2205;
		public static final int size_280 = 2206;
		public static final int size_29 = 2207;
		public static final int size_3 = 2208;
		public static final int size_30 = 2209;
		public static final int size_32 = 2210;
		public static final int size_33 = 2211;
		public static final int size_35 = 2212;
		public static final int size_36 = 2213;
		public static final int size_38 = 2214;
		public static final int size_4 = 2215;
		public static final int size_40 = 2216;
		public static final int size_41 = 2217;
		public static final int size_43 = 2218;
		public static final int size_48 = 2219;
		public static final int size_5 = 2220;
		public static final int size_50 = 2221;
		public static final int size_53 = 2222;
		public static final int size_56 = 2223;
		public static final int size_6 = 2224;
		public static final int size_60 = 2225;
		public static final int size_69 = 2226;
		public static final int size_7 = 2227;
		public static final int size_71 = 2228;
		public static final int size_74 = 2229;
		public static final int size_8 = 2230;
		public static final int size_9 = 2231;
		public static final int size_96 = 2232;
		public static final int spb_default_stroke_separator_length = 2233;
		public static final int spb_default_stroke_width = 2234;
		public static final int test_mtrl_calendar_day_cornerSize = 2235;
		/**
		 * text_ names follow the same string order. text_9 sorts last at 2248, after text_23
		 * (2247), because the character 9 follows 2.
		 */
		public static final int text_10 = 2236;
		public static final int text_11 = 2237;
		public static final int text_12 = 2238;
		public static final int text_13 = 2239;
		public static final int text_14 = 2240;
		public static final int text_15 = 2241;
		public static final int text_16 = 2242;
		public static final int text_17 = 2243;
		public static final int text_18 = 2244;
		public static final int text_19 = 2245;
		public static final int text_20 = 2246;
		public static final int text_23 = 2247;
		public static final int text_9 = 2248;
		public static final int text_size_day = 2249;
		public static final int text_size_day_name = 2250;
		public static final int text_size_month = 2251;
		public static final int textview_default_padding = 2252;
		public static final int toolbar_elevation = 2253;
		public static final int tooltip_corner_radius = 2254;
		public static final int tooltip_horizontal_padding = 2255;
		public static final int tooltip_margin = 2256;
		public static final int tooltip_precise_anchor_extra_offset = 2257;
		public static final int tooltip_precise_anchor_threshold = 2258;
		public static final int tooltip_vertical_padding = 2259;
		public static final int tooltip_y_offset_non_touch = 2260;
		public static final int tooltip_y_offset_touch = 2261;
		public static final int toyger_circle_surfaceview_height = 2262;
		public static final int toyger_circle_surfaceview_width = 2263;
		public static final int toyger_circle_tips_margin_top = 2264;
		public static final int zoloz_back_progress_height = 2265;
		public static final int zoloz_back_progress_width = 2266;
		public static final int zoloz_container_height = 2267;
		public static final int zoloz_container_margin_top = 2268;
		/**
		 * zoloz_container_width (2269) closes the dimen block. Under the ascending rule, a new
		 * dimen name sorting after it would take 2270, and one sorting earlier would shift every
		 * value after it.
		 */
		public static final int zoloz_container_width = 2269;
	}

}
