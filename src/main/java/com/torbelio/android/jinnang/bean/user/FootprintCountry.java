/*
 * Holds one footprint country for the list adapter and reports ITEM_VIEW_COUNTRY from
 * getItemIType. setCity_list keeps the raw city list and derives cityList9 and cityListOther from
 * it, so those two stay null until setCity_list has run. A separate cities list and an
 * ItemStatusEnum hold city data that callers set later. getGeo_url builds a request url by
 * appending the default hotel params. Sets and maps treat countries with the same color as one
 * entry.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.ParamsUtil;
import com.torbelio.android.hotel.QyHotelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Country entry of the footprint list; its cities are split into a block of 9 and the rest for
 * display.
 */
public class FootprintCountry implements IFootPrint {

	/**
	 * Public, but also reachable through getLat and getLng; defaults to 0.0.
	 */
	public double			lat;
	public double			lng;

	/**
	 * Nothing here moves between these states; callers set them through setItemStatus.
	 */
	public enum ItemStatusEnum {
		NONE, LOADING, EMPTY, FAILED, SUCCESS
	}

	private String		id			= "";
	private String		cnname		= "";
	private String		enname		= "";
	private String		icon_url	= "";
	private String		tag_id		= "";
	/**
	 * Has no default, unlike the name strings, so it stays null until setColor is called.
	 */
	private String		color;
	private int			area_number;
	private boolean		isExpend;
	private String		geo_url;
	/**
	 * city_list keeps the list as given; the two split fields are derived from it and stay null
	 * until setCity_list runs.
	 */
	private List<FootprintCity>	city_list;
	private List<FootprintCity>	cityList9;					// 9个一组
	private List<FootprintCity>	cityListOther;				// 非9个一组
	/**
	 * Starts empty so getCities never returns null unless setCities is given null.
	 */
	private List<FootprintCity>	cities		= new ArrayList<FootprintCity>();

	/**
	 * Loading state of this country's city data, NONE until a request starts.
	 */
	private ItemStatusEnum	itemStatus	= ItemStatusEnum.NONE;

	private int			biucounts;

	private String photo = "";

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public void setBiucounts(int biucounts) {
		this.biucounts = biucounts;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTag_id() {
		return tag_id;
	}

	public int getBiucounts() {
		return biucounts;
	}

	public String getPhoto() {
		return photo;
	}

	/**
	 * Flag stored as given; nothing here sets it from the city lists.
	 */
	private boolean hasCityData;
	public void setHasCityData(boolean hasCityData) {
		this.hasCityData = hasCityData;
	}
	public boolean isHasCityData() {
		return hasCityData;
	}

	/**
	 * Kept as a raw int, and no boolean helper reads it.
	 */
	private int is_all_biu;
	public void setIs_all_biu(int is_all_biu) {
		this.is_all_biu = is_all_biu;
	}

	public int getIs_all_biu() {
		return is_all_biu;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public int getArea_number() {
		return area_number;
	}

	public void setArea_number(int area_number) {
		this.area_number = area_number;
	}

	/**
	 * The expanded flag is only stored for callers; nothing in this class reads it.
	 */
	public boolean isExpend() {
		return isExpend;
	}

	public void setExpend(boolean isExpend) {
		this.isExpend = isExpend;
	}

	public String getId() {
		return id;
	}

	public void setId(String string) {
		this.id = TextUtil.filterNull(string);
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String string) {
		this.cnname = TextUtil.filterNull(string);
	}

	public String getEnname() {
		return enname;
	}

	public void setEnname(String string) {
		this.enname = TextUtil.filterNull(string);
	}

	public List<FootprintCity> getCities() {
		return cities;
	}

	/**
	 * Uses CollectionUtil.size on the cities list, not city_list, so it ignores whatever
	 * setCity_list stored.
	 */
	public int getCitiesSize() {
		return CollectionUtil.size(cities);
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getGeo_url() {
		// Appends the default request parameters after an ampersand, so geo_url is expected to
		// already hold a query string; a null geo_url yields the text "null" at the front.
		String params = ParamsUtil.createUrl(QyHotelConfig.getDefaultParams());
		return String.format("%s&%s", geo_url, params);
	}

	public void setGeo_url(String geo_url) {
		this.geo_url = geo_url;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public List<FootprintCity> getCity_list() {
		return city_list;
	}

	public List<FootprintCity> getCityList9() {
		return cityList9;
	}

	public List<FootprintCity> getCityListOther() {
		return cityListOther;
	}

	/**
	 * Stores the raw list and splits it into a first group of 9 and the remainder.
	 */
	public void setCity_list(List<FootprintCity> city_list9) {
		this.city_list = city_list9;

		int size = CollectionUtil.size(city_list9);
		if (size > 9) {
			// Views, not copies: both halves share storage with the list passed in, so later
			// changes to that list show through here. Example: 12 cities give cityList9 of 9 and
			// cityListOther of 3.
			this.cityList9 = city_list9.subList(0, 9);
			this.cityListOther = city_list9.subList(9, size);

		} else {
			// With 9 or fewer cities, cityListOther is set to null, and a null argument sets
			// both groups to null.
			this.cityList9 = city_list9 == null ? null : city_list9.subList(0, size);
			// Example: 5 cities give a cityList9 holding all 5, still a view, and no second group.
			this.cityListOther = null;
		}
	}
	/**
	 * Independent of setCity_list: neither list feeds the other.
	 */
	public void setCities(List<FootprintCity> cities) {
		this.cities = cities;
	}

	public ItemStatusEnum getItemStatus() {
		return itemStatus;
	}

	public void setItemStatus(ItemStatusEnum itemStatus) {
		this.itemStatus = itemStatus;
	}

	@Override
	public int hashCode() {
		// Identity rests on color alone: two countries with the same color are equal, and a null
		// color throws from hashCode and equals.
		return getColor().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// Any object that is not a FootprintCountry, null included, is unequal; instanceof also
		// admits subclasses.
		if (o instanceof FootprintCountry) {
			return getColor().equals(((FootprintCountry)o).getColor());
		}
		return false;
	}

	// === implement ===

	@Override
	public int getItemIType() {
		return ITEM_VIEW_COUNTRY;
	}

}
