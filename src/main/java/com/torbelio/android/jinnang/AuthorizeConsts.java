/*
 * IValueInfo implementation that answers each lookup by reading a field of the AuthInfoConfig
 * singleton, fetched again on every call. The two web authorize addresses are built by filling the
 * QQ login template with the client id and secret; the Weibo one first has its action parameter
 * swapped. Only the Weibo secret comes from a constant here instead of from the config.
 */
package com.torbelio.android.jinnang;

import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.lib.authorize.IValueInfo;

/**
 * The app's keys and web login addresses for authorizing Weibo, QQ and Weixin, taken from the
 * settings it hands the auth module.
 */
public class AuthorizeConsts implements IValueInfo {

	/** The web login by Weibo: the QQ one's address with the other action */
	private static final String WEIBO_LOGIN_URL = AuthApi.qqLoginUrl.replace("action=qq", "action=weibo");

	private static final String WEIBO_SECRET = "YOUR_SINAWEIBO_SECRET";

	private AuthInfoConfig config() {
		return AuthInfoConfig.getInstance();
	}

	@Override
	public String getQyerWebAuthorizeUrl4Weibo() {
		// Id and secret fill the template's placeholders in that order. If the QQ template has no
		// action=qq, the swap done at class load changes nothing, and this returns the QQ address.
		return String.format(WEIBO_LOGIN_URL, getQyerWebClientId(), getQyerWebClientSecret());
	}

	@Override
	public String getQyerWebAuthorizeUrl4QQ() {
		return String.format(AuthApi.qqLoginUrl, getQyerWebClientId(), getQyerWebClientSecret());
	}

	@Override
	public String getQyerWebClientId() {
		return config().CLIENT_ID;
	}

	@Override
	public String getQyerWebClientSecret() {
		return config().CLIENT_SECRET;
	}

	@Override
	public String getWeiboKey() {
		return config().SNS_SINAWEIBO_KEY;
	}

	@Override
	public String getWeiboScope() {
		return config().SNS_SINAWEIBO_SCOPE;
	}

	@Override
	public String getWeiboSecret() {
		return WEIBO_SECRET;
	}

	@Override
	public String getWeixinAppId() {
		return config().SNS_WX_APP_ID;
	}

	@Override
	public String getWeiboRedirectUrl() {
		return config().SNS_SINAWEIBO_REDIRECT_URL;
	}

	@Override
	public String getWeixinSecret() {
		return config().SNS_WX_APP_SECRET;
	}
}
