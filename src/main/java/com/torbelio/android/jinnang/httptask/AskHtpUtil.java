/*
 * Builds the parameter maps for question and answer requests. Every method starts from
 * getBaseParams, so each map also carries the client, track and last stored location params before
 * it adds its own keys. Text arguments pass through TextUtil.filterNull before they are put, and
 * numbers are sent as their decimal strings.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;

import java.util.Map;

/**
 * The params of the questions and answers requests (问答), on top of the base params.
 */
public class AskHtpUtil extends BaseHtpUtil {

	/**
	 * The questions of a place.
	 *
	 * @param type "city" or "country"
	 */
	public static Map<String, String> getCityAskParams(String placeId, String type, int page, int count) {
		Map<String, String> params = getBaseParams();
		params.put("id", TextUtil.filterNull(placeId));
		params.put("type", TextUtil.filterNull(type));
		// page and count are sent as given; nothing here checks that they are positive.
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		return params;
	}

	/**
	 * Questions by keyword, in a place (area name) when given.
	 */
	public static Map<String, String> getAskSearchListParams(String keyword, String areaName, int count, int page, String order) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", TextUtil.filterNull(keyword));
		// place_name is always put, even when no area was given, so the key is present with the
		// filtered value.
		params.put("place_name", TextUtil.filterNull(areaName));
		params.put("count", String.valueOf(count));
		params.put("page", String.valueOf(page));
		params.put("order", TextUtil.filterNull(order));
		return params;
	}

	/**
	 * Questions by the keyword of a search, with the keyword's pre-id and its type when the search
	 * has them.
	 */
	public static Map<String, String> getAskSearchListParams(SearchListParamsHelper helper, String areaName, int count, int page, String order) {
		// Builds the keyword map first, then adds the two add_kwpre keys only when the helper has
		// non-empty values, so a plain search sends neither key rather than empty ones.
		Map<String, String> params = getAskSearchListParams(helper.getKeyword(), areaName, count, page, order);
		if (TextUtil.isNotEmpty(helper.getPre_id())) {
			params.put("add_kwpre_id", helper.getPre_id());
		}
		if (TextUtil.isNotEmpty(helper.getKeywordFromType())) {
			params.put("add_kwpre_type", helper.getKeywordFromType());
		}
		return params;
	}

	/**
	 * The ads among the questions of a keyword.
	 */
	public static Map<String, String> getAskAdByCityKeywork(String keyword) {
		Map<String, String> params = getBaseParams();
		// Only the keyword is added; the map carries no page or count.
		params.put("keyword", TextUtil.filterNull(keyword));
		return params;
	}

	public static Map<String, String> getQuestionDetailAskParams(String questionId) {
		Map<String, String> params = getBaseParams();
		params.put("id", TextUtil.filterNull(questionId));
		// Unlike the other methods, the token is read from the current user rather than passed in,
		// and it is put without filterNull.
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * An answer to a question.
	 *
	 * @param imgIds the uploaded pictures' ids, comma separated
	 */
	public static Map<String, String> getAddAnswerParams(String token, String askId, String askAuthorId, String content, String imgIds) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", TextUtil.filterNull(token));
		params.put("question_id", TextUtil.filterNull(askId));
		params.put("question_uid", TextUtil.filterNull(askAuthorId));
		params.put("content", TextUtil.filterNull(content));
		// img_ids is put even when no pictures were uploaded.
		params.put("img_ids", TextUtil.filterNull(imgIds));
		return params;
	}

	/**
	 * The tags suggested for a question's title.
	 */
	public static Map<String, String> getAskTagsByTitleParams(String title) {
		Map<String, String> params = getBaseParams();
		// Sends the whole title text as given; nothing here trims it.
		params.put("title", TextUtil.filterNull(title));
		return params;
	}

	/**
	 * The tags suggested for what the user types.
	 */
	public static Map<String, String> getAskTagsByEnterSuggest(String keyword) {
		Map<String, String> params = getBaseParams();
		params.put("keyword", TextUtil.filterNull(keyword));
		return params;
	}

	/**
	 * A new question.
	 *
	 * @param photos   the uploaded pictures' ids, comma separated
	 * @param tags     the chosen tags, comma separated
	 * @param validate the captcha's validation
	 */
	public static Map<String, String> getPublishQuestion(String token, String forumId, String countryId, String cityId,
														 String poiId, String placeName, String title, String content,
														 String photos, String tags, String validate) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", TextUtil.filterNull(token));
		// Each argument maps to one server key: forumId goes as fid, countryId as country_id,
		// cityId as city_id and poiId as poi_id.
		params.put("fid", TextUtil.filterNull(forumId));
		params.put("country_id", TextUtil.filterNull(countryId));
		params.put("city_id", TextUtil.filterNull(cityId));
		params.put("poi_id", TextUtil.filterNull(poiId));
		params.put("place_name", TextUtil.filterNull(placeName));
		params.put("title", TextUtil.filterNull(title));
		params.put("content", TextUtil.filterNull(content));
		params.put("photos", TextUtil.filterNull(photos));
		params.put("tags", TextUtil.filterNull(tags));
		// validate is put like the others; this method does not check it, or any other argument,
		// for emptiness.
		params.put("validate", TextUtil.filterNull(validate));
		return params;
	}
}
