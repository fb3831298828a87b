/*
 * Shows one question page in the frame's web view and wraps it with a share panel, a collect
 * toggle and native handling of some in-page links. initData reads the url extra, takes a numeric
 * question id from its query or path, and builds the share panel and the collect delegate.
 * onCreate then loads that url and turns on the HTML source callback, whose page title is used by
 * later shares. Link taps pass through onWebViewShouldOverrideUrlLoading, which opens answer
 * comments natively when an id is known, turns praise markers into toasts and hands the rest to
 * the parent class.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.view.ExWebView;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcCollectActionDelegate;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.post.CollectModel;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.share.beanutil.Ask2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * <p/>
 * Description: 问答详情
 * </p>
 */
public class AskDetailActivity extends QaWebFrameActivity implements UmengEvent, HttpApi, UgcCollectActionDelegate.OnCollectListener {

    private final int    ACTIVITY_REQUEST_CODE_LOGIN          = 1;//登录
    private final int    ACTIVITY_REQUEST_CODE_ANSWER         = 2;//回答
    private final int    ACTIVITY_REQUEST_CODE_PUBLISH        = 3;//发问

    /**
     * Stays empty unless the url yields a numeric id; an empty id makes comment links fall back to
     * the parent class's link handling.
     */
    private String mAskId = "";
    private String mAskUrl = "";
    /**
     * Filled only by onWebViewHtmlSource, so a share made before the page source arrives carries
     * an empty title.
     */
    private String mAskTitle = "";

    private JoyShare mJoyShare;
    /**
     * Starts true only when the activity was opened with a non-empty collectId extra, and is
     * flipped on each collect tap before the delegate is called.
     */
    private boolean  isCollected;
    private String   collectId;     //收藏ID，带collectId为收藏链接进入
    /**
     * Adapter position that onShareItemClick and onCollectClick both treat as the collect entry
     * that getShareItems appends after the default share items.
     */
    private static final int KCollectionIndex = 8;

    private GestureDetector gestureDetector;
    private UgcCollectActionDelegate mCollectActionDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFullScreenWebView(false);
        // mAskUrl is set only in initData, so that must already have run here or the empty default
        // would be loaded.
        loadUrl(mAskUrl);
        setWebViewHtmlSourceEnable(true);//支持回调html
        onUmengEvent("AskDetail");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // filterNull keeps mAskUrl non-null, which the later String.valueOf and isEmpty checks
        // rely on.
        mAskUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
        UrlOption option = new UrlOption(mAskUrl);
        String idStr = option.getQueryParameter("id");
        if (TextUtil.isEmpty(idStr)) {
            // Falls back to a value taken from the last path segment when the url has no id query
            // parameter.
            idStr = option.getPrefixTagPath(option.lastPath);
        }
        // Anything non-numeric, such as a slug, is discarded so mAskId is either digits or empty.
        mAskId = TextUtil.isNumeric(idStr) ? idStr : "";
        initJoyShare();
        mCollectActionDelegate = new UgcCollectActionDelegate(this, getFrameView());
        mCollectActionDelegate.setOnCollectionListener(this);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.ask_detail);
        // The more button opens the share panel only once a url is known; with an empty url the
        // tap does nothing.
        addTitleRightImageView(R.drawable.ic_more_black_svg_18, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtil.isEmpty(mAskUrl)) {
                    mJoyShare.show();
                }
            }
        });
        // A confirmed single tap or a double tap on the title bar runs jQuery in the page to
        // animate the element with class askMain back to the top over 300 ms.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                getWebWidget().getWebView().loadUrl("javascript:$('.askMain').animate({scrollTop: '0px'}, 300);");
                return super.onSingleTapConfirmed(e);
            }


            @Override
            public boolean onDoubleTap(MotionEvent e) {
                getWebWidget().getWebView().loadUrl("javascript:$('.askMain').animate({scrollTop: '0px'}, 300);");
                return super.onDoubleTap(e);
            }
        });
        getTitleView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Every title-bar touch event is consumed so the detector receives complete
                // down/up sequences.
                return true;
            }
        });
    }

    /**
     * 初始化分享面板
     */
    private void initJoyShare() {
        collectId = getIntent().getStringExtra("collectId");
        isCollected = TextUtil.isNotEmpty(collectId);
        mJoyShare = new JoyShare(this);
        mJoyShare.setData(getShareItems());
        mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {

            @Override
            public void onItemClick(int position, View v, ShareItem item) {
                onShareItemClick(position, v, item);
            }
        });
    }

    /**
     * Starts from the panel's default items and appends one collect entry whose icon and label
     * reflect isCollected when the panel is built.
     */
    public List<ShareItem> getShareItems() {
        List<ShareItem> list = mJoyShare.getDefaultItems();
        list.add(new ShareItem(isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable,
                isCollected ? R.string.collect_already : R.string.collect));
        return list;
    }

    /**
     * Default share items open the share dialog with the current title, url and id; only the
     * collect position does anything else, and a logged-out user is sent to login instead of
     * toggling.
     */
    public boolean onShareItemClick(int position, View v, ShareItem item) {
        mJoyShare.dismiss();
        if (item.mDefault != null) {
            QaShareDialog.share(AskDetailActivity.this, item.mDefault, new Ask2ShareInfo(mAskTitle, mAskUrl, mAskId));
            return true;
        }
        if (position == KCollectionIndex) {
            if (QaApplication.getUserManager().isLoginOut()) {
                LoginActivity.startActivity(AskDetailActivity.this);
            } else {
                if (!isCollected) {
                    // The analytics event fires only when the tap will add a collection, not when
                    // it removes one.
                    UmengAgent.onEvent(this, "share_collect");
                }
                onCollectClick();
            }
        }
        return false;
    }

    /**
     * 点击收藏
     */
    private void onCollectClick() {
        // The state is flipped and the panel item redrawn before the request, so the delegate
        // receives the state as it was before the tap: an uncollected page becomes collected and
        // false is passed as the last argument.
        isCollected = !isCollected;
        ShareItem shareItem = mJoyShare.getAdapter().getItem(KCollectionIndex);
        shareItem.mIconResId = isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable;
        shareItem.mNameResId = isCollected ? R.string.collect_already : R.string.collect;
        mJoyShare.getAdapter().notifyItemChanged(KCollectionIndex);

        CollectModel collectModel = new CollectModel(CollectModel.COLLECT_TYPE.ASK, String.valueOf(mAskUrl));
        mCollectActionDelegate.handleCollectAction(collectModel, "", !isCollected);
    }


    @Override
    protected void initContentView() {
        setWebViewOnScrollListener(new ExWebView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                LogMgr.i("onScroll Y = " + t);
            }
        });
    }

    @Override
    public void onWebViewHtmlSource(String html) {
        Document doc = Jsoup.parse(html);
        mAskTitle = QaUrlUtil.praseHtmlByTag(doc, "title");
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        int urlType = ActivityUrlUtil.getHttpUrlType(url);
        // Only type 16 returns false so the WebView loads the url itself; every other url is
        // intercepted because the method ends with true.
        if (urlType == 16) {//交给WebView自行加载
            return false;
        }
        if (url.contains("m.torbelio.com/ask/comment/")) {
            if (!TextUtil.isEmpty(mAskId)) {
                // Answer comment links open natively only when the question id is known.
                overrideLoadingUrl(url);
            } else {
                super.onWebViewShouldOverrideUrlLoading(url);
            }

        } else if (url.contains("showPopupHasbeenPraised")) {//已点赞
            showToast(R.string.toast_ask_usefuled);
        } else if (url.contains("showPopupPraise")) {//点赞成功
            showToast(R.string.toast_ask_useful);
        } else {
            super.onWebViewShouldOverrideUrlLoading(url);
        }
        return true;
    }

    /**
     * 答案评论
     *
     * @param url
     */
    private void overrideLoadingUrl(String url) {
        onUmengEvent("AnswerDetail");
        try {
            Uri uri = Uri.parse(url);
            // The aid, user_id and user_name query values are passed to the comment list; if
            // parsing or starting fails, the url is loaded in this web view instead.
            AnswerCommentListActivity.startActivity(this, uri.getQueryParameter("aid"), uri.getQueryParameter("user_id"), uri.getQueryParameter("user_name"));
        } catch (Exception e) {
            if (com.ixletro.utils.LogMgr.DEBUG) {
                e.printStackTrace();
            }
            loadUrl(url);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer result reloads the question page so the new answer shows; login
        // and publish results are accepted with no action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_REQUEST_CODE_LOGIN:
                    break;
                case ACTIVITY_REQUEST_CODE_ANSWER://回答成功
                    loadUrl(mAskUrl);
                    break;
                case ACTIVITY_REQUEST_CODE_PUBLISH:
                    break;
            }
        }
    }


    public static void startActivity(Activity ac, String url) {
        Intent intent = new Intent(ac, AskDetailActivity.class);
        intent.putExtra("url", url);
        ac.startActivity(intent);
    }

    /**
     * 收藏列表进入
     *
     * @param activity
     * @param url
     * @param collectId
     */
    public static void startActivityFromCollect(Activity activity, String url, String collectId) {
        // The collectId extra makes initJoyShare start with the item marked as collected.
        Intent intent = new Intent(activity, AskDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("collectId", collectId);
        activity.startActivity(intent);
    }

    @Override
    public void onCollectionSuccess() {

    }

    @Override
    public void onCollectionCancel() {

    }
}
