package com.torbelio.android.lib.authorize.weibo.api;

/**
 * Weibo's users API, held by WeiBoSsoActivity; the activity reads the user info through its
 * RequestListener and {@link User#parse(String)}.
 */
public class UsersAPI {
}
