/*
 * Carries a message and an int code, which is 0 until set.
 */
package com.torbelio.android.jinnang.exception;

/**
 * A response whose status is not success: the server's message and status.
 */
public class ApiException extends Exception {

    private int mErrorCode;

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Returns this so the code can be set in the same expression that builds the exception.
     */
    public ApiException setErrorCode(int errorCode) {
        mErrorCode = errorCode;
        return this;
    }
}
