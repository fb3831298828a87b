/*
 * Wraps HttpURLConnection calls so that requests to the backend host are logged in two records,
 * both carrying one random track id. The first connect-side call (connect, getOutputStream or any
 * getter) runs checkConnected, which builds a JSON record with url, method, request headers and
 * start time, and stores it in a shared map keyed by connection with status CONNECTED. The first
 * response-side getter then runs checkRequestSent, which moves the status to REQUEST_SENT, adds
 * connect finish time, status code and response headers, and passes the record to
 * NetLogUtil.recoder. getInputStream then wraps the body in MyInputStream, which logs the body
 * under the same track id. checkConnected must run before checkRequestSent, because
 * checkRequestSent acts only on a CONNECTED entry.
 */
package com.torbelio.android.jinnang.manager.http;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixletro.http.JoyHttp;
import com.rentalor.util.LogMgr;
import com.example.deviceinfomanager.netlog.logengine.NetLogUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class HttpUrlConnectionProxy {

    /**
     * Keys are weak, so an entry lasts only while its connection is still reachable; every read
     * and write of the map happens under the class lock.
     */
    private static WeakHashMap<HttpURLConnection, HttpRecordInfo> mConnectingMap = new WeakHashMap<HttpURLConnection, HttpRecordInfo>();

    /**
     * Called only when the connection has no entry yet; the new record starts as CONNECTED with a
     * fresh UUID track id.
     */
    private synchronized static String putConnectionInMapFirstTime(HttpURLConnection httpUrlConnection,
                                                                   JSONObject jsonObject) {
        String track_id = UUID.randomUUID().toString();
        mConnectingMap.put(httpUrlConnection, new HttpRecordInfo(jsonObject, track_id));
        return track_id;
    }

    private synchronized static HttpRecordInfo getRecordInfoByConnection(HttpURLConnection httpUrlConnection) {
        return mConnectingMap.get(httpUrlConnection);
    }

    /**
     * Rather than deleting the entry, this stores an empty REQUEST_SENT record with an empty track
     * id, so checkConnected sees an entry and does not record again, and checkRequestSent sees a
     * non-CONNECTED status and returns at once.
     */
    private static void removeConnectionFromMap(HttpURLConnection httpUrlConnection) {
        synchronized (HttpUrlConnectionProxy.class) {
            synchronized (HttpUrlConnectionProxy.class) {
                HttpRecordInfo httpRecordInfo = new HttpRecordInfo(null, "");
                httpRecordInfo.setStatus(HttpUrlConnectionStatus.REQUEST_SENT);
                mConnectingMap.put(httpUrlConnection, httpRecordInfo);
            }
        }
    }

    /**
     * The track id is returned only once the response side has been recorded; for a CONNECTED
     * entry, no entry, or a placeholder entry the result is "".
     */
    private static String getTrack_id(HttpURLConnection httpUrlConnection) {
        synchronized (HttpUrlConnectionProxy.class) {
            synchronized (HttpUrlConnectionProxy.class) {
                HttpRecordInfo result = mConnectingMap.get(httpUrlConnection);
                if (result != null && result.getStatus() == HttpUrlConnectionStatus.REQUEST_SENT) {
                    return result.getTrack_id();
                }
                return "";
            }
        }
    }

    private static boolean isUrlNeedRecord(HttpURLConnection httpUrlConnection) {
        boolean result = false;
        try {
            // Only hosts that URL_BASE (as sent, through the backend setting) ends with are
            // logged, minus the two trace endpoints; any failure reading the URL means "don't
            // record".
            if (new URL(JoyHttp.toBackendUrl(HttpApi.URL_BASE)).getHost().endsWith(httpUrlConnection.getURL().getHost())
                    && !"/qyer/ra/newtrace".equals(httpUrlConnection.getURL().getPath())
                    && !"/lastminute/newtrace/index".equals(httpUrlConnection.getURL().getPath())) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Records the request only if the connection has not connected yet and has no entry; only then
     * does it call connect() itself.
     */
    private static void checkConnected(HttpURLConnection httpUrlConnection) throws IOException {
        if (!isUrlNeedRecord(httpUrlConnection)) {
            return;
        }
        // Starts as true, so if the reflective read below fails, nothing is recorded and connect()
        // is not called here.
        boolean connected = true;
        try {
            // Reads the protected connected flag of URLConnection, which tells whether connect()
            // has already run on this connection.
            Field field = URLConnection.class.getDeclaredField("connected");
            field.setAccessible(true);
            connected = field.getBoolean(httpUrlConnection);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        if (!connected) {
            if (getRecordInfoByConnection(httpUrlConnection) == null) {
                JSONObject jsonObject = new JSONObject();
                // The entry is stored before the JSON is filled in, and the same object is then
                // filled in place, so the stored record gets every field added below.
                String track_id = putConnectionInMapFirstTime(httpUrlConnection, jsonObject);
                try {
                    jsonObject.put("track_id", track_id);

                    JSONObject netOverViewJSON = new JSONObject();
                    netOverViewJSON.put("url", httpUrlConnection.getURL().toString());
                    netOverViewJSON.put("method", httpUrlConnection.getRequestMethod());

                    JSONObject requestHeaderJSON = new JSONObject();
                    Map<String, List<String>> requestProperties = httpUrlConnection.getRequestProperties();
                    for (Map.Entry<String, List<String>> entry : requestProperties.entrySet()) {
                        requestHeaderJSON.put(entry.getKey(), getListString(entry.getValue()));
                    }

                    jsonObject.put("netOverView", netOverViewJSON);

                    JSONObject requestJSON = new JSONObject();
                    requestJSON.put("header", requestHeaderJSON);

                    jsonObject.put("request", requestJSON);

                    // The start time is taken before connect() but stored only after it succeeds;
                    // if connect() throws, the entry stays CONNECTED without requestStartTime and
                    // the IOException is rethrown below.
                    long beforeConnectTime = currentTimeMillis();

                    httpUrlConnection.connect();

                    netOverViewJSON.put("requestStartTime", beforeConnectTime);
                } catch (JSONException e) {
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                    throw e;
                }
            }
        }
    }

    private static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Completes the record begun by checkConnected and hands it to the net log; it acts at most
     * once per connection.
     */
    private static void checkRequestSent(HttpURLConnection httpUrlConnection) throws IOException {
        if (!isUrlNeedRecord(httpUrlConnection)) {
            return;
        }

        HttpRecordInfo recordInfo = getRecordInfoByConnection(httpUrlConnection);
        if (recordInfo == null || recordInfo.getStatus() != HttpUrlConnectionStatus.CONNECTED) {
            return;
        }
        // The status changes before any further work, so if getResponseCode throws, later calls do
        // not try again; getJsonObject also empties the record's JSON field.
        recordInfo.setStatus(HttpUrlConnectionStatus.REQUEST_SENT);
        JSONObject jsonObject = recordInfo.getJsonObject();
        long afterConnectTime = currentTimeMillis();

        JSONObject netOverViewJSON = jsonObject.getJSONObject("netOverView");
        // After getResponseCode returns, transmission is the time in milliseconds from
        // connectFinishTime until the status code was available, e.g. 1000 and 1350 give 350.
        netOverViewJSON.put("connectFinishTime", afterConnectTime);
        netOverViewJSON.put("statusCode", httpUrlConnection.getResponseCode());
        netOverViewJSON.put("transmission", currentTimeMillis() - afterConnectTime);

        JSONObject responseHeaderJSON = new JSONObject();
        String headerFieldKey;
        // The loop stops at the first null key; repeated header names overwrite one another in the
        // JSON, so only the last value of each is kept.
        for (int i = 0; (headerFieldKey = httpUrlConnection.getHeaderFieldKey(i)) != null; i++) {
            String headerFieldValue = httpUrlConnection.getHeaderField(i);
            responseHeaderJSON.put(headerFieldKey, headerFieldValue);
        }

        JSONObject responseJSON = new JSONObject();
        responseJSON.put("header", responseHeaderJSON);

        jsonObject.put("response", responseJSON);

        // The body is logged later, as a separate record carrying the same track_id, by
        // MyInputStream.
        NetLogUtil.recoder(jsonObject);
    }

    /**
     * Joins header values with ", ", e.g. ["gzip", "deflate"] gives "gzip, deflate"; an empty list
     * gives "".
     */
    private static String getListString(List<String> list) {
        StringBuilder result = new StringBuilder();
        if (list.size() > 0) {
            result.append(list.get(0));
            for (int i = 1; i < list.size(); i++) {
                result.append(", ");
                result.append(list.get(i));
            }
        }
        return result.toString();
    }

    /**
     * Opens the url's connection so that the calls made on it go through this proxy (the app hands
     * this to JoyHttp as its connection opener at start-up).
     */
    public static HttpURLConnection open(URL url) throws IOException {
        return new ProxiedHttpUrlConnection((HttpURLConnection) url.openConnection());
    }

    /**
     * For an HTTP connection, connect() is called only from within checkConnected, which does so
     * just for a recorded URL that has not connected yet; other URLConnection types connect
     * directly.
     */
    public static void connect(URLConnection urlConnection) throws IOException {
        if (urlConnection instanceof HttpURLConnection) {
            HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
            checkConnected(httpUrlConnection);
        } else {
            urlConnection.connect();
        }
    }

    /**
     * getResponseCode first runs the connect step and then the response step, and only after that
     * returns the real value; the same order holds in every response-side getter below.
     */
    public static int getResponseCode(HttpURLConnection httpUrlConnection) throws IOException {
        checkConnected(httpUrlConnection);
        checkRequestSent(httpUrlConnection);
        return httpUrlConnection.getResponseCode();
    }

    public static String getResponseMessage(HttpURLConnection httpUrlConnection) throws IOException {
        checkConnected(httpUrlConnection);
        checkRequestSent(httpUrlConnection);
        return httpUrlConnection.getResponseMessage();
    }

    /**
     * Only the connect step runs here: the request body has to be written before the response is
     * read, and checkRequestSent would read it.
     */
    public static OutputStream getOutputStream(URLConnection urlConnection) throws IOException {
        if (!(urlConnection instanceof HttpURLConnection)) {
            return urlConnection.getOutputStream();
        }
        HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
        checkConnected(httpUrlConnection);
        return httpUrlConnection.getOutputStream();
    }

    /**
     * None of these getters declares IOException, so a failure while recording is not thrown; the
     * entry is replaced by a placeholder, which stops any later logging for the connection, and
     * the real getter is called anyway.
     */
    public static Map<String, List<String>> getHeaderFields(URLConnection urlConnection) {
        if (!(urlConnection instanceof HttpURLConnection)) {
            return urlConnection.getHeaderFields();
        }
        HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
        try {
            checkConnected(httpUrlConnection);
            checkRequestSent(httpUrlConnection);
        } catch (IOException e) {
            removeConnectionFromMap(httpUrlConnection);
        }
        return httpUrlConnection.getHeaderFields();
    }

    public static int getContentLength(URLConnection urlConnection) {
        if (!(urlConnection instanceof HttpURLConnection)) {
            return urlConnection.getContentLength();
        }
        HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
        try {
            checkConnected(httpUrlConnection);
            checkRequestSent(httpUrlConnection);
        } catch (IOException e) {
            removeConnectionFromMap(httpUrlConnection);
        }
        return httpUrlConnection.getContentLength();
    }

    public static String getContentType(URLConnection urlConnection) {
        if (!(urlConnection instanceof HttpURLConnection)) {
            return urlConnection.getContentType();
        }
        HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
        try {
            checkConnected(httpUrlConnection);
            checkRequestSent(httpUrlConnection);
        } catch (IOException e) {
            removeConnectionFromMap(httpUrlConnection);
        }
        return httpUrlConnection.getContentType();
    }

    public static long getDate(URLConnection urlConnection) {
        if (!(urlConnection instanceof HttpURLConnection)) {
            return urlConnection.getDate();
        }
        HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
        try {
            checkConnected(httpUrlConnection);
            checkRequestSent(httpUrlConnection);
        } catch (IOException e) {
            removeConnectionFromMap(httpUrlConnection);
        }
        return httpUrlConnection.getDate();
    }

    public static String getContentEncoding(URLConnection urlConnection) {
        if (!(urlConnection instanceof HttpURLConnection)) {
            return urlConnection.getContentEncoding();
        }
        HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
        try {
            checkConnected(httpUrlConnection);
            checkRequestSent(httpUrlConnection);
        } catch (IOException e) {
            removeConnectionFromMap(httpUrlConnection);
        }
        return httpUrlConnection.getContentEncoding();
    }

    public static InputStream getInputStream(URLConnection urlConnection) throws IOException {
        if (!(urlConnection instanceof HttpURLConnection)) {
            return urlConnection.getInputStream();
        }
        HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;

        // URLs that are not recorded get the raw stream, with no wrapping or track id.
        if (!isUrlNeedRecord(httpUrlConnection)) {
            return httpUrlConnection.getInputStream();
        }

        InputStream myInputStream;

        checkConnected(httpUrlConnection);
        checkRequestSent(httpUrlConnection);
        try {
            myInputStream = getMyInputStream(httpUrlConnection);
        } catch (IOException e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
            return httpUrlConnection.getInputStream();
        }

        return myInputStream;
    }

    /**
     * The error stream is returned unwrapped, so an error body is never passed to MyInputStream
     * and never logged.
     */
    public static InputStream getErrorStream(HttpURLConnection httpUrlConnection) {
        try {
            checkConnected(httpUrlConnection);
            checkRequestSent(httpUrlConnection);
        } catch (IOException e) {
            removeConnectionFromMap(httpUrlConnection);
        }
        return httpUrlConnection.getErrorStream();
    }

    /**
     * The track id is "" unless checkRequestSent has already moved the entry to REQUEST_SENT.
     */
    private static InputStream getMyInputStream(HttpURLConnection httpUrlConnection) throws IOException {
        String track_id = getTrack_id(httpUrlConnection);
        return new MyInputStream(httpUrlConnection.getInputStream(), track_id);
    }

}
