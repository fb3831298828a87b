/*
 * Shows a URL in a full-screen web view on a white background, with a back button and a title in
 * the header. The header shows the intent title, or the app name when that title is empty, and
 * page titles replace it unless fixedTitle was set. Both public starters go through one private
 * builder that writes the url, title and fixedTitle extras that initData reads back.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.lib.util.RaAnalysis;

import java.net.URLEncoder;

/**
 * web原生交互页面
 *
 */
public class WebNativeActivity extends QaWebFrameActivity {

    private String    mUrl;
    private TextView  mTvTitle;
    private boolean   mFixedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFullScreenWebView(true);
        setWebViewHtmlSourceEnable(true);
        // The frame is painted white before loading, so that colour shows while the page is still
        // loading.
        getFrameView().setBackgroundColor(Color.WHITE);
        loadUrl(mUrl);
    }

    @Override
    protected void onResume() {
        setRaEnable(false);
        super.onResume();
        // The analytics trigger encodes mUrl, which initData fills from the "url" extra.
        RaAnalysis.getInstance().trigger(getClass().getSimpleName(), null, URLEncoder.encode(mUrl));
    }

    @Override
    protected void initData() {
        mFixedTitle = getIntent().getBooleanExtra("fixedTitle", false);
        mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        mTvTitle = addTitleMiddleTextView(TextUtil.filterEmpty(getIntent().getStringExtra("title"), getResources().getString(R.string.qyer_name)));
        // Right padding of half the title bar height.
        mTvTitle.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.qa_title_bar_height) / 2, 0);
    }

    @Override
    protected void initContentView() {
    }

    @Override
    public void onWebViewReceiveTitle(String title) {
        // mFixedTitle is set by startActivityByFixedTitle; the plain starter leaves it false.
        if (!mFixedTitle && mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public static void startActivity(Activity activity, String url) {
        startActivity(activity, url, "", false);
    }

    public static void startActivityByFixedTitle(Activity activity, String url, String title) {
        startActivity(activity, url, title, true);
    }

    /**
     * The plain starter passes an empty title, which initTitleView replaces with the app name.
     */
    private static void startActivity(Activity activity, String url, String title, boolean fixedTitle) {
        Intent intent = new Intent(activity, WebNativeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("fixedTitle", fixedTitle);
        activity.startActivity(intent);
    }


}
