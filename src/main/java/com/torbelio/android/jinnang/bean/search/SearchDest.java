/*
 * Holds the destination part of a search result: total count, matched keyword, DestItem rows and a
 * contribution-link flag string. It reports type code 0.
 */
package com.torbelio.android.jinnang.bean.search;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

import java.util.List;

/**
 * 旅行地
 * 
 * 
 */
public class SearchDest implements ISearchAllType {

	private String total = "";
	private SearchKeyWord keyword;
	private List<DestItem> entry;
	private String has_poi_contrib_link = "";
	private String type = "";

	public void setKeyword(SearchKeyWord keyword) {
		this.keyword = keyword;
	}

	public SearchKeyWord getKeyword() {
		return keyword;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = TextUtil.filterNull(total);
	}

	public List<DestItem> getEntry() {
		// Unlike SearchGuide and SearchArticle, this returns the field itself, which is null until
		// setEntry runs.
		return entry;
	}

	public void setEntry(List<DestItem> entry) {
		this.entry = entry;
	}

	public void setHas_poi_contrib_link(String has_poi_contrib_link) {
		this.has_poi_contrib_link = has_poi_contrib_link;
	}

	public String getHas_poi_contrib_link() {
		return has_poi_contrib_link;
	}

	@Override
	public int getItemIType() {
		return 0;
	}

}
