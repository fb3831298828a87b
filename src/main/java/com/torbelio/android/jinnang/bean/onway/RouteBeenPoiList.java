/*
 * Holds a list of PoiId entries, each carrying only an int id; getPoi returns an empty list
 * instead of null.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.util.ArrayList;

public class RouteBeenPoiList {
	private ArrayList<PoiId> poi;

	public ArrayList<PoiId> getPoi() {
		return poi==null?new ArrayList<PoiId>():poi;
	}

	public void setPoi(ArrayList<PoiId> poi) {
		this.poi = poi;
	}

	public class PoiId{
		private int id;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}
		
		
	}

	
}
