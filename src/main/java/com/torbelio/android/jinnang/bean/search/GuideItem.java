/*
 * Holds one guide entry from search and adapts it to BaseJnInfo, so callers can read id, name,
 * cover, location and update time through one interface. Setters pass values through
 * TextUtil.filterNull. Cover URLs are built by appending a fixed size suffix to the stored cover
 * base path. updateTime turns the stored string into milliseconds.
 */
package com.torbelio.android.jinnang.bean.search;

import com.rentalor.util.TextUtil;

/**
 * 指南基类
 * 
 * 
 */
public class GuideItem implements BaseJnInfo {

	private String id = "", cover = "", path = "";
	private String name = "";
	private String country_name = "";
	private String continent_name = "";
	private String updatetime = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = TextUtil.filterNull(cover);
	}

	public String getCover140210() {
		// Appends a size suffix to the base path: a cover of "img/a" gives "img/a/140_210.jpg",
		// and an empty cover yields just "/140_210.jpg".
		return cover + "/140_210.jpg";
	}

	public String getCover260390() {
		return cover + "/260_390.jpg";
	}


	/**
	 * 封面 670*420
	 *
	 * @return
	 */
	public String getCover670420() {
		return cover + "/670_420.jpg";
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = TextUtil.filterNull(path);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = TextUtil.filterNull(name);
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = TextUtil.filterNull(country_name);
	}

	public String getContinent_name() {
		return continent_name;
	}

	public void setContinent_name(String continent_name) {
		this.continent_name = TextUtil.filterNull(continent_name);
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = TextUtil.filterNull(updatetime);
	}

	@Override
	public String id() {
		return getId();
	}

	@Override
	public String name() {
		return getName();
	}

	@Override
	public String coverUrl() {
		// The interface cover is the 260x390 variant, not the 140x210 or 670x420 ones.
		return getCover260390();
	}

	@Override
	public String continentName() {
		return getContinent_name();
	}

	@Override
	public String countryName() {
		return getCountry_name();
	}

	@Override
	public long updateTime() {
		// Treats updatetime as seconds and multiplies by 1000 to get milliseconds, so "1500" gives
		// 1500000. An empty or non-numeric value makes parseLong throw, and the method returns
		// this -1 default instead.
		long updatetime = -1;
		try {
			updatetime = Long.parseLong(getUpdatetime()) * 1000;
		} catch (Exception e) {

		}
		return updatetime;
	}

	@Override
	public long localUpdateTime() {
		// No local timestamp is kept for guide search entries, so this returns -1.
		return -1;
	}
}
