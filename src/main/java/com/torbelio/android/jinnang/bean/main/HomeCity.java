/*
 * Describes a city block of the home screen, with a horizontal slide list and several deprecated
 * fields for a discount, entry tabs, recommended cities and city details. Three nested types model
 * the list elements. Their setters, like the string setters here, pass values through
 * TextUtil.filterNull, while their full constructors store arguments unchanged. Each list getter
 * returns a fresh empty list when its field is null.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeCity {
	@Deprecated
	private HomeCityDiscount discount;
	@Deprecated
	private List<HomeCityEntryTab> tab;
	@Deprecated
	private List<HomeRecommendCity> recommend_city;
	private List<HomeHorSlideBean> horizontal_slide;

	/**
	 * String fields start as empty strings, so their getters return a non-null value until a
	 * setter stores something else.
	 */
	@Deprecated
	private String title = "";
	@Deprecated
	private String city_id = "";
	@Deprecated
	private String type = "";
	@Deprecated
	private String city_name = "";
	@Deprecated
	private String cover = "";

	public HomeCity() {}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = TextUtil.filterNull(city_id);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = TextUtil.filterNull(type);
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = TextUtil.filterNull(city_name);
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = TextUtil.filterNull(cover);
	}

	public HomeCityDiscount getDiscount() {
		return discount;
	}

	public void setDiscount(HomeCityDiscount discount) {
		this.discount = discount;
	}

	/**
	 * While tab is null, each call returns a new ArrayList, so changes made to it are lost. The
	 * same holds for the recommend_city and horizontal_slide getters.
	 */
	public List<HomeCityEntryTab> getTab() {
		return tab == null ? new ArrayList<HomeCityEntryTab>() : tab;
	}

	public void setTab(List<HomeCityEntryTab> tab) {
		this.tab = tab;
	}

	public List<HomeRecommendCity> getRecommend_city() {
		return recommend_city == null ? new ArrayList<HomeRecommendCity>() : recommend_city;
	}

	public void setRecommend_city(List<HomeRecommendCity> recommend_city) {
		this.recommend_city = recommend_city;
	}

	public List<HomeHorSlideBean> getHorizontal_slide() {
		return horizontal_slide == null ? new ArrayList<HomeHorSlideBean>() : horizontal_slide;
	}

	public void setHorizontal_slide(List<HomeHorSlideBean> horizontal_slide) {
		this.horizontal_slide = horizontal_slide;
	}

	/**
	 * Declared as a non-static inner class, so each instance is tied to an enclosing HomeCity and
	 * can only be created through one. The two nested classes below are static.
	 */
	public class HomeHorSlideBean {
		private String cover = "";
		private String title = "";
		private String url = "";

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = TextUtil.filterNull(cover);
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = TextUtil.filterNull(title);
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = TextUtil.filterNull(url);
		}
	}

	/**
	 * Value type for one recommended city; because it is static, it can be built without a
	 * HomeCity.
	 */
	public static class HomeRecommendCity {
		private String id = "";
		private String city_name = "";
		private String city_type = "";
		private String photo = "";

		public HomeRecommendCity() {}

		/**
		 * Assigns the arguments directly, skipping the filterNull step of the setters, so a null
		 * passed here stays null; defPhoto becomes the photo field.
		 */
		public HomeRecommendCity(String id, String city_name, String city_type, String defPhoto) {
			super();
			this.id = id;
			this.city_name = city_name;
			this.city_type = city_type;
			this.photo = defPhoto;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = TextUtil.filterNull(id);
		}

		public String getCity_name() {
			return city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = TextUtil.filterNull(city_name);
		}

		public String getCity_type() {
			return city_type;
		}

		public void setCity_type(String city_type) {
			this.city_type = TextUtil.filterNull(city_type);
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = TextUtil.filterNull(photo);
		}
	}

	public static class HomeCityEntryTab {
		private String name = "";
		private String icon_type = "";
		private String icon_url = "";

		public HomeCityEntryTab() {}

		/**
		 * Like the recommended-city constructor, stores the three arguments as given rather than
		 * through the filtering setters.
		 */
		public HomeCityEntryTab(String name, String icon_type, String icon_url) {
			super();
			this.name = name;
			this.icon_type = icon_type;
			this.icon_url = icon_url;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = TextUtil.filterNull(name);
		}

		public String getIcon_type() {
			return icon_type;
		}

		public void setIcon_type(String icon_type) {
			this.icon_type = TextUtil.filterNull(icon_type);
		}

		public String getIcon_url() {
			return icon_url;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = TextUtil.filterNull(icon_url);
		}
	}
}
