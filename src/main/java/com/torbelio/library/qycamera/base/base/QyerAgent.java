/*
 * Static facade that forwards events and user or device details to the Analytics singleton. Each
 * parameterised onQyEvent overload turns its arguments into a key/value map and passes it to the
 * Map overload, which records the event.
 */
package com.torbelio.library.qycamera.base.base;

import android.text.TextUtils;

import com.torbelio.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * qyer analytics agent.
 */
public class QyerAgent {
    /**
     * Key/value pair for onQyEvent; pairs with an empty key are dropped.
     */
    public static class QyEvent {

        public String key;
        public Object obj;

        public QyEvent(String key, Object obj) {
            this.key = key;
            this.obj = obj;
        }

        public boolean isNotEmpty() {
            return !TextUtils.isEmpty(key);
        }
    }


    public static void onQyEvent(String eventId) {
        Analytics.sharedInstance().recordEvent(eventId);
    }

    public static void onQyEvent(String eventId, String... params) {
        Map<String, Object> map = new HashMap<>();
        if (params.length != 0) {
            String[] tempp = null;
            for (String s : params) {
                // Only strings with a '|' after the first character count. For example,
                // "from|home" gives key "from" and value "home", while "|x" or "abc" are skipped.
                // The limit -1 keeps a trailing empty part, so "a|" maps to "". With "a|b|c" only
                // "b" is used, and a repeated key keeps the last value.
                if (!TextUtils.isEmpty(s) && s.indexOf("|") > 0) {
                    tempp = s.split("\\|", -1);
                    map.put(tempp[0], tempp[1]);
                }
            }
        }
        onQyEvent(eventId, map);
    }

    public static void onQyEvent(String eventId, QyEvent... events) {
        Map<String, Object> map = new HashMap<>();
        if (events.length != 0) {
            for (QyEvent event : events) {
                // Null events and empty keys are ignored, and a later duplicate key overwrites an
                // earlier one.
                if (event != null && event.isNotEmpty()) {
                    map.put(event.key, event.obj);
                }
            }
        }
        onQyEvent(eventId, map);
    }

    public static void onQyEvent(String eventId, Map<String, Object> params) {
        Analytics.sharedInstance().recordEvent(eventId, params);
    }

    public static void setUserId(String userId) {
        Analytics.sharedInstance().setUserId(userId);
    }

    public static void setLocation(double lat, double lng) {
        // Coordinates go as String.valueOf text, for example 31.2 becomes "31.2".
        Analytics.sharedInstance().setLocation(String.valueOf(lat), String.valueOf(lng));
    }

    public static void setPageDpl(String dpl) {
        Analytics.sharedInstance().setPageDpl(dpl);
    }

    public static void setIMEI(String imei) {
        Analytics.sharedInstance().setIMEI(imei);
    }

    public static void setPushInfo(String key, String value) {
        Analytics.sharedInstance().setPushInfo(key, value);
    }

    /**
     * One flag switches both logging and forced HTTP POST.
     */
    public static void setDebug(boolean enable) {
        Analytics.sharedInstance().setLoggingEnabled(enable);
        Analytics.sharedInstance().setHttpPostForced(enable);
    }

}
