package com.torbelio.android.jinnang.bean.main;

/**
 * js 自定义分栏筛选
 */
public interface IMainUserItem {
    /**
     * Folder list type ids 1 to 7, with 10 used for the favorites plugin item.
     */
    int TYPE_USER_FOLDER_LIST_UGC = 1;// 帖子
    int TYPE_USER_FOLDER_LIST_DEST = 2;// 目的地
    int TYPE_USER_FOLDER_LIST_ARTICLE = 3;// 文章
    int TYPE_USER_FOLDER_LIST_HOTEL = 4;// 酒店
    int TYPE_USER_FOLDER_LIST_DEAL = 5;// 特价
    int TYPE_USER_FOLDER_LIST_COLUMN = 6;// 专栏
    int TYPE_USER_FOLDER_LIST_OTHER = 7;// 其他
    int TYPE_USER_FOLDER_LIST_ALL = 10;// 收藏插件的item

    int getItemIType();
}
