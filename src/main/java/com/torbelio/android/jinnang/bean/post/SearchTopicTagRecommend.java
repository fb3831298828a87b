/*
 * Describes one tab of recommended topic tags: its name, whether it is the selected tab, and the
 * HotTag list shown under it.
 */
package com.torbelio.android.jinnang.bean.post;

import java.util.List;

public class SearchTopicTagRecommend {

	private boolean      selected;
	private String       tab_name;
	/**
	 * Null until setSub_tag runs.
	 */
	private List<HotTag> sub_tag;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getTab_name() {
		return tab_name;
	}

	public void setTab_name(String tab_name) {
		this.tab_name = tab_name;
	}

	public List<HotTag> getSub_tag() {
		return sub_tag;
	}

	public void setSub_tag(List<HotTag> sub_tag) {
		this.sub_tag = sub_tag;
	}
}
