/*
 * Pairs a city header with the list of footprint POIs recorded in that city. The city is held in
 * the nested FootprintPoiCity, whose string setters pass values through TextUtil.filterNull while
 * its getters return fields directly.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.user.FootprintPoi;

import java.util.ArrayList;

public class CityFootprintPoi {

	private FootprintPoiCity city;
	private ArrayList<FootprintPoi> poi_list;

	/**
	 * A null list yields a new empty ArrayList that is not stored, so items added to it are not
	 * kept.
	 */
	public ArrayList<FootprintPoi> getPoi_list() {
		return null == poi_list ? new ArrayList<FootprintPoi>() : poi_list;
	}

	public void setPoi_list(ArrayList<FootprintPoi> poi_list) {
		this.poi_list = poi_list;
	}

	public FootprintPoiCity getCity() {
		return city;
	}

	public void setCity(FootprintPoiCity city) {
		this.city = city;
	}

	/**
	 * This is a non-static inner class, so creating one in code needs an enclosing
	 * CityFootprintPoi instance (outer.new FootprintPoiCity()).
	 */
	public class FootprintPoiCity {
		private String cnname = "";
		private String enname = "";
		private String planto = "";
		private String city_map = "";

		public String getCnname() {
			return cnname;
		}

		public void setCnname(String cnname) {
			this.cnname = TextUtil.filterNull(cnname);
		}

		public String getEnname() {
			return enname;
		}

		public void setEnname(String enname) {
			this.enname = TextUtil.filterNull(enname);
		}

		public String getPlanto() {
			return planto;
		}

		public void setPlanto(String planto) {
			this.planto = TextUtil.filterNull(planto);
		}

		public String getCity_map() {
			return city_map;
		}

		public void setCity_map(String city_map) {
			this.city_map = TextUtil.filterNull(city_map);
		}

	}
}
