/*
 * Copies the fields of an authorization result into a new User object, field by field, without
 * changing any of them.
 */
package com.torbelio.android.jinnang.utils;

import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.lib.authorize.AuthorizeData;

public class AuthorizeUtil {

	/** AuthorizeData转User */
	public static User AuthorizeData2User(AuthorizeData data) {
		User user = new User();
		user.setAccessToken(data.getAccess_token());
		user.setExpiresIn(data.getExpires_in());
		user.setImUserId(data.getImUserId());
		user.setUid(data.getUid());
		user.setUserName(data.getUserName());
		user.setGender(data.getGender());
		user.setAvatar(data.getAvatar());
		// The user's title is taken from the group name of the authorization data.
		user.setTitle(data.getGroupname());
		return user;
	}
}
