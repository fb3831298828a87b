/*
 * Holds a total, a types string and a list of NearPoiDetail entries for a map query, all null
 * until set. A nested POIdata record keeps raw string fields and converts itself into a PoiDetail
 * with typed values.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;
import java.util.List;

public class MapNearPoi implements Serializable {
	String total;
	List<NearPoiDetail> entry;
	String types;

	public List<NearPoiDetail> getEntry() {
		return entry;
	}

	public void setEntry(List<NearPoiDetail> entry) {
		this.entry = entry;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	/**
	 * A non-static inner class, so every POIdata instance needs an enclosing MapNearPoi instance
	 * to be created.
	 */
	class POIdata implements Serializable {
		String id;
		String chinesename;
		String englishname;
		int grade;
		String lat;
		String lon;
		String photo;
		String beenstr;
		String beento;
		String planto;
		String mapstatus;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getChinesename() {
			return chinesename;
		}

		public void setChinesename(String chinesename) {
			this.chinesename = chinesename;
		}

		public String getEnglishname() {
			return englishname;
		}

		public void setEnglishname(String englishname) {
			this.englishname = englishname;
		}

		public int getGrade() {
			return grade;
		}

		public void setGrade(int grade) {
			this.grade = grade;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getBeenstr() {
			return beenstr;
		}

		public void setBeenstr(String beenstr) {
			this.beenstr = beenstr;
		}

		public String getPlanto() {
			return planto;
		}

		public void setPlanto(String planto) {
			this.planto = planto;
		}

		public String getBeento() {
			return beento;
		}

		public void setBeento(String beento) {
			this.beento = beento;
		}

		public String getMapstatus() {
			return mapstatus;
		}

		public void setMapstatus(String mapstatus) {
			this.mapstatus = mapstatus;
		}

		/**
		 * Builds a fresh PoiDetail on every call. id is parsed into an int, lon becomes lng and
		 * beenstr becomes the been-to count. planto and beento become true only when they equal
		 * "1".
		 */
		public PoiDetail getpoidetail() {
			PoiDetail pd = new PoiDetail();
			pd.setChinesename(getChinesename());
			pd.setEnglishname(getEnglishname());
			pd.setGrade(getGrade());
			// id must be a decimal integer string. Integer.parseInt throws NumberFormatException
			// for text such as "" or "abc", and for null.
			pd.setId(Integer.parseInt(getId()));
			pd.setLat(getLat());
			pd.setLng(getLon());
			pd.setPhoto(getPhoto());
			pd.setMapstatus(getMapstatus());
			// equals is called on the stored value, so planto and beento must be non-null here or
			// a NullPointerException is thrown. "1" gives true, and "0" gives false.
			pd.setPlanto(getPlanto().equals("1")? true:false);
			pd.setBeento(getBeento().equals("1")? true:false);
			pd.setBeentocounts(getBeenstr());
			return pd;
		}
	}
}
