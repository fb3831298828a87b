/*
 * Groups recommended deals under one tag name and records whether that tag is selected. getList
 * creates and keeps an empty list when none was set, so the group always offers a list to iterate
 * or add to. DealRecommend is the element type: a small deal with id, title, picture, price and
 * url, whose getters return "" for null.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DealRushBuyRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tag_name;
    private List<DealRecommend> list;
    /**
     * Starts false on every new instance, and within this class only setSelected changes it.
     * Nothing here clears the flag on other groups, so keeping a single tag selected is up to the
     * caller.
     */
    private boolean selected;

    public String getTag_name() {
        return tag_name == null ? "" : tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * The first call on a group whose list is null stores a new ArrayList, so a bean read once
     * serializes an empty list rather than null.
     */
    public List<DealRecommend> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<DealRecommend> list) {
        this.list = list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class DealRecommend implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String title;
        private String pic;
        private String price;
        private String url;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic == null ? "" : pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
