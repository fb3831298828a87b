/*
 * Uploads stored analytics pages to a server and is meant to run as a Runnable. On each pass, run
 * pulls the current page list from the MMKV store, puts it into the shared QyerData payload,
 * serializes that to JSON and POSTs it as a URL-encoded RATrack form field. A 2xx reply deletes
 * the sent pages and loops for more; any other reply or an exception stops the run. The given
 * SSLContext is used only when Analytics has pinning certificates configured. Static helpers
 * URL-encode, URL-decode, SHA-1 hash and hex-format strings.
 */
package com.torbelio.analytics;

import android.util.Log;

import com.torbelio.analytics.bean.Page;
import com.torbelio.analytics.bean.QyerData;
import com.torbelio.analytics.utils.GsonUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ConnectionProcessor implements Runnable {

    /**
     * Upper-case hex digits indexed by nibble value; bytesToHex lowercases the result afterwards.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Thirty seconds each for connecting and for every read. A server that stalls holds this
     * runnable's thread that long before the exception path ends the run.
     */
    private static final int CONNECT_TIMEOUT_IN_MILLISECONDS = 30000;
    private static final int READ_TIMEOUT_IN_MILLISECONDS = 30000;
    protected static String salt;


    private final SSLContext sslContext_;
    private final String serverURL_;
    private final QyerStoreMMKV store_;
    /**
     * Shared payload object; run overwrites its pages on every pass.
     */
    private final QyerData data_;

    ConnectionProcessor(final String serverURL, final QyerStoreMMKV store, final QyerData data, final SSLContext sslContext) {
        this.serverURL_ = serverURL;
        this.store_ = store;
        this.data_ = data;
        this.sslContext_ = sslContext;
    }

    //传入json格式数据，返回提交数据的连接
    URLConnection urlConnectionForEventData(final String eventData) throws IOException {
        String urlStr = this.serverURL_;

        final URL url = new URL(urlStr);
        final URLConnection connection;
        // The connection type is chosen from the static Analytics certificate fields, not from the
        // URL scheme. When either field is set, the connection is cast to HttpsURLConnection, so
        // serverURL_ must then be https or the cast throws ClassCastException.
        if (Analytics.publicKeyPinCertificates == null && Analytics.certificatePinCertificates == null) {
            // 普通请求
            connection = (HttpURLConnection) url.openConnection();
        } else {
            // https请求
            connection = (HttpsURLConnection) url.openConnection();
            HttpsURLConnection conn = (HttpsURLConnection) connection;
            conn.setSSLSocketFactory(this.sslContext_.getSocketFactory());
        }
        //设置给服务器写入的数据格式
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setRequestProperty("Accept", "application/json");
        //设置连接超时时间和读取超时时间
        connection.setConnectTimeout(CONNECT_TIMEOUT_IN_MILLISECONDS);
        connection.setReadTimeout(READ_TIMEOUT_IN_MILLISECONDS);

        //post请求不缓存    get可以缓存
        connection.setUseCaches(false);

        // Input, output and POST must all be set before getOutputStream opens the connection,
        // because request setters throw once it is connected. The POST cast also requires an http
        // or https URL.
        connection.setDoInput(true);
        // the form is written to the request body
        connection.setDoOutput(true);
        //以POST提交
        ((HttpURLConnection) connection).setRequestMethod("POST");
        OutputStream outputStream = connection.getOutputStream();

        BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(outputStream, "UTF-8"));
        //以application/x-www-form-urlencoded形式写入RATrack参数
        writer.write("RATrack="+urlEncodeString(eventData));
        // The body is the single field RATrack holding the URL-encoded JSON, e.g. {"a":1} is
        // written as RATrack=%7B%22a%22%3A1%7D. Closing the writer finishes the body, and run then
        // reads the status.
        writer.flush();
        writer.close();
        outputStream.close();

        return connection;
    }

    @Override
    public void run() {
        // Loops until the store is empty or a batch fails. Each pass rereads the list, so pages
        // added during an upload go out in a later pass of the same run.
        do {
            final List<Page> list = this.store_.pagesList();
            // An empty store ends the run normally, and a null list is treated the same way.
            if (list == null || list.size() == 0) {
                return;
            }

            data_.setPages(list);
            final String post = GsonUtils.toJson(this.data_);

            boolean success = false;
            int code = 0;
            URLConnection connection = null;
            try {
                connection = urlConnectionForEventData(post);
                connection.connect();
                // A non-HTTP connection has no status code and counts as success, so its pages are
                // deleted without checking any reply.
                if (connection instanceof HttpURLConnection) {
                    final HttpURLConnection conn = (HttpURLConnection) connection;
                    code = conn.getResponseCode();
                    // Only codes 200–299 count as success. For example, 204 deletes the batch and
                    // continues, while 503 keeps the pages and ends the run.
                    success = code >= 200 && code < 300;
                    if (!success && Analytics.sharedInstance().isLoggingEnabled()) {
                        Log.w("qyer-analytics", "HTTP error response code was " +
                                code + " from submitting event data: " + post);
                    }
                } else {
                    success = true;
                }

                //非http请求 或者 请求是ok的
                if (success) {
                    if (Analytics.sharedInstance().isLoggingEnabled()) {
                        Log.d("qyer-analytics","ok ->" + post);
                    }
                    // The sent pages are removed before the next pass rereads the store.
                    this.store_.removePages(list);
                } else if (code >= 400 && code < 500) {
                    //失败，414时移除事件
                    if (Analytics.sharedInstance().isLoggingEnabled()) {
                        Log.d("qyer-analytics","fail "+code+" ->" + post);
                    }
                    // Only 414 drops the batch. Any other 4xx, such as 400 or 413, keeps the pages
                    // stored, and every 4xx ends this run.
                    if(code == 414){
                        this.store_.removePages(list);
                    }
                    return;
                } else {
                    return;
                }

            } catch (final Exception e) {
                // Any exception, such as a timeout or an I/O failure, leaves the batch stored and
                // ends this run.
                if (Analytics.sharedInstance().isLoggingEnabled()) {
                    Log.w("qyer-analytics", "Got exception [" +
                            e + "] while trying to submit event data: [" + post + "] ");
                }
                return;
            } finally {
                // Runs on every exit, including the returns above. It closes the input stream and
                // disconnects; close failures are ignored, such as the IOException getInputStream
                // throws for error statuses.
                if (connection instanceof HttpURLConnection) {
                    try {
                        connection.getInputStream().close();
                    } catch (final Throwable t) { /* ignore */ }

                    final HttpURLConnection conn = (HttpURLConnection) connection;
                    conn.disconnect();
                }
            }
        }
        while (true);
    }

    /**
     * UTF-8 is a required charset in Java, so the "" fallback is not reached in practice. For
     * example, "a b&c" becomes "a+b%26c". A null argument throws from URLEncoder.
     */
    protected static String urlEncodeString(final String string) {
        String result = "";
        try {
            result = URLEncoder.encode(string, "UTF-8");
        } catch (final UnsupportedEncodingException ignored) {
            /* this should never happen */
        }

        return result;
    }

    /**
     * Inverse of urlEncodeString: "a+b%26c" decodes back to "a b&c".
     */
    protected static String urlDecodeString(final String string) {
        String result = "";
        try {
            result = URLDecoder.decode(string, "UTF-8");
        } catch (final UnsupportedEncodingException ignored) {
            /* this should never happen */
        }

        return result;
    }

    /**
     * Returns the 40-character lowercase hex SHA-1 of the UTF-8 bytes. Returns null if anything
     * throws, including on a null argument, and logs the error only when logging is enabled.
     */
    private static String sha1Hash(final String toHash) {
        String hash = null;
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = toHash.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();

            hash = bytesToHex(bytes);
        } catch (final Throwable t) {
            if (Analytics.sharedInstance().isLoggingEnabled()) {
                Log.e("qyer-analytics", "Cannot tamper-protect params", t);
            }
        }

        return hash;
    }

    /**
     * Each byte becomes two characters, high nibble first. Masking with 0xFF turns byte -85 into
     * 171, whose nibbles 10 and 11 give "AB", lowercased to "ab", so the output is always twice
     * the input length.
     */
    public static String bytesToHex(final byte[] bytes) {
        final char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            final int v = bytes[j] & 0xFF;
            hexChars[j*2] = hexArray[v>>>4];
            hexChars[j*2 + 1] = hexArray[v & 0x0F];
        }

        return new String(hexChars).toLowerCase();
    }

}
