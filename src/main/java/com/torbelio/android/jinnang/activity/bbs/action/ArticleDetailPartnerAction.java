/*
 * Drives a partner-listing detail page shown in a web view inside ArticleDetailActivity. The
 * constructor sets up the title bar and a hidden reply bar, and the web view callbacks then fill
 * in the state. When the page finishes loading, the reply bar appears. The first HTML source
 * received supplies the poster uid, the post and thread ids, the country and city ids and the page
 * title, and only after that is the share sheet built. The share sheet mixes the default share
 * targets with collect, refresh and, for the poster, delete entries, and a successful reply
 * reloads the page.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ArticleReplyActivity;
import com.torbelio.android.jinnang.activity.bbs.view.BbsDealReplyView;
import com.torbelio.android.jinnang.activity.deal.destination.DealHeaderMainScrollActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.share.beanutil.Partner2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.CollectUrlUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

import org.jsoup.Jsoup;

public class ArticleDetailPartnerAction implements ArticleDetailAction, UmengEvent {

    /**
     * Positions of the extra share-sheet items. They match getShareItems only when getDefaultItems
     * yields eight entries, which puts collect at 8, refresh at 9 and delete at 10.
     */
    private static final int KCollectionIndex = 8;
    private static final int KRefresh         = 9;
    private static final int KDelete          = 10;
    /**
     * Request code used to open the reply screen; onActivityResult reloads the page when a result
     * with this code comes back OK.
     */
    private final        int RESULT_CODE      = 1001;
    private String               mTmpPid;
    private String               mTmpTid;
    private String               mCountryId;
    private String               mCityIds;
    /**
     * Uid of the listing's poster, read from the page HTML. It decides whether delete is offered
     * and whether a floor reply quotes someone other than the poster.
     */
    private String               mFlooterUid;
    private String               mPartnerUrl;
    private String               mTitle           = "";
    private BbsDealReplyView     mReplyWidget;
    private ArticleDetailActivity mActivity;
    private JoyShare             mJoyShare;
    private Partner2ShareInfo mPartner2ShareInfo;
    private CollectUrlUtil       mCollectUrlUtil;
    /**
     * Set once the HTML source has been parsed, so every later HTML callback returns at once.
     */
    private boolean mHtmlSourceDataSuccess;

    private boolean isCollected;

    /**
     * Becomes true when a page load completes; the title-bar more button does nothing until then.
     */
    private boolean mFinishLoad = false;

    public ArticleDetailPartnerAction(ArticleDetailActivity activity, String partnerUrl, String collectionUrl) {
        mActivity = activity;
        mPartnerUrl = partnerUrl;
        initTitleView();
        initContentView();
        UmengAgent.onEvent(mActivity, "FriendsCardbody");
        // A non-empty collection url marks the listing as already collected, and the same url is
        // handed to CollectUrlUtil, which performs the later add and delete requests.
        isCollected = TextUtil.isNotEmpty(collectionUrl);
        mCollectUrlUtil = new CollectUrlUtil(collectionUrl);
    }

    @Override
    public void onActivityTitleBackClick() {
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE://返回回复数据，刷新页面
                    mActivity.reloadUrl();
                    break;
            }
        }
    }

    @Override
    public void onShowShareDialog() {
        // The share sheet only exists after the HTML source has been parsed, so before that this
        // request is ignored.
        if (mJoyShare != null) {
            if (mPartner2ShareInfo == null) {
                mPartner2ShareInfo = new Partner2ShareInfo(mTitle, mPartnerUrl);
            }
            mJoyShare.show();
        }
    }

    @Override
    public void onWebViewPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onWebViewPageFinished(String url, boolean isLoading) {
        // Finishes reported while loading is still in progress are skipped; only a finished load
        // reveals the reply bar.
        if (isLoading) {
            return;
        }
        mReplyWidget.show(false);
        mFinishLoad = true;
    }

    @Override
    public void onWebViewProgressChanged(int progress) {
    }

    @Override
    public void onWebViewReceiveTitle(String title) {
    }

    @Override
    public void onWebViewReceivedError(int errorCode, String description, String failingUrl) {
        /*  do nothing*/
    }

    @Override
    public void onWebViewHtmlSource(String htmlSource) {
        if (mHtmlSourceDataSuccess) {
            return;
        }
        // Reads the poster uid, the post id and the thread id, then the country and city ids, from
        // the raw HTML.
        mFlooterUid = QaUrlUtil.gteHtmlAttrString(htmlSource, "companyuid", "id");
        mTmpPid = QaUrlUtil.gteHtmlAttrString(htmlSource, "companypid", "id");
        mTmpTid = QaUrlUtil.gteHtmlAttrString(htmlSource, "companytid", "id");
        mCountryId = QaUrlUtil.getHtmlElementValue(htmlSource, "countryids");
        mCityIds = QaUrlUtil.getHtmlElementValue(htmlSource, "cityids");
        mHtmlSourceDataSuccess = true;
        mTitle = QaUrlUtil.praseHtmlByTag(Jsoup.parse(htmlSource), "title");

        // With neither a country id nor a city id, the deal button would have nothing to open, so
        // it is hidden.
        if (TextUtil.isEmpty(mCountryId) && TextUtil.isEmpty(mCityIds)) {
            mReplyWidget.hideDeal();
        }

        // Built here rather than in the constructor because getShareItems needs mFlooterUid to
        // decide whether to add the delete entry.
        initJoyShare();
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        // Urls of any type other than 9 go to whatever screen ActivityUrlUtil2 picks. Urls of type
        // 9 stay on this page only when they contain the current thread id; all others also leave.
        // Every branch reports the url as handled.
        if (ActivityUrlUtil.getHttpUrlType(url) != 9) {
            hideSoftInputAndStartActivityByHttpUrl(url);
            return true;
        } else if (mTmpTid != null && url.contains(mTmpTid)) {
            // A url that contains the thread id and "reply" opens the floor-reply screen; any
            // other such url loads in this web view.
            if (url.contains("reply")) {//点击层主评论
                onReplyUserCommentClick(url);
            } else if (!mActivity.isFinishing()) {
                mActivity.loadUrl(url);
            }
        } else {
            hideSoftInputAndStartActivityByHttpUrl(url);
            return true;
        }
        return true;
    }

    @Override
    public void onUserLoginStatusChanged(boolean isLoggined) {

    }

    private void initTitleView() {
        // The title bar shows the partner-detail label. Right-side views are cleared first, then
        // the more icon is added, and it opens the share sheet.
        mActivity.addTitleMiddleTextView(R.string.partner_detail);
        mActivity.getTitleRightView().removeAllViews();
        mActivity.addTitleRightImageView(R.drawable.ic_more_black_svg_18, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onTitleShareViewClick();
            }
        });

    }

    private void initJoyShare() {
        mJoyShare = new JoyShare(mActivity);
        mJoyShare.setData(getShareItems());
        mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem item) {
                onShareItemClick(position, view, item);
            }
        });
    }

    /**
     * Must run after mJoyShare is assigned, because the list starts from its default items. For a
     * listing already collected, the collect entry uses the filled icon and the collect_already
     * text. The delete entry is added only when the poster uid equals the logged-in user's id.
     */
    public List<ShareItem> getShareItems() {
        List<ShareItem> list = mJoyShare.getDefaultItems();
        list.add(new ShareItem(isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable, isCollected ? R.string.collect_already : R.string.collect));
        list.add(new ShareItem(R.drawable.ic_shareitem_refresh, R.string.refresh));

        if (TextUtil.isNotEmpty(mFlooterUid) && mFlooterUid.equals(QaApplication.getUserManager().getUserId())) {
            list.add(new ShareItem(R.drawable.ic_post_more_delete, R.string.delete));
        }
        return list;
    }


    /**
     * Closes the sheet, then either shares through a default target or handles collect, refresh or
     * delete by position. Returns true only for a share or a refresh.
     */
    public boolean onShareItemClick(int position, View view, ShareItem item) {
        mJoyShare.dismiss();
        if (item.mDefault != null) {
            QaShareDialog.share(mActivity, item.mDefault, mPartner2ShareInfo);
            return true;
        }

        if (position == KCollectionIndex) {
            // Collecting needs a logged-in user; otherwise the login screen opens and the collect
            // state stays unchanged.
            if (QaApplication.getUserManager().isLoginOut()) {
                LoginActivity.startActivity(mActivity);
            } else {
                if (!isCollected) {
                    // This event is counted only when the click will add a collection, not remove
                    // one.
                    UmengAgent.onEvent(mActivity, "share_collect");
                }
                onCollectClick();
            }
        } else if (position == KRefresh) {
            mActivity.getWebWidget().reloadUrl();
            return true;
        } else if (position == KDelete) {
            // Shows the activity's delete confirmation; the deletion itself is carried out by the
            // activity.
            mActivity.showDeleteDialog("确认删除结伴吗？", "此操作不可撤消。", true);
        }
        return false;
    }

    private void onCollectClick() {
        // Flips the state first, then updates the collect item in place at KCollectionIndex in the
        // sheet's adapter and redraws only that row. The add or delete request is sent after that.
        isCollected = !isCollected;
        ShareItem shareItem = mJoyShare.getAdapter().getItem(KCollectionIndex);
        shareItem.mIconResId = isCollected ? R.drawable.ic_collection : R.drawable.ic_collection_disable;
        shareItem.mNameResId = isCollected ? R.string.collect_already : R.string.collect;
        mJoyShare.getAdapter().notifyItemChanged(KCollectionIndex);

        if (isCollected) {
            mCollectUrlUtil.exeAddCollectAction(mPartnerUrl, mTitle);
        } else {
            mCollectUrlUtil.exeDelCollectAction();
        }
    }

    public void onTitleShareViewClick() {
        // Ignored until a page load has finished.
        if (!mFinishLoad) {
            return;
        }
        if (mPartner2ShareInfo == null) {
            mPartner2ShareInfo = new Partner2ShareInfo(mTitle, mPartnerUrl);
        }
        mJoyShare.show();
    }

    private void initContentView() {
        //回复
        mReplyWidget = new BbsDealReplyView(mActivity);
        // The reply bar starts hidden and is anchored at full width to the bottom of the topic
        // frame; onWebViewPageFinished shows it.
        mReplyWidget.hide(false);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity = Gravity.BOTTOM;
        mActivity.getArticleTopicFrameView().addView(mReplyWidget.getContentView(), frameLayoutParams);

        mReplyWidget.setReplyClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Guests are sent to the login screen. Logged-in users reply to the poster with
                // empty text, and the poster uid serves both as the quoted uid and as the floor
                // owner.
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startActivity(mActivity);
                } else {
                    //点击回复框
                    ArticleReplyActivity.startPartnerActivityForResult(mActivity, RESULT_CODE, "",
                            mFlooterUid, mTmpTid, mTmpPid, mFlooterUid);
                    UmengAgent.onEvent(mActivity, "TogeDetailreplyauthor");
                }
            }
        });

        mReplyWidget.setDealClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(mActivity, "threadzk");
                // A country id takes precedence over city ids; with neither, the click only logs
                // the event.
                if (!TextUtil.isEmpty(mCountryId)) {
                    DealHeaderMainScrollActivity.startActivityForCountry(mActivity, mCountryId);
                } else if (!TextUtil.isEmpty(mCityIds)) {
                    DealHeaderMainScrollActivity.startActivityForCity(mActivity, mCityIds);
                }
            }
        });
    }

    /**
     * Reads uid, pid and tid from the clicked url's query. Quoting the poster keeps the default
     * reply_author text, while quoting anyone else formats that user's name into the prompt. Any
     * exception, including a null mFlooterUid in the comparison, ends the method without opening
     * the reply screen.
     */
    private void onReplyUserCommentClick(String url) {//回复层主评论
        String reply = mActivity.getString(R.string.reply_author);
        String quoteUid;
        String quotePid;
        String tid;
        try {
            Uri uri = Uri.parse(url);
            quoteUid = TextUtil.filterNull(uri.getQueryParameter("uid"));
            quotePid = TextUtil.filterNull(uri.getQueryParameter("pid"));
            tid = TextUtil.filterNull(uri.getQueryParameter("tid"));
            if (!mFlooterUid.equals(quoteUid)) {
                String userName = uri.getQueryParameter("username");
                reply = mActivity.getString(R.string.fmt_partner_reply_floor, userName);
            }

        } catch (Exception e1) {
            if (LogMgr.isDebug()) {
                e1.printStackTrace();
            }
            return;
        }
        ArticleReplyActivity.startPartnerActivityForResult(mActivity, RESULT_CODE, reply, quoteUid, tid, quotePid, mFlooterUid);
        UmengAgent.onEvent(mActivity, "TogeDetailreplylouceng");
    }

    private void hideSoftInputAndStartActivityByHttpUrl(String url) {
        // Nothing starts once the activity is finishing.
        if (!mActivity.isFinishing()) {
            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, url);
        }
    }
}
