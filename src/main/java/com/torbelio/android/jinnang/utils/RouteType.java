/*
 * Holds integer route codes as interface constants, so a class can read them or implement the
 * interface to use the names unqualified. URL route codes start at -1 and rise, app codes count
 * down from 999, and other-app codes start at 10001, so the three groups cannot overlap.
 */
package com.torbelio.android.jinnang.utils;

public interface RouteType {

	/**
	 * The only negative value here, below every other code, so it never collides with a real
	 * route.
	 */
	int TYPE_URL_NO_FILTER = -1;
	/**
	 * 游记路线
	 */
	int TYPE_URL_PLAN_DETAIL = 0;

	/**
	 * 指南
	 */
	int TYPE_URL_GUIDE_DETAIL = 1;// 包含了MGUIDE，攻略路线

	int TYPE_URL_GUIDE_MGUIDE = 2;// 包含了MGUIDE，攻略路线

	/**
	 * 论坛
	 */
	int TYPE_URL_BBS_THREAD = 3;

	int TYPE_URL_BBS_FORUM = 4;

	/**
	 * 问答
	 */
	int TYPE_URL_ASK_HOME = 5;

	int TYPE_URL_ASK_DETAIL = 6;

	int TYPE_URL_ASK_ADDQUESTION = 7;

	int TYPE_URL_ASK_ANSWER = 9;

	int TYPE_URL_ASK_COMMENT = 10;

	int TYPE_URL_PLACE_COUNTRY = 11;

	int TYPE_URL_PLACE_CITY = 12;

	int TYPE_URL_PLACE_POI = 13;

	int TYPE_URL_POI_MAP = 14;

	int TYPE_URL_POI_PHOTO = 15;

	int TYPE_URL_POI_REVIEWS = 16;

	int TYPE_URL_POI_ATTRACTION = 17;

	int TYPE_URL_POI_FOOD = 18;

	int TYPE_URL_POI_SHOPPING = 19;
	int TYPE_URL_POI_DISCOUNTACTIVITY = 20;

	int TYPE_URL_HOTEL_HOME = 21;

	int TYPE_URL_HOTEL_CITY_LIST = 22;

	int TYPE_URL_HOTEL_DETAIL = 23;

	int TYPE_URL_PLACE_POISEARCH = 24;

	int TYPE_URL_PLACE_POICOMMENT = 25;

	int TYPE_URL_PLACE_POI_INVITECOMMENT = 26;

	int TYPE_URL_CLOSE_WINDOW = 27;

	int TYPE_URL_ERROR = 28;

	int TYPE_URL_DOLOGIN = 29;

	int TYPE_URL_USER_CENTER = 30;

	int TYPE_URL_USER_ORDERS = 31;

	int TYPE_URL_USER_ORDER_DETAIL = 32;

	int TYPE_URL_USER_PROMOCODE = 33;

	/**
	 * 海淘
	 */
	int TYPE_URL_DEAL_DETAIL = 34;
	int TYPE_URL_DEAL_WIFI = 35;
	int TYPE_URL_DEAL_PACKAGE = 36;
	int TYPE_URL_DEAL_CRUISE = 37;
	int TYPE_URL_DEAL_VISA = 38;
	int TYPE_URL_DEAL_ISLAND = 38;

	/**
	 * These four run downward from 999 to 996, well clear of the URL codes below 40 and the
	 * other-app codes from 10001.
	 */
	int TYPE_APP_PLAN = 999;
	int TYPE_APP_LASTMINUTE = 998;
	int TYPE_APP_GUIDE = 997;
	int TYPE_APP_QYER = 996;

	/**
	 * 第三方应用
	 */
	int TYPE_OTHER_CMBLIFE = 10001;
	int TYPE_OTHER_TAOBAOTRAVEL = 10002;
	int TYPE_OTHER_OPENJD = 10003;
	int TYPE_OTHER_OPENWEIBO = 10004;

}
