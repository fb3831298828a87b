/*
 * Parses a response's text with fastjson into mClazz; any exception during decoding or parsing
 * becomes a TYPE_PARSE JoyError result.
 */
package com.ixletro.http.volley;

import com.alibaba.fastjson.JSON;
import com.ixletro.http.JoyError;

/**
 * A request whose JSON body is parsed into an object of the given class.
 */
public class ObjectRequest<T> extends Request<T> {

    private final Class<?> mClazz;

    public ObjectRequest(Method method, String url, Class<?> clazz) {
        super(method, url);
        mClazz = clazz;
    }

    @Override
    protected Result<T> parseNetworkResponse(Response response) {
        try {
            return Result.success(shift(response.getString()));
        } catch (Exception e) {
            return Result.error(new JoyError(JoyError.TYPE_PARSE, e));
        }
    }

    /**
     * Parses JSON into the request's class: a JSON array becomes a list of that class (strings
     * too), any other text stays as it is for a string.
     */
    @SuppressWarnings("unchecked")
    protected T shift(String json) {
        // With no class, or a null body, the raw text (or null) is returned as T.
        if (mClazz == null || json == null) {
            return (T) json;
        }
        String trimmed = json.trim();
        // Checked before the String case, so a String request whose body is ["a","b"] gets a
        // List<String>, not the text.
        if (trimmed.startsWith("[")) {
            return (T) JSON.parseArray(trimmed, mClazz);
        }
        if (mClazz == String.class) {
            return (T) json;
        }
        return (T) JSON.parseObject(trimmed, mClazz);
    }
}
