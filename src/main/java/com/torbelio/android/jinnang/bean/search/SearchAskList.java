/*
 * Pairs an AskList of questions with a separate list of SearchAskItem entries kept in adList. Both
 * fields stay null until set.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.bean.bbs.ask.AskList;

import java.util.List;

public class SearchAskList {

	private AskList askList;
	private List<SearchAskItem> adList;

	public void setAdList(List<SearchAskItem> adList) {
		this.adList = adList;
	}

	public List<SearchAskItem> getAdList() {
		return adList;
	}

	public void setAskList(AskList askList) {
		this.askList = askList;
	}

	public AskList getAskList() {
		return askList;
	}

}
