/*
 * Supplies the client ids, secrets, scope, redirect address and web authorization addresses that
 * the sign-in code reads.
 */
package com.torbelio.android.lib.authorize;

public interface IValueInfo {

	String getQyerWebAuthorizeUrl4Weibo();
	String getQyerWebAuthorizeUrl4QQ();
	
	String getQyerWebClientId();
	String getQyerWebClientSecret();
	String getWeiboKey();
	String getWeiboScope();
	String getWeiboSecret();
	String getWeixinAppId();
	String getWeiboRedirectUrl();
	String getWeixinSecret();
	
}
