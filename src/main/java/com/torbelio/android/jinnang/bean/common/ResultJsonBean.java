/*
 * Wraps the single boolean a request returns. It defaults to false, so an object whose result is
 * never set reads as failure.
 */
package com.torbelio.android.jinnang.bean.common;

/**
 * The data of a request that only succeeds or fails: {"result": true}.
 */
public class ResultJsonBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
