/*
 * Stand-in for the old Sina Weibo SDK's sign-in callback, with the three answers the app handles.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
