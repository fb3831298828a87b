/*
 * Turns any Throwable the error path receives into a JoyError and forwards it to call(JoyError),
 * which does nothing unless overridden.
 */
package com.ixletro.http;

import rx.functions.Action1;

/**
 * The error handler for a launched request: any failure comes to {@link #call(JoyError)}.
 */
public class JoyErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        call(JoyError.from(throwable));
    }

    public void call(JoyError error) {
    }
}
