package com.ixletro.http;

/**
 * Whether a launch reads the cache, the network or both, and whether it stores what the network
 * gives.
 */
public enum LaunchMode {
    /** the network only; nothing is stored */
    REFRESH_ONLY,
    /** the network only, and the response is stored */
    REFRESH_AND_CACHE,
    /** the stored response first (if any), then the network, which is stored */
    CACHE_AND_REFRESH,
    /** the stored response if there is one, else the network, which is stored */
    CACHE_OR_REFRESH
}
