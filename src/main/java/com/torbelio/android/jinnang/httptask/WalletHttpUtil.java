/*
 * Builds parameter maps for the wallet endpoints: wallet detail, binding an identity card,
 * withdrawal, withdrawal history and binding a WeChat account. Every method starts from
 * getBaseParams and adds the user token read from QaApplication's user manager at call time, then
 * the caller's values.
 */
package com.torbelio.android.jinnang.httptask;

import com.torbelio.android.jinnang.QaApplication;

import java.util.Map;

/**
 * 钱包接口
 */
public class WalletHttpUtil extends BaseHtpUtil {

	/**
	 * 钱包详情接口
	 */
	public static Map<String, String> getWalletDetail() {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}
	/**
	 * 绑定身份证
	 */
	public static Map<String, String> upidentity(String realname , String identity) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("realname", realname);
		params.put("identity", identity);
		return params;
	}
	/**
	 * 提现接口
	 */
	public static Map<String, String> getWalletDraw(String money) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// money is passed through as a string unchanged. Any amount format must already be applied
		// by the caller.
		params.put("money", money);
		return params;
	}
	/**
	 * 提现记录
	 */
	public static Map<String, String> getWalletLog(int page , int count) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// page and count are converted with String.valueOf, so page 1 and count 20 are sent as "1"
		// and "20".
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(count));
		return params;
	}
	/**
	 * 绑定微信
	 */
	public static Map<String, String> getWallet2WxAuth(String nickname, String realname, String identity, String headimgurl, String openid) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// account is always sent as an empty string and sex as a fixed "0". Only the WeChat
		// profile values, real name and identity come from the caller.
		params.put("account", "");
		params.put("nickname", nickname);
		params.put("realname", realname);
		params.put("identity", identity);
		params.put("headimgurl", headimgurl);
		params.put("sex", "0");
		params.put("openid", openid);
		return params;
	};

}
