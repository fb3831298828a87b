/*
 * Holds one guide's server-side metadata: category, country and city names, ids, the server update
 * time, cover and download locations, and file size. Most string setters pass values through
 * TextUtil.filterNull. String fields except cityId start as "", so most getters return non-null
 * unless filterNull allows null. Cover URLs are built by joining the base address, a size file
 * name and the cover update time, and the download URL is joined with the server update time
 * divided by 1000.
 */
package com.torbelio.android.jinnang.manager.guide;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class JnInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/* CategoryBean */
	private int categoryId;// 分类ID
	private String categoryNameCn = "";// 分类中文名
	private String categoryNameEn = "";// 分类英文名
	private String categoryNamePy = "";// 分类拼音
	/**
	 * Stored as a string, unlike the int categoryId and jnId.
	 */
	private String countryId = "";// 国家城市ID
	private String countryNameCn = "";// 国家城市中文名
	private String countryNameEn = "";// 国家城市英文名
	private String countryNamePy = "";// 国家城市拼音
	/**
	 * Has no default and its setter skips filterNull, so this is the one string field that can
	 * hold null.
	 */
	private String cityId;
	private String cityNameCn = "";
	private String cityNameEn = "";

	/* BundleBean */
	private int jnId;// 锦囊ID
	private String nameCn = "";// 锦囊中文名
	private String nameEn = "";// 锦囊英文名
	private String namePy = "";// 锦囊拼音
	/**
	 * Compared with the local file time in JnDownloadInfo to decide whether the local copy is
	 * current.
	 */
	private long updateTime;// 服务端更新时间
	private String coverBaseUrl = "";// 封面根地址，不含扩展名，不含partX
	private String coverUpdateTime = "";// 封面更新时间
	private String downloadFileUrl = "";// 下载锦囊根地址
	/**
	 * Used by JnDownloadInfo.getProgress as the denominator; 0 makes progress report 0.
	 */
	private long downloadFileLength;// 下载锦囊文件大小
	private String downloadFileCount = "";// 文件内容描述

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
		// Stores the value unfiltered, so null passes straight through.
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
		// Changing this makes JnDownloadInfo.isDownloaded false until the local time is set to the
		// same value.
		this.updateTime = updateTime;
	}

	public String getCoverBaseUrl() {
		return coverBaseUrl;
	}

	/**
	 * @param coverBaseUrl
	 *            封面根地址，不含扩展名，不含partX
	 */
	public void setCoverBaseUrl(String coverBaseUrl) {
		this.coverBaseUrl = TextUtil.filterNull(coverBaseUrl);
	}

	public String getCover140210() {
		// Joins base, size file name and cover time: base "b" with time "7" gives
		// "b/140_210.jpg?cover_updatetime=7"; JnDownloadInfo.initByGuideModuleDownloadInfo cuts
		// such a string at "140_210" to get the base back.
		return coverBaseUrl + "/140_210.jpg?cover_updatetime=" + coverUpdateTime;
	}

	public String getCover260390() {
		// Same pattern with the 260_390 file; JnDownloadInfo uses this one as its BaseJnInfo cover
		// URL.
		return coverBaseUrl + "/260_390.jpg?cover_updatetime=" + coverUpdateTime;
	}

	public String getCover670420() {
		// Same pattern with the 670_420 file name.
		return coverBaseUrl + "/670_420.jpg?cover_updatetime=" + coverUpdateTime;
	}

	public String getCoverUpdateTime() {
		return coverUpdateTime;
	}

	/**
	 * @param coverUpdateTime
	 *            封面更新时间
	 */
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
		// Integer division truncates: updateTime 1500123 gives "?modified=1500", so times
		// differing by less than 1000 produce the same URL.
		return downloadFileUrl + "?modified=" + (updateTime / 1000);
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
		// Includes the computed download URL, so the output shows the exact address that
		// getDownloadFileUrlByServerUpdateTime returns.
		return "\ncategoryId = " + categoryId + "\ncategoryNameCn = " + categoryNameCn + "\ncategoryNameEn = " + categoryNameEn + "\ncategoryNamePy = "
				+ categoryNamePy + "\ncountryId = " + countryId + "\ncountryNameCn = " + countryNameCn + "\ncountryNameEn = " + countryNameEn + "\ncountryNamePy = "
				+ countryNamePy + "\njnId = " + jnId + "\nnameCn = " + nameCn + "\nnameEn = " + nameEn + "\nnamePy = " + namePy + "\nupdateTime = " + updateTime
				+ "\ncoverBaseUrl = " + coverBaseUrl + "\ncoverUpdateTime = " + coverUpdateTime + "\ndownloadFileUrl = " + downloadFileUrl + "\ndownloadFileUrlFull = "
				+ getDownloadFileUrlByServerUpdateTime() + "\ndownloadFileLength = " + downloadFileLength + "\ndownloadFileCount = " + downloadFileCount
				+ "\n=============================================================";
	}

}
