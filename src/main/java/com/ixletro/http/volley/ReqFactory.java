package com.ixletro.http.volley;

/**
 * The request factory under the fork's package.
 */
public class ReqFactory extends com.ixletro.http.ReqFactory {
}
