/*
 * Sends analytics events and user attributes through Analytics.sharedInstance(), turning several
 * event shapes into a key plus a parameter map. The onQyEvent overloads all end in either the
 * key-only call or the map call, and both of those catch any exception and log it instead of
 * throwing. The setters pass user id, location, push and debug settings straight to the shared
 * Analytics instance without exception handling. The onGrowingIo, onGio_HotelSource and
 * setUserName methods test the static disableGIO flag first and return while it is true.
 */
package com.torbelio.android.lib.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rentalor.util.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 统计信息管理类
 */
public class QyerAgent {

    /**
     * Key/value pair for the varargs onQyEvent overload; obj may be any object, including null,
     * and is put into the parameter map unchanged.
     */
    public static class QyEvent{
        public String key;
        public Object obj;

        /**
         * TextUtils.isEmpty is true for both null and an empty key, so such a pair counts as empty
         * and is skipped.
         */
        public boolean isNotEmpty(){
            return !TextUtils.isEmpty(key);
        }

        public QyEvent(String key, Object obj) {
            this.key = key;
            this.obj = obj;
        }
    }

    public static void onQyEvent(String eventKey) {

        // The debug log line is only built when LogMgr.isDebug() is true.
        try {
            Analytics.sharedInstance().recordEvent(eventKey);
            if(LogMgr.isDebug()) LogMgr.i("qyer-analytics eventkey="+eventKey);
        } catch (Exception e) {
            LogMgr.e("qyer-analytics","onQyEvent Error:Analytics.sharedInstance().init must be called before recordEvent");
            LogMgr.e("qyer-analytics","onQyEvent Error msg:"+e.toString());
        }
    }

    public static void onQyEvent(String eventKey, String string) {
        // When TextUtil.isEmpty reports the value as empty, nothing is recorded at all, not even
        // the bare event key.
        if(TextUtil.isEmpty(string))
            return;
        Map<String, Object>params = new HashMap<>();
        // The single value goes under the fixed name clickvalue, e.g. onQyEvent("tab", "home")
        // records tab with {clickvalue=home}.
        params.put("clickvalue", string);
        onQyEvent(eventKey, params);
    }

    public static void onQyEvent(String eventKey, QyEvent... objects) {
        Map<String, Object>params = new HashMap<>();
        // Null entries and entries with an empty key are skipped; if two entries share a key,
        // HashMap.put keeps the later one. With no entries the event is still recorded, with an
        // empty map.
        if(objects.length != 0){
            for (QyEvent object :objects) {
                if(object!=null&&object.isNotEmpty())
                    params.put(object.key,object.obj);
            }
        }

        onQyEvent(eventKey,params);
    }

    public static void onQyEvent(String eventKey, Map<String, Object> params) {
        try {
            Analytics.sharedInstance().recordEvent(eventKey, params);

            if(LogMgr.isDebug()) LogMgr.i("qyer-analytics eventkey="+eventKey+"  params="+params.toString());
        } catch (Exception e) {
            LogMgr.e("qyer-analytics","onQyEvent Error:Analytics.sharedInstance().init must be called before recordEvent");
            LogMgr.e("qyer-analytics","onQyEvent Error msg:"+e.toString());
        }
    }

    /**
     * 日常统计数据上报搜索词
     * 不要随意使用此方法
     * @param eventKey
     * @param keyWords
     * @param tab
     * @param type
     */
    public static void setSearchEvent(String eventKey, String keyWords,String tab,int type){
        // Unlike onQyEvent, this has no try/catch, so an exception from Analytics reaches the
        // caller; type is boxed to Integer in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("kw",keyWords);
        params.put("tab",tab);
        params.put("type",type);
        Analytics.sharedInstance().recordEvent(eventKey, params);
        // Only the bigSearch key also forwards the keyword to onGrowingIoEvar under
        // searchWord_pvar, which returns at once while disableGIO is true.
        if (TextUtils.equals("bigSearch", eventKey)) {
            onGrowingIoEvar("searchWord_pvar", keyWords);
        }
        if(LogMgr.isDebug()) LogMgr.i("qyer-analytics setSearchEvent eventkey="+eventKey+"  keyWords="+keyWords+" tab="+tab+" type="+type);
    }

    /**
     * 设置用户id
     * @param id
     */
    public static void setUserId(String id){
        Analytics.sharedInstance().setUserId(id);
    }

    /**
     * 清楚用户id
     */
    public static void clearUserId(){
        // Passes an empty string to setUserId in place of an id.
        Analytics.sharedInstance().setUserId("");
    }

    /**
     * 设置经纬度
     * @param lat
     * @param lon
     */
    public static void setLocation(double lat,double lon){
        // Coordinates are sent as strings via String.valueOf, e.g. 31.23 and 121.47 become "31.23"
        // and "121.47".
        Analytics.sharedInstance().setLocation(String.valueOf(lat),String.valueOf(lon));
    }

    /**
     * 设置pageDpl
     * @param pageDpl
     */
    public static void setPageDpl(String pageDpl){
        Analytics.sharedInstance().setPageDpl(pageDpl);
    }

    /**
     * 设置IMEI
     * @param imei
     */
    public static void setIMEI(String imei){
        Analytics.sharedInstance().setIMEI(imei);
    }

    /**
     * 设置推送信息
     * @param pushId
     * @param pushStatus
     */
    public static void setPushInfo(String pushId,String pushStatus){
        Analytics.sharedInstance().setPushInfo(pushId,pushStatus);
    }

    /**
     * 设置他日志及http请求调试
     * @param isDebug
     */
    public static void setDebug(final boolean isDebug) {
        // One flag drives both settings, so enabling debug also forces HTTP POST, and disabling
        // turns both off.
        Analytics.sharedInstance().setLoggingEnabled(isDebug);
        Analytics.sharedInstance().setHttpPostForced(isDebug);
    }



    /**
     * Growing Io 事件统计 ==============================================================
     */


    /**
     *  GIO事件,user 事件, 主要针对 上报GIO无法使用JsonObject参数的解决
     * @param eventName
     */
    public static void onGrowingIoEvent(String eventName) {
        if (disableGIO) {
            return;
        }
    }


    /**
     *  GIO事件
     * @param eventName
     * @param jsonObject
     */
    public static void onGrowingIoEvent(String eventName, JSONObject jsonObject) {
        if (disableGIO) {
            return;
        }
    }



    /**
     *  Growing 页面变量
     * @param key
     * @param value
     */
    public static void onGrowingIoEvar(String key, String value) {
        if (disableGIO) {
            return;
        }
    }



    /**
     *  Growing 页面10个变量同时传递
     * @param jsonObject
     */
    public static void onGrowingIoEvar(JSONObject jsonObject) {
        if (disableGIO) {
            return;
        }
    }



    /**
     *  GIO 页面事件统计
     * @param activity
     * @param pageName
     * @param pageType
     */
    public static void onGrowingIoPageEvent(Activity activity, String pageName, String pageType) {
        if (disableGIO) {
            return;
        }
    }


    public static void onGrowingIoPageEvent(Activity activity, String pageName, Number pageType) {
        if (disableGIO) {
            return;
        }
    }
    /**
     *  Growing 页面变量
     * @param activity
     * @param pageName
     * @param jsonObject
     */
    public static void onGrowingIoPageEvent(Activity activity, String pageName, JSONObject jsonObject) {
        if (disableGIO) {
            return;
        }
    }



    /**
     * Growing fragment 上报页面统计
     * @param fragment
     * @param pageName
     * @param pageType
     */
    public static void onGrowingIoPageEvent(Fragment fragment, String pageName, String pageType) {
        if (disableGIO) {
            return;
        }
    }


    /**
     * Growing fragment 上报页面统计
     * @param fragment
     * @param pageName
     * @param pageType
     */
    public static void onGrowingIoPageEvent(Fragment fragment, String pageName, Number pageType) {
        if (disableGIO) {
            return;
        }
    }

    /**
     * Growing fragment 上报页面统计
     * @param fragment
     * @param pageName
     * @param jsonObject
     */
    public static void onGrowingIoPageEvent(Fragment fragment, String pageName, JSONObject jsonObject) {
        if (disableGIO) {
            return;
        }
    }


    /**
     * Package-private, non-final and initially true; each onGrowingIo method, onGio_HotelSource
     * and setUserName tests it before anything else and returns while it is true.
     */
    static boolean disableGIO = true;


    public static void onGio_HotelSource() {
        if (disableGIO) {
            return;
        }
    }

    public static void setUserName(String userId) {
        if (disableGIO) {
            return;
        }
    }

}
