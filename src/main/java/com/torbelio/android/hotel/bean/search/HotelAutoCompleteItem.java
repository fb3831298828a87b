/*
 * One autocomplete suggestion with an id, type, names, link and coordinates; the string setters
 * pass values through TextUtil before storing them.
 */
package com.torbelio.android.hotel.bean.search;

import com.rentalor.util.TextUtil;

public class HotelAutoCompleteItem {

	private String	id		= "";					// id

	private int type;

	private String	cnname	= "";					// 中文名称

	private String	enname	= "";					// 英文名称

	private String	url		= "";					// 链接

	/**
	 * Unlike the other strings these have no initial value, so they stay null until their setters
	 * run.
	 */
	private String	lat;
	private String	lng;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLat(String lat) {
		// Stores "0" instead of the input when TextUtil.isEmpty reports it empty; setLng does the
		// same.
		this.lat = TextUtil.isEmpty(lat) ? "0" : lat;
	}

	public void setLng(String lng) {
		this.lng = TextUtil.isEmpty(lng) ? "0" : lng;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnname) {
		this.cnname = TextUtil.filterNull(cnname);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = TextUtil.filterNull(url);
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = TextUtil.filterNull(enname);
	}

}
