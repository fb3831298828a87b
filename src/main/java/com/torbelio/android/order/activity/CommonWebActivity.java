/*
 * WebView screen that lets the host's pay-result callback claim URLs first, and that triggers
 * OrderModuleRaUtil with its class name on each resume.
 */
package com.torbelio.android.order.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixletro.webview.ui.BaseWebX5Activity;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.tencent.smtt.sdk.WebView;

public class CommonWebActivity extends BaseWebX5Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitleView() {
        // After the base class builds the title, its right margin is set to zero. The cast
        // requires the title view to sit in a Toolbar.
        super.initTitleView();
        ((Toolbar.LayoutParams) getTitleTextView().getLayoutParams()).rightMargin = 0;
    }

    /**
     * getPayResultCallback throws when OrderService has no callback set, so OrderService.initial
     * must run before any URL loads here.
     */
    @Override
    public boolean onOverrideUrl(WebView webView, String url) {
        /** 先交给支付回调处理url跳转，返回true时不再交给父类 **/
        return OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(this, url) || super.onOverrideUrl(webView, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
    }

    public static void startActivity(Context context, String url, CharSequence topicName) {
        startTarget(CommonWebActivity.class, context, url, topicName);
    }
}
