/*
 * Holds a city's recommended hotels together with a TotalBean of string totals labelled all,
 * star3, star4 and star5. The list getter never returns null. When no list is set, it hands back a
 * new empty list, so changes made to that returned list are lost.
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.rentalor.util.TextUtil;
import com.rentalor.view.autoscrollviewpager.BaseInfo;
import com.torbelio.android.hotel.bean.HotelSubItem;

import java.util.ArrayList;
import java.util.List;

public class HotelCityRecommends {
    private TotalBean total;
    private List<HotelSubItem> list;

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public List<HotelSubItem> getList() {
        return list == null ? new ArrayList<>() : list;

    }

    public void setList(List<HotelSubItem> list) {
        this.list = list;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * HotelCityRecommends. It implements BaseInfo, and each total setter passes its value through
     * filterNull.
     */
    public class TotalBean implements BaseInfo {
        private String all = "";
        private String star3 = "";
        private String star4 = "";
        private String star5 = "";

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = TextUtil.filterNull(all);
        }

        public String getStar3() {
            return star3;
        }

        public void setStar3(String star3) {
            this.star3 = TextUtil.filterNull(star3);
        }

        public String getStar4() {
            return star4;
        }

        public void setStar4(String star4) {
            this.star4 = TextUtil.filterNull(star4);
        }

        public String getStar5() {
            return star5;
        }

        public void setStar5(String star5) {
            this.star5 = TextUtil.filterNull(star5);
        }

        @Override
        public String getTitle() {
            // Returns an empty title rather than any of the totals.
            return "";
        }
    }
}
