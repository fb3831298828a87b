/*
 * Stand-in for the old Sina Weibo SDK's exception type, reported to RequestListener.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
