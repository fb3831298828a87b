/*
 * Passes the cache directory, and optionally a byte limit, straight to Volley's disk cache with no
 * added behaviour.
 */
package com.ixletro.http.volley;

import java.io.File;

/**
 * Volley's disk cache, for {@link RetroVolley}.
 */
public class RetroCache extends com.android.volley.toolbox.DiskBasedCache {

    public RetroCache(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }

    public RetroCache(File rootDirectory) {
        super(rootDirectory);
    }
}
