/*
 * Builds QyerRequests whose params always start from the shared default params, with the caller's
 * first map laid over them. Headers start from an empty default set, with the caller's second map
 * copied in. Both maps are fresh copies, so a request never shares a map with the defaults or with
 * the caller. Each build copies the defaults, so setDefaultParam affects only requests built after
 * the call.
 */
package com.ixletro.http.qyer;

import com.ixletro.http.ReqFactory;
import com.ixletro.http.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds {@link QyerRequest}s: params[0] are the params (the query for GET, the form for POST),
 * params[1] the headers; the default params and headers go with every request.
 */
public class QyerReqFactory {

    /**
     * Shared by every factory call, but only ever read through copies, so no request aliases it.
     */
    private static final Map<String, String> sDefaultParams = new HashMap<>();

    /**
     * Adds a param that every request carries from then on (the app hands in its client id and secret as it starts).
     */
    public static void setDefaultParam(String key, String value) {
        sDefaultParams.put(key, value);
    }

    /**
     * A fresh copy of the params every request carries.
     */
    public static Map<String, String> getDefaultParams() {
        return new HashMap<>(sDefaultParams);
    }

    /**
     * A fresh copy of the headers every request carries.
     */
    public static Map<String, String> getDefaultHeaders() {
        return new HashMap<>();
    }

    /**
     * The default params with the given ones over them.
     */
    public static Map<String, String> generateParams(Map<String, String> params) {
        Map<String, String> result = getDefaultParams();
        if (params != null) {
            // Caller keys win: defaults {client_id=a} with params {client_id=b, q=x} give
            // {client_id=b, q=x}.
            result.putAll(params);
        }
        return result;
    }

    public static <T> QyerRequest<T> newGet(String url, Class<?> clazz, Map<String, String>... params) {
        ReqFactory.checkParamsIsValid(params);
        QyerRequest<T> request = new QyerRequest<>(Request.Method.GET, url, clazz);
        // The defaults are set even when the caller passes no params; if no defaults were added
        // either, the map is empty and a GET url stays unchanged.
        request.setParams(generateParams(params != null && params.length > 0 ? params[0] : null));
        request.setHeaders(headers(params));
        return request;
    }

    public static <T> QyerRequest<T> newPost(String url, Class<?> clazz, Map<String, String>... params) {
        ReqFactory.checkParamsIsValid(params);
        QyerRequest<T> request = new QyerRequest<>(Request.Method.POST, url, clazz);
        request.setParams(generateParams(params != null && params.length > 0 ? params[0] : null));
        request.setHeaders(headers(params));
        return request;
    }

    private static Map<String, String> headers(Map<String, String>... params) {
        Map<String, String> headers = getDefaultHeaders();
        if (ReqFactory.isParamsDouble(params)) {
            headers.putAll(params[1]);
        }
        return headers;
    }
}
