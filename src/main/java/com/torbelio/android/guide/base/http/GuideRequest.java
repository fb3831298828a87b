/*
 * A request type for the guide server that replaces the default retry policy.
 */
package com.torbelio.android.guide.base.http;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.DefaultRetryPolicy;

/**
 * A request to the guide module's server, in the app's envelope, with JoyHttp's timeout and
 * retry count.
 */
public class GuideRequest<T> extends QyerRequest<T> {

    public GuideRequest(Method method, String url, Class<?> clazz) {
        super(method, url, clazz);
        // Reads the timeout and retry count from JoyHttp when the request is built, so later
        // changes there don't reach this request.
        setRetryPolicy(new DefaultRetryPolicy(JoyHttp.getTimeoutMs(), JoyHttp.getRetryCount()));
    }
}
