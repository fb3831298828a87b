/*
 * View-type codes 1 to 4 for hotel search list items, reported through getItemIType.
 */
package com.torbelio.android.jinnang.bean.hotel;

/**
 * Description 搜索酒店item接口
 */
public interface ISearchHotelItem {

	int TYPE_HISTORY = 1;
	int TYPE_HOT_DESTINATION = 2;
	int TYPE_TITLE = 3;
	int TYPE_RESULT = 4;

	int getItemIType();
}
