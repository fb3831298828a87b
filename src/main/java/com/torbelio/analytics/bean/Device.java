/*
 * Gathers device and environment descriptors as strings, and Gson serializes the fields marked
 * @Expose. Brand, model, OS name and OS version come from field initializers, which run before any
 * constructor body. Each constructor then fills network type, resolution, locale, pixel ratio and
 * time zone through the static helpers. The resolution and pixel ratio helpers catch any failure
 * and return a fallback string. uuid, market, unique and the lat/lon pair are set either by a
 * constructor or later by the setters.
 */
package com.torbelio.analytics.bean;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.annotations.Expose;
import com.torbelio.analytics.Analytics;
import com.torbelio.analytics.utils.NetWorkUtil;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

public class Device {

    //public but annotated so the parser includes it
    @Expose public String scr;
    @Expose public String t_zone;
    @Expose public String lang;
    @Expose public String pixelRatio;
    @Expose public String net;
    @Expose public String mac = "";
    @Expose public String androidId;
    @Expose public String uuid;
    @Expose public String market;
    @Expose public String lat = "";
    @Expose public String lon = "";
    
    @Expose public String brand = getBrand();
    @Expose public String model = getModel();
    @Expose public String os = getOS();
    @Expose public String osVersion = getOsVersion();
    @Expose public String unique = "";

    //默认为pv
    @Expose public String t = "pv";

    /**
     * Leaves uuid and market null; setUnique and setChannel can fill them later.
     */
    public Device(Context context) {
        net = NetWorkUtil.getNetType(context);
        scr = getResolution(context);
        lang = getLocale();
        pixelRatio = getPixelRatio(context);
        t_zone = getCurrentTimeZone();
        mac = getMacAddress(context);
        androidId = getAdnroidId(context);
    }

    public Device(Context context,String uuid){
        net = NetWorkUtil.getNetType(context);
        scr = getResolution(context);
        lang = getLocale();
        pixelRatio = getPixelRatio(context);
        t_zone = getCurrentTimeZone();
        mac = getMacAddress(context);
        androidId = getAdnroidId(context);

        this.uuid = uuid;
    }

    /**
     * Fills the same fields as the two-argument form, plus market, which setChannel can later
     * replace.
     */
    public Device(Context context,String uuid,String market) {
        net = NetWorkUtil.getNetType(context);
        scr = getResolution(context);
        lang = getLocale();
        pixelRatio = getPixelRatio(context);
        t_zone = getCurrentTimeZone();

        this.uuid = uuid;
        this.market = market;
        mac = getMacAddress(context);
        androidId = getAdnroidId(context);
    }

    public void setChannel(String channel) {
        this.market = channel;
    }

    public String getUUID() {
        return uuid;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOS() {
        return "Android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocation(String locationStr){
        // Null, empty or comma-free input leaves lat and lon unchanged.
        if (TextUtils.isEmpty(locationStr)){
            return;
        }
        try{
            if (!locationStr.contains(",")){
                return;
            }
            // Expects "lat,lon": "39.9,116.4" gives lat "39.9" and lon "116.4", and parts after
            // the second are ignored. For "12.3," split drops the trailing empty part, so lat
            // becomes "12.3" and reading index 1 then throws; the exception is caught and lon
            // keeps its value.
            lat = locationStr.split(",")[0];
            lon = locationStr.split(",")[1];
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setUnique(String unique){
        // An empty value is ignored; otherwise it also overwrites uuid, so getUUID returns this
        // value whatever the constructor received.
        if (!TextUtils.isEmpty(unique)){
            this.unique = unique;
            this.uuid = unique;
        }
    }

    /**
     * 获取设备语言 返回如zh_CN 等格式信息
     *
     * @return
     */
    public static String getLocale() {
        Locale locale = java.util.Locale.getDefault();
        // getCountry is empty for a language-only locale, so that case yields a trailing
        // underscore such as "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * 获取时区信息
     *
     * @return
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = java.util.TimeZone.getDefault();
        // The false daylight flag selects the standard-time short name even while daylight saving
        // is in effect.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取分辨率
     *
     * @param context
     * @return
     */
    public static String getResolution(Context context) {
        String resolution = "";
        try {
            Display display = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Width comes first, then height: 1080 by 1920 pixels gives "1080x1920". Any failure
            // keeps the empty string and logs only when logging is enabled.
            resolution = metrics.widthPixels + "x" + metrics.heightPixels;
        } catch (Throwable t) {
            if (Analytics.sharedInstance().isLoggingEnabled()) {
                Log.i("qyer-analytics", "Device resolution cannot be determined");
            }
        }

        return resolution;
    }

    /*
     * 获取像素密度
     *
     * @param context
     * @return
     */
    public static String getPixelRatio(Context context) {
        float pixelRatio_f = 0.0f;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // dm is filled from the default display, so this reads the screen's density.
            pixelRatio_f = dm.density;
        } catch (Throwable t) {
            if (Analytics.sharedInstance().isLoggingEnabled()) {
                Log.i("qyer-analytics", "Device pixelRatio cannot be determined");
            }
        }
        // Density 2.75 gives "2.75"; on failure the initial 0.0 is kept and "0.0" is returned.
        return String.valueOf(pixelRatio_f);
    }

    public static String getMacAddress(Context context){
        // Always returns an empty string, so every constructor stores "" in mac.
        return "";
    }

    public static String getWifiMacAddress(Context context){
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo theWifiInfo = manager.getConnectionInfo();
        return theWifiInfo.getMacAddress();
    }

    /**
     * 获取设备WIFI MAC地址
     */
    public static String getWifiMacAddress() throws SocketException {
        StringBuilder sb = new StringBuilder();
        Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
        while (netInterfaces.hasMoreElements()) {

            NetworkInterface networkInterface = netInterfaces.nextElement();
            String macAddress = "";
            // Only the interface named wlan0 is read; if none exists the result is an empty
            // string.
            if (!"wlan0".equals(networkInterface.getName())) {
                continue;
            }
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr != null && addr.length != 0) {

                StringBuilder buf = new StringBuilder();

                for (byte b : addr) {
                    // Each byte becomes two uppercase hex digits and a colon, and negative bytes
                    // format unsigned, so -1 gives "FF"; bytes 0A, 1B, 2C build "0A:1B:2C:" before
                    // the last colon is removed.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();
            }
            // An interface without a hardware address appends an empty string.
            sb.append(macAddress);
        }
        return sb.toString();
    }

    public static String getDeveiceId(){
        return "";
    }

    public static String getAdnroidId(Context context){
        // Always returns an empty string, so androidId is "" after every constructor.
        return "";
    }
}
