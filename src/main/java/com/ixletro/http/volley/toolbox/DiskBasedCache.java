/*
 * Forwards the root directory and optional maximum size in bytes to Volley's DiskBasedCache,
 * adding no behaviour of its own.
 */
package com.ixletro.http.volley.toolbox;

import java.io.File;

/**
 * Volley's disk cache under the fork's package.
 */
public class DiskBasedCache extends com.android.volley.toolbox.DiskBasedCache {

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }

    public DiskBasedCache(File rootDirectory) {
        super(rootDirectory);
    }
}
