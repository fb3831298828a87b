/*
 * Wraps a fork request as a Volley request. Headers, body, content type and priority are read from
 * the wrapped request, and parsing is delegated to it. Both success and failure go back through
 * the launcher together with the subject to complete.
 */
package com.ixletro.http.volley;

import com.android.volley.VolleyError;
import com.android.volley.Cache;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;

import java.util.Map;

import rx.subjects.ReplaySubject;

/**
 * Carries one of the fork's requests through Volley: Volley sends it (to the backend of
 * {@link JoyHttp#toBackendUrl(String)}), the fork's request parses the body, and the launcher
 * delivers the result on Volley's delivery thread.
 */
class VolleyRequest<T> extends com.android.volley.Request<Result<T>> {

    private final Request<T> mRequest;
    private final ReplaySubject<T> mSubject;
    private final boolean mStore;
    private final RequestLauncher mLauncher;

    VolleyRequest(Request<T> request, ReplaySubject<T> subject, boolean store, RequestLauncher launcher) {
        // No error listener is given because deliverError below handles failures itself.
        super(request.getMethod().volleyMethod, JoyHttp.toBackendUrl(request.getUrl()), null);
        mRequest = request;
        mSubject = subject;
        mStore = store;
        mLauncher = launcher;
        // Volley's own caching is off, so a body is stored only through mStore below, under the
        // wrapped request's cache key.
        setShouldCache(false);
        if (request.getRetryPolicy() != null) {
            setRetryPolicy(request.getRetryPolicy());
        }
        // The wrapped request keeps a link to this one. A request that was already canceled before
        // wrapping is canceled here at once, so Volley drops it.
        request.mVolleyRequest = this;
        if (request.isCanceled()) {
            cancel();
        }
    }

    @Override
    public Priority getPriority() {
        // Priorities map by constant name, so the fork's names must match Volley's Priority; a
        // name with no match makes valueOf throw IllegalArgumentException.
        return Priority.valueOf(mRequest.getPriority().name());
    }

    @Override
    public Map<String, String> getHeaders() {
        return mRequest.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return mRequest.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        return mRequest.getBody();
    }

    @Override
    protected com.android.volley.Response<Result<T>> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Result<T> result = mRequest.parseNetworkResponse(new NetworkResponse(response));
        // A null parse result counts as canceled and is routed to deliverError as a VolleyError.
        if (result == null) {
            return com.android.volley.Response.error(new VolleyError("canceled"));
        }
        // Only successful parses are stored, with the raw bytes and headers. Passing null as
        // Volley's own cache entry below keeps Volley from caching the response itself.
        if (result.isSuccess() && mStore) {
            Cache.Entry entry = new Cache.Entry();
            entry.data = response.data;
            entry.responseHeaders = response.headers;
            mLauncher.getCache().put(mRequest.getCacheKey(), entry);
        }
        return com.android.volley.Response.success(result, null);
    }

    @Override
    protected void deliverResponse(Result<T> result) {
        // The request is marked final before the launcher hands the result to the subject.
        mRequest.setFinalResponse(true);
        mLauncher.deliver(mRequest, mSubject, result, true);
    }

    @Override
    public void deliverError(VolleyError error) {
        mLauncher.deliver(mRequest, mSubject, Result.<T>error(JoyError.from(error)), true);
    }
}
