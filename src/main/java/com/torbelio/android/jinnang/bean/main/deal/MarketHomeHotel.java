/*
 * Carries the hotel section of a market home screen as five independent references: ad entries, a
 * board model, a search result, hot cities and a list of hotel items. There is no logic. Each
 * setter stores the reference it is given, and each getter hands back that same object, so
 * changing a returned list changes this holder's contents. Every field stays null until its setter
 * runs.
 */
package com.torbelio.android.jinnang.bean.main.deal;

import com.torbelio.android.jinnang.activity.hotel.model.HotelBoardModel;
import com.torbelio.android.jinnang.bean.hotel.HotCity;
import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.bean.search.SearchHotel;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;

import java.util.List;

public class MarketHomeHotel {

	private List<AdverInfo>	ads;
	private HotelBoardModel	boards;
	private SearchHotel		hotels;
	private List<HotCity>	hotCity;
	private List<SearchHotelItem>	list;
	
	public List<AdverInfo> getAds() {
		return ads;
	}

	public void setAds(List<AdverInfo> ads) {
		this.ads = ads;
	}

	public HotelBoardModel getBoards() {
		return boards;
	}

	public void setBoards(HotelBoardModel boards) {
		this.boards = boards;
	}

	public SearchHotel getHotels() {
		return hotels;
	}

	public void setHotels(SearchHotel hotels) {
		this.hotels = hotels;
	}

	public List<HotCity> getHotCity() {
		return hotCity;
	}

	public void setHotCity(List<HotCity> hotCity) {
		this.hotCity = hotCity;
	}

	public List<SearchHotelItem> getList() {
		return list;
	}

	public void setList(List<SearchHotelItem> list) {
		this.list = list;
	}
}
