/*
 * Pulls an OAuth code out of a response string by taking the text after its last '=', never
 * parsing JSON.
 */
package com.torbelio.android.lib.authorize.weibo.bean;

import org.json.JSONObject;

public class SinaOauthCode2Resp extends SnsBaseResponse {

    private String oauthCode = "";

    @Override
    public void setDataFromJson(String jsonStr) {
        try {
            // Example: "x?code=abc" yields "abc". With no '=' the index is -1, so the whole string
            // becomes the code; null input throws and marks the response unsuccessful.
            int index = jsonStr.lastIndexOf('=');
            setOauthCode(jsonStr.substring(index + 1, jsonStr.length()));
        } catch (Exception e) {
            setSuccess(false);
        }
    }

    @Override
    protected void onSetDataFromJson(JSONObject jsonObject) throws Exception {
    }

    private void setOauthCode(String oauthCode) {
        if (oauthCode == null) {
            oauthCode = "";
        }
        this.oauthCode = oauthCode;
    }

    public String getOauthCode() {
        return oauthCode;
    }
}
