/*
 * Holds the front_top ad slot and derives the first banner's image and link from it. Both derived
 * getters check the banner list size through CollectionUtil.size. They return "" when the size is
 * not positive and otherwise read element 0.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;

public class DealListAdsBean {

	DealListAds front_top;	
	public DealListAds getFront_top() {
		return front_top;
	}

	public void setFront_top(DealListAds front_top) {
		this.front_top = front_top;
	}

	public String getBannerImgUrl(){
		// Only the first banner is used. With three banners, entries 1 and 2 are ignored.
		return CollectionUtil.size(getFront_top().getBanner()) > 0 ? getFront_top().getBanner().get(0).getImg():"";
	}

	public String getBannerLink(){
		return CollectionUtil.size(getFront_top().getBanner()) > 0 ? getFront_top().getBanner().get(0).getLink():"";
	}

	class DealListAds {
		private ArrayList<ImgAdBean> banner;

		public ArrayList<ImgAdBean> getBanner() {
			return banner;
		}

		public void setBanner(ArrayList<ImgAdBean> banner) {
			this.banner = banner;
		}		
	}
}
