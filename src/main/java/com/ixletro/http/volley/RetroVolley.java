package com.ixletro.http.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Network;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Factory for started RetroRequestQueue instances backed by a disk cache under the app cache
 * directory.
 */
public class RetroVolley {

    /**
     * Default on-disk cache directory.
     */
    private static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * Creates a default instance of the worker pool and calls {@link RetroRequestQueue#start()} on it.
     *
     * @param context           A {@link Context} to use for creating the cache dir.
     * @param stack             An {@link HttpStack} to use for the network, or null for default.
     * @param maxDiskCacheBytes The maximum size of the disk cache, in bytes.
     * @return A started {@link RetroRequestQueue} instance.
     */
    public static RetroRequestQueue newRequestQueue(Context context, HttpStack stack, int maxDiskCacheBytes) {
        // The cache lives in a "volley" subfolder of the context cache dir, so clearing app cache
        // clears it too.
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // The user agent string is built but never passed on; a missing package is silently
            // ignored.
            String userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A null stack on API 9 or later becomes a HurlStack; below 9 it stays null and
        // BasicNetwork receives null.
        if (stack == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            stack = new HurlStack();
        }

        Network network = new BasicNetwork(stack);
        RetroRequestQueue queue;
        // Any value of -1 or less means no explicit size limit; zero or positive is passed as the
        // byte cap.
        if (maxDiskCacheBytes <= -1) {
            // No maximum size specified
            queue = new RetroRequestQueue(new RetroCache(cacheDir), network);
        } else {
            // Disk cache size specified
            queue = new RetroRequestQueue(new RetroCache(cacheDir, maxDiskCacheBytes), network);
        }

        // The queue is started before returning, so callers must not start it again.
        queue.start();

        return queue;
    }

    /**
     * Uses the default stack with the given cache size.
     */
    public static RetroRequestQueue newRequestQueue(Context context, int maxDiskCacheBytes) {
        return newRequestQueue(context, null, maxDiskCacheBytes);
    }

    /**
     * Creates a default instance of the worker pool and calls {@link RetroRequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack   An {@link HttpStack} to use for the network, or null for default.
     * @return A started {@link RetroRequestQueue} instance.
     */
    public static RetroRequestQueue newRequestQueue(Context context, HttpStack stack) {
        // -1 selects the unlimited-size cache branch.
        return newRequestQueue(context, stack, -1);
    }

    /**
     * Creates a default instance of the worker pool and calls {@link RetroRequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @return A started {@link RetroRequestQueue} instance.
     */
    public static RetroRequestQueue newRequestQueue(Context context) {
        // The cast picks the HttpStack overload instead of the int one.
        return newRequestQueue(context, (HttpStack) null);
    }
}
