package com.torbelio.android.guide.bean.user;

/**
 * Answer of the guide server's login-token sync.
 */
public class UserSyncToken {
}
