/*
 * Hosts web topic pages in a WebView and adds native parts around them: a footer with comment and
 * share buttons, a share sheet, and a toolbar that can fade in over a full-screen page. The static
 * launchers put the configured URL and the raw original URL into the intent. initData reads
 * open_mode and the toolbar query options from the raw URL, and initContentView registers the
 * JavaScript bridges and touch handlers. When a page finishes, onPageFinished collects share
 * fallbacks and asks the page to call getSource with its page id, which fetches the comment config
 * that shows or hides the footer. Link clicks go to native comment screens, a server-side
 * translate step, the WebView itself, or the app URL router.
 */
package com.torbelio.android.jinnang.activity.webview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.StatusBarUtil;
import com.ixletro.webview.view.NavigationBar;
import com.torbelio.analytics.utils.GsonUtils;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebX5Activity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.setting.SettingActivity;
import com.torbelio.android.jinnang.activity.subject.CommentOnSubjectActivity;
import com.torbelio.android.jinnang.activity.subject.SubjectCommentActivity;
import com.torbelio.android.jinnang.bean.common.SubjectBean;
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.bean.subject.SubjectConfig;
import com.torbelio.android.jinnang.event.HotelStatusEvent;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.CommonHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SubjectHtpUtil;
import com.torbelio.android.jinnang.share.beanutil.Subject2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.EventBusUtils;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.nodes.Element;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 专题类界面统一使用该页面
 *
 */
public class SubjectDetailActivity extends QaWebX5Activity {

    /**
     * Request codes that onActivityResult checks: a login result loads the initial URL again, and
     * a comment or reply result reloads the page.
     */
    private final int REQ_CODE_LOGIN          = 0;
    private final int REQ_CODE_COMMENTON      = 1;
    private final int REQ_CODE_COMMENTON_REPLY = 2;

    /**
     * Compared with the tapped share item's position in onShareItemClick; that position, or
     * position 1, reloads the page.
     */
    private static final int KRefresh = 8;

    /**
     * Set in onPageStarted so that onProgress can log the milliseconds since the load began, in
     * debug builds only.
     */
    private long timeStart = 0;

    /**
     * Intent key for the raw URL. KEY_URL gets configUrl(url) instead, so open_mode and the qy_
     * toolbar options are always read from the unconfigured query string.
     */
    private static final String ORIGINAL_URL = "original_url";

    /**
     * Filled asynchronously by getHtmlShareData from the page's JSON. It stays null until the page
     * answers, and initShareInfo lays its non-empty fields over the scraped defaults.
     */
    private BaseShare mShareData = null;
    private TextView  mTvCommentCount;
    /**
     * Null until executeGetCommentConfig gets a response with a non-empty item id. Every comment
     * entry point checks it before reading the item id.
     */
    private SubjectConfig mSubjectConfig;
    private String mOriginalUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so RfhEvent reloads only reach an activity that
        // is still alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RfhEvent event){
        // Only these two refresh types reload the page; all other RfhEvent types are ignored.
        if (event != null && (event.getType() == RfhEvent.REF_USER_ZL_ORDER || event.getType() == RfhEvent.REF_USER_COLLECT_ZL)){
            getPresenter().reload();
        }
    }

    private ToolbarOption mToolbarOption;
    private String mUmengKey;
    /**
     * Defaults to "0". Only the value "2" changes behaviour: hotel-host links then go through the
     * router branch and its hotel helper instead of staying in this WebView.
     */
    private String open_mode;//是否外跳以这个参数为准

    @Override
    protected void initData() {
        super.initData();
        // Built here so that initTitleView and onScrollChanged can read the qy_ options; both
        // still null-check it.
        mToolbarOption = new ToolbarOption(getIntent());
        Intent intent = getIntent();
        // The noShare extra hides the title "more" button, so every later hasTitleMore check skips
        // the icon changes.
        if (intent.getBooleanExtra("noShare", false)) {
            disableTitleMore();
        }
        // mOriginalUrl is later searched with contains() in initShareItemWhileFinished, so it is
        // passed through filterNull here.
        mOriginalUrl = TextUtil.filterNull(intent.getStringExtra(ORIGINAL_URL));
        mUmengKey = TextUtil.filterNull(intent.getStringExtra("lmUmengKey"));

        UrlOption urlOption = new UrlOption(mOriginalUrl);
        open_mode = TextUtil.filterEmpty(urlOption.getQueryParameter("open_mode"), "0");

        // Until a page finishes, the share sheet holds only getDefaultItems.
        // initShareItemWhileFinished replaces that list on every finished page.
        getUIDelegate().getJoyShare().clear();
        getUIDelegate().getJoyShare().addAll(getDefaultItems());
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The icon is only changed while the button is visible, so a button hidden by noShare
        // stays untouched.
        if (hasTitleMore()) {
            getTitleMoreView().setAlpha(1.0f);
            // If the initial URL contains shareicon=share, the more button shows a share icon
            // instead.
            if (isOnlyShare()) {
                setTitleIcon(getTitleMoreView(), R.drawable.ic_share_more_black);
            }
        }

        // Taken only when the original URL has qy_full=1.
        if (mToolbarOption != null && mToolbarOption.isFullScreen()){
            //沉浸状态栏
            transparentStatusBar();
        }
    }

    private void transparentStatusBar(){
        try {
            // Lays the content out behind the status bar. The toolbar is then padded and made
            // taller by the status bar height, so its buttons sit below the bar, and the content's
            // top margin is set to 0 so the page starts under the transparent toolbar. Any
            // exception leaves the normal toolbar as it is.
            StatusBarUtil.setTransparentForImageView(this, null);
            getContentParent().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            //动态沉浸
            StatusBarUtil.setDarkMode(this);
            //标题栏状态
            if (mToolbar != null){
                // White icons on a transparent bar are the state at scroll 0. exchangeTitleAlpha
                // switches them as the page scrolls.
                mToolbar.setNavigationIcon(R.drawable.ic_back_white_svg_18);
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
                mToolbar.setTitleTextColor(Color.TRANSPARENT);
                if (hasTitleMore()) {
                    setTitleIcon(getTitleMoreView(), R.drawable.ic_more_white_svg_18);
                }
                if (getUIDelegate() != null && getUIDelegate().getTitleCloseBtn() != null){
                    setTitleIcon(getUIDelegate().getTitleCloseBtn(), R.drawable.ic_close_white_svg_18);
                }
                mToolbar.setPadding(0, DimenCons.STATUS_BAR_HEIGHT, 0, 0);
                mToolbar.getLayoutParams().height = getToolbarHeight() + DimenCons.STATUS_BAR_HEIGHT;
                getContentViewLp().topMargin = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//Android5.0以上，由于https混合内容的问题，使用兼容模式
        }
        // Two separate bridge instances are registered under two names. onPageFinished calls
        // getSource through the local_obj name.
        webView().addJavascriptInterface(new InJavaScriptPageObj(), "QYERAPP");
        webView().addJavascriptInterface(new InJavaScriptPageObj(), "local_obj");

        /**
         * 添加滑动失效，需要手动调用
         */
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                /**
                 * 单击事件里回调
                 */
                if (getPresenter() != null && getPresenter().getWebView() != null){
                    // Animates the underlying view's scrollY property from the current web scroll
                    // offset down to 0.
                    ObjectAnimator animator = ObjectAnimator.ofInt(webView().getView(),
                                                                   "scrollY",
                                                                   webView().getWebScrollY(),
                                                                   0
                    );
                    animator.setDuration(300).start();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                /**
                 * 双击事件里回调
                 */
                ObjectAnimator animator = ObjectAnimator.ofInt(webView().getView(),
                                                               "scrollY",
                                                               webView().getWebScrollY(),
                                                               0
                );
                animator.setDuration(300).start();
                return super.onDoubleTap(e);
            }
        });
        if (getToolbar() != null){
            getToolbar().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns true so the detector receives the whole gesture stream, including
                    // the down event it needs to recognise taps.
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
        }

        getPresenter().getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // On a long press over an image, or an image inside a link, the image URL goes to
                // the save dialog. Plain links and all other targets fall through, and returning
                // false keeps the WebView's default long-press handling.
                WebView.HitTestResult hitTestResult = ((WebView) getPresenter().getWebView()).getHitTestResult();
                final int hitType = hitTestResult.getType();
                switch (hitType) {
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE: // 超链接
                        break;
                    case WebView.HitTestResult.IMAGE_TYPE: // 图片
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: // 带有链接的图片类型
                        String imgUrl = hitTestResult.getExtra();
                        QaImageUtil.doShowSaveTipsDialog(SubjectDetailActivity.this, imgUrl);
                        return false;
                }
                return false;
            }
        });

        // The footer stays hidden until executeGetCommentConfig gets a usable config.
        hideNavigation();
    }

    private GestureDetector gestureDetector;
    private String mSharePicUrl;
    private String mShareContent;

    @Override
    public NavigationBar initNavigationBar(){
        // In the footer, the comment area opens the compose screen (or login first), the share
        // icon opens the share sheet, and the comment icon and the count open the comment list
        // once mSubjectConfig is known.
        NavigationBar bar = (NavigationBar) inflateLayout(R.layout.view_subject_detail_footer);
        bar.findViewById(R.id.constraintComment).setOnClickListener(mNavBarClickListener);
        bar.findViewById(R.id.ivShare).setOnClickListener(v -> {
            getUIDelegate().getJoyShare().show();
        });
        bar.findViewById(R.id.ivComment).setOnClickListener(v -> {
            if (mSubjectConfig == null) return;
            SubjectCommentActivity.startActivity(this, mSubjectConfig.getItem_id());
        });
        mTvCommentCount = bar.findViewById(R.id.tvCommentCount);
        mTvCommentCount.setOnClickListener(v -> {
            if (mSubjectConfig == null) return;
            SubjectCommentActivity.startActivity(this, mSubjectConfig.getItem_id());
        });
        return bar;
    }

    /**
     * Casts the presenter's WebView, so the presenter must hold this WebView type.
     */
    private WebView webView() {
        return (WebView) getPresenter().getWebView();
    }

    private boolean hasTitleMore() {
        return getTitleMoreView().getVisibility() == View.VISIBLE;
    }

    /** The title buttons of the frame are words; an icon takes the word's place. */
    private static void setTitleIcon(View view, int iconResId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(iconResId);
        } else if (view instanceof TextView) {
            ((TextView) view).setText("");
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
    }

    /**
     * requestLayout makes the content area resize for the footer that was just shown or hidden.
     */
    private void showNavigation(){
        setNavigationBarVisible(true);
        getContentView().requestLayout();
    }

    private void hideNavigation(){
        setNavigationBarVisible(false);
        getContentView().requestLayout();
    }

    private String mPageId = "";
    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        if (getPresenter() == null || getPresenter().getWebView() == null) return;
        // The description meta content and the first img src are share fallbacks. If the page has
        // no img element, the photo URL becomes "".
        mShareContent = getPresenter().getAttribute("name", "description", "content");
        Element img = getPresenter().getFirstElementByTag("img");
        mSharePicUrl = img == null ? "" : img.attr("src");
        // Asks the page to pass window.document.info.page_id to the local_obj bridge. Its
        // getSource then starts the comment config request off the UI thread.
        getPresenter().load("javascript:window.local_obj.getSource(window.document.info.page_id)");
        initShareItemWhileFinished();
    }

    private void initShareItemWhileFinished(){
        getUIDelegate().getJoyShare().clear();
        // Pages on the activity-feed path get the first five default share targets and a custom
        // bottom-sheet background. All other pages get the base items plus refresh.
        if (mOriginalUrl.contains("://m.torbelio.com/feeds/activity/d")){
            getUIDelegate().getJoyShare().addAll(getBiuBanShareItems());
            View sheet = getUIDelegate().getJoyShare().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                sheet.setBackgroundResource(R.drawable.share_biu_ban_bg);
            }
        }else{
            getUIDelegate().getJoyShare().addAll(getShareItems());
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        timeStart = System.currentTimeMillis();
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        super.onProgress(view, newProgress);
        if (LogMgr.isDebug()) {
            LogMgr.e("onProgress():      progress=" + newProgress +
                     "  time=" + (System.currentTimeMillis() - timeStart));
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (LogMgr.isDebug()) {
            LogMgr.e("onConsoleMessage():      consoleMessage=" + consoleMessage.toString());
        }
        return super.onConsoleMessage(consoleMessage);
    }


    /**
     * Checks run in this order: the native comment list, the native reply composer, the server
     * translate step, hotel hosts left to the WebView, and then the URL router. Returning true
     * means this code handled the link natively; returning false means the WebView loads it.
     */
    @Override
    public boolean onOverrideUrl(final WebView webView, final String url) {
        if (ActivityUrlUtil.checkHttpUrl(url, "guide/comment") && mSubjectConfig != null){
            //解决游记内部的跳转到Native的评论页面
            SubjectCommentActivity.startActivity(this, mSubjectConfig.getItem_id());
            return true;
        }
        // A reply link carries reply_id, replyname and comment_id. It is always consumed here,
        // even when startCommentReplyPage ends up doing nothing.
        if (ActivityUrlUtil.containsQueryParameters(url, "reply_id", "replyname", "comment_id") && mSubjectConfig != null){
            /**
             * 跳转回复的逻辑 对纯html的业务需求
             */
            startCommentReplyPage(url);
            return true;
        }
        if (ActivityUrlUtil2.isTranslateurl(url)) {
            doTranslateUrl(webView, url);
            return true;
        }

        /**
         * 当 open_mode = 2 时，无论是不是qyer的链接，打开Qyer自带浏览器
         */
        if (ActivityUrlUtil.checkHttpUrl(url, "booking.com", "agoda.com", "hotel.torbelio.com") && !TextUtils.equals("2", open_mode)){
            // Returns false, so these hosts keep loading in this WebView unless open_mode is "2".
            return false;
        }

        // The router's match result is returned as the override decision. The callback returns
        // whether a native screen was started.
        boolean onoff = QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
            @Override
            public boolean callBack(final TypePool pool, final UrlOption option, final String extra) {
                LogMgr.e(SubjectDetailActivity.class.getSimpleName(),
                         "onOverrideUrl()  pool:" + pool.getUrlType() + "    option.uri: " + option.uri.toString() + "     " + (extra == null ? "" : extra));
                // The analytics event fires only when the activity was launched with an
                // lmUmengKey.
                if (pool.getUrlType() == 34 && TextUtil.isNotEmpty(mUmengKey)) {
                    onUmengEvent(mUmengKey, extra);
                }

                // These two URL types are never handled natively. With open_mode "2" the hotel
                // helper is launched, and the WebView is still told to load the link.
                if (pool.getUrlType() == 2301 || pool.getUrlType() == 2302) {
                    // 根据open_mode 打开响应的浏览器
                    if (TextUtils.equals("2", open_mode)){
                        ActivityUrlUtil2.toBookingAgodaDetail(SubjectDetailActivity.this, url);
                    }
                    return false;
                }

                return ActivityUrlUtil2.startActivityByHttpUrl(SubjectDetailActivity.this, pool, option, extra);
            }
        });
        return onoff;
    }

    /**
     * 重定向到 hotel.torbelio.com 时手动加载
     *
     * @param webView
     * @param request
     * @return
     */
    @Override
    public boolean onOverrideUrl(WebView webView, WebResourceRequest request) {
        // A redirect to the hotel host is loaded explicitly in the same WebView and reported as
        // handled. Everything else goes to the base class.
        String url = String.valueOf(request.getUrl());
        if (request.isRedirect() && url.contains("hotel.torbelio.com")) {
            webView.loadUrl(url);
            return true;
        }
        return super.onOverrideUrl(webView, request);
    }

    public void doTranslateUrl(final WebView webView, String url) {
        // The server maps the clicked URL to a SubjectBean. An unknown type is loaded in the
        // WebView, and any other type is sent back through onOverrideUrl(String) so it can reach a
        // native screen. The loading view appears on subscribe. It is hidden after a success, even
        // when the returned URL is empty, and after a JoyError.
        QyerRequest request = QyerReqFactory.newGet(CommonHtpUtil.URL_TRANSLATE_URL,
                                                    SubjectBean.class,
                                                    CommonHtpUtil.getTranslateUrl(url),
                                                    BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribe(new Action1<SubjectBean>() {
                    @Override
                    public void call(SubjectBean bean) {
                        if (TextUtil.isNotEmpty(bean.getUrl())) {
                            if (bean.isUnknowType()) {
                                webView.loadUrl(bean.getUrl());
                            } else {
                                onOverrideUrl(webView, bean.getUrl());
                            }
                        }
                        hideLoading();
                    }
                }, new QyerErrorAction() {

                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDownloadStart(String url, String s, String s1, String s2, long l) {
        /**
         * 点击下载 调用系统的下载系列。
         */
        ActivityUtil.startUriActivity(this, url, true);

    }


    @Override
    public List<ShareItem> getShareItems() {
        // The base list with a refresh item added at the end.
        List<ShareItem> array = super.getShareItems();
        ShareItem refresh = new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh);

        array.add(refresh);
        return array;
    }

    public List<ShareItem> getBiuBanShareItems(){
        List<ShareItem> shareItems = new ArrayList<>();
        ShareItem.DEFAULT[] defaults = ShareItem.DEFAULT.values();
        // 这里只显示前5个，其他屏蔽了
        for (int i=0; i<5; i++){
            shareItems.add(new ShareItem(defaults[i]));
        }
        return shareItems;
    }

    public List<ShareItem> getDefaultItems(){
        List<ShareItem> pageItems = new ArrayList<>();
        // Index 6 of the base default items must exist; a shorter list throws
        // IndexOutOfBoundsException.
        pageItems.add(super.getShareDefaultItems().get(6));
        pageItems.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
        return pageItems;
    }

    @Override
    public void onTitleMoreClick(View titleMoreView) {
        super.onTitleMoreClick(titleMoreView);
        // Asks the page for share data each time the menu opens. The answer is asynchronous, so it
        // is usually stored before a share target is tapped.
        getHtmlShareData();
    }


    @Override
    public boolean onShareItemClick(int position, View itemView, ShareItem item) {
        // The base class gets the first chance. If it does not consume the tap and the item is a
        // third-party target (mDefault is set), the merged share info is shared. Otherwise
        // position KRefresh or 1 reloads the page. The method always returns false.
        if (!super.onShareItemClick(position, itemView, item) && item.mDefault != null) {
            //第三方分享类型
            if (isSubjectUrl()){
                onUmengEvent("Topicshare");
            }
            Subject2ShareInfo shareInfo = new Subject2ShareInfo(initShareInfo());
            QaShareDialog.share(SubjectDetailActivity.this, item.mDefault, shareInfo);
        } else {
            //对其他按钮
            if (position == KRefresh || position == 1) {
                getPresenter().reload();
            }
        }
        return false;
    }

    private void getHtmlShareData() {
        webView().evaluateJavascript(
                "javascript:window.QYERAPP.getShare()",
                value -> {
                    // The result arrives JSON-encoded. An empty value or the text "null" means the
                    // page gave nothing, and the earlier mShareData is kept.
                    if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                        mShareData = GsonUtils.fromJson(value, BaseShare.class);
                    }
                }
        );
    }

    /**
     * Each field uses a page-provided value when it is non-empty. Otherwise it falls back to the
     * toolbar title, the current URL, the scraped image or the description. Example: if the page
     * supplies only a title, the URL, photo and content come from the current page and the scrape.
     */
    private BaseShare initShareInfo() {
        BaseShare shareData = new BaseShare();
        shareData.setTitle(getTitleText());

       // 考虑如果链接转义分享的连接由于可能和当前的分享链接不一致，因此默认分享的链接时使用当前分享的连接即可
        shareData.setUrl(getUrl());
        // 这里需要控制下分享出去的内容和链接都不是为空的情况
        shareData.setPhotoUrl(mSharePicUrl);
        shareData.setContent(mShareContent);

        if (mShareData != null) {
            if (!TextUtils.isEmpty(mShareData.getTitle())) {
                shareData.setTitle(mShareData.getTitle());
            }
            if (!TextUtils.isEmpty(mShareData.getUrl())) {
                shareData.setUrl(mShareData.getUrl());
            }
            if (!TextUtils.isEmpty(mShareData.getPhotoUrl())) {
                shareData.setPhotoUrl(mShareData.getPhotoUrl());
            }
            if (!TextUtils.isEmpty(mShareData.getContent())) {
                shareData.setContent(mShareData.getContent());
            }
        }
        return shareData;
    }

    private boolean isSubjectUrl() {
        // A /zt/ path marks a topic page; only those send the Topicshare event when shared.
        return getPresenter().getUrl().contains("/zt/");
    }

    private boolean isOnlyShare() {
        return TextUtil.isNotEmpty(getInitialUrl()) && getInitialUrl().contains("shareicon=share");
    }

    /**
     * A URL containing /zt/ goes through QaUrlUtil.configUrl unless it is the site's login.php
     * page; every other URL is returned unchanged. Example: a /zt/ topic link is configured, while
     * a login.php link that also contains /zt/ is left raw.
     */
    public static String configUrl(String url) {
        if (url.contains("/zt/") && !url.contains("torbelio.com/login.php")) {
            return QaUrlUtil.configUrl(url);
        }
        return url;
    }

    public void logout() {
        QaApplication.getUserManager().loginOut(new AccountListener() {

            @Override
            public void onAccountTaskPre() {
            }

            @Override
            public void onAccountTaskSuccess(Object data) {
                QaApplication.getUserManager().userLogout();
                SettingActivity.startActivity(SubjectDetailActivity.this);
            }

            @Override
            public void onAccountTaskFailed(String message, int statusCode, SNSBean snsBean) {
                if (TextUtil.isEmptyTrim(message)) {
                    showToast(R.string.toast_logout_faild);
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Bridge methods are called on a WebView background thread, so the ones that touch the UI post
     * their work with runOnUiThread.
     */
    public class InJavaScriptPageObj {

        @JavascriptInterface
        public void showToast(final String toast) {
            runOnUiThread(() -> SubjectDetailActivity.this.showToast(toast));
        }

        @JavascriptInterface
        public void cancelHotelSucccess() {
            EventBusUtils.post(new HotelStatusEvent(2));
        }

        @JavascriptInterface
        public void getSource(final String pageInfo) {
            // Runs on the bridge thread. It stores the page id, then sends the same value to
            // executeGetCommentConfig as the item id.
            mPageId = TextUtil.filterNull(pageInfo);
            executeGetCommentConfig(pageInfo);
        }

        @JavascriptInterface
        public void showShareDialog() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The share data fetch is asynchronous, so the sheet shown here may still use
                    // data from an earlier fetch.
                    getHtmlShareData();
                    getUIDelegate().getJoyShare().show();
                }
            });
        }

        /**
         * 通知权限判定的js
         */
        @JavascriptInterface
        public boolean openNotificationPermissions() {
            try {
                // Returns true only when notifications are enabled for the app. Any exception is
                // printed, reported to analytics, and ends in false.
                return NotificationManagerCompat.from(SubjectDetailActivity.this).areNotificationsEnabled();
            } catch (Exception e) {
                e.printStackTrace();
                UmengAgent.onException(SubjectDetailActivity.this, "openNotificationPermissions():" + e.getMessage());
            }
            return false;
        }

        @JavascriptInterface
        public String getDeviceId() {
            return DeviceCons.DEVICE_IMEI;
        }
    }

    private TextView.OnClickListener mNavBarClickListener = new TextView.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A logged-in user opens the compose screen with the item id, or "" if the config has
            // not arrived. Everyone else goes to login, and a successful login loads the initial
            // URL again.
            if (QaApplication.getUserManager().isLogin()) {
                CommentOnSubjectActivity.startSubjectActivityForResult(SubjectDetailActivity.this,
                                                                        REQ_CODE_COMMENTON,
                                                                        mSubjectConfig!= null? mSubjectConfig.getItem_id():"");
            } else {
                LoginActivity.startLoginActivityForResult(SubjectDetailActivity.this, REQ_CODE_LOGIN);
            }
        }
    };

    /**
     * 判断是否是回复评论 并且也获取数据
     * @param url
     */
    private void startCommentReplyPage(String url) {
        // Without a login, the user is sent to login. With a login, all three query values must be
        // non-empty; otherwise nothing opens, even though the link was already consumed.
        if (QaApplication.getUserManager().isLogin()) {
            String reply_id = ActivityUrlUtil.getQueryParameter(url, "reply_id");
            String replyname= ActivityUrlUtil.getQueryParameter(url, "replyname");
            String comment_id = ActivityUrlUtil.getQueryParameter(url, "comment_id");
            if (TextUtil.isNotEmpty(reply_id) && TextUtil.isNotEmpty(replyname) && TextUtil.isNotEmpty(comment_id)){
                CommentOnSubjectActivity.startSubjectActivityForResult(this,
                                                                        REQ_CODE_COMMENTON_REPLY,
                                                                        getString(R.string.fmt_subject_comment_title, replyname),
                                                                        getString(R.string.fmt_subject_comment_reply, replyname),
                                                                        mSubjectConfig.getItem_id(),
                                                                        reply_id);
            }
        }else{
            LoginActivity.startLoginActivityForResult(this, REQ_CODE_LOGIN);
        }
    }

    /**
     * The footer only appears after this request succeeds with an item id. A missing id or a
     * JoyError hides it.
     */
    private void executeGetCommentConfig(final String itemId){
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_SUBJECT_COMMENT_CONFIG,
                                                    SubjectConfig.class,
                                                    SubjectHtpUtil.getSubjectConfigParams(itemId),
                                                    SubjectHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<SubjectConfig>() {
            @Override
            public void call(SubjectConfig response) {
                if (response != null && TextUtil.isNotEmpty(response.getItem_id())){
                    /**
                     * 数据出来以后，才显示
                     */
                    mSubjectConfig = response;
                    String commentCountInfo = response.getComment_count();
                    // Counts are abbreviated. Example: "12345" becomes "10k+", "1500" becomes
                    // "1k+", and "999" stays "999". An empty or zero count hides the count label.
                    if (TextUtil.isNotEmpty(commentCountInfo) && !TextUtil.isZero(commentCountInfo)){
                        try {
                            if (Integer.valueOf(commentCountInfo) > 9999) {
                                commentCountInfo = "10k+";
                            }else if (Integer.valueOf(commentCountInfo) > 999) {
                                commentCountInfo = "1k+";
                            }
                        } catch (Exception e) {
                            if (LogMgr.isDebug()){
                                e.printStackTrace();
                            }
                        }
                        // A count that is not a number throws before it is changed, so the raw
                        // string is shown as it is.
                        mTvCommentCount.setText(commentCountInfo);
                        ViewUtil.showView(mTvCommentCount);
                    }else{
                        ViewUtil.goneView(mTvCommentCount);
                    }
                    showNavigation();
                }else{
                    hideNavigation();
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError error) {
                super.call(error);
                hideNavigation();
            }
        });
    }

    //滑动监听
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolling only changes the toolbar in full-screen mode.
        if (mToolbarOption != null && mToolbarOption.isFullScreen()){
            exchangeTitleAlpha(t);
        }
    }

    private void exchangeTitleAlpha(final int y){
        try {
            //缩放比例
            double aminScale = DensityUtil.dip2px(this, 240)/1.5;
            int curr = (int) ((y / aminScale) * 255);
            //透明度进行范围裁剪
            if (curr < 0) curr = 0;
            if (curr > 255) curr = 255;
            // Past 160 the title becomes visible: black with black icons, unless qy_dark=1, which
            // keeps white icons and shows a white title.
            if (curr > 160){
                if (mToolbarOption != null && !mToolbarOption.isDark()){
                    mToolbar.setTitleTextColor(Color.BLACK);
                    mToolbar.setNavigationIcon(R.drawable.ic_back_black_svg_18);
                    setTitleIcon(getTitleMoreView(), R.drawable.ic_more_black_svg_18);
                    setTitleIcon(getUIDelegate().getTitleCloseBtn(), R.drawable.ic_close_black_svg_18);
                }else{
                    mToolbar.setTitleTextColor(Color.WHITE);
                }
            }else{
                mToolbar.setTitleTextColor(Color.TRANSPARENT);
                mToolbar.setNavigationIcon(R.drawable.ic_back_white_svg_18);
                setTitleIcon(getTitleMoreView(), R.drawable.ic_more_white_svg_18);
                setTitleIcon(getUIDelegate().getTitleCloseBtn(), R.drawable.ic_close_white_svg_18);
            }
            // The qy_navi_color background fades in with alpha curr/255. An unparseable color
            // throws in parseColor and is caught after the icons have already changed.
            if (mToolbarOption != null && TextUtil.isNotEmpty(mToolbarOption.getToolbarColor())){
                int color = Color.parseColor(mToolbarOption.getToolbarColor());
                mToolbar.setBackgroundColor(GradientDrawableUtil.alpha(color, curr/255f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_LOGIN) {
                //登录成功后刷新网页
                getPresenter().load(getInitialUrl());
            }else if (requestCode == REQ_CODE_COMMENTON_REPLY){
                //回复了某条评论后刷新
                getPresenter().reload();
            }else if (requestCode == REQ_CODE_COMMENTON) {
                //评论提交成功
                getPresenter().reload();
                // After a comment is posted, the page reloads and the comment list also opens, if
                // the config is known.
                if(mSubjectConfig != null){
                    SubjectCommentActivity.startActivity(this, mSubjectConfig.getItem_id());
                }
            }
        }
    }

    public static void startActivity(final Activity activity, final String url) {
        startActivity(activity, url, "", "");
    }

    public static void startActivity(final Activity activity, final String url, String umengKey) {
        startActivity(activity, url, "", umengKey);
    }

    /**
     * An empty URL starts nothing. The other launchers do not make this check.
     */
    public static void startActivity(final Activity activity, final String url, String title, String umengKey) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", configUrl(url));
        intent.putExtra(ORIGINAL_URL, url);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("lmUmengKey", umengKey);
        activity.startActivity(intent);
    }

    @Deprecated
    public static void startActivityFromCollect(final Activity activity, final String url, String title) {
        Intent intent = new Intent(activity, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", configUrl(url));
        intent.putExtra(ORIGINAL_URL, url);
        activity.startActivity(intent);
    }

    public static void startActivityNoShare(final Context activity, final String url) {
        Intent intent = new Intent(activity, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", configUrl(url));
        intent.putExtra(ORIGINAL_URL, url);
        // Makes initData hide the title "more" button.
        intent.putExtra("noShare", true);
        activity.startActivity(intent);
    }

    /**
     * 使用缓存版本
     *
     * @param activity
     * @param url
     */
    public static void startActivityUseCache(final Activity activity, final String url) {
        Intent intent = new Intent(activity, SubjectDetailActivity.class);
        intent.putExtra("KEY_URL", configUrl(url));
        intent.putExtra(ORIGINAL_URL, url);
        // Adds the KEY_CACHE_ENABLE extra to the same intent the other launchers build.
        intent.putExtra("KEY_CACHE_ENABLE", true);
        activity.startActivity(intent);
    }

    /**
     * Parses qy_full, qy_dark and qy_navi_color from the original URL, with the defaults "0", "0"
     * and "#FFFFFF". Only the exact value "1" counts as true for the two flags.
     */
    private class ToolbarOption {

        private String url;
        private String isFullScreen = "0";
        private String toolbarColor = "#FFFFFF";
        private String isDark = "0";

        public ToolbarOption(Intent intent){
            if (intent != null){
                // Any exception while parsing leaves the defaults in place.
                try {
                    url = TextUtil.filterNull(intent.getStringExtra(ORIGINAL_URL));
                    if (TextUtil.isNotEmpty(url)){
                        UrlOption option = new UrlOption(url);
                        isFullScreen = TextUtil.filterEmpty(option.getQueryParameter("qy_full"), "0");

                        // Each query parameter is read through a new UrlOption on the same URL, so
                        // the three reads do not depend on each other.
                        UrlOption option2 = new UrlOption(url);
                        isDark = TextUtil.filterEmpty(option2.getQueryParameter("qy_dark"), "0");

                        UrlOption option3 = new UrlOption(url);
                        toolbarColor = TextUtil.filterEmpty(option3.getQueryParameter("qy_navi_color"), "#FFFFFF");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public boolean isFullScreen() {
            return TextUtils.equals("1", isFullScreen);
        }

        public void setIsFullScreen(String isFullScreen) {
            this.isFullScreen = isFullScreen;
        }

        public String getToolbarColor() {
            return toolbarColor;
        }

        public void setToolbarColor(String toolbarColor) {
            this.toolbarColor = toolbarColor;
        }

        public boolean isDark() {
            return TextUtils.equals("1", isDark);
        }

        public void setIsDark(String isDark) {
            this.isDark = isDark;
        }
    }
}
