/*
 * Defines view-type codes 1 and 2 and the getItemIType accessor that reports them.
 */
package com.torbelio.android.jinnang.bean.map;

public interface IMapListType {

	public static final int ITEM_VIEW_POI       = 1;
	public static final int ITEM_VIEW_END       = 2;

	public int getItemIType();
}
