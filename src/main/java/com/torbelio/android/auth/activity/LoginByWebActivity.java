/*
 * Runs a web login page inside a WebView and turns the JSON the page finally shows into a stored
 * user. initData builds the login URL from the client id and secret, and initContentView loads it,
 * so the URL must be set before the view is set up. After every page load, a white overlay covers
 * the page and injected JavaScript sends the page text to the local_obj bridge. Text that looks
 * like JSON is parsed: status 1 stores the user, and any status finishes with RESULT_OK or
 * RESULT_CANCELED. Plain pages or parse failures hide the overlay and leave the page usable.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByWebActivity extends BaseUiActivity {

    private WebView mWvContent;

    private View    mVIewWhite;

    private String  mLoginUrl;

    private ProgressBar mPb;

    /**
     * Message codes for mHandler; the overlay hides the raw page text while it is being checked.
     */
    private final int SHOW_VIEW_WHITE = 0;
    private final int HIDE_VIEW_WHITE = 1;

    /**
     * Created on the activity's thread, so overlay changes posted from the JavaScript bridge
     * callback run there instead of on the bridge's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_VIEW_WHITE:
                    mVIewWhite.setVisibility(View.VISIBLE);
                    break;
                case HIDE_VIEW_WHITE:
                    mVIewWhite.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_login);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timers are resumed and paused together with the view so page scripts stop while the
        // activity is in the background.
        mWvContent.resumeTimers();
        mWvContent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWvContent.pauseTimers();
        mWvContent.onPause();
    }

    @Override
    public void initData() {
        super.initData();
        AuthInfoConfig config = AuthInfoConfig.getInstance();
        // The template receives the client id and then the secret as its two format arguments.
        mLoginUrl = String.format(AuthApi.qqLoginUrl, config.CLIENT_ID, config.CLIENT_SECRET);
    }

    @Override
    protected void initTitleView() {
        setTitle("使用腾讯QQ登录");
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        mPb = (ProgressBar) findViewById(R.id.progressBar);
        mWvContent = (WebView) findViewById(R.id.webView1);
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.getSettings().setUserAgent(
                mWvContent.getSettings().getUserAgentString() + " " + AuthInfoConfig.getInstance().WEBVIEW_USER_AGENT);
        // The name "local_obj" must match the window.local_obj call injected in onPageFinished.
        mWvContent.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        mWvContent.loadUrl(mLoginUrl);
        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPb.setProgress(newProgress);
                // When loading reaches 100 the bar is emptied; posting it lets the full value be
                // set first and then cleared.
                if (newProgress == 100) {
                    mWvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            mPb.setProgress(0);
                        }
                    });
                }
            }
        });
        mWvContent.setWebViewClient(new MyWebViewClient());
        mVIewWhite = findViewById(R.id.view);
    }

    /**
     * Example: {"status":1,"data":{...}} stores the parsed user and finishes with RESULT_OK, and
     * {"status":0} finishes with RESULT_CANCELED without storing anything. A missing "status" key,
     * or any missing field in paresUser, throws JSONException before setUser runs, so only the
     * overlay is hidden and the activity stays open.
     */
    private void parseHTML(String data) {
        try {
            JSONObject jObject = new JSONObject(data);
            int status = jObject.getInt("status");
            if (status == 1) {
                JSONObject dataObject = jObject.getJSONObject("data");
                QyerUserManager.getInstance(getApplicationContext()).setUser(paresUser(dataObject));
            }
            Intent intent = new Intent();
            setResult(status == 1 ? RESULT_OK : RESULT_CANCELED, intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(HIDE_VIEW_WHITE);
        }
    }

    private User paresUser(JSONObject dataObject) throws JSONException {
        User user = new User();
        // Token
        User.UserToken token = (new User()).new UserToken();
        token.setAccess_token(dataObject.getString("access_token"));
        token.setExpires_in(dataObject.getString("expires_in"));
        user.setOauth_token(token);
        // 用户信息
        dataObject = dataObject.getJSONObject("userinfo");
        user.setUid(dataObject.getString("uid"));
        user.setUsername(dataObject.getString("username"));
        user.setGender(dataObject.getInt("gender"));
        user.setAvatar(dataObject.getString("avatar"));
        user.setTitle(dataObject.getString("groupname"));
        return user;
    }

    /**
     * Text counts as JSON whenever it contains either word, so an ordinary page mentioning "data"
     * still goes to parseHTML and is rejected there by the catch.
     */
    private boolean isNotJson(String html) {
        return html.indexOf("status") == -1 && html.indexOf("data") == -1;
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void showSource(String html) {
            try {
                if (isNotJson(html)) {
                    mHandler.sendEmptyMessage(HIDE_VIEW_WHITE);
                } else {
                    parseHTML(html);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(HIDE_VIEW_WHITE);
            }
        }
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogMgr.e("QQAuth", url);
            // Every navigation is loaded in this same view and reported as handled, so redirects
            // never leave the activity and each one is logged.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including intermediate redirects, so each page is
            // covered and then checked.
            mHandler.sendEmptyMessage(SHOW_VIEW_WHITE);
            view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerText);");
        }
    }

    /**
     * The caller receives RESULT_OK only after a user with status 1 has been stored.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginByWebActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
