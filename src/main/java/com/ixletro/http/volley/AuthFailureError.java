package com.ixletro.http.volley;

/**
 * Volley's AuthFailureError under the fork's package.
 */
public class AuthFailureError extends com.android.volley.AuthFailureError {
}
