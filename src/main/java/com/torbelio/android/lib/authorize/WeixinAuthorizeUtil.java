/*
 * Starts a WeChat login through the Tencent SDK. The constructor creates the API for the
 * configured app id and registers it. startLogin reports a disabled network (-1004) or a missing
 * app (-1005) straight to the listener. Otherwise it registers the listener on WXActivity under a
 * random UUID and sends an auth request.
 */
package com.torbelio.android.lib.authorize;

import android.app.Activity;

import com.rentalor.context.ExApplication;
import com.rentalor.util.DeviceUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

/**<br>
 * 登录流程：<br>
 * 1.使用WeixinAuthorizeUtil(Activity activity, AuthorizeListener callback, IValueInfo valueInfo)<br>
 * 2.调用 startLogin()*/
public class WeixinAuthorizeUtil {

	private Activity mContext;
	private AuthorizeListener mAuthorizeListener;
	private IValueInfo mValueInfo;
	private String mUUID;
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;

	public WeixinAuthorizeUtil(Activity activity, AuthorizeListener callback, IValueInfo valueInfo) {
		mContext = activity;
		mAuthorizeListener = callback;
		mValueInfo = valueInfo;
		mUUID = UUID.randomUUID().toString();
		initAPI();
	}

	private void initAPI() {
		// api is always null when the constructor calls this, so each instance creates and
		// registers its own API.
		if (null == api) {
			// 通过WXAPIFactory工厂，获取IWXAPI的实例
			api = WXAPIFactory.createWXAPI(ExApplication.getContext(), mValueInfo.getWeixinAppId(), false);
			// 将该app注册到微信
			api.registerApp(mValueInfo.getWeixinAppId());
		}
	}

	public void startLogin() {
		if (DeviceUtil.isNetworkDisable()) {
			mAuthorizeListener.onCallBack(-1004, null, "");
		} else if (!api.isWXAppInstalled()) {
			// Passes null as the info here, where the -1004 case passes "".
			mAuthorizeListener.onCallBack(-1005, null, null);
		} else {
			loginBySSO();
		}
	}

	private void loginBySSO() {
		// The listener is stored before the request is sent.
		WXActivity.setListener(mUUID, mAuthorizeListener);
		final SendAuth.Req req = new SendAuth.Req();
		// Requests the user-info scope with a fixed state string.
		req.scope = "snsapi_userinfo";
		req.state = "qyer_demo";
		api.sendReq(req);
	}
}
