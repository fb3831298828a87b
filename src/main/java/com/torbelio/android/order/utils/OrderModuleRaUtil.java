/*
 * Sends page-view tracking through one shared instance. The setters store the previous page,
 * location and a module marker, and trigger sends them with the current page as a GET to
 * track_url. Each trigger first aborts the earlier request keyed by the same URL. The module
 * marker is cleared right after sending, so it goes with one upload only. The server's on_off
 * reply turns later tracking on or off, and shutdown clears the stored context and aborts the
 * pending request.
 */
package com.torbelio.android.order.utils;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.http.OrderReqFactory;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class OrderModuleRaUtil {

    public static final String     RA_REFER = "ra_referer";
    public static final String     RA_SWITCH = "trace_switch";
    private static final String    TAG = "RaAnalysis";

    /**
     * volatile so a write made in the response callback is visible to trigger calls on other
     * threads.
     */
    private volatile  boolean      switcher = true;   // 默认开关 true： 打开统计； false：关闭统计

    private static OrderModuleRaUtil instance;
    /**
     * Static, so it is shared by all callers; setTrack_url replaces it, and trigger and shutdown
     * read it each time they run.
     */
    private static String track_url = OrderApi.URL_BASE +  "/lastminute/newtrace/index"; // 默认统计地址

    private String lat;
    private String lon;
    private String ra_n_referer;
    private String ra_n_model;

    private OrderModuleRaUtil() {
    }
    public static OrderModuleRaUtil getInstance() {
        if (null == instance) {
            synchronized (OrderModuleRaUtil.class) {
                if (null == instance) {
                    instance = new OrderModuleRaUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 设置流量统计地址
     * @param trackUrl
     */
    public static void setTrack_url(String trackUrl){
        track_url = trackUrl;
    }

    /**
     * 设置上个页面
     * @param ra_n_referer
     */
    public void setRa_n_referer(String ra_n_referer){
        this.ra_n_referer = ra_n_referer;
    }

    /**
     * 设置位置信息
     */
    public void setLocation(String lat, String lon){
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * 设置开关
     * @param switcher
     */
    public void setSwitcher(boolean switcher) {
        this.switcher = switcher;
    }

    /**
     * 手动设置上一个页面中某模块的标识
     * 该标识随下一次统计上传，上传后清空
     */
    public void setRa_n_model(String ra_n_model) {
        this.ra_n_model = ra_n_model;
    }

    /**
     * 如果开关打开，上传流量统计信息
     * @param ra_n_page
     */
    public void trigger(final String ra_n_page){
        if(!switcher) return;
        // Aborting by track_url, the same key later passed to launchRefreshOnly, keeps only the
        // newest tracking request in flight.
        JoyHttp.getLauncher().abort(track_url);

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "android");
        params.put("ra_n_referer", TextUtil.filterNull(ra_n_referer));
        params.put("ra_n_page", ra_n_page);
        params.put("ra_n_model", TextUtil.filterNull(ra_n_model));
        params.put("lat", TextUtil.filterNull(lat));
        params.put("lon", TextUtil.filterNull(lon));
              QyerRequest req = OrderReqFactory.newGet(track_url, RaEntry.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(req, track_url)
                .subscribe(new Action1<RaEntry>() {
                    @Override
                    public void call(RaEntry raEntry) {
                        try {
                            // Boolean.parseBoolean is true only for "true" in any letter case; any
                            // other value, null included, turns tracking off until
                            // setSwitcher(true) is called.
                            switcher =  Boolean.parseBoolean(raEntry.getOn_off());
                            ra_n_model = null;
                        } catch (Exception ex) {
                            if (LogMgr.DEBUG) {
                                ex.printStackTrace();
                            }
                        }
                        

                        if(LogMgr.DEBUG) {
                            LogMgr.i(TAG, "--- analysis ---");
                            LogMgr.i(TAG, raEntry.getRa_n_referer() + "-->" + raEntry.getRa_n_page());
                            LogMgr.i(TAG, "ra_n_model: " + raEntry.getRa_n_model());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ra_n_model = null;
                    }
                });
        // Cleared as soon as the request is dispatched, so a marker set with setRa_n_model rides
        // on this upload only.
        ra_n_model = null;
    }

    /**
     * Only the request context is cleared; switcher and track_url keep their values.
     */
    public void shutdown(){
        lat  =  null;
        lon = null;
        ra_n_referer = null;
        ra_n_model = null;
        JoyHttp.getLauncher().abort(track_url);
    }

     /**
      * Response type handed to newGet; trigger uses on_off to set the switch and only logs the
      * other fields in debug builds.
      */
     public static class RaEntry{

         private String on_off;
         private String ra_n_page;
         private String ra_n_referer;
         private String ra_n_model;

         /**
         *  是否开启流量统计，不为"true"则停止
         */
        public String getOn_off() {
            return on_off;
        }
        public void setOn_off(String on_off) {
            this.on_off = on_off;
        }
        /**
         *  当前页面
         */
        public String getRa_n_page() {
            return ra_n_page;
        }
        public void setRa_n_page(String ra_n_page) {
            this.ra_n_page = ra_n_page;
        }
        /**
         *  上一个页面
         */
        public String getRa_n_referer() {
            return ra_n_referer;
        }
        public void setRa_n_referer(String ra_n_referer) {
            this.ra_n_referer = ra_n_referer;
        }
        /**
         *  上一个页面的模块信息
         */
        public String getRa_n_model() {
            return ra_n_model;
        }
        public void setRa_n_model(String ra_n_model) {
            this.ra_n_model = ra_n_model;
        }
}
}
