/*
 * Holds the data for the deal screen's list. invalidateData keeps the fetched bean, passes its app
 * recommendations to the product widget, and replaces the list returned by getRvList.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import com.torbelio.android.jinnang.bean.main.IMainDealItemV2;
import com.torbelio.android.jinnang.bean.main.MarketFetchBean;

import java.util.ArrayList;
import java.util.List;

class MainDealController {

	private List<IMainDealItemV2>  mData;
	private MainDealProductWidget mDealProductWidget;
	private MarketFetchBean mOriginData;


	public MainDealController(MainDealProductWidget mainDealProductWidget) {
		mDealProductWidget = mainDealProductWidget;


	}

	/**
	 * Null until invalidateData has run once.
	 */
	List<IMainDealItemV2> getRvList() {
		return mData;
	}

	void invalidateData(MarketFetchBean dealHotel) {
		mOriginData = dealHotel;
		// getMarket_home() must not return null, or this throws before mData is replaced.
		mDealProductWidget.invalidate(dealHotel.getMarket_home().getApp_rec());


		mData = combineHotelTabData(dealHotel);
	}

	/**
	 * Returns a new, empty list; nothing from data is added to it.
	 */
	private List<IMainDealItemV2> combineHotelTabData(MarketFetchBean data) {

		List<IMainDealItemV2> combinedData = new ArrayList<>();


		return combinedData;
	}
}
