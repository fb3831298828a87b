/*
 * Marker item placed at the end of the map list, with item type 2.
 */
package com.torbelio.android.jinnang.bean.map;

/**
 * 地图列表结束Item
 */
public class MapLoadEnd implements IMapListType {

    @Override
    public int getItemIType() {
        return 2;
    }

}
