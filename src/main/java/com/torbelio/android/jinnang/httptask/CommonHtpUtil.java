/*
 * Returns the base parameter map plus the given url under the url key.
 */
package com.torbelio.android.jinnang.httptask;

import java.util.Map;

public class CommonHtpUtil extends BaseHtpUtil {

	public static Map<String, String> getTranslateUrl(String url) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("url", url);
		return pairs;
	}

}
