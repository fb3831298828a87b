/*
 * Groups the four filter lists for a deal category view: types, destinations, time ranges and
 * departures. When a field is null, its getter returns a fresh empty ArrayList, so callers can
 * iterate without a null check. The setters store the given reference as is, including null.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;

public class DealCategoryAll implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<DealCategoryType> type;
	private ArrayList<DealDestination> poi;
	private ArrayList<DealTimes> times_drange;
	private ArrayList<DealDeparture> departure;

	public ArrayList<DealCategoryType> getType() {
		// The empty list is not stored in the field, so anything added to it is lost. Call setType
		// to keep a list.
		if (type == null) {
			return new ArrayList<DealCategoryType>();
		}
		return type;
	}

	public void setType(ArrayList<DealCategoryType> type) {
		this.type = type;
	}

	public ArrayList<DealDestination> getPoi() {
		if (poi == null) {
			return new ArrayList<DealDestination>();
		}
		return poi;
	}

	public void setPoi(ArrayList<DealDestination> poi) {
		this.poi = poi;
	}

	public ArrayList<DealTimes> getTimes_drange() {
		if (times_drange == null) {
			return new ArrayList<DealTimes>();
		}
		return times_drange;
	}

	public void setTimes_drange(ArrayList<DealTimes> times_drange) {
		this.times_drange = times_drange;
	}

	public ArrayList<DealDeparture> getDeparture() {
		if (departure == null) {
			return new ArrayList<DealDeparture>();
		}
		return departure;
	}

	public void setDeparture(ArrayList<DealDeparture> departure) {
		this.departure = departure;
	}

}
