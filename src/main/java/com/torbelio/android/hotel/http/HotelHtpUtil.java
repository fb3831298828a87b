/*
 * Builds the query-parameter maps for the hotel module's HTTP calls, each starting from
 * QyerReqFactory's default parameters and adding endpoint-specific keys. Some methods combine
 * several endpoints into one batched request: FetchApi holds one endpoint's url, alias and
 * parameters, createParams rewrites those parameters as alias[key] entries, and
 * concatFetchApiParams merges them with an "apis" list of url:alias pairs. Other batches are built
 * with FetchUtil chains. Most builders read the login token from QyHotelConfig's login service,
 * and a few return a ready QyerRequest instead of a map.
 */
package com.torbelio.android.hotel.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.rentalor.http.FetchUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.bean.HotelInfoByKeyword;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotelHtpUtil implements HotelApi {

	/**
	 * One endpoint inside a batched request; url and alias must both be non-empty, or
	 * concatFetchApiParams skips the entry entirely.
	 */
	public static class FetchApi {
		public String			url;
		/**
		 * Prefix for every parameter of this endpoint in the merged map, and the name after the
		 * colon in the "apis" list.
		 */
		public String			alias;
		/**
		 * Per-endpoint parameters, usually built by a single-call builder in this class, so they
		 * still contain the default keys that createParams filters out.
		 */
		public Map<String, String> params;

		boolean checkValid() {
			return TextUtil.isNotEmpty(url) && TextUtil.isNotEmpty(alias);
		}

		/**
		 * Copies params into a new map under alias[key] names, dropping any key that is also a
		 * default parameter and any empty value; for example alias "selection" with hotel_id "42"
		 * yields "selection[hotel_id]"="42". Default keys are dropped because the merged map
		 * already carries them once at top level.
		 */
		Map<String, String> createParams(boolean createAliasParams) {
			Map<String, String> ret = new HashMap<String, String>();
			Map<String, String> defaultParams = HotelHtpUtil.getDefaultParams();
			// Removing the token here changes the caller's params map itself, not a copy; the
			// batch adds one top-level token instead.
			if (createAliasParams) {
				// 拼到apis里的参数不需要oauth_token
				if (params != null) {
					params.remove("oauth_token");
				}
			}
			// params is dereferenced unconditionally here, so callers must set it before the batch
			// is built.
			Iterator<String> itr = params.keySet().iterator();
			while (itr.hasNext()) {
				String key = itr.next();
				if (defaultParams.containsKey(key) == false) {
					String value = params.get(key);
					if (TextUtil.isNotEmpty(value)) {
						ret.put(alias + "[" + key + "]", value);
					}
				}
			}
			return ret;
		}
	}

	public static Map<String, String> getDefaultParams() {
		return QyerReqFactory.getDefaultParams();
	}

	/**
	 * Merges several FetchApi entries into one parameter map: defaults, every valid endpoint's
	 * alias[key] parameters, an optional token, and an "apis" key listing url:alias pairs
	 * separated by commas.
	 */
	protected static Map<String, String> concatFetchApiParams(boolean addToken, FetchApi... api) {
		if (api == null || api.length < 1) {
			throw new IllegalArgumentException("at least two apis");
		}
		Map<String, String> defaultParams = getDefaultParams();
		StringBuilder apis = new StringBuilder();
		// The comma separator depends on the index, not on how many entries have already been
		// appended.
		for (int i = 0; i < api.length; i++) {
			if (api[i].checkValid()) {
				String s = api[i].url + ":" + api[i].alias;
				if (i == 0) {
					apis.append(s);
				} else {
					apis.append(",").append(s);
				}
				defaultParams.putAll(api[i].createParams(true));
			}
		}
		// Only a logged-in user's token is added, and only when the caller asks for it.
		if (addToken && QyHotelConfig.getLoginService().isLogin()) {
			defaultParams.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		}
		// Every slash in urls and aliases becomes a dash, so "qyer/hotel/detail_info:basic_info"
		// is sent as "qyer-hotel-detail_info:basic_info".
		String s = apis.toString().replaceAll("/", "-");
		defaultParams.put("apis", s);
		return defaultParams;

	}

	/**
	 * 酒店详情页
	 * 
	 * @param hotelid
	 */
	public static Map<String, String> getHotelDetailInfor(String hotelid) {
		Map<String, String> params = getDefaultParams();
		params.put("id", hotelid);
		return params;
	}

	public static Map<String, String> hotelIdParams(String hotelid) {
		Map<String, String> params = getDefaultParams();
		params.put("hotel_id", hotelid);
		return params;
	}

	/**
	 * 专门针对酒店详情来的，其他页面不需要这么多字段
	 * 
	 * @param hotelid
	 * @param fromkey
	 */
	public static Map<String, String> getHotelDetailInfor(String hotelid, String fromkey) {
		Map<String, String> params = getDefaultParams();
		params.put("id", hotelid);
		params.put("from_key", fromkey);
		params.put("other_fields", "tag_info,brand,recent_desc");
		return params;
	}

	/**
	 * 酒店绝对顺序
	 * 
	 * @param fromKey
	 * @param from
	 * @param keywords
	 * @param checkin
	 * @param checkout
	 * @return
	 */
	public static QyerRequest<List<HotelInfoByKeyword>> getBookingHotelByKeyWordParams(String fromKey, String from, String keywords, String checkin,
			String checkout) {
		Map<String, String> params = getDefaultParams();
		params.put("from_key", fromKey);
		params.put("from", from);
		// The single-argument URLEncoder.encode uses the platform default charset, and it fails on
		// a null keyword.
		params.put("keywords", URLEncoder.encode(keywords));
		params.put("checkin", checkin);
		params.put("checkout", checkout);
		return QyerReqFactory.newGet(URL_GET_BOOKING_URL_BY_KEYWORD, HotelInfoByKeyword.class, params);
	}

	public static Map<String, String> getHotelCommentInforParams(String hotelid, String count, String page) {
		Map<String, String> params = getDefaultParams();
		params.put("hotel_id", hotelid);
		params.put("count", count);
		params.put("page", page);
		return params;
	}

	/**
	 * 酒店详情
	 * 
	 * @param hotelId
	 * @return
	 */
	public static Map<String, String> getHotelDetailFetchParams(String hotelId) {
		FetchApi api1 = new FetchApi();
		{
			api1.url = "qyer/hotel/detail_info";
			api1.alias = "basic_info";
			api1.params = getHotelDetailInfor(hotelId, HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_SUPPLIER);
		}
		FetchApi api2 = new FetchApi();
		{
			api2.url = "qyer/hotel/selection/hotel_selection";
			api2.alias = "selection";
			api2.params = hotelIdParams(hotelId);
		}
		FetchApi api3 = new FetchApi();
		{
			api3.url = "qyer/fugc/post/gethotelfeed";
			api3.alias = "hotel_post";
			// The oauth_token this map carries is stripped by createParams, so only the
			// batch-level token is sent.
			api3.params = getHotelPostForHotel(hotelId, 5, 1, false);
		}
		return concatFetchApiParams(true, api1, api2, api3);
	}

	/**
	 * 酒店列表/详情页附近酒店
	 * 
	 * @param cityId 聚合城市id
	 * @param hotelCityId
	 * @param checkin
	 * @param checkout
	 * @param lat
	 * @param lng
	 * @param count
	 * @param page
	 * @return
	 */
	public static Map<String, String> getSearchHotelNearbyParams(String cityId, String hotelCityId, String checkin, String checkout, String lat, String lng, int count, int page) {
		Map<String, String> map = getDefaultParams();
		if (TextUtil.isNotEmpty(cityId)) {
			map.put("city_id", cityId);
		}
		if (TextUtil.isNotEmpty(hotelCityId)) {
			map.put("hotel_city_id", hotelCityId);
		}
		map.put("checkin", checkin);
		map.put("checkout", checkout);
		map.put("lat", lat);
		map.put("lng", lng);
		map.put("distance", "3000");
		map.put("from_key", HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_NEADBY);
		map.put("count", "" + count);
		map.put("page", "" + page);
		return map;
	}

	/**
	 * The children keys are sent only when childencount is not zero, so childenages is ignored for
	 * adult-only searches.
	 */
	public static Map<String, String> hotelMultiPriceListParams(String hotelids, String checkin, String checkout, int adultcount, int childencount,
			String childenages, String from_key) {
		Map<String, String> paramsMap = getDefaultParams();
		paramsMap.put("hotel_ids", hotelids);
		paramsMap.put("from_key", from_key);
		paramsMap.put("checkin", checkin);
		paramsMap.put("checkout", checkout);
		paramsMap.put("adult_count", String.valueOf(adultcount));
		if (childencount != 0) {
			paramsMap.put("children_count", String.valueOf(childencount));
			paramsMap.put("children_detail", childenages);
		}
		return paramsMap;
	}

	/**
	 * In the batched price call, hotelid receives the same hotelids string passed to the
	 * multi-price list.
	 */
	public static Map<String, String> qyerHotelRoomPriceParams(String hotelid, String supplier, String checkin, String checkout, int adultcount, int childencount,
			int roomcount, String childenages, String from_key, String pre_from_key) {
		Map<String, String> paramsMap = getDefaultParams();
		paramsMap.put("hotel_id", hotelid);
		paramsMap.put("supplier", supplier);
		paramsMap.put("checkin", checkin);
		paramsMap.put("checkout", checkout);
		paramsMap.put("adult_count", String.valueOf(adultcount));
		paramsMap.put("room_count", String.valueOf(roomcount));
		if (childencount != 0) {
			paramsMap.put("children_count", String.valueOf(childencount));
			paramsMap.put("children_detail", childenages);
		}
		paramsMap.put("from_key", from_key);
		paramsMap.put("pre_from_key", pre_from_key);
		return paramsMap;
	}

	/**
	 * 酒店价格
	 * 
	 * @param hotelids
	 * @param checkin
	 * @param checkout
	 * @param adultcount
	 * @param childencount
	 * @param roomcount
	 * @param childenages
	 * @param from_key
	 * @param pre_from_key
	 * @param supplierList
	 * @return
	 */
	public static Map<String, String> fetchHotelMultiPriceParams(String hotelids, String checkin, String checkout, int adultcount, int childencount, int roomcount,
			String childenages, String from_key, String pre_from_key, List<String> supplierList) {
		FetchApi[] api = new FetchApi[CollectionUtil.size(supplierList) + 1];

		FetchApi api1 = new FetchApi();
		{
			api1.url = "qyer/hotel/multi_price_list";
			api1.alias = "supplier_price";
			api1.params = hotelMultiPriceListParams(hotelids, checkin, checkout, adultcount, childencount, childenages, from_key);
		}
		int id = 0;
		api[id++] = api1;
		if (CollectionUtil.isNotEmpty(supplierList)) {
			for (int i = 0; i < supplierList.size(); i++) {
				String supplier = supplierList.get(i);
				FetchApi api2 = new FetchApi();
				{
					api2.url = "qyer/hotel/qyer_room_price";
					// Supplier names become aliases, so their parameters arrive as supplier[key]
					// and two equal names would overwrite each other's keys.
					api2.alias = supplier;
					api2.params = qyerHotelRoomPriceParams(hotelids, supplier, checkin, checkout, adultcount, childencount, roomcount, childenages, from_key,
							pre_from_key);
				}
				api[id++] = api2;
			}
		}
		return concatFetchApiParams(true, api);
	}

	public static Map<String, String> getOrderInfoByIdParams(String orderId) {
		Map<String, String> localMap = getDefaultParams();
		// The token is added here without the isLogin check that concatFetchApiParams uses.
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		localMap.put("order_id", orderId);
		return localMap;
	}

	/**
	 * type selects which id key receives targetId: 0 is country_id, 1 is city_id and 2 is tag_id;
	 * any other value sends only selection_order.
	 */
	public static Map<String, String> getHotelListParams(int type, String targetId, String rankId) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		if (type == 0) {
			localMap.put("country_id", targetId);
		}
		if (type == 1) {
			localMap.put("city_id", targetId);
		}
		if (type == 2) {
			localMap.put("tag_id", targetId);
		}
		localMap.put("selection_order", rankId);
		return localMap;
	}

	public static Map<String, String> getHotelListDetailParams(String selection_id, String checkin, String checkout, String from_key, String from) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		localMap.put("selection_id", selection_id);
		localMap.put("from_key", from_key);
		localMap.put("from", from);
		localMap.put("checkin", checkin);
		localMap.put("checkout", checkout);
		return localMap;
	}

	/**
	 * Returns one FetchUtil batch for the hotel main tab. getSearchContent() must be non-null. A
	 * city_id that is non-empty and not "0" counts as a specific city and adds a "boards" request.
	 * Both branches also request three config keys (ads, qyAds, style), six hot-city hotels and a
	 * page of posts under "biu".
	 */
	public static Map getMainTabHotel(int page, int count, HotelSearchCondition searchCondition) {

		if (!TextUtils.isEmpty(searchCondition.getSearchContent().getCity_id()) && !TextUtils.equals("0", searchCondition.getSearchContent().getCity_id())) {
			return new FetchUtil().put(URL_GET_CONFIG, "ads", Pair.create("key", "qyer_app_hotel-slice"))
					// banner广告位
					.put(URL_GET_CONFIG, "qyAds", Pair.create("key", "qyer_app_hotel-hometab_icon"))
					// 去哪儿icon & 搜索按钮样式
					.put(URL_GET_CONFIG, "style", Pair.create("key", "qyer_app_hotel-search_btn"))
					/** 不是全球酒店的情况 */
					.put(URL_GET_HOTEL_BOARD, "boards", Pair.create("city_id", searchCondition.getSearchContent().getCity_id()))
					// 热门城市酒店列表
					.put(URL_GET_HOT_HOTEL_CONFIG, "hotCity", Pair.create("count", "6"), Pair.create("city_id", searchCondition.getSearchContent().getCity_id()),
							Pair.create("country_id", searchCondition.getSearchContent().getCountry_id()),
							Pair.create("hotel_city_id", searchCondition.getSearchContent().getHotel_city_id()),
							Pair.create("hotel_country_id", searchCondition.getSearchContent().getHotel_country_id()))
					// Biu
					.put(URL_GET_HOTEL_POST, "biu", Pair.create("city_id", searchCondition.getSearchContent().getCity_id()),
							Pair.create("hotel_city_id", searchCondition.getSearchContent().getHotel_city_id()), Pair.create("count", String.valueOf(count)),
							Pair.create("oauth_token", QyHotelConfig.getLoginService().getUserToken()), Pair.create("page", String.valueOf(page))).build();

		} else {
			// Same batch as the city branch without the boards request; hotCity and biu still pass
			// the city ids, which may be empty or "0".
			return new FetchUtil().put(URL_GET_CONFIG, "ads", Pair.create("key", "qyer_app_hotel-slice"))
					// banner广告位
					.put(URL_GET_CONFIG, "qyAds", Pair.create("key", "qyer_app_hotel-hometab_icon"))
					// 去哪儿icon & 搜索按钮样式
					.put(URL_GET_CONFIG, "style", Pair.create("key", "qyer_app_hotel-search_btn"))
					/** 是全球酒店的情况 */
					// 热门城市酒店列表
					.put(URL_GET_HOT_HOTEL_CONFIG, "hotCity", Pair.create("city_id", searchCondition.getSearchContent().getCity_id()),
							Pair.create("hotel_city_id", searchCondition.getSearchContent().getHotel_city_id()), Pair.create("count", "6"),
							Pair.create("country_id", searchCondition.getSearchContent().getCountry_id()),
							Pair.create("hotel_country_id", searchCondition.getSearchContent().getHotel_country_id()))
					// Biu
					.put(URL_GET_HOTEL_POST, "biu", Pair.create("city_id", searchCondition.getSearchContent().getCity_id()),
							Pair.create("hotel_city_id", searchCondition.getSearchContent().getHotel_city_id()), Pair.create("count", String.valueOf(count)),
							Pair.create("oauth_token", QyHotelConfig.getLoginService().getUserToken()), Pair.create("page", String.valueOf(page))).build();
		}
	}

	/**
	 * @param keyword
	 * @return
	 */
	public static Map<String, String> getAutoCompleteParams(String keyword) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("keyword", URLEncoder.encode(keyword));
		return localMap;
	}

	/**
	 * 酒店主页关键字搜索
	 */
	public static Map<String, String> getHotleAutoParams(String keyword, int count, int type, boolean withCity, String fromKey) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("keyword", URLEncoder.encode(keyword));
		localMap.put("count", "" + count);
		if (type == 2) {
			localMap.put("type", "city");
		} else if (type == 3) {
			localMap.put("type", "city|country");
		} else if (type == 1) {
			localMap.put("from_key", fromKey);
		}
		if (withCity) {
			localMap.put("with_city", "1");
		}
		return localMap;
	}

	/**
	 * Besides the keyword, from_key is URL-encoded here as well; the city ids are added only when
	 * non-empty.
	 */
	public static Map<String, String> getHotelAutoParams(String keyword, int count, String cityId, String hotelCityId, String fromkey, String checkin, String checkout) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("keyword", URLEncoder.encode(keyword));
		localMap.put("count", "" + count);
		if (TextUtil.isNotEmpty(cityId)) {
			localMap.put("city_id", cityId);
		}
		if (TextUtil.isNotEmpty(hotelCityId)) {
			localMap.put("hotel_city_id", hotelCityId);
		}
		localMap.put("checkin", checkin);
		localMap.put("checkout", checkout);
		localMap.put("from_key", URLEncoder.encode(fromkey));
		return localMap;
	}

	/**
	 * A null helper yields just the defaults plus count; each helper id is added only if
	 * non-empty.
	 */
	public static Map<String, String> getHotCityParams(int count, HotelListFilterActivity.HotelListIntentHelper helper) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("count", String.valueOf(count));
		if (helper != null) {
			if (com.rentalor.util.TextUtil.isNotEmpty(helper.getCountry_id())) {
				localMap.put("country_id", helper.getCountry_id());
			}
			if (com.rentalor.util.TextUtil.isNotEmpty(helper.getHotelCountryId())) {
				localMap.put("hotel_country_id", helper.getHotelCountryId());
			}
			if (com.rentalor.util.TextUtil.isNotEmpty(helper.getHotelCityId())) {
				localMap.put("hotel_city_id", helper.getHotelCityId());
			}
			if (com.rentalor.util.TextUtil.isNotEmpty(helper.getCity_id())) {
				localMap.put("city_id", helper.getCity_id());
			}
		}
		return localMap;
	}

	/**
	 * Extends the current-prices map with with_url=1, from_key and the user token.
	 */
	public static Map<String, String> getHotelCurrentPricesParams4Mapbox(String hotelIds, String checkin, String checkout, String fromKey) {
		Map<String, String> localMap = getHotelCurrentPricesParams(hotelIds, checkin, checkout);
		localMap.put("with_url", "1");
		localMap.put("from_key", fromKey);
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		return localMap;
	}

	public static Map<String, String> getHotelCurrentPricesParams(String hotelids, String checkin, String checkout) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("hotel_ids", hotelids);
		localMap.put("checkin", checkin);
		localMap.put("checkout", checkout);
		return localMap;
	}

	/**
	 * Empty ids and the id "0" are both left out, so the server receives only meaningful city
	 * keys.
	 */
	public static Map<String, String> getHotelFiltersDistrict(String cityId, String hotelCityId) {
		Map<String, String> localMap = getDefaultParams();
		if (TextUtil.isNotEmpty(cityId) && !TextUtils.equals(cityId, "0")) {
			localMap.put("city_id", cityId);
		}
		if (TextUtil.isNotEmpty(hotelCityId) && !TextUtils.equals(hotelCityId, "0")) {
			localMap.put("hotel_city_id", hotelCityId);
		}
		localMap.put("filters", "district");
		return localMap;
	}

	public static Map<String, String> getHotelBoard(String cityid) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("city_id", cityid);
		return localMap;
	}

	/**
	 * Batches the filter options request, which asks for pois, star prices, ordering, brand,
	 * district, selection and tag filters, with a city check for the same ids.
	 */
	public static Map<String, String> getHotelFilters(String cityid, String hotelCityId) {
		getDefaultParams();
		return new FetchUtil().put(URL_GET_HOTEL_FILTERS, "filters", Pair.create("city_id", cityid), Pair.create("hotel_city_id", hotelCityId), Pair.create("filters", "pois,star_prices,orderby,has_brand,district,has_selection,tag"))
				.put(URL_GET_CHECK_CITY, "checkCity", Pair.create("city_id", cityid), Pair.create("hotel_city_id", hotelCityId)).build();
	}

	/**
	 * On page 1 the keyword map (when hotel ids are present) or the plain params map is spread
	 * over a FetchUtil batch. searchTopic is included only when params has a city_id. Later pages
	 * send that map directly.
	 */
	public static Map<String, String> getHotelListParams(int page, int count, boolean isNotEmptyHotelIds, Map<String, String> params, Map<String, String> wordsMap,
			String lastIds) {
		Map<String, String> localMap = getDefaultParams();
		if (page == 1) {
			// params is read here even when wordsMap is chosen, so it must be non-null on page 1.
			if (params.get("city_id") == null) {
				localMap = new FetchUtil().put(URL_GET_CITY_HOTEL_GUIDE, "searchList", isNotEmptyHotelIds ? wordsMap : params)
						.put(URL_GET_HOTEL_CITY_SPECIAL_LIST, "hotelNiceRoom", isNotEmptyHotelIds ? wordsMap : params).build();
			} else {
				localMap = new FetchUtil().put(URL_GET_CITY_HOTEL_GUIDE, "searchList", isNotEmptyHotelIds ? wordsMap : params)
						.put(URL_GET_HOTEL_BOARD, "searchTopic", isNotEmptyHotelIds ? wordsMap : params)
						.put(URL_GET_HOTEL_CITY_SPECIAL_LIST, "hotelNiceRoom", isNotEmptyHotelIds ? wordsMap : params).build();
			}
		} else {
			if (isNotEmptyHotelIds) {
				localMap = wordsMap;
			} else {
				localMap = params;
			}
		}
		// Copying first keeps the additions below out of the caller's params or wordsMap, which is
		// reused on later pages.
		Map<String, String> tempMap = new HashMap<>(localMap);

		tempMap.put("count", Integer.toString(count));
		tempMap.put("page", Integer.toString(page));
		// Uses the alias[key] form so the value reaches the hotelNiceRoom request in the batch; it
		// is added on every page.
		tempMap.put("hotelNiceRoom[from_key]", HotelModuleConsts.HOTEL_FROM_NICE_ROOM);
		if (QyHotelConfig.getLoginService().isLogin()) {
			tempMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		}
		if (isNotEmptyHotelIds && TextUtil.isNotEmpty(lastIds))
			tempMap.put("searchList[notein_hotelid]", lastIds.replaceAll(",$", ""));

		return tempMap;
	}

	/**
	 * keyword and type are both URL-encoded and must be non-null. from_key and the optional
	 * show_hotel_search flag apply only when type is exactly "hotel".
	 */
	public static Map<String, String> getSearchHotelListParams(String keyword, int count, int page, String type, boolean isOnlyCity, boolean showHotelSearch) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		localMap.put("type", URLEncoder.encode(type));
		localMap.put("keyword", URLEncoder.encode(keyword));
		localMap.put("count", Integer.toString(count));
		localMap.put("page", Integer.toString(page));
		// 搜索结果页
		if (com.rentalor.util.TextUtil.isNotEmpty(type) && type.equals("hotel")) {
			localMap.put("from_key", HotelModuleConsts.SEARCH_HOTELTAB_RESULT_LIST);
			if (showHotelSearch) {
				localMap.put("show_hotel_search", "1");
			}
		}
		if (isOnlyCity) {
			// 只返回城市、国家数据
			localMap.put("filter_keyword", "1");
		}
		return localMap;
	}

	/**
	 * 酒店详情页洋洋赞
	 * 
	 * @param hotelId
	 * @param count
	 * @param page
	 * @param withTop
	 * @return
	 */
	public static Map<String, String> getHotelPostForHotel(String hotelId, int count, int page, boolean withTop) {
		return getHotelPost("", hotelId, count, page, withTop);
	}

	/**
	 * @param cityId
	 * @param count
	 * @param page
	 * @param withTop
	 * @return
	 */
	public static Map<String, String> getHotelPostForCity(String cityId, int count, int page, boolean withTop) {
		return getHotelPost(cityId, "", count, page, withTop);
	}

	/**
	 * Each id is sent only when non-empty, and withTop becomes "1" or "0".
	 */
	private static Map<String, String> getHotelPost(String cityId, String hotelId, int count, int page, boolean withTop) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		if (TextUtil.isNotEmpty(cityId)) {
			localMap.put("city_id", cityId);
		}
		if (TextUtil.isNotEmpty(hotelId)) {
			localMap.put("hotel_id", hotelId);
		}
		localMap.put("count", Integer.toString(count));
		localMap.put("page", Integer.toString(page));
		localMap.put("with_top", withTop ? "1" : "0");
		return localMap;
	}

	/**
	 * Same parameters as the private overload, with the city ids taken from the search condition,
	 * whose search content must be non-null.
	 */
	public static Map<String, String> getHotelPost(HotelSearchCondition searchCondition, int count, int page, boolean withTop) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		if (TextUtil.isNotEmpty(searchCondition.getSearchContent().getCity_id())) {
			localMap.put("city_id", searchCondition.getSearchContent().getCity_id());
		}
		if (TextUtil.isNotEmpty(searchCondition.getSearchContent().getHotel_city_id())) {
			localMap.put("hotel_city_id", searchCondition.getSearchContent().getHotel_city_id());
		}
		localMap.put("count", Integer.toString(count));
		localMap.put("page", Integer.toString(page));
		localMap.put("with_top", withTop ? "1" : "0");
		return localMap;
	}

	/**
	 * type is always "2". The keyword is encoded only when non-empty, and otherwise omitted.
	 */
	public static Map<String, String> getHotelTagSearchParams(String keyword) {
		Map<String, String> localMap = getDefaultParams();
		if (TextUtil.isNotEmpty(keyword)) {
			localMap.put("keyword", URLEncoder.encode(keyword));
		}
		localMap.put("type", "2");
		return localMap;
	}

	/**
	 * Adds key=value to the url's query unless the key is already present.
	 */
	public static String addParamToUrlString(String url, String key, String value) {
		// Uri.parse gets a non-null string from filterNull, but a null url is still returned
		// unchanged by the check below.
		Uri uri = Uri.parse(TextUtil.filterNull(url));
		try {
			// Android throws UnsupportedOperationException from getQueryParameter for
			// non-hierarchical URIs; the catch returns url unchanged.
			if (url != null && uri.getQueryParameter(key) == null) {
				if (url.contains("?")) {
					// For "a.com/p?x=1", key k and value v this gives "a.com/p?k=v&x=1";
					// String.replace rewrites every "?" in the string, and value is inserted
					// without encoding.
					url = url.replace("?", "?" + key + "=" + value + "&");
				} else if (url.contains("#")) {
					// With a fragment but no query, "a.com/p#top" becomes "a.com/p?k=v#top",
					// keeping the fragment last.
					url = url.replace("#", "?" + key + "=" + value + "#");
				} else {
					url += "?" + key + "=" + value;
				}
			}
		} catch (UnsupportedOperationException e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
		return url;
	}

	/**
	 * withComment adds both withcomment and withcontent, and noad is the inverse of withAd: "0"
	 * when ads are wanted, "1" otherwise.
	 */
	public static Map<String, String> getTagDetailParams(int page, int count, String tag_id, int type, boolean withComment, boolean withAd) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		localMap.put("page", String.valueOf(page));
		localMap.put("count", String.valueOf(count));
		localMap.put("tag_id", tag_id);
		localMap.put("type", String.valueOf(type));
		if (withComment) {
			localMap.put("withcomment", "1");
			localMap.put("withcontent", "1");
		}
		if (withAd) {
			localMap.put("noad", "0");
		} else {
			localMap.put("noad", "1");
		}
		return localMap;
	}

	/**
	 * 酒店收藏-收藏城市列表
	 * 
	 * @return
	 */
	public static Map<String, String> getHotelCollectCityParams() {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		return localMap;
	}

	/**
	 * 酒店收藏-酒店列表
	 */
	public static Map<String, String> getHotelCollectParams(String city_id, String from_key, int page, int count) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("from_key", from_key);
		localMap.put("city_id", city_id);
		localMap.put("page", String.valueOf(page));
		localMap.put("count", String.valueOf(count));
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		localMap.put("other_fields", "tag_info,position_desc");
		return localMap;
	}

	/**
	 * 酒店收藏-删除收藏
	 */
	public static Map<String, String> delHotelCollect(String id) {
		Map<String, String> localMap = getDefaultParams();
		localMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
		localMap.put("id", id);
		return localMap;
	}

}
