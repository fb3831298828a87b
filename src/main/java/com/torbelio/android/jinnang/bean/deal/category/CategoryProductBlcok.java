/*
 * Holds a titled block of a category channel, with a subheading, a link, and a list of
 * ProductSalesItem cards in lastm_data. getLastm_data creates and stores an empty list on the
 * first null read, so a caller can take the list and fill or clear it in place. Each
 * ProductSalesItem is both Serializable and a HorizontalDealItem, so the same objects can be
 * passed wherever that adapter interface is expected.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A block of products on sale in a category channel. */
public class CategoryProductBlcok implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String subheading;
    private String url;
    private List<ProductSalesItem> lastm_data;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubheading() {
        return subheading == null ? "" : subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Example: with lastm_data null, getLastm_data().add(item) leaves the bean holding one item,
     * and a second call returns that same list.
     */
    public List<ProductSalesItem> getLastm_data() {
        if (lastm_data == null) lastm_data = new ArrayList<>();
        return lastm_data;
    }

    public void setLastm_data(List<ProductSalesItem> lastm_data) {
        this.lastm_data = lastm_data;
    }

    public static class ProductSalesItem implements Serializable,
            com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapterNew.HorizontalDealItem {

        private static final long serialVersionUID = 1L;

        /**
         * These six fields start null, and their getters turn null into "".
         */
        private String id;
        private String title;
        private String pic;
        private String price;
        private String tag_txt;
        private String url;
        /**
         * Starts as "" rather than null, but setPromotxt stores whatever it gets, so after
         * setPromotxt(null) the getter returns null; it is the only getter in this class without a
         * null check.
         */
        private String promotxt = "";

        /** The promotion line shown on the card instead of the tag, where the list asks for it. */
        public String getPromotxt() {
            return promotxt;
        }

        public void setPromotxt(String promotxt) {
            this.promotxt = promotxt;
        }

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

        public String getTag_txt() {
            return tag_txt == null ? "" : tag_txt;
        }

        public void setTag_txt(String tag_txt) {
            this.tag_txt = tag_txt;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
