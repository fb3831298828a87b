/*
 * Callback contract for an authorization flow: a wait hook, a result callback that carries one of
 * the status codes below, and a request to close the dialog.
 */
package com.torbelio.android.lib.authorize;

import android.app.Activity;

public interface AuthorizeListener {

	int SUCCESS = 1000;
	int CANCEL = -1001;
	int RENAME = -1002;
	int ERROR = -1003;
	int NET_ERROR = -1004;
	int NOT_INSTALL = -1005;

	/**
	 * WXActivity sends this status before the token request starts.
	 */
	int RESPONSE = 2001;


	/** 等待 */
	void onPre(Activity activity);

	/** 结果回调 */
	void onCallBack(int status, Object obj, String info);
	
	/** 取消Dialog */
	void cancelDialog();

}
