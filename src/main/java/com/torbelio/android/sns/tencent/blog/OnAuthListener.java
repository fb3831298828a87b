package com.torbelio.android.sns.tencent.blog;

/**
 * Receives the outcome of a weibo authorization; onWeiBoNotInstalled and onWeiboVersionMisMatch
 * arise only on the SSO path.
 */
public interface OnAuthListener {
	/**
	 * 微博认证授权回调函数。 1.SSO登陆时，需要在{@link Activity#onActivityResult
	 * Activity.onActivityResult()} 中调用
	 * {@link SsoHandler#authorizeCallBack SsoHandler.authorizeCallBack()} 后，
	 * 该回调才会被执行。 2. 非SSO登陆时，当授权后，就会被执行。 3. web页面登陆则会在web页面认证成功或者失败时被执行。<br>
	 * {@link #onWeiBoNotInstalled() onWeiBoNotInstalled()} 和
	 * {@link #onWeiboVersionMisMatch()} 只会在SSO认证时可能被执行
	 * 
	 * @param token
	 *            认证成功后返回的{@link WeiboToken WeiboToken}，封装了 auth2.0
	 *            协议中的access token，expires in、uid 等常用信息。
	 */
	public void onAuthPassed(String name, WeiboToken token);

	/**
	 * 当siniWeibo不存在时的回调
	 */
	public void onWeiBoNotInstalled();

	/**
	 * siniWeibo版本号不正确时的回调
	 */
	public void onWeiboVersionMisMatch();

	/**
	 * 认证失败时的回调
	 * @param errorCode
	 *            错误码
	 * @param errorInfo
	 *             错误信息
	 */
	public void onAuthFail(int errorCode, String errorInfo);
}
