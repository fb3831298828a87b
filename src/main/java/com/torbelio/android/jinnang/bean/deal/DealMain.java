/*
 * Pairs a DealArea with a list of DestDealItem. Both getters return the stored reference, which is
 * null until set.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.util.List;

public class DealMain {

	private DealArea area;
	private List<DestDealItem> list;

	public DealArea getArea() {
		return area;
	}

	public void setArea(DealArea area) {
		this.area = area;
	}

	public List<DestDealItem> getList() {
		return list;
	}

	public void setList(List<DestDealItem> list) {
		this.list = list;
	}

}
