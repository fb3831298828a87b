/*
 * WebView screen, titled for appending order information, that watches the loaded page for a close
 * URL. On that URL it closes straight away when a msg query parameter is present. Otherwise it
 * posts an OrderListRefreshEvent on the default EventBus, shows a success toast and then closes.
 * Other URLs go to the base class, and the screen also closes when the base class intercepts one.
 * Both static starters put the URL and the caller's class name in the Intent, and one of them also
 * adds the order id and a detail URL.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.ixletro.utils.TextUtil;
import com.ixletro.webview.ui.BaseWebViewActivity;
import com.torbelio.android.order.event.OrderListRefreshEvent;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;

public class AppendUserDataWebActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle(getResources().getString(R.string.qyorder_append_info), true);
    }

    @Override
    public boolean onOverrideUrl(final WebView view, String url) {
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String result = uri.getQueryParameter("msg");

            // Only an exact match of scheme, host and path counts. For example, msg=fail closes
            // without a refresh, while a missing msg refreshes the list and confirms.
            if ("lastminute".equals(scheme) && "page".equals(host) && "/close".equals(path)) {
                if (TextUtil.isNotEmpty(result)) {
                    finish();
                } else {
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                    showToast(R.string.qyorder_submit_info_success);
                    finish();
                }
                return true;
            }
        } catch (Exception e) {
            // A parse or lookup failure is only logged, and the URL then falls through to the base
            // handling.
            e.printStackTrace();
        }
        boolean isInterceptTheme = super.onOverrideUrl(view, url);
        if (isInterceptTheme) {
            finish();
        }
        return isInterceptTheme;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public static void startActivity(Activity mAct, String url) {
        Intent intent = new Intent();
        intent.setClass(mAct, AppendUserDataWebActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("from_class", mAct.getClass().getSimpleName());
        mAct.startActivity(intent);
    }

    public static void startActivity(Activity mAct, String order_id, String detailUrl, String desUrl) {
        Intent intent = new Intent();
        intent.setClass(mAct, AppendUserDataWebActivity.class);
        // The page loaded is desUrl, and detailUrl only travels as an extra.
        intent.putExtra("KEY_URL", desUrl);
        intent.putExtra("from_class", mAct.getClass().getSimpleName());
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_detail_url", detailUrl);
        mAct.startActivity(intent);
    }

}
