/*
 * Wraps one page of question search results together with the model product list that comes with
 * them. Both are plain references, set and returned as given. The class is Serializable so the
 * pair can be passed around whole.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import com.torbelio.android.jinnang.bean.search.SearchAskItem;
import com.torbelio.android.jinnang.bean.search.SearchModelProductList;

import java.io.Serializable;
import java.util.List;

public class AskList implements Serializable{
	private List<SearchAskItem> list;
	private SearchModelProductList model_list;

	private static final long serialVersionUID = 1L;

	public List<SearchAskItem> getList() {
		return list;
	}

	public void setList(List<SearchAskItem> list) {
		this.list = list;
	}

	public SearchModelProductList getModel_list() {
		return model_list;
	}

	public void setModel_list(SearchModelProductList model_list) {
		this.model_list = model_list;
	}

}
