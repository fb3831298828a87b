/*
 * Sends a JSON object as the body of a POST request: the constructor fixes the method and a UTF-8
 * JSON content type, and getBody turns the stored object into bytes each time the body is asked
 * for.
 */
package com.torbelio.android.jinnang.httptask;

import com.alibaba.fastjson.JSONObject;
import com.ixletro.http.volley.AuthFailureError;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.Request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于发送JSON数据的POST请求
 */
public class JsonPostRequest<T> extends ObjectRequest<T> {

    private JSONObject mJsonObject;

    public JsonPostRequest(final String url, JSONObject jsonRequest, Class<?> clazz) {
        super(Request.Method.POST, url, clazz);

        // 指定JSON数据编码类型
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json;charset=utf-8");
        super.setHeaders(headers);

        this.mJsonObject = jsonRequest;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] data = null;
        try {
            if (mJsonObject != null) {
                // The object is serialized only at this point, so changes made to it before
                // getBody is called are included; a null object gives a null body.
                data = mJsonObject.toString().getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {}
        return data;
    }
}
