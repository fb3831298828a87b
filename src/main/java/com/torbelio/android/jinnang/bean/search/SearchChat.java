/*
 * Search row for private messages, carrying only a title fixed at construction and the constant
 * type code 10.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

/**
 * 驼蜂私信
 * 
 * 
 */
public class SearchChat implements ISearchAllType {

	private String titleContent;

	public SearchChat(String title) {
		this.titleContent = title;
	}

	public String getTitleContent() {
		return titleContent;
	}

	@Override
	public int getItemIType() {
		return 10;
	}

}
