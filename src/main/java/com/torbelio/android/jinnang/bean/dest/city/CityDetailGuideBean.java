/*
 * Holds the parsed sections of a city detail guide: an ad, a hotel product, three POI lists
 * (general, food, shop), guide entries, questions, two post lists, deals, hotel boards, hotel
 * search results and post groups. Every field is read and written through plain getters and
 * setters that do no checking, so any section can be null when the source leaves it out. ask_list
 * is the only public field, so callers can also reach it without its accessors.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.activity.dest.NewPoiList;
import com.torbelio.android.jinnang.activity.hotel.model.HotelBoardModel;
import com.torbelio.android.jinnang.bean.bbs.ask.CountryCityAsk;
import com.torbelio.android.jinnang.bean.dest.DestDealModel;
import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;
import com.torbelio.android.jinnang.bean.dest.PostListBean;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.bean.search.SearchHotel;

import java.util.List;

public class CityDetailGuideBean {

	private MainDestAdvertisementBean	place_ad;
	private CityHpBean					city_hotel_product;
	private NewPoiList					poi_list;
	private NewPoiList					poi_list_food;
	private NewPoiList					poi_list_shop;
	private List<JnInfoJson>			guide_list;
	public CountryCityAsk				ask_list;
	private PostListBean				fugc;
	private PostListBean                fugc_new;
	private DestDealModel				deal;
	private HotelBoardModel				boards;
	private SearchHotel					hotels;
	/**
	 * The accessors for this list are getPostGroup and setPostGroup, which drop the m prefix of
	 * the field name.
	 */
	private List<CityHomeBean.CityPostGroup> mPostGroup;

	/**
	 * Returns the stored list unchanged, so the result is null until setPostGroup is called.
	 * CityHomeBean.getPostgroup instead substitutes an empty list.
	 */
	public List<CityHomeBean.CityPostGroup> getPostGroup() {
		return mPostGroup;
	}

	public void setPostGroup(List<CityHomeBean.CityPostGroup> mPostGroup) {
		this.mPostGroup = mPostGroup;
	}

	public MainDestAdvertisementBean getPlace_ad() {
		return place_ad;
	}

	public void setPlace_ad(MainDestAdvertisementBean place_ad) {
		this.place_ad = place_ad;
	}

	public CityHpBean getCity_hotel_product() {
		return city_hotel_product;
	}

	public void setCity_hotel_product(CityHpBean city_hotel_product) {
		this.city_hotel_product = city_hotel_product;
	}

	public NewPoiList getPoi_list() {
		return poi_list;
	}

	public void setPoi_list(NewPoiList poi_list) {
		this.poi_list = poi_list;
	}

	public NewPoiList getPoi_list_food() {
		return poi_list_food;
	}

	public void setPoi_list_food(NewPoiList poi_list_food) {
		this.poi_list_food = poi_list_food;
	}

	public NewPoiList getPoi_list_shop() {
		return poi_list_shop;
	}


	public void setPoi_list_shop(NewPoiList poi_list_shop) {
		this.poi_list_shop = poi_list_shop;
	}
	public List<JnInfoJson> getGuide_list() {
		return guide_list;
	}

	public void setGuide_list(List<JnInfoJson> guide_list) {
		this.guide_list = guide_list;
	}

	public CountryCityAsk getAsk_list() {
		return ask_list;
	}

	public void setAsk_list(CountryCityAsk ask_list) {
		this.ask_list = ask_list;
	}

	public PostListBean getFugc() {
		return fugc;
	}

	public void setFugc(PostListBean fugc) {
		this.fugc = fugc;
	}

	public void setFugc_new(PostListBean fugc_new) {
		this.fugc_new = fugc_new;
	}

	public DestDealModel getDeal() {
		return deal;
	}

	public void setDeal(DestDealModel deal) {
		this.deal = deal;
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
}
