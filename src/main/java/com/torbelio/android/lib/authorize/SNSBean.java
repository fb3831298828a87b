/*
 * Serializable holder for the result of a social sign-in: the user id, token, display name, type
 * and error text, plus an expiry value.
 */
package com.torbelio.android.lib.authorize;

import java.io.Serializable;

public class SNSBean  implements Serializable {


	private static final long serialVersionUID = 1L;
	/**
	 * These are type tags for snsType. WXActivity sets the weixin tag.
	 */
	public static final  String SNS_TYPE_WEIBO = "sina" ;
	public static final  String SNS_TYPE_WEIXIN = "weixin" ;
	public static final  String SNS_TYPE_QQ = "qq" ;


	/**
	 * The string fields start empty rather than null, so a bean filled only in part still returns
	 * strings.
	 */
	private String snsUserId = "";
	private String snsTokean  = "" ;
	private String snsName = "" ;
	private String snsType = "" ;
	private String errorInfo = "";


	/**
	 * WXActivity fills this with the expires_in value from the token response, unchanged.
	 */
	private long expiresTime;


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
}
