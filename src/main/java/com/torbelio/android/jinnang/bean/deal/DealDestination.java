/*
 * Describes one continent with its numeric id, its name and its countries. Each DealCountry
 * carries a country id, a country name and a city id. getCountry substitutes a new empty list for
 * null. The text getters run stored values through TextUtil.filterNull, except getCity_id, which
 * returns the field unchanged.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class DealDestination implements Serializable {

	private static final long serialVersionUID = 1L;
	private String continent_name = "";
	/**
	 * This is a primitive int, so it reads 0 until setContinent_id is called.
	 */
	private int continent_id;
	private ArrayList<DealCountry> country;

	public int getContinent_id() {
		return continent_id;
	}

	public void setContinent_id(int continent_id) {
		this.continent_id = continent_id;
	}

	public String getContinent_name() {
		return TextUtil.filterNull(continent_name);
	}

	public void setContinent_name(String continent_name) {
		this.continent_name = continent_name;
	}

	public ArrayList<DealCountry> getCountry() {
		if (country == null) {
			return new ArrayList<DealDestination.DealCountry>();
		}
		return country;
	}

	public void setCountry(ArrayList<DealCountry> country) {
		this.country = country;
	}

	/**
	 * DealCountry is an inner, non-static class, so constructing it needs an enclosing
	 * DealDestination instance.
	 */
	public class DealCountry implements Serializable {
		private static final long serialVersionUID = 1L;
		private String country_id = "";
		private String country_name = "";
		private String city_id = "";

		public String getCountry_id() {
			return TextUtil.filterNull(country_id);
		}

		public void setCountry_id(String country_id) {
			this.country_id = country_id;
		}

		public String getCountry_name() {
			return TextUtil.filterNull(country_name);
		}

		public void setCountry_name(String country_name) {
			this.country_name = country_name;
		}

		public String getCity_id() {
			return city_id;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}
	}

}
