/*
 * Holds a city's hot POI data: configured recommendation links, POI name strings and hotel-city
 * recommendations. All three lists are null until set, and getters return them as stored.
 */
package com.torbelio.android.jinnang.bean.search;

import java.util.List;

/**
 * 城市热门poi
 *
 */
public class SearchHotPoi {

	private List<HotRecommendItem> config_link;
	private List<String> poi;
	private List<HotRecommendItem> hotel_city;

	public List<HotRecommendItem> getConfig_link() {
		return config_link;
	}

	public void setConfig_link(List<HotRecommendItem> config_link) {
		this.config_link = config_link;
	}

	public List<String> getPoi() {
		return poi;
	}

	public void setPoi(List<String> poi) {
		this.poi = poi;
	}

	public List<HotRecommendItem> getHotel_city() {
		return hotel_city;
	}

	public void setHotel_city(List<HotRecommendItem> hotel_city) {
		this.hotel_city = hotel_city;
	}

}
