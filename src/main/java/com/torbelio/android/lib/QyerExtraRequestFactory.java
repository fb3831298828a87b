/*
 * Builds a GET QyerExtraRequest. ReqFactory checks params first. The first map becomes the request
 * params through QyerReqFactory.generateParams, and null is passed when no map is given. When
 * isParamsDouble holds, the second map is added over the default headers and replaces any default
 * with the same key.
 */
package com.torbelio.android.lib;

import com.ixletro.http.ReqFactory;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;

import java.util.Map;

/**
 * Builds {@link QyerExtraRequest}s the way {@link QyerReqFactory} builds its requests: params[0] are
 * the params, params[1] the headers, over the defaults every request carries.
 */
public class QyerExtraRequestFactory {

    public static <T extends BaseBean> QyerExtraRequest<T> newGet(String url, Class<T> clazz, Map<String, String>... params) {
        ReqFactory.checkParamsIsValid(params);
        QyerExtraRequest<T> request = new QyerExtraRequest<>(Request.Method.GET, url, clazz);
        request.setParams(QyerReqFactory.generateParams(params != null && params.length > 0 ? params[0] : null));
        Map<String, String> headers = QyerReqFactory.getDefaultHeaders();
        if (ReqFactory.isParamsDouble(params)) {
            headers.putAll(params[1]);
        }
        request.setHeaders(headers);
        return request;
    }
}
