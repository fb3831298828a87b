/*
 * Holds the endpoint URLs and request parameter names shared by the Weibo and WeChat request
 * builders. Templates containing %s are filled positionally with String.format, while the bare
 * URLs get their parameters added one by one.
 */
package com.torbelio.android.lib.authorize.http;

public interface SnsHttpParams {
	/**
	 * Placeholders are filled in order: client id first, then redirect URI.
	 */
	String URL_SINA_OAUTH2_REQUEST     = "https://open.weibo.cn/oauth2/authorize?client_id=%s&response_type=code&redirect_uri=%s&display=mobile";
	String URL_SINA_OAUTH2             = "https://open.weibo.cn/oauth2/authorize";
	String URL_SINA_ACCESS_TOKEN       = "https://api.weibo.com/oauth2/access_token";
	String URL_SINA_USER_INFO          = "https://api.weibo.com/2/users/show.json";
	String URL_SINA_UPDATE_WEIBO       = "https://api.weibo.com/2/statuses/update.json";
	String URL_SINA_UPLOAD_WEIBO       = "https://upload.api.weibo.com/2/statuses/upload.json";

	String REQ_PARAM_SINA_ACCESS_TOKEN = "access_token";
	String REQ_PARAM_SINA_UID          = "uid";
	String REQ_PARAM_SINA_STATUS       = "status";
	String REQ_PARAM_SINA_PIC          = "pic";

	/**
	 * Placeholders are filled in order: app id, secret, then authorization code.
	 */
	String WX_GET_USER_TOKEN           = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
	String WX_GET_USER_INFO            = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";
}
