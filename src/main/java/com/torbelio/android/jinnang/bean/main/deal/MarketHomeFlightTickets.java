/*
 * Holds one named group of flight tickets: show_name labels the group and list carries its
 * tickets, each a ListEntity with route, date and price kept as strings. Both getShowName and
 * getShow_name return show_name; the underscore getter pairs with setShow_name. list starts as an
 * empty ArrayList, so a group without tickets iterates as empty.
 */
package com.torbelio.android.jinnang.bean.main.deal;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.torbelio.android.hotel.bean.HotelSubItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The flight tickets of one group (shown under its name as a tab) from the departure city, as the
 * server sends them; fastjson fills the fields by their JSON names.
 */
public class MarketHomeFlightTickets implements Serializable {

    private String show_name = "";
    private List<ListEntity> list = new ArrayList<>();

    public String getShowName() {
        return show_name;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * setList stores the list it is given, so passing null replaces the empty default with null.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /** One ticket: route, departure date and price; it opens the deal named by lid. */
    public static class ListEntity implements Serializable {

        private String lid = "";
        private String dep = "";
        private String dest = "";
        private String start_date = "";
        private String price = "";

        /**
         * Formats the price string for display by handing it, with the Context, to
         * HotelSubItem.getPriceSSB; the styling comes from there, and this class only supplies
         * price.
         */
        public SpannableStringBuilder getPriceSSB(Context context) {
            return HotelSubItem.getPriceSSB(price, context);
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public String getDep() {
            return dep;
        }

        public void setDep(String dep) {
            this.dep = dep;
        }

        public String getDest() {
            return dest;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
