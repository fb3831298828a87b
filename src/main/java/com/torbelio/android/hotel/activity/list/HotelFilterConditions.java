/*
 * Holds every hotel search filter as plain string and flag fields and turns them into request
 * parameter maps: getAllConditionsToMap builds the list query and getMapConditionsToMap builds the
 * map query. The district, POI and area setters keep the location fields consistent, so whichever
 * of them ran last decides the distance and whether the area corners are used. As an Observable,
 * it lets callers change fields through setters and then call notifyConditionsChanged to push the
 * whole object to every registered HotelFilterObserver. Parcelable support writes and reads the
 * fields in one fixed order so the conditions can travel between Android components.
 */
package com.torbelio.android.hotel.activity.list;

import android.database.Observable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.HotelModuleConsts;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelFilterConditions extends Observable<HotelFilterConditions.HotelFilterObserver>
		implements Parcelable {
	/**
	 * Every string field starts as "" rather than null, so the isNotEmpty checks in the map
	 * builders skip unset fields instead of sending them.
	 */
	private String city_id = "";
	private String city_name = "";
	private String hotelCityId = "";
	private String keyword = "";
	private String star_ids = "";
	private String price_ranges = "";
	private String order = "";
	private String chekin = "";
	private String checkout = "";
	/**
	 * True only after setArea has accepted a coordinate pair; selecting a district or POI sets it
	 * back to false.
	 */
	private boolean isSearchArea;
	private boolean has_brand = false;
	private boolean in_selection = false;
	private String from_key = "";
	private String mFromPage = "";
	/**
	 * Search radius string; it is filled by district or POI selection and emptied by setArea, and
	 * only getMapConditionsToMap sends it as its own parameter.
	 */
	private String distance = "";
	/**
	 * The two latitude/longitude pairs set by setArea; getMapConditionsToMap sends all four only
	 * when lat_1 is non-empty.
	 */
	private String lat_1 = "";
	private String lng_1 = "";
	private String lat_2 = "";
	private String lng_2 = "";

	private String adult_count = "";
	private String children_count = "";
	private String children_detail = "";
	private String tag_ids = "";
	/**
	 * Only the district's type ("area" or "poi") decides which parameters the query maps get from
	 * it.
	 */
	private HotelFilters.District.DistrictBean selectedDistrict;
	private HotelFilters.PoisBean selectedPoi;
	/**
	 * Carried through parceling only; neither query map reads this list.
	 */
	private List<HotelFilters.StarPricesBean> starPricesBeanList = new ArrayList<>();

	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public List<HotelFilters.StarPricesBean> getStarPricesBeanList() {
		return starPricesBeanList;
	}

	public void setStarPricesBeanList(List<HotelFilters.StarPricesBean> starPricesBeanList) {
		this.starPricesBeanList = starPricesBeanList;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getHotelCityId() {
		return hotelCityId;
	}

	public void setHotelCityId(String hotelCityId) {
		this.hotelCityId = hotelCityId;
	}

	public HotelFilters.District.DistrictBean getSelectedDistrict() {
		return selectedDistrict;
	}

	/**
	 * A non-null district replaces any drawn area: distance takes the district's own search
	 * distance and the four corner fields and the area flag are cleared. Clearing the district
	 * also empties distance, even if a POI had set it. selectedPoi is not touched here.
	 */
	public void setSelectedDistrict(HotelFilters.District.DistrictBean selectedDistrict) {
		this.selectedDistrict = selectedDistrict;
		if (selectedDistrict != null) {
			setDistance(selectedDistrict.getSearch_distance());
			setLat_1("");
			setLng_1("");
			setLat_2("");
			setLng_2("");
			setSearchArea(false);
		} else {
			setDistance("");
		}
	}

	public String getStar_ids() {
		return star_ids;
	}

	public void setStar_ids(String star_ids) {
		this.star_ids = star_ids;
	}

	public String getFromPage() {
		return mFromPage;
	}

	public void setFromPage(String mFromPage) {
		this.mFromPage = mFromPage;
	}

	public String getPrice_ranges() {
		return price_ranges;
	}

	public void setPrice_ranges(String price_ranges) {
		this.price_ranges = price_ranges;
	}

	public String getOrder() {
		return order;
	}

	public boolean isSearchArea() {
		return isSearchArea;
	}

	public void setSearchArea(boolean searchArea) {
		isSearchArea = searchArea;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getAdult_count() {
		return adult_count;
	}

	public void setAdult_count(String adult_count) {
		this.adult_count = adult_count;
	}

	public String getChildren_count() {
		return children_count;
	}

	public void setChildren_count(String children_count) {
		this.children_count = children_count;
	}

	public String getChildren_detail() {
		return children_detail;
	}

	public void setChildren_detail(String children_detail) {
		this.children_detail = children_detail;
	}

	public HotelFilters.PoisBean getSelectedPoi() {
		return selectedPoi;
	}

	/**
	 * Works like setSelectedDistrict, but a POI always sets a fixed distance of "3000" instead of
	 * a value from the bean. Passing null empties distance whatever set it.
	 */
	public void setSelectedPoi(HotelFilters.PoisBean selectedPoi) {
		this.selectedPoi = selectedPoi;
		if (selectedPoi != null) {
			setDistance("3000");
			setLat_1("");
			setLng_1("");
			setLat_2("");
			setLng_2("");
			setSearchArea(false);
		} else {
			setDistance("");
		}
	}

	public String getChekin() {
		return chekin;
	}

	public void setChekin(String chekin) {
		this.chekin = chekin;
	}

	public String getCheckout() {
		return checkout;
	}

	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}

	public boolean isHas_brand() {
		return has_brand;
	}

	public void setHas_brand(boolean has_brand) {
		this.has_brand = has_brand;
	}

	public boolean isInSelection() {
		return in_selection;
	}

	public void setInSelection(boolean in_selection) {
		this.in_selection = in_selection;
	}

	public String getFrom_key() {
		return from_key;
	}

	public void setFrom_key(String from_key) {
		this.from_key = from_key;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTag_ids() {
		return tag_ids;
	}

	public void setTag_ids(String tag_ids) {
		this.tag_ids = tag_ids;
	}

	public String getLat_1() {
		return lat_1;
	}

	public void setLat_1(String lat_1) {
		this.lat_1 = lat_1;
	}

	public String getLng_1() {
		return lng_1;
	}

	public void setLng_1(String lng_1) {
		this.lng_1 = lng_1;
	}

	public String getLat_2() {
		return lat_2;
	}

	public void setLat_2(String lat_2) {
		this.lat_2 = lat_2;
	}

	public String getLng_2() {
		return lng_2;
	}

	public void setLng_2(String lng_2) {
		this.lng_2 = lng_2;
	}

	/**
	 * Does nothing at all when lat_1 is empty, so none of the other three values is checked or
	 * stored on its own. A successful call empties distance, so the map query then sends the
	 * corners and no radius.
	 */
	public void setArea(String lat_1, String lng_1, String lat_2, String lng_2) {
		if (TextUtil.isNotEmpty(lat_1)) {
			setLat_1(lat_1);
			setLng_1(lng_1);
			setLat_2(lat_2);
			setLng_2(lng_2);
			setDistance("");
			setSearchArea(true);
		}
	}

	/**
	 * 列表的搜索参数所有条件
	 */
	public Map<String, String> getAllConditionsToMap() {
		// Fields are added only when set. The fixed with_collection, with_poi and other_fields
		// entries and from_key are always present, so an all-empty object still yields those four
		// keys plus adult_count.
		Map<String, String> map = new HashMap<>();
		// A city id of "0" is treated like an empty one and left out.
		if (TextUtil.isNotEmpty(city_id) && !TextUtils.equals("0", city_id)) {
			map.put("city_id", city_id);
		}
		if (TextUtil.isNotEmpty(city_name)) {
			map.put("city_name", city_name);
		}
		if (TextUtil.isNotEmpty(hotelCityId) && !TextUtils.equals(hotelCityId, "0")) {
			map.put("hotel_city_id", hotelCityId);
		}
		if (selectedDistrict != null) {
			// An "area" district is sent as a business district id. A "poi" district is sent as
			// its own lat/lng and search distance. Any other type adds nothing.
			if (TextUtils.equals(selectedDistrict.getType(), "area")) {
				map.put("business_district_id", selectedDistrict.getId());
			} else if (TextUtils.equals(selectedDistrict.getType(), "poi")) {
				map.put("lat", selectedDistrict.getLat());
				map.put("lng", selectedDistrict.getLng());
				map.put("distance", selectedDistrict.getSearch_distance());
			}
		}
		if (TextUtil.isNotEmpty(keyword)) {
			// The keyword is URL-encoded with URLEncoder here; other values go into the map
			// unchanged.
			map.put("keyword", URLEncoder.encode(keyword));
		}
		if (TextUtil.isNotEmpty(star_ids)) {
			map.put("star_ids", star_ids);
		}
		if (TextUtil.isNotEmpty(price_ranges)) {
			map.put("price_ranges", price_ranges);
		}
		if (TextUtil.isNotEmpty(chekin)) {
			map.put("checkin", chekin);
		}
		if (TextUtil.isNotEmpty(checkout)) {
			map.put("checkout", checkout);
		}
		if (TextUtil.isNotEmpty(order)) {
			map.put("order", order);
		}
		if (TextUtil.isNotEmpty(mFromPage)) {
			map.put("from", mFromPage);
		}
		if (TextUtil.isNotEmpty(tag_ids)) {
			map.put("tag_ids", tag_ids);
		}
		if (has_brand) {
			map.put("brand", "1");
		}
		if (in_selection) {
			map.put("in_selection", "1");
		}
		map.put("with_collection", "1");
		map.put("with_poi", "1");
		map.put("other_fields", "tag_info,activity,recent_desc,position_desc");
		// An empty from_key falls back to the list default constant; the map query uses a
		// different default.
		map.put("from_key", TextUtil.isEmpty(from_key) ? HotelModuleConsts.HOTEL_FROM_SEARCH_BY_CITY : from_key);

		// adult_count defaults to "2" when unset. Children values are sent only when present, with
		// no default.
		if (TextUtil.isNotEmpty(adult_count)) {
			map.put("adult_count", adult_count);
		} else {
			map.put("adult_count", "2");
		}
		if (TextUtil.isNotEmpty(children_count)) {
			map.put("children_count", children_count);
		}
		if (TextUtil.isNotEmpty(children_detail)) {
			map.put("children_detail", children_detail);
		}
		return map;
	}

	/**
	 * 地图 的搜索参数所有条件
	 */
	public Map<String, String> getMapConditionsToMap() {
		// Differs from the list query: it leaves out checkin, checkout and occupancy, and it adds
		// the distance field and the area corners.
		Map<String, String> map = new HashMap<>();
		if (TextUtil.isNotEmpty(city_id) && !TextUtils.equals("0", city_id)) {
			map.put("city_id", city_id);
		}
		if (TextUtil.isNotEmpty(city_name)) {
			map.put("city_name", city_name);
		}
		if (TextUtil.isNotEmpty(hotelCityId) && !TextUtils.equals(hotelCityId, "0")) {
			map.put("hotel_city_id", hotelCityId);
		}
		if (selectedDistrict != null) {
			if (TextUtils.equals(selectedDistrict.getType(), "area")) {
				map.put("business_district_id", selectedDistrict.getId());
			} else if (TextUtils.equals(selectedDistrict.getType(), "poi")) {
				map.put("lat", selectedDistrict.getLat());
				map.put("lng", selectedDistrict.getLng());
				map.put("distance", selectedDistrict.getSearch_distance());
			}
		}
		if (TextUtil.isNotEmpty(keyword)) {
			map.put("keyword", URLEncoder.encode(keyword));
		}
		if (TextUtil.isNotEmpty(star_ids)) {
			map.put("star_ids", star_ids);
		}
		if (TextUtil.isNotEmpty(price_ranges)) {
			map.put("price_ranges", price_ranges);
		}
		if (TextUtil.isNotEmpty(order)) {
			map.put("order", order);
		}
		if (TextUtil.isNotEmpty(mFromPage)) {
			map.put("from", mFromPage);
		}
		// This put runs after the district block, so a non-empty distance field replaces the
		// district's search distance. For example, a "poi" district followed by setSelectedPoi
		// sends "3000".
		if (TextUtil.isNotEmpty(distance)) {
			map.put("distance", distance);
		}
		if(TextUtil.isNotEmpty(tag_ids)){
			map.put("tag_ids", tag_ids);
		}
		// lat_1 alone decides whether the corners are sent, so all four go out together even if
		// some of them are empty.
		if(TextUtil.isNotEmpty(lat_1)){
			map.put("lat_1", lat_1);
			map.put("lng_1", lng_1);
			map.put("lat_2", lat_2);
			map.put("lng_2", lng_2);

		}

		if (has_brand) {
			map.put("brand", "1");
		}
		if (in_selection) {
			map.put("in_selection", "1");
		}
		map.put("with_collection", "1");
		map.put("with_poi", "1");
		map.put("other_fields", "tag_info,activity,recent_desc,position_desc");
		map.put("from_key", TextUtil.isEmpty(from_key) ? HotelModuleConsts.HOTEL_FROM_SEARCH_BY_CITY_MAP : from_key);
		return map;
	}

	/**
	 * Walks the observer list from the end, so an observer that unregisters itself inside its
	 * callback does not shift the next one out of reach. Setters never call this, so callers must
	 * invoke it after a batch of changes.
	 */
	public void notifyConditionsChanged() {
		for (int i = mObservers.size() - 1; i >= 0; i--) {
			mObservers.get(i).onFilterConditionsChanged(this);
		}
	}

	/**
	 * Resets search criteria but leaves city_name, hotelCityId, the from page, occupancy fields,
	 * the area flag and starPricesBeanList as they were. The POI and district setters run with
	 * null here, and each of them empties distance.
	 */
	public void clearConditions() {
		setCity_id("");
		setKeyword("");
		setStar_ids("");
		setSelectedPoi(null);
		setPrice_ranges("");
		setOrder("");
		setChekin("");
		setCheckout("");
		setHas_brand(false);
		setInSelection(false);
		setSelectedDistrict(null);
		setTag_ids("");
		setFrom_key("");
		setDistance("");
		setLat_1("");
		setLng_1("");
		setLat_2("");
		setLng_2("");
	}


	public HotelFilterConditions() {
	}

	/**
	 * A concrete class with an empty callback, so subscribers override only
	 * onFilterConditionsChanged.
	 */
	public static class HotelFilterObserver {
		public void onFilterConditionsChanged(HotelFilterConditions conditions) {
		}
	}


	@Override
	public String toString() {
		// The selected POI shows up only as its coordinates, which stay empty when no POI is
		// selected.
		String poi_lat = "", poi_lng = "";
		if (selectedPoi != null) {
			poi_lat = selectedPoi.getLat();
			poi_lng = selectedPoi.getLng();
		}
		return "HotelFilterConditions{" +
				"city_id='" + city_id + '\'' +
				", keyword='" + keyword + '\'' +
				", poi_lat='" + poi_lat + '\'' +
				", poi_lng='" + poi_lng + '\'' +
				", star_ids='" + star_ids + '\'' +
				", price_ranges='" + price_ranges + '\'' +
				", order='" + order + '\'' +
				", chekin='" + chekin + '\'' +
				", checkout='" + checkout + '\'' +
				", from_key='" + from_key + '\'' +
				", distance='" + distance + '\'' +
				", lat_1='" + lat_1 + '\'' +
				", lng_1='" + lng_1 + '\'' +
				", lat_2='" + lat_2 + '\'' +
				", lng_2='" + lng_2 + '\'' +
				", from='" + mFromPage + '\'' +
				", has_brand='" + has_brand + '\'' +
				'}';
	}


	/**
	 * Must read in exactly the order writeToParcel writes, because Parcel has no field names.
	 * Booleans come back from bytes where non-zero means true. Observers are not parceled, so a
	 * rebuilt instance starts with none.
	 */
	protected HotelFilterConditions(Parcel in) {
		city_id = in.readString();
		city_name = in.readString();
		hotelCityId = in.readString();
		selectedDistrict = in.readParcelable(HotelFilters.District.DistrictBean.class.getClassLoader());
		keyword = in.readString();
		selectedPoi = in.readParcelable(HotelFilters.PoisBean.class.getClassLoader());
		star_ids = in.readString();
		price_ranges = in.readString();
		order = in.readString();
		chekin = in.readString();
		checkout = in.readString();
		has_brand = in.readByte() != 0;
		in_selection = in.readByte() != 0;
		from_key = in.readString();
		mFromPage = in.readString();
		distance = in.readString();
		lat_1 = in.readString();
		lng_1 = in.readString();
		lat_2 = in.readString();
		lng_2 = in.readString();
		adult_count = in.readString();
		children_count = in.readString();
		children_detail = in.readString();
		tag_ids = in.readString();
		isSearchArea = in.readByte() != 0;
		starPricesBeanList = in.createTypedArrayList(HotelFilters.StarPricesBean.CREATOR);
	}

	/**
	 * 0 means no file descriptors are carried in the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city_id);
		dest.writeString(city_name);
		dest.writeString(hotelCityId);
		dest.writeParcelable(selectedDistrict, flags);
		dest.writeString(keyword);
		dest.writeParcelable(selectedPoi, flags);
		dest.writeString(star_ids);
		dest.writeString(price_ranges);
		dest.writeString(order);
		dest.writeString(chekin);
		dest.writeString(checkout);
		dest.writeByte(has_brand ? (byte) 1 : 0);
		dest.writeByte(in_selection ? (byte) 1 : 0);
		dest.writeString(from_key);
		dest.writeString(mFromPage);
		dest.writeString(distance);
		dest.writeString(lat_1);
		dest.writeString(lng_1);
		dest.writeString(lat_2);
		dest.writeString(lng_2);
		dest.writeString(adult_count);
		dest.writeString(children_count);
		dest.writeString(children_detail);
		dest.writeString(tag_ids);
		dest.writeByte(isSearchArea ? (byte) 1 : 0);
		dest.writeTypedList(starPricesBeanList);
	}

	/**
	 * Used by the Android framework to rebuild instances from a Parcel through the protected
	 * constructor.
	 */
	public static final Creator<HotelFilterConditions> CREATOR = new Creator<HotelFilterConditions>() {
		@Override
		public HotelFilterConditions createFromParcel(Parcel in) {
			return new HotelFilterConditions(in);
		}

		@Override
		public HotelFilterConditions[] newArray(int size) {
			return new HotelFilterConditions[size];
		}
	};
}
