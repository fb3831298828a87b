/*
 * Turns a JSON location record into a Geo whose nine public string fields hold its values. The
 * string overload parses the text and passes the result to the JSONObject overload.
 */
package com.torbelio.android.auth.sso.weibo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Geo {

    public String longitude, latitude, province, city, city_name, province_name, address, pinyin,
            more;

    public static Geo parse(String jsonString) {
        // Null or empty text returns null before any parsing is tried.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Geo geo = null;
        try {
            geo = parse(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return geo;
    }

    public static Geo parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        Geo geo = new Geo();
        // optString returns an empty string for a missing key, so every field of a returned Geo is
        // non-null.
        geo.longitude = json.optString("longitude");
        geo.latitude = json.optString("latitude");
        geo.city = json.optString("city");
        geo.province = json.optString("province");
        geo.city_name = json.optString("city_name");
        geo.province_name = json.optString("province_name");
        geo.address = json.optString("address");
        geo.pinyin = json.optString("pinyin");
        geo.more = json.optString("more");
        return geo;
    }
}
