/*
 * Holds one place-of-interest's detail record for display and Java serialization, mostly as plain
 * getters and setters. Most text setters turn null into "", so those getters never return null,
 * and setCover derives the small cover from the big one.
 */
package com.torbelio.android.jinnang.poi.data;

import java.io.Serializable;

public class PoiDetail implements Serializable{

	/**
	 * The fixed serial version keeps earlier serialized instances readable after compatible field
	 * changes; changing it makes older serialized data fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4851355353490093944L;

	private String cateName;
	private String name;
	private String desc;
	
	private float remarkRating;
	private int commentCount;
	
	/**
	 * Fields given "" here and guarded by null-to-"" setters stay non-null. cateName, name, desc,
	 * recommendPlayTime, lat, lng and mPoiId start as null and their setters store null as given.
	 */
	private String nameForeign = "";
	
	private String recommendPlayTime;
	
	/**
	 * Both stay null until setCover is called; after that neither is null.
	 */
	private String mCoverBig;
	private String mCoverSmall;

	private String introduce = "";
	
	// 地址(客户端处理)
	private String addressDesc = "";
	// 交通
	private String arriveDesc = "";
	
	private String openTimeDesc = "";
	
	private String ticketDesc = "";
	
	private String phoneNumber = "";
	
	private String webSite = "";
	
	private String tip = "";
	private int photoCount;
	
	/**
	 * lat and lng are kept as the strings given, with no parsing or range check, so callers that
	 * need numbers must parse them.
	 */
	private String lat;
	private String lng;

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public float getRemarkRating() {
		return remarkRating;
	}

	public void setRemarkRating(float remarkRating) {
		this.remarkRating = remarkRating;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getNameForeign() {
		return nameForeign;
	}

	public void setNameForeign(String nameForeign) {
		this.nameForeign = nameForeign == null ? "" : nameForeign;
	}

	public String getRecommendPlayTime() {
		return recommendPlayTime;
	}

	/**
	 * String.valueOf receives a String here, so a null recommendPlayTime becomes the text "null"
	 * rather than "".
	 */
	public String getRecommendPlayTimeText() {
		return String.valueOf(recommendPlayTime);
	}
	
	public void setRecommendPlayTime(String recommendPlayTime) {
		this.recommendPlayTime = recommendPlayTime;
	}

	public String getCoverBig() {
		return mCoverBig;
	}
	
	/**
	 * A null cover becomes "" and so gives an empty small cover too. The small cover replaces
	 * every "670" in the big one with "120", e.g. "img/670x400.jpg" becomes "img/120x400.jpg".
	 */
	public void setCover(String cover) {
		mCoverBig = cover == null ? "" : cover;
		mCoverSmall = mCoverBig.replace("670", "120");
	}

	public String getCoverSmall() {
		return mCoverSmall;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce == null ? "" : introduce;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setAddressDesc(String address) {
		addressDesc = address == null ? "" : address;
	}

	public String getAddressDesc() {
		return addressDesc;
	}

	public void setArriveDesc(String arriveDesc) {
		this.arriveDesc = arriveDesc == null ? "" : arriveDesc;
	}

	public String getArriveDesc() {
		return arriveDesc;
	}

	public String getOpenTimeDesc() {
		return openTimeDesc;
	}
	
	public void setOpenTimeDesc(String openTimeDesc) {
		this.openTimeDesc = openTimeDesc == null ? "" : openTimeDesc;
	}
	
	public String getTicketDesc() {
		return ticketDesc;
	}
	
	public void setTicketDesc(String ticketDesc) {
		this.ticketDesc = ticketDesc == null ? "" : ticketDesc;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber == null ? "" : phoneNumber;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite == null ? "" : webSite;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip == null ? "" : tip;
	}
	
	public void setPhotoCount(int count) {
		this.photoCount = count;
	}
	
	public int getPhotoCount() {
		return photoCount;
	}
	
	public String getCommentCountText() {
		return String.valueOf(commentCount);
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	private String mPoiId;
	
	public void setPoiId(String sLocalPoiId) {
		mPoiId = sLocalPoiId;
	}
	
	public String getPoiId() {
		return mPoiId;
	}
}
