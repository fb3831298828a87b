/*
 * Replaces only connection creation in Volley's stack, so every connection opened for a request
 * comes from JoyHttp.openConnection while the rest of request handling stays Volley's.
 */
package com.ixletro.http.volley.toolbox;

import com.ixletro.http.JoyHttp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley's HttpURLConnection stack under the fork's package; it opens its connections through
 * {@link JoyHttp#openConnection(URL)}.
 */
public class HurlStack extends com.android.volley.toolbox.HurlStack {

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return JoyHttp.openConnection(url);
    }
}
