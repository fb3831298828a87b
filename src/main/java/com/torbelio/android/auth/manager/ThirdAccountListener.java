package com.torbelio.android.auth.manager;

import com.torbelio.android.auth.bean.User;

/**
 * 第三方登陆监听
 */
public interface ThirdAccountListener {

	/** 请求前的准备 */
	void onThirdAccountTaskPre();

	/** 请求成功 */
	void onThirdAccountTaskSuccess(Object result);

	/** 请求失败 */
	void onThirdAccountTaskFailed(String description, int errorCode, User result);
}
