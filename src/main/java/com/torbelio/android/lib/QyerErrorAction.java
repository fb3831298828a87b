/*
 * When a JoyError arrives as a Throwable, its status code and message go to
 * QyerJsonListener.handleFailedCode before the default error action runs.
 */
package com.torbelio.android.lib;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.torbelio.android.lib.httptask.QyerJsonListener;

public class QyerErrorAction extends JoyErrorAction {

    @Override
    public void call(Throwable error) {
        if (error instanceof JoyError) {
            JoyError joyError = (JoyError) error;
            QyerJsonListener.handleFailedCode(joyError.getStatusCode(), error.getMessage());
            // For this status code the base action is skipped, so handleFailedCode alone deals
            // with the failure.
            if (joyError.getStatusCode() == 2469999) {
                return;
            }
        }
        super.call(error);
    }


    /**
     * An argument statically typed as JoyError resolves to this overload, which skips
     * handleFailedCode.
     */
    @Override
    public void call(JoyError joyError) {
        super.call(joyError);
    }
}
