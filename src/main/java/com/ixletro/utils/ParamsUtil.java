/*
 * Forwards to the http.utils class of the same name, which is why the call is fully qualified.
 */
package com.ixletro.utils;

import java.util.Map;

/**
 * Url query strings from params.
 */
public class ParamsUtil {

    public static String createUrl(Map<String, String> params) {
        return com.ixletro.http.utils.ParamsUtil.createUrl(params);
    }
}
