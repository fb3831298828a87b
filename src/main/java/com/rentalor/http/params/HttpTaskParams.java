package com.rentalor.http.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one request sends: method, url, parameters (text and binary), headers, and the key its
 * response is cached under.
 */
public class HttpTaskParams {

    public static final int TYPE_GET = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_UPLOAD = 2;

    private final int mType;
    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();
    private final Map<String, byte[]> mByteParams = new LinkedHashMap<String, byte[]>();
    private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
    private String mCacheKey;

    public HttpTaskParams(int type, String url) {
        mType = type;
        mUrl = url;
    }

    public static HttpTaskParams newGet(String url) {
        return new HttpTaskParams(TYPE_GET, url);
    }

    public static HttpTaskParams newPost(String url) {
        return new HttpTaskParams(TYPE_POST, url);
    }

    /**
     * A multipart POST: text parameters go as form fields, byte parameters as file parts.
     */
    public static HttpTaskParams newUpload(String url) {
        return new HttpTaskParams(TYPE_UPLOAD, url);
    }

    /**
     * A null value is sent as "".
     */
    public HttpTaskParams addParam(String key, String value) {
        mParams.put(key, value == null ? "" : value);
        return this;
    }

    public HttpTaskParams addByteParam(String key, byte[] data) {
        mByteParams.put(key, data == null ? new byte[0] : data);
        return this;
    }

    public HttpTaskParams addHeader(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public Map<String, byte[]> getByteParams() {
        return mByteParams;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
    }

    /**
     * The key set by setCacheKey, else the url with its query.
     */
    public String getCacheKey() {
        return mCacheKey != null ? mCacheKey : getUrlWithQuery();
    }

    /**
     * The text parameters as an application/x-www-form-urlencoded string, in the order added.
     */
    public String getEncodedParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /**
     * The url with the text parameters appended as its query (what a GET requests).
     */
    public String getUrlWithQuery() {
        String query = com.ixletro.http.utils.ParamsUtil.createUrl(mParams);
        if (query.length() == 0) {
            return mUrl;
        }
        return mUrl + (mUrl.indexOf('?') >= 0 ? (mUrl.endsWith("?") || mUrl.endsWith("&") ? "" : "&") : "?") + query;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
