/*
 * Copies a Volley NetworkResponse's status, body bytes and headers into the fork's Response.
 */
package com.ixletro.http.volley;

/**
 * A response that came from the network (see {@link Response}).
 */
public class NetworkResponse extends Response {

    public NetworkResponse(com.android.volley.NetworkResponse response) {
        super(response.statusCode, response.data, response.headers);
    }
}
