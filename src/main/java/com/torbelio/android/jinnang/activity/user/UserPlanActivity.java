/*
 * Opens the user's trip list in an X5 web view whose title-bar more button appears only on trip
 * pages. startActivity puts in a default address when the given one is empty, and appends the
 * user's oauth_token unless the user is logged out or the URL already has one. Each URL the web
 * view asks to override goes to the app URL router, which may open a native screen. Sharing first
 * lets the base class handle the item, then falls back to a plan share built from the page's
 * current URL and title.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.ixletro.share.ShareItem;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.share.beanutil.PlanDetail2Share;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.Set;

/**
 * Description：个人设置-行程
 */

public class UserPlanActivity extends BaseWebX5Activity {

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The more button starts hidden; onPageFinished shows it once a URL containing plan/trip
        // has finished loading.
        goneView(getTitleMoreView());
        getUIDelegate().fadeInTitleAll();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // HTTPS pages may load HTTP images and media, as the app's other web screens do, but no
        // HTTP scripts; the setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public boolean onShareItemClick(int entryId, View view, ShareItem shareItem) {
        // Only when the base class did not handle the item and it names a default share target
        // does this share the current page and return true; otherwise it returns false.
        if (!super.onShareItemClick(entryId, view, shareItem) && shareItem.mDefault != null) {
            String url = getPresenter().getUrl();
            String title = getPresenter().getTitle();
            QaShareDialog.share(this, shareItem.mDefault, new PlanDetail2Share(url, title));
            return true;
        }
        return false;
    }

    @Override
    public boolean onOverrideUrl(WebView view, WebResourceRequest request) {
        // The request overload passes the URL to the string overload, so both WebViewClient paths
        // route URLs the same way.
        return onOverrideUrl(view, String.valueOf(request.getUrl()));
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        // The router's boolean is returned as the override decision; true keeps the web view from
        // loading the URL itself.
        return QaApplication.getUrlRouter().doMatch(url, new MatchListener() {

            @Override
            public boolean callBack(TypePool typePool, UrlOption urlOption, String httpUrl) {
                return ActivityUrlUtil2.startActivityByHttpUrl(UserPlanActivity.this, typePool, urlOption, httpUrl);
            }
        });
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        if (TextUtil.isNotEmpty(url)) {
            // A page that is not a trip page hides the button as soon as it starts loading; a trip
            // page leaves it unchanged until onPageFinished shows it.
            if (!url.contains("plan/trip")) {
                goneView(getTitleMoreView());
            }
        }
    }


    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        if (TextUtil.isNotEmpty(url)) {
            if (url.contains("plan/trip")) {
                showView(getTitleMoreView());
            }
        }
    }

    /**
     * Adds the user's token as a query parameter. Examples with token T: page gives
     * page?oauth_token=T, page? gives page?oauth_token=T, page?a=1 gives page?a=1&oauth_token=T. A
     * URL already carrying a non-empty oauth_token is returned as it is.
     */
    private static String addToken(String url) {
        if (QaApplication.getUserManager().isLoginOut()) {
            return url;
        }

        try {
            Uri uri = Uri.parse(url);
            String oauthToken = uri.getQueryParameter("oauth_token");
            if (TextUtil.isNotEmpty(oauthToken)) {
                return url;
            }

            String userToken = QaApplication.getUserManager().getUserToken();
            Set<String> names = uri.getQueryParameterNames();
            if (names.size() > 0) {
                url += "&oauth_token=" + userToken;
            } else {
                url += url.endsWith("?") ? "oauth_token=" + userToken : "?oauth_token=" + userToken;
            }
        } catch (Exception e) {

        }
        return url;
    }

    public static void startActivity(Activity activity, String url) {
        // An empty argument is replaced by the default list address before the token is added; the
        // screen title is fixed.
        url = TextUtil.filterEmpty(url, "https://m.travelsite.example/plan/appmylist?from_device=app&client_id=YOUR_CLIENT_ID");
        startTarget(UserPlanActivity.class, activity, addToken(url), "我的行程");
    }
}
