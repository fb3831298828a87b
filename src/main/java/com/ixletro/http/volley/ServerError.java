package com.ixletro.http.volley;

/**
 * Volley's ServerError under the fork's package.
 */
public class ServerError extends com.android.volley.ServerError {
}
