/*
 * Stand-in for Aliyun number auth's token callback: JSON text of a TokenRet on success or failure.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
