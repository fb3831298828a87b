/*
 * Shows a full-screen destination error-report page on a white background and decides in
 * onWebViewShouldOverrideUrlLoading which page URLs close it. Other URLs load in place, and
 * anything else goes to the base class. The URL comes from the "url" extra set by startActivity.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;

public class DestErrCorrectWebActivity extends QaWebFrameActivity {

    private static final String EXTRA_STRING_URL = "url";

    private String              mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFullScreenWebView(true);
        // The frame behind the web view is made white.
        getFrameView().setBackgroundColor(Color.WHITE);
        // mUrl has been read by initData, which filterNull keeps non-null.
        loadUrl(mUrl);
    }

    @Override
    protected void initData() {
        mUrl = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_STRING_URL));
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        // URLs of type 2 close the screen and are not loaded.
        if (ActivityUrlUtil.getHttpUrlType(url) == 2) {
            finish();
            return true;
        }
        // This fixed close URL also finishes the activity.
        if ("http://poi/close?u=qyerguide://page/close".equals(url)) {
            finish();
            return true;
        }
        // URLs of type 36 are reloaded in this web view instead of going to the base handling.
        if (ActivityUrlUtil.getHttpUrlType(url) == 36) {
            loadUrl(url);
            return true;
        }
        return super.onWebViewShouldOverrideUrlLoading(url);
    }

    /**
     * Left empty so the base content and title setup are skipped; onCreate builds the web view.
     */
    @Override
    protected void initContentView() {

    }

    @Override
    protected void initTitleView() {

    }

    public static void startActivity(Activity activity, String url) {
        Intent i = new Intent(activity, DestErrCorrectWebActivity.class);
        i.putExtra(EXTRA_STRING_URL, url);
        activity.startActivity(i);
    }
}
