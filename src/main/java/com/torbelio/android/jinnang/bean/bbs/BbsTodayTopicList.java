/*
 * Wraps a list of BbsHotTopic so the whole list sits in the main forum feed as a single
 * IMainBbsItem.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.torbelio.android.jinnang.bean.main.BbsHotTopic;
import com.torbelio.android.jinnang.bean.main.IMainBbsItem;

import java.util.List;

/**
 * Description 今日话题
 */
public class BbsTodayTopicList implements IMainBbsItem {

	private List<BbsHotTopic> list;

	public void setList(List<BbsHotTopic> list) {
		this.list = list;
	}

	public List<BbsHotTopic> getList() {
		return list;
	}

	/**
	 * Returns the constant item type 0.
	 */
	@Override
	public int getItemIType() {
		return 0;
	}
}
