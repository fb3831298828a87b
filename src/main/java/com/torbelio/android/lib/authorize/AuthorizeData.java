/*
 * Holds the token and profile of a web sign-in result. An instance is filled only by
 * parseWebViewLoginResponse and has no setters, so its fields cannot be changed once it is parsed.
 */
package com.torbelio.android.lib.authorize;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account the web sign-in page hands back: the app's token for it and the user's profile.
 */
public class AuthorizeData {

    /**
     * Each string starts empty, so a field the parser never reaches reads as an empty string,
     * never null.
     */
    private String access_token = "";
    private long expires_in;
    private String imUserId = "";
    private String uid = "";
    private String userName = "";
    private int gender;
    private String avatar = "";
    private String groupname = "";

    /**
     * Reads the page text of the sign-in result, the envelope {"status":1,"data":{...}}: the token
     * fields are in data, the profile in data.user_info (or in data itself when it has none).
     * Missing fields stay empty.
     *
     * @throws JSONException when the text is not such a JSON object
     */
    public static AuthorizeData parseWebViewLoginResponse(String json) throws JSONException {
        AuthorizeData result = new AuthorizeData();
        // A missing or non-object data returns an instance with every field at its default: empty
        // strings, and zero for expires_in and gender.
        JSONObject data = new JSONObject(json).optJSONObject("data");
        if (data == null) {
            return result;
        }
        // The opt readers give an empty string or zero for a missing key instead of throwing.
        result.access_token = data.optString("access_token");
        result.expires_in = data.optLong("expires_in");
        JSONObject user = data.optJSONObject("user_info");
        // Without a user_info object the profile keys are read from data itself. For example,
        // {"data":{"access_token":"t","uid":"7"}} gives access_token t and uid 7.
        if (user == null) {
            user = data;
        }
        result.uid = user.optString("uid");
        result.userName = user.optString("username");
        result.gender = user.optInt("gender");
        result.avatar = user.optString("avatar");
        result.groupname = user.optString("groupname");
        result.imUserId = user.optString("im_user_id");
        return result;
    }

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupname() {
        return groupname;
    }
}
