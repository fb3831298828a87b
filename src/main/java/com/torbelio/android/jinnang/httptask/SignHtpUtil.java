/*
 * Builds parameters for the sign-in feature: joining a lottery, daily sign-up, exchanging mileage
 * and adding mileage. Every method takes the token from the application's user manager rather than
 * from the caller. The sign-up and add-mileage builders also send account_s, a digest that
 * MD5Util.getSignAccountS produces from the three account values; those builders must pass those
 * values in the same order.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.MD5Util;
import com.torbelio.android.jinnang.QaApplication;

import java.util.Map;

public class SignHtpUtil extends BaseHtpUtil {

	/**
	 * 立即加入
	 */
	public static HttpTaskParams getSignLotteryJoin(String id) {
		// Posted to the lottery URL; getSignLotteryJoinParams sends the same keys as a Map.
		HttpTaskParams params = getBasePostParams(URL_POST_SIGN_LOTTERY);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		params.addParam("id", id);
		return params;
	}

	public static Map<String, String> getSignLotteryJoinParams(String id) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("id", id);
		return params;
	}

	/**
	 * 签到
	 */
	public static HttpTaskParams getSignSignUp(String accountSNameId, String accountSNameName, String accountSNameTo,
			String inviteCode) {
		HttpTaskParams params = getBasePostParams(URL_GET_SIGN_SIGN_UP);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		// The invite code is added as given, before account_s.
		params.addParam("invite_code", inviteCode);
		// 日签到用 C值md5
		String accountSName = MD5Util.getSignAccountS(accountSNameId, accountSNameName, accountSNameTo);
		params.addParam("account_s", accountSName);
		return params;
	}

	/**
	 * 日签-订单兑换
	 *
	 * @param id
	 *            兑换id
	 * @param mileage
	 *            消费兑换总和
	 */
	public static Map<String, String> getSignExchange(String id, String mileage, String type) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// The id argument goes out under award_id, not id.
		params.put("award_id", id);
		params.put("mileage", mileage);
		params.put("type", type);
		return params;
	}

	/**
	 * 日签-积分
	 */
	public static Map<String, String> getSignAddMileage(String accountSNameId, String accountSNameName, String accountSNameTo) {
		// Sends the same account_s digest as getSignSignUp, but with no invite code; the caller
		// supplies the URL.
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// 日签到用 C值md5
		String accountSName = MD5Util.getSignAccountS(accountSNameId, accountSNameName, accountSNameTo);
		params.put("account_s", accountSName);
		return params;
	}
}
