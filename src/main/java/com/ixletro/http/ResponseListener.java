/*
 * Receives a request's outcome; tag is the request's tag, possibly null.
 */
package com.ixletro.http;

/**
 * A callback pair for a request, given its tag.
 */
public interface ResponseListener<T> {

    void onSuccess(Object tag, T response);

    void onError(Object tag, Throwable error);
}
