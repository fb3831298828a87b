/*
 * A search-list block holding a link URL, a list of named filters with start and end strings, and
 * a hotel list. It reports item type 30 through ISearchAllType.
 */
package com.torbelio.android.hotel.bean.list;

import android.text.TextUtils;

import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.ISearchAllType;

import java.util.List;

/**
 * 酒店高级筛选model
 */
public class HotelNiceRoom implements ISearchAllType {

    private String moreurl;
    private List<FiltersBean> filters;
    private List<HotelSubItem> hotellist;

    public String getMoreurl() {
        return moreurl;
    }

    public void setMoreurl(String moreurl) {
        this.moreurl = moreurl;
    }

    public List<FiltersBean> getFilters() {
        return filters;
    }

    public void setFilters(List<FiltersBean> filters) {
        this.filters = filters;
    }

    public void setHotellist(List<HotelSubItem> hotellist) {
        this.hotellist = hotellist;
    }

    public List<HotelSubItem> getHotellist() {
        return hotellist;
    }

    public static class FiltersBean {
        private String f_name;
        private String f_start;
        private String f_end;
        /**
         * Kept as the raw string; only isSelected interprets it.
         */
        private String selected;

        public String getF_name() {
            return f_name;
        }

        public void setF_name(String f_name) {
            this.f_name = f_name;
        }

        public String getF_start() {
            return f_start;
        }

        public void setF_start(String f_start) {
            this.f_start = f_start;
        }

        public String getF_end() {
            return f_end;
        }

        public void setF_end(String f_end) {
            this.f_end = f_end;
        }

        public boolean isSelected() {
            // True only for exactly "1"; TextUtils.equals accepts null, so an unset value or "0"
            // reads as false.
            return TextUtils.equals(selected, "1");
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    @Override
    public int getItemIType() {
        // Fixed at 30, next to SearchHotelEmpty's 29.
        return 30;
    }
}
