/*
 * Builds the request-parameter maps for hotel HTTP calls: listings, search, detail, prices,
 * questions and answers, collections and order confirmation. Most builders start from the
 * inherited getBaseParams(), add their keys and return the map for the caller to send. Many also
 * add the current user's token, which is read from QaApplication's user manager at call time.
 * Several methods compose others: list-based price builders join ids and delegate to the string
 * overload, and batch builders fill FetchApi entries and merge them with concatFetchApiParams.
 * getMainTabHotel instead chains FetchUtil.put calls and returns build().
 */
package com.torbelio.android.jinnang.httptask;

import android.util.Pair;

import com.rentalor.http.FetchUtil;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.hotel.HotelInfo;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchParams;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static builders and one nested interface, with no fields, so the methods share no
 * state and can be called in any order.
 */
public class HotelHtpUtil extends BaseHtpUtil {

	/**
	 * 获取专题列表-专题列表页
	 * 
	 * @param mode
	 *            0 国家 1 城市 2 标签
	 */
	/**
	 * 城市的编辑推荐和超值价酒店
	 */
	public static HttpTaskParams getHotelEditorGreatPrices(String cityId) {
		// Unlike the map builders below, this returns an HttpTaskParams tied to a URL constant
		// through getBaseGetParams, with city_id as the only parameter added.
		HttpTaskParams params = getBaseGetParams(URL_GET_CITY_EDITOR_AND_GREAT_PRICES);
		params.addParam("city_id", cityId);
		return params;
	}

	public static Map<String, String> getHotelListParams(int mode, String id, String orderBy) {
		Map<String, String> params = getBaseParams();
		// The token is read when the map is built, so a map built before login keeps whatever the
		// user manager returned at that moment.
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// mode picks the key that carries id: 0 gives country_id, 1 gives city_id, 2 gives tag_id.
		// Any other mode adds no id key, but the token and selection_order are still sent.
		if (mode == 0) {
			params.put("country_id", id);
		}
		if (mode == 1) {
			params.put("city_id", id);
		}
		if (mode == 2) {
			params.put("tag_id", id);
		}
		params.put("selection_order", orderBy);
		return params;
	}

	/**
	 * 获取专题列表详情-专题详情
	 */
	public static Map<String, String> getHotelListDetailParams(String listId, String page, String count) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("selection_id", listId);
		params.put("from_key", page);
		params.put("from", count);
		return params;
	}

	/**
	 * 获取目的地酒店首页热门城市列表
	 */
	public static Map<String, String> getHotCityParams(int count, String countryId) {
		Map<String, String> params = getBaseParams();
		params.put("count", String.valueOf(count));
		// countryId is added only when non-empty, so a null or empty value leaves the country_id
		// key out entirely rather than sending a blank.
		if (TextUtil.isNotEmpty(countryId)) {
			params.put("country_id", countryId);
		}
		return params;
	}

	/**
	 * 获取目的地酒店搜索条件-筛选-酒店分区入口
	 */
	public static Map<String, String> getCityAreaParams(String cityId) {
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		return params;
	}

	/**
	 * 获取酒店详情信息
	 */
	public static Map<String, String> getHotelDetailInfor(String id) {
		Map<String, String> params = getBaseParams();
		params.put("id", id);
		return params;
	}

	/**
	 * Same as the single-argument form plus from_key; getHotelDetailFetchParams uses this overload
	 * for its basic_info sub-request.
	 */
	public static Map<String, String> getHotelDetailInfor(String id, String fromKey) {
		Map<String, String> params = getBaseParams();
		params.put("id", id);
		params.put("from_key", fromKey);
		return params;

	}

	/**
	 * 获取目的地酒店推荐列表
	 */
	public static Map<String, String> getCityHotelRecommends(String cityID, String star, String fromKey, int page,
			int count, boolean isMap, boolean withTotal) {
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityID);
		params.put("star", star);
		params.put("from_key", fromKey);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		// Booleans are encoded as digits: display_type is 1 for map and 2 otherwise, and
		// with_total is 1 or 0. For example, isMap=true and withTotal=false give display_type "1"
		// and with_total "0". with_poi is fixed at "0".
		params.put("display_type", String.valueOf(isMap ? 1 : 2));
		params.put("with_total", String.valueOf(withTotal ? 1 : 0));
		params.put("with_poi", "0");
		return params;
	}

	/**
	 * 切换城市时需要获取的数据
	 */
	public static Map<String, String> getCityTabSearchHotelParams(String cityId, String checkIn, String checkOut,
			String fromKey, int filters, int adver) {

		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", cityId);
		params.put("checkin", checkIn);
		params.put("checkout", checkOut);
		params.put("from_key", fromKey);
		// The int flags are sent unchanged as text, so filters=1 and adver=0 become with_area "1"
		// and with_hotel "0".
		params.put("with_area", String.valueOf(filters));
		params.put("with_hotel", String.valueOf(adver));
		return params;

	}

	/**
	 * 获取用户收藏的酒店列表，空的键或值不放入参数
	 */
	@SuppressWarnings("serial")
	public static Map<String, String> getCityHotelCollectsParams(String cityID, String fromKey, String checkin,
			String checkout, int page, int count) {
		// This anonymous HashMap overrides put to store an entry only when both key and value are
		// non-empty; otherwise it returns null and stores nothing. A null fromKey or an empty
		// token therefore drops that key instead of sending a blank. The map starts empty rather
		// than from getBaseParams(), so no base entries are present.
		Map<String, String> params = new HashMap<String, String>() {
			@Override
			public String put(String key, String value) {
				if (TextUtil.isNotEmpty(key) && TextUtil.isNotEmpty(value)) {
					return super.put(key, value);
				} else {
					return null;
				}
			}
		};
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("from_key", fromKey);
		params.put("city_id", cityID);
		params.put("checkin", checkin);
		params.put("checkout", checkout);
		// page and count pass the empty-value filter even when zero, because String.valueOf(0) is
		// "0", so both keys are always stored.
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		return params;
	}

	/**
	 * 获取目的地热门酒店
	 */
	public static Map<String, String> getHotHotelsParams(String cityId, String fromKey, int num, int count) {
		Map<String, String> params = getBaseParams();
		params.put("from_key", fromKey);
		params.put("city_id", cityId);
		params.put("page", String.valueOf(num));
		params.put("count", String.valueOf(count));

		params.put("oauth_token", QaApplication.getUserManager().getUserToken());

		return params;
	}

	/**
	 * 目的地酒店tab页数据
	 */
	public static Map getMainTabHotel(int starPullDownNumber, int getNumber, HotelSearchCondition hotelCond) {

		// Chains four requests, each with a URL constant, a result alias ("ads", "boards",
		// "hotCity", "hotels") and Pair parameters; the build() result is returned as a raw Map.
		// hotelCond and its getSearchContent() must be non-null because the city id is read from
		// them three times. starPullDownNumber is sent as page, getNumber as count, and the
		// hot-city count is fixed at 6.
		return new FetchUtil()
				// 获取广告
				.put(HttpApi.URL_GET_CONFIG, "ads", Pair.create("key", "qyer_app_hotel-slice"))
				// 获取酒店头部配置
				.put(HttpApi.URL_GET_HOTEL_BOARD, "boards",
						Pair.create("city_id", hotelCond.getSearchContent().getCity_id()))
				// 获取城市热门目的地
				.put(HttpApi.URL_GET_HOT_HOTEL_CONFIG, "hotCity",
						Pair.create("city_id", hotelCond.getSearchContent().getCity_id()), Pair.create("count", "6"),
						Pair.create("country_id", hotelCond.getSearchContent().getCountry_id()))
				// 获取热门酒店
				.put(HttpApi.URL_NEAR_MAP_WITH_HOTLE_SERVICE, "hotels",
						Pair.create("city_id", hotelCond.getSearchContent().getCity_id()),
						Pair.create("from_key", "qyerandroid-hotel-channel-hotsale"),
						Pair.create("count", String.valueOf(getNumber)),
						Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()),
						Pair.create("page", String.valueOf(starPullDownNumber)))

				.build();
	}

	/**
	 * 获取指定酒店推荐酒店
	 */
	public static Map<String, String> getHotelHasRecommendParams(String bookingUrl, String city_id) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("booking_url", bookingUrl);
		params.put("city_id", city_id);
		return params;
	}

	/**
	 * 获取目的地酒店推荐列表
	 */
	public static Map<String, String> getCityHotelRecommendsParams(String cityID, String star, String fromKey, int page,
			int count, boolean isMap, boolean withTotal, String checkin, String checkout) {
		// Same keys as getCityHotelRecommends, plus the user token and the checkin/checkout dates.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", cityID);
		params.put("star", star);
		params.put("from_key", fromKey);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		params.put("display_type", String.valueOf(isMap ? 1 : 2));
		params.put("with_total", String.valueOf(withTotal ? 1 : 0));
		params.put("checkin", checkin);
		params.put("checkout", checkout);
		return params;
	}

	/**
	 * 酒店位置列表页
	 */
	public static Map<String, String> getCityHotelAreaGuideRecommendsParams(String cityID, String cityAreaID,
			String fromKey, int page, int count, int order, String checkin, String checkout, int withPoi) {
		// order and withPoi are sent as their decimal text. city_area_id is added alongside
		// city_id, and both are written even when null.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("from_key", fromKey);
		params.put("city_id", cityID);
		params.put("city_area_id", cityAreaID);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		params.put("order", String.valueOf(order));
		params.put("checkin", checkin);
		params.put("checkout", checkout);
		params.put("with_poi", String.valueOf(withPoi));
		return params;
	}

	/**
	 * 酒店UGC推荐(Top列表)
	 */
	@SuppressWarnings("serial")
	public static Map<String, String> getCityHotelUgcRecommendsParams(String cityID, String fromKey, int page, int count,
			String checkin, String checkout) {
		// Uses the same filtering map as getCityHotelCollectsParams, so null or empty
		// checkin/checkout dates or token are omitted rather than sent blank.
		Map<String, String> params = new HashMap<String, String>() {

			@Override
			public String put(String key, String value) {
				if (TextUtil.isNotEmpty(key) && TextUtil.isNotEmpty(value)) {
					return super.put(key, value);
				} else {
					return null;
				}
			}
		};
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("from_key", fromKey);
		params.put("city_id", cityID);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		params.put("checkin", checkin);
		params.put("checkout", checkout);
		return params;
	}

	/**
	 * 并发获取城市酒店UGC推荐、用户收藏(仅登录时)和酒店攻略
	 */
	public static Map<String, String> getCityHotelList(String cityId, int page, int count, String checkin,
			String checkout) {

		// Each sub-request is a FetchApi with a relative url, an alias labelling it inside the
		// merged request, and its own parameter map built by the matching single-request builder.
		FetchApi getUgcRecommendList = new FetchApi();
		getUgcRecommendList.url = "qyer/hotel/ugc_recommend";
		getUgcRecommendList.alias = "ugcRecommendList";
		getUgcRecommendList.params = getCityHotelUgcRecommendsParams(cityId, "qyerandroid-place-oldcity-hotel-top",
				page, count, checkin, checkout);

		FetchApi getCollectList = null;

		// The collection sub-request is created only for a logged-in user; otherwise
		// getCollectList stays null and the shorter array below is used.
		if (QaApplication.getUserManager().isLogin()) {
			getCollectList = new FetchApi();
			getCollectList.url = "qyer/usercollection/hotel/list";
			getCollectList.alias = "getCollectList";
			// The collection list always asks for 8 items, whatever count was passed, while page
			// is shared with the recommendation request.
			getCollectList.params = getCityHotelCollectsParams(cityId, "qyerandroid-place-oldcity-hotel-fav", checkin,
					checkout, page, 8);
		}

		FetchApi getHotelStrategyList = new FetchApi();
		getHotelStrategyList.url = "qyer/city/hotel_analysis";
		getHotelStrategyList.alias = "getHotelStrategyList";
		getHotelStrategyList.params = DestHtpUtil.getCityHotelStrategy(cityId);

		// The array is built without the null entry instead of containing it. Logged in, three
		// sub-requests are merged; logged out, two.
		if (getCollectList != null) {
			return concatFetchApiParams(true,
					new FetchApi[] { getUgcRecommendList, getCollectList, getHotelStrategyList });
		}else {
			return concatFetchApiParams(true, new FetchApi[] { getUgcRecommendList, getHotelStrategyList });
		}
	}

	/**
	 * 酒店价格查询(新)
	 * 
	 * @param hotelList
	 * @param checkin
	 * @param checkout
	 */
	public static Map<String, String> getHotelCurrentPricesParams(List<HotelSubItem> hotelList, String checkin,
			String checkout) {
		StringBuilder ids = new StringBuilder();
		// Joins ids with a comma only between items. Ids 12, 34 and 56 give "12,34,56", one item
		// gives no comma, and an empty list gives "".
		for (int i = 0; i < CollectionUtil.size(hotelList); i++) {
			ids.append(hotelList.get(i).getId());
			if (i < hotelList.size() - 1) {
				ids.append(",");
			}
		}
		return getHotelCurrentPricesParams(ids.toString(), checkin, checkout);
	}

	/**
	 * 酒店价格查询
	 * 
	 * @param hotelIds
	 * @param checkin
	 * @param checkout
	 */
	public static Map<String, String> getHotelCurrentPricesParams(String hotelIds, String checkin, String checkout) {
		Map<String, String> params = getBaseParams();
		params.put("hotel_ids", hotelIds);
		params.put("checkin", checkin);
		params.put("checkout", checkout);
		return params;
	}

	/**
	 * Mapbox获取酒店列表
	 */
	public static Map<String, String> getHotelCurrentPricesParams4Mapbox(String hotelIds, String checkin,
			String checkout, String fromkey) {
		// Reuses the plain price builder, then adds with_url "1", from_key and the token to the
		// map it returned.
		Map<String, String> params = getHotelCurrentPricesParams(hotelIds, checkin, checkout);
		params.put("with_url", "1");
		params.put("from_key", fromkey);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 获取酒店id接口
	 * 
	 * @param bookingId
	 */
	public static Map<String, String> getHotelIdParams(String bookingId, String fromKey) {
		Map<String, String> params = getBaseParams();
		// Uses the one-argument URLEncoder.encode, which encodes with the platform default
		// charset; bookingId must be non-null.
		params.put("booking_url", URLEncoder.encode(bookingId));
		params.put("from_key", fromKey);
		return params;
	}

	/**
	 * 增加一个酒店的问题
	 */
	public static Map<String, String> addHotelQuestionParams(String hotelID, String questionContent) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("hotel_id", hotelID);
		params.put("content", questionContent);
		return params;
	}

	/**
	 * 增加一个问题的回复
	 */
	public static Map<String, String> addHotelAnswerParams(String hotelID, String questionID, String answerContent) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("question_id", questionID);
		params.put("hotel_id", hotelID);
		params.put("content", answerContent);
		return params;
	}

	/**
	 * 城市tab页搜索模块获取酒店位置，以及推荐酒店
	 */
	public static Map<String, String> getCityTabSearchHotelListParams(String apis, String fromKey,
			List<String> cityIds) {
		Map<String, String> params = getBaseParams();
		// Slashes in the api list become hyphens, so "a/b,c/d" is sent as "a-b,c-d". Each city id
		// is then keyed by its list position: ["11","22"] gives item0[city_id]=11 and
		// item1[city_id]=22. A null or empty list adds no item keys.
		params.put("apis", apis.replaceAll("/", "-"));

		// Fully qualified because the imported CollectionUtil comes from a different package.
		if (com.rentalor.util.CollectionUtil.isNotEmpty(cityIds)) {
			for (int i = 0; i < cityIds.size(); i++) {
				params.put("item" + i + "[city_id]", cityIds.get(i));
			}
		}
		params.put("from_key", fromKey);
		params.put("with_total", "0");
		return params;
	}

	public static Map<String, String> getBookingHotelByKeyWordParams(String fromKey, String keyWord) {
		Map<String, String> params = getBaseParams();
		params.put("from_key", fromKey);
		// keywords is URL-encoded and added only when non-empty; otherwise the request carries
		// only from_key and the base parameters.
		if (TextUtil.isNotEmpty(keyWord)) {
			params.put("keywords", URLEncoder.encode(keyWord));
		}
		return params;
	}

	public static Map<String, String> getBookingHotelByKeyWordParams(String fromKey, String from, String keywords,
			String checkinDate, String checkoutDate) {
		Map<String, String> params = getBaseParams();
		params.put("from_key", fromKey);
		params.put("from", from);
		// Unlike the two-argument overload, this one has no emptiness check, so keywords must be
		// non-null or URLEncoder.encode fails.
		params.put("keywords", URLEncoder.encode(keywords));
		params.put("checkin", checkinDate);
		params.put("checkout", checkoutDate);
		return params;
	}

	/**
	 * 获取目的地酒店推荐列表
	 */
	public static Map<String, String> getCityHotelRecommendsParams(String cityID, String star, String fromKey, int page,
			int count, boolean isMap, boolean withTotal) {
		// Matches getCityHotelRecommends exactly: no token and no dates, with with_poi fixed at
		// "0".
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityID);
		params.put("star", star);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		params.put("from_key", fromKey);
		params.put("display_type", String.valueOf(isMap ? 1 : 2));
		params.put("with_total", String.valueOf(withTotal ? 1 : 0));
		params.put("with_poi", "0");
		return params;
	}

	/**
	 * 获取问题列表
	 */
	public static Map<String, String> getQuestionListParams(String hotelID, String pageStr, String countStr, String apis,
			boolean needDetail) {
		Map<String, String> params = getBaseParams();
		// Batch request: apis names the sub-calls, and the bracket prefixes detail[...] and
		// list[...] route each value to its sub-call. The detail entry is added only when
		// needDetail is true, while the list entries, with list[with_total] fixed at "1", are
		// always sent.
		params.put("apis", apis.replaceAll("/", "-"));
		// 问题详情

		if (needDetail) {
			params.put("detail[id]", hotelID);
		}

		// 问题列表
		params.put("list[hotel_id]", hotelID);
		params.put("list[page]", pageStr);
		params.put("list[count]", countStr);
		params.put("list[with_total]", "1");
		return params;
	}

	public static Map<String, String> getHotelCommentInforParams(String hotelId, String page, String count) {
		Map<String, String> params = getBaseParams();
		params.put("hotel_id", hotelId);
		params.put("count", page);
		params.put("page", count);
		return params;
	}

	/**
	 * 获取回答列表
	 */
	public static Map<String, String> getQuestionAnswerListParams(String hotelID, String questionID, String pageStr,
			String countStr, String apis, boolean hasCheckUser, boolean needDetail, boolean needHotelDetail,
			String fromKey) {
		Map<String, String> params = getBaseParams();
		// Same batch scheme with four prefixes: qualification, detail, hotelDetail and answerList.
		// Only the answerList group is unconditional, and each of the three flags adds its own
		// group.
		params.put("apis", apis.replaceAll("/", "-"));
		// 检查用户是否有权限提交
		if (hasCheckUser) {
			// Reads the token through getUser().getAccessToken() rather than getUserToken(), so
			// getUser() must return a user whenever hasCheckUser is true.
			params.put("qualification[oauth_token]", QaApplication.getUserManager().getUser().getAccessToken());
			params.put("qualification[hotel_id]", hotelID);
			params.put("qualification[from_key]", fromKey);
		}
		// 问题详情
		if (needDetail) {
			params.put("detail[hotel_id]", hotelID);
			params.put("detail[question_id]", questionID);
			params.put("detail[from_key]", fromKey);
		}
		// 酒店详情
		if (needHotelDetail) {
			params.put("hotelDetail[id]", hotelID);
			params.put("hotelDetail[from_key]", fromKey);
		}
		// 回复列表
		params.put("answerList[hotel_id]", hotelID);
		params.put("answerList[question_id]", questionID);
		params.put("answerList[page]", pageStr);
		params.put("answerList[count]", countStr);
		params.put("answerList[with_total]", "1");
		params.put("answerList[from_key]", fromKey);
		return params;
	}

	/**
	 * 获取用户收藏的酒店列表
	 */
	public static Map<String, String> getUserHotelCollectParams(String cityID, int page, int count) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", cityID);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		// from_key is fixed here rather than passed in, unlike the other collection builder.
		params.put("from_key", "qyerandroid-webview-hotelrec-fav");
		return params;
	}

	/**
	 * 获取目的地酒店搜素条件配置-筛选项
	 */
	public static Map<String, String> getHotelFilters(String cityId) {
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		// Requests a fixed, comma-joined set of filter groups in one call; getHotelFiltersPoi
		// below asks for the position group alone.
		params.put("filters", "pois,star_prices,orderby,has_brand");
		return params;
	}

	/**
	 * 获取酒店搜素-位置筛选项
	 */
	public static Map<String, String> getHotelFiltersPoi(String cityId) {
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("filters", "pois");
		return params;
	}

	/**
	 * 获取目的地头部配置-头部图标
	 */
	public static Map<String, String> getHotelBoard(String cityId) {
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		return params;
	}

	/**
	 * 获取酒店问答问题列表
	 */

	public static Map<String, String> getHotelQuestionList(String hotelId, int page, int count) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("hotel_id", hotelId);
		// Appending "" converts the ints to decimal text, the same result String.valueOf gives
		// elsewhere.
		params.put("page", page + "");
		params.put("count", count + "");
		params.put("with_total", "1");
		return params;
	}

	/**
	 * 获取酒店列表页分组推荐酒店
	 */
	public static Map<String, String> getCityHotelGroupRecommendParams(String cityId, String checkinDate,
			String checkoutDate, String fromKey, String pinType) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", cityId);
		// Each value is sent under the key matching its parameter: the dates as "checkin" and
		// "checkout", fromKey as "from_key" and pinType as "type".
		params.put("checkin", checkinDate);
		params.put("checkout", checkoutDate);
		params.put("from_key", fromKey);
		params.put("type", pinType);
		return params;
	}

	/**
	 * 搜索酒店列表
	 */
	public static Map<String, String> getSearchHotelParams(HotelSearchParams params2) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", params2.getCity_id());
		params.put("checkin", params2.getCheckin());
		params.put("checkout", params2.getCheckout());
		params.put("from_key", params2.getFrom_key());

		// Zero and empty values mean "not set" here. count and area_id are sent only when
		// non-zero, and the string filters only when non-empty, while orderby and page are always
		// sent. For example, count 0, area_id 0 and an empty hotel add none of those three keys.
		if (params2.getCount() != 0) {
			params.put("count", params2.getCount() + "");
		}
		params.put("orderby", params2.getOrderby() + "");
		params.put("page", params2.getPage() + "");

		if (!TextUtil.isEmpty(params2.getHotel())) {
			params.put("hotel", params2.getHotel());
		}

		if (params2.getArea_id() != 0) {
			params.put("area_id", String.valueOf(params2.getArea_id()));
		}
		if (!TextUtil.isEmpty(params2.getFacilities_ids())) {
			params.put("facilities_ids", params2.getFacilities_ids());
		}
		if (!TextUtil.isEmpty(params2.getStar_ids())) {
			params.put("star_ids", params2.getStar_ids());
		}
		if (!TextUtil.isEmpty(params2.getPrice_rangs())) {
			params.put("price_rangs", params2.getPrice_rangs());
		}
		return params;
	}

	/**
	 * 获取房间详细信息
	 */
	public static Map<String, String> getHotelRoomInforParams(String hotelId, String startTime, String endTime,
			String string) {
		Map<String, String> params = getBaseParams();
		// This endpoint takes checkin_date and checkout_date instead of the checkin and checkout
		// keys used elsewhere; the last argument becomes from_key.
		params.put("id", hotelId);
		params.put("checkin_date", startTime);
		params.put("checkout_date", endTime);
		params.put("from_key", string);
		return params;
	}

	/**
	 * 酒店价格查询(新)
	 * 
	 * @param hotelList
	 * @param checkin
	 * @param checkout
	 */
	public static Map<String, String> getHotelCurrentPricesParams2(List<HotelInfo> hotelList, String checkin,
			String checkout) {
		StringBuilder ids = new StringBuilder();
		// Same comma join as the HotelSubItem overload, but it calls hotelList.size() directly, so
		// the list must be non-null.
		for (int i = 0; i < hotelList.size(); i++) {
			ids.append(hotelList.get(i).getId());
			if (i < hotelList.size() - 1) {
				ids.append(",");
			}
		}
		return getHotelCurrentPricesParams(ids.toString(), checkin, checkout);
	}

	/**
	 * 获取酒店属性
	 */
	public static Map<String, String> getHotelSearchFiltersParams(String filters) {
		Map<String, String> params = getBaseParams();
		params.put("filters", filters);
		return params;
	}

	/**
	 * 只含酒店id的参数
	 */
	public static Map<String, String> hotelIdParams(String hotelId) {
		Map<String, String> params = getBaseParams();
		params.put("hotel_id", hotelId);
		return params;
	}

	/**
	 * 获取其他供应商价格
	 */
	public static Map<String, String> hotelMultiPriceListParams(String hotelIds, String checkInTime,
			String checkOutTime, int adultCount, int childCount, String childAges, String fromKey) {
		Map<String, String> params = getBaseParams();
		params.put("hotel_ids", hotelIds);
		params.put("from_key", fromKey);

		params.put("checkin", checkInTime);
		params.put("checkout", checkOutTime);
		params.put("adult_count", String.valueOf(adultCount));
		// adult_count is always sent; the children keys are added together only when childCount is
		// non-zero, and childAges is passed through unchanged.
		if (childCount != 0) {
			params.put("children_count", String.valueOf(childCount));
			params.put("children_detail", childAges);
		}
		return params;
	}

	/**
	 * 并发获取酒店详情的信息
	 */
	public static Map<String, String> getHotelDetailFetchParams(String hotelId) {
		// Three sub-requests share the hotel id: detail info with a fixed from_key, selection with
		// only hotel_id, and the comment list called with "1" and "1". They are merged with the
		// two-flag form of concatFetchApiParams.
		FetchApi basic_info = new FetchApi();
		basic_info.url = "qyer/hotel/detail_info";
		basic_info.alias = "basic_info";
		basic_info.params = getHotelDetailInfor(hotelId, "qyerandroid-hotel-detail-supplier");

		FetchApi selection = new FetchApi();
		selection.url = "qyer/hotel/selection/hotel_selection";
		selection.alias = "selection";
		selection.params = hotelIdParams(hotelId);

		FetchApi comment_list = new FetchApi();
		comment_list.url = "qyer/comment/hotel/list";
		comment_list.alias = "comment_list";
		comment_list.params = getHotelCommentInforParams(hotelId, "1", "1");

		return concatFetchApiParams(true, true, new FetchApi[] { basic_info, selection, comment_list });
	}

	/**
	 * 获取指定供应商的酒店房间价格
	 */

	public static Map<String, String> qyerHotelRoomPriceParams(String hotelIds, String supplier, String checkInTime,
			String checkOutTime, int adultCount, int childCount, int room_count, String childAges, String fromKey,
			String preFromKey) {
		// hotel_id carries the hotelIds argument unchanged. room_count and pre_from_key are always
		// sent, and the children keys only when childCount is non-zero.
		Map<String, String> params = BaseHtpUtil.getBaseParams();
		params.put("hotel_id", hotelIds);
		params.put("supplier", supplier);
		params.put("checkin", checkInTime);
		params.put("checkout", checkOutTime);
		params.put("adult_count", String.valueOf(adultCount));
		params.put("room_count", String.valueOf(room_count));
		if (childCount != 0) {
			params.put("children_count", String.valueOf(childCount));
			params.put("children_detail", childAges);
		}
		params.put("from_key", fromKey);
		params.put("pre_from_key", preFromKey);
		return params;
	}

	/**
	 * 获取其他供应商价格
	 */
	public static Map<String, String> fetchHotelMultiPriceParams(String hotelIds, String checkInTime,
			String checkOutTime, int adultCount, int childCount, int room_count, String childAges, String fromKey,
			String preFromKey, List<String> suppliers) {

		// Slot 0 holds the multi-supplier price request, and slots 1 to n hold one request per
		// supplier in list order. Suppliers ["a","b"] give three entries with aliases
		// "supplier_price", "a" and "b"; an empty list gives a one-element array.
		int size = CollectionUtil.size(suppliers);
		FetchApi[] objects = new FetchApi[size + 1];

		FetchApi multi_price_list = new FetchApi();
		multi_price_list.url = "qyer/hotel/multi_price_list";
		multi_price_list.alias = "supplier_price";
		multi_price_list.params = hotelMultiPriceListParams(hotelIds, checkInTime, checkOutTime, adultCount, childCount,
				childAges, fromKey);
		objects[0] = multi_price_list;

		if (CollectionUtil.isNotEmpty(suppliers)) {
			for (int i = 0; i < suppliers.size(); i++) {
				String supplier = suppliers.get(i);
				FetchApi selection = new FetchApi();
				selection.url = "qyer/hotel/qyer_room_price";
				// The supplier name doubles as the alias, so two equal names in the list produce
				// two entries with the same alias.
				selection.alias = supplier;
				selection.params = qyerHotelRoomPriceParams(hotelIds, supplier, checkInTime, checkOutTime, adultCount,
						childCount, room_count, childAges, fromKey, preFromKey);
				objects[i + 1] = selection;
			}
		}

		return concatFetchApiParams(true, true, objects);
	}

	/**
	 * 获取订单确认填写的信息
	 */
	public static Map<String, String> hotelOrderConfirmParams(String price_id, String supplier,
			String qyerHotelId_inJinNang, String hotelId, String checkInTime, String checkOutTime, int adultCount,
			int childCount, int roomCount, String childAges) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// This endpoint uses unseparated key names (rateplanid, hotelid, adultcount, rooms,
		// childcount, childdetails) instead of the underscored ones used elsewhere. The supplier
		// goes under supplier_client_id, and the children keys are added only when childCount is
		// non-zero.
		params.put("rateplanid", price_id);
		params.put("qyerhotelid", qyerHotelId_inJinNang);

		params.put("supplier_client_id", supplier);
		params.put("hotelid", hotelId);
		params.put("checkin", checkInTime);

		params.put("checkout", checkOutTime);

		params.put("adultcount", String.valueOf(adultCount));
		params.put("rooms", String.valueOf(roomCount));
		if (childCount != 0) {
			params.put("childcount", String.valueOf(childCount));
			params.put("childdetails", childAges);
		}
		return params;
	}
	
	/**
	 * Result contract for a publish call: success delivers the response body as a JSON string, and
	 * failure carries no details.
	 */
	public static interface PublishCallback {
		void onPublishSuccess(String json);
		void onPublishFailed();
	}

}
