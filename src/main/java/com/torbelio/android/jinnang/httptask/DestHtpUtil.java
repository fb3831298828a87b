/*
 * Builds the request parameter maps for destination screens: cities, countries, provinces, POIs,
 * photos, impressions, footprints and related lists. Most methods start from a map supplied by
 * BaseHtpUtil (getBaseParams, its String overload or getBaseParamsNoLoc), add endpoint keys as
 * strings and return it for the caller to send. The last three methods return HttpTaskParams from
 * getBasePostParams or getBaseGetParams instead. Many read the token from QaApplication's user
 * manager at call time. The fetch* methods merge several endpoints into one request, either by
 * alias-prefixed keys or by wrapping single-endpoint maps in FetchApi descriptors passed to
 * concatFetchApiParams.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.dest.PoiCategory;
import com.torbelio.android.jinnang.utils.LocationUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述 目的地网络接口
 */

public class DestHtpUtil extends BaseHtpUtil {


	/**
	 * The token is read from the user manager on each call, so a map built earlier keeps whatever
	 * token the manager returned at that moment.
	 */
	public static Map<String, String> getCityDetailParams(String cityId) {

		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", cityId);

		return params;
	}

	/**
	 * Page size is fixed at 10 and order_type at "2". Coordinates go out through String.valueOf,
	 * so a latitude of 31.5 is sent as "31.5".
	 */
	public static Map<String, String> getPoiNearByPoiList(String jsonName, String mainPoiId, double lat, double lon, String cateId, int page) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("poi_id", mainPoiId);
		params.put("cate_id", cateId);
		params.put("lon", String.valueOf(lon));
		params.put("lat", String.valueOf(lat));
		params.put("order_type", "2");
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(10));
		return params;
	}


	/**
	 * Sends the fixed oper value "planto" with type "poi". The two-argument overload below sends
	 * the same keys plus folder_id.
	 */
	public static Map<String, String> getPoiCollectParams(String aimPoiId) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "poi");
		params.put("id", aimPoiId);
		params.put("oper", "planto");
		return params;
	}

	/**
	 * Differs from the one-argument version only by the extra folder_id key.
	 */
	public static Map<String, String> getPoiCollectParams(String aimPoiId, String folder_id) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", "poi");
		params.put("id", aimPoiId);
		params.put("folder_id", folder_id);
		params.put("oper", "planto");
		return params;
	}


	/**
	 * 收藏/取消收藏 足迹
	 *
	 * @param isFavorites 是否是收藏
	 * @param token       oauth_token
	 * @param type        评逗列表类型
	 * @param id          评逗Id
	 * @param oper        (todo=计划/todone=从计划删除/vgoto=去过/vundo=从去过删除) 如果isFavorites=true，该字段值传 todo/todone；
	 *                    如果isFavorites=false，该字段值传 vgo/vgoto
	 * @return
	 */
	public static Map<String, String> changeFootPrint(boolean isFavorites, String token, String type, String id, String oper) {
		// The token comes from the caller rather than the user manager, and oper is passed through
		// exactly as given. The map carries the same four keys as changeFootPrintParams.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", token);
		params.put("type", type);
		params.put("id", id);
		params.put("oper", oper);
		return params;
	}

	/**
	 * 城市信息
	 *
	 * @param cityId   城市id
	 * @param token    oauth_token
	 * @param fromKey
	 * @return
	 */
	public static Map<String, String> getCityInfoParams(String cityId, String token, String fromKey) {
		// fromKey goes only to the base-map builder, while the from_key entry put below is a
		// literal. Because Map.put replaces an existing key, this literal wins if the base map
		// already held a from_key.
		Map<String, String> params = getBaseParams(fromKey);
		params.put("city_id", cityId);
		params.put("from_key", "app_android_place_city_hotelicon");
		params.put("oauth_token", token);
		return params;
	}

	/**
	 * The token is supplied by the caller here, as in the other Biu builders, instead of being
	 * read from the user manager.
	 */
	public static Map<String, String> getBiuCityMasterParams(String cityId, String token) {
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("oauth_token", token);
		return params;
	}

	/**
	 * The city id is sent under the key id, not city_id, and the page size under page_size. For
	 * example, page 2 and count 20 give "2" and "20".
	 */
	public static Map<String, String> getBiuCityPostGroupParams(String cityId, String token, int page, int count) {
		Map<String, String> params = getBaseParams();
		params.put("id", cityId);
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(count));
		params.put("oauth_token", token);
		return params;
	}


	/**
	 * The city id goes out as city_tag_id next to master_uid. Paging keys match
	 * getBiuCityPostGroupParams.
	 */
	public static Map<String, String> getBiuCityMasterPostParams(String masterUid, String cityId, String token, int page, int count) {
		Map<String, String> params = getBaseParams();
		params.put("master_uid", masterUid);
		params.put("city_tag_id", cityId);
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(count));
		params.put("oauth_token", token);
		return params;
	}

	/**
	 * 获取城市酒店攻略
	 *
	 * @param cityId
	 * @return
	 */
	public static Map<String, String> getCityHotelStrategy(String cityId) {
		// Starts from an empty HashMap rather than getBaseParams, so the returned map holds only
		// city_id and oauth_token. fetchCityDetailInfoParams wraps this map as its hotel_strategy
		// sub-request.
		Map<String, String> params = new HashMap<>();
		params.put("city_id", cityId);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 获取城市的相关城市
	 *
	 * @param cityId 城市id
	 * @param count  获取几条相关城市
	 * @return
	 */
	public static Map<String, String> getCityRelate(String cityId, int count) {
		// fetchCityDetailInfoParams calls this with count 4 for its relate_city sub-request.
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("count", String.valueOf(count));
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 获取城市印象
	 *
	 * @param cityId 城市id
	 * @param count  每页条数
	 * @param page   第几页
	 * @return
	 */
	public static Map<String, String> getCityImpression(String cityId, int count, int page) {
		// The argument order is count, then page. fetchCityDetailInfoParams calls it with (cityId,
		// 5, 1), which gives count "5" and page "1".
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("count", String.valueOf(count));
		params.put("page", String.valueOf(page));
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 城市印象有用/取消有用
	 *
	 * @param pid 城市印象id
	 * @return
	 */
	public static Map<String, String> getCityImpressionUseful(String pid) {
		// This builder adds no flag of its own, only pid and the token.
		Map<String, String> params = getBaseParams();
		params.put("pid", pid);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 获取城市推荐行程
	 *
	 * @param cityId 城市id
	 * @return
	 */
	public static Map<String, String> getCityRecommendPlan(String cityId) {
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 评逗城市印象
	 *
	 * @param cityId  城市Id
	 * @param content 城市印象评逗和修改内容
	 * @return
	 */
	public static Map<String, String> getAddCityImpression(String cityId, String content) {
		// content is stored unencoded, unlike the search keywords in the alias-key fetch methods,
		// which go through URLEncoder.
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("content", content);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;

	}

	/**
	 * 修改城市印象
	 *
	 * @param cityId    城市Id
	 * @param commentId 评论Id
	 * @param content   城市印象评逗和修改内容
	 * @return
	 */
	public static Map<String, String> getModifyCityImpression(String cityId, String commentId, String content) {
		// Differs from getAddCityImpression only by the extra comment_id key.
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("comment_id", commentId);
		params.put("content", content);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 文章列表
	 *
	 * @param cityId       城市id
	 * @param type         文章类型
	 * @param page         页码
	 * @param count        条数
	 * @return
	 */
	public static Map<String, String> getCityReadListParams(String cityId, String type, int page, int count, boolean isRefresh, boolean isRefreshWithMore) {
		// No token is added here. The two flags become "1" or "0". fetchCityDetailInfoParams
		// passes true, true with type "magazine", so with_type and with_type_data are both "1".
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("type", type);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		params.put("with_type", isRefresh ? "1" : "0");
		params.put("with_type_data", isRefreshWithMore ? "1" : "0");
		return params;
	}

	/**
	 * 国家信息
	 *
	 * @param countryId    国家ID
	 * @param requestExtra
	 * @return
	 */
	public static Map<String, String> getCountryInfoParams(String countryId, String requestExtra) {
		// requestExtra is handed to getBaseParams(String). fetchCountryDetailParams calls this
		// method with null for it.
		Map<String, String> params = getBaseParams(requestExtra);
		params.put("country_id", countryId);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 国家信息
	 *
	 * @param countryId 国家ID
	 * @return
	 */
	public static Map<String, String> getCountryBannerParams(String countryId) {
		// Adds no token, unlike getCountryInfoParams: only country_id goes on top of the base map.
		Map<String, String> params = getBaseParams();
		params.put("country_id", countryId);
		return params;
	}

    /**
     * 根据城市id获取城市列表
     *
     * @param cityId   城市id
     * @param token    oauth_token
     * @param page     页数、
     * @param pagesize 每页数量
     */
    public static Map<String, String> getCityListByCityIdParams(String cityId, String token, int page, int pagesize) {
        // Keys here are cityid and pagesize, with no underscores, unlike the city_id and page_size
        // style used elsewhere in this class.
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", token);
        params.put("cityid", cityId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        return params;
    }

    /**
     * 根据国家id获取城市列表
     *
     * @param provinceId 国家id
     * @param page       页数、
     */
    public static Map<String, String> getCityListByCountryIdParams(String provinceId, int page) {
        // The argument, named provinceId, is sent under the key countryid.
        Map<String, String> params = getBaseParams();
        params.put("page", String.valueOf(page));
        params.put("countryid", provinceId);
        return params;
    }

    /**
     * 根据省份id获取城市列表
     *
     * @param provinceId 省份id
     * @param page       页数、
     */
    public static Map<String, String> getCityListByProvinceIdParams(String provinceId, int page) {
        // Same shape as the country version, with the id sent under provinceid.
        Map<String, String> params = getBaseParams();
        params.put("page", String.valueOf(page));
        params.put("provinceid", provinceId);
        return params;
    }

	/**
	 * 新的POI列表
	 *
	 * @param page
	 * @param count
	 * @param cityId
	 * @param categoryId
	 * @param orderBy
	 * @return
	 */
	public static Map<String, String> getNewPoiListParams(int page, int count, String cityId, String categoryId,
														  String orderBy, String photoType,String travel_urs) {
		// All seven values are put unconditionally, so an empty string is still sent as a key with
		// an empty value. fetchCityDetailGuideParams passes "" for photoType and travel_urs,
		// producing empty photo_size and tag_id. travel_urs is sent as tag_id.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("page", Integer.toString(page));
		params.put("count", Integer.toString(count));
		params.put("city_id", cityId);
		params.put("category_id", categoryId);
		params.put("orderby", orderBy);
		params.put("photo_size", photoType);
		params.put("tag_id", travel_urs);
		return params;
	}

	/**
	 * 获取标签poi列表
	 *
	 * @param page
	 * @param count
	 * @param cityId
	 * @param tagIds
	 * @param photoType
	 * @return
	 */
	public static Map<String, String> getTagPoiListParams(int page, int count, String cityId, String tagIds,
														  String photoType) {
		// tagIds is passed through as one string under tag_ids; this builder does not split or
		// join it.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("page", Integer.toString(page));
		params.put("count", Integer.toString(count));
		params.put("city_id", cityId);
		params.put("tag_ids", tagIds);
		params.put("photo_size", photoType);
		return params;
	}

	/**
	 * 旅友中心点赞 获取 取消点赞请求
	 *
	 * @param photoId 照片ID
	 * @param type    操作类型
	 * @return
	 */
	public static Map<String, String> getTripPicDoLikeParms(String photoId, String type) {
		// The photo id and token pass through TextUtil.filterNull before being stored; type is
		// stored as given.
		Map<String, String> params = getBaseParams();
		params.put("photo_id", TextUtil.filterNull(photoId));
		params.put("oauth_token", TextUtil.filterNull(QaApplication.getUserManager().getUserToken()));
		params.put("type", type);
		return params;
	}

	/**
	 * Returns the base map unchanged, so callers get exactly what getBaseParams builds.
	 */
	public static Map<String, String> getDestAllParams() {
		return getBaseParams();
	}

	/**
	 * 目的地全部及自定义地点
	 *
	 * @param apis
	 * @return
	 */
	public static Map<String, String> fetchDestAllAndCustomPlaceParams(String apis) {
		// apis is a comma-separated list of path:alias entries. Every slash becomes a dash in the
		// sent value, so "a/b:x,c/d:y" becomes "a-b:x,c-d:y". The contains check below runs on the
		// original string and so must use the slash form. A null apis throws NullPointerException
		// at replaceAll.
		Map<String, String> params = getBaseParams();
		params.put("apis", apis.replaceAll("/", "-"));
		if (apis.contains("qyer/config/get:custom_place")) {
			// The key prefix repeats the alias after the colon in the matching apis entry, as with
			// the other bracketed keys in this class.
			params.put("custom_place[key]", "qyer_app_place-home_custom_place");
		}
		return params;
	}

	/**
	 * 获取国家超级实用信息
	 *
	 * @param countryId
	 * @return
	 */
	public static Map<String, String> getUsefulInfoByCountryParams(String countryId) {
		// Starts from getBaseParamsNoLoc instead of getBaseParams. fetchCountryDetailParams uses
		// it for the place_ad sub-request.
		Map<String, String> params = getBaseParamsNoLoc();
		params.put("country_id", countryId);
		return params;
	}

	/**
	 * 获取城市超级实用信息
	 *
	 * @param cityId
	 * @return
	 */
	public static Map<String, String> getUsefulInfoByCityParams(String cityId) {
		// Used for both place_ad and city_hotel_product in fetchCityDetailGuideParams, so those
		// two sub-requests send identical keys. Also used for place_ad in
		// fetchProvinceDetailParams.
		Map<String, String> params = getBaseParamsNoLoc();
		params.put("city_id", cityId);
		return params;
	}


	/**
	 * 收藏/取消收藏 足迹
	 *
	 * @param token
	 * @param type  评逗列表类型
	 * @param id    评逗Id
	 * @param oper  (todo=计划/todone=从计划删除/vgoto=去过/vundo=从去过删除)
	 * @return
	 */
	public static Map<String, String> changeFootPrintParams(String token, String type, String id, String oper) {
		// Same keys as changeFootPrint, without the isFavorites argument.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", token);
		params.put("type", type);
		params.put("id", id);
		params.put("oper", oper);
		return params;
	}

	/**
	 * 城市的所有POI类型
	 *
	 * @param cityId
	 * @return
	 */
	public static Map<String, String> getPoiCategoryParamsMap(String cityId, boolean addItinerary) {
		// newver "1" is added only when addItinerary is true; otherwise the key is absent rather
		// than sent as "0".
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", cityId);
		if (addItinerary) {
			params.put("newver", "1");
		}
		return params;
	}

	/**
	 * Produces the same map as getPoiCategoryParamsMap for the same arguments; only the flag's
	 * name differs.
	 */
	public static Map<String, String> getPoiCategoryParams2(String cityId, boolean isNewVer) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("city_id", cityId);
		if (isNewVer) {
			params.put("newver", "1");
		}
		return params;
	}


	/**
	 * 获取旅友达人-推荐的照片
	 *
	 * @param cityId
	 * @param page
	 * @param count
	 * @return
	 */
	public static Map<String, String> getCityPhotosParams(String cityId, String page, String count) {
		// page and count arrive as strings and are stored as given; with_detail is fixed at "1".
		// Both city fetch methods call this with "1", "1".
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("page", page);
		params.put("count", count);
		params.put("with_detail", "1");
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 获取旅友达人-推荐的照片
	 *
	 * @param countryId
	 * @param page
	 * @param count
	 * @return
	 */
	public static Map<String, String> getCountryPhotosParams(String countryId, String page, String count) {
		// Country counterpart of getCityPhotosParams. fetchCountryDetailRelateInfoParams merges it
		// into its own map with putAll.
		Map<String, String> params = getBaseParams();
		params.put("country_id", countryId);
		params.put("page", page);
		params.put("count", count);
		params.put("with_detail", "1");
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 获取Poi热门旅行照片
	 *
	 * @param poiId
	 * @return
	 */
	public static Map<String, String> getPoiPhotosParams(String poiId, String count, String page) {
		// count is written twice, under count and pagesize, so the two always match. type is fixed
		// to "poi" and with_total to "1".
		Map<String, String> params = getBaseParams();
		params.put("objectid", poiId);
		params.put("count", count);
		params.put("page", page);
		params.put("pagesize", count);
		params.put("type", "poi");
		params.put("with_total", "1");
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 根据经纬度获取目的地城市id
	 *
	 * @param lat 纬度
	 * @param lng 经度
	 */
	public static Map<String, String> getCityByLocation(double lat, double lng) {
		// Longitude goes out as lng here, whereas getPoiNearByPoiList sends it as lon.
		Map<String, String> params = getBaseParams();
		params.put("lat", String.valueOf(lat));
		params.put("lng", String.valueOf(lng));
		return params;
	}

	/**
	 * 获取主要目的地
	 *
	 * @param types
	 * @return
	 */
	public static Map<String, String> getMainDestParams(String types) {
		// types is passed through as a single string.
		Map<String, String> params = getBaseParams();
		params.put("types", types);
		return params;
	}


	/**
	 * 获取文章评论有用列表
	 *
	 * @param token
	 * @param commentId
	 * @return
	 */
	public static Map<String, String> getCommentUsefulParams(String token, String commentId) {
		// Takes the token from the caller; only comment_id is added besides it.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", token);
		params.put("comment_id", commentId);
		return params;
	}


	/**
	 * 获取目的地指南首页
	 *
	 * @param id
	 * @return
	 */
	public static Map<String, String> getDestGuideList(String type, String id) {
		// Callers in this class pass "city" or "country" together with the matching id.
		Map<String, String> params = getBaseParams();
		params.put("type", type);
		params.put("objectid", id);
		return params;
	}


	/**
	 * 获取目的地指南
	 *
	 * @param countryId
	 * @param cityId
	 * @return
	 */
	public static Map<String, String> getDestDealModel(String countryId, String cityId) {
		// Both keys are always present. fetchCountryDetailParams passes "0" for the city, and
		// fetchProvinceDetailParams passes "" for the country.
		Map<String, String> params = getBaseParams();
		params.put("country_id", countryId);
		params.put("city_id", cityId);
		return params;
	}

	/**
	 * 根据cityId获取搜索3条酒店
	 *
	 * @param cityId
	 * @return
	 */
	public static Map<String, String> getCitySearchHotel(String cityId) {
		// Page and count are fixed at "1" and "3", so this asks only for the first three results.
		// from_key is a fixed literal.
		Map<String, String> params = getBaseParams();
		params.put("city_id", cityId);
		params.put("from_key", "813485");
		params.put("count", "3");
		params.put("page", "1");
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * Each optional key is added only when its path:alias entry appears in apis, checked in the
	 * slash form. For example, if apis holds only the recommends:dest entry, dest[types] is added
	 * and randomCityCount is never read.
	 */
	public static Map<String, String> fetchMainDestAndRandom(String apis, String mainDestType, int randomCityCount) {
		final Map<String, String> params = getBaseParams();
		params.put("apis", apis.replaceAll("/", "-"));
		if (apis.contains("qyer/place/recommends:dest")) {
			params.put("dest[types]", mainDestType);
		}
		if (apis.contains("qyer/city/random_recommend:random")) {
			// randomCityCount is converted with String.valueOf, so 6 becomes "6".
			params.put("random[count]", String.valueOf(randomCityCount));
		}
		if (apis.contains("qyer/config/get:city_recommend")) {
			params.put("city_recommend[key]", "qyer_app_place-home_recommend_city");
		}
		if (apis.contains("qyer/config/get:comment_icon")) {
			params.put("comment_icon[key]", "qyer_app_place-comment_icon");
		}
		if (apis.contains("qyer/config/get:homeIconList")) {
			params.put("homeIconList[key]", "qyer_app-place_index_icon");
		}
		return params;
	}

	/**
	 * 国家详情，头部和banner
	 *
	 * @param apis
	 * @param extra
	 * @param countryId
	 * @return
	 */
	public static Map<String, String> fetchCountryDetailAndBanner(String apis, String extra, String countryId) {
		// extra goes to getBaseParams(String). Only the converted apis list, country_id and the
		// token are added, with no alias-prefixed keys.
		final Map<String, String> params = getBaseParams(extra);
		params.put("apis", apis.replaceAll("/", "-"));
		params.put("country_id", countryId);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 目的地兄弟
	 *
	 * @param apis
	 * @param countryId
	 * @return
	 */
	public static Map<String, String> fetchCountryDetailRelateInfoParams(String apis, String countryId, String cnName, int askCount) {
		// Keys for several aliases land in one map, so a later put replaces an earlier value under
		// the same key.
		final Map<String, String> params = getBaseParams();
		params.put("apis", apis.replaceAll("/", "-"));
		params.put("country_id", countryId);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// 图片
		if (apis.contains("qyer/country/pic_list:picture")) {
			// putAll copies the photo map's keys into this map without an alias prefix, including
			// country_id, page, count, with_detail, oauth_token and whatever its base map holds.
			// Existing values under those keys are replaced.
			params.putAll(getCountryPhotosParams(countryId, "1", "1"));
		}
		// 话题
		if (apis.contains("qyer/search/index:thread")) {
			// URLEncoder.encode(String) uses the platform default charset. A null cnName throws
			// NullPointerException here.
			params.put("thread[keyword]", URLEncoder.encode(cnName));
			params.put("thread[type]", "thread");
			params.put("thread[count]", "7");
			params.put("thread[thread_digest]", "1");
			params.put("thread[order_type]", "digest");
		}
		// 蜂行市
		if (apis.contains("qyer/search/index:fugc")) {
			params.put("fugc[keyword]", URLEncoder.encode(cnName));
			params.put("fugc[type]", "fugc");
			params.put("fugc[count]", Integer.toString(askCount));
		}
		// 问答
		if (apis.contains("qyer/ask/question/list_by_place:ask_list")) {
			// These unprefixed page and count keys overwrite the ones copied from the photo
			// params. With both picture and ask_list requested, count ends up "10", not "1".
			params.put("place_id", countryId);
			params.put("place_type", "country");
			params.put("page", "1");
			params.put("count", "10");
		}
		return params;
	}

	/**
	 * 目的地城市，头部和banner
	 *
	 * @param apis
	 * @param extra
	 * @param cityId
	 * @return
	 */
	public static Map<String, String> fetchCityInfoAndBanner(String apis, String extra, String cityId) {
		// Uses a default POI count of 10.
		return fetchCityInfoAndBanner(apis, extra, cityId, 10);
	}

	/**
	 * 目的地城市，头部和banner
	 *
	 * @param apis
	 * @param extra
	 * @param cityId
	 * @param poiCount 景点个数
	 * @return
	 */
	public static Map<String, String> fetchCityInfoAndBanner(String apis, String extra, String cityId, int poiCount) {
		// Unlike the country variant, this one adds alias-prefixed keys for the detail,
		// comment_icon and poi_list entries when they appear in apis.
		final Map<String, String> params = getBaseParams(extra);
		params.put("apis", apis.replaceAll("/", "-"));
		params.put("city_id", cityId);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// 城市信息
		if (apis.contains("qyer/city/index:detail")) {
			params.put("detail[from_key]", "app_android_place_city_hotelicon");
		}

		// 评论icon
		if (apis.contains("qyer/config/get:comment_icon")) {
			params.put("comment_icon[key]", "qyer_app_place-comment_icon");
		}

		// Asks for page 1 of the VIEW category ordered by "2" with poiCount entries, for example
		// 10 through the three-argument overload.
		if (apis.contains("qyer/place/city_poi_list:poi_list")) {
			params.put("poi_list[page]", "1");
			params.put("poi_list[count]", Integer.toString(poiCount));
			params.put("poi_list[city_id]", cityId);
			params.put("poi_list[category_id]", PoiCategory.VIEW.id);
			params.put("poi_list[orderby]", "2");
		}

		return params;
	}

	/**
	 * 目的地兄弟
	 *
	 * @param apis
	 * @param cityId
	 * @return
	 */
	public static Map<String, String> fetchCityDetailRelateInfoParams(String apis, String cityId, String cnName, int askCount) {
		// Same structure as the country version, without the ask_list branch. The photo params are
		// merged flat, so their page and count values of "1" land unprefixed in the map.
		final Map<String, String> params = getBaseParams();
		params.put("apis", apis.replaceAll("/", "-"));
		params.put("city_id", cityId);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());

		// 图片
		if (apis.contains("qyer/city/pic_list:picture")) {
			params.putAll(getCityPhotosParams(cityId, "1", "1"));
		}
		// 话题
		if (apis.contains("qyer/search/index:thread")) {
			params.put("thread[keyword]", URLEncoder.encode(cnName));
			params.put("thread[type]", "thread");
			params.put("thread[count]", "7");
			params.put("thread[thread_digest]", "1");
			params.put("thread[order_type]", "digest");
		}
		// 蜂行市
		if (apis.contains("qyer/search/index:fugc")) {
			params.put("fugc[keyword]", URLEncoder.encode(cnName));
			params.put("fugc[type]", "fugc");
			params.put("fugc[count]", Integer.toString(askCount));
		}
		return params;
	}

	/**
	 * 城市详细中，第一次进入易行页所需的信息
	 *
	 * @param cityId
	 * @return
	 */
	public static Map<String, String> fetchCityOnWayHead(String cityId) {
		final Map<String, String> params = getBaseParams();
		// 当前位置，没有时传空
		String lat = "";
		String lng = "";
		LocationUtil.QaLocation qaLocation = QaApplication.getLocationUtil().getLastKnownLocation();
		if (qaLocation != null) {
			lat = String.valueOf(qaLocation.lat);
			lng = String.valueOf(qaLocation.lon);
		}
		// The apis list is a fixed literal converted slash-to-dash, giving the aliases category,
		// poi and food that the prefixed keys below match.
		params.put("apis", "qyer/onroad/city_icon:category,qyer/footprint/poi_list:poi,qyer/footprint/poi_list:food".replaceAll("/", "-"));
		params.put("category[city_id]", cityId);
		params.put("poi[category_id]", "32");//景点
		params.put("poi[count]", "7");
		params.put("poi[order_type]", "2");
		// The poi and food entries share count, order type and distance and differ only in
		// category.
		params.put("poi[distance]", "5000");
		params.put("poi[lat]", lat);
		params.put("poi[lon]", lng);

		params.put("food[category_id]", "78");//美食
		params.put("food[count]", "7");
		params.put("food[order_type]", "2");
		params.put("food[distance]", "5000");
		params.put("food[lat]", lat);
		params.put("food[lon]", lng);
		return params;
	}

	/**
	 * 获取城市信息
	 *
	 * @param cityId
	 * @param searchName
	 * @param mainDest
	 * @param from_key
	 * @param askCount
	 * @return
	 */
	public static Map<String, String> fetchCityDetailInfoParams(String cityId, String searchName, String mainDest, String from_key, int askCount) {
		// 最新印象
		FetchApi impressionApi = new FetchApi();
		// Each FetchApi pairs an endpoint path, an alias and a map from a single-endpoint builder,
		// so each sub-request carries the same keys as a standalone call.
		impressionApi.url = "qyer/comment/city/list";
		impressionApi.alias = "impression";
		impressionApi.params = getCityImpression(cityId, 5, 1);
		// 城市精选图片
		FetchApi pictureApi = new FetchApi();
		pictureApi.url = "qyer/city/pic_list";
		pictureApi.alias = "picture";
		pictureApi.params = getCityPhotosParams(cityId, "1", "1");
		// 酒店攻略
		FetchApi hotelStrategyApi = new FetchApi();
		hotelStrategyApi.url = "qyer/city/hotel_analysis";
		hotelStrategyApi.alias = "hotel_strategy";
		hotelStrategyApi.params = getCityHotelStrategy(cityId);
		// 推荐酒店
		FetchApi hotelRecommendApi = new FetchApi();
		hotelRecommendApi.url = "qyer/hotel/recommend_list";
		hotelRecommendApi.alias = "hotel_recommend";
		// mainDest and from_key from this method are forwarded only to this hotel sub-request.
		hotelRecommendApi.params = HotelHtpUtil.getCityHotelRecommendsParams(cityId, "", "qyerandroid-place-oldcity-hotelpart-hotelcard", 1, 5, true, true, mainDest, from_key);
		// 话题
		FetchApi threadApi = new FetchApi();
		threadApi.url = "qyer/search/index";
		threadApi.alias = "thread";
		// searchName is used only by this thread sub-request.
		threadApi.params = SearchHttpUtil.getSearchArticleContentParams(searchName, "", 7, 1, 1, "digest", "");
		// 推荐行程
		FetchApi planApi = new FetchApi();
		planApi.url = "qyer/city/recommend_plan";
		planApi.alias = "plan";
		planApi.params = getCityRecommendPlan(cityId);
		// 文章列表
		FetchApi topicListApi = new FetchApi();
		topicListApi.url = "qyer/city/read_list";
		topicListApi.alias = "topic_list";
		// askCount is used here as the article page size. The ask list below is fixed at page 1
		// with 2 entries.
		topicListApi.params = getCityReadListParams(cityId, "magazine", 1, askCount, true, true);
		// 旅行问答
		FetchApi askListApi = new FetchApi();
		askListApi.url = "qyer/ask/question/list_by_place";
		askListApi.alias = "ask_list";
		askListApi.params = AskHtpUtil.getCityAskParams(cityId, "city", 1, 2);
		// 相关城市
		FetchApi relateCityApi = new FetchApi();
		relateCityApi.url = "qyer/city/relate_citys";
		relateCityApi.alias = "relate_city";
		relateCityApi.params = getCityRelate(cityId, 4);
		// The descriptors are handed to concatFetchApiParams in this array order, and that method
		// builds the returned map.
		return concatFetchApiParams(true, true, new FetchApi[]{impressionApi, pictureApi, hotelStrategyApi,
				hotelRecommendApi, threadApi, planApi, topicListApi, askListApi, relateCityApi});
	}

	/**
	 * All eight descriptors are built on every call; isNotGoodRequestHotel only decides which of
	 * them are sent.
	 */
	public static Map<String, String> fetchCityDetailGuideParams(String countryId, String cityId, String mainDest, String from_key, int askCount, int poiHotCount, boolean isNotGoodRequestHotel) {
		// 超级实用信息
		FetchApi placeAdApi = new FetchApi();
		placeAdApi.url = "qyer/footprint/getlocationad";
		placeAdApi.alias = "place_ad";
		placeAdApi.params = getUsefulInfoByCityParams(cityId);
		// 城市酒店产品
		FetchApi hotelProductApi = new FetchApi();
		hotelProductApi.url = "qyer/v2/place/hotelproduct";
		hotelProductApi.alias = "city_hotel_product";
		hotelProductApi.params = getUsefulInfoByCityParams(cityId);
		// 热门景点
		FetchApi poiApi = new FetchApi();
		poiApi.url = "qyer/place/city_poi_list";
		poiApi.alias = "poi_list";
		// Each of the three POI lists asks for page 1 with 3 entries ordered by "2". They differ
		// only by PoiCategory id and alias.
		poiApi.params = DestHtpUtil.getNewPoiListParams(1, 3, cityId, PoiCategory.VIEW.id, "2", "", "");
		// 美食
		FetchApi foodApi = new FetchApi();
		foodApi.url = "qyer/place/city_poi_list";
		foodApi.alias = "poi_list_food";
		foodApi.params = DestHtpUtil.getNewPoiListParams(1, 3, cityId, PoiCategory.FOOD.id, "2", "", "");
		// 购物
		FetchApi shopApi = new FetchApi();
		shopApi.url = "qyer/place/city_poi_list";
		shopApi.alias = "poi_list_shop";
		shopApi.params = DestHtpUtil.getNewPoiListParams(1, 3, cityId, PoiCategory.SHOPPING.id, "2", "", "");
		// 目的地指南咨询列表
		FetchApi guideApi = new FetchApi();
		guideApi.url = "qyer/guide/list";
		guideApi.alias = "guide_list";
		guideApi.params = getDestGuideList("city", cityId);
		// 目的地指南玩乐预定产品
		FetchApi dealApi = new FetchApi();
		dealApi.url = "qyer/v2/place/getplacezkmodel";
		dealApi.alias = "deal";
		dealApi.params = getDestDealModel(countryId, cityId);
		// 全部问答
		FetchApi askListApi = new FetchApi();
		askListApi.url = "qyer/ask/question/list_by_place";
		askListApi.alias = "ask_list";
		askListApi.params = AskHtpUtil.getCityAskParams(cityId, "city", 1, 3);
		// When true, the three POI lists are left out and five descriptors are sent. Otherwise all
		// eight are sent, with askListApi placed before the POI lists.
		if (isNotGoodRequestHotel) {
			return concatFetchApiParams(true, true, new FetchApi[]{placeAdApi, hotelProductApi, askListApi, guideApi, dealApi});
		} else {
			return concatFetchApiParams(true, true, new FetchApi[]{placeAdApi, hotelProductApi, askListApi, poiApi,
					foodApi, shopApi, guideApi, dealApi});
		}

	}

	/**
	 * 获取国家信息
	 *
	 * @param countryId
	 * @param searchName
	 * @return
	 */
	public static Map<String, String> fetchCountryDetailParams(String countryId, String searchName) {
		// 国家信息
		FetchApi detailApi = new FetchApi();
		detailApi.url = "qyer/footprint/country_detail";
		detailApi.alias = "detail";
		detailApi.params = getCountryInfoParams(countryId, null);
		// 超级实用信息
		FetchApi placeAdApi = new FetchApi();
		placeAdApi.url = "qyer/footprint/getlocationad";
		placeAdApi.alias = "place_ad";
		placeAdApi.params = getUsefulInfoByCountryParams(countryId);
		// 全部咨询-精选攻略
		FetchApi guideApi = new FetchApi();
		guideApi.url = "qyer/guide/list";
		guideApi.alias = "guide_list";
		guideApi.params = getDestGuideList("country", countryId);
		// 目的地指南玩乐预定产品
		FetchApi dealApi = new FetchApi();
		dealApi.url = "qyer/v2/place/getplacezkmodel";
		dealApi.alias = "deal";
		// A city id of "0" is sent alongside the country id.
		dealApi.params = getDestDealModel(countryId, "0");
		// 话题
		FetchApi threadApi = new FetchApi();
		threadApi.url = "qyer/search/index";
		threadApi.alias = "thread";
		// Built from an empty HashMap instead of a search builder, so it holds only the six keys
		// below and no base params or token. thread_type "1,2" is sent as one string.
		threadApi.params = new HashMap<>();
		threadApi.params.put("keyword", URLEncoder.encode(searchName));
		threadApi.params.put("type", "thread");
		threadApi.params.put("thread_type", "1,2");
		threadApi.params.put("count", "7");
		threadApi.params.put("thread_digest", "1");
		threadApi.params.put("order_type", "digest");
		// 旅行问答
		FetchApi askListApi = new FetchApi();
		askListApi.url = "qyer/ask/question/list_by_place";
		askListApi.alias = "ask_list";
		askListApi.params = AskHtpUtil.getCityAskParams(countryId, "country", 1, 3);
		// Uses the two-argument concatFetchApiParams overload, unlike the city methods, which pass
		// two boolean flags.
		return concatFetchApiParams(true, new FetchApi[]{detailApi, placeAdApi, guideApi, dealApi, threadApi, askListApi});
	}

	/**
	 * 获取省信息
	 *
	 * @param cityId
	 * @param searchName
	 * @return
	 */
	public static Map<String, String> fetchProvinceDetailParams(String cityId, String searchName) {
		// 省份信息
		FetchApi detailApi = new FetchApi();
		detailApi.url = "qyer/v2/place/province_detail";
		detailApi.alias = "detail";
		// The province id arrives in cityId and is sent as city_id through getCityDetailParams.
		detailApi.params = getCityDetailParams(cityId);
		// 超级实用信息
		FetchApi placeAdApi = new FetchApi();
		placeAdApi.url = "qyer/footprint/getlocationad";
		placeAdApi.alias = "place_ad";
		placeAdApi.params = getUsefulInfoByCityParams(cityId);
		// 精选攻略
		FetchApi guideApi = new FetchApi();
		guideApi.url = "qyer/guide/list";
		guideApi.alias = "guide_list";
		guideApi.params = getDestGuideList("city", cityId);
		// Adds count "6" to the map returned by getDestGuideList, which already accepted puts
		// inside that builder.
		guideApi.params.put("count", "6");
        // 目的地指南玩乐预定产品
		FetchApi dealApi = new FetchApi();
		dealApi.url = "qyer/v2/place/getplacezkmodel";
		dealApi.alias = "deal";
		// The country id is sent as an empty string.
		dealApi.params = getDestDealModel("", cityId);
		// 话题
		FetchApi threadApi = new FetchApi();
		threadApi.url = "qyer/search/index";
		threadApi.alias = "thread";
		threadApi.params = new HashMap<>();
		threadApi.params.put("keyword", URLEncoder.encode(searchName));
		threadApi.params.put("type", "thread");
		threadApi.params.put("thread_type", "1,2");
		threadApi.params.put("count", "7");
		threadApi.params.put("thread_digest", "1");
		threadApi.params.put("order_type", "digest");
		// 旅行问答
		FetchApi askListApi = new FetchApi();
		askListApi.url = "qyer/ask/question/list_by_place";
		askListApi.alias = "ask_list";
		askListApi.params = AskHtpUtil.getCityAskParams(cityId, "city", 1, 3);
		return concatFetchApiParams(true, new FetchApi[]{detailApi, placeAdApi, guideApi, dealApi, threadApi, askListApi});
	}

	public static Map<String, String> getCommentIconParams() {
		// Standalone form of the comment_icon request: this unprefixed key carries the same value
		// as comment_icon[key] in the fetch methods.
		Map<String, String> params = getBaseParams();
		params.put("key", "qyer_app_place-comment_icon");
		return params;
	}

	/**
	 * 国家/城市的精华游记列表
	 */
	public static HttpTaskParams getHotTripByCountryId(String countryId, int page) {
		// Starts from getBasePostParams with the inherited URL_GET_HOT_TRIP_LIST. The country and
		// city versions share that URL and differ only in the id key and the type value.
		HttpTaskParams params = getBasePostParams(URL_GET_HOT_TRIP_LIST);
		params.addParam("page", String.valueOf(page));
		params.addParam("countryid", countryId);
		params.addParam("type", "country");
		return params;
	}

	public static HttpTaskParams getHotTripByCityId(String cityId, int page) {
		// City counterpart of the method above, sending cityid and type "city".
		HttpTaskParams params = getBasePostParams(URL_GET_HOT_TRIP_LIST);
		params.addParam("page", String.valueOf(page));
		params.addParam("cityid", cityId);
		params.addParam("type", "city");
		return params;
	}

	/**
	 * 沿途：按分类取城市的 poi 列表，可带筛选类型、距离和当前位置
	 */
	public static HttpTaskParams getPoiListByCate(int page, int count, String categoryId, String cityId, String orderBy,
			String types, String distance, String token, String lat, String lon) {
		// Starts from getBaseGetParams with the inherited URL constant. The required keys are
		// always added, even when their values are empty.
		HttpTaskParams params = getBaseGetParams(URL_GET_POI_LIST_BY_CATEGORY);
		params.addParam("oauth_token", token);
		params.addParam("page", String.valueOf(page));
		params.addParam("count", String.valueOf(count));
		params.addParam("category_id", categoryId);
		params.addParam("city_id", cityId);
		params.addParam("orderby", orderBy);
		// types and distance are each added only when TextUtil.isNotEmpty accepts them, so an
		// empty filter leaves its key out entirely.
		if (TextUtil.isNotEmpty(types)) {
			params.addParam("types", types);
		}
		if (TextUtil.isNotEmpty(distance)) {
			params.addParam("distance", distance);
		}
		// Coordinates are added only as a pair. If either lat or lon is empty, neither is sent, so
		// lat "31.2" with lon "" adds nothing.
		if (TextUtil.isNotEmpty(lat) && TextUtil.isNotEmpty(lon)) {
			params.addParam("lat", lat);
			params.addParam("lon", lon);
		}
		return params;
	}
}
