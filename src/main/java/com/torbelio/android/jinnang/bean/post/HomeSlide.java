/*
 * Banner slide model that fastjson fills from several possible key names and that Android can pass
 * between components as a Parcelable. The Parcel constructor and writeToParcel must move the nine
 * fields in the same order, with ints and strings in matching slots. Derived checks turn the
 * integer flags and the promotion-category string into booleans, and getQyerBaseAd packages the ad
 * fields into a QyerBaseAd.
 */
package com.torbelio.android.jinnang.bean.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;

import java.io.Serializable;

public class HomeSlide implements Parcelable, Serializable, BaseBannerSlide {

    public String url = "";
    public String photo = "";
    public int is_ads = 0; //是否广告 1是 0 不是
    public int isGif = 0; //是否是gif 1是 0不是
    private String content_type_op; //推广分类：ST_AD / OP_POS
    private String des_link; //调转链接
    public String title = "";
    public String subTitle = "";
    private String click_monitor_url; //点击监测链接

    public HomeSlide() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: url, photo, is_ads, isGif,
     * title, subTitle, content_type_op, des_link, click_monitor_url. Adding a field means changing
     * both places.
     */
    protected HomeSlide(Parcel in) {
        url = in.readString();
        photo = in.readString();
        is_ads = in.readInt();
        isGif = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        content_type_op = in.readString();
        des_link = in.readString();
        click_monitor_url = in.readString();
    }

    public int getIs_ads() {
        return is_ads;
    }

    /**
     * Parsing accepts either "is_ads" or "isad" for this flag.
     */
    @JSONField(name = "is_ads", alternateNames = {"is_ads", "isad"})
    public void setIs_ads(int is_ads) {
        this.is_ads = is_ads;
    }

    public int getIsGif() {
        return isGif;
    }

    public void setIsGif(int isGif) {
        this.isGif = isGif;
    }

    @JSONField(name = "url", alternateNames = "view_url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JSONField(name = "url", alternateNames = "view_url")
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isAds() {
        // Only exactly 1 counts as an ad; 0, 2 or any other value gives false.
        return 1 == is_ads;
    }

    public boolean isGif() {
        return 1 == isGif;
    }

    @JSONField(name = "photo", alternateNames = {"picture", "pc_img"})
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @JSONField(name = "photo", alternateNames = {"picture", "pc_img"})
    @Override
    public String getPhoto() {
        return photo;
    }

    @JSONField(name = "title", alternateNames = {"target_title", "h5_title"})
    @Override
    public String getTitle() {
        return title;
    }

    @JSONField(name = "title", alternateNames = {"target_title", "h5_title"})
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The JSON key is lower-case "subtitle" or "h5_subtitle", although the field is named
     * subTitle.
     */
    @JSONField(name = "subtitle", alternateNames = {"h5_subtitle"})
    public String getSubTitle() {
        return subTitle;
    }

    @JSONField(name = "subtitle", alternateNames = {"h5_subtitle"})
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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

    /**
     * TextUtils.equals handles a null category and returns false here rather than throwing.
     */
    public boolean isST_AD() {
        return TextUtils.equals("ST_AD", this.content_type_op);
    }

    public boolean isOP_POS() {
        return TextUtils.equals("OP_POS", this.content_type_op);
    }

    public String getClick_monitor_url() {
        return click_monitor_url;
    }

    public void setClick_monitor_url(String click_monitor_url) {
        this.click_monitor_url = click_monitor_url;
    }

    public QyerBaseAd getQyerBaseAd() {
        // Returns null when the url is null or empty. Otherwise it builds a QyerBaseAd from the ad
        // flag as text, the url, the link, the category and the click-monitor url; for example,
        // is_ads 1 becomes "1".
        return !TextUtils.isEmpty(getUrl()) ? new QyerBaseAd(String.valueOf(is_ads), getUrl(), getDes_link(), getContent_type_op(), getClick_monitor_url()) : null;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(photo);
        dest.writeInt(is_ads);
        dest.writeInt(isGif);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(content_type_op);
        dest.writeString(des_link);
        dest.writeString(click_monitor_url);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild slides, and arrays of slides, from a
     * Parcel.
     */
    public static final Creator<HomeSlide> CREATOR = new Creator<HomeSlide>() {
        @Override
        public HomeSlide createFromParcel(Parcel in) {
            return new HomeSlide(in);
        }

        @Override
        public HomeSlide[] newArray(int size) {
            return new HomeSlide[size];
        }
    };


}
