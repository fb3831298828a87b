/*
 * Image metadata for a post that can be passed through a Parcel. Setting the width or height
 * recomputes the height-to-width ratio, which UgcDetail reads to size its picture area. getType
 * reads the back-reference to the owning UgcDetail to tell a plain image from a together text
 * image. Parceling carries the eleven string and size fields in a fixed order.
 */
package com.torbelio.android.jinnang.bean.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;

public class UgcImageInfo implements Parcelable {
    public final static int TYPE_NORMAL_IMG = 1;
    public final static int TYPE_TOGETHER_TEXT_IMG = 2;
    private String ori_url;//原图
    private String url;//大图
    private String list_url;//列表图
    private String audi;//音频id
    private String id;//图片id
    private String has_voice;// 是否有语音 1-有
    private String has_tag;//是否有标签 1-有
    private int width;// 图片尺寸
    private int height;
    private String size;// 尺寸大小
    /**
     * Height over width: 900 high by 1200 wide gives 0.75. It keeps its last value when either
     * dimension is zero or negative.
     */
    private float picHeightScale;
    private String fullviewpos;
    /**
     * Not parceled, so an unparceled copy has no owner and getType reports a normal image.
     */
    private UgcDetail ugcDetail;//方便获取图片类型

    public UgcDetail getUgcDetail() {
        return ugcDetail;
    }

    public void setUgcDetail(UgcDetail ugcDetail) {
        this.ugcDetail = ugcDetail;
    }

    public int getType() {
        // A together text image requires an owner that exists, is not a salon, and has together
        // info with a non-empty bg_id; every other case, including a null owner, is a normal
        // image.
        if (ugcDetail != null && !ugcDetail.isSalon() && ugcDetail.getTogether_info() != null && TextUtil.isNotEmpty(ugcDetail.getTogether_info().getBg_id())) {
            return TYPE_TOGETHER_TEXT_IMG;
        }
        return TYPE_NORMAL_IMG;
    }

    public String getFullviewpos() {
        return fullviewpos;
    }

    public void setFullviewpos(String fullviewpos) {
        this.fullviewpos = fullviewpos;
    }

    public String getOri_url() {
        return ori_url;
    }

    public void setOri_url(String ori_url) {
        this.ori_url = ori_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getList_url() {
        return list_url;
    }

    public void setList_url(String list_url) {
        this.list_url = list_url;
    }

    public String getAudi() {
        return audi;
    }

    public void setAudi(String audi) {
        this.audi = audi;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHas_voice() {
        return has_voice;
    }

    public void setHas_voice(String has_voice) {
        this.has_voice = has_voice;
    }

    public String getHas_tag() {
        return has_tag;
    }

    public void setHas_tag(String has_tag) {
        this.has_tag = has_tag;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        // Either setter triggers the recalculation, so the order does not matter; while only one
        // of them has been set, the other is still 0 and the ratio stays unchanged.
        this.width = width;
        calculateScale();
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
        calculateScale();
    }

    public float getPicHeightScale() {
        return picHeightScale;
    }

    private void calculateScale() {
        if (height > 0 && width > 0) {
            // Converting to float before dividing avoids integer truncation, which would turn
            // 900/1200 into 0.
            picHeightScale = Integer.valueOf(height).floatValue() / width;
        }
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public UgcImageInfo() {
    }

    /**
     * Field order must match writeToParcel exactly. ugcDetail and picHeightScale are not carried,
     * so after unparceling the scale reads 0 until a dimension setter runs.
     */
    protected UgcImageInfo(Parcel in) {
        this.url = in.readString();
        this.list_url = in.readString();
        this.audi = in.readString();
        this.id = in.readString();
        this.has_voice = in.readString();
        this.has_tag = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.size = in.readString();
        this.fullviewpos = in.readString();
        this.ori_url = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order that the Parcel constructor reads them.
        dest.writeString(this.url);
        dest.writeString(this.list_url);
        dest.writeString(this.audi);
        dest.writeString(this.id);
        dest.writeString(this.has_voice);
        dest.writeString(this.has_tag);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.size);
        dest.writeString(this.fullviewpos);
        dest.writeString(this.ori_url);
    }

    /**
     * Android uses this to recreate instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<UgcImageInfo> CREATOR = new Creator<UgcImageInfo>() {
        @Override
        public UgcImageInfo createFromParcel(Parcel source) {
            return new UgcImageInfo(source);
        }

        @Override
        public UgcImageInfo[] newArray(int size) {
            return new UgcImageInfo[size];
        }
    };
}
