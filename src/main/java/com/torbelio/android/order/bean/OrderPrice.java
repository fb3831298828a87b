/*
 * One price row: an id, display text, price text and a separate price_num value, all strings. id
 * is filtered when set, txt and price when read, and price_num not at all, so only getPrice_num
 * and a null passed to setters other than setId can yield null.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

public class OrderPrice implements Serializable {
    private String id = "";
    private String txt = ""; // 名称。
    private String price = ""; // 金额。
    private String price_num = "";

    public String getTxt() {
        return TextUtil.filterNull(txt);
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getPrice() {
        return TextUtil.filterNull(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getPrice_num() {
        return price_num;
    }

    public void setPrice_num(String price_num) {
        this.price_num = price_num;
    }
}
