/*
 * Groups home configuration parts: a HomeCity, a list of SearchSpecialExtra entries and a list of
 * HomeIcon entries, each set and read as given.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.search.SearchSpecialExtra;

import java.util.List;

public class HomeConfigList {

	private HomeCity homeCity;
	private List<SearchSpecialExtra> searchSpecialExtras;
	private List<HomeIcon> homeIconList;

	public HomeConfigList() {}

	public void setHomeCity(HomeCity homeCity) {
		this.homeCity = homeCity;
	}

	public HomeCity getHomeCity() {
		return homeCity;
	}

	/**
	 * Unlike the home beans, these getters return null when nothing was set, so callers must check
	 * before iterating.
	 */
	public List<SearchSpecialExtra> getSearchSpecialExtras() {
		return searchSpecialExtras;
	}

	public void setSearchSpecialExtras(List<SearchSpecialExtra> searchSpecialExtras) {
		this.searchSpecialExtras = searchSpecialExtras;
	}

	public List<HomeIcon> getHomeIconList() {
		return homeIconList;
	}

	public void setHomeIconList(List<HomeIcon> homeIconList) {
		this.homeIconList = homeIconList;
	}

}
