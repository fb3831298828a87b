/*
 * Drives the native controls around a forum thread that is rendered in a web view: the title bar
 * buttons (floor elevator, page picker, more menu), a bottom bar for reply, like and favorite, and
 * a share sheet that also holds view toggles. The activity forwards web view events here. Once the
 * page's HTML is available, onWebViewHtmlSource reads hidden tags through JavaScript to get the
 * thread id, the author id and the share data, and a known id then starts the requests for floors,
 * counts, like status, favorite status and hotels. Counts and flags are cached in fields and
 * pushed into the bottom bar and the share sheet after each response or user action. The
 * constructor's init steps must keep their order, because each step uses views that an earlier
 * step created.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.ReqFactory;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ArticleElevatorWidget;
import com.torbelio.android.jinnang.activity.bbs.ArticlePhotoViewPagerActivity;
import com.torbelio.android.jinnang.activity.bbs.ArticleReplyActivity;
import com.torbelio.android.jinnang.activity.bbs.view.BbsReplySelectPageView;
import com.torbelio.android.jinnang.activity.post.detail.UgcCollectActionDelegate;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.setting.PushSettingActivity;
import com.torbelio.android.jinnang.bean.bbs.ArticleElevator;
import com.torbelio.android.jinnang.bean.bbs.ArticleInfo;
import com.torbelio.android.jinnang.bean.bbs.ShareImage;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.bean.post.CollectModel;
import com.torbelio.android.jinnang.bean.share.TravelShareInfo;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.prefs.BbsPrefs;
import com.torbelio.android.jinnang.share.beanutil.BBS2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.window.dialog.PageSelectDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * desc:旅行圈话题详情actions
 */

public class ArticleDetailTopicAction implements ArticleDetailAction, UmengEvent, UgcCollectActionDelegate.OnCollectListener {

    /**
     * Owning activity. The title views, the web widget, the frame views and the current and total
     * page numbers are all read from it.
     */
    private ArticleDetailActivity mActivity;

    /**
     * Popup list of floors, anchored to elevatorView. Clicking an entry scrolls the page to that
     * floor through JavaScript.
     */
    private ArticleElevatorWidget mElevatorWidget;
    /**
     * Title bar button that opens the elevator popup. It is shown or hidden by the page's elevator
     * tag and again by the result of the elevator request, whichever arrives last.
     */
    private View                  elevatorView;
    /**
     * Created lazily, either on the first click of the page indicator or in
     * setPageSelectDialogUrl.
     */
    private PageSelectDialog      mPageSelectDialog;
    /**
     * Bottom bar with the reply, like and favorite controls. It stays hidden until a page finishes
     * loading without error.
     */
    private BbsReplySelectPageView mReplyWidget;
    /**
     * Title text in the form "current/total页", with an arrow icon that flips while the page dialog
     * is open.
     */
    private TextView middlePageSelectTv;
    private ImageView mIvOnlyAuthor;
    /**
     * Share sheet that also holds the author-only, no-picture, favorite, refresh and delete items.
     * initJoyShare replaces it with a new instance each time it runs.
     */
    private JoyShare mJoyShare;
    private boolean  isNoPicMode;//是否是无图模式
    /**
     * Starts true when the history URL contains "authorid", then flips each time the author-only
     * item is clicked.
     */
    private boolean  isDisplayAuthorOnly;//是否是楼主模式

    /**
     * Starts from the intent extra "isCollected". It is then overwritten by the server's favorite
     * status and by the collect delegate's callbacks, and it drives both the bottom bar and the
     * share sheet's favorite item.
     */
    private boolean isCollected;
    /**
     * Set from the is-like request. It flips only after a like or unlike request reports success.
     */
    private boolean isLiked;

    /**
     * Share sheet positions, compared in onShareItemClick and used as an index in
     * updateCollectionViewState. They follow the order in which getShareItems appends its items (8
     * author only, 9 no picture, 10 favorite, 11 refresh, 12 delete), so the default share items
     * must fill positions 0 to 7.
     */
    private static final int     KCollection            = 10;//收藏
    private static final int     KRefresh               = 11;//刷新
    private static final int     KDelete                = 12;//删除
    private static final int     KDisplayAuthor         = 8;//显示楼主
    private static final int     KWithoutPic            = 9;//无图模式
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used for the three-day gap
     * between push prompts.
     */
    public static final long     day                    = 86400000L;
    /**
     * Request code 0x03E9, which is 1001. It is passed to the reply screen and matched again in
     * onActivityResult.
     */
    private final int            RESULT_CODE            = 0x03E9;//回帖code
    /**
     * Becomes true once the thread id, the author id and the share data are all known. After that,
     * further onWebViewHtmlSource calls return at once.
     */
    private              boolean mHtmlSourceDataSuccess = false;//是否已获取到所需数据

    /**
     * URL the thread was opened with. It seeds the page dialog, is reloaded when the reply screen
     * returns no data, and becomes the share URL.
     */
    private String mArticleInitUrl;
    /**
     * Records whether the history URL carried an author filter.
     */
    private boolean mArticleHistoryUrlIsAuthor;
    /**
     * Set when a history URL is given, and cleared after the reading-history toast has been shown
     * once.
     */
    private boolean mArticleHistoryUrlNeedToast;

    /**
     * Content of the page's authoronly tag with quotes removed. The thread id and the author id
     * are parsed from it.
     */
    private String                        mArticleOnlyAuthorUrl;
    /**
     * Thread id. It stays null until it is parsed from the page, and most click handlers and every
     * request use it.
     */
    private String                        mArticleId;
    /**
     * Thread author id. It is compared with the logged-in user's id to decide whether the delete
     * item is offered.
     */
    private String                        mArticleAuthorId;
    private QyerRequest<ResultJsonBean>   mRequestDoLike;
    private QyerRequest<ResultJsonBean>   mRequestIsLike;
    private QyerRequest<List<ArticleElevator>> mRequestElevator;
    private QyerRequest<ArticleInfo>           mRequestLikeCount;
    /**
     * Kept so that a pending favorite status request can be aborted when the user toggles
     * favorite, so that a late status reply cannot overwrite the toggled state.
     */
    private QyerRequest<ResultJsonBean>   mRequestFavStatus;
    /**
     * Share data. It is filled from the page's tags and title and from the share image request,
     * and it is wrapped in BBS2ShareInfo for every share.
     */
    private TravelShareInfo   mShareBean;
    /**
     * Reply count from the server. invalidateRelayOfReplyWidget increments it after each display.
     */
    private int  mReplyCount;
    private int  mLikeCount;//点赞总数
    private int  mFavoriteCount;//收藏总数
    /**
     * Push settings prompt, created on first use and reused afterwards.
     */
    QaConfirmDialog mPostPushDialog;
    /**
     * Performs the collect and uncollect actions and reports the outcome through
     * onCollectionSuccess and onCollectionCancel.
     */
    private UgcCollectActionDelegate mCollectActionDelegate;

    public ArticleDetailTopicAction(ArticleDetailActivity mActivity, String articleUrl, String historyUrl) {
        this.mActivity = mActivity;
        initArticleUrl(articleUrl,historyUrl);
        // The title view must be built first: initContentView anchors the elevator widget to
        // elevatorView, which is created here.
        initTitleView();
        initContentView();
        // These three flags are assigned after initContentView has already built the share sheet,
        // so its first icons reflect false values until initJoyShare runs again from
        // onWebViewHtmlSource.
        isNoPicMode = isNoPicMode(articleUrl);
        isDisplayAuthorOnly = TextUtil.isNotEmpty(historyUrl) && historyUrl.contains("authorid");
        isCollected = mActivity.getIntent().getBooleanExtra("isCollected", false);
    }

    /**
     * Stores the initial URL. A non-empty history URL means the thread is being reopened from
     * reading history, so the history toast is armed for the first finished page load.
     */
    private void initArticleUrl(String articleUrl,String historyUrl){
        mArticleInitUrl = articleUrl;
        if (!TextUtil.isEmpty(historyUrl)) {
            mArticleHistoryUrlIsAuthor = historyUrl.contains("authorid");
            mArticleHistoryUrlNeedToast = true;
        }

    }

    /**
     * No-picture mode counts as on when the cookie stored for the URL contains the thread id
     * parsed from that URL. This is a plain substring test; for example, id "123" inside a cookie
     * string such as "nopic=123" gives true, and an empty cookie or empty id gives false.
     */
    private boolean isNoPicMode(String url) {
        String cookieValue = CookieManager.getInstance().getCookie(url);
        String articleId = QaUrlUtil.getArticleIdFromOnlyAuthorUrl(url);
        return TextUtil.isNotEmpty(cookieValue) && TextUtil.isNotEmpty(articleId) && cookieValue.contains(articleId);
    }

    /**
     * 初始化标题部分View
     */
    private void initTitleView() {
        // Clears any views already in the right side of the title bar, so the buttons added below
        // are not duplicated.
        mActivity.getTitleRightView().removeAllViews();//删除之前加入空的view移除掉

        // The elevator click logs analytics events and opens the popup. mElevatorWidget is only
        // assigned later, in initContentView, which is already done by the time a user can click.
        elevatorView = mActivity.addTitleRightImageView(R.drawable.ic_elevater_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(mActivity, "ThreadClickElevator");
                QyerAgent.onQyEvent("ThreadClickElevator", new QyerAgent.QyEvent("threadId", mArticleId));
                mElevatorWidget.showPop();
            }
        });
        middlePageSelectTv = mActivity.addTitleMiddleTextView("");
        middlePageSelectTv.setCompoundDrawablePadding(8);
        middlePageSelectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_arror_black_for_bbs, 0);
        middlePageSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UmengAgent.onEvent(mActivity, "ThreadDetailToolBar_PagePicker");
                QyerAgent.onQyEvent("ThreadDetailToolBar_PagePicker", new QyerAgent.QyEvent("threadId", mArticleId));
                // The dialog is built from the page numbers at the moment of the first click. Its
                // dismiss listener restores the down arrow.
                if (mPageSelectDialog == null) {
                    mPageSelectDialog = new PageSelectDialog(mActivity, mActivity.getTotalPage(), mActivity.getCurPageIndex(), mArticleInitUrl);
                    mPageSelectDialog.setOnDismissListener(() -> middlePageSelectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_arror_black_for_bbs, 0));
                }
                // Shows the up arrow while the dropdown is open, and refreshes the dialog's page
                // numbers because they can change after the dialog was created.
                middlePageSelectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow_black, 0);
                mPageSelectDialog.setCurPage(mActivity.getCurPageIndex(), mActivity.getTotalPage());
                mPageSelectDialog.showAsDropDown(mActivity.getTitleView());
            }
        });
        // The "more" button opens whichever share sheet is current.
        mActivity.addTitleRightImageView(R.drawable.ic_more_black_svg_18, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJoyShare.show();
                UmengAgent.onEvent(mActivity, "Threadclickshare");
            }
        });

    }

    /**
     * Builds a new share sheet and discards the previous one. Its icons and labels reflect the
     * flags and the author id at the time of the call.
     */
    private void initJoyShare() {
        mJoyShare = new JoyShare(mActivity);
        mJoyShare.setData(getShareItems());
        mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {

            @Override
            public void onItemClick(int position, View view, ShareItem bean) {
                onShareItemClick(position, view, bean);
            }
        });
    }

    /**
     * Appends to the default items, in order: author only, no picture, favorite, refresh, and,
     * only when the thread author is the logged-in user, delete. Each toggle's icon is chosen from
     * its flag. For example, with isCollected true the favorite item shows the collected icon and
     * the "already collected" label.
     */
    public List<ShareItem> getShareItems() {
        List<ShareItem> list = mJoyShare.getDefaultItems();
        list.add(new ShareItem(isDisplayAuthorOnly ? R.drawable.ic_display_author : R.drawable.ic_display_author_disable, R.string.toast_bbs_only_write));
        list.add(new ShareItem(isNoPicMode ? R.drawable.ic_display_without_pic : R.drawable.ic_display_without_pic_disable, R.string.bbs_no_pic));
        list.add(new ShareItem(isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable, isCollected ? R.string.collect_already : R.string.collect));
        list.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));
        if (TextUtil.isNotEmpty(mArticleAuthorId) && mArticleAuthorId.equals(QaApplication.getUserManager().getUserId())) {
            list.add(new ShareItem(R.drawable.ic_post_more_delete, R.string.delete));
        }
        return list;
    }

    /**
     * Closes the sheet first. Items with a default share target are sent to the share dialog, and
     * WeChat goes through the mini program image lookup first. Every other item is identified by
     * its position. The method always returns true.
     */
    public boolean onShareItemClick(int position, View view, ShareItem bean) {
        mJoyShare.dismiss();
        // Sharing needs the share data. Items with a null mDefault fall through to the position
        // checks below.
        if (bean.mDefault != null && mShareBean != null) {
            if (bean.mDefault == ShareItem.DEFAULT.WECHAT) {
                doWxMiniProgramShare(mArticleId, bean);
            } else {
                QaShareDialog.share(mActivity, bean.mDefault, new BBS2ShareInfo(mShareBean));
            }

        } else {
            if (position == KDisplayAuthor) {
                UmengAgent.onEvent(mActivity, "share_thread_onlyhost");
                // Asks the page script to toggle author-only display, then flips the local flag
                // and the icon to match. They stay in step only because every toggle passes
                // through here.
                mActivity.getWebWidget().getWebView().loadUrl("javascript:bbsDetailAncOpt();");
                isDisplayAuthorOnly = !isDisplayAuthorOnly;// 切换状态
                bean.mIconResId = isDisplayAuthorOnly ? R.drawable.ic_display_author : R.drawable.ic_display_author_disable;
            } else if (position == KWithoutPic) {
                UmengAgent.onEvent(mActivity, "share_thread_withoutPic");
                // Same pattern for no-picture mode, using the page's photo toggle script.
                mActivity.getWebWidget().getWebView().loadUrl("javascript:bbsDetailPhotoOpt();");
                isNoPicMode = !isNoPicMode;// 切换状态
                bean.mIconResId = isNoPicMode ? R.drawable.ic_display_without_pic : R.drawable.ic_display_without_pic_disable;

            } else if (position == KCollection) {//收藏
                // Favorite, refresh and delete return early without redrawing here. The favorite
                // item's icon is updated later by updateCollectionViewState, once the delegate
                // reports back.
                onTitleCollectViewClick();//收藏
                return true;
            } else if (position == KRefresh) {
                mActivity.getWebWidget().reloadUrl();
                return true;
            } else if (position == KDelete) {
                // The trailing true is passed to the activity's delete dialog together with the
                // title and the message.
                mActivity.showDeleteDialog("确认删除首楼层？", "删除首楼层将删除整个帖子。此操作不可撤消。", true);
                return true;
            }
            // Reached only by the two toggles, to redraw the item whose icon just changed.
            mJoyShare.getAdapter().notifyItemChanged(position);
        }

        return true;
    }

    /**
     * Fetches a share image for the thread before a WeChat share. If the response has error_code 0
     * and data, its picture replaces the share photo URL. The share goes ahead in every case, on a
     * failure with the existing share data.
     */
    private void doWxMiniProgramShare(final String articleId, final ShareItem bean) {
        ObjectRequest<ShareImage> request = ReqFactory.newGet("https://m.travel.example/wxbbs/thread.php", ShareImage.class, BbsHttpUtil.getArticleShareImage(articleId), BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The loading indicator appears on subscription and is hidden in both the success
                // and the error path.
                LoadingUtil.show(mActivity);
            }
        }).subscribe(new Action1<ShareImage>() {
            @Override
            public void call(ShareImage shareImage) {
                LoadingUtil.hide();
                if (shareImage.getError_code() == 0 && shareImage.getData() != null) {
                    mShareBean.setPhotoUrl(shareImage.getData().getPic());
                }
                QaShareDialog.share(mActivity, bean.mDefault, new BBS2ShareInfo(mShareBean));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LoadingUtil.hide();
                QaShareDialog.share(mActivity, bean.mDefault, new BBS2ShareInfo(mShareBean));
            }
        });
    }


    /**
     * With isRelayed true, a collect or uncollect has just happened, and the cached count moves by
     * one in the direction of the new state. For example, 5 becomes 6 when isCollected turns true
     * and goes back to 5 when it turns false. With isRelayed false, the cached count is only
     * redrawn.
     */
    private void updateCollectionViewState(boolean isRelayed) {
        int count = mFavoriteCount;
        if (isRelayed) {
            if (isCollected) {
                count = mFavoriteCount + 1;
            } else {
                count = mFavoriteCount - 1;
            }
            mFavoriteCount = count;
        }

        mReplyWidget.updateFavoriteStatus(count, isCollected);
        // Indexing by KCollection assumes the sheet was built by getShareItems, so the favorite
        // item sits at position 10.
        ShareItem item = mJoyShare.getAdapter().getItem(KCollection);
        item.mIconResId = isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable;
        item.mNameResId = isCollected ? R.string.collect_already : R.string.collect;
        mJoyShare.getAdapter().notifyItemChanged(KCollection);
    }

    private void initContentView() {
        // The collect delegate reports back through this object's collection callbacks.
        mCollectActionDelegate = new UgcCollectActionDelegate(mActivity, mActivity.getFrameView());
        mCollectActionDelegate.setOnCollectionListener(this);
        if (mShareBean == null) {
            // The share bean is created here, before any web view callback, so the later callbacks
            // use it without a null check.
            mShareBean = new TravelShareInfo();
        }
        mElevatorWidget = new ArticleElevatorWidget(mActivity, elevatorView);
        mElevatorWidget.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object bean) {
                if (bean instanceof ArticleElevator) {
                    ArticleElevator articleElevator = (ArticleElevator) bean;
                    // Builds the anchor id "post-<pid>-<i>". For example, pid 42 and i 3 give
                    // "post-42-3", which is passed with the pid to the page's BBS.toAnchor.
                    String deviceId = "post-" + articleElevator.getPid() + "-" + articleElevator.getI();
                    mActivity.getWebWidget().getWebView().loadUrl("javascript:BBS.toAnchor('" + articleElevator.getPid() + "','" + deviceId + "');");
                }

            }
        });
        //楼层评论，收藏、点赞、回帖 dialog
        mReplyWidget = new BbsReplySelectPageView(mActivity);
        // Hidden until onWebViewPageFinished shows it after an error-free load.
        mReplyWidget.hide(false);
        FrameLayout.LayoutParams paramsReply = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsReply.gravity = Gravity.BOTTOM;
        mActivity.getArticleTopicFrameView().addView(mReplyWidget.getContentView(), paramsReply);
        // Sets the frame's bottom margin to 51 at the same time as the bar is added at the bottom.
        mActivity.setFrameMarginBottom(51);

        mReplyWidget.setReplyClick(new View.OnClickListener() {
            public void onClick(View v) {
                if (QaApplication.getUserManager().isLogin()) {
                    UmengAgent.onEvent(mActivity, "Threadclickreply");
                    // Empty reply target, user, pid and floor mean the reply is to the thread
                    // itself rather than to a floor.
                    ArticleReplyActivity.startTopicActivityForResult(mActivity, RESULT_CODE, "", "", mArticleId, "", "");
                } else {
                    LoginActivity.startActivity(mActivity);
                }
            }
        });

        mReplyWidget.setCollectListener(new View.OnClickListener() {
            public void onClick(View v) {
                onTitleCollectViewClick();
            }
        });
        //点赞
        mReplyWidget.setLikeClick(new View.OnClickListener() {
            public void onClick(View v) {
                if (QaApplication.getUserManager().isLogin()) {
                    UmengAgent.onEvent(mActivity, "ThreadDetailToolBar_ThumbUp");
                    if (DeviceUtil.isNetworkEnable()) {
                        executeArticleDoLikeHttpTask();
                    } else {
                        ToastUtil.showToast(R.string.toast_common_no_network);
                    }
                } else {
                    LoginActivity.startActivity(mActivity);
                }
            }
        });
        // Builds the share sheet now, so the title "more" button works before the page data
        // arrives.
        initJoyShare();
    }

    /**
     * Creates the dialog if needed, using the current page numbers and the initial URL, then sets
     * the URL it works with.
     */
    public void setPageSelectDialogUrl(String url) {
        if (mPageSelectDialog == null) {
            mPageSelectDialog = new PageSelectDialog(mActivity, mActivity.getTotalPage(), mActivity.getCurPageIndex(), mArticleInitUrl);
        }
        mPageSelectDialog.setUrl(url);
    }

    @Override
    public void onActivityTitleBackClick() {
        // Dismisses an open page dropdown before finishing, so it is not left attached to a
        // closing window.
        if (!mActivity.isFinishing()) {
            if (mPageSelectDialog != null && mPageSelectDialog.isShowing()) {
                mPageSelectDialog.dismiss();
            }
            mActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the reply screen's result is handled. An "object" extra means a reply was posted:
        // the reply count is refreshed, and the page reloads only when the current page equals the
        // total, for example 5 of 5. Without that extra, the initial URL is loaded again.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE) {
            if (data != null && data.hasExtra("object")) {
                invalidateRelayOfReplyWidget();

                if (mActivity.getTotalPage() == mActivity.getCurPageIndex()) {
                    mActivity.reloadUrl();
                }
            } else {
                mActivity.loadUrl(mArticleInitUrl);
            }

        }


    }

    @Override
    public void onUserLoginStatusChanged(boolean isLogin) {
        // Like and favorite status depend on the user, so both are fetched again after a login.
        // Nothing is reset on logout.
        if (isLogin) {
            executeArticleIsLikeHttpTask();
            executeArticleCollectStatusHttpTask();
        }
    }

    @Override
    public void onShowShareDialog() {
        if (mJoyShare != null) {
            mJoyShare.show();
        }
    }

    @Override
    public void onWebViewPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onWebViewReceiveTitle(String title) {
        // The page title fills the share title. The title tag read in onWebViewHtmlSource can
        // overwrite it later.
        mShareBean.setTitle(title);
    }

    @Override
    public void onWebViewReceivedError(int errorCode, String description, String failingUrl) {
        LogMgr.e("ArticleDetailTopicAction()   onWebViewReceivedError    errorCode:" + errorCode + ";  failingUrl:" + failingUrl + ";  description:" + description);
    }

    @Override
    public void onWebViewProgressChanged(int progress) {
    }

    @Override
    public void onWebViewPageFinished(String url, boolean haveReceivedError) {

        LogMgr.e("ArticleDetailTopicAction   onWebViewPageFinished()    url:" + url + ";  isUrlLoadError:" + haveReceivedError);
        // A load error skips every update below, so the bottom bar stays hidden and the history
        // toast stays armed for the next load.
        if (haveReceivedError) {
            return;//Url 加载出现错误，直接返回
        }
        isNoPicMode(url);

        // Redraws the page indicator, shows the bar, and redraws the like and favorite state from
        // the cached counts without changing them.
        selectPage(mActivity.getTotalPage(), mActivity.getCurPageIndex());
        mReplyWidget.show(true, mActivity.getTotalPage(), mActivity.getCurPageIndex());
        selectPage(false);
        updateCollectionViewState(false);
        // The reading-history toast is shown once per instance, on the first error-free page load.
        if (mArticleHistoryUrlNeedToast) {
            ToastUtil.showToast(R.string.toast_bbs_trip_read_history_tip);
            mArticleHistoryUrlNeedToast = false;
        }
    }


    /**
     * 设置选择页码信息
     */
    public void selectPage(int totalPage, int curPageIndex) {
        // Page index 0 is shown as 1. For example, index 0 of 3 pages reads "1/3页", and index 2 of
        // 3 reads "2/3页".
        middlePageSelectTv.setText((curPageIndex == 0 ? 1 : curPageIndex) + "/" + totalPage + "页");
    }

    /**
     * Updates the like display, but only once the page count is known (total above 0). With
     * isRelayed true, the cached count first moves by one toward the new isLiked state; for
     * example, 10 becomes 11 after a like and returns to 10 after an unlike.
     */
    public void selectPage(boolean isRelayed) {
        if (mActivity.getTotalPage() > 0) {
            int count = mLikeCount;
            if (isRelayed) {
                if (isLiked) {
                    count = mLikeCount + 1;
                } else {
                    count = mLikeCount - 1;
                }
                mLikeCount = count;
            }
            mReplyWidget.updateLikeStatus(count, isLiked);
        }
    }

    /**
     * 发布完帖子后，刷新回帖数
     */
    public void invalidateRelayOfReplyWidget() {
        if (mActivity.getTotalPage() > 0) {
            mReplyWidget.updateReplyStatus(mReplyCount);
            mReplyCount++;
        }
    }


    /**
     * Every URL is handled here and the method always returns true, so the web view never loads a
     * clicked link by itself. Type 10 (image click) opens the photo viewer once the thread id is
     * known. Any type other than 9 goes to the URL-based screen launcher. Type 9 links that
     * contain the thread id either open a floor reply, when they contain "reply", or load in
     * place.
     */
    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        int httpUrlType = ActivityUrlUtil.getHttpUrlType(url);
        if (httpUrlType == 10) {//点击图片
            if (mArticleId != null) {
                //直接启动图片详情，不要再加载URL
                ArticlePhotoViewPagerActivity.startActivity(mActivity, mArticleId, String.valueOf(mActivity.getCurPageIndex()), url, false);
                return true;
            }
        }

        if (httpUrlType != 9) {
            hideSoftInputAndStartActivityByHttpUrl(url);
            return true;
        } else {
            if (mArticleId != null && url.contains(mArticleId)) {
                if (url.contains("reply")) {
                    onReplyUserCommentClick(url);
                } else {
                    hideSoftInputAndLoadUrl(url);
                }
            } else {
                hideSoftInputAndStartActivityByHttpUrl(url);
            }
            return true;
        }
    }


    /**
     * Posts a hotel request for the thread. A hotel count of 0 switches the bar's hotel section
     * off; any other count passes the model and the share data to the bar.
     */
    public void loadHotelsOfArticle(String mArticleId) {
        QyerRequest<HotelOfAriticleModel> request = QyerReqFactory.newPost(HttpApi.URL_POST_BBS_THREAD_PLAN_HOTELS_BY_DAY, HotelOfAriticleModel.class, BbsHttpUtil.getTripBbsHotelsParms(mArticleId, "qyerandroid-bbs-post-authorplan"), BbsHttpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelOfAriticleModel>() {
                                                                       @Override
                                                                       public void call(HotelOfAriticleModel hotelModel) {
                                                                           if (hotelModel.getHotel_count() == 0) {
                                                                               mReplyWidget.switchArticleHasHotels(false, null, null);
                                                                           } else {
                                                                               mReplyWidget.switchArticleHasHotels(true, hotelModel, mShareBean);
                                                                           }
                                                                       }
                                                                   }
                , new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }


    @Override
    public void onWebViewHtmlSource(String html) {
        if (mHtmlSourceDataSuccess) {
            return;
        }
        mActivity.getWebWidget().getWebView().evaluateJavascript(String.format("(function() {return document.getElementsByTagName('%s')[0].innerHTML; })();", "authoronly"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // An empty result leaves the id unknown. Since mHtmlSourceDataSuccess stays false,
                // the next call tries again.
                if (TextUtil.isEmpty(value)) {
                    return;
                }
                mArticleOnlyAuthorUrl = value.replace("\"", "");
                if (TextUtil.isEmpty(mArticleOnlyAuthorUrl)) {
                    LogMgr.e(mActivity.simpleTag(), "onWebViewHtmlSource parse onlyAuthorUrl error");
                    return;
                }
                // The id and the author id are set only while still empty, so a later page in the
                // same thread keeps the first values.
                if (TextUtil.isEmpty(mArticleId)) {
                    mArticleId = QaUrlUtil.getArticleIdFromOnlyAuthorUrl(mArticleOnlyAuthorUrl);
                }
                if (TextUtil.isEmpty(mArticleAuthorId)) {
                    mArticleAuthorId = QaUrlUtil.getAuthroIdFromOnlyAuthorUrl(mArticleOnlyAuthorUrl);
                }

                // Starts the floor, count, like, hotel and favorite requests. The favorite status
                // is skipped when the bar already shows the thread as collected.
                if (!TextUtil.isEmpty(mArticleId)) {
                    executeArticleElevatorHttpTask();
                    executeArticleLikeCountHttpTask();
                    executeArticleIsLikeHttpTask();
                    loadHotelsOfArticle(mArticleId);
                    if (!mReplyWidget.getCollected()) {
                        executeArticleCollectStatusHttpTask();
                    }
                }
                // Marks the page data as complete only when the id, the author id and the share
                // bean are all present; otherwise every later call repeats all of this.
                if (!TextUtil.isEmpty(mArticleId) && !TextUtil.isEmpty(mArticleAuthorId) && mShareBean != null) {
                    mHtmlSourceDataSuccess = true;
                }

                mShareBean.setContentId(mArticleId);
                mShareBean.setUrl(mArticleInitUrl);
                // Rebuilds the share sheet so that it picks up the current flags and, now that the
                // author id is known, the delete item.
                initJoyShare();

            }
        });

        // The elevator tag's text 1 arrives as the quoted string "\"1\"", and only that value
        // shows the button.
        mActivity.getWebWidget().getWebView().evaluateJavascript(String.format("(function() {return document.getElementsByTagName('%s')[0].innerHTML; })();", "elevator"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value.equals("\"1\"")) {
                    ViewUtil.showView(elevatorView);
                } else {
                    ViewUtil.hideView(elevatorView);
                }
            }
        });

        mActivity.getWebWidget().getWebView().evaluateJavascript(String.format("(function() {return document.getElementsByTagName('%s')[0].innerHTML; })();", "title"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (TextUtil.isNotEmpty(value)) {
                    mShareBean.setTitle(value.replace("\"", ""));
                }
            }
        });
        // The description comes from the content attribute of the description meta tag, not from
        // an element's innerHTML.
        mActivity.getWebWidget().getWebView().evaluateJavascript(String.format("document.querySelector(\"meta[name='%s']\").getAttribute(\"content\")", "description"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (TextUtil.isNotEmpty(value)) {
                    mShareBean.setDescription(value.replace("\"", ""));
                }
            }
        });
        mActivity.getWebWidget().getWebView().evaluateJavascript(String.format("(function() {return document.getElementsByTagName('%s')[0].innerHTML; })();", "author"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (TextUtil.isNotEmpty(value)) {
                    mShareBean.setAuthorName(value.replace("\"", ""));
                }
            }
        });
        mActivity.getWebWidget().getWebView().evaluateJavascript(String.format("(function() {return document.getElementsByTagName('%s')[0].innerHTML; })();", "photo"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (TextUtil.isNotEmpty(value)) {
                    mShareBean.setPhotoUrl(value.replace("\"", ""));
                }
            }
        });
        mActivity.getWebWidget().getWebView().evaluateJavascript(String.format("(function() {return document.getElementsByTagName('%s')[0].innerHTML; })();", "timeago"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (TextUtil.isNotEmpty(value)) {
                    mShareBean.setUpdateTime(value.replace("\"", ""));
                }
            }
        });
        // Because the reads above are asynchronous, these logs show the values from before this
        // call's callbacks have run.
        if (LogMgr.isDebug()) {
            LogMgr.d(mActivity.simpleTag(), "onWebViewHtmlSource onlyAuthorUrl=" + mArticleOnlyAuthorUrl);
            LogMgr.d(mActivity.simpleTag(), "onWebViewHtmlSource mArticleId=" + mArticleId);
            LogMgr.d(mActivity.simpleTag(), "onWebViewHtmlSource authorId=" + mArticleAuthorId);
            LogMgr.d(mActivity.simpleTag(), "onWebViewHtmlSource shareBean=" + mShareBean);
        }
    }


    /**
     * 点击用户收藏
     */
    public void onTitleCollectViewClick() {
        if (TextUtil.isEmpty(mArticleId)) {
            return;
        }
        User user = QaApplication.getUserManager().getUser();
        if (!user.isLogin()) {
            LoginActivity.startActivity(mActivity);
            return;
        }
        if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(R.string.toast_common_no_network);
            return;
        }
        JoyHttp.abort(mRequestFavStatus);
        executeArticleCollectOptionHttpTask(user.getAccessToken(), mArticleId);
        // isCollected still holds the state before the action here. The delegate reports the new
        // state later, through the collection callbacks.
        if (!isCollected) {//收藏状态，操作就是取消，为非收藏状态
            UmengAgent.onEvent(mActivity, "share_collect");
        }

        if (!isCollected && !QaApplication.getCommonPrefs().isThreadPushEnable()) {
            if (LogMgr.isDebug()) {
                LogMgr.e("time", System.currentTimeMillis() + "-" + BbsPrefs.getInstance(mActivity).getTimePostPush() + "=" + (System.currentTimeMillis() - BbsPrefs.getInstance(mActivity).getTimePostPush()));
            }
            if (System.currentTimeMillis() - BbsPrefs.getInstance(mActivity).getTimePostPush() > 3 * day) {
                BbsPrefs.getInstance(mActivity).setTimePostPush(System.currentTimeMillis());
                noticeOpenPush();
            }
        }
    }

    /**
     * The dialog is created once, and its confirm button opens the push settings. The button texts
     * are set again on every call, and the dialog is shown only if it is not already showing.
     */
    private void noticeOpenPush() {
        if (mPostPushDialog == null) {
            mPostPushDialog = QaDialogUtil.getConfirmDialog(mActivity, "开启推送，不放过任何一个旅行干货和超值特价", new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                    PushSettingActivity.startActivity(mActivity);
                }
            });
        }

        mPostPushDialog.setCancelText("拒绝");
        mPostPushDialog.setConfirmText("去设置");
        if (mPostPushDialog != null && !mPostPushDialog.isShowing()) {
            mPostPushDialog.show();
        }
    }

    /**
     * Reads uid, pid, floor and username from the reply link's query and formats the "reply to
     * floor" label with the username. Any parse failure returns without opening the reply screen.
     */
    private void onReplyUserCommentClick(String url) {
        String replierId, pid, floor, replyFmtUserStr;
        try {
            Uri uri = Uri.parse(url);
            replierId = uri.getQueryParameter("uid");
            pid = uri.getQueryParameter("pid");
            floor = uri.getQueryParameter("floor");
            String userName = uri.getQueryParameter("username");
            replyFmtUserStr = mActivity.getString(R.string.fmt_partner_reply_floor, userName);
        } catch (Exception ex) {
            if (LogMgr.isDebug()) {
                ex.printStackTrace();
            }
            return;
        }

        ArticleReplyActivity.startTopicActivityForResult(mActivity, RESULT_CODE, replyFmtUserStr, replierId, mArticleId, pid, floor);
        UmengAgent.onEvent(mActivity, "Threadreplyfloor");

    }


    /**
     * 获取电梯楼层
     */
    private void executeArticleElevatorHttpTask() {
        // Skipped when the device is offline. An empty floor list hides the elevator button;
        // otherwise the button is shown and the popup is given the list.
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        mRequestElevator = QyerReqFactory.newGet(BbsHttpUtil.URL_USER_TRIPBBS_ELEVATOR, ArticleElevator.class, BbsHttpUtil.getTripBbsElevatorParams(mArticleId), BbsHttpUtil.getBaseHeader());
        Action1<List<ArticleElevator>> action1 = new Action1<List<ArticleElevator>>() {
            @Override
            public void call(List<ArticleElevator> articleElevators) {
                if (CollectionUtil.isEmpty(articleElevators)) {
                    ViewUtil.hideView(elevatorView);
                } else {
                    ViewUtil.showView(elevatorView);
                    mElevatorWidget.setData(articleElevators);
                }
            }
        };

        JoyHttp.getLauncher().launchRefreshOnly(mRequestElevator).subscribe(action1, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError e) {
                super.call(e);
            }

        });
    }

    /**
     * 获取用户点赞，收藏数量
     */
    private void executeArticleLikeCountHttpTask() {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        mRequestLikeCount = QyerReqFactory.newGet(BbsHttpUtil.URL_USER_TRIPBBS_INFO, ArticleInfo.class, BbsHttpUtil.getTripBbsLikeCountParms(mArticleId), BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(mRequestLikeCount).subscribe(new Action1<ArticleInfo>() {
                                                                                 @Override
                                                                                 public void call(ArticleInfo bean) {
                                                                                     // Caches all three counts from the server, then
                                                                                     // redraws like, favorite and reply from them without
                                                                                     // changing them.
                                                                                     mLikeCount = bean.getNtotal_likes();
                                                                                     mReplyCount = bean.getNtotal_replies();
                                                                                     mFavoriteCount = bean.getNtotal_favorites();
                                                                                     selectPage(false);
                                                                                     updateCollectionViewState(false);
                                                                                     invalidateRelayOfReplyWidget();
                                                                                 }
                                                                             }
                , new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError e) {
                        super.call(e);
                    }

                });
    }

    /**
     * 用户点赞请求
     */
    private void executeArticleDoLikeHttpTask() {

        // The endpoint is chosen from the current isLiked, cancel when liked and like otherwise.
        // The request is built before the abort so that its identifier can be used to abort any
        // earlier in-flight request with the same identifier.
        mRequestDoLike = QyerReqFactory.newPost(isLiked ? BbsHttpUtil.URL_USER_TRIPBBS_DO_LIKE_CANCEL : BbsHttpUtil.URL_USER_TRIPBBS_DO_LIKE, ResultJsonBean.class, BbsHttpUtil.getTripBbsDoLikeParms(mArticleId), BbsHttpUtil.getBaseHeader());
        JoyHttp.abort(mRequestDoLike.getIdentifier());
        JoyHttp.getLauncher().launchRefreshOnly(mRequestDoLike).subscribe(new Action1<ResultJsonBean>() {
                                                                              @Override
                                                                              public void call(ResultJsonBean bean) {
                                                                                  // A successful result flips isLiked and moves the
                                                                                  // like count by one. A failed result leaves the
                                                                                  // state unchanged and picks the failure toast from
                                                                                  // it.
                                                                                  if (bean.isResult()) {
                                                                                      isLiked = !isLiked;
                                                                                      if (isLiked) {
                                                                                          ToastUtil.showToast(R.string.toast_like_success);
                                                                                      } else {
                                                                                          ToastUtil.showToast(R.string.toast_cancel_like_success);
                                                                                      }
                                                                                      selectPage(true);
                                                                                  } else {
                                                                                      if (isLiked) {
                                                                                          ToastUtil.showToast(R.string.toast_cancel_like_failed);
                                                                                      } else {
                                                                                          ToastUtil.showToast(R.string.toast_like_failed);
                                                                                      }
                                                                                  }
                                                                              }
                                                                          }
                , new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError e) {
                        super.call(e);
                        // A network error shows the error message and then the failure toast
                        // matching the unchanged like state.
                        ToastUtil.showToast(e.getMessage());
                        if (isLiked) {
                            ToastUtil.showToast(R.string.toast_cancel_like_failed);
                        } else {
                            ToastUtil.showToast(R.string.toast_like_failed);
                        }
                    }

                });
    }

    /**
     * 用户是否已经点赞
     */
    private void executeArticleIsLikeHttpTask() {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        mRequestIsLike = QyerReqFactory.newGet(BbsHttpUtil.URL_USER_TRIPBBS_IS_LIKE, ResultJsonBean.class, BbsHttpUtil.getTripBbsIsLikeParms(mArticleId), BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(mRequestIsLike).subscribe(new Action1<ResultJsonBean>() {
                                                                              @Override
                                                                              public void call(ResultJsonBean bean) {
                                                                                  // Stores the server's answer, but redraws only when
                                                                                  // liked. A false answer leaves the bar as it was.
                                                                                  isLiked = bean.isResult();
                                                                                  if (isLiked) {
                                                                                      selectPage(false);
                                                                                  }
                                                                              }
                                                                          }
                , new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError e) {
                        super.call(e);
                    }

                });
    }

    /**
     * 取当前用户对指定帖子是否收藏（如果用户已登录）
     */
    private void executeArticleCollectStatusHttpTask() {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        final User user = QaApplication.getUserManager().getUser();
        if (!user.isLogin()) {
            return;
        }

        // Sends the access token, the thread id and the intent extra "activityName". The result
        // sets isCollected and redraws without changing the count.
        mRequestFavStatus = QyerReqFactory.newGet(BbsHttpUtil.URL_USER_TRIPBBS_FAV_STATUS, ResultJsonBean.class, BbsHttpUtil.getUserTripbbsCollectStatusParams(user.getAccessToken(), mArticleId,
                mActivity.getIntent().getStringExtra("activityName")), BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(mRequestFavStatus).subscribe(new Action1<ResultJsonBean>() {
                                                                                 @Override
                                                                                 public void call(ResultJsonBean bean) {
                                                                                     try {
                                                                                         isCollected = bean.isResult();
                                                                                         updateCollectionViewState(false);
                                                                                     } catch (Exception e) {
                                                                                         e.printStackTrace();
                                                                                     }
                                                                                 }
                                                                             }
                , new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError e) {
                        super.call(e);
                    }

                });

    }


    @Override
    public void onCollectionSuccess() {
        // The delegate confirmed a collect: the state is set and the favorite count is moved up by
        // one.
        isCollected = true;
        updateCollectionViewState(true);
    }

    @Override
    public void onCollectionCancel() {
        // The delegate confirmed an uncollect: the state is cleared and the favorite count is
        // moved down by one.
        isCollected = false;
        updateCollectionViewState(true);
    }

    /**
     * 收藏动作
     */
    private void executeArticleCollectOptionHttpTask(String accessToken, String articleId) {
        CollectModel collectModel = new CollectModel(CollectModel.COLLECT_TYPE.BBS, String.valueOf(articleId));
        // Passes the current isCollected so the delegate knows whether to collect or to cancel,
        // with the thread id as the BBS content id.
        mCollectActionDelegate.handleCollectAction(collectModel, "", isCollected);
    }

    /**
     * 加载URL
     */
    private void hideSoftInputAndLoadUrl(String url) {
        // Loads the URL in this page only while the activity is not finishing.
        if (!mActivity.isFinishing()) {
            mActivity.loadUrl(url);
        }
    }

    /**
     * 通过HttpUrl启动Activity
     */
    private void hideSoftInputAndStartActivityByHttpUrl(String url) {
        // Opens the screen that matches the URL, only while the activity is not finishing.
        if (!mActivity.isFinishing()) {
            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, url);
        }
    }
}
