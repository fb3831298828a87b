/*
 * Wraps the shared Analytics instance, recording events and setting session fields. Each call does
 * nothing until that instance is initialized, apart from a debug log in the event methods. The
 * overloads that take extras build a string-to-object map and pass it to the Map overload, which
 * records the event.
 */
package com.torbelio.android.auth.util;

import android.text.TextUtils;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class QyerAgent {
    public static void onQyEvent(String eventkey) {
        if (Analytics.sharedInstance().isInitialized()) {
            Analytics.sharedInstance().recordEvent(eventkey);
            if (LogMgr.isDebug())
                LogMgr.i("qyer-analytics eventkey=" + eventkey);
        } else {
            if (LogMgr.isDebug())
                LogMgr.i("qyer-analytics analytics.sharedInstance().init must be called before recordEvent");
        }
    }

    /**
     * An empty or null clickValue drops the event entirely instead of recording it without
     * parameters.
     */
    public static void onQyEvent(String eventkey, String clickValue) {
        if (TextUtil.isEmpty(clickValue))
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("clickvalue", clickValue);
        onQyEvent(eventkey, params);
    }

    /**
     * Each entry is "key|value", split at the first bar only, so "city|a|b" gives key city and
     * value "a|b". Entries that are empty, have no bar or start with one (indexOf must be above 0)
     * are skipped, and a repeated key keeps the later value.
     */
    public static void onQyEvent(String eventkey, String... keyValues) {
        Map<String, Object> params = new HashMap<>();
        if (keyValues.length != 0)
            for (String keyStr : keyValues) {
                if (!TextUtils.isEmpty(keyStr) && keyStr.indexOf("|") > 0) {
                    String[] kv = keyStr.split("\\|", 2);
                    params.put(kv[0], kv[1]);
                }
            }
        onQyEvent(eventkey, params);
    }

    /**
     * Null events and events with an empty key are skipped; a later event with the same key
     * replaces the earlier one.
     */
    public static void onQyEvent(String eventkey, QyEvent... events) {
        Map<String, Object> params = new HashMap<>();
        if (events.length != 0)
            for (QyEvent event : events) {
                if (event != null && event.isNotEmpty())
                    params.put(event.key, event.obj);
            }
        onQyEvent(eventkey, params);
    }

    public static void onQyEvent(String eventkey, Map<String, Object> keyValues) {
        if (Analytics.sharedInstance().isInitialized()) {
            Analytics.sharedInstance().recordEvent(eventkey, keyValues);
            if (LogMgr.isDebug())
                LogMgr.i("qyer-analytics eventkey=" + eventkey + "  params=" + keyValues.toString());
        } else {
            if (LogMgr.isDebug())
                LogMgr.i("qyer-analytics analytics.sharedInstance().init must be called before recordEvent");
        }
    }

    /**
     * Always sends kw, tab and type, with type stored as an Integer.
     */
    public static void setSearchEvent(String eventkey, String kw, String tab, int type) {
        if (Analytics.sharedInstance().isInitialized()) {
            Map<String, Object> params = new HashMap<>();
            params.put("kw", kw);
            params.put("tab", tab);
            params.put("type", type);
            Analytics.sharedInstance().recordEvent(eventkey, params);
            if (LogMgr.isDebug())
                LogMgr.i("qyer-analytics setSearchEvent eventkey=" + eventkey + "  keyWords=" + kw + " tab="
                        + tab + " type=" + type);
        } else {
            if (LogMgr.isDebug())
                LogMgr.i("qyer-analytics analytics.sharedInstance().init must be called before recordEvent");
        }
    }

    /**
     * A key-value pair for the varargs overload; only the key decides whether it is empty, so a
     * null obj is still recorded.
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

    public static void setUserId(String userId) {
        if (Analytics.sharedInstance().isInitialized()) {
            Analytics.sharedInstance().setUserId(userId);
        }
    }

    /**
     * Coordinates are passed on as their decimal string form, for example 39.9 becomes "39.9".
     */
    public static void setLocation(double latitude, double longitude) {
        if (Analytics.sharedInstance().isInitialized()) {
            Analytics.sharedInstance().setLocation(String.valueOf(latitude), String.valueOf(longitude));
        }
    }

    public static void setPageDpl(String dpl) {
        if (Analytics.sharedInstance().isInitialized()) {
            Analytics.sharedInstance().setPageDpl(dpl);
        }
    }

    public static void setIMEI(String imei) {
        if (Analytics.sharedInstance().isInitialized()) {
            Analytics.sharedInstance().setIMEI(imei);
        }
    }

    public static void setPushInfo(String instId, String appKey) {
        if (Analytics.sharedInstance().isInitialized()) {
            Analytics.sharedInstance().setPushInfo(instId, appKey);
        }
    }

    /**
     * The one flag drives both SDK logging and forced HTTP POST.
     */
    public static void setDebug(boolean debug) {
        if (Analytics.sharedInstance().isInitialized()) {
            Analytics.sharedInstance().setLoggingEnabled(debug);
            Analytics.sharedInstance().setHttpPostForced(debug);
        }
    }
}
