/*
 * Describes one banner slide: image, link, title, plus flags for advertising, GIF display and a
 * content type. It meets the BaseBannerSlide contract through the overridden getters and isAds,
 * and getQyerBaseAd packs the link and ad fields into a QyerBaseAd when a link exists.
 */
package com.torbelio.android.jinnang.bean.main;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;

import java.io.Serializable;

public class HomeSlide implements Serializable, BaseBannerSlide {

    private static final long serialVersionUID = 1L;
    private String photo = "";
    private String url = "";
    // 添加广告需求的判断条件
    private String is_ads = "";
    private String isGif = "";

    // 榜单点击监测
    private String click_monitor_url;
    private String des_link;
    private String content_type_op;
    private String title = "";

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public String getClick_monitor_url() {
        return click_monitor_url;
    }

    public void setClick_monitor_url(String click_monitor_url) {
        this.click_monitor_url = click_monitor_url;
    }

    public String getIs_ads() {
        return is_ads;
    }

    /**
     * Stores the value as given, unlike setPhoto and setUrl; a null here makes isAds throw
     * NullPointerException, since it calls equals on the field.
     */
    public void setIs_ads(String is_ads) {
        this.is_ads = is_ads;
    }

    /**
     * 是否是广告
     */
    @Override
    public boolean isAds() {
        // Only the exact string "1" counts; setIsAds(true) writes that value and setIsAds(false)
        // writes "0".
        return is_ads.equals("1");
    }

    public void setIsAds(boolean isAds) {
        this.is_ads = isAds ? "1" : "0";
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 是否是GIF动态图
     */
    public boolean isGif() {
        // Same "1" rule as isAds, and setIsGif likewise stores null unchanged, which would make
        // this call throw.
        return isGif.equals("1");
    }

    public void setIsGif(String isGif) {
        this.isGif = isGif;
    }

    public String getContent_type_op() {
        return content_type_op;
    }

    public void setContent_type_op(String content_type_op) {
        this.content_type_op = content_type_op;
    }

    public String getDes_link() {
        return des_link;
    }

    public void setDes_link(String des_link) {
        this.des_link = des_link;
    }

    public boolean isST_AD() {
        // TextUtils.equals accepts null, so an unset content_type_op makes both type checks return
        // false rather than throw.
        return TextUtils.equals("ST_AD", content_type_op);
    }

    public boolean isOP_POS() {
        return TextUtils.equals("OP_POS", content_type_op);
    }

    public QyerBaseAd getQyerBaseAd() {
        // With an empty URL no ad object is built and callers get null; the raw is_ads string is
        // passed on, not the isAds result.
        if (!TextUtils.isEmpty(getUrl())) {
            return new QyerBaseAd(is_ads, getUrl(), getDes_link(), getContent_type_op(), getClick_monitor_url());
        }
        return null;
    }
}
