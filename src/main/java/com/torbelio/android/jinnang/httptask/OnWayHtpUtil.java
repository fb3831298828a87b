package com.torbelio.android.jinnang.httptask;

import com.torbelio.android.lib.util.DeviceCons;

import java.util.Map;

public class OnWayHtpUtil extends BaseHtpUtil{

    /**
     * Builds query parameters for the city detail request; guide_mode is passed through unchanged,
     * and OnWayManager sends "1" for SIMPLE mode and "0" otherwise.
     */
    public static Map<String, String> getOnWayCityDetailParams(double lat, double lon, String token, String mode){
        Map<String, String> map = getBaseParamsNoLoc();
        map.put("device_id", DeviceCons.DEVICE_IMEI);
        map.put("device_type", "android");
        map.put("oauth_token", token);
        map.put("lat", String.valueOf(lat));
        map.put("lon", String.valueOf(lon));
        map.put("guide_mode", mode);

        return map;
    }

}
