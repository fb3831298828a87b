/*
 * Turns an HttpTask's response text into a typed result. onTaskResponse parses the envelope with
 * the class given at construction. onTaskSuccess then calls onTaskResult on success or, on a
 * failed status, first the shared OnFailedCodeListener and then onTaskFailed. Transport failures
 * come through onTaskFailed(int) and reach only onTaskFailed, not the shared listener. Nothing is
 * cached.
 */
package com.torbelio.android.lib.httptask;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.listener.HttpTaskStringListener;

import org.json.JSONObject;

/**
 * An HttpTask listener for the app's envelope {"status":1,"info":...,"data":...}: "data" is parsed
 * into the given class (a JSON array into a list of it), and the callbacks are told the result
 * (onTaskResult) or the failure with the server's status and message (onTaskFailed).
 */
public abstract class QyerJsonListener<T> implements HttpTaskStringListener<QyerResponse<T>> {

    /**
     * Told each failure status the server sends (see {@link #handleFailedCode(int, String)}).
     */
    public interface OnFailedCodeListener {
        void onFailedCode(int statusCode, String msg);
    }

    /**
     * Shared by every instance; each set replaces the previous listener, and null switches the
     * shared handling off.
     */
    private static OnFailedCodeListener sOnFailedCodeListener;

    /**
     * Must agree with T, or with the element type when data is an array. The cast in parseResponse
     * is unchecked, so a mismatch surfaces as a ClassCastException where the result is used.
     */
    private final Class<?> mClazz;

    public QyerJsonListener(Class<?> clazz) {
        mClazz = clazz;
    }

    public static void setOnFailedCodeListener(OnFailedCodeListener listener) {
        sOnFailedCodeListener = listener;
    }

    /**
     * The shared handling of a failure status from the server (a forbidden user, an account that
     * must bind a phone, ...), handed to the listener the app registers.
     */
    public static void handleFailedCode(int statusCode, String msg) {
        // Read once into a local so that a listener cleared between the check and the call cannot
        // cause a NullPointerException.
        OnFailedCodeListener listener = sOnFailedCodeListener;
        if (listener != null) {
            listener.onFailedCode(statusCode, msg);
        }
    }

    @Override
    public void onTaskPre() {
    }

    @Override
    public QyerResponse<T> onTaskResponse(String json) throws Exception {
        return parseResponse(json, mClazz);
    }

    @Override
    public void onTaskSuccess(QyerResponse<T> response) {
        if (response != null && response.isSuccess()) {
            onTaskResult(response.getData());
        } else {
            // A null response still counts as a failure, reported as status 0 with an empty
            // message.
            int status = response == null ? 0 : response.getStatus();
            String msg = response == null ? "" : response.getMsg();
            handleFailedCode(status, msg);
            onTaskFailed(status, msg);
        }
    }

    @Override
    public void onTaskFailed(int failedCode) {
        onTaskFailed(failedCode, "");
    }

    @Override
    public void onTaskAbort() {
    }

    @Override
    public boolean onTaskSaveCache(QyerResponse<T> response) {
        return false;
    }

    public abstract void onTaskResult(T result);

    /**
     * @param failedCode an HttpTask.FAILED_* code, or the server's status
     * @param msg        the server's message ("" when the request itself failed)
     */
    public void onTaskFailed(int failedCode, String msg) {
    }

    /**
     * Reads the envelope; "data" is parsed only on success: a JSON array into a list of clazz
     * (String included), an object into clazz, and anything else into its text when clazz is
     * String or Object (Object keeps an array's text too).
     */
    @SuppressWarnings("unchecked")
    public static <T> QyerResponse<T> parseResponse(String json, Class<?> clazz) throws Exception {
        QyerResponse<T> response = new QyerResponse<>();
        // Text that is not a JSON object throws here, out of onTaskResponse, before any callback
        // runs.
        JSONObject object = new JSONObject(json);
        response.setStatus(object.optInt("status"));
        response.setMsg(object.optString("info"));
        if (response.isSuccess() && object.has("data") && !object.isNull("data")) {
            // getString returns any value as text, so an object or array arrives as JSON text and
            // is parsed a second time below.
            String data = object.getString("data");
            Object result;
            if (clazz == null || clazz == Object.class) {
                result = data;
            } else if (data.trim().startsWith("[")) {
                result = JSON.parseArray(data, clazz);
            } else if (clazz == String.class) {
                result = data;
            } else if (TextUtils.isEmpty(data.trim())) {
                result = null;
            } else {
                result = JSON.parseObject(data, clazz);
            }
            response.setData((T) result);
        }
        return response;
    }
}
