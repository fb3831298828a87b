/*
 * Holds one autocomplete group: a group name, a group URL and a list of tags, each tag with its
 * own name, URL and id. The text setters filter input through TextUtil.filterNull before storing.
 * getTag_list returns a new empty list when none was set. Neither class implements Serializable.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class DealDestAutoComplete {

	private String group_name = "";
	private String group_url = "";
	private List<TagListBean> tag_list;

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = TextUtil.filterNull(group_name);
	}

	public String getGroup_url() {
		return group_url;
	}

	public void setGroup_url(String group_url) {
		this.group_url = TextUtil.filterNull(group_url);
	}

	public List<TagListBean> getTag_list() {
		if (tag_list == null) {
			return new ArrayList<TagListBean>();
		}
		// A list set through setTag_list is returned by reference, so changes a caller makes to it
		// are seen by later readers.
		return tag_list;
	}

	public void setTag_list(List<TagListBean> tag_list) {
		this.tag_list = tag_list;
	}

	/**
	 * TagListBean is an inner, non-static class. Creating one outside this class needs an
	 * enclosing instance, as in group.new TagListBean().
	 */
	public class TagListBean {
		private String tag_name = "";
		private String tag_url = "";
		private String tag_id = "";

		public String getTag_name() {
			return tag_name;
		}

		public void setTag_name(String tag_name) {
			this.tag_name = TextUtil.filterNull(tag_name);
		}

		public String getTag_url() {
			return tag_url;
		}

		public void setTag_url(String tag_url) {
			this.tag_url = TextUtil.filterNull(tag_url);
		}

		public String getTag_id() {
			return tag_id;
		}

		public void setTag_id(String tag_id) {
			this.tag_id = TextUtil.filterNull(tag_id);
		}
	}
}
