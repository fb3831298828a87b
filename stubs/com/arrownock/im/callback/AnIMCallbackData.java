// Stand-in for the Arrownock IM SDK's callback data base (the Arrownock IM service is not rebuilt here).
// The plain base of every callback's data: whether the request failed, and why.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;

public abstract class AnIMCallbackData {

    private final boolean error;
    private final ArrownockException exception;

    AnIMCallbackData(boolean error, ArrownockException exception) {
        this.error = error;
        this.exception = exception;
    }

    public boolean isError() {
        return error;
    }

    public ArrownockException getException() {
        return exception;
    }
}
