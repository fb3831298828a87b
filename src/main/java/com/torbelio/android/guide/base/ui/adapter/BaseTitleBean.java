/*
 * Row model for a list header that holds only its text.
 */
package com.torbelio.android.guide.base.ui.adapter;

/**
 * A title row of the guide lists.
 */
public class BaseTitleBean implements BaseRvTypeBean {

    private String title;

    public BaseTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        // Reports the title type so this row can be told apart from other BaseRvTypeBean rows.
        return BaseRvTypeBean.ITEM_TYPE_TITLE;
    }
}
