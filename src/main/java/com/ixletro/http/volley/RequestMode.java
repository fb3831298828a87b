/*
 * Selects whether a request reads the cache, the network, or both, and in what order.
 */
package com.ixletro.http.volley;

public enum RequestMode {
    /**
     * 仅仅请求网络，不使用缓存
     */
    REFRESH_ONLY,

    /**
     * 仅仅请求缓存
     */
    CACHE_ONLY,
    /**
     * 仅仅请求网络，并对数据进行缓存
     */
    REFRESH_AND_CACHE,
    /**
     * 先请求缓存，再请求网络
     */
    CACHE_AND_REFRESH;
}
