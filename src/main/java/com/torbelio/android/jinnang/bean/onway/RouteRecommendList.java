/*
 * Wraps poi_list of RouteRecommend items; when the field is null, the getter returns a fresh empty
 * list that is not stored.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.util.ArrayList;

public class RouteRecommendList {
	private ArrayList<RouteRecommend> poi_list;

	public ArrayList<RouteRecommend> getPoi_list() {
		return poi_list==null?new ArrayList<RouteRecommend>():poi_list;
	}

	public void setPoi_list(ArrayList<RouteRecommend> poi_list) {
		this.poi_list = poi_list;
	}
	
}
