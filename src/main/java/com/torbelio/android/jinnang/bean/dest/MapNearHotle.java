/*
 * Pairs a total count with a list of PoiMapDetail entries. The count is stored as a string and
 * passed through TextUtil.filterNull, and the list stays null until set.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class MapNearHotle implements Serializable {
	private String total = "";
	private List<PoiMapDetail> entry;
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = TextUtil.filterNull(total);
	}
	public List<PoiMapDetail> getEntry() {
		return entry;
	}
	public void setEntry(List<PoiMapDetail> entry) {
		this.entry = entry;
	}
	
	
    
}
