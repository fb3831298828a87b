/*
 * Item-type contract for collection folder lists: guide items report 1, folder items 2.
 */
package com.torbelio.android.jinnang.bean.user;

public interface ICollectFolderItem {
    int ITEM_VIEW_TYPE_GUIDE = 1;
    int ITEM_VIEW_TYPE_FOLDER = 2;

    int getItemIType();
}
