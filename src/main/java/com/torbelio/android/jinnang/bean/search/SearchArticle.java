/*
 * Holds a community article search result: a total count string, the matched keyword and the
 * article rows, tagged with type code 6.
 */
package com.torbelio.android.jinnang.bean.search;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区基类，日记 ，相片
 * 
 * 
 */
public class SearchArticle implements ISearchAllType {

	private String total = "";
	private SearchKeyWord keyWord;
	private List<BbsArticleItem> entry;

	public void setKeyWord(SearchKeyWord keyWord) {
		this.keyWord = keyWord;
	}

	public SearchKeyWord getKeyWord() {
		return keyWord;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = TextUtil.filterNull(total);
	}

	public List<BbsArticleItem> getEntry() {
		// A null entry yields a fresh empty list on each call, so items added to that returned
		// list are not kept; call setEntry to store a list.
		return entry == null ? new ArrayList<BbsArticleItem>() : entry;
	}

	public void setEntry(List<BbsArticleItem> entry) {
		this.entry = entry;
	}

	@Override
	public int getItemIType() {
		return 6;
	}
}
