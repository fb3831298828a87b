/*
 * Carries display fields for one feed entry that may be a country, city or point of interest:
 * names, cover, beento, grade, category and the city and country names. Every String field except
 * item_id starts as an empty string, so its getter returns "" rather than null unless a setter is
 * passed null.
 */
package com.torbelio.android.jinnang.bean.main.feedgroup;

/**
 * POI,国家和城市
 */
public class CountryOrCityOrPoiFeed {
	private String cn_name = "";
	private String en_name = "";
	private String cover = "";
	private String beento = "";

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getGrade() {
		return grade;
	}

	/**
	 * Unlike the other fields it has no initializer, so getItem_id returns null until setItem_id
	 * runs.
	 */
	private String item_id;

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_id() {
		return item_id;
	}

	/**
	 * Declared after its accessors, which Java permits; its empty-string initializer still runs at
	 * construction.
	 */
	private String grade = "";

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getCity_cnname() {
		return city_cnname;
	}

	public void setCity_cnname(String city_cnname) {
		this.city_cnname = city_cnname;
	}

	private String category_name = "";
	private String city_cnname = "";
	private String country_cnname = "";

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getEn_name() {
		return en_name;
	}

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getBeento() {
		return beento;
	}

	public void setBeento(String beento) {
		this.beento = beento;
	}

	public String getCountry_cnname() {
		return country_cnname;
	}

	public void setCountry_cnname(String country_cnname) {
		this.country_cnname = country_cnname;
	}
}
