/*
 * Holds the process-wide HTTP state in static fields. initialize must run once before getLauncher,
 * abort, abortAll or isRequestLaunched; each of these throws IllegalStateException until then. The
 * launcher pairs a disk cache under the app's cache folder with Volley's BasicNetwork over
 * HurlStack. openConnection checks the opener on every call, so connections opened before
 * setConnectionOpener use the URL's own. toBackendUrl reads the system property each time, so a
 * change applies to the next url without restarting anything.
 */
package com.ixletro.http;

import android.content.Context;

import com.ixletro.http.volley.RequestLauncher;
import com.ixletro.http.volley.toolbox.BasicNetwork;
import com.ixletro.http.volley.toolbox.DiskBasedCache;
import com.ixletro.http.volley.toolbox.HurlStack;
import com.ixletro.http.volley.VolleyLog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's HTTP entry: one started {@link RequestLauncher}, its timeout and retry count.
 * <p>
 * The system property {@value #BACKEND_PROPERTY}, when set (e.g. http://127.0.0.1:8765), takes the
 * place of every request's scheme and host:port; path and query stay. The HTTP layers open their
 * connections through {@link #openConnection(URL)}, which the app may hand a
 * {@link ConnectionOpener} at start-up (its network log).
 */
public class JoyHttp {

    /**
     * A blank or unset value leaves every url unchanged, and surrounding whitespace is trimmed
     * before use.
     */
    public static final String BACKEND_PROPERTY = "app.backend";

    private static final String CACHE_DIR = "joyhttp";
    private static final int TIMEOUT_MS = 15000;
    private static final int RETRY_COUNT = 1;

    private static RequestLauncher sLauncher;
    private static ConnectionOpener sOpener;

    /** Opens the connection for a URL. */
    public interface ConnectionOpener {
        HttpURLConnection open(URL url) throws IOException;
    }

    /**
     * Starts the launcher, with its cache in the app's cache folder, and sets Volley's debug log;
     * later calls keep the first launcher.
     */
    public static synchronized void initialize(Context context, boolean isDebug) {
        // A second call returns here, so the first context and isDebug win, and the running
        // launcher is never replaced or started twice.
        if (sLauncher != null) {
            return;
        }
        VolleyLog.DEBUG = isDebug;
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        sLauncher = new RequestLauncher(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        // start() launches Volley's cache and network dispatcher threads; until then, added
        // requests wait in the queue.
        sLauncher.start();
    }

    public static void setConnectionOpener(ConnectionOpener opener) {
        sOpener = opener;
    }

    /** The connection for the url, from the opener set, else from the url itself. */
    public static HttpURLConnection openConnection(URL url) throws IOException {
        // The opener field is read on each call, so an opener set later applies to every
        // connection opened after it.
        return sOpener != null ? sOpener.open(url) : (HttpURLConnection) url.openConnection();
    }

    public static RequestLauncher getLauncher() {
        if (sLauncher == null) {
            throw new IllegalStateException("JoyHttp.initialize(Context, boolean) was not called");
        }
        return sLauncher;
    }

    public static int getTimeoutMs() {
        return TIMEOUT_MS;
    }

    public static int getRetryCount() {
        return RETRY_COUNT;
    }

    public static void abort(Object tagOrRequest) {
        getLauncher().abort(tagOrRequest);
    }

    public static void abortAll() {
        getLauncher().abortAll();
    }

    public static boolean isRequestLaunched(Object tag) {
        return getLauncher().isLaunched(tag);
    }

    /**
     * The url as it is sent: with the backend's scheme and host:port in place of its own when
     * {@value #BACKEND_PROPERTY} is set, and the leading slashes of its path collapsed to one.
     */
    public static String toBackendUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        // An unset or blank property, a null url, or a url without "://" (checked below) is
        // returned untouched.
        if (backend == null || backend.trim().isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = schemeEnd + 3;
        // Skips the host and port: stops at the first '/', '?' or '#' after the scheme, or at the
        // end of the url.
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String base = backend.trim();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String rest = url.substring(pathStart).replaceFirst("^/+", "/");
        return base + (rest.startsWith("/") ? "" : "/") + rest;
    }
}
