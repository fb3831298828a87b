/*
 * Builds parameter maps for topic lists, either under a destination tag or under a city tab. Each
 * map carries the current user's token, taken from the user manager.
 */
package com.torbelio.android.jinnang.httptask;

import com.torbelio.android.jinnang.QaApplication;

import java.util.Map;

/**
 * 话题、回帖
 */
public class PostHttpUtil extends BaseHtpUtil {

	/**
	 * 目的地话题列表
	 */
	public static Map<String, String> getTagDetailParams(int page, int count, String tagId, int type, boolean isSent,
			boolean noad) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		params.put("tag_id", tagId);
		params.put("type", String.valueOf(type));
		// When isSent is true, both withcomment and withcontent are set to "1"; when it is false,
		// neither key is sent.
		if (isSent) {
			params.put("withcomment", "1");
			params.put("withcontent", "1");
		}
		// The flag is inverted into the value: noad true sends "0" and false sends "1".
		if (noad) {
			params.put("noad", "0");
		} else {
			params.put("noad", "1");
		}
		return params;
	}

	/**
	 * 目的地话题列表(带城市id)
	 */
	public static Map<String, String> getTagDetailParams(int page, int count, String tagId, int type, String cityId,
			boolean isSent, boolean noad) {
		// Same as the overload above, plus city_id. The isSent and noad handling is identical.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		params.put("tag_id", tagId);
		params.put("city_id", cityId);
		params.put("type", String.valueOf(type));
		if (isSent) {
			params.put("withcomment", "1");
			params.put("withcontent", "1");
		}
		if (noad) {
			params.put("noad", "0");
		} else {
			params.put("noad", "1");
		}
		return params;
	}

	/**
	 * 城市-话题
	 */
	public static Map<String, String> getCityTabTagDetailParams(int pageNum, int pageSize, String cityId, String tab,
			boolean withContent) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("page", String.valueOf(pageNum));
		params.put("page_size", String.valueOf(pageSize));
		params.put("tab", tab);
		params.put("city_id", cityId);
		// This method uses with_content, not the withcontent key of the tag methods. When
		// withContent is false, the key is left out rather than sent as "0".
		if (withContent) {
			params.put("with_content", "1");
		}
		return params;
	}

}
