/*
 * Carries the result of one third-party sign-in as a serializable value: the platform user id,
 * access token, display name, avatar, platform type, token lifetime and error text. The string
 * fields start empty rather than null, and expiresTime starts at zero.
 */
package com.torbelio.android.auth.sso;

import java.io.Serializable;

public class SNSBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These are the allowed values for snsType; QQAuthActivity sets SNS_TYPE_QQ.
	 */
	public static final String	SNS_TYPE_WEIXIN	= "weixin";					// 微信
	public static final String	SNS_TYPE_TAOBAO	= "taobao";					// 淘宝
	public static final String	SNS_TYPE_WEIBO	= "weibo";					// 微博
	public static final String	SNS_TYPE_QQ		= "qq";						// QQ

	/** 第三方平台用户ID */
	private String				snsUserId		= "";

	/** 第三方平台凭证 */
	private String				snsTokean		= "";

	/** 第三方平台名称 */
	private String				snsName			= "";

	/** 第三方平台头像 */
	private String				snsAvatar		= "";

	/** 第三方平台类型 */
	private String				snsType			= "";

	/** 凭证有效剩余时间 */
	private long				expiresTime;

	private String				errorInfo		= "";

	public String getSnsAvatar() {
		return snsAvatar;
	}

	public void setSnsAvatar(String snsAvatar) {
		this.snsAvatar = snsAvatar;
	}

	public String getSnsUserId() {
		return snsUserId;
	}

	public void setSnsUserId(String snsUserId) {
		this.snsUserId = snsUserId;
	}

	public String getSnsTokean() {
		return snsTokean;
	}

	public void setSnsTokean(String snsTokean) {
		this.snsTokean = snsTokean;
	}

	public String getSnsName() {
		return snsName;
	}

	public void setSnsName(String snsName) {
		this.snsName = snsName;
	}

	public String getSnsType() {
		return snsType;
	}

	public void setSnsType(String snsType) {
		this.snsType = snsType;
	}

	/**
	 * Holds the lifetime number exactly as the platform returned it; QQAuthActivity stores the QQ
	 * "expires_in" value here without converting it.
	 */
	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("name = ").append(getSnsName()).append(" , userId=").append(getSnsUserId()).append(", snsTokean=").append(snsTokean);
		return str.toString();
	}

}
