/*
 * Shows the find-password page given in the "url" extra in the com.tencent.smtt WebView. The
 * page's JavaScript is on and the app's user agent suffix is appended. A progress bar follows
 * loading, and the title follows the page.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import android.widget.ProgressBar;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;

/**
 * The find-password web page.
 */
public class LoginForgetPasswordActivity extends BaseUiActivity {

    private static final String EX_URL = "url";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_login);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The layout's R.id.view element is hidden on this screen.
        ViewUtil.goneView(findViewById(R.id.view));
        WebView webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        // The configured suffix is added after the WebView's own user agent, separated by a space,
        // so the server can tell requests from the app.
        webView.getSettings().setUserAgentString(
                webView.getSettings().getUserAgentString() + " " + AuthInfoConfig.getInstance().WEBVIEW_USER_AGENT);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100 and shown again for any later load.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EX_URL));
    }

    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, LoginForgetPasswordActivity.class);
        intent.putExtra(EX_URL, url);
        activity.startActivity(intent);
    }
}
