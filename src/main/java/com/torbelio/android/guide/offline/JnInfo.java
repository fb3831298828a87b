/*
 * Carries one guide's server-side description: category, country and city names in several forms,
 * the guide id and update time, the cover image location and the download file's URL, length and
 * count. It can travel as a Java Serializable or as an Android Parcel; the Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. Most String fields start as
 * empty strings, and most String setters pass their input through TextUtil.filterNull. Derived
 * getters build cover URLs of fixed sizes and a download URL tagged with updateTime divided by
 * 1000.
 */
package com.torbelio.android.guide.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.base.ui.adapter.BaseRvTypeBean;

import java.io.Serializable;

/**
 * 攻略信息
 * 
 */
public class JnInfo implements Serializable, Parcelable, BaseRvTypeBean {

	private static final long	serialVersionUID	= 1L;
	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel; it builds a plain
	 * JnInfo through the Parcel constructor.
	 */
	public static final Creator<JnInfo>	CREATOR	= new Creator<JnInfo>() {
		@Override
		public JnInfo createFromParcel(Parcel in) {
			return new JnInfo(in);
		}

		@Override
		public JnInfo[] newArray(int size) {
			return new JnInfo[size];
		}
	};

	private int categoryId;
	private String categoryNameCn="";
	private String categoryNameEn="";
	private String categoryNamePy="";
	private String countryId="";
	private String countryNameCn="";
	private String countryNameEn="";
	private String countryNamePy="";
	/**
	 * Unlike the other Strings, cityId starts null and its setter stores the value unchanged.
	 */
	private String cityId;
	private String cityNameCn="";
	private String cityNameEn="";
	private int jnId;
	private String nameCn="";
	private String nameEn="";
	private String namePy="";
	/**
	 * Server update time of the guide; JnDownloadInfo compares it with the stored copy's time, and
	 * getDownloadFileUrlByServerUpdateTime divides it by 1000.
	 */
	private long updateTime;
	private String coverBaseUrl="";
	private String coverUpdateTime="";
	private String downloadFileUrl="";
	/**
	 * Expected byte length of the download; JnDownloadInfo.getProgress uses it as the denominator.
	 */
	private long downloadFileLength;
	private String downloadFileCount="";

	public JnInfo() {
	}

	protected JnInfo(Parcel in) {
		// Reads must follow writeToParcel field for field and type for type; inserting, dropping
		// or reordering a field on one side shifts every later value and corrupts the result.
		categoryId = in.readInt();
		categoryNameCn = in.readString();
		categoryNameEn = in.readString();
		categoryNamePy = in.readString();
		countryId = in.readString();
		countryNameCn = in.readString();
		countryNameEn = in.readString();
		countryNamePy = in.readString();
		cityId = in.readString();
		cityNameCn = in.readString();
		cityNameEn = in.readString();
		jnId = in.readInt();
		nameCn = in.readString();
		nameEn = in.readString();
		namePy = in.readString();
		updateTime = in.readLong();
		coverBaseUrl = in.readString();
		coverUpdateTime = in.readString();
		downloadFileUrl = in.readString();
		downloadFileLength = in.readLong();
		downloadFileCount = in.readString();
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryNameCn() {
		return categoryNameCn;
	}

	public void setCategoryNameCn(String categoryNameCn) {
		this.categoryNameCn = TextUtil.filterNull(categoryNameCn);
	}

	public String getCategoryNameEn() {
		return categoryNameEn;
	}

	public void setCategoryNameEn(String categoryNameEn) {
		this.categoryNameEn = TextUtil.filterNull(categoryNameEn);
	}

	public String getCategoryNamePy() {
		return categoryNamePy;
	}

	public void setCategoryNamePy(String categoryNamePy) {
		this.categoryNamePy = TextUtil.filterNull(categoryNamePy);
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = TextUtil.filterNull(countryId);
	}

	public String getCountryNameCn() {
		return countryNameCn;
	}

	public void setCountryNameCn(String countryNameCn) {
		this.countryNameCn = TextUtil.filterNull(countryNameCn);
	}

	public String getCountryNameEn() {
		return countryNameEn;
	}

	public void setCountryNameEn(String countryNameEn) {
		this.countryNameEn = TextUtil.filterNull(countryNameEn);
	}

	public String getCountryNamePy() {
		return countryNamePy;
	}

	public void setCountryNamePy(String countryNamePy) {
		this.countryNamePy = TextUtil.filterNull(countryNamePy);
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityNameCn() {
		return cityNameCn;
	}

	public void setCityNameCn(String cityNameCn) {
		this.cityNameCn = TextUtil.filterNull(cityNameCn);
	}

	public String getCityNameEn() {
		return cityNameEn;
	}

	public void setCityNameEn(String cityNameEn) {
		this.cityNameEn = TextUtil.filterNull(cityNameEn);
	}

	public int getJnId() {
		return jnId;
	}

	public void setJnId(int jnId) {
		this.jnId = jnId;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = TextUtil.filterNull(nameCn);
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = TextUtil.filterNull(nameEn);
	}

	public String getNamePy() {
		return namePy;
	}

	public void setNamePy(String namePy) {
		this.namePy = TextUtil.filterNull(namePy);
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getCoverBaseUrl() {
		return coverBaseUrl;
	}

	public void setCoverBaseUrl(String coverBaseUrl) {
		this.coverBaseUrl = TextUtil.filterNull(coverBaseUrl);
	}

	public String getCover140210() {
		// Each cover getter appends a fixed size path and the cover update time as a query, e.g.
		// base "b" and time "7" give b/140_210.jpg?cover_updatetime=7, so a new cover time yields
		// a new URL.
		return coverBaseUrl + "/140_210.jpg" + "?cover_updatetime=" + coverUpdateTime;
	}

	public String getCover260390() {
		return coverBaseUrl + "/260_390.jpg" + "?cover_updatetime=" + coverUpdateTime;
	}

	public String getCover472708() {
		return coverBaseUrl + "/472_708.jpg" + "?cover_updatetime=" + coverUpdateTime;
	}

	public String getCover670420() {
		return coverBaseUrl + "/670_420.jpg" + "?cover_updatetime=" + coverUpdateTime;
	}

	public String getCoverUpdateTime() {
		return coverUpdateTime;
	}

	public void setCoverUpdateTime(String coverUpdateTime) {
		this.coverUpdateTime = TextUtil.filterNull(coverUpdateTime);
	}

	public void setDownloadFileUrl(String downloadFileUrl) {
		this.downloadFileUrl = TextUtil.filterNull(downloadFileUrl);
	}

	public String getDownloadFileUrl() {
		return downloadFileUrl;
	}

	public String getDownloadFileUrlByServerUpdateTime() {
		// Appends updateTime divided by 1000 with integer division, so 12345 gives ?modified=12;
		// times within the same thousand produce the same URL.
		return downloadFileUrl + "?modified=" + updateTime / 1000;
	}

	public long getDownloadFileLength() {
		return downloadFileLength;
	}

	public void setDownloadFileLength(long downloadFileLength) {
		this.downloadFileLength = downloadFileLength;
	}

	public String getDownloadFileCount() {
		return downloadFileCount;
	}

	public void setDownloadFileCount(String downloadFileCount) {
		this.downloadFileCount = TextUtil.filterNull(downloadFileCount);
	}

	@Override
	public String toString() {
		// Lists the fields for logging; cityId and the city names are left out, and
		// downloadFileUrlFull shows the URL built by getDownloadFileUrlByServerUpdateTime.
		return "\ncategoryId = " + categoryId + "\ncategoryNameCn = " + categoryNameCn + "\ncategoryNameEn = "
				+ categoryNameEn + "\ncategoryNamePy = " + categoryNamePy + "\ncountryId = " + countryId
				+ "\ncountryNameCn = " + countryNameCn + "\ncountryNameEn = " + countryNameEn + "\ncountryNamePy = "
				+ countryNamePy + "\njnId = " + jnId + "\nnameCn = " + nameCn + "\nnameEn = " + nameEn + "\nnamePy = "
				+ namePy + "\nupdateTime = " + updateTime + "\ncoverBaseUrl = " + coverBaseUrl + "\ncoverUpdateTime = "
				+ coverUpdateTime + "\ndownloadFileUrl = " + downloadFileUrl + "\ndownloadFileUrlFull = "
				+ getDownloadFileUrlByServerUpdateTime() + "\ndownloadFileLength = " + downloadFileLength
				+ "\ndownloadFileCount = " + downloadFileCount
				+ "\n=============================================================";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This write order is the format read back by the Parcel constructor; Parcel.writeString
		// accepts null, so a null cityId is written and read back as null.
		parcel.writeInt(categoryId);
		parcel.writeString(categoryNameCn);
		parcel.writeString(categoryNameEn);
		parcel.writeString(categoryNamePy);
		parcel.writeString(countryId);
		parcel.writeString(countryNameCn);
		parcel.writeString(countryNameEn);
		parcel.writeString(countryNamePy);
		parcel.writeString(cityId);
		parcel.writeString(cityNameCn);
		parcel.writeString(cityNameEn);
		parcel.writeInt(jnId);
		parcel.writeString(nameCn);
		parcel.writeString(nameEn);
		parcel.writeString(namePy);
		parcel.writeLong(updateTime);
		parcel.writeString(coverBaseUrl);
		parcel.writeString(coverUpdateTime);
		parcel.writeString(downloadFileUrl);
		parcel.writeLong(downloadFileLength);
		parcel.writeString(downloadFileCount);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public int getItemType() {
		// A fixed type value for BaseRvTypeBean; JnDownloadInfo inherits it unchanged, so both
		// classes report the same value.
		return 2;
	}
}
