/*
 * Chooses how to sign in with Weibo: through the installed client's SSO screen when it is present,
 * otherwise through one of two web screens. Before starting the chosen activity, each path
 * registers this instance's listener in that activity's static slot under a random UUID. saveOauth
 * stores a token with an absolute expiry and a nickname.
 */
package com.torbelio.android.lib.authorize;

import android.app.Activity;

import com.rentalor.context.ExApplication;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.lib.authorize.weibo.WeiBoSsoActivity;
import com.torbelio.android.lib.authorize.weibo.WeiboPerfs;

import java.util.UUID;

/*使用方法
 * step: 1. 直接实例化WeiboAuthorizeUtil类
 * 		2. 调用 startAuthorize() or startLogin()方法*/
public class WeiboAuthorizeUtil {
	private Activity mContext;
	private IValueInfo mValueInfo;
	private AuthorizeListener mAuthorizeListener;
	private String uuid;

	public WeiboAuthorizeUtil(AuthorizeListener callback, Activity activity, IValueInfo valueInfo) {
		mAuthorizeListener = callback;
		mValueInfo = valueInfo;
		// Generated once per instance, so every launch from the same instance shares this UUID.
		uuid = UUID.randomUUID().toString();
		mContext = activity;
	}

	/**
	 * Without the client, this falls back to WebOauthActivity and skips any network check;
	 * startLogin checks the network and falls back to WebLoginAuthorizeActivity.
	 */
	public void startAuthorize() {
		if (DeviceUtil.hasSinaWeiboClient()) {
			startSSOAuthorize();
		} else {
			startOauthWeb(mValueInfo.getWeiboKey(), mValueInfo.getWeiboSecret(), mValueInfo.getWeiboRedirectUrl());
		}
	}

	public void startLogin() {
		if (DeviceUtil.isNetworkDisable()) {
			// Reports -1004 directly and starts no screen.
			mAuthorizeListener.onCallBack(-1004, null, "");
		} else {
			if (DeviceUtil.hasSinaWeiboClient()) {
				startSSOAuthorize();
			} else {
				loginByWebView();
			}
		}
	}

	private void startSSOAuthorize() {
		// The listener is registered before the activity is started, as the target activities
		// require.
		WeiBoSsoActivity.setListener(uuid, mAuthorizeListener);
		WeiBoSsoActivity.startActivity(mContext, mValueInfo.getWeiboKey(), mValueInfo.getWeiboRedirectUrl(),
				mValueInfo.getWeiboScope(), uuid);
	}

	private void startOauthWeb(String appKey, String appSec, String redirectUrl) {
		WebOauthActivity.setListener(uuid, mAuthorizeListener);
		WebOauthActivity.startSinaActivity(mContext, appKey, appSec, redirectUrl, uuid);
	}

	private void loginByWebView() {
		WebLoginAuthorizeActivity.setListener(uuid, mAuthorizeListener);
		WebLoginAuthorizeActivity.startActivityForResult(mContext, mValueInfo.getQyerWebClientId(),
				mValueInfo.getQyerWebClientSecret(), WebLoginAuthorizeActivity.WEIBO_TYPE, uuid,
				mValueInfo.getQyerWebAuthorizeUrl4Weibo());
	}

	/**保存授权信息 */
	public static void saveOauth(String token, String uid, long expires_in, String nickname) {
		WeiboPerfs weiboPerfs = new WeiboPerfs(ExApplication.getContext());
		// expires_in is added to the millisecond clock as it is, for example 1,000,000 + 3,600,000
		// gives 4,600,000, so the stored value is an absolute time only if expires_in is in
		// milliseconds.
		weiboPerfs.saveOauth2Info(token, uid, System.currentTimeMillis() + expires_in);
		weiboPerfs.saveNickName(nickname);
	}
}
