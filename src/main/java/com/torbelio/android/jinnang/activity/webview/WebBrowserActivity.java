/*
 * Runs a browser-style page: a QaWebViewBrowserWidget is placed first in the act_web_browser
 * layout, above back, forward, refresh and external-browser buttons. The link override always
 * consumes the tap and either loads the URL in place or hands it to a native screen through
 * ActivityUrlUtil. Back handling walks the widget's history and finishes the activity when there
 * is nothing to return to. In hotel mode the title bar is hidden and the external-browser button
 * acts as a close button. The static starters forward to SubjectWebViewActivity or
 * BookingHotelActivity.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.QaWebViewBrowserWidget;
import com.torbelio.android.lib.util.RaAnalysis;
import com.tencent.smtt.sdk.WebBackForwardList;

import java.net.URLEncoder;

/**
 * WEB浏览器
 * 
 */
public class WebBrowserActivity extends QaWebFrameActivity implements View.OnClickListener {

    private String mUrl;

    private boolean mFixedTitle;

    private TextView mTvTitle;

    private boolean mFromHotel;
    
    /**
     * Type of the first URL; later links of the same type load in place. It stays -1 until
     * onCreate sets it.
     */
    private int mCurrentUrlType = -1;
    /**
     * True when the first URL is a goto.php redirect. The first link override after that loads in
     * place, whatever its type, and clears the flag.
     */
    private boolean isGoto;

    public static void startActivityForHotel(Activity act, String url) {
        BookingHotelActivity.startActivity(act, url);
    }

    public static void startActivity(Activity activity, String url) {
        SubjectWebViewActivity.startActivity(activity, url);
    }

    public static void startActivityByFixedTitle(Activity activity, String url, String title) {

        SubjectWebViewActivity.startActivity(activity, url, title, "");
    }

    public static void startActivityUseCache(Activity activity, String url) {
        SubjectWebViewActivity.startActivityUseCache(activity, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_browser);
        // mUrl must already hold the "url" extra here, or indexOf would throw on null.
        isGoto = mUrl.indexOf("www.torbelio.com/goto.php")>=0;
        loadUrl(mUrl);
        mCurrentUrlType = ActivityUrlUtil.getHttpUrlType(mUrl);
    }

    @Override
    protected void onResume() {
        setRaEnable(false);
        super.onResume();
        RaAnalysis.getInstance().trigger(getClass().getSimpleName(), null, URLEncoder.encode(mUrl));
    }

    @Override
    protected void initData() {
        mFixedTitle = getIntent().getBooleanExtra("fixedTitle", false);
        mFromHotel = getIntent().getBooleanExtra("fromHotel", false);
        mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initTitleView() {

        if (mFromHotel) {
            ViewUtil.goneView(getTitleView());
            setStatusBarColorResource(R.color.qa_bg_status_bar_web_hotel);
        } else {
            addTitleLeftBackView();
            // The intent title is used, or the qyer_name string when it is empty; the right
            // padding is half the title bar height.
            mTvTitle = addTitleMiddleTextView(TextUtil.filterEmpty(getIntent().getStringExtra("title"), getResources().getString(R.string.qyer_name)));
            mTvTitle.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.qa_title_bar_height) / 2, 0);
        }

    }

    @Override
    protected void initContentView() {
        // The widget is registered before its view is added, so getWebWidget calls made by the
        // toolbar buttons reach this instance.
        QaWebViewBrowserWidget webWidget = new QaWebViewBrowserWidget(this);
        setWebWidget(webWidget);
        LinearLayout llRoot = (LinearLayout) findViewById(R.id.llRoot);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webWidget.setmNeedCookie(isNeedCookie());
        // Weight 1 with index 0 puts the web view first and lets it fill the height the toolbar
        // leaves.
        lllp.weight = 1;
        llRoot.addView(webWidget.getContentView(), 0, lllp);

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        ImageView ivForward = (ImageView) findViewById(R.id.ivFoward);
        ivForward.setOnClickListener(this);
        ImageView ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        ivRefresh.setOnClickListener(this);
        ImageView ivOutSideBrowser = (ImageView) findViewById(R.id.ivOutSideBrowser);
        if (mFromHotel) {
            ivOutSideBrowser.setImageResource(R.drawable.selector_ic_web_bar_close);
        }
        ivOutSideBrowser.setOnClickListener(this);

        setWebViewHtmlSourceEnable(true);

    }

    @Override
    public void onWebViewReceiveTitle(String title) {
        // mTvTitle is null in hotel mode, so the null check is what keeps page titles from being
        // set there.
        if (!mFixedTitle && mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public boolean isNeedCookie() {
        return true;
    }

    /**
     * 重新加载初始URL
     */
    public void reloadInitUrl() {
        loadUrl(mUrl);
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        if(LogMgr.isDebug()){
            LogMgr.d(simpleTag(), "onWebViewShouldOverrideUrlLoading url  = "+url);
            LogMgr.d(simpleTag(), "onWebViewShouldOverrideUrlLoading checked url  = "+checkUrl(url));
        }
        // Branch order matters: a pending goto redirect, then "qyer:" links passed to the base
        // class, then same-type links loaded in place, then a native screen with in-place loading
        // as fallback. Returning true means the web view never loads a link on its own.
        if (isGoto) {
            loadUrl(checkUrl(url));
            isGoto = false;
        } else if (url.startsWith("qyer:")) {
            super.onWebViewShouldOverrideUrlLoading(url);
        } else if (mCurrentUrlType == ActivityUrlUtil.getHttpUrlType(url)) {
            loadUrl(checkUrl(url));
        } else {
            boolean result = ActivityUrlUtil.startActivityByHttpUrl(this, url, false, false);
            if (!result) {
                loadUrl(checkUrl(url));
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key may finish the activity, while the toolbar back button only moves
        // through the history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGoBackClick(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onGoBackClick(false);
                break;
            case R.id.ivFoward:
                getWebWidget().goForward();
                break;
            case R.id.ivRefresh:
                getWebWidget().reloadUrl();
                break;
            case R.id.ivOutSideBrowser:
                if (mFromHotel) {
                    finish();
                } else {
                    // Opens the widget's current URL, not the initial one, outside the app.
                    ActivityUtil.startUriActivity(this, getWebWidget().getUrl(), true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回onclick
     */
    private void onGoBackClick(boolean needFinish) {

        // Without any history, hardware back finishes the activity and toolbar back does nothing.
        if (getWebWidget().canGoBack() == false) {
            if (needFinish) {
                finish();
            }
            return;
        }

        // When the widget's cookie status is none, it goes back one page without checking the
        // history index.
        if (getWebWidget().isCookieStatusNone()) {
            getWebWidget().goBack();
            return;
        }

        WebBackForwardList list = getWebWidget().copyBackForwardList();
        // A current index of 0 or 1 counts as having no page to return to, the same as having no
        // history at all.
        if (list == null || list.getCurrentIndex() <= 1) {
            if (needFinish) {
                finish();
            }
            return;
        }

        // In hotel mode, index 2 finishes the activity; index 3 or more goes back one page.
        if (mFromHotel && list.getCurrentIndex() == 2) {
            finish();
        } else {
            getWebWidget().goBack();
        }
    }

}
