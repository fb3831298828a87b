/*
 * Extends CtripBaseBean with a list of per-day entries, each holding a date string, an integer
 * price and a flag.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Lowest prices of domestic flights per day; flag 1 marks the cheapest day. */
public class CtripChinaPricesResponseBean extends CtripBaseBean {

    private static final long serialVersionUID = 1L;

    private List<PricesBean> prices;

    public List<PricesBean> getPrices() {
        // Creates an empty list when none arrived, so callers can iterate without a null check.
        // The list is stored, so later calls return the same one.
        if (prices == null) prices = new ArrayList<>();
        return prices;
    }

    public void setPrices(List<PricesBean> prices) {
        this.prices = prices;
    }

    public static class PricesBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String dDate;
        /**
         * A whole-number price; no currency or scale is stored with it.
         */
        private int price;
        private int flag;

        /**
         * Named getDDate for the field dDate. Returns "" when the date is missing.
         */
        public String getDDate() {
            return dDate == null ? "" : dDate;
        }

        public void setDDate(String dDate) {
            this.dDate = dDate;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
