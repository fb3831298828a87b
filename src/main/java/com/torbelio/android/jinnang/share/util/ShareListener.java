/*
 * Share callback that adds login (OAuth2) and share-failure codes, continuing the base interface's
 * negative numbering from -3 to -5.
 */
package com.torbelio.android.jinnang.share.util;

public interface ShareListener extends ShareBaseListener {

	/** OAuth2错误时回调，登录的时候产生的错误 */
	public static final int ERROR_OAUTH2_PARSE = -3;

	/** 登录的时候产生的错误，如果有需要可以忽略 */
	public static final int ERROR_OAUTH2_OTHER = -4;

	/** 分享失败 */
	public static final int ERROR_SHARE_FAILED = -5;

	/**
	 * 分享或者请求baseRequest/baseResponse成功回调
	 */
	@Override
	void onSuccess();

	/**
	 * 分享或者请求baseRequest/baseResponse失败回调
	 * 
	 * @param errCode
	 */
	@Override
	void onFailed(int errCode);

}
