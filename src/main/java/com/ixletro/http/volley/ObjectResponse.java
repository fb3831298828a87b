/*
 * Adapts the Throwable error callback to a message-based one; a null error is passed on as a null
 * message.
 */
package com.ixletro.http.volley;

import com.ixletro.http.ResponseListener;

/**
 * A listener that gets the error as its message.
 */
public abstract class ObjectResponse<T> implements ResponseListener<T> {

    public abstract void onError(Object tag, String errMsg);

    @Override
    public void onError(Object tag, Throwable error) {
        onError(tag, error == null ? null : error.getMessage());
    }
}
