package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;

/**
 * 问答item
 * 
 * 
 */
public class SearchAskItem extends ASKItem implements ISearchAllType {

	/** The time text shown with the question. */
	public void setPub_time(String pub_time) {
		this.add_timeStr = pub_time;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/** The author name shown with the question. */
	public void setAuthor_name(String author_name) {
		this.authorStr = author_name;
	}

	@Override
	public int getItemIType() {
		// Type code for a single Q&A row.
		return 17;
	}

}
