/*
 * Starts a web-based QQ sign-in. It reports a network error at once when offline, and otherwise
 * registers the listener and opens the web login screen.
 */
package com.torbelio.android.lib.authorize;

import android.app.Activity;

import com.rentalor.util.DeviceUtil;

import java.util.UUID;

public class QQAuthorizeUtil {

	private Activity  		mContext;
	private AuthorizeListener 	mAuthorizeListener;
	private String				mUUID;
	private IValueInfo 		mValueInfo;

	public QQAuthorizeUtil(Activity context, AuthorizeListener authorizeListener, IValueInfo valueInfo) {
		this.mContext = context;
		this.mAuthorizeListener = authorizeListener;
		this.mValueInfo = valueInfo;
		// A new UUID is made for each instance. It keys the listener registration so that the web
		// screen can reach this listener.
		mUUID = UUID.randomUUID().toString();
	}



	/** 开始登陆 */
	public void startLogin() {
		// When offline, the listener gets NET_ERROR with an empty info string, and no screen is
		// opened.
		if (DeviceUtil.isNetworkDisable()) {
			mAuthorizeListener.onCallBack(AuthorizeListener.NET_ERROR, null, "");
		} else {
			loginByWebView();
		}
	}

	/** web授权 */
	private void loginByWebView() {
		WebLoginAuthorizeActivity.setListener(mUUID, mAuthorizeListener);
		// The listener is registered before the activity is launched, with request code 1001.
		WebLoginAuthorizeActivity.startActivityForResult(mContext, mValueInfo.getQyerWebClientId(), mValueInfo.getQyerWebClientSecret(), 1001, mUUID, mValueInfo.getQyerWebAuthorizeUrl4QQ());
	}
 
}
