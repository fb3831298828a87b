/*
 * Builds request parameters for the partner-board endpoints: filters, search, default and city
 * lists, the about-me list, posting, replying and tips. Each method starts from a base set
 * supplied by the parent class, adds its own keys and returns the result without sending anything.
 * The base set is either an HttpTaskParams bound to a URL constant through getBaseGetParams or
 * getBasePostParams, or a plain Map from getBaseParams whose URL the caller supplies. The two
 * fetch...AndBanner methods build one combined request: an "apis" value names the sub-requests,
 * and each sub-request's arguments are prefixed with its alias, as in partnerItems[page]. No state
 * is kept between calls.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.jinnang.QaApplication;

import java.util.Map;

public class PartnerHtpUtil extends BaseHtpUtil {

	public static HttpTaskParams getFilterList() {
		return getBaseGetParams(URL_BBS_PARTNER_FILTER_LIST);
	}

	/**
	 * Filtered search bound to the search-list URL; startTime and endTime are sent exactly as
	 * given, unlike getSendMessage, which divides them by 1000.
	 */
	public static HttpTaskParams getSearchList(String token, String fid, long startTime, long endTime,
			String country_str, String citys_str, int page, int count) {
		HttpTaskParams params = getBaseGetParams(URL_BBS_PARTNER_SEARCH_LIST);
		params.addParam("oauth_token", token);
		params.addParam("start_time", Long.toString(startTime));
		params.addParam("end_time", Long.toString(endTime));
		params.addParam("country_str", country_str);
		params.addParam("citys_str", citys_str);
		params.addParam("fid", fid);
		params.addParam("count", Integer.toString(count));
		params.addParam("page", Integer.toString(page));
		return params;
	}

	/**
	 * 搜索分类
	 */
	public static HttpTaskParams getBbsSearchList(String token, String tagId, String fid, long startTime, long endTime,
			String country_str, String citys_str, int page, int count) {
		// Same URL and keys as getSearchList; the only difference is the extra tag_id key.
		HttpTaskParams params = getBaseGetParams(URL_BBS_PARTNER_SEARCH_LIST);
		params.addParam("oauth_token", token);
		params.addParam("tag_id", tagId);
		params.addParam("start_time", Long.toString(startTime));
		params.addParam("end_time", Long.toString(endTime));
		params.addParam("country_str", country_str);
		params.addParam("citys_str", citys_str);
		params.addParam("fid", fid);
		params.addParam("count", Integer.toString(count));
		params.addParam("page", Integer.toString(page));
		return params;
	}

	/**
	 * Unfiltered list: it sends only location strings and paging, with no fid and no time range.
	 */
	public static HttpTaskParams getDefaultList(String token, String country_str, String citys_str, int page, int count) {
		HttpTaskParams params = getBaseGetParams(URL_BBS_PARTNER_DEFAULT_LIST);
		params.addParam("oauth_token", token);
		params.addParam("country_str", country_str);
		params.addParam("citys_str", citys_str);
		params.addParam("count", Integer.toString(count));
		params.addParam("page", Integer.toString(page));
		return params;
	}

	public static HttpTaskParams getAboutList(String token, int page, int count) {
		HttpTaskParams params = getBaseGetParams(URL_BBS_PARTNER_ABOUT_ME_LIST);
		params.addParam("oauth_token", token);
		params.addParam("count", Integer.toString(count));
		params.addParam("page", Integer.toString(page));
		return params;
	}

	public static HttpTaskParams getCityList(String id, int page, int count) {
		HttpTaskParams params = getBaseGetParams(URL_BBS_PARTNER_CITY_LIST);
		params.addParam("id", id);
		params.addParam("count", Integer.toString(count));
		params.addParam("page", Integer.toString(page));
		return params;
	}

	/**
	 * Returns a Map for a new partner post. The caller supplies the URL, and the token comes from
	 * the caller rather than from the user manager.
	 */
	public static Map<String, String> getSendMessage(String token, String fid, String country_str,
			String citys_str, String title, String contact, String content, String photoids_str, long startTime,
			long endTime) {
		Map<String, String> paramas = getBaseParams();
		paramas.put("oauth_token", token);
		// Both times are reduced with integer division before being turned into text, so 90500
		// becomes "90" and any remainder is dropped.
		paramas.put("start_time", startTime / 1000 + "");
		paramas.put("end_time", endTime / 1000 + "");
		paramas.put("country_str", country_str);
		paramas.put("citys_str", citys_str);
		paramas.put("title", title);
		paramas.put("contact", contact);
		paramas.put("fid", fid);
		paramas.put("content", content);
		paramas.put("photoids_str", photoids_str);
		return paramas;
	}

	public static HttpTaskParams postAddReply(String token, String uid, String company_tid, String company_pid,
			String content, String photoids_str) {
		// Reply builder bound to the reply URL through the POST base; its keys match
		// postAddReplyParams.
		HttpTaskParams params = getBasePostParams(URL_BBS_PARTNER_REPLAY);
		params.addParam("oauth_token", token);
		params.addParam("uid", uid);
		params.addParam("company_tid", company_tid);
		params.addParam("company_pid", company_pid);
		params.addParam("content", content);
		params.addParam("photoids_str", photoids_str);
		return params;
	}

	/**
	 * Map counterpart of getDefaultList, with the same five keys.
	 */
	public static Map<String, String> getDefaultListParams(String token, String country_str, String citys_str, int page,
			int count) {
		Map<String, String> paramas = getBaseParams();
		paramas.put("oauth_token", token);
		paramas.put("country_str", country_str);
		paramas.put("citys_str", citys_str);
		paramas.put("count", Integer.toString(count));
		paramas.put("page", Integer.toString(page));
		return paramas;
	}

	/**
	 * Combined request: apis lists the sub-requests, and only the ones it names get their aliased
	 * arguments added. The token is read from the user manager, so no token parameter is taken. A
	 * null apis throws when replaceAll is called.
	 */
	public static Map<String, String> fetchDefaultListAndBanner(String apis, String country_str, String citys_str, int page,
									  int count) {
		Map<String, String> paramas = getBaseParams();
		// The two spec strings are matched against the raw apis, slashes included, to decide which
		// sub-request keys to add.
		String defaultListParams = "qyer/company/default_list:partnerItems";
		String bannerParams = "qyer/config/get:partnerTips";

		// Only the value sent has "/" turned into "-": "a/b:x" becomes "a-b:x". replaceAll returns
		// a new string and leaves apis itself untouched, so the checks below still see the slash
		// form.
		paramas.put("apis", apis.replaceAll("/", "-"));

		// When the default-list spec is absent, no partnerItems keys are added, and country_str,
		// citys_str, page and count are ignored.
		if (apis.contains(defaultListParams)) {
			paramas.put("partnerItems[oauth_token]", QaApplication.getUserManager().getUserToken());
			paramas.put("partnerItems[country_str]", country_str);
			paramas.put("partnerItems[citys_str]", citys_str);
			paramas.put("partnerItems[count]", Integer.toString(count));
			paramas.put("partnerItems[page]", Integer.toString(page));
		}
		// The tips sub-request needs only its fixed key. It is added on its own test, so either
		// sub-request, both or neither can be present.
		if (apis.contains(bannerParams)) {
			paramas.put("partnerTips[key]", "qyer_app-comany_tips");
		}

		return paramas;
	}

	/**
	 * Map counterpart of getSearchList, with the times passed through unchanged.
	 */
	public static Map<String, String> getSearchListParams(String token, String fid, long startTime, long endTime,
			String country_str, String citys_str, int page, int count) {
		Map<String, String> paramas = getBaseParams();
		paramas.put("oauth_token", token);
		paramas.put("start_time", Long.toString(startTime));
		paramas.put("end_time", Long.toString(endTime));
		paramas.put("country_str", country_str);
		paramas.put("citys_str", citys_str);
		paramas.put("fid", fid);
		paramas.put("count", Integer.toString(count));
		paramas.put("page", Integer.toString(page));
		return paramas;
	}


	/**
	 * Same scheme as fetchDefaultListAndBanner, but it matches the search-list spec and adds that
	 * spec's filter, time and paging keys under partnerItems.
	 */
	public static Map<String, String> fetchSearchListAndBanner(String apis, String fid, long startTime, long endTime,
			String country_str, String citys_str, int page, int count) {
		Map<String, String> paramas = getBaseParams();
		String defaultListParams = "qyer/company/search_list:partnerItems";
		String bannerParams = "qyer/config/get:partnerTips";

		paramas.put("apis", apis.replaceAll("/", "-"));

		if (apis.contains(defaultListParams)) {
			paramas.put("partnerItems[oauth_token]", QaApplication.getUserManager().getUserToken());
			paramas.put("partnerItems[start_time]", Long.toString(startTime));
			paramas.put("partnerItems[end_time]", Long.toString(endTime));
			paramas.put("partnerItems[country_str]", country_str);
			paramas.put("partnerItems[citys_str]", citys_str);
			paramas.put("partnerItems[fid]", fid);
			paramas.put("partnerItems[count]", Integer.toString(count));
			paramas.put("partnerItems[page]", Integer.toString(page));
		}
		if (apis.contains(bannerParams)) {
			paramas.put("partnerTips[key]", "qyer_app-comany_tips");
		}

		return paramas;
	}

	public static Map<String, String> getCityListParams(String id, int page, int count) {
		Map<String, String> paramas = getBaseParams();
		paramas.put("id", id);
		paramas.put("count", Integer.toString(count));
		paramas.put("page", Integer.toString(page));
		return paramas;
	}

	public static Map<String, String> getBbsSearchListParams(String token, String tagId, String fid, long startTime,
															 long endTime, String country_str, String citys_str, int page, int count) {
		Map<String, String> paramas = getBaseParams();
		paramas.put("oauth_token", token);
		paramas.put("tag_id", tagId);
		paramas.put("start_time", Long.toString(startTime));
		paramas.put("end_time", Long.toString(endTime));
		paramas.put("country_str", country_str);
		paramas.put("citys_str", citys_str);
		paramas.put("fid", fid);
		paramas.put("count", Integer.toString(count));
		paramas.put("page", Integer.toString(page));
		return paramas;
	}

	/**
	 * Adds nothing beyond the base map, because the filter list takes no arguments.
	 */
	public static Map<String, String> getFilterListParams() {
		return getBaseParams();
	}

	public static Map<String, String> postAddReplyParams(String token, String uid, String company_tid, String company_pid,
			String content, String photoids_str) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", token);
		params.put("uid", uid);
		params.put("company_tid", company_tid);
		params.put("company_pid", company_pid);
		params.put("content", content);
		params.put("photoids_str", photoids_str);
		return params;
	}

	/**
	 * Sends the same key value that the combined methods put under partnerTips[key], so tips can
	 * also be fetched on their own.
	 */
	public static Map<String, String> getPartnerTipsParams() {
		Map<String, String> paramas = getBaseParams();
		paramas.put("key", "qyer_app-comany_tips");
		return paramas;
	}
}
