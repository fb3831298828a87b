/*
 * Bean for customer service orders with a count, an order list and a phone string; count and
 * empty_service_tel start as empty strings, while list stays null until set.
 */
package com.torbelio.android.jinnang.bean.user;

import java.util.List;

public class CustomerServiceOrders {

    private String count = "";

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    private List<CustomerServiceOrderItem> list;

    public List<CustomerServiceOrderItem> getList() {
        return list;
    }

    public void setList(List<CustomerServiceOrderItem> list) {
        this.list = list;
    }


    public String getEmpty_service_tel() {
        return empty_service_tel;
    }

    public void setEmpty_service_tel(String empty_service_tel) {
        this.empty_service_tel = empty_service_tel;
    }

    private String empty_service_tel = "";

}
