/*
 * Builds parameters for plan list requests and for deleting a plan. The country and city list
 * methods come in editor/user pairs that differ only in the recommand value they pass to one
 * private builder. That builder posts to the hot plan list URL and adds the device's screen width
 * and a type of "country" or "city". The Map-returning methods leave the URL to the caller; the
 * HttpTaskParams methods bind it.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.DeviceUtil;

import java.util.Map;

public class PlanHtpUtil extends BaseHtpUtil {

	/**
	 * page is turned into text by concatenation, while pageSize is passed through as a string. No
	 * token is sent, unlike getMyPlanList, which otherwise adds the same keys.
	 */
	public static Map<String, String> getOthersPlanList(String ouid, String maxId, int page, String pageSize) {
		Map<String, String> params = getBaseParams();
		params.put("uid", ouid);
		params.put("max_id", maxId);
		params.put("page", page + "");
		params.put("page_size", pageSize);
		return params;
	}

	public static Map<String, String> getMyPlanList(String ouid, String token, String maxId, int page, String pageSize) {
		Map<String, String> params = getBaseParams();
		params.put("uid", ouid);
		params.put("max_id", maxId);
		params.put("page", page + "");
		params.put("page_size", pageSize);
		params.put("oauth_token", token);
		return params;
	}

	/**
	 * Bound to the on-way plan URL; the city id and the token are its only added keys.
	 */
	public static HttpTaskParams getOnWayPlanList(String cityId, String token) {
		HttpTaskParams params = getBaseGetParams(URL_ON_WAY_PLAN_LIST);
		params.addParam("oauth_token", token);
		params.addParam("city_id", cityId);
		return params;
	}

	/**
	 * 目的地热门的攻略
	 */
	public static HttpTaskParams getEditorPlanListByCountryId(String countryId, int page, int pagesize) {
		return getPlanListByCountryId("editor", countryId, page, pagesize);
	}

	public static HttpTaskParams getUserPlanListByCountryId(String countryId, int page, int pagesize) {
		return getPlanListByCountryId("user", countryId, page, pagesize);
	}

	/**
	 * recommand is "editor" or "user", as chosen by the public wrappers. screensize is read when
	 * the params are built, so it reflects the screen width at that moment.
	 */
	private static HttpTaskParams getPlanListByCountryId(String recommand, String countryId, int page, int pagesize) {
		HttpTaskParams params = getBasePostParams(URL_GET_HOT_PLAN_LIST);
		params.addParam("page", String.valueOf(page));
		params.addParam("pagesize", String.valueOf(pagesize));
		params.addParam("recommand", recommand);
		params.addParam("countryid", countryId);
		params.addParam("screensize", String.valueOf(DeviceUtil.getScreenWidth()));
		params.addParam("type", "country");
		return params;
	}

	/**
	 * 目的地热门的攻略
	 */
	public static HttpTaskParams getEditorPlanListByCityId(String cityId, int page, int pagesize) {
		return getPlanListByCityId("editor", cityId, page, pagesize);
	}

	public static HttpTaskParams getUserPlanListByCityId(String cityId, int page, int pagesize) {
		return getPlanListByCityId("user", cityId, page, pagesize);
	}

	/**
	 * Mirrors the country builder, but sends the id under cityid and sets type to "city".
	 */
	private static HttpTaskParams getPlanListByCityId(String recommand, String cityId, int page, int pagesize) {
		HttpTaskParams params = getBasePostParams(URL_GET_HOT_PLAN_LIST);
		params.addParam("page", String.valueOf(page));
		params.addParam("pagesize", String.valueOf(pagesize));
		params.addParam("recommand", recommand);
		params.addParam("cityid", cityId);
		params.addParam("screensize", String.valueOf(DeviceUtil.getScreenWidth()));
		params.addParam("type", "city");
		return params;
	}

	/**
	 * 删除写的攻略
	 */
	public static Map<String, String> postDelPlan(String token, String planId) {
		// The plan id is sent under the generic key id.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", token);
		params.put("id", planId);
		return params;
	}
}
