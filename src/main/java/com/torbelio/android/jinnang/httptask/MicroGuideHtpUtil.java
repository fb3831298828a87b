/*
 * Builds parameters for micro-guide list and detail requests, either as HttpTaskParams bound to an
 * endpoint constant through getBaseGetParams or as a plain map from getBaseParams. Numbers are
 * sent as decimal strings, so page 3 becomes "3".
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;

import java.util.Map;

/**
 * 锦囊微游记需要请求的url
 */
public class MicroGuideHtpUtil extends BaseHtpUtil {

    /**
     * 获取锦囊微游记列表
     */
    public static HttpTaskParams getMicroGuideList(String type, String key, int page, int count) {
        HttpTaskParams params = getBaseGetParams(URL_GET_MGUID_LIST);
        params.addParam("type", type);
        params.addParam("id", key);
        params.addParam("count", Integer.toString(count));
        params.addParam("page", Integer.toString(page));
        return params;
    }

    /**
     * 获取锦囊微游记详情
     */
    public static HttpTaskParams getMicroGuideDetail(String oauthToken, String gid, int page, int count, String isSelf) {
        // isSelf is handed to the base builder rather than added as a parameter; the map variant
        // below does the same with getBaseParams.
        HttpTaskParams params = getBaseGetParams(URL_GET_MGUID_DETAIL, isSelf);
        params.addParam("oauth_token", oauthToken);
        params.addParam("id", gid);
        params.addParam("page", Integer.toString(page));
        params.addParam("count", Integer.toString(count));
        return params;
    }

    /**
     * 获取锦囊微游记详情
     */
    public static Map<String, String> getMicroGuideDetailParams(String oauthToken, String gid, int page, int count, String isSelf) {

        Map<String, String> params = getBaseParams(isSelf);
        params.put("oauth_token", oauthToken);
        params.put("id", gid);
        params.put("page", Integer.toString(page));
        params.put("count", Integer.toString(count));
        return params;
    }
}
