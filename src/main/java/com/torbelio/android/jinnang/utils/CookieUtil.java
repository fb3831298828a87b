/*
 * Copies the logged-in user's token into the web view's cookie store as oauth_token on the h5 base
 * url, and empties that store again at logout.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;

import com.rentalor.util.TextUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.httptask.HttpApi;

/**
 * The login cookie of the app's web pages: the signed-in user's token on the h5 site, so the
 * pages opened in the web view see the same session as the app.
 */
public class CookieUtil {

	private static final String COOKIE_TOKEN = "oauth_token";

	/**
	 * Puts the current user's token into the web view's cookies (nothing when logged out).
	 */
	public static void synCookies(Context context) {
		String token = QaApplication.getUserManager().getUserToken();
		// With no token nothing is written and any earlier cookie stays in place, so logging out
		// still needs removeLocalCookie.
		if (TextUtil.isEmpty(token)) {
			return;
		}
		// The sync manager is made from the application context, so no activity is held by it.
		CookieSyncManager.createInstance(context.getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// The cookie text is "oauth_token=" plus the token, scoped to BASE_H5_URL; flush writes it
		// to storage before pages load.
		cookieManager.setCookie(HttpApi.BASE_H5_URL, COOKIE_TOKEN + "=" + token);
		cookieManager.flush();
	}

	/**
	 * Drops the web view's cookies, at logout.
	 */
	public static void removeLocalCookie(Context context) {
		CookieSyncManager.createInstance(context.getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		// Removes every cookie in the store, not only oauth_token.
		cookieManager.removeAllCookie();
		cookieManager.flush();
	}
}
