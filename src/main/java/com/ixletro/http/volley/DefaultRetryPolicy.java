/*
 * Adapts Volley's three-argument retry policy to a timeout and a retry count, keeping Volley's
 * default backoff multiplier.
 */
package com.ixletro.http.volley;

/**
 * Volley's retry policy, built from a timeout and a retry count.
 */
public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy {

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries) {
        super(initialTimeoutMs, maxNumRetries, DEFAULT_BACKOFF_MULT);
    }
}
