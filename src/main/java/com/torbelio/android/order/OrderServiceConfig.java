/*
 * Bundles the login helper, pay-result callback and WebView cache path that OrderService hands
 * out. Construction substitutes a default cache path when the given one is empty, which creates
 * that folder on external storage. The setters replace values later without that fallback.
 */
package com.torbelio.android.order;

import android.os.Environment;

import com.ixletro.utils.TextUtil;

import java.io.File;

public class OrderServiceConfig {
    private UserLoginHelper   loginHelper;
    private PayResultCallback payResultCallback;
    private String            webCachePath;

    public OrderServiceConfig(UserLoginHelper loginHelper, PayResultCallback payResultCallback) {
        //在未使用者设置WebView cache path的情况下，将默认路径设置为：../qyer/qyoder/webview_cache/
        this(loginHelper, payResultCallback, "");
    }

    public OrderServiceConfig(UserLoginHelper loginHelper, PayResultCallback payResultCallback, String webViewCachePath) {
        this.loginHelper = loginHelper;
        this.payResultCallback = payResultCallback;
        this.webCachePath = webViewCachePath;
        if (TextUtil.isEmpty(webViewCachePath)) {
            this.webCachePath = getDefaultWebViewCachePath();
        }
    }

    public UserLoginHelper getLoginHelper() {
        return loginHelper;
    }

    public void setLoginHelper(UserLoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    public PayResultCallback getPayResultCallback() {
        return payResultCallback;
    }

    public void setPayResultCallback(PayResultCallback payResultCallback) {
        this.payResultCallback = payResultCallback;
    }

    public String getWebCachePath() {
        return webCachePath;
    }

    /**
     * Unlike the constructor, this stores an empty value as it is.
     */
    public void setWebCachePath(String webCachePath) {
        this.webCachePath = webCachePath;
    }

    public static String getDefaultWebViewCachePath() {
        // The result is the external storage root followed by fixed subfolder names, ending with a
        // slash.
        StringBuilder builder = new StringBuilder(Environment.getExternalStorageDirectory().toString());
        builder.append("/qyer/qyoder/");
        builder.append("webview_cache/");

        String temp = builder.toString();
        File folder = new File(temp);
        // The result of mkdirs is not checked, so the path is returned even if the folder could
        // not be created.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return temp;
    }
}
