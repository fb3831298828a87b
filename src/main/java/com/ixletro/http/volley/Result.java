/*
 * Holds a request's outcome and is built only through its two factories. isSuccess checks only
 * that the error is absent, so a success may still carry a null value.
 */
package com.ixletro.http.volley;

/**
 * What a request made of its response: the parsed value, or the error.
 */
public class Result<T> {

    private final T mResult;
    private final Throwable mError;

    private Result(T result, Throwable error) {
        mResult = result;
        mError = error;
    }

    public static <T> Result<T> success(T result) {
        return new Result<>(result, null);
    }

    public static <T> Result<T> error(Throwable error) {
        return new Result<>(null, error);
    }

    public boolean isSuccess() {
        return mError == null;
    }

    public T getResult() {
        return mResult;
    }

    public Throwable getError() {
        return mError;
    }
}
