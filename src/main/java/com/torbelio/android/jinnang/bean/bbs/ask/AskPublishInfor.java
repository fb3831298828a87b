/*
 * Carries the inputs of a question to be published, from the account token and location ids to the
 * text and photo references, so they can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair. Parcel values are read back by position
 * with no names, so both must list the fields in the same order.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;

import java.util.List;

public class AskPublishInfor implements Parcelable{
	String token;// 账号token值
	String contryId;// 国家ID
	String cityId;// 城市/POI id
	String poiId;
	String forumId;// 区域论坛id
	String areaName;// 区域名称
	String title;// 话题名称
	String content;// 内容
	String photoIds;// 图片id串
	List<String> photoUris;// 图片

	/**
	 * Stores each argument as given; only the setters route values through TextUtil.filterNull. A
	 * null passed here stays null until a setter replaces it.
	 */
	public AskPublishInfor(String token, String contryId, String cityId, String poiId, String forumId,
			String areaName, String title, String content, String photoIds, List<String> photoUris) {
		this.token = token;
		this.contryId = contryId;
		this.cityId = cityId;
		this.poiId = poiId;
		this.forumId = forumId;
		this.areaName = areaName;
		this.title = title;
		this.content = content;
		this.photoIds = photoIds;
		this.photoUris = photoUris;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = TextUtil.filterNull(token);
	}

	public String getContryId() {
		return contryId;
	}

	public void setContryId(String contryId) {
		this.contryId = TextUtil.filterNull(contryId);
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = TextUtil.filterNull(cityId);
	}

	public String getPoiId() {
		return poiId;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = TextUtil.filterNull(forumId);
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = TextUtil.filterNull(areaName);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = TextUtil.filterNull(content);
	}

	public String getPhotoIds() {
		return photoIds;
	}

	public void setPhotoIds(String photoIds) {
		this.photoIds = TextUtil.filterNull(photoIds);
	}

	/**
	 * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays. It
	 * delegates to the protected Parcel constructor.
	 */
	public static final Creator<AskPublishInfor> CREATOR = new Creator<AskPublishInfor>() {
		@Override
		public AskPublishInfor createFromParcel(Parcel in) {
			return new AskPublishInfor(in);
		}

		@Override
		public AskPublishInfor[] newArray(int size) {
			return new AskPublishInfor[size];
		}
	};

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in a fixed order: token, country, city, POI, forum, area name, title, content,
		// photo ids. Reordering, adding or removing a write here needs the same change in the
		// Parcel constructor.
		dest.writeString(token);
		dest.writeString(contryId);
		dest.writeString(cityId);
		dest.writeString(poiId);
		dest.writeString(forumId);
		dest.writeString(areaName);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(photoIds);
	}

	/**
	 * Reads the strings back in the exact order writeToParcel wrote them. Fields are assigned
	 * directly, so no setter logic runs, and a value written as null comes back as null.
	 */
	protected AskPublishInfor(Parcel in) {
		token = in.readString();
		contryId = in.readString();
		cityId = in.readString();
		poiId = in.readString();
		forumId = in.readString();
		areaName = in.readString();
		title = in.readString();
		content = in.readString();
		photoIds = in.readString();
	}

}
