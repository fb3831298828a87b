/*
 * Shows a forum article page inside a vertical pager of three web widgets, one page per widget,
 * and turns the page's own HTML into paging state. Each page load feeds the WebView callbacks
 * here: the start URL gives the current page number, the HTML source gives the previous and next
 * URLs and the page count, and the first HTML also picks which detail action to create. Pulling on
 * the header or footer moves to a neighbouring widget and loads the previous or next URL there.
 * The current URL and scroll offset are saved on destroy and restored on the next open of the same
 * article.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.share.ShareUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.activity.bbs.action.ArticleDetailAction;
import com.torbelio.android.jinnang.activity.bbs.action.ArticleDetailPartnerAction;
import com.torbelio.android.jinnang.activity.bbs.action.ArticleDetailTopicAction;
import com.torbelio.android.jinnang.adapter.bbs.ArticlePagerAdapter;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.share.util.ShareDealDetailScreenQRCodeUtils;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.view.PullableLayout;
import com.torbelio.android.jinnang.view.VerticalViewPager;
import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;
import com.torbelio.android.jinnang.widget.QaWebViewBrowserWidget;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.order.event.ScreenShotEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 帖子文章详情,话题和搭子详情都用这个类展示
 *
 */
public class ArticleDetailActivity extends QaWebFrameActivity implements UmengEvent {

    /**
     * Suffix added to the article URL to form the key for the saved scroll offset, so that offset
     * and saved page URL never share a key.
     */
    public static final String WEB_SCROLL_Y   = "web_scroll_Y";

    /**
     * Created lazily on the first HTML source, as a partner or topic action; until then, callbacks
     * that delegate to it are skipped.
     */
    private ArticleDetailAction mArticleAction;
    /**
     * URL from the "url" extra, never null, used as the key for everything saved about this
     * article.
     */
    private String              mArticleUrl;
    /**
     * Page URL saved by an earlier visit to this article; when set, the activity reopens there
     * rather than at the first page.
     */
    private String              mArticleHistoryUrl;
    /**
     * Comes from the intent, and is set to true if the HTML marks the page as partner content; it
     * decides the analytics calls in onStop and which refresh event closeWebView posts.
     */
    private Boolean             mIsPartnerSource;
    private JoyShare            mDefaultJoyShare;
    private GestureDetector     gestureDetector;
    private PullableLayout mPullableLayout;

    /**
     * Previous and next page URLs taken from the loaded HTML; the header and footer pull listeners
     * load these.
     */
    private String mPrevUrl;
    private String mNextUrl;
    /**
     * Last URL whose load finished without error; onDestroy saves it as the resume point.
     */
    private String mCurUrl;

    /**
     * Page count from the HTML "endpage" value; it keeps its old value when that value can't be
     * parsed.
     */
    private int mTotalPage;
    private int mCurPageIndex;

    /**
     * Widget that showed the page before the last pager move; handlePageView loads about:blank
     * into it once the new page is parsed.
     */
    private QaWebViewBaseWidget mLastWidget;
    private FrameLayout         mFrame;
    private ArticlePagerAdapter mPagerAdapter;
    private VerticalViewPager   mViewPager;
    private ProgressBar         mPbLoading;
    /**
     * Makes sure the progress log line is written only once per load.
     */
    private boolean             mIsInjectedJS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getArticleContentView must run before loadUrlByHistory, because it creates the widgets
        // and binds the current one that loadUrl targets.
        super.onCreate(savedInstanceState);
        setContentView(getArticleContentView());
        loadUrlByHistory();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!mIsPartnerSource) {
            onUmengEventEnd("CommunityThreadDetialStayAveDuration");
        }
    }

    @Override
    protected void onDestroy() {
        // Read first because after super.onDestroy() the offset reads 0.
        int webScrollY = getWebWidget().getWebView().getWebScrollY();//必须放到super.onDestroy()前面去执行，否则是0
        super.onDestroy();
        // Saves only URLs that contain "thread", so a finished load of some other page never
        // replaces the resume point.
        if (TextUtil.isNotEmpty(mCurUrl) && mCurUrl.contains("thread")) {
            QaApplication.getBbsPrefs().saveArticleDetailPageUrl(mArticleUrl, mCurUrl);
            QaApplication.getBbsPrefs().saveArticleDetailWebScrollY(mArticleUrl + WEB_SCROLL_Y, webScrollY);
        }

        EventBus.getDefault().unregister(this);
        if (mPullableLayout != null) {
            mPullableLayout.release();
        }

        // Destroys every pooled widget, not only the current one, and empties the adapter list so
        // it holds no more references to them.
        if (mPagerAdapter != null && CollectionUtil.isNotEmpty(mPagerAdapter.getData())) {
            for (QaWebViewBaseWidget widget : mPagerAdapter.getData()) {
                if (widget != null)
                    widget.onDestroy();
            }
            mPagerAdapter.getData().clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes go to the action that launched the screen; before the HTML has arrived
        // there is no action, and the result is dropped.
        if (mArticleAction != null) {
            mArticleAction.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUserLoginStatusChanged(boolean isLogin) {
        super.onUserLoginStatusChanged(isLogin);
        if (mArticleAction != null) {
            mArticleAction.onUserLoginStatusChanged(isLogin);
        }
    }

    @Override
    protected void initData() {
        mArticleUrl = getArticleUrlFromIntent();
        mArticleHistoryUrl = QaApplication.getBbsPrefs().getArticleDetailPageUrl(mArticleUrl);
        // Restores the offset saved under the same key that onDestroy writes, for example the
        // article URL followed by "web_scroll_Y".
        getWebWidget().getWebView().getView().scrollTo(0, QaApplication.getBbsPrefs().getArticleDetailWebScrollY(mArticleUrl + WEB_SCROLL_Y));
        // A missing extra reads as false, so launches that don't set it count as non-partner for
        // analytics.
        mIsPartnerSource = getIntent().getBooleanExtra("isPartnerSource", false);
        if (!mIsPartnerSource) {
            onUmengEventBegin("CommunityThreadDetialStayAveDuration");
        }
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the HTML has created an action, back closes the screen; after that, the
                // action decides whether to go back inside the page or finish.
                if (mArticleAction == null) {
                    finish();
                } else {
                    mArticleAction.onActivityTitleBackClick();
                }
            }
        });

        addTitleRightImageView(R.drawable.ic_more_black_svg_18, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDefaultJoyShare is built in initContentView, so this click relies on that
                // having run first.
                mDefaultJoyShare.show();
            }
        });

        gestureDetector = new GestureDetector(this
                , new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Both double tap and confirmed single tap on the title animate the current
                // WebView from its present offset to the top in 300 ms.
                ObjectAnimator.ofInt(getWebWidget().getWebView().getView(), "scrollY", new int[]{getWebWidget().getWebView().getWebScrollY(), 0})
                        .setDuration(300)
                        .start();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ObjectAnimator.ofInt(getWebWidget().getWebView().getView(), "scrollY", new int[]{getWebWidget().getWebView().getWebScrollY(), 0})
                        .setDuration(300)
                        .start();
                return super.onSingleTapConfirmed(e);
            }
        });
        // Returns true for every event so the detector gets each ACTION_DOWN and the moves and ups
        // that follow it, which it needs to tell single taps from double taps.
        getTitleView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    protected void initContentView() {
        getExDecorView().setBackgroundResource(R.color.white);
        initJoyShare();
    }

    private View getArticleContentView() {
        View view = ViewUtil.inflateLayout(this, R.layout.act_article_detail);
        mFrame = (FrameLayout) view.findViewById(R.id.flContent);

        // A single horizontal bar, 3dp high, across the top of the frame serves all three widgets;
        // its max of 100 matches the WebView progress range, and each widget's own bar is turned
        // off below.
        mPbLoading = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mPbLoading.setBackgroundColor(Color.TRANSPARENT);
        mPbLoading.setIndeterminate(false);
        mPbLoading.setMax(100);
        mPbLoading.setProgressDrawable(getResources().getDrawable(R.drawable.layer_webview_progress_bar));
        FrameLayout.LayoutParams pbparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(3));
        pbparams.gravity = Gravity.TOP;
        mFrame.addView(mPbLoading, pbparams);

        mViewPager = (VerticalViewPager) view.findViewById(R.id.viewPager);
        mViewPager.setPageMargin(0);
        ArrayList<QaWebViewBaseWidget> data = new ArrayList<QaWebViewBaseWidget>();
        // Three widgets are enough for the previous, current and next page. Each exposes the
        // JavaScript bridge and reports its HTML source, which is where onWebViewHtmlSource gets
        // the paging data.
        for (int i = 0; i < 3; i++) {
            QaWebViewBrowserWidget webViewBrowserWidget = new QaWebViewBrowserWidget(this);
            webViewBrowserWidget.setWebViewHtmlSourceEnable(true);
            webViewBrowserWidget.getWebView().addJavascriptInterface(new jsObject(), "QYERAPP");
            webViewBrowserWidget.disablePbLoading();
            webViewBrowserWidget.setWebViewListener(null);
            webViewBrowserWidget.setFileChooserListener(null);
            data.add(webViewBrowserWidget);
        }
        mPagerAdapter = new ArticlePagerAdapter(data);
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        // Item 1000 is bound as the current widget and made the pager's starting item;
        // onPageChange then moves from the pager's current item by plus or minus one.
        resetWebWidget(1000);
        mViewPager.setCurrentItem(1000);
        return view;
    }

    /**
     * Makes the widget at this pager position the current web widget and rebinds mPullableLayout
     * to its pull view; pulling stays off until handlePageView has parsed the page count.
     */
    private void resetWebWidget(int position) {
        setWebWidget(mPagerAdapter.getItem(position));
        mPullableLayout = (PullableLayout) getWebWidget().getContentView().findViewById(R.id.refresh_view);
        if (mPullableLayout != null) {
            mPullableLayout.setFooterPullEnable(false);
            mPullableLayout.setHeaderPullEnable(false);
        }
    }

    @Override
    public FrameLayout getFrameView() {
        // Returns the base class frame unchanged; the frame that holds the pager and progress bar
        // comes from getArticleTopicFrameView.
        return super.getFrameView();
    }

    public FrameLayout getArticleTopicFrameView() {
        return mFrame;
    }

    /**
     * Replaces the pager's layout params with full size plus a bottom margin converted from dp,
     * for example 48 dp turns into 48 times the screen density in pixels.
     */
    public void setFrameMarginBottom(int marginBottomDp) {
        FrameLayout.LayoutParams likeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        likeLayoutParams.bottomMargin = DensityUtil.dip2px(marginBottomDp);
        mFrame.findViewById(R.id.viewPager).setLayoutParams(likeLayoutParams);
    }

    private void handlePageView() {
        // The header pull opens only from page 2 onward. The footer pull stays on up to and
        // including the last page. For example, with 5 pages, page 5 allows both pulls and shows
        // the last-page hint, and page 1 allows only the footer.
        mPullableLayout.setHeaderPullEnable(mCurPageIndex > 1);
        mPullableLayout.setFooterPullEnable(mCurPageIndex <= mTotalPage);
        // 最后一页时显示提示
        if (mCurPageIndex == mTotalPage) {
            mPullableLayout.setLastPageEnable(true, "已经最后一页啦!");
        } else {
            mPullableLayout.setLastPageEnable(false, "");
        }
        // Blanks the page that was left behind so it stops using memory, and skips this when it is
        // already blank.
        if (mLastWidget != null && !"about:blank".equals(mLastWidget.getUrl())) {
            mLastWidget.loadUrl("about:blank");
        }
        mPullableLayout.setOnPullListener(new PullableLayout.OnPullListener() {
            @Override
            public void onHeaderPull(PullableLayout pullToRefreshLayout) {
                onPageChange(pullToRefreshLayout, mPrevUrl, true);
            }

            @Override
            public void onFooterPull(PullableLayout pullToRefreshLayout) {
                onPageChange(pullToRefreshLayout, mNextUrl, false);
            }
        });
    }

    private void onPageChange(PullableLayout pullableLayout, String url, boolean isPre) {
        // Target is one pager item above the current one for the previous page, or one below for
        // the next page.
        int position = isPre ? mViewPager.getCurrentItem() - 1 : mViewPager.getCurrentItem() + 1;
        if (isPre) {
            // Turns the pull direction off at once so a second pull can't start another move
            // before the new page's HTML turns it on again.
            mPullableLayout.setHeaderPullEnable(false);
            pullableLayout.headerPullFinish(0);
        } else {
            mPullableLayout.setFooterPullEnable(false);
            pullableLayout.footerPullFinish(0);
        }
        // Stops the outgoing widget and removes its listeners so its late callbacks can't
        // overwrite state that now belongs to the new page.
        getWebWidget().getWebView().stopLoading();
        getWebWidget().setWebViewListener(null);
        getWebWidget().setFileChooserListener(null);
        mLastWidget = getWebWidget();
        resetWebWidget(position);
        loadUrl(url);

        final int _position = position;
        // The pager scrolls 400 ms later, which lets the pull animation end and lets the new
        // widget start loading first.
        mFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(_position, true);
            }
        }, 400);
    }

    @Override
    public void onWebViewReceiveTitle(String title) {
        if (mArticleAction != null) {
            mArticleAction.onWebViewReceiveTitle(title);
        }
    }

    @Override
    public void onWebViewPageStarted(String url, Bitmap bitmap) {
        super.onWebViewPageStarted(url, bitmap);
        ViewUtil.showView(mPbLoading);
        // Page number is taken from the URL before the page loads. With ".html" it is the digits
        // between a dash and ".html", for example "thread-12-4.html" gives 4, and no match gives
        // 1. With ".php" it is the "page" query value. Any other URL keeps the old index.
        try {
            if (url.contains(".html")) {
                Pattern p = Pattern.compile("-(\\d*?)\\.html");
                Matcher m = p.matcher(url);
                if (m.find()) {
                    mCurPageIndex = NumberUtil.parseInt(m.group(m.groupCount()), 0);
                } else {
                    mCurPageIndex = 1;
                }
            } else if (url.contains(".php")) {
                try {
                    //url包含.php这种特殊的page解析
                    Uri uri = Uri.parse(url);
                    // getQueryParameter throws UnsupportedOperationException for opaque URIs; that
                    // case counts as page 1, and a missing "page" value keeps the old index.
                    String pageStr = uri.getQueryParameter("page");
                    if (TextUtil.isNotEmpty(pageStr)) {
                        mCurPageIndex = TextUtil.parseInt(pageStr);
                    }
                } catch (UnsupportedOperationException uoe) {
                    mCurPageIndex = 1;
                }
            }
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }

        if (mArticleAction != null) {
            mArticleAction.onWebViewPageStarted(url, bitmap);
        }
    }

    @Override
    public void onWebViewProgressChanged(int newProgress) {
        super.onWebViewProgressChanged(newProgress);
        // Progress at 25 or below counts as a new load and resets the flag; the first value above
        // 25 sets it and logs once.
        if (newProgress <= 25) {
            mIsInjectedJS = false;
        } else if (!mIsInjectedJS) {
            mIsInjectedJS = true;
            LogMgr.d(simpleTag(), "inject js interface completely on progress " + newProgress);
        }

        if (mArticleAction != null) {
            mArticleAction.onWebViewProgressChanged(newProgress);
        }
        mPbLoading.setProgress(newProgress);
    }

    @Override
    public void onWebViewPageFinished(String url, boolean isError) {
        super.onWebViewPageFinished(url, isError);
        // A failed load turns off both pulls so the user can't page onward from an error page.
        if (isError) {
            mPullableLayout.setHeaderPullEnable(false);
            mPullableLayout.setFooterPullEnable(false);
        }
        if (mArticleAction != null) {
            mArticleAction.onWebViewPageFinished(url, isError);
        }
        // mCurUrl changes only on success, so onDestroy saves the last page that loaded.
        if (!isError) {
            this.mCurUrl = url;
        }
        ViewUtil.hideView(mPbLoading);
    }

    public int getCurPageIndex() {
        return mCurPageIndex;
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        // URLs that begin with the "qyer:" prefix always go to the base class; the action handles
        // every other URL.
        if (mArticleAction != null && !url.startsWith("qyer:")) {
            return mArticleAction.onWebViewShouldOverrideUrlLoading(url);
        }
        return super.onWebViewShouldOverrideUrlLoading(url);
    }

    @Override
    public void onWebViewHtmlSource(String html) {
        // Values come from elements in the page HTML; removing "amp;" turns each "&amp;" into a
        // plain "&" so the URL can be loaded as it is.
        mPrevUrl = QaUrlUtil.getHtmlElementValue(html, "prevurl");
        mPrevUrl = mPrevUrl.replace("amp;", "");
        mNextUrl = QaUrlUtil.getHtmlElementValue(html, "nexturl");
        mNextUrl = mNextUrl.replace("amp;", "");
        mTotalPage = NumberUtil.parseInt(QaUrlUtil.getHtmlElementValue(html, "endpage"), mTotalPage);
        // handlePageView touches views, so it is posted to the main thread; it is skipped when the
        // activity is finishing.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                handlePageView();
            }
        }, 100);
        super.onWebViewHtmlSource(html);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                // The topic action's page selector gets the next URL as its base, or the previous
                // one on the last page, and then the current page and page count.
                if (mArticleAction instanceof ArticleDetailTopicAction) {
                    ((ArticleDetailTopicAction) mArticleAction).setPageSelectDialogUrl(TextUtil.isEmpty(mNextUrl) ? mPrevUrl : mNextUrl);
                    ((ArticleDetailTopicAction) mArticleAction).selectPage(mTotalPage, mCurPageIndex);
                }
                // On the first HTML the action is created from the markup. It then receives the
                // page-finished event it could not get earlier, using the last successful URL.
                if (mArticleAction == null) {
                    initArticleDetailAction(getIsPartnerSourceFromHtml(html));
                    if (mArticleAction != null) {
                        mArticleAction.onWebViewPageFinished(mCurUrl, false);
                    }
                }
                if (mArticleAction != null) {
                    mArticleAction.onWebViewHtmlSource(html);
                }
            }
        });

    }

    /**
     * A null source, which comes from empty HTML, leaves the action unset so a later HTML source
     * can try again. Partner pages get the collect id from the intent, and topic pages get the
     * saved history URL so they can resume.
     */
    private void initArticleDetailAction(Boolean isPartnerSource) {
        if (isPartnerSource == null) return;
        if (mArticleAction == null) {
            if (isPartnerSource) {
                mIsPartnerSource = true;
                mArticleAction = new ArticleDetailPartnerAction(this, mArticleUrl, getIntent().getStringExtra("collectId"));
            } else {
                mArticleAction = new ArticleDetailTopicAction(this, mArticleUrl, mArticleHistoryUrl);
                onUmengEvent("ThreadDetail");
            }
        }
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    private String getArticleUrlFromIntent() {
        return TextUtil.filterNull(getIntent().getStringExtra("url"));
    }

    /**
     * Reads mArticleUrl and mArticleHistoryUrl, which initData fills. An empty or blank history
     * opens the article's first URL; anything else reopens the saved page.
     */
    private void loadUrlByHistory() {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "loadUrlByHistory = " + mArticleHistoryUrl);
        }
        if (TextUtil.isEmpty(mArticleHistoryUrl) || "about:blank".equals(mArticleHistoryUrl)) {
            loadUrl(mArticleUrl);
        } else {
            loadUrl(mArticleHistoryUrl);
        }
    }

    /**
     * Returns null for empty HTML so the caller can tell "unknown" from "not partner", and
     * otherwise true only when isTogether finds the marker.
     */
    private Boolean getIsPartnerSourceFromHtml(String html) {
        if (TextUtil.isEmpty(html)) {
            return null;
        }
        if (isTogether(html)) {
            return true;
        }
        return false;
    }

    /**
     * With isShareDelete true the article is deleted on the server; with false the page's own
     * window.onBtnConfirm script runs. The dialog closes in both cases.
     */
    public void showDeleteDialog(String title, String describe, final boolean isShareDelete) {
        QaDialogUtil.getConfirmTitleDialog(this, title , describe, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog baseDialog, View v) {
                if (isShareDelete) {
                    executeDeleteBBsHttpTask();
                } else {
                    getWebWidget().getWebView().loadUrl("javascript:window.onBtnConfirm()");
                }
                baseDialog.dismiss();
            }
        }).show();
    }

    /**
     * Reads the " id" attribute of the "iscompany" element and compares it with "together" while
     * ignoring case.
     */
    private boolean isTogether(String html) {
        String ownerId = QaUrlUtil.gteHtmlAttrString(html, "iscompany", " id");
        if ("together".equalsIgnoreCase(ownerId)) {
            return true;
        }
        return false;
    }

    private void executeDeleteBBsHttpTask() {
        // Without a network it only shows a toast and sends no request.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }

        showToast(R.string.toast_delete_ing);
        // The article id is taken from mArticleUrl, not the current page URL, so the whole article
        // is deleted whichever page is showing.
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_BBS_THREAD_DELETE, Object.class
                , BbsHttpUtil.getUserArticleListDeleteParams(QaApplication.getUserManager().getUserToken(), QaUrlUtil.getArticleIdFromOnlyAuthorUrl(mArticleUrl))
                , BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A non-null response reuses the bridge's closeWebView path: toast, refresh event,
                // finish.
                if (o != null) {
                    jsObject jsObject = new jsObject();
                    jsObject.closeWebView();
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                ToastUtil.showToast(R.string.toast_common_delete_failed);
            }
        });
    }

    private void initJoyShare() {
        mDefaultJoyShare = new JoyShare(this);
        List<ShareItem> data = new ArrayList<>();
        // The menu holds default share item 6 and a refresh item. An item with mDefault set opens
        // the current widget's URL in a browser, and any other item reloads that widget.
        data.add(mDefaultJoyShare.getDefaultItems().get(6));
        data.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
        mDefaultJoyShare.setData(data);
        mDefaultJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View v, ShareItem item) {
                mDefaultJoyShare.dismiss();
                if (item.mDefault != null) {
                    ShareUtil.openBrowser(ArticleDetailActivity.this, getWebWidget().getUrl());
                } else {
                    getWebWidget().reloadUrl();
                }
            }
        });
    }

    /**
     * Bridge object added to each widget under the JavaScript name set in getArticleContentView.
     * WebView calls these methods off the UI thread, so each one posts its UI work with
     * runOnUiThread.
     */
    public class jsObject {

        /**
         * Expects JSON with "title" and "describe" and opens the confirm dialog in page-script
         * mode; a null argument is ignored.
         */
        @JavascriptInterface
        public void dialog(String jsonStr) {
            //删除 参数传递
            if (jsonStr != null) {
                JSONObject json = JSONObject.parseObject(jsonStr);
                final String title = json.getString("title");
                final String describe = json.getString("describe");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDeleteDialog(title, describe, false);
                    }
                });
            }

        }

        @JavascriptInterface
        public void toast(final String str) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(str);
                }
            });
        }

        @JavascriptInterface
        public void showShareDialog() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mArticleAction != null) {
                        mArticleAction.onShowShareDialog();
                    }
                }
            });
        }

        /**
         * Shows the success toast and posts a partner or article refresh event, chosen by
         * mIsPartnerSource, so lists elsewhere can reload before this screen finishes.
         */
        @JavascriptInterface
        public void closeWebView() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("删除成功");
                    if (mIsPartnerSource) {
                        EventBus.getDefault().post(new RfhEvent(RfhEvent.REF_USERPARTNER));
                    } else {
                        EventBus.getDefault().post(new RfhEvent(RfhEvent.REF_ARTICLE));
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Runs on an EventBus background thread and handles only events whose activity name equals
     * this class's full name.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDealDetailScreenShot(final ScreenShotEvent event) {
        if (event != null && getClass().getName().equals(event.getActivityName())) {
            ShareDealDetailScreenQRCodeUtils shareDeatilScreenQRCodeUtils = new ShareDealDetailScreenQRCodeUtils();
            shareDeatilScreenQRCodeUtils.showShare(ArticleDetailActivity.this, event.getPicPath(), "https://app.example/guide/?campaign=app_screen_shot");
        }
    }

    /**
     * Passes a null source, so only the HTML decides the action and analytics treat the launch as
     * non-partner.
     */
    public static void startActivity(Activity activity, String articleUrl) {
        startActivityBySource(activity, articleUrl, false, null);
    }

    public static void startActivityByTopic(Activity activity, String articleUrl, boolean isCollected) {
        startActivityBySource(activity, articleUrl, isCollected, false);
    }

    public static void startActivityByPartner(Activity activity, String articleUrl) {
        startActivityBySource(activity, articleUrl, false, true);
    }

    /**
     * Sets no "isPartnerSource" extra, and marks the article collected only when collectId is
     * non-empty; the id goes on to the partner action.
     */
    public static void startActivityFromCollect(Activity activity, String articleUrl, String collectId) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("url", articleUrl);
        intent.putExtra("isCollected", TextUtil.isNotEmpty(collectId));
        intent.putExtra("collectId", collectId);
        intent.putExtra("activityName", activity.getClass().getSimpleName());
        activity.startActivity(intent);
    }

    private static void startActivityBySource(Activity activity, String articleUrl, boolean isCollected, Boolean isPartnerSource) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("url", articleUrl);
        intent.putExtra("isCollected", isCollected);
        intent.putExtra("isPartnerSource", isPartnerSource);
        intent.putExtra("activityName", activity.getClass().getSimpleName());
        activity.startActivity(intent);
    }
}
