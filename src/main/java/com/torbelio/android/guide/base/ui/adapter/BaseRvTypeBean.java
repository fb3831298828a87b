/*
 * Gives each list item an integer type tag, one of three constants.
 */
package com.torbelio.android.guide.base.ui.adapter;

public interface BaseRvTypeBean {

    int ITEM_TYPE_TITLE = 1;
    int ITEM_TYPE_JN = 2;
    int ITEM_TYPE_HORIZONTAL_JN_LIST = 3;

    int getItemType();

}
