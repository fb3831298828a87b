package com.torbelio.android.auth.manager;

import com.torbelio.android.auth.sso.SNSBean;

/**
 * 账号请求监听
 */
public interface AccountListener {

	/** 请求前的准备 */
	void onAccountTaskPre();

	/** 请求成功 */
	void onAccountTaskSuccess(Object result);

	/** 请求失败, bean: 第三方登录失败时带回的第三方账号 */
	void onAccountTaskFailed(String description, int errorCode, SNSBean bean);
}
