/*
 * Stand-in for Aliyun number auth's result: code, message and token, read from the JSON text the
 * listeners get ("code", "msg", "token").
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        TokenRet ret = new TokenRet();
        ret.code = obj.optString("code", null);
        ret.msg = obj.optString("msg", null);
        ret.token = obj.optString("token", null);
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
