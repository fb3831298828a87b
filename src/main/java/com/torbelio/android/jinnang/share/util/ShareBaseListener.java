/*
 * Callback contract for the outcome of a share or request. Failures pass a negative code, starting
 * with the two network errors below.
 */
package com.torbelio.android.jinnang.share.util;

public interface ShareBaseListener {

	/** 有网络错误时回调网络错误信息 */
	public static final int ERROR_INTERNET_DISABLE = -1;

	/** 网络请求超时 */
	public static final int ERROR_INTERNET_TIMEOUT = -2;

	/**
	 * 分享或者请求baseRequest/baseResponse成功回调
	 */
	void onSuccess();

	/**
	 * 分享或者请求baseRequest/baseResponse失败回调
	 * 
	 * @param errCode
	 */
	void onFailed(int errCode);

}
