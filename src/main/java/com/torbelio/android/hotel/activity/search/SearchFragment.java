package com.torbelio.android.hotel.activity.search;

public interface SearchFragment {
    /**
     * Fragment切换时初始化搜索内容
     *
     * @param text
     * @param isHotItemClicked 是否是热门item选择
     */
    void setSearchKey(String text,boolean isHotItemClicked);
}
