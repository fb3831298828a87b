package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;

/**
 * 问答item
 * 
 * 
 */
public class SearchAskItem extends ASKItem implements ISearchAllType {

	@Override
	public int getItemIType() {
		// Type code for a single Q&A row.
		return 17;
	}

}
