package com.ixletro.http.volley.toolbox;

/**
 * Volley's HttpURLConnection stack under the fork's package.
 */
public class HurlStack extends com.android.volley.toolbox.HurlStack {
}
