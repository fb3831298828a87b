/*
 * Serializable record of a city entry: names, photo, coordinates kept as strings, been counts and
 * text, and flags for guide, hot and an open status. Most string setters pass input through
 * TextUtil.filterNull and the getters return fields directly, so normalisation happens on write
 * rather than on read. feiyan_status and the boolean flags are stored exactly as given.
 */
package com.torbelio.android.jinnang.bean.dest;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class CityArea implements Serializable {

	/**
	 * Changing this value makes previously serialized CityArea data fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id = "";

	private String catename = "";

	private String catename_en = "";

	private String photo = "";

	/**
	 * Coordinates are strings, not numbers, so any arithmetic on them needs a parse first.
	 */
	private String lat = "";

	private String lng = "";

	private String beennumber = "";

	private String beenstr = "";

	private String representative = "";

	private boolean isguide;

	private String feiyan_status;

	private boolean ishot;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getCatename() {
		return catename;
	}

	public void setCatename(String catename) {
		this.catename = TextUtil.filterNull(catename);
	}

	public String getCatename_en() {
		return catename_en;
	}

	public void setCatename_en(String catename_en) {
		this.catename_en = TextUtil.filterNull(catename_en);
	}

	/**
	 * Despite the is-prefix, this returns the raw string; isOpen reads the same field.
	 */
	public String isFeiyan_status() {
		return feiyan_status;
	}

	public void setFeiyan_status(String feiyan_status) {
		this.feiyan_status = feiyan_status;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = TextUtil.filterNull(photo);
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = TextUtil.filterNull(lat);
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = TextUtil.filterNull(lng);
	}

	public boolean isHot() {
		return ishot;
	}

	public void setHot(boolean ishot) {
		this.ishot = ishot;
	}

	public String getBeennumber() {
		return beennumber;
	}

	public void setBeennumber(String beennumber) {
		this.beennumber = TextUtil.filterNull(beennumber);
	}

	public String getBeenstr() {
		return beenstr;
	}

	public void setBeenstr(String beenstr) {
		this.beenstr = TextUtil.filterNull(beenstr);
	}

	public String getRepresentative() {
		return representative;
	}

	public void setRepresentative(String representative) {
		this.representative = TextUtil.filterNull(representative);
	}

	public boolean isIsguide() {
		return isguide;
	}

	public void setIsguide(boolean isguide) {
		this.isguide = isguide;
	}

    /**
     * TextUtils.equals tolerates null, so an unset status gives false rather than an exception.
     * Only the exact string "1" gives true, e.g. "1" gives true, while "0" or " 1" give false.
     */
    public boolean isOpen() {
        return TextUtils.equals(feiyan_status, "1");
    }
}
