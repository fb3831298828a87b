/*
 * Carries one flag, result, which stays false until setResult is called with true.
 */
package com.torbelio.android.jinnang.bean.user.message;

/**
 * The answer to marking notifications as read.
 */
public class UserMessageReadResult {

    private boolean result;

    public boolean isResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
}
