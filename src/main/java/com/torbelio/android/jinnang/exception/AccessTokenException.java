/*
 * Checked exception with no state of its own; each of its four constructors passes the message and
 * cause straight to Exception.
 */
package com.torbelio.android.jinnang.exception;

public class AccessTokenException extends Exception {

    private static final long serialVersionUID = -9130174538730405656L;

    public AccessTokenException() {
        super();
    }

    public AccessTokenException(String detailMessage) {
        super(detailMessage);
    }

    public AccessTokenException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AccessTokenException(Throwable throwable) {
        super(throwable);
    }

}
