/*
 * Row view types 1 to 4 for a POI detail list; each row reports one.
 */
package com.torbelio.android.jinnang.bean.dest.poi;

public interface IPoiDetailItem {
    int ITEM_VIEW_TYPE_POST = 1;
    int ITEM_VIEW_TYPE_COMMENT = 2;
    int ITEM_VIEW_TYPE_PIC = 3;
    public int ITEM_VIEW_TYPE_BOTTOM = 4;

    int getItemIType();
}
