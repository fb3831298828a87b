/*
 * One row of a refund's money breakdown, with date, time, name and amount all kept as strings.
 * Each field starts empty, and each getter passes its value through TextUtil.filterNull, so a null
 * handed to a setter is filtered on the way out, as in OrderRefund.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

public class OrderRefundMoneyDetail {

    private String date       = "";
    private String time       = "";
    private String name          = "";
    private String amount            = "";

    public String getDate() {
        return TextUtil.filterNull(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return TextUtil.filterNull(time);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return TextUtil.filterNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return TextUtil.filterNull(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
