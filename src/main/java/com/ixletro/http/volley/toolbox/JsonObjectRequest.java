/*
 * Parses the body text as a single JSON object and hands it back whole. A malformed body, or a
 * failure from a null pointer, becomes a JoyError of type TYPE_PARSE that carries the cause.
 */
package com.ixletro.http.volley.toolbox;

import com.ixletro.http.JoyError;
import com.ixletro.http.volley.Request;
import com.ixletro.http.volley.Response;
import com.ixletro.http.volley.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request whose body is given to the caller as a JSONObject, envelope and all.
 */
public class JsonObjectRequest extends Request<JSONObject> {

    public JsonObjectRequest(Method method, String url) {
        super(method, url);
    }

    @Override
    protected Result<JSONObject> parseNetworkResponse(Response response) {
        try {
            return Result.success(new JSONObject(response.getString()));
        } catch (JSONException | NullPointerException e) {
            return Result.error(new JoyError(JoyError.TYPE_PARSE, e));
        }
    }
}
