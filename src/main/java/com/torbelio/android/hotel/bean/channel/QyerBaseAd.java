package com.torbelio.android.hotel.bean.channel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rentalor.util.TextUtil;

public class QyerBaseAd implements Parcelable {

    /**
     * Holds "1" for an ad; any other value, including null, means not an ad.
     */
    private String isad;

    private String url;
    private String des_link;
    private String content_type_op;

    private String cover;
    private String title;


    private String click_monitor_url;


    public QyerBaseAd() {
    }

    /**
     * Creates a slot with only url, link and op tag; isad stays null, so isAds returns false.
     */
    public QyerBaseAd(String url, String des_link, String content_type_op) {
        this.url = url;
        this.des_link = des_link;
        this.content_type_op = content_type_op;
    }

    public QyerBaseAd(String isad, String url, String des_link, String content_type_op, String click_monitor_url) {
        this.isad = isad;
        this.url = url;
        this.des_link = des_link;
        this.content_type_op = content_type_op;
        this.click_monitor_url = click_monitor_url;
    }

    public QyerBaseAd(String isad, String url, String des_link, String content_type_op) {
        this.isad = isad;
        this.url = url;
        this.des_link = des_link;
        this.content_type_op = content_type_op;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsad() {
        return isad;
    }

    public void setIsad(String isad) {
        this.isad = isad;
    }

    /**
     * The literal "1" goes first in equals, so a null isad simply returns false.
     */
    public boolean isAds() {
        return "1".equals(isad);
    }

    /**
     * Stores the boolean as "1" or "0", the same encoding that isAds reads.
     */
    public void setIsAds(boolean ist) {
        this.isad = ist ? "1" : "0";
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * TextUtils.isEmpty is true for both null and "".
     */
    public boolean isEmptyOP() {
        return TextUtils.isEmpty(content_type_op);
    }

    /**
     * With des_link "a?x=1" and content_type_op "ST_AD", the result is
     * "a?x=1&content_type_op=ST_AD". The parameter is always joined with "&", and with an empty op
     * des_link is returned unchanged.
     */
    public String getDesUrl() {
        return isEmptyOP() ? des_link : (des_link + "&content_type_op=" + content_type_op);
    }

    /**
     * Exact, case-sensitive match against content_type_op; TextUtils.equals also accepts null.
     */
    public boolean isST_AD() {
        return TextUtils.equals("ST_AD", content_type_op);
    }

    public boolean isOP_POS() {
        return TextUtils.equals("OP_POS", content_type_op);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings in a fixed order that the Parcel constructor reads back in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isad);
        dest.writeString(this.url);
        dest.writeString(this.des_link);
        dest.writeString(this.content_type_op);
        dest.writeString(this.click_monitor_url);
    }

    protected QyerBaseAd(Parcel in) {
        this.isad = in.readString();
        this.url = in.readString();
        this.des_link = in.readString();
        this.content_type_op = in.readString();
        this.click_monitor_url = in.readString();
    }

    public static final Parcelable.Creator<QyerBaseAd> CREATOR = new Parcelable.Creator<QyerBaseAd>() {
        @Override
        public QyerBaseAd createFromParcel(Parcel source) {
            return new QyerBaseAd(source);
        }

        @Override
        public QyerBaseAd[] newArray(int size) {
            return new QyerBaseAd[size];
        }
    };
}
