/*
 * Static wrapper over Umeng analytics and online configuration. The mTrunOn flag gates every
 * report sent to MobclickAgent, while the debug logging in onEvent runs whether or not reporting
 * is on. Timed events keep their start times in eventTime and report whole seconds at the end.
 * Batched events collect per tag in data until sendEventList replays them through onEvent. Online
 * parameters are fetched once per setNeedConfigure by the next onResume, and the query methods
 * read them by key.
 */
package com.torbelio.android.lib.util;

import android.app.Application;
import android.content.Context;

import com.rentalor.context.ExApplication;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 友盟统计平台，外部类
 *
 */
public class UmengAgent {

    /**
     * Defaults to false, so nothing is reported until turnOn; turnOff silences later calls without
     * undoing earlier ones.
     */
    private static boolean mTrunOn;
    /**
     * Created lazily by onEventBegin; each event id maps to its latest start time in milliseconds.
     */
    private static HashMap<String, Long> eventTime;
    private static HashMap<String, List<String>> data;
    /**
     * Starts true so the first onResume fetches online parameters; updateOnlineConfig clears it
     * and setNeedConfigure sets it again.
     */
    private static boolean OnlineConfigure = true;

    public static void init(String appKey, String channelId) {
        // Takes its context from ExApplication rather than from a parameter, and selects the SDK's
        // automatic page collection mode.
        UMConfigure.init(ExApplication.getContext(), appKey,channelId, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 打开统计
     */
    public static void turnOn() {
        mTrunOn = true;
    }

    /**
     * 关闭统计
     */
    public static void turnOff() {
        mTrunOn = false;
    }

    /**
     * 设置需要更新配置文件
     */
    public static void setNeedConfigure() {
        OnlineConfigure = true;
    }

    /**********************  统计接口  ***************************/
    /**
     * 页面恢复时的统计
     *
     * @param context
     */
    public static void onResume(Context context) {
        // Only the MobclickAgent call is gated; the config update below runs even when reporting
        // is off.
        if (mTrunOn)
            MobclickAgent.onResume(context);
        // 需要时更新友盟在线配置
        updateOnlineConfig();
    }

    /**
     * 页面暂停时的统计
     *
     * @param context
     */
    public static void onPause(Context context) {
        if (mTrunOn)
            MobclickAgent.onPause(context);
    }

    /**
     * 统计页面执行起始时间
     *
     * @param activityName
     */
    public static void onPageStart(String activityName) {
        if (mTrunOn)
            MobclickAgent.onPageStart(activityName);
    }

    /**
     * 统计页面执行终止时间
     *
     * @param activityName
     */
    public static void onPageEnd(String activityName) {
        if (mTrunOn)
            MobclickAgent.onPageEnd(activityName);
    }

    /**
     * 统计事件
     *
     * @param context
     * @param eventId
     */
    public static void onEvent(Context context, String eventId) {
        if (mTrunOn)
            MobclickAgent.onEvent(context, eventId);
        if (LogMgr.isDebug())
            LogMgr.i("友盟统计："+eventId);
    }

    /**
     * event操作开始，记录开始时间
     *
     * @param context
     * @param eventId
     */
    public static void onEventBegin(Context context, String eventId) {
        if (!mTrunOn)
            return;
        if (eventTime == null)
            eventTime = new HashMap<String, Long>();
        // A second onEventBegin for the same id overwrites the start, so the duration is measured
        // from the latest call.
        eventTime.put(eventId, new Long(System.currentTimeMillis()));
        if (LogMgr.isDebug())
            LogMgr.i("友盟 开始："+eventId);
    }

    /**
     * event操作结束，按秒上报时长
     *
     * @param context
     * @param eventId
     */
    public static void onEventEnd(Context context, String eventId) {
        if (!mTrunOn)
            return;

        if (eventTime != null && eventTime.containsKey(eventId)) {
            long beginTime = eventTime.get(eventId).longValue();
            // Example: a begin at 10,000 ms and an end at 12,700 ms give 2,700, which integer
            // division turns into 2 seconds; 900 ms becomes 0 and nothing is sent.
            int duration = (int) (System.currentTimeMillis() - beginTime);//不足一秒的舍去。。
            duration = duration / 1000;
            if (duration <= 0)
                return;// 不足一秒，不上报。
            // The start entry is not removed, so another onEventEnd without a new begin reports
            // again from the same start.
            MobclickAgent.onEventValue(context, eventId, null, duration);

            if (LogMgr.isDebug())
                LogMgr.i("友盟 结束："+eventId+" 时长："+duration);
        }
    }

    /**
     * 上报错误信息
     *
     * @param context
     * @param errorInfo
     */
    public static void onException(Context context, String errorInfo) {
        if (mTrunOn)
            MobclickAgent.reportError(context, errorInfo);
    }

    /**
     * 上报异常
     *
     * @param context
     * @param t
     */
    public static void onException(Context context, Throwable t) {
        if (mTrunOn)
            MobclickAgent.reportError(context, t);
    }

    /**
     * 参数统计事件
     *
     * @param context
     * @param eventId
     * @param labelId
     */
    public static void onEvent(Context context, String eventId, String labelId) {
        if (mTrunOn)
            MobclickAgent.onEvent(context, eventId, labelId);
        if (LogMgr.isDebug())
            LogMgr.i("友盟统计："+eventId+"|参数"+labelId);
    }


    /****************** 对友盟统计平台 在线参数的设置相关的 *******************/

    /**
     * 需要时更新在线配置，之后清除标记。
     */
    public static void updateOnlineConfig() {
        // The flag is cleared whether or not a fetch happened, so later calls do nothing until
        // setNeedConfigure.
        if (OnlineConfigure)
            OnlineConfigAgent.getInstance().updateOnlineConfig(ExApplication.getContext());
        OnlineConfigure = false;
    }

    /**
     * 设置在线配置更新的回调。
     *
     * @param listener
     */
    public static void setUmengOnlineConfigureListener(UmengOnlineConfigureListener listener) {
        OnlineConfigAgent.getInstance().setOnlineConfigListener(listener);
    }

    /**
     * 在线参数 im_whitelist 是否为空
     * @return
     */
    public static boolean isGeosEmpty() {
        String geos = OnlineConfigAgent.getInstance().getConfigParams(ExApplication.getContext(), "im_whitelist");
        return geos == null || geos.length() == 0;
    }

    /**
     * 酒店ABtest, web版 还是 native版
     *
     * @return true: web版
     */
    public static boolean isWebHotel() {
        String hotelABtest = OnlineConfigAgent.getInstance().getConfigParams(ExApplication.getContext(), "hotelABtest");
        // Exact string match: only "1" counts as the web version, and a missing or empty parameter
        // gives false here and in isNativeHotelBookingBtn.
        return hotelABtest != null && hotelABtest.equals("1");
    }

    /**
     * 酒店ABtest 参数是否为 2
     *
     * @return
     */
    public static boolean isNativeHotelBookingBtn() {
        String hotelABtest = OnlineConfigAgent.getInstance().getConfigParams(ExApplication.getContext(), "hotelABtest");
        return hotelABtest != null && hotelABtest.equals("2");
    }

    /**
     * 按 tag 保存事件ID，稍后统一发送。
     **/
    public static void saveEventList(String tag, String eventId) {
        if (data == null)
            data = new HashMap<String, List<String>>();
        List<String> list;
        if (data.containsKey(tag)) {
            list = data.get(tag);
        } else {
            list = new ArrayList<String>();
            data.put(tag, list);
        }
        // Saving the same id twice under one tag keeps a single entry, in first-saved order.
        if (!list.contains(eventId))// 去重
            list.add(eventId);
    }

    /**
     * Replays the tag's ids in saved order through onEvent, so each is sent only when reporting is
     * on but logged in debug either way; the list is kept, so clearEventList must be called to
     * avoid resending.
     */
    public static void sendEventList(Context context, String tag) {
        if (data == null) {
            data = new HashMap<String, List<String>>();
            return;
        }
        if (data.containsKey(tag)) {
            List<String> eventList = data.get(tag);
            for (String string : eventList) {
                onEvent(context, string);
            }
        }
    }

    public static void clearEventList(String tag) {
        // Clearing empties the tag's list but keeps the tag as a key.
        if (data == null) {
            data = new HashMap<String, List<String>>();
            return;
        }
        if (data.containsKey(tag)) {
            data.get(tag).clear();
        }
    }


    /**
     * 是否geoer
     *
     * @param locId
     * @return true:是，false:不是
     */
    public static boolean isGeoer(String locId) {
        // Returns true only when locId exactly equals one comma-separated entry of im_whitelist;
        // entries are not trimmed, so "12, 34" matches "12" but not "34".
        if (TextUtil.isEmpty(locId))
            return false;
        String geos = OnlineConfigAgent.getInstance().getConfigParams(ExApplication.getContext(), "im_whitelist");
        if (TextUtil.isEmpty(geos))
            return false;
        String[] geoIds = geos.split(",");
        if (geoIds == null || geoIds.length == 0)
            return false;
        boolean result = false;
        for (int i = 0; i < geoIds.length; i++) {
            if (locId.equals(geoIds[i])) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static void preInit(Application application,String appKey,String channelId){
        // Takes the Application directly, whereas init gets its context from ExApplication.
        UMConfigure.preInit(application, appKey, channelId);
    }
}
