/*
 * Catalog page entry that can be passed as a Parcelable or a Serializable and carries guide
 * metadata, offline state and a price string. The price accessors turn that string into a number
 * that decides whether the page must be paid for: getPrice maps empty to "0", getDecimalPrice
 * parses the string and falls back to zero, and isNeedPayToRead compares the result with zero.
 * writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.torbelio.android.guide.bean.online;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PageInfo implements Serializable, Parcelable {

    private int id;
    /**
     * 排序
     */
    private int order;
    /**
     * 该目录页是目录下的索引
     */
    private int page_id;
    private int jn_id;
    private String page_cover;
    private String name;
    private String url;
    private int is_jnpage;
    /**
     * true,已下载，false，未下载
     */
    private boolean isOffline;
    /**
     * 分级攻略的原攻略名字
     */
    private String jn_name;
    private String jn_enname;
    private String jn_coverUrl;
    /**
     * 在父类中的position
     */
    private int position;
    private int catalogId;
    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel has this list null.
     */
    private List<PageInfo> pageInfoList;
    /**
     * Starts as "0", so a page with no price set counts as free.
     */
    private String price = "0";

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setJn_id(int jn_id) {
        this.jn_id = jn_id;
    }

    public void setPage_cover(String page_cover) {
        this.page_cover = page_cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIs_jnpage(int is_jnpage) {
        this.is_jnpage = is_jnpage;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getPage_id() {
        return page_id;
    }

    public int getJn_id() {
        return jn_id;
    }

    public String getPage_cover() {
        return page_cover;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_jnpage() {
        return is_jnpage;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getJn_name() {
        return jn_name;
    }

    public void setJn_name(String jn_name) {
        this.jn_name = jn_name;
    }

    public String getJn_enname() {
        return jn_enname;
    }

    public void setJn_enname(String jn_enname) {
        this.jn_enname = jn_enname;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public List<PageInfo> getPageInfoList() {
        return pageInfoList;
    }

    public void setPageInfoList(List<PageInfo> pageInfoList) {
        this.pageInfoList = pageInfoList;
    }

    public String getJn_coverUrl() {
        return jn_coverUrl;
    }

    public void setJn_coverUrl(String jn_coverUrl) {
        this.jn_coverUrl = jn_coverUrl;
    }

    public String getPrice() {
        // Replaces a value that TextUtil.isEmpty reports as empty with "0", so callers always get
        // a parseable default.
        return TextUtil.isEmpty(price) ? "0" : price;
    }

    public BigDecimal getDecimalPrice() {
        // Short-circuits empty values; getPrice would map them to "0" anyway, giving the same
        // zero.
        if (TextUtil.isEmpty(price)) {
            return new BigDecimal(0);
        }
        BigDecimal curPrice = null;
        try {
            curPrice = new BigDecimal(getPrice());
        } catch (NumberFormatException e) {
            curPrice = new BigDecimal(0);
        }
        return curPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isNeedPayToRead() {
        // compareTo ignores scale, so "0.00" equals zero and reads as free, while "12.50" gives 1
        // and requires payment; a negative price such as "-1" gives -1 and also returns true.
        return getDecimalPrice().compareTo(new BigDecimal(0)) != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.order);
        dest.writeInt(this.page_id);
        dest.writeInt(this.jn_id);
        dest.writeString(this.page_cover);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeInt(this.is_jnpage);
        // The flag travels as a single byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isOffline ? (byte) 1 : (byte) 0);
        dest.writeString(this.jn_name);
        dest.writeString(this.jn_enname);
        dest.writeString(this.jn_coverUrl);
        dest.writeInt(this.position);
        dest.writeInt(this.catalogId);
        // Last field written; a new field must be added at the same point here and in the Parcel
        // constructor, or every later read shifts.
        dest.writeString(this.price);
    }

    public PageInfo() {
    }

    protected PageInfo(Parcel in) {
        this.id = in.readInt();
        this.order = in.readInt();
        this.page_id = in.readInt();
        this.jn_id = in.readInt();
        this.page_cover = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.is_jnpage = in.readInt();
        this.isOffline = in.readByte() != 0;
        this.jn_name = in.readString();
        this.jn_enname = in.readString();
        this.jn_coverUrl = in.readString();
        this.position = in.readInt();
        this.catalogId = in.readInt();
        this.price = in.readString();
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
