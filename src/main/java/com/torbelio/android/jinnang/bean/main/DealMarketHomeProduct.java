/*
 * Holds one product's title, id, url, picture, price and tag text as plain strings, each exposed
 * by a getter/setter pair.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class DealMarketHomeProduct implements Serializable {

    /**
     * All six fields start null, so callers must handle a product whose setter was never called.
     */
    private String title;
    private String id;
    private String url;
    private String pic;
    /**
     * The price is kept as text, so no arithmetic or formatting happens here; it is stored as
     * given.
     */
    private String price;
    private String tag_txt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTag_txt() {
        return tag_txt;
    }

    public void setTag_txt(String tag_txt) {
        this.tag_txt = tag_txt;
    }

}
