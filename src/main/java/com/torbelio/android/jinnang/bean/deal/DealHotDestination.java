/*
 * Wraps a list of hot countries as one main-list deal item. getItemIType reports the fixed type
 * code 2, and getList returns null until a list is set.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.torbelio.android.jinnang.bean.main.IMainDealItem;

import java.io.Serializable;
import java.util.List;

public class DealHotDestination implements Serializable,IMainDealItem {
	
	private List<DealHotCountry> list;

	public List<DealHotCountry> getList() {
		return list;
	}

	public void setList(List<DealHotCountry> list) {
		this.list = list;
	}

	@Override
	public int getItemIType() {
		return 2;
	}
	
	

}
