/*
 * Extends the offline guide record JnInfo with the fields of a guide as listed online. It adds the
 * cover URLs, cover text, price, purchase type, keyword, new and downloaded flags, and a city
 * list. The snake_case setters forward incoming values to the camelCase setters inherited from
 * JnInfo, and several different keys can feed the same field. The cover getters prefer cover_url
 * and otherwise fall back to JnInfo. Parcelling writes JnInfo's part first, then this class's
 * fields in a fixed order that the Parcel constructor reads back in the same order.
 */
package com.torbelio.android.guide.bean.dest;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.guide.offline.JnInfo;

import java.util.ArrayList;
import java.util.List;

public class JnInfoJson extends JnInfo implements Parcelable {

    /**
     * When null, the cover getters below fall back to the base class values, except
     * getCover670446, which returns an empty string.
     */
    private JnCoverURL cover_url;
    /** 封面标题*/
    private String cover_info = "";
    /** 付费类型, 0 免费, 1 付费, 2 全本购买*/
    private String purchase_type = "";
    /** 价格*/
    private String price = "";

    /** 是否最新*/
    private boolean isNew;
    /** 关键字*/
    private String keyword = "";

    /**
     * May be null; getCity hides that by returning a new empty list, which is not stored back.
     */
    private List<JnDetailCity> city;
    private boolean isDownLoad;

    public JnInfoJson() {
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public List<JnDetailCity> getCity() {
        if (city == null) {
            return new ArrayList<>();
        }
        return city;
    }

    /**
     * The first city in a non-empty list also becomes the record's city id and Chinese and English
     * names. An empty or null list leaves those fields unchanged.
     */
    public void setCity(List<JnDetailCity> city) {
        this.city = city;
        if (CollectionUtil.isNotEmpty(getCity())) {
            setCityId(getCity().get(0).getId());
            setCityNameCn(getCity().get(0).getCnname());
            setCityNameEn(getCity().get(0).getEnname());
        }
    }

    /**
     * Both category_title and category_name write the Chinese category name, so whichever setter
     * runs last wins.
     */
    public void setCategory_id(int category_id) {
        setCategoryId(category_id);
    }

    public void setCategory_title(String category_title) {
        setCategoryNameCn(category_title);
    }

    public void setCategory_name(String category_name) {
        setCategoryNameCn(category_name);
    }

    /**
     * country_name and country_name_cn both end in setCountryNameCn, so the later call overwrites
     * the earlier one.
     */
    public void setCountry_id(String country_id) {
        setCountryId(country_id);
    }

    public void setCountry_name_cn(String country_name_cn) {
        setCountryNameCn(country_name_cn);
    }

    public void setCountry_name(String country_name) {
        setCountryNameCn(country_name);
    }

    public void setCountry_name_en(String country_name_en) {
        setCountryNameEn(country_name_en);
    }

    public void setCountry_name_py(String country_name_py) {
        setCountryNamePy(country_name_py);
    }

    /**
     * setId and setGuide_id both set the same guide id.
     */
    public void setId(int id) {
        setJnId(id);
    }

    public void setGuide_id(int guide_id) {
        setJnId(guide_id);
    }

    public void setGuide_cnname(String guide_cnname) {
        setNameCn(guide_cnname);
    }

    public void setCnname(String cnname) {
        setNameCn(cnname);
    }

    public void setGuide_enname(String guide_enname) {
        setNameEn(guide_enname);
    }

    public void setEnname(String enname) {
        setNameEn(enname);
    }

    public void setGuide_pinyin(String guide_pinyin) {
        setNamePy(guide_pinyin);
    }

    public void setPinyin(String pinyin) {
        setNamePy(pinyin);
    }

    /** 秒转毫秒*/
    public void setUpdate_time(long update_time) {
        // The long multiplication avoids int overflow; 1,500 seconds is stored as 1,500,000 ms.
        setUpdateTime(update_time * 1000);
    }

    public void setCover(String cover) {
        setCoverBaseUrl(cover);
    }

    public void setCover_updatetime(String cover_updatetime) {
        setCoverUpdateTime(cover_updatetime);
    }

    /**
     * setFile, setDownload_url and setMobile all write the same download URL, so the last one
     * called decides it.
     */
    public void setFile(String file) {
        setDownloadFileUrl(file);
    }

    public void setDownload_url(String download_url) {
        setDownloadFileUrl(download_url);
    }

    public void setSize(long size) {
        setDownloadFileLength(size);
    }

    public void setDownload(String download_count) {
        setDownloadFileCount(download_count);
    }

    public void setDownload_count(String download_count) {
        setDownloadFileCount(download_count);
    }

    public void setMobile(JnInfoJsonMobile mobile) {
        // A null mobile clears the URL to an empty string and the length to 0 rather than keeping
        // earlier values.
        if (mobile == null) {
            setDownloadFileUrl("");
            setDownloadFileLength(0L);
        } else {
            setDownloadFileUrl(mobile.getFile());
            setDownloadFileLength(mobile.getSize());
        }
    }

    /**
     * Mirrors the purchase_type codes 0, 1 and 2 in order.
     */
    public enum JN_PURCHASE_TYPE {FREE, COMMON, WHOLE_BOOK}

    public void setCover_url(JnCoverURL cover_url) {
        this.cover_url = cover_url;
    }

    @Override
    public String getCover140210() {
        if (cover_url != null) {
            return cover_url.getW140h210();
        } else {
            return super.getCover140210();
        }
    }

    @Override
    public String getCover260390() {
        if (cover_url != null) {
            return cover_url.getW260h390();
        } else {
            return super.getCover260390();
        }
    }

    @Override
    public String getCover670420() {
        if (cover_url != null) {
            return cover_url.getW670h420();
        } else {
            return super.getCover670420();
        }
    }

    public String getCover670446() {
        if (cover_url != null) {
            return cover_url.getW670h446();
        }
        return "";
    }


    public String getCover_info() {
        return cover_info;
    }

    public void setCover_info(String cover_info) {
        this.cover_info = cover_info;
    }

    public String getPurchase_type() {
        return purchase_type;
    }

    public void setPurchase_type(String purchase_type) {
        this.purchase_type = purchase_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * A blank or non-numeric purchase_type fails to parse, so purchaseType stays 0 and the result
     * is FREE. "2" gives WHOLE_BOOK, and an unknown code such as "5" also falls back to FREE.
     */
    public JN_PURCHASE_TYPE getPurchaseEnum() {
        int purchaseType = 0;
        try {
            purchaseType = Integer.parseInt(purchase_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (purchaseType == 0) {
            return JN_PURCHASE_TYPE.FREE;
        } else if (purchaseType == 1) {
            return JN_PURCHASE_TYPE.COMMON;
        } else if (purchaseType == 2) {
            return JN_PURCHASE_TYPE.WHOLE_BOOK;
        } else {
            return JN_PURCHASE_TYPE.FREE;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class fields are written first, so the Parcel constructor must call super(in)
        // before reading the fields below.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeString(this.keyword);
        dest.writeParcelable(this.cover_url, flags);
        dest.writeString(this.cover_info);
        dest.writeString(this.purchase_type);
        dest.writeString(this.price);
        // The city list is written last but one and is read back into a freshly allocated list, so
        // city is non-null after unparcelling.
        dest.writeList(this.city);
        dest.writeByte(this.isDownLoad ? (byte) 1 : (byte) 0);
    }

    protected JnInfoJson(Parcel in) {
        super(in);
        this.isNew = in.readByte() != 0;
        this.keyword = in.readString();
        this.cover_url = in.readParcelable(JnCoverURL.class.getClassLoader());
        this.cover_info = in.readString();
        this.purchase_type = in.readString();
        this.price = in.readString();
        // A new list is required because readList appends into an existing list rather than
        // creating one.
        this.city = new ArrayList();
        in.readList(this.city, JnDetailCity.class.getClassLoader());
        this.isDownLoad = in.readByte() != 0;
    }

    /**
     * Required by Parcelable, so that Android can rebuild these objects from a Parcel, including
     * the JnInfo part read in super(in).
     */
    public static final Creator<JnInfoJson> CREATOR = new Creator<JnInfoJson>() {
        @Override
        public JnInfoJson createFromParcel(Parcel source) {
            return new JnInfoJson(source);
        }

        @Override
        public JnInfoJson[] newArray(int size) {
            return new JnInfoJson[size];
        }
    };
}
