/*
 * Builds the parameter map that asks for payment info on a bill. The two named entry points fix
 * the method to "alipay" or "weixinpay" and delegate to getPayInfoParams, which adds the current
 * user's token from the user manager.
 */
package com.torbelio.android.jinnang.httptask;

import com.torbelio.android.jinnang.QaApplication;

import java.util.Map;

public class PayHtpUtil extends BaseHtpUtil {
	
	public static Map<String, String> getPayInfoByAlipay(String billId) {
		return getPayInfoParams("alipay", billId);
	}
	
	public static Map<String, String> getPayInfoByWxPayParams(String billId) {
		return getPayInfoParams("weixinpay", billId);
	}
	
	public static Map<String, String> getPayInfoParams(String method, String billId) {
		Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("method", method);
		params.put("bill_id", billId);
		return params;
	}
}
