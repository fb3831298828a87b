/*
 * Parses the server's JSON envelope. A readable envelope with status 1 yields the parsed data. Any
 * other status becomes a JoyError built from the status and the info text. Any failure to read or
 * parse becomes a TYPE_PARSE JoyError, because parseNetworkResponse catches everything onResponse
 * throws, including failures inside shift.
 */
package com.ixletro.http.qyer;

import android.text.TextUtils;

import com.ixletro.http.JoyError;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.Response;
import com.ixletro.http.volley.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the app's servers: the body is the envelope {"status":1,"info":...,"data":...},
 * and "data" is parsed into the request's class. Any other status is the server's error.
 */
public class QyerRequest<T> extends ObjectRequest<T> {

    public QyerRequest(Method method, String url, Class<?> clazz) {
        super(method, url, clazz);
    }

    @Override
    protected Result<T> parseNetworkResponse(Response response) {
        QyerResponse<T> qyerResponse;
        try {
            qyerResponse = onResponse(response.getString());
        } catch (Exception e) {
            return Result.error(new JoyError(JoyError.TYPE_PARSE, e));
        }
        if (!qyerResponse.isSuccess()) {
            return Result.error(new JoyError(qyerResponse.getStatus(), qyerResponse.getMsg()));
        }
        return Result.success(qyerResponse.getData());
    }

    /**
     * Reads the envelope; "data" is parsed only on success.
     */
    protected QyerResponse<T> onResponse(String json) throws JSONException, IllegalAccessException, InstantiationException {
        QyerResponse<T> response = new QyerResponse<>();
        if (TextUtils.isEmpty(json)) {
            // A null or empty body is thrown as a JSONException, which parseNetworkResponse
            // reports as a parse error.
            throw new JSONException("empty body");
        }
        JSONObject object = new JSONObject(json);
        // getInt throws when status is missing or not a number, so such a body is a parse error,
        // not a server error.
        response.setStatus(object.getInt("status"));
        response.setMsg(object.optString("info"));
        // On success with no "data" key, or a JSON null, data stays null, and that null is what
        // Result.success receives.
        if (response.isSuccess() && object.has("data") && !object.isNull("data")) {
            response.setData(shift(object.getString("data")));
        }
        return response;
    }
}
