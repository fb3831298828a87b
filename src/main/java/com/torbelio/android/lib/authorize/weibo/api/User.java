/*
 * Parses Weibo's users/show answer into a User that holds only the display name.
 */
package com.torbelio.android.lib.authorize.weibo.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Weibo user, as the users/show answer gives it.
 */
public class User {

    /** 友好显示名称 */
    public String name;

    /**
     * @return the user of a users/show answer; null for an error answer (error_code) or a text
     * that is no JSON object
     */
    public static User parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // An answer carrying error_code is the error form, and it yields null rather than a
            // User with an empty name.
            if (object.has("error_code")) {
                return null;
            }
            User user = new User();
            // A missing name gives an empty string, never null.
            user.name = object.optString("name", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
