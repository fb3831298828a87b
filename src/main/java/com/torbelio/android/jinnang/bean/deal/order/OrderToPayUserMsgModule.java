/*
 * Groups the user-information entries shown on the checkout page under one module title.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import java.util.ArrayList;

/**
 *         结算页信息模块
 */
public class OrderToPayUserMsgModule {

    private String moduleTitle = "";//模块名称

    private ArrayList<OrderToPayUserMessageItem> userMsgList;

    /**
     * Leaves moduleTitle as the empty string and userMsgList null until they are set.
     */
    public OrderToPayUserMsgModule() {
    }

    /**
     * Stores both arguments as given: a null title here replaces the empty-string default, and the
     * list is held by reference, not copied.
     */
    public OrderToPayUserMsgModule(String moduleTitle, ArrayList<OrderToPayUserMessageItem> userMsgList) {
        this.moduleTitle = moduleTitle;
        this.userMsgList = userMsgList;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public ArrayList<OrderToPayUserMessageItem> getUserMsgList() {
        return userMsgList;
    }

    public void setUserMsgList(ArrayList<OrderToPayUserMessageItem> userMsgList) {
        this.userMsgList = userMsgList;
    }
}
