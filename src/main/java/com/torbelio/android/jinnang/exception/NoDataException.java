/*
 * Carries an optional message and no other data; either constructor just passes it on to
 * Exception.
 */
package com.torbelio.android.jinnang.exception;

/**
 * A response that holds no data (an empty list, or a result other than the expected one).
 */
public class NoDataException extends Exception {

    public NoDataException() {
        super();
    }

    public NoDataException(String detailMessage) {
        super(detailMessage);
    }
}
