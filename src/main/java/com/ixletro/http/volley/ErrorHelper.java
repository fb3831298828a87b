/*
 * Picks the message to show. A JoyError flagged as server-defined with a non-empty message passes
 * that message through. Anything else, including a null error, falls back to the default, which
 * the two-argument form takes from the no-network string.
 */
package com.ixletro.http.volley;

import android.content.Context;

import com.ixletro.R;
import com.ixletro.http.JoyError;

/**
 * The text to show for a failed request: the server's own message where it gave one, else a word
 * on the network.
 */
public class ErrorHelper {

    public static String getErrorType(Context context, Throwable error) {
        return getErrorType(context, error, context.getString(R.string.toast_common_no_network));
    }

    public static String getErrorType(Context context, Throwable error, String defaultMessage) {
        if (error instanceof JoyError && ((JoyError) error).isServerDefinedError()
                && error.getMessage() != null && error.getMessage().length() > 0) {
            return error.getMessage();
        }
        return defaultMessage;
    }
}
