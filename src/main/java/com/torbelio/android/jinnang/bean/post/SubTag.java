/*
 * Parcelable topic tag that holds a name, an id, a type and a ptype. The is* methods classify it
 * by comparing strings with null-safe TextUtils.equals. The type string picks the kind of tag,
 * while tag_id is checked against the fixed ids declared at the top. Subclasses extend the parcel
 * format by calling super first and then appending their own fields.
 */
package com.torbelio.android.jinnang.bean.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 话题标签
 */
public class SubTag implements Parcelable {
	/**
	 * Fixed tag ids that isAsk, isHotelPackage, isTravelNote, isWorld and isTogether match against
	 * tag_id.
	 */
	public static final String ASK             = "-3";
	public static final String HOTEL_PACKAGE   = "-5";
	public static final String TRAVEL_NOTE     = "-4";
	public static final String WORLD           = "-6";
	public static final String FIND            = "-1";
	public static final String TOGETHER_TAG_ID = "126043";

	public String tag_name;
	public String tag_id;
	/**
	 * Both default to "0", so a new tag reports isTopic true until its type is changed.
	 */
	public String type    = "0";
	public String ptype   = "0";

	public SubTag() {

	}

	/**
	 * Reads tag_name, tag_id and type in the order writeToParcel writes them.
	 */
	protected SubTag(Parcel in) {
		this.tag_name = in.readString();
		this.tag_id = in.readString();
		this.type = in.readString();
	}

	public static final Creator<SubTag> CREATOR = new Creator<SubTag>() {
		@Override
		public SubTag createFromParcel(Parcel source) {
			return new SubTag(source);
		}

		@Override
		public SubTag[] newArray(int size) {
			return new SubTag[size];
		}
	};

	/**
	 * 获取话题,相关热门话题
	 */
	public String getTagNameNoEmpty() {
		// A null or empty tag_name falls back to the fixed heading text.
		return TextUtils.isEmpty(tag_name) ? "相关热门话题" : tag_name;
	}

	public String getTagName() {
		return tag_name;
	}

	public String getTagNameFormat() {
		// A tag_name of Tokyo gives "# Tokyo " with a trailing space; a null name becomes "# null
		// ".
		return String.format("# %s ", tag_name);
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public String getTag_id() {
		return tag_id;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public String getType() {
		return type;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}


	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.tag_name);
		dest.writeString(this.tag_id);
		dest.writeString(this.type);
	}

	/*是否link标签*/
	public boolean isLink() {
		return TextUtils.equals("3", getType());
	}

	/**是否是一个内容标签  如订酒店  电影票...*/
	public boolean isTopic() {
		return TextUtils.equals("0", getType());
	}

	/**是否是一个user标签*/
	public boolean isUser() {
		return TextUtils.equals("4", getType());
	}

	public boolean isLocation() {
		return TextUtils.equals("1", getType());
	}

	public boolean isHotel() {
		return TextUtils.equals("2", getType());
	}

	public boolean isTogether() {
		return TextUtils.equals(TOGETHER_TAG_ID, getTag_id());
	}

	public boolean isAsk() {
		return TextUtils.equals(ASK, getTag_id());
	}

	/**是否是旅行故事标签*/
	public boolean isTravelNote() {
		return TextUtils.equals(TRAVEL_NOTE, getTag_id());
	}

	public boolean isWorld() {
		return TextUtils.equals(WORLD, getTag_id());
	}

	public boolean isHotelPackage() {
		return TextUtils.equals(HOTEL_PACKAGE, getTag_id());
	}
}
