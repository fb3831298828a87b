/*
 * Holds one promotion page's model name, image, background URL, title and target URL as plain
 * strings.
 */
package com.torbelio.android.jinnang.bean.main;

public class MarketBigPromotionEntity {

    /**
     * Each field starts as an empty string rather than null. The setters store their argument
     * unchanged, though, so passing null makes the getter return null.
     */
    private String ra_n_model = "";
    private String img = "";
    private String bg_url = "";
    private String title = "";
    private String url = "";

    public String getRa_n_model() {
        return ra_n_model;
    }

    public void setRa_n_model(String ra_n_model) {
        this.ra_n_model = ra_n_model;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
