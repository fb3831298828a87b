/*
 * Builds the request parameter maps for the search screens: autocomplete, hot keywords,
 * single-type result lists, hotel lists and requests that combine several APIs. Most builders
 * start from the inherited getBaseParams() map. They add a URL-encoded keyword, count and page
 * turned into strings, and often the oauth_token read from QaApplication's user manager on each
 * call. Combined requests use one of three forms: keys nested as alias[field] plus an "apis" list,
 * FetchApi objects merged by concatFetchApiParams, or FetchUtil. When a SearchListParamsHelper is
 * given, it supplies the keyword and an optional prefix id and type, sent as add_kwpre_id and
 * add_kwpre_type.
 */
package com.torbelio.android.jinnang.httptask;

import android.text.TextUtils;

import com.rentalor.http.FetchUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SearchHttpUtil extends BaseHtpUtil {

	/**
	 * 点评点附近联想
	 */
	public static Map<String, String> getAutoComplate(String value) {
		Map<String, String> params = getBaseParams();
		// The single-argument URLEncoder.encode uses the platform default charset, so non-ASCII
		// keywords become percent-encoded bytes in that charset.
		params.put("keyword", URLEncoder.encode(value));
		return params;
	}

	/**
	 * 获取热门搜索 推荐
	 */
	public static Map<String, String> getHotHistory() {
		Map<String, String> params = getBaseParams();
		// The token is read at call time, so a map built before login and reused later keeps
		// whatever token was current when it was built.
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 搜索关键字无结果酒店推荐
	 */
	public static Map<String, String> getRecommendHotelListFromPlan(String keyword, int count, int mPage, String cityId, String starIds) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(mPage));
		params.put("city_id", cityId);
		params.put("star_ids", starIds);
		// The from_key value is fixed here, so every no-result hotel recommendation is tagged with
		// the same source whatever the cityId or starIds.
		params.put("from_key", "app_android_search_hoteltab_result_rec");
		return params;
	}

	/**
	 * 输入联想（和send城市联想）
	 */
	public static Map<String, String> getPoiAutoComplete(String keyword) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		// This adds place_field=poi on top of the city-mode flag, which is the only difference
		// from getCityAutoComplete below.
		params.put("place_field", "poi");
		params.put("citymode", "1");
		return params;
	}

	/**
	 * 输入联想 城市
	 */
	public static Map<String, String> getCityAutoComplete(String keyword) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("citymode", "1");
		return params;
	}

	public static Map<String, String> getHotHistoryParams(String types) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// types is encoded before the emptiness check below, so the check only decides the
		// from_key and never skips the types entry.
		params.put("types", URLEncoder.encode(types));
		// The match is by substring, so a list such as one holding "hotel_city" among other types
		// still gets the hotel keyword source.
		if(TextUtil.isNotEmpty(types) && types.contains("hotel_city")){
			params.put("from_key", "app_android_search_hoteltab_keyword");
		}
		return params;
	}

	public static Map<String, String> getCommonHotKeyWordParams() {
		Map<String, String> params = getBaseParams();
		params.put("key", "qyer_app_search-hot_keyword");
		return params;
	}

	public static Map<String, String> getAutoCompleteParams(String keyword) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		return params;
	}

	/**
	 * Unlike the keyword-only overload, this one also copies the helper's prefix id and type, each
	 * only when TextUtil.isNotEmpty accepts it.
	 */
	public static Map<String, String> getAutoCompleteParams(SearchListParamsHelper paramHlper,String type) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(paramHlper.getKeyword()));
		params.put("type", URLEncoder.encode(type));
		if (TextUtil.isNotEmpty(paramHlper.getPre_id())) {
			params.put("add_kwpre_id", paramHlper.getPre_id());
		}
		if (TextUtil.isNotEmpty(paramHlper.getKeywordFromType())) {
			params.put("add_kwpre_type", paramHlper.getKeywordFromType());
		}
		return params;
	}

	public static Map<String, String> getHotPoiParams(String types) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// Unlike getHotHistoryParams, types is put here without URL encoding.
		params.put("types", types);
		return params;
	}

	public static Map<String, String> getSearchPlantoDestinyContentParams(String keyword, String oauth_token, String place_field, int count,
																		  int page, String poi_city_ids) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("oauth_token", oauth_token);
		params.put("place_mark", "planto,beento");
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		/**
		 * type=poi&place_field=country|city&poi_city_ids=... 或者
		 * type=place&place_field=...
		 */
		if (TextUtil.isNotEmpty(place_field) && place_field.equals("poi")) {
			params.put("poi_city_ids", poi_city_ids);
			params.put("type", "poi");
			// For POI searches the place_field sent is always the fixed pair, encoded as
			// "country%7Ccity" because URLEncoder escapes the pipe; the caller's place_field only
			// selects this branch.
			params.put("place_field", URLEncoder.encode("country|city"));
		} else {
			params.put("type", "place");
			// In the place branch the caller's place_field is encoded and sent as given, and
			// poi_city_ids is left out.
			params.put("place_field", URLEncoder.encode(place_field));
		}
		return params;
	}

	/**
	 * 搜索全文
	 */
	public static Map<String, String> getSearchArticleContentParams(String keyword, String fid, int count, int page, String orderType, String tagIds) {

		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "thread");
		params.put("filter_keyword", "1");
		if (TextUtil.isNotEmpty(fid)) {
			params.put("fid", fid);
		}
		if (TextUtil.isNotEmpty(tagIds)) {
			params.put("tag_ids", tagIds);
		}
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		params.put("order_type", orderType);
		return params;
	}

	/**
	 * POI全文
	 */
	public static Map<String, String> getSearchPoiContentParams(String keyword, int count, int page) {
		// Delegates with a null city list, which the isNotEmpty check below turns into an absent
		// poi_city_ids key.
		return getSearchPoiContentParams(keyword, null, count, page);
	}

	public static Map<String, String> getSearchPoiContentParams(String keyword, String poiCityIds, int count, int page) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "poi");
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		if (TextUtil.isNotEmpty(poiCityIds)) {
			params.put("poi_city_ids", poiCityIds);

		}
		return params;
	}

	/**
	 * 目的地
	 */
	public static Map<String, String> getSearchDestinyContentParams(String keyword, int count, int page) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "place");
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		return params;
	}

	/**
	 * 点评
	 */
	public static Map<String, String> getSearchFeedContentParams(String keyword, int count, int page) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "feed");
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		return params;
	}

	/**
	 * 帖子
	 */
	public static Map<String, String> getSearchArticleContentParams(String keyword, int count, int page) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "thread");
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		return params;
	}

	/**
	 * 攻略
	 */
	public static Map<String, String> getSearchGuideContentParams(String keyword, int count, int page) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// The result-type codes in these per-type builders ("place", "feed", "thread", "jn",
		// "user") are the only thing that differs between them.
		params.put("type", "jn");
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		return params;
	}

	/**
	 * 达人
	 */
	public static Map<String, String> getSearchUserContentParams(String keyword, int count, int page) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "user");
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		return params;
	}

	/**
	 * 综合
	 */
	public static Map<String, String> getListParams(String keyword, int count, int page, String type) {
		// This map starts empty instead of from getBaseParams(), because it is used as the
		// sub-request params of a combined fetch in getSearchListAllContent.
		Map<String, String> params = new HashMap<String, String>();

		// A type containing "hotel" anywhere, such as "hotel" or "place,hotel", marks the list as
		// coming from the hotel part of the results.
		if (TextUtil.isNotEmpty(type) && type.contains("hotel")) {
			params.put("from_key", "app_android_search_result_hotelpart");
		}

		params.put("type", URLEncoder.encode(type));
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		params.put("filter_keyword", "1");
		return params;
	}

	/**
	 * 搜索问大家
	 */
	public static Map<String, String> getSearchAsk(SearchListParamsHelper paramsHelper, int count, int page) {


		// The ad list and the question list get two maps from the same getAskParams call, so both
		// carry identical keyword, count and prefix fields.
		FetchApi aff=new FetchApi();
		aff.url="qyer/ask/question/ad_list";
		aff.alias="adList";
		aff.params=getAskParams(paramsHelper,page);

		FetchApi ff=new FetchApi();
		ff.url="qyer/ask/question/search_list";
		ff.alias="askList";
		ff.params=getAskParams(paramsHelper,page);
		// The boolean and the FetchApi order are handed to concatFetchApiParams unchanged; each
		// alias names the slot that call builds for its sub-request.
		return concatFetchApiParams(true,aff,ff);
	}

	/**
	 * 综合
	 */
	public static Map<String, String> getSearchListAllContent(String keyword, int ask_count, String type) {


		FetchApi list=new FetchApi();
		list.url="qyer/search/index";
		list.alias="list";
		// The combined page asks each of its three sources for 4 items from page 1, e.g. list gets
		// count=4 and page=1.
		list.params=getListParams(keyword,4,1,type);

		FetchApi ask=new FetchApi();
		ask.url="qyer/ask/question/search_list";
		ask.alias="askList";
		ask.params=getAskParams(keyword,4);

		FetchApi deal=new FetchApi();
		deal.url="qyer/discount/zk/search_list";
		deal.alias="getDealList";
		deal.params=getDealParams(keyword,4);

		return concatFetchApiParams(true,list,ask,deal);
	}

	/**
	 * 折扣断
	 */
	public static Map<String, String> getDealParams(String keyword, int deal_count) {
		// Built from an empty map like getListParams and getAskParams, since it only serves as a
		// sub-request inside a combined fetch.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(deal_count));
		return params;
	}

	public static Map<String, String> getUserProfileTaByUserIdParams(String tagId, String userToken, boolean isUserId) {
		Map<String, String> params = new HashMap<String, String>();
		// isUserId chooses which single id key carries tagId; the other key is never sent.
		if (isUserId) {
			params.put("user_id", tagId);
		} else {
			params.put("im_user_id", tagId);
		}
		params.put("oauth_token", userToken);
		return params;
	}

	/**
	 * 综合聚合的问问
	 */
	public static Map<String, String> getAskParams(String keyword, int ask_count) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(ask_count));
		return params;
	}

	/**
	 * 综合聚合的问问
	 */
	public static Map<String, String> getAskParams(SearchListParamsHelper paramsHelper, int ask_count) {
		// The prefix fields are copied only when non-empty, so a helper without a prefix yields a
		// map holding just keyword and count.
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", URLEncoder.encode(paramsHelper.getKeyword()));
		params.put("count", Integer.toString(ask_count));

		if (TextUtil.isNotEmpty(paramsHelper.getPre_id())) {
			params.put("add_kwpre_id", paramsHelper.getPre_id());
		}
		if (TextUtil.isNotEmpty(paramsHelper.getKeywordFromType())) {
			params.put("add_kwpre_type", paramsHelper.getKeywordFromType());
		}
		return params;
	}

	/**
	 * 聚合 城市,地点，poi，点评，全文，帖子
	 */
	public static Map<String, String> getSearchListAllContentParams(String keyword, int count, int page, String type,String apis) {
		Map<String,String>params=getBaseParams();
		// Slashes in API paths are turned into dashes, e.g. "qyer/search/index:place" becomes
		// "qyer-search-index:place".
		params.put("apis", apis.replaceAll("/", "-"));
		// The exact values "jn", "deal" and "ask" are tested first; any other type, including a
		// combined one, falls through to the generic list branch.
		if (TextUtil.isNotEmpty(type) && type.equals("jn")) {
			params.put("jnList[type]", URLEncoder.encode(type));
			params.put("jnList[keyword]", URLEncoder.encode(keyword));
			params.put("jnList[count]", Integer.toString(count));
			params.put("jnList[page]", Integer.toString(page));
		}else if(TextUtil.isNotEmpty(type) && type.equals("deal")){
			params.put("dealList[keyword]", URLEncoder.encode(keyword));
			// The deal and ask sub-requests always ask for 5 items; the caller's count and page
			// only reach the jn and list branches.
			params.put("dealList[count]", Integer.toString(5));
		}else if(TextUtil.isNotEmpty(type) && type.equals("ask")){
			params.put("askList[keyword]", URLEncoder.encode(keyword));
			params.put("askList[count]", Integer.toString(5));
		}else {
			if (TextUtil.isNotEmpty(type) && type.contains("hotel")) {
				params.put("list[from_key]", "app_android_search_result_hotelpart");
			}

			// Only a type that contains "ask" without equalling it reaches here, so it adds a
			// 5-item ask sub-request next to the main list.
			if(TextUtil.isNotEmpty(type) && type.contains("ask")){
				params.put("askList[keyword]", URLEncoder.encode(keyword));
				params.put("askList[count]", Integer.toString(5));
			}
			params.put("list[type]", URLEncoder.encode(type));
			params.put("list[keyword]", URLEncoder.encode(keyword));
			params.put("list[count]", Integer.toString(count));
			params.put("list[page]", Integer.toString(page));
			params.put("list[filter_keyword]", "1");
		}

		// The token is added after the branches, so every variant carries it at the top level,
		// outside any alias[...] group.
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 攻略---系统排序规则，待排序
	 */
	public static Map<String, String> getSearchListContentParams(String keyword, int count, int page, String type, boolean filterKeyword,
			boolean withContent) {
		// Delegates with withad false, so withad=0 is still sent explicitly.
		return getSearchListContentParams(keyword, count, page, type, filterKeyword, withContent, false);
	}

	public static Map<String, String> getSearchListContentParams(String keyword, int count, int page, String type, boolean filterKeyword,
			boolean withContent, boolean withad) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", URLEncoder.encode(type));
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		// withad is always present as "1" or "0", while withcomment and withcontent are only added
		// when withContent is true.
		params.put("withad", withad ? "1" : "0");
		if (withContent) {
			params.put("withcomment", "1");
			params.put("withcontent", "1");
		}
		// Only the exact type "hotel" gets the hotel source key and show_hotel_search=1; a
		// combined type containing "hotel" does not.
		if(TextUtil.isNotEmpty(type) && type.equals("hotel")){
			params.put("from_key", "qyerandroid-search-hotelresult-list");
			params.put("show_hotel_search", "1");
		}

		if (filterKeyword) {
			params.put("filter_keyword", "1");
		}
		return params;
	}

	/**
	 * 酒店---系统排序规则，待排序
	 * 
	 * @param keyword
	 * @param count
	 * @param page
	 * @param type
	 * @param filterKeyword
	 * @param withContent
	 * @return
	 */
	public static Map<String, String> getSearchHotelListParams(String keyword, int count, int page, String type, boolean filterKeyword,
			boolean withContent) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", URLEncoder.encode(type));
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		if(TextUtil.isNotEmpty(type) && type.equals("hotel")){
			params.put("from_key", "qyerandroid-search-hotelresult-list");
			// Unlike getSearchListContentParams, show_hotel_search depends on withContent here,
			// and withContent adds no withcomment or withcontent keys.
			if(withContent){
				params.put("show_hotel_search", "1");
			}
		}

		if (filterKeyword) {
			params.put("filter_keyword", "1");
		}
		return params;
	}

	public static Map<String, String> getHotelListParams(int pagination_page, int pagination_count, boolean pagination, Map<String, String> paramFirst, Map<String, String> paramsOther) {
		Map<String, String> params;
		getBaseParams();
		//第一页带上酒店搜索类型信息和酒店榜单的信息
		if (pagination_page == 1) {
			// On page 1 the chosen map is sent twice, under the city hotel guide as "searchList"
			// and under the hotel board as "searchTopic", and the map FetchUtil builds receives
			// the fields below.
			params = new FetchUtil().put(URL_GET_CITY_HOTEL_GUIDE, "searchList", pagination ? paramsOther : paramFirst)
					.put(URL_GET_HOTEL_BOARD, "searchTopic", pagination ? paramsOther : paramFirst).build();
		} else {
			// On later pages the caller's own map is returned, so the count, page and token
			// written below are stored into that caller-owned map.
			params = pagination ? paramsOther : paramFirst;
		}
		params.put("count", Integer.toString(pagination_count));
		params.put("page", Integer.toString(pagination_page));
		// The token is only added for a logged-in user, unlike most builders here, which put it
		// unconditionally.
		if (QaApplication.getUserManager().isLogin()) {
			params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		}
		return params;
	}

	/**
	 * UGC列表
	 * 
	 * @param paramsHelper
	 * @return
	 */
	public static Map<String, String> getSearchUgcListContentParams(SearchListParamsHelper paramsHelper, int count, int page, String type, boolean filterKeyword,String apis) {
		Map<String, String> params = getBaseParams();

		// With apis set, fields are grouped per sub-API; without it, a flat fugc search is sent.
		if (TextUtil.isNotEmpty(apis)){
			params.put("apis", apis.replaceAll("/", "-"));
			if (TextUtil.isNotEmpty(type) && type.contains("place")){
				params.put("place[keyword]", URLEncoder.encode(paramsHelper.getKeyword()));
				params.put("place[type]", URLEncoder.encode("place"));
				// The place group always asks for 5 results, and its filter_keyword is only added
				// on page 1 when filterKeyword is true, e.g. page 2 sends no
				// place[filter_keyword].
				params.put("place[count]", Integer.toString(5));
				if (filterKeyword && page == 1) {
					params.put("place[filter_keyword]", "1");
				}
			}
			// Both groups are tested independently with contains, so a type naming place and fugc
			// gets both groups.
			if (TextUtil.isNotEmpty(type) && type.contains("fugc")){
				params.put("fugc[keyword]", URLEncoder.encode(paramsHelper.getKeyword()));
				params.put("fugc[type]", URLEncoder.encode("fugc"));
				params.put("fugc[count]", Integer.toString(count));
			}
		}else {
			params.put("keyword", URLEncoder.encode(paramsHelper.getKeyword()));
			params.put("type", URLEncoder.encode("fugc"));
			params.put("count", Integer.toString(count));
		}

		// The prefix fields, token and page sit at the top level in both forms, outside any
		// place[...] or fugc[...] group.
		if (TextUtil.isNotEmpty(paramsHelper.getPre_id())) {
			params.put("add_kwpre_id", paramsHelper.getPre_id());
		}
		if (TextUtil.isNotEmpty(paramsHelper.getKeywordFromType())) {
			params.put("add_kwpre_type", paramsHelper.getKeywordFromType());
		}

		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("page", Integer.toString(page));

		return params;
	}


	/**
	 * 搜索---附近酒店列表
	 * @return
	 */
	public static Map<String, String> getSearchHotelNearbyParams(String city_id, String checkin, String checkout, String lat, String lng,int count, int page) {
		Map<String,String> params = getBaseParams();
		params.put("city_id", city_id);
		params.put("checkin", checkin);
		params.put("checkout", checkout);
		params.put("lat", lat);
		params.put("lng", lng);
		// The distance and from_key values are fixed, so only the location, dates and paging
		// change between calls.
		params.put("distance", "3000");
		params.put("from_key", "qyerandroid-hotel-detail-nearby");
		params.put("count", "" + count);
		params.put("page", "" + page);
		return params;
	}

	/**
	 * 搜索---关键字页酒店约束
	 */
	public static Map<String, String> getSearchHotelParams(String city_id, String checkin, String checkout,String hotel, String fromKey,int count,int page){
		Map<String,String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", city_id);

		params.put("checkin", checkin);
		params.put("checkout", checkout);
		params.put("from_key", fromKey);
		// Only hotel is URL-encoded; city_id, the dates and fromKey are put as given.
		params.put("hotel", URLEncoder.encode(hotel));
		params.put("count", "" + count);
		params.put("page", "" + page);
		return params;
	}

	/**
	 * 搜索模块热门目的地和POI接口
	 */
	public static Map<String, String> getSearchHotCityAndCountryParams(String types,String poiCityIds) {
		Map<String, String> params = getBaseParams();
		params.put("types", types);
		params.put("poi_city_ids", poiCityIds);
		return params;
	}

	/**
	 * 热门目的地
	 */
	public static Map<String, String> getSearchHotDestParams() {
		Map<String, String> params = getBaseParams();
		// The hot destination request always asks for 200 entries and takes no paging.
		params.put("count", "200");
		return params;
	}

	/**
	 * 城市联想
	 */
	public static Map<String, String> getPlaceAutoComplateParams(String keyword) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("mode", "city");
		return params;
	}

	/**
	 * 酒店联想
	 */
	public static Map<String, String> getHotleAutoCompleteParams(String keyword, String city_id) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("city_id", city_id);
		return params;
	}

	/**
	 * planto 联想
	 */
	public static Map<String, String> getplantoAutoCompleteParams(String keyword) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		// citymode is "0" here, while getPoiAutoComplete and getCityAutoComplete send "1".
		params.put("citymode", "0");
		return params;
	}

	/**POI联想*/
	public static Map<String, String> getPOIAutoComplateParams(String keyword) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("place_field", "poi");
		return params;
	}

	/**折扣断关键字联想*/
	public static Map<String, String> getDealDestAutoCompleteParams(String keyword) {
		Map<String, String> params = getBaseParams();
		// The deal autocomplete sends its keyword under "kw" rather than "keyword".
		params.put("kw", URLEncoder.encode(keyword));
		return params;
	}

	/**
	 * 酒店联想
	 * @return
	 */
	public static Map<String, String> getHotleAutoParams(String keyword, int count, int type,boolean withCity,String fromkey){
		Map<String,String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", "" + count);
		//type=1 酒店 type=2 城市 type=3  城市+国家
		if(type==2) {
			params.put("type", "city");
		}else if(type==3){
			params.put("type", "city|country");
		}else if(type==1){
			params.put("from_key", fromkey);
		}
		// with_city is only sent when requested, never as "0".
		if(withCity){
			params.put("with_city", "1");
		}
		return params;
	}

	/**
	 * 酒店联想
	 * @return
	 */
	public static Map<String, String> getHotleAutoParams(String keyword, int count, String city_id, String fromKey, String checkin, String checkout){
		Map<String,String> params = getBaseParams();
		params.put("keyword", URLEncoder.encode(keyword));
		params.put("count", "" + count);
		params.put("city_id", city_id);
		params.put("checkin", checkin);
		params.put("checkout", checkout);
		// Here fromKey is URL-encoded, unlike the other from_key values in this class.
		params.put("from_key", URLEncoder.encode(fromKey));
		return params;
	}

	/**
	 * 搜索目的地或POI列表
	 *
	 * @param keyword
	 * @param count
	 * @param page
	 * @param type
	 * @param poiCityIds
	 * @param paramHelper
	 * @return
	 */
	public static Map<String, String> getSearchDestOrPoiListParamsWithKeyword(String keyword, int count, int page, String type,String poiCityIds,SearchListParamsHelper paramHelper) {
		// 按城市进入且无关键字时走地图POI列表，否则走搜索
		String apis = paramHelper != null &&  TextUtils.equals(paramHelper.getKeywordFromType(),"city") && TextUtil.isEmpty(keyword) ?"qyer/map/poi_list:poi" :"qyer/search/index:place";
		Map<String, String> params = getBaseParams();
		params.put("apis", apis.replaceAll("/", "-"));
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// Both branches write the search fields under place[...], even when type is "poi", so the
		// key group follows the place API alias rather than the type.
		if(TextUtil.isNotEmpty(type) && type.equals("place")){
			params.put("place[type]", URLEncoder.encode(type));
			params.put("place[keyword]", URLEncoder.encode(keyword));
			params.put("place[count]", Integer.toString(count));
			params.put("place[page]", Integer.toString(page));

			// For place searches the poi group gets the same count and page, and below its city_id
			// is the helper's prefix id, e.g. pre_id "42" sends place[add_kwpre_id]=42 and
			// poi[city_id]=42.
			params.put("poi[count]", Integer.toString(count));
			params.put("poi[page]", Integer.toString(page));

			if(paramHelper!=null){
				if (TextUtil.isNotEmpty(paramHelper.getPre_id())) {
					params.put("place[add_kwpre_id]", paramHelper.getPre_id());
					params.put("poi[city_id]", paramHelper.getPre_id());
				}
				if (TextUtil.isNotEmpty(paramHelper.getKeywordFromType())) {
					params.put("place[add_kwpre_type]", paramHelper.getKeywordFromType());
				}
			}
		}else if(TextUtil.isNotEmpty(type) && type.equals("poi")){
			params.put("place[type]", URLEncoder.encode(type));
			params.put("place[keyword]", URLEncoder.encode(keyword));
			params.put("place[count]", Integer.toString(count));
			params.put("place[page]", Integer.toString(page));

			if(paramHelper!=null){
				if (TextUtil.isNotEmpty(paramHelper.getPre_id())) {
					params.put("place[add_kwpre_id]", paramHelper.getPre_id());
				}
				if (TextUtil.isNotEmpty(paramHelper.getKeywordFromType())) {
					params.put("place[add_kwpre_type]", paramHelper.getKeywordFromType());
				}
			}

			// The city restriction only applies to the poi type and is skipped when poiCityIds is
			// empty.
			if(TextUtil.isNotEmpty(poiCityIds)){
				params.put("place[poi_city_ids]", poiCityIds);
			}
		}

		// The key group is added for every type, including a type that matches neither branch, so
		// it always carries the keyword and filter_keyword=1.
		params.put("key[keyword]", URLEncoder.encode(keyword));
		params.put("key[filter_keyword]", "1");

		// The prefix fields are repeated at the top level, in addition to the place[...] copies
		// above.
		if(paramHelper!=null){
			if (TextUtil.isNotEmpty(paramHelper.getPre_id())) {
				params.put("add_kwpre_id", paramHelper.getPre_id());
			}
			if (TextUtil.isNotEmpty(paramHelper.getKeywordFromType())) {
				params.put("add_kwpre_type", paramHelper.getKeywordFromType());
			}
		}

		return params;
	}

	/**
	 * 单模块搜论坛帖子或者帖子筛选结果页
	 */
	public static Map<String, String> getBigSearchArticleContentParams(SearchListParamsHelper paramHelper,String fid,
                                                                            int count, int page, int threadDigest,String orderType,String tagIds) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "thread");
		params.put("filter_keyword", "1");
		if (TextUtil.isNotEmpty(fid)) {
			params.put("fid", fid);
		}
		if (TextUtil.isNotEmpty(tagIds)) {
			params.put("tag_ids", tagIds);
		}
		// Same thread search as the nine-argument overload, but the keyword and prefix fields come
		// from the helper, and no withad or from_key is sent.
		if (TextUtil.isNotEmpty(paramHelper.getPre_id())) {
			params.put("add_kwpre_id", paramHelper.getPre_id());
		}
		if (TextUtil.isNotEmpty(paramHelper.getKeywordFromType())) {
			params.put("add_kwpre_type", paramHelper.getKeywordFromType());
		}
		params.put("keyword", URLEncoder.encode(paramHelper.getKeyword()));
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		params.put("thread_digest", Integer.toString(threadDigest));
		params.put("order_type", orderType);

		return params;
	}

	/**
	 * 帖子
	 */
	public static Map<String, String> getSearchArticleContentParams(String keyword, String fid,int count, int page, int threadDigest,String orderType,String tagIds) {

		// Delegates with withAd false and the fromKey value passed here, so withad=0 and a
		// from_key entry are still sent.
		return getSearchArticleContentParams(keyword, fid, count, page, threadDigest, orderType,tagIds, false, "");
	}


	/**
	 * 帖子
	 */
	public static Map<String, String> getSearchArticleContentParams(String keyword, String fid, int count, int page, int threadDigest,
			String orderType, String tagIds, boolean withAd, String fromKey) {

		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "thread");
		params.put("filter_keyword", "1");
		if (TextUtil.isNotEmpty(fid)) {
			params.put("fid", fid);
		}
		if (TextUtil.isNotEmpty(tagIds)) {
			params.put("tag_ids", tagIds);
		}
		// In this overload alone, an empty keyword is left out, which allows a pure filter search
		// by fid or tag_ids.
		if (TextUtil.isNotEmpty(keyword)) {
			params.put("keyword", URLEncoder.encode(keyword));
		}
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		params.put("thread_digest", Integer.toString(threadDigest));
		params.put("order_type", orderType);
		params.put("withad", withAd ? "1" : "0");
		params.put("from_key",  fromKey);
		return params;
	}

	/**
	 * 搜索UGC标签
	 */
	public static Map<String, String> getSearchUgcTagSuggestParams(String keyword, int count, int page, String type, String linfo) {
		// Each of keyword, linfo and type is only sent when non-empty, while count and page are
		// always present.
		Map<String, String> params = getBaseParams();

		if (TextUtil.isNotEmpty(keyword)) {
			params.put("keyword", URLEncoder.encode(keyword));
		}
		params.put("count", Integer.toString(count));
		params.put("page", Integer.toString(page));
		if (TextUtil.isNotEmpty(linfo)) {
			params.put("linfo", linfo);
		}
		if (TextUtil.isNotEmpty(type)) {
			params.put("type", type);
		}
		return params;
	}

	public static Map<String,String> getSearchTicketRecommend(String lat,String lng){
		// Only the base parameters and the coordinates are sent; lat and lng are put as given,
		// without encoding.
		Map<String, String> params = getBaseParams();
		params.put("lat",lat);
		params.put("lng",lng);
		return params;
	}

}
