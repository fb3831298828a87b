/*
 * Holds a url and a list of HpItem entries, each with a cover, price, day_desc and its own url.
 * HpItem is also the element type of CityHpData, which carries the same url and list as a
 * main-list item, so the list can move between the two without conversion.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import java.io.Serializable;
import java.util.List;

public class CityHpBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String url;
    private List<HpItem> list;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<HpItem> getList() {
        return list;
    }

    public void setList(List<HpItem> list) {
        this.list = list;
    }

    public static class HpItem implements Serializable {

        private static final long serialVersionUID = 1L;
        private String cover;
        /**
         * price and day_desc are text kept as received; no number or duration is parsed here.
         */
        private String price;
        private String day_desc;
        private String url;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDay_desc() {
            return day_desc;
        }

        public void setDay_desc(String day_desc) {
            this.day_desc = day_desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
