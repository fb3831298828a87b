/*
 * Carries only a message; it adds no fields to Exception.
 */
package com.torbelio.android.jinnang.exception;

/**
 * A request that got no usable HTTP response.
 */
public class HttpError extends Exception {

    public HttpError(String detailMessage) {
        super(detailMessage);
    }
}
