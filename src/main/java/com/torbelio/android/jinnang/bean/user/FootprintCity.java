/*
 * Holds one footprint city for a list adapter and reports ITEM_VIEW_CITY from getItemIType, so the
 * list picks the city layout. Most string setters pass their input through TextUtil.filterNull.
 * The int codes hasbiu and type are exposed as booleans by comparing them with 1. The type field
 * is shared by getType, isCountry and setCountry, so setting it through one changes what the
 * others report.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;

/**
 * City entry of the footprint list, shown with the city view type.
 */
public class FootprintCity implements IFootPrint {

	/**
	 * Local drawable resource id; 0 when none has been set.
	 */
	private int				customBgDrawalbeRes;	// 本地设置的图片背景(指定bg)

	/**
	 * Set directly, without the null filter that the name setters use.
	 */
	private String	countryId	= "";

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryId() {
		return countryId;
	}

	private String	id			= "";
	private String	cnname		= "";
	private String	enname		= "";
	private String	photo		= "";

	private String	photo_big	= "";

	private int		poi_count;	// 酒店数量
	// 状态
	private int		hasbiu		= 0;				// biu是否点击
	/**
	 * Stored and returned as given; nothing here derives it from hasbiu.
	 */
	private int		biucounts;

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public String getTag_id() {
		return tag_id;
	}

	/**
	 * Declared after its accessors and, unlike the other strings, it has no "" default, so
	 * getTag_id returns null until set.
	 */
	private String	tag_id;
	private boolean	isDef		= false;				// 是否是默认项(自定义)

	public String getId() {
		return id;
	}

	public void setId(String string) {
		// String setters here pass through TextUtil.filterNull so the fields keep their non-null
		// "" default; setPhoto_big does not.
		this.id = TextUtil.filterNull(string);
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String string) {
		this.cnname = TextUtil.filterNull(string);
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String string) {
		this.enname = TextUtil.filterNull(string);
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String string) {
		this.photo = TextUtil.filterNull(string);
	}

	public int getPoi_count() {
		return poi_count;
	}

	public void setPoi_count(int poi_count) {
		this.poi_count = poi_count;
	}

	public void setBiucounts(int biucounts) {
		this.biucounts = biucounts;
	}

	public int getBiucounts() {
		return biucounts;
	}

	public boolean isDef() {
		return isDef;
	}

	public void setDef(boolean isDef) {
		this.isDef = isDef;
	}

	public String getPhoto_big() {
		return photo_big;
	}

	public void setPhoto_big(String photo_big) {
		this.photo_big = photo_big;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Defaults to 0, so a new entry reads as a city until setType(1) or setCountry(true) is
	 * called.
	 */
	private int	type;

	public void setHasbiu(int hasbiu) {
		this.hasbiu = hasbiu;
	}

	public boolean isHasBiu() {
		// Only the value 1 counts as biu-clicked; any other number reads as not clicked.
		return 1 == hasbiu;
	}

	public boolean isCountry() {
		// A type of 1 marks this entry as a country rather than a city.
		return 1 == type;
	}

	/**
	 * Marks the entry as a country (type 1) or a city (type 0).
	 */
	public void setCountry(boolean isCountry) {
		this.type = isCountry ? 1 : 0;
	}

	// === implement ===

	@Override
	public int getItemIType() {
		return ITEM_VIEW_CITY;
	}

	public int getCustomBgDrawalbeRes() {
		return customBgDrawalbeRes;
	}

	public void setCustomBgDrawalbeRes(int customBgDrawalbeRes) {
		this.customBgDrawalbeRes = customBgDrawalbeRes;
	}
}
