/*
 * Holds one page of home feed items, with its total and page number kept as strings that start
 * empty and are set through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFeed implements Serializable {
	private static final long serialVersionUID = 1L;
	private String total = "";
	private String page = "";
	private List<HomeFeedItem> entry;

	public void setTotal(String total) {
		this.total = TextUtil.filterNull(total);
	}

	public void setPage(String page) {
		this.page = TextUtil.filterNull(page);
	}

	public void setEntry(List<HomeFeedItem> entry) {
		this.entry = entry;
	}

	public String getTotal() {
		return total;
	}

	public String getPage() {
		return page;
	}

	/**
	 * Returns a new empty list while entry is null, so items added to that list are not stored.
	 */
	public List<HomeFeedItem> getEntry() {
		return entry == null ? new ArrayList<HomeFeedItem>() : entry;
	}

}
