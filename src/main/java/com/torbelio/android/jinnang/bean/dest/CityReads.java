/*
 * Holds a reading section as two lists: types that label categories, and items with a title,
 * cover, author and link. Both list getters substitute an empty list for null, so callers can
 * iterate without a check. Each CityReadType also carries a selected flag, kept beside its type
 * and name and changed through setSelected.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CityReads {

	private List<CityReadType> types;
	private List<CityReadItem> data_list;

	public List<CityReadType> getTypes() {
		// The substitute list is new on each call and not stored, so adding to it while types is
		// null does not change this object. getData_list behaves the same way.
		return null == types ? new ArrayList<CityReadType>() : types;
	}

	public void setTypes(List<CityReadType> types) {
		this.types = types;
	}

	public List<CityReadItem> getData_list() {
		return null == data_list ? new ArrayList<CityReadItem>() : data_list;
	}

	public void setData_list(List<CityReadItem> data_list) {
		this.data_list = data_list;
	}

	/**
	 * Static nested class, so it can be created without a CityReads instance.
	 */
	public static class CityReadType {
		private String type = "";
		private String name = "";

		/**
		 * Starts false. Unlike the string fields it is not normalised, and only setSelected
		 * changes it.
		 */
		private boolean mSelected = false;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = TextUtil.filterNull(type);
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = TextUtil.filterNull(name);
		}

		public boolean isSelected() {
			return mSelected;
		}

		public void setSelected(boolean selected) {
			this.mSelected = selected;
		}
	}

	/**
	 * Every string setter passes its value through TextUtil.filterNull, every getter returns the
	 * field as stored, and all fields start as empty strings.
	 */
	public static class CityReadItem {
		private String id = "";
		private String title = "";
		private String cover = "";
		private String author_id = "";
		private String author_name = "";
		private String author_avatar = "";
		private String user_auth = "";
		private String url = "";

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = TextUtil.filterNull(id);
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = TextUtil.filterNull(title);
		}

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = TextUtil.filterNull(cover);
		}

		public String getAuthor_id() {
			return author_id;
		}

		public void setAuthor_id(String author_id) {
			this.author_id = TextUtil.filterNull(author_id);
		}

		public String getAuthor_name() {
			return author_name;
		}

		public void setAuthor_name(String author_name) {
			this.author_name = TextUtil.filterNull(author_name);
		}

		public String getAuthor_avatar() {
			return author_avatar;
		}

		public void setAuthor_avatar(String author_avatar) {
			this.author_avatar = TextUtil.filterNull(author_avatar);
		}

		public String getUser_auth() {
			return user_auth;
		}

		public void setUser_auth(String user_auth) {
			this.user_auth = TextUtil.filterNull(user_auth);
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = TextUtil.filterNull(url);
		}
	}
}
