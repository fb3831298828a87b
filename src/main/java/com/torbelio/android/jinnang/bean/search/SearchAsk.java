/*
 * Reuses AskList's question data as a search row with the fixed type code 7.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.bbs.ask.AskList;

/**
 * 问答
 * 
 * 
 */
public class SearchAsk extends AskList implements ISearchAllType {

	@Override
	public int getItemIType() {
		return 7;
	}

}
