package com.ixletro.http.volley;

/**
 * Volley's log (and its DEBUG switch) under the fork's package.
 */
public class VolleyLog extends com.android.volley.VolleyLog {
}
