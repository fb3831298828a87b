package com.ixletro.http.volley;

import com.android.volley.VolleyError;

/**
 * Callback pair for object responses; each carries the retroObj passed alongside the parsed
 * response or error.
 */
public interface ObjectResponseListener<T> {
    /**
     * Called when a response is received.
     */
    public void onSuccess(Object retroObj, T response);

    /**
     * Called when the request has failed with the given error.
     */
    public void onError(Object retroObj, VolleyError error);
}
