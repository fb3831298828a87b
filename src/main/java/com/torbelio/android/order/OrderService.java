/*
 * Holds the module's one static configuration and opens the order screens. initial must run before
 * any getter: it stores the config and initialises the server-time helper. Until then, or while
 * the member asked for is null, each getter throws a RuntimeException rather than returning null.
 * start records the referrer in OrderModuleRaUtil, then opens the order type filter screen with
 * the given data.
 */
package com.torbelio.android.order;

import android.app.Activity;

import com.torbelio.android.order.activity.OrderTypeFilterActivity;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;

public class OrderService {

    public static final String ASSETS_COUNTRY_CODE_FILE_NAME = "country.txt";

    private static OrderServiceConfig serviceConfig;

    public static void initial(OrderServiceConfig config) {
        serviceConfig = config;
        ServerTimeUtil.getInstance().init();
    }

    public static void start(Activity mActivity, String mData, String referrer) {
        OrderModuleRaUtil.getInstance().setRa_n_referer(referrer);
        OrderTypeFilterActivity.startActivity(mActivity, mData);
    }

    public static UserLoginHelper getUserLoginHelper() {
        if (null == serviceConfig || null == serviceConfig.getLoginHelper()) {
            throw new RuntimeException("未设置 用户登录 帮助类");
        }

        return serviceConfig.getLoginHelper();
    }

    public static PayResultCallback getPayResultCallback() {
        if (null == serviceConfig || null == serviceConfig.getPayResultCallback()) {
            throw new RuntimeException("未设置 支付回调 帮助类");
        }

        return serviceConfig.getPayResultCallback();
    }

    public static String getWebCachePath() {
        // This uses the same check as getPayResultCallback, so a null pay callback also blocks
        // reading the cache path.
        if (null == serviceConfig || null == serviceConfig.getPayResultCallback()) {
            throw new RuntimeException("未设置 支付回调 帮助类");
        }

        return serviceConfig.getWebCachePath();
    }
}
