/*
 * Parcelable tag group that serves both as an IMainPostItem with item type 0 and as a holder of
 * child SubTag entries. It adds covers, links, a red-dot flag and an otherId string on top of
 * SubTag. The string selected and the boolean isSelect are separate fields, and only isSelect has
 * a setter. otherId is read back as a country, city or POI id depending on ptype.
 */
package com.torbelio.android.jinnang.bean.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class TagGroup extends SubTag implements Parcelable, IMainPostItem, Cloneable {

	public String    cover;
	public String    sub_cover;
	public String    selected;
	public SubTag    activity;
	public String    jump_url;
	public boolean   isSelect = false;
	public String    url;
	public String    dot_count;//是否显示红点  0不显示  1显示
	public String    tab_icon;//栏目小图标
	public String    tag_name_image;
	public String    otherId;
	public List<SubTag> sub_tags;

	public TagGroup() {
	}

	/**
	 * Sets the inherited SubTag fields directly; otherId is stored as given and later exposed by
	 * getCountryId, getCityId or getPoiId according to pType.
	 */
	public TagGroup(String id, String otherId, String tagName, String type, String pType) {
		tag_name = tagName;
		this.otherId = otherId;
		tag_id = id;
		this.type = type;
		ptype = pType;
	}

	protected TagGroup(Parcel in) {
		super(in);
		this.cover = in.readString();
		this.sub_cover = in.readString();
		this.selected = in.readString();
		this.activity = in.readParcelable(SubTag.class.getClassLoader());
		this.jump_url = in.readString();
		this.url = in.readString();
		this.dot_count = in.readString();
		this.tab_icon = in.readString();
		this.tag_name_image = in.readString();
		// isSelect travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
		// as true.
		this.isSelect = in.readByte() != 0;
		this.otherId = in.readString();
		// Returns an untyped ArrayList of what writeList stored; the SubTag class loader lets its
		// entries be rebuilt.
		this.sub_tags = in.readArrayList(SubTag.class.getClassLoader());
	}

	public static final Parcelable.Creator<TagGroup> CREATOR = new Parcelable.Creator<TagGroup>() {
		@Override
		public TagGroup createFromParcel(Parcel source) {
			return new TagGroup(source);
		}

		@Override
		public TagGroup[] newArray(int size) {
			return new TagGroup[size];
		}
	};

	public String getCover() {
		return cover;
	}

	public String getTag_name() {
		return tag_name;
	}

	public String getTag_id() {
		return tag_id;
	}

	public List<SubTag> getSub_tags() {
		return sub_tags;
	}

	public String getSelected() {
		return selected;
	}

	public SubTag getActivity() {
		return activity;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getSub_cover() {
		return sub_cover;
	}

	public void setSub_cover(String sub_cover) {
		this.sub_cover = sub_cover;
	}

	public String getDot_count() {
		return dot_count;
	}

	public void setDot_count(String dot_count) {
		this.dot_count = dot_count;
	}

	public String getJump_url() {
		return jump_url;
	}

	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	public String getTag_name_image() {
		return tag_name_image;
	}

	public String getOtherId() {
		return otherId;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}
	public void setTag_name_image(String tag_name_image) {
		this.tag_name_image = tag_name_image;
	}

	public boolean isJumpWebview() {
		// True only when jump_url is exactly 1, not when it holds a link.
		return TextUtils.equals("1", jump_url);
	}

	/**是否显示红点*/
	public boolean isShowDot() {
		return TextUtils.equals("1", dot_count);
	}

	public boolean isHasTagImage() {
		// False for a null or empty tag_name_image.
		return TextUtils.isEmpty(getTag_name_image()) ? false : true;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Object.clone gives a shallow copy, so sub_tags and activity are shared with the original;
	 * TagGroup implements Cloneable, so super.clone succeeds here.
	 */
	@Override
	public TagGroup clone() {
		TagGroup group = null;
		try {
			group = (TagGroup) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return group;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// SubTag data goes first, then the fields below in the exact order the Parcel constructor
		// reads them.
		super.writeToParcel(dest, flags);
		dest.writeString(this.cover);
		dest.writeString(this.sub_cover);
		dest.writeString(this.selected);
		dest.writeParcelable(this.activity, flags);
		dest.writeString(this.jump_url);
		dest.writeString(this.url);
		dest.writeString(this.dot_count);
		dest.writeString(this.tab_icon);
		dest.writeString(this.tag_name_image);
		dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
		dest.writeString(this.otherId);
		dest.writeList(this.sub_tags);
	}

	@Override
	public int getItemIType() {
		return 0;
	}

	public String getCountryId() {
		// With ptype 2 otherId is returned; any other ptype, such as the 3 that getCityId expects,
		// yields an empty string.
		return TextUtils.equals(ptype, "2") ? otherId : "";
	}

	public String getCityId() {
		return TextUtils.equals(ptype, "3") ? otherId : "";
	}

	public String getPoiId() {
		return TextUtils.equals(ptype, "4") ? otherId : "";
	}
}
