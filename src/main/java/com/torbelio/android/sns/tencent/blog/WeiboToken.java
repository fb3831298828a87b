/*
 * Plain holder for an OAuth access token, its lifetime and refresh token, plus account ID and
 * extra key fields, passed to onAuthPassed.
 */
package com.torbelio.android.sns.tencent.blog;

public class WeiboToken {

	public String	accessToken;	// access token,用于调用微博的开放API
	public long		expiresIn;		// access token的生命周期,该参数即将废弃，开发者请使用expires_in。官方建议获取expires_in后，保存时间戳并每次获取时，减去保存时间戳，即为距离过期时间
	public String	refreshToken;

	// 如果是官方微博，需要添加以下域:OMASTOKEN:SessionForSig（通过转发/分享个人信息分享出去的个人信息
	// 包括：用户基本信息,username),OMASKEY（保证安全性,secret_key）,OPENID（用户帐号）
	public String	openID;			// 唯一帐号
	public String	omasKey;
	public String	omasToken;
}
