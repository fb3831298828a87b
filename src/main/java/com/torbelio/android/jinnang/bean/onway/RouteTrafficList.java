/*
 * Wraps traffic_list; when it is null, the getter returns a new empty list that is not kept, so
 * items added to it are lost.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.util.ArrayList;

public class RouteTrafficList {
	private ArrayList<RouteTrafficInfo> traffic_list;

	public ArrayList<RouteTrafficInfo> getTraffic_list() {
		return traffic_list==null?new ArrayList<RouteTrafficInfo>():traffic_list;
	}

	public void setTraffic_list(ArrayList<RouteTrafficInfo> traffic_list) {
		this.traffic_list = traffic_list;
	}
	
}
