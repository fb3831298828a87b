/*
 * Holds one hotel near a place, filled through its setters, and derives two display texts from it.
 * getChineseName falls back from the Chinese to the English name. getChineseStar formats the star
 * with a string resource through the application context, so it needs QaApplication to be set up.
 */
package com.torbelio.android.jinnang.poi.data;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import java.io.Serializable;

/**
 * A hotel near a place: its names, star, grade, prices, picture, distance (m) and booking link.
 */
public class PoiNearHotel implements Serializable {

	/**
	 * The Integer fields start as null, unlike the doubles, which start at 0, so a missing id,
	 * bookingId, type, star or distance can be told apart from zero.
	 */
	private Integer id;
	private Integer bookingId;
	/**
	 * The text fields start as "", so their getters return empty rather than null until set.
	 */
	private String bookingUrl = "";
	private String cnName = "";
	private String enName = "";
	private Integer type;
	private Integer star;
	private double grade;
	private double lowerPriceRmb;
	private String pic = "";
	private Integer distance;
	private double log;
	private double lat;
	private String currencyCode = "";
	private double lowerPrice;
	private double highPrice;
	private double actualLowerPrice;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getBookingId() {
		return bookingId;
	}

	public void setBookingId(Integer bookingId) {
		this.bookingId = bookingId;
	}

	public String getBookingUrl() {
		return bookingUrl;
	}

	public void setBookingUrl(String bookingUrl) {
		this.bookingUrl = bookingUrl;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public double getGrade() {
		return grade;
	}

	public void setGrade(double grade) {
		this.grade = grade;
	}

	public double getLowerPriceRmb() {
		return lowerPriceRmb;
	}

	public void setLowerPriceRmb(double lowerPriceRmb) {
		this.lowerPriceRmb = lowerPriceRmb;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public double getLog() {
		return log;
	}

	public void setLog(double log) {
		this.log = log;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public double getLowerPrice() {
		return lowerPrice;
	}

	public void setLowerPrice(double lowerPrice) {
		this.lowerPrice = lowerPrice;
	}

	public double getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}

	public double getActualLowerPrice() {
		return actualLowerPrice;
	}

	public void setActualLowerPrice(double actualLowerPrice) {
		this.actualLowerPrice = actualLowerPrice;
	}

	/** The Chinese name, else the English one */
	public String getChineseName() {
		// TextUtil.isEmpty decides the fallback, so an empty Chinese name gives the English one,
		// which may itself be empty.
		return TextUtil.isEmpty(cnName) ? enName : cnName;
	}

	/** The star as text, e.g. "4星"; "" when it has none */
	public String getChineseStar() {
		// The null test comes first because star <= 0 unboxes star and would throw on null; a star
		// of 4 passes "4" to fmt_hotel_star.
		return star == null || star <= 0 ? "" : QaApplication.getContext().getString(R.string.fmt_hotel_star, String.valueOf(star));
	}

}
