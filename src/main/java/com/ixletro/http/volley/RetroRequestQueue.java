/*
 * Gives RequestLauncher's cache-and-network constructor a public name and adds nothing else.
 */
package com.ixletro.http.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * The launcher as {@link RetroVolley} builds it.
 */
public class RetroRequestQueue extends RequestLauncher {

    public RetroRequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
