/*
 * Checked exception with no state of its own; each of its four constructors passes the message and
 * cause straight to Exception.
 */
package com.torbelio.android.jinnang.exception;

public class TimeOutException extends Exception {

    private static final long serialVersionUID = 6594808665249999457L;

    public TimeOutException() {
        super();
    }

    public TimeOutException(String detailMessage) {
        super(detailMessage);
    }

    public TimeOutException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TimeOutException(Throwable throwable) {
        super(throwable);
    }

}
