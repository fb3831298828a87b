/*
 * Item view type codes for footprint entries, returned by getItemIType.
 */
package com.torbelio.android.hotel.bean.list;

public interface IFootPrint {

	int	ITEM_VIEW_COUNTRY	= 1;
	int	ITEM_VIEW_CITY		= 2;
	int	ITEM_VIEW_LOADMORE	= 3;

	int getItemIType();
}
