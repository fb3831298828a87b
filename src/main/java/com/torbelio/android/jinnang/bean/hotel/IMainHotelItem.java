/*
 * Integer view-type codes 0 to 20, each distinct, for items on the main hotel page, plus
 * getItemIType, through which an item reports one of these codes.
 */
package com.torbelio.android.jinnang.bean.hotel;

/**
 * Description 主酒店页Item标识接口
 */
public interface IMainHotelItem {

	int ITEM_TYPE_SELECTION_LIST = 1;

	int ITEM_TYPE_BASIC_INFO = 0;

	int ITEM_TYPE_MAP = 2;
	int ITEM_TYPE_AD = 3;
	int ITEM_TYPE_SElECT_DATE = 4;
	int ITEM_TYPE_SUPPLIER = 5;
	int ITEM_TYPE_DIVIDER = 6;
	int ITEM_TYPE_TAB = 7;
	int ITEM_TYPE_GUIDE = 8;
	int ITEM_TYPE_COMMENT = 9;
	int ITEM_TYPE_NEARBY_HOTEL = 10;
	int ITEM_TYPE_TITLE = 11;
	int ITEM_TYPE_FACILITIES = 12;
	int ITEM_TYPE_HOTEL_LIST = 13;
	int ITEM_TYPE_COMMON_BOTTOM = 14;
	int ITEM_TYPE_QYER_ROOM_TYPE = 15;
	int ITEM_TYPE_QYER_RECOMMEND_PLAN = 16;
	int ITEM_TYPE_ROOM_RATE_PLAN = 17;
	int ITEM_TYPE_FAKE_STICKY = 18;
	int ITEM_TYPE_EXPANDABLE_TITLE = 19;
	int ITEM_TYPE_HOT_CITY = 20;

	int getItemIType();
}
