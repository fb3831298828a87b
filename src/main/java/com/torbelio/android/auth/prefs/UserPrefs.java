/*
 * Stores the signed-in user's profile, access token and a few login-related flags in one
 * preferences file named "qyer_app_android", through SharedPrefsUtil. setUserInfo writes a whole
 * User in one batch, and getUser rebuilds a User from the same keys. The single-value setters and
 * getters each read or write one key. Login state depends only on the stored token.
 */
package com.torbelio.android.auth.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.ixletro.utils.SharedPrefsUtil;
import com.torbelio.android.auth.bean.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录使用
 */
public class UserPrefs {

	/**
	 * Each key names one preference entry, and the trailing comment gives the stored type, which
	 * must match the put and get calls used for that key.
	 */
	private final String	KEY_USER_ID							= "sp_key_qyer_uid";			// String
	private final String	KEY_USER_NAME						= "sp_key_qyer_name";			// String
	private final String	KEY_USER_GENDER						= "sp_key_qyer_gender";			// int
	private final String	KEY_USER_AVATAR						= "sp_key_qyer_avatar";			// String 头像
	private final String	KEY_USER_COVER						= "sp_key_qyer_cover";			// String 封面
	private final String	KEY_USER_TOKEN						= "sp_key_qyer_token";			// String
	private final String	KEY_USER_TITLE						= "sp_key_qyer_title";			// String
	private final String	KEY_USER_USE						= "sp_key_last_login";			// String 使用过的登录方式
	private final String	KEY_USER_CLICK_WEIXIN				= "sp_key_last_login_click_weixin";			// boolean 点过微信登录
	private final String	KEY_USER_BINDPHONE					= "sp_key_is_user_bind_phone";		// 是否绑定手机号
	private final String	KEY_DENIED_THIRD_PARTY_LOGIN		= "key_denied_third_party_login";	// 第三方登陆返回error 拉黑

	private SharedPrefsUtil	mExSharedPrefs;

	public UserPrefs(Context context) {
		mExSharedPrefs = new SharedPrefsUtil(context, "qyer_app_android");
	}

	public void setUserId(String uid) {
		mExSharedPrefs.putString(KEY_USER_ID, uid);
	}

	public String getUserId() {
		return getUserId("");
	}

	public String getUserId(String defValue) {
		return mExSharedPrefs.getString(KEY_USER_ID, defValue);
	}

	public void setUserName(String name) {
		mExSharedPrefs.putString(KEY_USER_NAME, name);
	}

	public String getUserName() {
		return getUserName("");
	}

	public String getUserName(String defValue) {
		return mExSharedPrefs.getString(KEY_USER_NAME, defValue);
	}

	public void setUserToken(String token) {
		mExSharedPrefs.putString(KEY_USER_TOKEN, token);
	}

	public String getUserToken() {
		return getUserToken("");
	}

	public String getUserToken(String defValue) {
		return mExSharedPrefs.getString(KEY_USER_TOKEN, defValue);
	}

	/**
	 * The user counts as logged in when the stored token is neither null nor empty, so this
	 * becomes false once loginOut removes the token; the id and name are not checked.
	 */
	public boolean isLogin() {
		return !TextUtils.isEmpty(getUserToken());
	}

	public void setUserBindPhone(boolean bindPhone) {
		mExSharedPrefs.putBoolean(KEY_USER_BINDPHONE, bindPhone);
	}

	public boolean isUserBindPhone() {
		return mExSharedPrefs.getBoolean(KEY_USER_BINDPHONE, false);
	}

	public User getUser() {
		User user = new User();
		user.setUid(mExSharedPrefs.getString(KEY_USER_ID, ""));
		user.setUsername(mExSharedPrefs.getString(KEY_USER_NAME, ""));
		// Gender is read without an explicit default, so a missing key yields whatever
		// SharedPrefsUtil.getInt returns.
		user.setGender(mExSharedPrefs.getInt(KEY_USER_GENDER));
		user.setAvatar(mExSharedPrefs.getString(KEY_USER_AVATAR, ""));
		// UserToken is an inner class, so it needs an enclosing User instance; a separate new User
		// fills that role here, not the user being returned.
		User.UserToken userToken = new User().new UserToken();
		userToken.setAccess_token(mExSharedPrefs.getString(KEY_USER_TOKEN, ""));
		user.setOauth_token(userToken);
		user.setCover(mExSharedPrefs.getString(KEY_USER_COVER, ""));
		user.setTitle(mExSharedPrefs.getString(KEY_USER_TITLE, ""));
		user.setIs_bind_phone(mExSharedPrefs.getBoolean(KEY_USER_BINDPHONE, false));
		return user;
	}

	public void saveAvatar(String url) {
		// A null url is stored as an empty string, so later reads of this key after this call get
		// "" rather than null.
		mExSharedPrefs.putString(KEY_USER_AVATAR, (url == null ? "" : url));
	}

	public void saveCover(String url) {
		mExSharedPrefs.putString(KEY_USER_COVER, (url == null ? "" : url));
	}

	public String getAvatar() {
		return mExSharedPrefs.getString(KEY_USER_AVATAR, "");
	}

	public void saveLastLogin(String which) {
		mExSharedPrefs.putString(KEY_USER_USE, which);
	}

	public String getLastLogin() {
		return mExSharedPrefs.getString(KEY_USER_USE, "");
	}

	public void setClickWeixinLogin() {
		mExSharedPrefs.putBoolean(KEY_USER_CLICK_WEIXIN, true);
	}

	public boolean hasClickWeixinLogin() {
		return mExSharedPrefs.getBoolean(KEY_USER_CLICK_WEIXIN, false);
	}

	/**
	 * Writes every profile field in one putBatch call. user.getOauth_token() must not be null, or
	 * this throws before anything is written. The last-login, WeChat-click and denied entries are
	 * left unchanged.
	 */
	public void setUserInfo(User user) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(KEY_USER_ID, user.getUid());
		map.put(KEY_USER_NAME, user.getUsername());
		map.put(KEY_USER_GENDER, user.getGender());
		map.put(KEY_USER_AVATAR, user.getAvatar());
		map.put(KEY_USER_COVER, user.getCover());
		map.put(KEY_USER_TOKEN, user.getOauth_token().getAccess_token());
		map.put(KEY_USER_TITLE, user.getTitle());
		map.put(KEY_USER_BINDPHONE, user.is_bind_phone());
		mExSharedPrefs.putBatch(map);
	}

	public void loginOut() {
		// Removes only these eight profile keys, so the last-login method, the WeChat-click flag
		// and the denied third-party entry survive logout.
		mExSharedPrefs.removeKeys(KEY_USER_ID, KEY_USER_NAME, KEY_USER_GENDER, KEY_USER_AVATAR, KEY_USER_TOKEN, KEY_USER_COVER, KEY_USER_TITLE, KEY_USER_BINDPHONE);
	}

	/**
	 * Records the third-party login that the key's comment marks as blacklisted after an error;
	 * the getter returns "" when nothing is stored.
	 */
	public void saveDeniedThirdPartyLogin(String which) {
		mExSharedPrefs.putString(KEY_DENIED_THIRD_PARTY_LOGIN, which);
	}

	public String getDeniedThirdPartyLogin() {
		return mExSharedPrefs.getString(KEY_DENIED_THIRD_PARTY_LOGIN, "");
	}
}
