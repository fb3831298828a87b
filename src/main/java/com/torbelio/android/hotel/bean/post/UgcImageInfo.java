/*
 * Describes one image of a post: several URLs, flags kept as strings, a pixel size and a
 * height-to-width ratio. setWidth and setHeight recompute the ratio. The Parcelable methods copy
 * the fields to and from a Parcel in a fixed order so the object can pass between Android
 * components.
 */
package com.torbelio.android.hotel.bean.post;

import android.os.Parcel;
import android.os.Parcelable;

public class UgcImageInfo implements Parcelable {

	/**
	 * 普通图文
	 */
	public final static int TYPE_NORMAL_IMG         = 1;
	/**
	 * 图文穿插
	 */
	public final static int TYPE_TOGETHER_TEXT_IMG  = 2;

	private String url;
	private String list_url;
	private String ori_url;
	private String audi;
	private String id;
	private String has_voice;
	private String has_tag;
	private int    width;
	private int    height;
	private String size;
	private String fullviewpos;
	/**
	 * Derived only by calculateScale and never set directly; it is not written to the Parcel.
	 */
	private float  picHeightScale;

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

	/**
	 * 高宽比例
	 */
	public float getPicHeightScale() {
		return picHeightScale;
	}

	/**
	 * Updates the ratio only when both sides are positive. Until both are set, or if either is
	 * zero, the previous value stays, which starts at 0. Float division avoids integer truncation:
	 * height 600 and width 800 give 0.75 rather than 0.
	 */
	private void calculateScale() {
		if (height > 0 && width > 0) {
			picHeightScale = Integer.valueOf(height).floatValue() / width;
		}
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor field for
		// field, with ori_url last in both.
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

	public UgcImageInfo() {
	}

	/**
	 * Assigns fields directly instead of through the setters, so calculateScale does not run and
	 * picHeightScale is 0 on the rebuilt object.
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
