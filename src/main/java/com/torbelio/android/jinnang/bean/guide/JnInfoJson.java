/*
 * Maps server JSON keys onto the shared JnInfo model; each snake_case or alternate setter forwards
 * to a JnInfo setter. Several keys feed one property: id and guide_id both set the guide id, and
 * cnname and guide_cnname both set the Chinese name, so whichever alias setter runs last wins.
 * Only the city list and info are stored here. setCity also copies the first city's id and names
 * into JnInfo.
 */
package com.torbelio.android.jinnang.bean.guide;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.manager.guide.JnInfo;

import java.util.ArrayList;
import java.util.List;

public class JnInfoJson extends JnInfo {

	private List<JnDetailCity>	city;
	private String				info;

	public List<JnDetailCity> getCity() {
		// Returns a fresh empty list when unset, so callers can iterate without a null check, but
		// items added to that returned list are not kept.
		return city == null ? new ArrayList<JnDetailCity>() : city;
	}

	public void setCity(List<JnDetailCity> city) {
		this.city = city;
		// Only a non-empty list updates the city id and names; setting an empty list leaves the
		// values copied earlier in place.
		if (CollectionUtil.isNotEmpty(getCity())) {
			setCityId(getCity().get(0).getId());
			setCityNameCn(getCity().get(0).getCnname());
			setCityNameEn(getCity().get(0).getEnname());
		}
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setCategory_id(int category_id) {
		setCategoryId(category_id);
	}

	public void setCategory_title(String category_title) {
		setCategoryNameCn(category_title);
	}

	public void setCountry_id(String country_id) {
		setCountryId(country_id);
	}

	public void setCountry_name_cn(String country_name_cn) {
		setCountryNameCn(country_name_cn);
	}

	public void setCountry_name_en(String country_name_en) {
		setCountryNameEn(country_name_en);
	}

	public void setCountry_name_py(String country_name_py) {
		setCountryNamePy(country_name_py);
	}

	public void setId(int id) {
		this.setJnId(id);
	}

	public void setGuide_id(int guide_id) {
		setJnId(guide_id);
	}

	public void setGuide_cnname(String guide_cnname) {
		setNameCn(guide_cnname);
	}

	public void setCnname(String cnname) {
		this.setNameCn(cnname);
	}

	public void setGuide_enname(String guide_enname) {
		setNameEn(guide_enname);
	}

	public void setEnname(String enname) {
		this.setNameEn(enname);
	}

	public void setGuide_pinyin(String guide_pinyin) {
		this.setNamePy(guide_pinyin);
	}

	public void setPinyin(String pinyin) {
		this.setNamePy(pinyin);
	}

	public void setUpdate_time(long update_time) {
		// Multiplying by 1000 turns a seconds value such as 1500000000 into 1500000000000
		// milliseconds, done in long arithmetic.
		setUpdateTime(update_time * 1000);// 10为秒
	}

	public void setCover(String cover) {
		setCoverBaseUrl(cover);
	}

	public void setCover_updatetime(String cover_updatetime) {
		setCoverUpdateTime(cover_updatetime);
	}

	public void setFile(String file) {
		setDownloadFileUrl(file);
	}

	public void setSize(long size) {
		setDownloadFileLength(size);
	}

	public void setDownload(String download) {
		setDownloadFileCount(download);
	}

	/**
	 * A mobile block replaces the URL and length set by setFile and setSize, whichever ran last
	 * wins; a null block resets them to "" and 0.
	 */
	public void setMobile(JnInfoJsonMobile mobile) {
		if (mobile == null) {
			setDownloadFileUrl("");
			setDownloadFileLength(0L);
		} else {
			setDownloadFileUrl(mobile.getFile());
			setDownloadFileLength(mobile.getSize());
		}
	}

}
