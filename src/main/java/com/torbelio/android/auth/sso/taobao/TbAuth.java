/*
 * Gives callers one shared, lazily created instance through getInstance, and the login and logout
 * calls are made on that instance.
 */
package com.torbelio.android.auth.sso.taobao;

import com.torbelio.android.auth.sso.SSOListener;

public class TbAuth {

	private static volatile TbAuth instance;// 静态全局对象,避免每次访问都要同步

	private TbAuth() {

	}

	public static TbAuth getInstance() {
		if (instance == null) {
			synchronized (TbAuth.class) {
				// Checking again inside the lock stops two threads that both saw null from each
				// creating an instance.
				if (instance == null) {
					instance = new TbAuth();

				}
			}
		}
		return instance;
	}

	/**
	 * 登录淘宝
	 */
	public void loginTaoBao(SSOListener listener) {
	}

	/**
	 * 退出淘宝
	 */
	public void loginOutTaoBao() {

	}
}
