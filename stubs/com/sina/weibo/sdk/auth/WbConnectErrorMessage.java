/*
 * Stand-in for the old Sina Weibo SDK's sign-in error: an error code and message.
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {

    private final String mErrorCode;
    private final String mErrorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
