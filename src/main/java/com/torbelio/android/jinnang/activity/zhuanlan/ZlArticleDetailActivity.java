/*
 * Shows a column article in an X5 WebView under a toolbar that fades from transparent to white as
 * the page scrolls, with an author header that can slide in below it. When a page finishes
 * loading, the share text and picture are taken from its HTML, and three evaluateJavascript calls
 * read an embedded JSON block and two link hrefs into a ZlDetail. That detail fills the header and
 * drives the subscribe and follow buttons. Those buttons call page functions, and the page reports
 * results back through the jsObject bridge registered as local_obj. The share sheet gains collect
 * and refresh entries, chosen by fixed positions.
 */
package com.torbelio.android.jinnang.activity.zhuanlan;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.share.ShareItem;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebX5Activity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.bean.zl.ZlDetail;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.share.beanutil.Subject2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.CollectUrlUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.nodes.Element;

/**
 * 专栏正文
 */
public class ZlArticleDetailActivity extends QaWebX5Activity {

    /**
     * Author name inside the header; bound in initContentView.
     */
    private TextView                   mTvName;
    /**
     * Layout params of the header view; onScrollChanged changes their top margin to slide the
     * header between 11dp and 56dp.
     */
    private FrameLayout.LayoutParams   params;
    /**
     * Detects taps on the toolbar; a single or double tap scrolls the page back to the top.
     */
    private GestureDetector            gestureDetector;
    //头部View start
    private RelativeLayout             mUserView;
    private FrescoImageView            mIvHead;

    private ImageView                  mIvtag;

    private TextView                   mTvDesc;

    private Button                     mBtFollow;
    private TextView                   btSub;
    //头部View end

    private static final String        ORIGINAL_URL            = "original_url";

    /**
     * Position of the refresh entry in the full share list. It equals 9 only while the base list
     * holds eight entries, because getShareItems appends collect and then refresh.
     */
    private static final int           KRefresh                = 9;
    /**
     * Position of the collect entry, which getShareItems appends right after the base list.
     */
    private static final int           KCollectionIndex        = 8;

    private final int                  REQ_CODE_LOGIN          = 0;
    private final int                  REQ_CODE_COMMENTON      = 1;
    private final int                  REQ_CODE_COMMENTON_REPLY = 2;
    private TranslateAnimation         titlebarUpAnimation;     // title bar从下到上浮现的动画
    private TranslateAnimation         titlebarDownAnimation;   // title bar从上到下浮现的动画
    private static final int           ANIM_DURATION           = 200;
    private String                     mOriginalUrl;           //分享URL
    private String                     mSharePicUrl;
    /**
     * Time the current page load started, so onProgress can log elapsed seconds.
     */
    private long                       timeStart               = 0;
    /**
     * Detail parsed from the page; stays null until the first evaluateJavascript callback in
     * doGetZlDetail succeeds, so every use checks it first.
     */
    private ZlDetail                   mZlUserInfo;
    private String                     mShareContent;                   //分享文本
    private CollectUrlUtil             mCollectUrlUtil;
    /**
     * Collect state shown in the share sheet. It starts true when the intent carries a non-empty
     * collectId, and onCollectClick flips it.
     */
    private boolean                    isCollected;
    /**
     * True when the signed-in user wrote the column; then the subscribe button and author header
     * stay hidden.
     */
    private boolean                    isAuthor                = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The collect helper and flag are set before super.initData, and the share list is rebuilt
        // after it.
        String collectId = getIntent().getStringExtra("collectId");
        isCollected = TextUtil.isNotEmpty(collectId);
        mCollectUrlUtil = new CollectUrlUtil(collectId);
        super.initData();
        Intent intent = getIntent();
        if (intent.getBooleanExtra("noShare", false)) {
            disableTitleMore();
        }
        mOriginalUrl = intent.getStringExtra(ORIGINAL_URL);
        //即使 url是zl url  本身无分享 也会添加默认分享
        getUIDelegate().getJoyShare().clear();
        // Until the page finishes, the sheet holds only the defaults: base item 6 and refresh, so
        // refresh sits at position 1 here.
        getUIDelegate().getJoyShare().addAll(getDefaultItems());
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setSubtitle("来自专栏");
        //为右上角分享打造背景
        View shellView = new View(this);
        // Dark gradient strip behind the toolbar, so the white icons stay visible while the title
        // bar is still transparent.
        shellView.setBackground(getResources().getDrawable(R.drawable.shape_bg_toolbar_gradient_black));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(56f));
        getContentParent().addView(shellView, params);

        btSub = addTitleRightView("订阅专栏", v -> {
            if (mZlUserInfo != null && mZlUserInfo.zhuanlan != null) {
                WebView wv = (WebView) getPresenter().getWebView();
                // Asks the page to subscribe to this column by id; the button label changes only
                // when the page calls subscribeStatus on the bridge.
                wv.loadUrl("javascript:window.getSubscribe('" + mZlUserInfo.zhuanlan.id + "');");
            }
        });
        // initUserView creates mUserView, which initContentView dereferences, so title setup must
        // run before content setup.
        initUserView();
        // Starts fully transparent: the title, the subtitle and the subscribe button are hidden
        // until the page scrolls.
        changeTitleBgAlpha(0);

    }


    @Override
    protected void initContentView() {
        super.initContentView();
        mIvHead = mUserView.findViewById(R.id.iv_user_photo);
        mIvtag = mUserView.findViewById(R.id.img_user_certification);
        mTvName = mUserView.findViewById(R.id.tv_user);
        mTvDesc = mUserView.findViewById(R.id.tv_userinfo);
        mBtFollow = mUserView.findViewById(R.id.btfollow);
        mBtFollow.setOnClickListener(v -> {
            if (mZlUserInfo != null) {
                WebView wv = (WebView) getPresenter().getWebView();
                // Passes the author uid and current follow status to the page; the button text is
                // updated only when the page calls followStatus back.
                wv.loadUrl("javascript:window.addFollow(" + mZlUserInfo.author.uid + "," + mZlUserInfo.getFollowStatus() + ");");
            }
        });
        mUserView.setOnClickListener(v -> {
            if (mZlUserInfo != null) {
                UserProfileActivity.startActivity(this, mZlUserInfo.author.uid);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView wv = (WebView) getPresenter().getWebView();
            // 兼容模式，允许部分混合内容
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebView wv = (WebView) getPresenter().getWebView();
        wv.setVerticalScrollBarEnabled(false);
        // Exposes jsObject to page scripts under the name local_obj.
        wv.addJavascriptInterface(new jsObject(), "local_obj");
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Animates the page's scrollY from its current offset to 0 over 300 ms.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(((WebView) getPresenter().getWebView()).getView(), "scrollY", ((WebView) getPresenter().getWebView()).getWebScrollY(), 0);
                objectAnimator.setDuration(300).start();
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(((WebView) getPresenter().getWebView()).getView(), "scrollY", ((WebView) getPresenter().getWebView()).getWebScrollY(), 0);
                objectAnimator.setDuration(300).start();
                return super.onDoubleTap(e);
            }
        });
        // Every toolbar touch goes to the detector and is consumed by returning true, so the
        // toolbar's own touch handling does not see it.
        getToolbar().setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * 用户头部View
     */
    private void initUserView() {
        // Header sits 11dp from the top, tucked under the 56dp toolbar, and starts gone until a
        // scroll shows it.
        mUserView = (RelativeLayout) ViewUtil.inflateLayout(R.layout.view_zl_user);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(45));
        params.topMargin = DensityUtil.dip2px(11);
        getContentParent().addView(mUserView, params);
        ViewUtil.goneView(mUserView);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll offset mapped to alpha, where 800px of scroll gives 255; e.g. t=400 gives 127. It
        // is not clamped until after the header checks, so values above 1000 mean more than about
        // 3138px scrolled.
        int alpha = (int) ((t / 800f) * 255);
        // Positive when scrolling down, negative when scrolling up.
        int margin = t - oldt;
        if (alpha < 0) {
            alpha = 0;
        }
        // Far down the page and moving up by more than 50px: the header is shown and animated down
        // to 56dp, just below the toolbar.
        if (!isAuthor && alpha > 1000 && margin < -50) {
            ViewUtil.showView(mUserView);
            Transition autoTransition = new AutoTransition().setInterpolator(new LinearOutSlowInInterpolator());
            autoTransition.setStartDelay(100);
            TransitionManager.beginDelayedTransition(mUserView, autoTransition);
            params.topMargin = DensityUtil.dip2px(56);
            mUserView.setLayoutParams(params);
        }
        // Far down the page and moving down by more than 50px: the header is animated back to 11dp
        // and hidden.
        if (!isAuthor && alpha > 1000 && margin > 50) {
            final Transition autoTransition = new AutoTransition().setInterpolator(new FastOutSlowInInterpolator());
            TransitionManager.beginDelayedTransition(mUserView, autoTransition);
            params.topMargin = DensityUtil.dip2px(11);
            mUserView.setLayoutParams(params);

            ViewUtil.goneView(mUserView);
        }
        // Within roughly 3138px of the top the header is always hidden.
        if (alpha < 1000) {
            ViewUtil.goneView(mUserView);
        }
        if (alpha > 255) alpha = 255;
        // Past about 157px of scroll the white bar is opaque enough that the green icons replace
        // the white ones.
        if (alpha > 50) {
            getToolbar().setNavigationIcon(R.drawable.ic_back_green);
            setTitleMoreIcon(R.drawable.ic_share_green);
        } else {
            getToolbar().setNavigationIcon(R.drawable.ic_back_white);
            setTitleMoreIcon(R.drawable.ic_share_white);
        }
        changeTitleBgAlpha(alpha);
    }

    @Override
    public void showErrorTip() {
        super.showErrorTip();
    }

    @Override
    public void showEmptyTip() {
        super.showEmptyTip();
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // Share text comes from the presenter's attribute lookup; the share picture is the first
        // img src, or empty when the page has none.
        mShareContent = getPresenter().getAttribute("name", "description", "content");
        Element element = getPresenter().getFirstElementByTag("img");
        mSharePicUrl = element == null ? "" : element.attr("src");
        doGetZlDetail();
        // The default list is replaced by the full list, which puts collect and refresh at
        // positions 8 and 9.
        getUIDelegate().getJoyShare().clear();
        getUIDelegate().getJoyShare().addAll(getShareItems());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        timeStart = System.currentTimeMillis();
    }

    @Override
    public void onProgress(WebView view, int progress) {
        super.onProgress(view, progress);
        if (LogMgr.isDebug()) {
            // Elapsed time since onPageStarted, in whole seconds by integer division.
            LogMgr.e("onProgress():      progress=" + progress + "  time=" + (System.currentTimeMillis() - timeStart) / 1000);
        }
    }


    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (LogMgr.isDebug()) {
            LogMgr.e("onConsoleMessage():      consoleMessage=" + consoleMessage.toString());
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        MatchListener matchListener = new MatchListener() {
            @Override
            public boolean callBack(TypePool typePool, UrlOption option, String finalwellformedurl) {
                // Debug log of the matched route before the URL is handed to the activity router.
                LogMgr.e(ZlArticleDetailActivity.class.getSimpleName(), "onOverrideUrl()  pool:" + typePool.getUrlType() + "    option.uri: " + option.uri.toString() + "     " + (finalwellformedurl == null ? "" : finalwellformedurl));
                return ActivityUrlUtil2.startActivityByHttpUrl(ZlArticleDetailActivity.this, typePool, option, finalwellformedurl);
            }
        };
        // The router decides whether the link opens a native screen; the returned flag tells the
        // WebView whether the URL was handled.
        return QaApplication.getUrlRouter().doMatch(url, matchListener);
    }

    /**
     * Left empty, so the page title never replaces the column title that doGetZlDetail sets.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ActivityUtil.startUriActivity(this, url, true);
    }

    @Override
    public List<ShareItem> getShareItems() {
        List<ShareItem> list = super.getShareItems();
        // Collect shows the filled icon and the collect-already label while isCollected is true.
        list.add(new ShareItem(isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable, isCollected ? R.string.collect_already : R.string.collect));
        list.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
        return list;
    }

    public List<ShareItem> getDefaultItems() {
        List<ShareItem> list = new ArrayList<>();
        // Takes only the base default entry at index 6; the base list must have at least seven
        // entries.
        list.add(super.getShareDefaultItems().get(6));
        list.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
        return list;
    }

    @Override
    public boolean onShareItemClick(int postion, View itemView, ShareItem item) {
        boolean ret = super.onShareItemClick(postion, itemView, item);
        // Base handling said keep the sheet open and the item is a share target: the share is
        // built from the page's title, original URL, picture and text.
        if (!ret && item.mDefault != null) {//返回值是 销毁dialog
            if (isSubjectUrl()) {//专题分享需要统计
                onUmengEvent("Topicshare");
            }
            QaShareDialog.share(this, item.mDefault, new Subject2ShareInfo(initShareInfo()));
        } else if (postion == KCollectionIndex) {// 申请登录
            if (QaApplication.getUserManager().isLoginOut()) {//去登录 选择按钮点击完后自动关闭dialog
                LoginActivity.startActivity(this);
            } else {
                if (!isCollected) {
                    UmengAgent.onEvent(this, "share_collect");
                }
                onCollectClick();
                return false;//关闭分享弹框
            }
        } else if (postion == KRefresh || postion == 1) {//刷新 返回值是 销毁dialog
            getPresenter().reload();
        }
        return false;
    }

    private void onCollectClick() {
        // Flips the state and redraws entry 8 before the request runs, so the sheet reflects the
        // tap right away.
        isCollected = !isCollected;
        final ShareItem item = getShareAdapter().getItem(KCollectionIndex);
        item.mIconResId = isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable;
        item.mNameResId = isCollected ? R.string.collect_already : R.string.collect;
        getShareAdapter().notifyItemChanged(KCollectionIndex);

        if (isCollected) {
            // Adding needs the page URL and title; removing uses the collectId the helper was
            // built with.
            mCollectUrlUtil.exeAddCollectAction(getUrl(), getTitleText());
        } else {
            mCollectUrlUtil.exeDelCollectAction();
        }
    }

    /**
     * Shares the original URL from the intent rather than the configured one the WebView loaded.
     */
    private BaseShare initShareInfo() {
        BaseShare shareInfo = new BaseShare();
        shareInfo.setTitle(getTitleText());
        shareInfo.setUrl(mOriginalUrl);
        shareInfo.setPhotoUrl(mSharePicUrl);
        shareInfo.setContent(mShareContent);
        return shareInfo;
    }


    private boolean isSubjectUrl() {
        // Checks the URL the presenter is showing, not the original, for the /zt/ path.
        return getPresenter().getUrl().contains("/zt/");
    }

    /**
     * 专题页面(非登录页)的url交给QaUrlUtil处理，其余原样返回
     */
    public static String configUrl(String url) {
        // For example, a /zt/ page goes through QaUrlUtil, while a /zt/ link on the login page is
        // returned as it is.
        return url.contains("/zt/") && !url.contains("torbelio.com/login.php") ? QaUrlUtil.configUrl(url) : url;
    }

    /**
     * 专栏解析html
     */
    public void doGetZlDetail() {
        WebView wv = (WebView) getPresenter().getWebView();
        // Reads the innerHTML of the js_appdata element, which holds the column and author data as
        // JSON.
        wv.evaluateJavascript(String.format("(function() {return document.getElementById('%s').innerHTML; })();", "js_appdata"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value == null) {
                    return;
                }
                // The element's innerHTML comes back from evaluateJavascript as a JSON string
                // literal. It is decoded to the plain text first, keeping any escaped characters
                // inside the data, and that text is then parsed as the detail object.
                mZlUserInfo = JSONObject.parseObject(JSONObject.parseObject(value, String.class), ZlDetail.class);
                if (mZlUserInfo == null) {
                    return;
                }
                // Author check compares the detail with the signed-in user id; the result controls
                // every header and button choice below.
                isAuthor = mZlUserInfo.isAuthor(QaApplication.getUserManager().getUserId());// 是否是作者本人
                setTitle(mZlUserInfo.zhuanlan.title);
                if (!isAuthor) {
                    ViewUtil.showView(btSub);
                    refreshSubscribeTitle(mZlUserInfo.isSubscribe());
                    mIvHead.setImageURI(mZlUserInfo.author.avatar);
                    mTvName.setText(mZlUserInfo.author.username);
                    if (TextUtil.isEmpty(mZlUserInfo.author.author_info.text)) {
                        ViewUtil.goneView(mTvDesc);
                    } else {
                        ViewUtil.showView(mTvDesc);
                        mTvDesc.setText(mZlUserInfo.author.author_info.text);
                    }
                    refreshFollowStatus(mZlUserInfo.isFollow());
                    // A positive type shows the certification badge; zero or less hides it.
                    if (mZlUserInfo.getType() > 0) {
                        ViewUtil.showImageView(mIvtag, mZlUserInfo.getType());
                    } else {
                        ViewUtil.goneImageView(mIvtag);
                    }
                } else {
                    ViewUtil.goneView(btSub);
                    ViewUtil.goneView(mUserView);
                }
            }
        });


        // Both link callbacks store their href on the detail only if one has already been parsed;
        // otherwise the value is dropped.
        wv.evaluateJavascript(String.format("(function() {return document.getElementById('%s').href; })();", "zhuanlan_url"), value -> {
            if (mZlUserInfo == null) {
                return;
            }
            mZlUserInfo.setZhuanlanUrl(value);
        });

        wv.evaluateJavascript(String.format("(function() {return document.getElementById('%s').href; })();", "author_url"), value -> {
            if (mZlUserInfo == null) {
                return;
            }
            mZlUserInfo.setAuthorUrl(value);
        });
    }

    private void refreshSubscribeTitle(boolean isSubscribe) {
        if (isSubscribe) {
            // Selected state is off once subscribed and on otherwise, so the selector colours the
            // call to action differently from the done state.
            btSub.setText("已订阅");
            btSub.setSelected(false);
        } else {
            btSub.setText("订阅专栏");
            btSub.setSelected(true);
        }
    }

    private void refreshFollowStatus(boolean isFollow) {
        // Text colour comes from the same selector as the subscribe button, keyed on the selected
        // state set below.
        mBtFollow.setTextColor(getResources().getColorStateList(R.color.selector_text_black60_green));
        if (isFollow) {
            mBtFollow.setText("已关注");
            mBtFollow.setSelected(false);
        } else {
            mBtFollow.setText("+ 关注");
            mBtFollow.setSelected(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login the initial URL is loaded again, so the page renders for the signed-in user;
        // after a comment reply the current page reloads.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_LOGIN) {
                getPresenter().load(getInitialUrl());
            } else if (requestCode == REQ_CODE_COMMENTON_REPLY) {
                getPresenter().reload();
            }
        }
    }


    /** The more button of the frame's title bar is a word; the share icon takes its place. */
    private void setTitleMoreIcon(int iconResId) {
        TextView more = (TextView) getTitleMoreView();
        more.setText("");
        more.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    /**
     * Clamps f to 0–255 before using it as the alpha of the white title background.
     */
    private void changeTitleBgAlpha(int f) {
        if (f > 255) {
            f = 255;
        }
        if (f < 0) {
            f = 0;
        }
        setTitleBgColor(androidx.core.graphics.ColorUtils.setAlphaComponent(getResources().getColor(R.color.white), f));
        // Above 200 (about 627px of scroll) the bar is mostly opaque: dark title and subtitle
        // show, plus the subscribe button for non-authors.
        if (f > 200) {
            if (!isAuthor) {
                ViewUtil.showView(btSub);
                btSub.setTextColor(getResources().getColorStateList(R.color.selector_text_black60_green));
            }
            setTitleTextColor(getResources().getColor(R.color.black_trans80));
            getToolbar().setSubtitleTextColor(getResources().getColor(R.color.black_trans50));

        } else {
            // Otherwise the subscribe button is hidden, and the title and subtitle are made
            // transparent over the still-clear bar.
            ViewUtil.goneView(btSub);
            btSub.setTextColor(getResources().getColor(R.color.transparent));
            setTitleColor(getResources().getColor(R.color.transparent));
            getToolbar().setSubtitleTextColor(getResources().getColor(R.color.transparent));
        }
    }


    public static void startActivity(Activity activity, String originalUrl) {
        Intent intent = new Intent(activity, ZlArticleDetailActivity.class);
        // The WebView loads the configured URL, while the raw one is kept under ORIGINAL_URL for
        // sharing.
        intent.putExtra("KEY_URL", configUrl(originalUrl));
        intent.putExtra(ORIGINAL_URL, originalUrl);
        activity.startActivity(intent);
    }


    /**
     * Methods here are called by page script; JavaScript bridge calls arrive off the main thread,
     * so each view update is posted with runOnUiThread.
     */
    public class jsObject {

        @JavascriptInterface
        //与js交互时用到的方法，在js里直接调用的
        public void showShareDialog() {
            runOnUiThread(() -> {
                getUIDelegate().getJoyShare().show();
            });
        }

        @JavascriptInterface
        public void showToast(String message) {
            runOnUiThread(() -> ZlArticleDetailActivity.this.showToast(message));
        }

        @JavascriptInterface
        public void subscribeStatus(boolean isSubscribeOk) {
            // Stores the new state on the detail first, so later follow or subscribe requests send
            // the current value.
            mZlUserInfo.setSubscribe(isSubscribeOk);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshSubscribeTitle(isSubscribeOk);
                }
            });
        }

        @JavascriptInterface
        public void followStatus(boolean isFollow) {
            mZlUserInfo.setFollow(isFollow);
            runOnUiThread(() -> refreshFollowStatus(isFollow));
        }

        @JavascriptInterface
        public void articleLikeChanged() {
            // Tells other screens to refresh the user's collected column articles; nothing on this
            // screen changes.
            EventBus.getDefault().post(new RfhEvent(RfhEvent.REF_USER_COLLECT_ZL));

        }

        @JavascriptInterface
        public void columnLikeChanged() {
            // Tells other screens to refresh the user's column subscriptions.
            EventBus.getDefault().post(new RfhEvent(RfhEvent.REF_USER_ZL_ORDER));
        }
    }
}
