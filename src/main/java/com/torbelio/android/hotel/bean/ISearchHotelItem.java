package com.torbelio.android.hotel.bean;

/**
 * @description 查看RecyclerView item类型
 */
public interface ISearchHotelItem {
    /**
     * 历史记录词
     */
    int TYPE_HISTORY = 0x01;
    /**
     * 热门目的地
     */
    int TYPE_HOT_DESTINATION = 0x02;
    /**
     * Title
     */
    int TYPE_TITLE = 0x03;
    /**
     * 搜索结果
     */
    int TYPE_RESULT = 0x04;


    /**
     * Implementers return one of the TYPE constants above; they start at 1, not 0.
     */
    int getItemIType();
}
