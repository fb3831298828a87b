/*
 * Defines string keys for sign-in and account-binding events, grouped by flow. The groups are
 * password, quick and overseas login, verification codes, social sign-in buttons, bind and unbind
 * for each social account, and one-tap phone login. Each value is its constant name in lower case.
 * As interface fields they are implicitly public static final compile-time constants, so they are
 * inlined into the classes that use them, and those classes must be recompiled when a value
 * changes.
 */
package com.torbelio.android.auth.util;

/**
 * Every value here is distinct, so an equals check or a string switch can tell each event apart.
 * Values must match exactly: "login_verify" and "login_vertify_again" differ in spelling. The bind
 * and unbind keys begin with the account prefix; the others begin with login_.
 */
public interface AuthEvent {

	/**
	 * Written "oversea" with no s, unlike LOGIN_OVERSEASLOGIN and LOGIN_OVERSEASCODE.
	 */
	String LOGIN_CHANGE_OVERSEALOGIN = "login_change_oversealogin";

	/**
	 * 点击密码登录封装
	 */
	String LOGIN_CHANGE_PASSWORDLOGIN = "login_change_passwordlogin";

	/**
	 * 点击快速登录封装
	 */
	String LOGIN_CHANGE_QUICKLOGIN = "login_change_quicklogin";

	/**
	 * 国际电话登录封装
	 */
	String LOGIN_OVERSEASLOGIN = "login_overseaslogin";

	/**
	 * Its value begins with the whole value of LOGIN_OVERSEASLOGIN, so a prefix match on that key
	 * would also match this one.
	 */
	String LOGIN_OVERSEASLOGIN_PASSWORD_FORGET = "login_overseaslogin_password_forget";

	/**
	 * 忘记密码封装
	 */
	String LOGIN_PASSWORD_FORGET = "login_password_forget";

	/**
	 * 完成登录封装
	 */
	String LOGIN_NEXTLOGIN = "login_nextlogin";

	/**
	 * Stands apart from the social keys login_wechat, login_weibo and login_qq below, which all
	 * differ from it.
	 */
	String LOGIN_THREELOGIN = "login_threelogin";

	/**
	 * 图形验证码点击刷新封装
	 */
	String LOGIN_IMGCODE = "login_imgcode";

	/**
	 * Spelled "overseas" like LOGIN_OVERSEASLOGIN, not like LOGIN_CHANGE_OVERSEALOGIN.
	 */
	String LOGIN_OVERSEASCODE = "login_overseascode";

	/**
	 * Differs from LOGIN_PASSWORDLOGIN_NEEDHELP only in the part before "_needhelp", so the two
	 * need separate matching.
	 */
	String LOGIN_QUICK_NEEDHELP = "login_quick_needhelp";

	/**
	 * 获取验证码封装
	 */
	String LOGIN_VERIFY = "login_verify";

	/**
	 * 重新获取封装
	 */
	String LOGIN_VERTIFY_AGAIN = "login_vertify_again";

	/**
	 * 收不到验证码封装
	 */
	String LOGIN_VERTIFY_NORECEIVE = "login_vertify_noreceive";
	/**
	 * Sits beside LOGIN_PASSWORD, whose value begins both LOGIN_PASSWORD_FORGET and
	 * LOGIN_PASSWORDLOGIN_NEEDHELP, so only an exact comparison keeps these keys apart.
	 */
	String LOGIN_USERNAME = "login_username";
	/**
	 * 填注册密码
	 */
	String LOGIN_PASSWORD = "login_password";
	/**
	 * Shares the _needhelp ending with LOGIN_QUICK_NEEDHELP, so suffix matching alone cannot
	 * separate the two.
	 */
	String LOGIN_PASSWORDLOGIN_NEEDHELP = "login_passwordlogin_needhelp";
	/**
	 * 封装拨打电话
	 */
	String LOGIN_NEEDHELP_CHOOSE = "login_needhelp_choose";
	/**
	 * 微信登录
	 */
	String LOGIN_WECHAT = "login_wechat";
	/**
	 * 微博登录
	 */
	String LOGIN_WEIBO = "login_weibo";
	/**
	 * qq登录
	 */
	String LOGIN_QQ = "login_qq";
	/**
	 * 选择国家
	 */
	String LOGIN_SELECTCOUNTRY = "login_selectcountry";
	/**
	 * 加号
	 */
	String LOGIN_ADD86 = "login_add86";
	/**
	 * 电话
	 */
	String LOGIN_PHONE = "login_phone";


	// -----------------------------------------------------------------
	// 微信授权封装
	// -----------------------------------------------------------------

	/**
	 * 微信解除绑定封装
	 */
	String WXOAUTH_RELIEVEBINDING = "wxoauth_relievebinding";

	/**
	 * 微信绑定封装
	 */
	String WXOAUTH_BINDING = "wxoauth_binding";

	/**
	 * 微信绑定图形验证码
	 */
	String LOGIN_WXOAUTH_IMGCODE = "login_wxoauth_imgcode";

	/**
	 * 发送微信绑定验证码
	 */
	String LOGIN_WXOAUTH_VERTIFY = "login_wxoauth_vertify";


	// -----------------------------------------------------------------
	// 微博授权
	// -----------------------------------------------------------------

	/**
	 * 微博解除绑定封装
	 */
	String WBOAUTH_RELIEVEBINDING = "wboauth_relievebinding";

	/**
	 * 微博绑定封装
	 */
	String WBOAUTH_BINDING = "wboauth_binding";

	/**
	 * 微博绑定图形验证码
	 */
	String LOGIN_WBOAUTH_IMGCODE = "login_wboauth_imgcode";

	/**
	 * 发送微博绑定验证码
	 */
	String LOGIN_WBOAUTH_VERTIFY = "login_wboauth_vertify";


	// -----------------------------------------------------------------
	// qq授权
	// -----------------------------------------------------------------

	/**
	 * qq解除绑定封装
	 */
	String QQOAUTH_RELIEVEBINDING = "qqoauth_relievebinding";

	/**
	 * qq绑定封装
	 */
	String QQOAUTH_BINDING = "qqoauth_binding";

	/**
	 * qq绑定图形验证码刷新封装
	 */
	String LOGIN_QQOAUTH_IMGCODE = "login_qqoauth_imgcode";

	/**
	 * 发送qq绑定验证码
	 */
	String LOGIN_QQOAUTH_VERTIFY = "login_qqoauth_vertify";


	// -----------------------------------------------------------------
	// 淘宝授权
	// -----------------------------------------------------------------

	/**
	 * 淘宝解除绑定封装
	 */
	String TBOAUTH_RELIEVEBINDING = "tboauth_relievebinding";

	/**
	 * 淘宝绑定封装
	 */
	String TBOAUTH_BINDING = "tboauth_binding";


	// -----------------------------------------------------------------
	// 一键登录
	// -----------------------------------------------------------------

	/**
	 * 手机号一键登录封装
	 */
	String LOGIN_OAUTH_PHONE = "login_oauth_phone";

	/**
	 * 手机号登录封装
	 */
	String LOGIN_OAUTH_TELLOGIN = "login_oauth_tellogin";

	/**
	 * 手机号登录
	 */
	String LOGIN_OAUTH_CHOOSETEL = "login_oauth_choosetel";

	/**
	 * 微信登录
	 */
	String LOGIN_OAUTH_CHOOSEWX = "login_oauth_choosewx";

	/**
	 * 意见反馈
	 */
	String LOGIN_OAUTH_FEEDBACK = "login_oauth_feedback";

	/**
	 * 确定进行一键登录
	 */
	String LOGIN_OAUTH_YESBUTTON = "login_oauth_yesbutton";

	/**
	 * 点击下一步进到填写手机号码界面
	 */
	String LOGIN_OAUTH_NEXTBUTTON = "login_oauth_nextbutton";

	/**
	 * 一键登录选国家加号
	 */
	String LOGIN_OAUTH_ADD86 = "login_oauth_add86";

}
