/*
 * Holds one list of question items, stored and returned as the same reference.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import java.util.List;

public class CountryCityAsk {

	private List<ASKItem> list;

	public List<ASKItem> getList() {
		return list;
	}

	public void setList(List<ASKItem> list) {
		this.list = list;
	}

}
