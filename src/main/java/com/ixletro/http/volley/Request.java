/*
 * Holds everything one launch needs and leaves sending to RequestLauncher, which reads the launch
 * mode, listener and flags set here. getUrl folds GET params into the url, and getBody turns POST
 * params into a form-encoded body. The cache key and identifier are derived from the url and the
 * tag. When a Volley request is set in mVolleyRequest, cancel and addMarker reach it too.
 */
package com.ixletro.http.volley;

import com.android.volley.RetryPolicy;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.ResponseListener;
import com.ixletro.http.utils.ParamsUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request of the fork: method, url, headers, params, tag and cache key, and the parsing of the
 * response into a {@link Result}. The network and the cache are the served Volley's, reached
 * through {@link RequestLauncher}.
 */
public abstract class Request<T> {

    public enum Priority {
        LOW, NORMAL
    }

    public enum Method {
        GET(com.android.volley.Request.Method.GET),
        POST(com.android.volley.Request.Method.POST);

        /**
         * Volley's own method constant for the same verb.
         */
        final int volleyMethod;

        Method(int volleyMethod) {
            this.volleyMethod = volleyMethod;
        }
    }

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    private final Method mMethod;
    private final String mUrl;
    private Object mTag;
    private String mCacheKey;
    /**
     * Never null: setHeaders replaces null with an empty map, so addHeader can always put.
     */
    private Map<String, String> mHeaders = new HashMap<>();
    private Map<String, String> mParams;
    private RetryPolicy mRetryPolicy;
    private LaunchMode mLaunchMode;
    private ResponseListener<T> mListener;
    /**
     * Volatile, so a value written on one thread is seen on the others.
     */
    private volatile boolean mCanceled;
    private volatile boolean mFinalResponse;
    private volatile boolean mHasCache;
    com.android.volley.Request<?> mVolleyRequest;

    protected Request(Method method, String url) {
        mMethod = method;
        mUrl = url;
    }

    public Method getMethod() {
        return mMethod;
    }

    /**
     * The url the request was made with.
     */
    public String getOriginUrl() {
        return mUrl;
    }

    /**
     * The url that is sent: for GET the params go into its query.
     */
    public String getUrl() {
        // A POST, or a GET with no params, sends the url as given.
        if (mMethod != Method.GET || mParams == null || mParams.isEmpty()) {
            return mUrl;
        }
        return mUrl + (mUrl.indexOf('?') < 0 ? '?' : '&') + ParamsUtil.createUrl(mParams);
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * The tag when one is set, else the url: the key under which the launcher knows the request.
     */
    public Object getIdentifier() {
        // Uses the url without params, so two untagged GETs to the same path with different params
        // share an identifier and are aborted together.
        return mTag != null ? mTag : mUrl;
    }

    /**
     * The key of the cached response; by default the method and the url.
     */
    public String getCacheKey() {
        // Built from getUrl, so a GET's params are part of the default key while a POST's body is
        // not.
        return mCacheKey != null ? mCacheKey : mMethod + ":" + getUrl();
    }

    public void setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers == null ? new HashMap<String, String>() : headers;
    }

    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + DEFAULT_PARAMS_ENCODING;
    }

    /**
     * The params, form-encoded; null when there are none.
     */
    public byte[] getBody() throws AuthFailureError {
        // No params means no body at all, not an empty one.
        if (mParams == null || mParams.isEmpty()) {
            return null;
        }
        try {
            // Every Java platform supports UTF-8, so the RuntimeException path is not expected.
            return ParamsUtil.createBody(mParams).getBytes(DEFAULT_PARAMS_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    public LaunchMode getLaunchMode() {
        return mLaunchMode;
    }

    public void setLaunchMode(LaunchMode launchMode) {
        mLaunchMode = launchMode;
    }

    public ResponseListener<T> getListener() {
        return mListener;
    }

    public void setListener(ResponseListener<T> listener) {
        mListener = listener;
    }

    public void setResponseListener(ObjectResponse<T> listener) {
        mListener = listener;
    }

    /**
     * False while a cached response is delivered that the network will follow, true otherwise.
     */
    public boolean isFinalResponse() {
        return mFinalResponse;
    }

    void setFinalResponse(boolean finalResponse) {
        mFinalResponse = finalResponse;
    }

    /**
     * Whether this launch found a stored response (see {@link RequestLauncher}).
     */
    public boolean hasCache() {
        return mHasCache;
    }

    void setHasCache(boolean hasCache) {
        mHasCache = hasCache;
    }

    public void cancel() {
        // The flag is set first, so it holds even when no Volley request exists yet.
        mCanceled = true;
        if (mVolleyRequest != null) {
            mVolleyRequest.cancel();
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void addMarker(String tag) {
        if (mVolleyRequest != null) {
            mVolleyRequest.addMarker(tag);
        }
    }

    /**
     * Turns a response (from the network or the cache) into the result for the caller.
     */
    protected abstract Result<T> parseNetworkResponse(Response response);
}
