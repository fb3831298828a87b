/*
 * Row type codes 20 to 23, reported by each item through getItemIType; 20 equals
 * IMainPostItem.ITEM_VIEW_TYPE_COMMON_TITLE.
 */
package com.torbelio.android.jinnang.bean.main;

/**
 * 新版本目的地目录页面的item <br/>
 * 没具体业务的单独放这里好了
 */
public interface IMainDestItemV2 {
    int ITEM_VIEW_TYPE_COMMON_TITLE = 20;         //普通标题
    int ITEM_VIEW_TYPE_TICKET_ITEM = 21;         //门票item
    int ITEM_VIEW_TYPE_TICKET_ITEM_SEE_MORE = 22; //门票item查看更多
    int ITEM_VIEW_TYPE_TICKET_ITEM_ATTENTION = 23; //门票提示


    int getItemIType();
}
