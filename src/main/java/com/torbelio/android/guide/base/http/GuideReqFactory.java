/*
 * Builds POST requests to the guide server from optional maps of form params and headers.
 */
package com.torbelio.android.guide.base.http;

import com.ixletro.http.ReqFactory;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;

import java.util.Map;

/**
 * Builds {@link GuideRequest}s: params[0] are the form params (over the default ones), params[1]
 * the headers (over the default ones).
 */
public class GuideReqFactory {

    public static <T> GuideRequest<T> newPost(String url, Class<?> clazz, Map<String, String>... params) {
        ReqFactory.checkParamsIsValid(params);
        GuideRequest<T> request = new GuideRequest<>(Request.Method.POST, url, clazz);
        // When no maps are passed, generateParams gets null.
        request.setParams(QyerReqFactory.generateParams(params != null && params.length > 0 ? params[0] : null));
        Map<String, String> headers = QyerReqFactory.getDefaultHeaders();
        // Caller headers are taken only when ReqFactory.isParamsDouble accepts params.
        if (ReqFactory.isParamsDouble(params)) {
            // Caller headers are put after the defaults, so a key present in both keeps the
            // caller's value.
            headers.putAll(params[1]);
        }
        request.setHeaders(headers);
        return request;
    }
}
