/*
 * Describes one partner post as plain fields, including a date range, a publish time, and view and
 * reply counts, and lets it pass between Android components as a Parcelable. The time setters
 * scale their input by 1000 on the way in, so the getters and the parcel carry the scaled values.
 * writeToParcel and the Parcel constructor share one field order and must change together.
 */
package com.torbelio.android.jinnang.bean.bbs.partner;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;

public class PartnerItem implements Parcelable {
	int id;
	String title = "";
	String citys_str = "";
	String username = "";
	String appview_url = "";
	long start_time;
	long end_time;
	long publish_time;
	int uid;
	int views;
	int replys;
	private String avatar = "";
	private String photo = "";

	/**
	 * Leaves every field at its default (empty strings and zero numbers) so a caller can fill the
	 * item through setters.
	 */
	public PartnerItem() {}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCitys_str() {
		return citys_str;
	}

	public void setCitys_str(String citys_str) {
		this.citys_str = citys_str;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAppview_url() {
		return appview_url;
	}

	public void setAppview_url(String appview_url) {
		this.appview_url = appview_url;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		// Scales by 1000 before storing, so 1500000000 is kept as 1500000000000, and getStart_time
		// returns the scaled value. The end and publish time setters work the same way.
		this.start_time = start_time * 1000;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time * 1000;
	}

	public long getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(long publish_time) {
		this.publish_time = publish_time * 1000;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public int getReplys() {
		return replys;
	}

	public void setReplys(int replys) {
		this.replys = replys;
	}

	public String getAvatar() {
		return avatar;
	}

	/**
	 * Avatar and photo are the only strings here passed through TextUtil.filterNull; the other
	 * string setters store their argument as given.
	 */
	public void setAvatar(String avatar) {
		this.avatar = TextUtil.filterNull(avatar);
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = TextUtil.filterNull(photo);
	}

	public static final Creator<PartnerItem> CREATOR = new Creator<PartnerItem>() {
		@Override
		public PartnerItem createFromParcel(Parcel in) {
			return new PartnerItem(in);
		}

		@Override
		public PartnerItem[] newArray(int size) {
			return new PartnerItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes fields in declaration order, with the times already scaled. A new field has to be
		// added at the matching position in the Parcel constructor.
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(citys_str);
		dest.writeString(username);
		dest.writeString(appview_url);
		dest.writeLong(start_time);
		dest.writeLong(end_time);
		dest.writeLong(publish_time);
		dest.writeInt(uid);
		dest.writeInt(views);
		dest.writeInt(replys);
		dest.writeString(avatar);
		dest.writeString(photo);
	}

	/**
	 * Assigns fields straight from the parcel instead of calling the setters. This matters for the
	 * times: going through setStart_time and the other time setters would multiply the already
	 * scaled values by 1000 a second time.
	 */
	protected PartnerItem(Parcel in) {
		id = in.readInt();
		title = in.readString();
		citys_str = in.readString();
		username = in.readString();
		appview_url = in.readString();
		start_time = in.readLong();
		end_time = in.readLong();
		publish_time = in.readLong();
		uid = in.readInt();
		views = in.readInt();
		replys = in.readInt();
		avatar = in.readString();
		photo = in.readString();
	}

}
