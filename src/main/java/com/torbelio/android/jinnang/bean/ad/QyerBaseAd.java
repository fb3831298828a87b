package com.torbelio.android.jinnang.bean.ad;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * An ad or link of the app's pages: where a tap leads (url, or the app link des_link with its
 * content_type_op), whether it is an ad, and the address told of each click.
 */
public class QyerBaseAd implements Serializable {

    /**
     * Every field starts as an empty string. A default-built or partly built ad therefore has
     * non-null getters until null is passed in.
     */
    private String isad = "";
    private String url = "";
    private String des_link = "";
    private String content_type_op = "";
    private String cover = "";
    private String click_monitor_url = "";

    public QyerBaseAd() {
    }

    public QyerBaseAd(String url, String des_link, String content_type_op) {
        this.url = url;
        this.des_link = des_link;
        this.content_type_op = content_type_op;
    }

    public QyerBaseAd(String url, String des_link, String content_type_op, String click_monitor_url) {
        this(url, des_link, content_type_op);
        this.click_monitor_url = click_monitor_url;
    }

    public QyerBaseAd(String isad, String url, String des_link, String content_type_op, String click_monitor_url) {
        this(url, des_link, content_type_op, click_monitor_url);
        this.isad = isad;
    }

    public String getIsad() {
        return isad;
    }

    public void setIsad(String isad) {
        this.isad = isad;
    }

    /** Only "1" marks an ad. */
    public boolean isAds() {
        return "1".equals(isad);
    }

    public void setIsAds(boolean isAds) {
        // Writes "0" for false instead of clearing the field, so isAds stays false and getIsad
        // returns "0".
        this.isad = isAds ? "1" : "0";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDes_link() {
        return des_link;
    }

    public void setDes_link(String des_link) {
        this.des_link = des_link;
    }

    public String getContent_type_op() {
        return content_type_op;
    }

    public void setContent_type_op(String content_type_op) {
        this.content_type_op = content_type_op;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getClick_monitor_url() {
        return click_monitor_url;
    }

    public void setClick_monitor_url(String click_monitor_url) {
        this.click_monitor_url = click_monitor_url;
    }

    public boolean isQyerScheme() {
        return TextUtil.filterNull(des_link).startsWith("qyer://");
    }

    public boolean isEmptyOP() {
        return TextUtils.isEmpty(content_type_op);
    }

    /** The app link with its op, e.g. "qyer://deal?id=1&content_type_op=ST_AD". */
    public String getDesUrl() {
        // TextUtils.isEmpty treats null and "" alike, and either one returns des_link unchanged.
        // Otherwise the op is always joined with "&", never "?".
        return isEmptyOP() ? des_link : (des_link + "&content_type_op=" + content_type_op);
    }
}
