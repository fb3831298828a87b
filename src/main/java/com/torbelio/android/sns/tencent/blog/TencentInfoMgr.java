/*
 * Reads Tencent Weibo login data stored under the string keys below through the SDK's Util
 * persistence helper, and judges whether a usable access token exists. isOauth combines the
 * presence check with the expiry check.
 */
package com.torbelio.android.sns.tencent.blog;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.weibo.sdk.android.api.util.Util;

public class TencentInfoMgr {

	public static final String	NAME			= "NAME";
	public static final String	NICK			= "NICK";									// 昵称
	public static final String	OPEN_ID			= "OPEN_ID";								// OpenID
	public static final String	CLIENT_ID		= "CLIENT_ID";								// AppKey
	public static final String	ACCESS_TOKEN	= "ACCESS_TOKEN";
	public static final String	EXPIRES_IN		= "EXPIRES_IN";
	public static final String	OPEN_KEY		= "OPEN_KEY";								// Token
	public static final String	REFRESH_TOKEN	= "REFRESH_TOKEN";
	public static final String	AUTHORIZETIME	= "AUTHORIZETIME";

	public TencentInfoMgr() {
	}

	/**
	 * Any non-empty stored token counts here, whether or not it has expired.
	 */
	public static boolean hasAccessToken(Context ctx) {
		String accessToken = Util.getSharePersistent(ctx, ACCESS_TOKEN);
		if (TextUtils.isEmpty(accessToken)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 是否已经认证, access_token存在且未过期
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean isOauth(Context ctx) {
		if (!hasAccessToken(ctx)) {// access_token不存在
			return false;
		}
		if (isAccessTokenExpire(ctx)) {// access_token过期
			return false;
		}
		return true;
	}

	/**
	 * 判断accessToken是否已经过期(需要重用登录产生新的)
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean isAccessTokenExpire(Context ctx) {
		// Expiry is the authorize time plus expires-in, both read as seconds and compared with the
		// current time in seconds; e.g. authorized at 1000 with 7200 gives expiry 8200, expired
		// once now passes it.
		String authorizeTimeStr = Util.getSharePersistent(ctx, AUTHORIZETIME);
		String expiresTime = Util.getSharePersistent(ctx, EXPIRES_IN);
		long authorizeTime = 0;
		long currentTime = System.currentTimeMillis() / 1000;
		boolean flag = false;
		// If either stored value is null, the token is treated as not expired.
		if (expiresTime != null && authorizeTimeStr != null) {
			authorizeTime = Long.valueOf(authorizeTimeStr).longValue();
			long expireTime = authorizeTime + Long.valueOf(expiresTime).longValue();
			if (expireTime < currentTime) {
				flag = true;
			}
		}
		return flag;
	}
}
