/*
 * Builds ObjectRequests for GET or POST from up to two optional maps, rejecting a third before
 * anything is built. The maps are stored as given, not copied, so later changes to them show in
 * the request. With no maps, the request has null params and an empty header map. Request puts GET
 * params into the url's query and POST params into the form body.
 */
package com.ixletro.http;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.Request;

import java.util.Map;

/**
 * Builds plain {@link ObjectRequest}s: params[0] are the query (GET) or form (POST) params,
 * params[1] the headers.
 */
public class ReqFactory {

    public static <T> ObjectRequest<T> newGet(String url, Class<?> clazz, Map<String, String>... params) {
        checkParamsIsValid(params);
        ObjectRequest<T> request = new ObjectRequest<>(Request.Method.GET, url, clazz);
        if (params != null && params.length > 0) {
            request.setParams(params[0]);
        }
        if (isParamsDouble(params)) {
            request.setHeaders(params[1]);
        }
        return request;
    }

    public static <T> ObjectRequest<T> newPost(String url, Class<?> clazz, Map<String, String>... params) {
        checkParamsIsValid(params);
        ObjectRequest<T> request = new ObjectRequest<>(Request.Method.POST, url, clazz);
        if (params != null && params.length > 0) {
            request.setParams(params[0]);
        }
        if (isParamsDouble(params)) {
            request.setHeaders(params[1]);
        }
        return request;
    }

    /**
     * At most two maps: the params and the headers.
     */
    public static void checkParamsIsValid(Map<String, String>... params) {
        if (params != null && params.length > 2) {
            throw new IllegalArgumentException("at most 2 maps (params, headers), got " + params.length);
        }
    }

    /**
     * Whether the headers map was given too.
     */
    public static boolean isParamsDouble(Map<String, String>... params) {
        // A two-element array whose second map is null counts as no headers, so the request keeps
        // its empty header map.
        return params != null && params.length == 2 && params[1] != null;
    }
}
