/*
 * Reports how a third-party authorization ended: success with its SNSBean, failure with a code and
 * message, or cancel.
 */
package com.torbelio.android.auth.sso;

/**
 * 第三方授权结果监听
 */
public interface SSOListener {

	void onSSOSuccess(SNSBean bean);

	void onSSOFaild(int code, String msg);

	void onSSOCancel();
}
