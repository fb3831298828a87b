/*
 * Wraps a load's outcome as one immutable value: a state, a status code, a message, the data and,
 * for errors, the cause; the three static factories build each state with fixed codes and
 * messages.
 */
package com.torbelio.android.jinnang.guidearc.vo;

import com.ixletro.http.JoyError;

public class Response<T> {

    public enum State {
        LOADING, SUCCESS, ERROR
    }

    /**
     * Set once by the constructor like every other field; no field can change afterwards.
     */
    public final State state;

    public static final int INTERNAL_ERROR = -666666;

    /**
     * The factories set -1 while loading and 1 on success; on error it is whatever the caller
     * passed.
     */
    public final int statusCode;

    public final T data;

    public final String message;

    /**
     * The cause of an error response, else null.
     */
    public final Throwable error;

    public Response(State state, int statusCode, String message, T data) {
        // Delegates with a null cause, so only the five-argument constructor or error() sets one.
        this(state, statusCode, message, data, null);
    }

    public Response(State state, int statusCode, String message, T data, Throwable error) {
        this.state = state;
        this.error = error;
        this.statusCode = statusCode;
        this.message = message;
        this.data = data;
    }

    public static <T> Response<T> loading(T data) {
        // Loading keeps the passed data and uses status code -1, so stale data can be shown while
        // a load runs.
        return new Response<>(State.LOADING, -1, "loading now", data);
    }

    public static <T> Response<T> success(T data) {
        return new Response<>(State.SUCCESS, 1, "success", data);
    }

    /**
     * A JoyError that is not server-defined gets an empty message, so only server-defined messages
     * reach the caller; data is always null on error.
     */
    public static <T> Response<T> error(int statusCode, String msg, Throwable throwable) {
        if (throwable != null && throwable instanceof JoyError && !((JoyError) throwable).isServerDefinedError()) {
            msg = "";
        }
        return new Response<>(State.ERROR, statusCode, msg, null, throwable);
    }

}
