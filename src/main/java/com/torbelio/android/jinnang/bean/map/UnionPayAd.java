/*
 * Holds two sets of UnionPay promotion data: a corner-badge activity and a discount offer. Each
 * set has description text, an icon or image, a link, and start and end strings. Two booleans sit
 * beside them. Every string field starts as "", and the setters store values exactly as given, so
 * a field is null only if a setter was handed null. getUnionAdDrawableRes is the only method with
 * logic: it combines the two booleans into a single drawable resource id for the badge.
 */
package com.torbelio.android.jinnang.bean.map;

import com.torbelio.android.jinnang.R;

import java.io.Serializable;

/**
 * 银联打折卡对象
 */
public class UnionPayAd implements Serializable {

    //银联活动角标，旗帜图标
    private boolean unipay_ad_flag; //是否有活动
    /**
     * Badge fields; the strings are only stored here, and nothing in this class parses the start
     * and end values as times.
     */
    private String unipay_ad_icon= ""; //角标图标
    private String unipay_ad_desc= ""; //文字描述
    private String unipay_ad_url= ""; //下载页面地址
    private String unipay_ad_start= ""; //开始时间
    private String unipay_ad_end= ""; //结束时间
    //银联优惠折扣信息
    private String unipay_ad_discount_desc= ""; //折扣文字
    /**
     * Discount-offer fields; they are separate from the badge fields above and do not affect the
     * drawable choice.
     */
    private String unipay_ad_discount_img= ""; //广告图片
    private String unipay_ad_discount_url= ""; //下载页URL
    private String unipay_ad_discount_start= ""; //开始时间
    private String unipay_ad_discount_end= ""; //结束时间

    /**
     * Set independently of unipay_ad_flag; the two booleans together are the sole input to
     * getUnionAdDrawableRes.
     */
    private boolean unipay_preferential_flag; //是否有优惠

    public boolean isUnipay_ad_flag() {
        return unipay_ad_flag;
    }

    public void setUnipay_ad_flag(boolean unipay_ad_flag) {
        this.unipay_ad_flag = unipay_ad_flag;
    }

    public String getUnipay_ad_icon() {
        return unipay_ad_icon;
    }

    public void setUnipay_ad_icon(String unipay_ad_icon) {
        this.unipay_ad_icon = unipay_ad_icon;
    }

    public String getUnipay_ad_desc() {
        return unipay_ad_desc;
    }

    public void setUnipay_ad_desc(String unipay_ad_desc) {
        this.unipay_ad_desc = unipay_ad_desc;
    }

    public String getUnipay_ad_url() {
        return unipay_ad_url;
    }

    public void setUnipay_ad_url(String unipay_ad_url) {
        this.unipay_ad_url = unipay_ad_url;
    }

    public String getUnipay_ad_discount_desc() {
        return unipay_ad_discount_desc;
    }

    public void setUnipay_ad_discount_desc(String unipay_ad_discount_desc) {
        this.unipay_ad_discount_desc = unipay_ad_discount_desc;
    }

    public String getUnipay_ad_discount_img() {
        return unipay_ad_discount_img;
    }

    public void setUnipay_ad_discount_img(String unipay_ad_discount_img) {
        this.unipay_ad_discount_img = unipay_ad_discount_img;
    }

    public String getUnipay_ad_discount_url() {
        return unipay_ad_discount_url;
    }

    public void setUnipay_ad_discount_url(String unipay_ad_discount_url) {
        this.unipay_ad_discount_url = unipay_ad_discount_url;
    }

    public String getUnipay_ad_start() {
        return unipay_ad_start;
    }

    public void setUnipay_ad_start(String unipay_ad_start) {
        this.unipay_ad_start = unipay_ad_start;
    }

    public String getUnipay_ad_end() {
        return unipay_ad_end;
    }

    public void setUnipay_ad_end(String unipay_ad_end) {
        this.unipay_ad_end = unipay_ad_end;
    }

    public String getUnipay_ad_discount_start() {
        return unipay_ad_discount_start;
    }

    public void setUnipay_ad_discount_start(String unipay_ad_discount_start) {
        this.unipay_ad_discount_start = unipay_ad_discount_start;
    }

    public String getUnipay_ad_discount_end() {
        return unipay_ad_discount_end;
    }

    public void setUnipay_ad_discount_end(String unipay_ad_discount_end) {
        this.unipay_ad_discount_end = unipay_ad_discount_end;
    }

    public boolean isUnipay_preferential_flag() {
        return unipay_preferential_flag;
    }

    public void setUnipay_preferential_flag(boolean unipay_preferential_flag) {
        this.unipay_preferential_flag = unipay_preferential_flag;
    }

    /** 获取具体的银联角标显示图 */
    public int getUnionAdDrawableRes() {
        // The combined case must be tested first, because each single-flag branch below would also
        // match when both flags are true and would hide the combined image.
        if(unipay_ad_flag && unipay_preferential_flag) {
            return R.drawable.ic_unipay_mark_and_discount;
        } else if(unipay_ad_flag){
            // Reached only when unipay_ad_flag is true and unipay_preferential_flag is false.
            return R.drawable.ic_unipay_text_right;
        } else if(unipay_preferential_flag){
            return R.drawable.ic_unipay_discount;
        }
        // Both flags false yields -1, which is not a valid Android resource id, so callers must
        // check for -1 before passing the result to a view.
        return -1;
    }

}
