/*
 * Wires user actions on a list of UGC post cards to the screens and services they trigger, and
 * keeps inline video playback in step with scrolling. The host activity passes itself and a
 * UgcDetailDelegateHelper; the constructor takes the helper's RecyclerView and adapter, registers
 * this object as the adapter's like and child-click listener, and attaches a scroll listener that
 * drives a SimpleItemActiveCalculator. Child clicks go through onItemChildClick, which either
 * handles them here or hands them to UgcOtherActionsDelegate and UgcCollectActionDelegate. The
 * host must forward onActivityResult, saved state, finish and onDestroy, in that lifecycle order,
 * so that login, full-screen video and sub-delegate results come back.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.like.LikeButton;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityBiuPostGroupActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.main.hotel.MainHotelPackageFragment;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.post.CommonDialogWebActivity;
import com.torbelio.android.jinnang.activity.post.comment.UgcCommentListActivity;
import com.torbelio.android.jinnang.activity.post.comment.UgcCommentListDialogActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.post.comment.OnItemLikeListener;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailDelegateHelper;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailListAdapter;
import com.torbelio.android.jinnang.adapter.video.calculator.ugc.SimpleItemActiveCalculator;
import com.torbelio.android.jinnang.adapter.video.scroll.RecyclerViewItemPositionGetter;
import com.torbelio.android.jinnang.bean.post.CollectModel;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcSource;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.UgcLikeUtils;
import com.torbelio.android.jinnang.view.gravitySnapHelper.OrientationAwareRecyclerView;
import com.torbelio.android.jinnang.view.video.SwitchUtil;
import com.torbelio.android.jinnang.view.video.UgcManagerHandler;
import com.torbelio.android.jinnang.view.video.UgcMediaPlayerView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

public class UgcDetailActionsDelegate implements OnItemLikeListener, BaseRvAdapter.OnItemChildClickListener<UgcDetail> {

    /**
     * Request codes are chained, so the three values are 10086, 10087 and 10088 and do not collide
     * with each other.
     */
    public static final int REQ_FOR_LOGIN = 10000 + 86;
    public static final int REQ_FOR_COMMENT = REQ_FOR_LOGIN + 1;
    public static final int REQ_FOR_FULL_SCREEN = REQ_FOR_COMMENT + 1;
    private static final String TAG = "UgcDetailActionsDelegate";
    /**
     * Inline player that was handed off to full screen, kept so its state can be copied back when
     * the full-screen screen returns OK.
     */
    private UgcMediaPlayerView  mCurrentToFullScreenPlayerView;
    private Activity mActivity;
    private UgcOtherActionsDelegate mOtherActionDelegate;
    private UgcCollectActionDelegate mCollectActionDelegate;

    private UgcDetailListAdapter mAdapter;
    private UgcDetailDelegateHelper mDelegateHelper;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Latest RecyclerView scroll state, written in onScrollStateChanged and passed to the
     * calculator on each onScrolled.
     */
    private int mScrollState;

    /**
     * Both sub-delegates are built before initContent, and the helper must already expose its
     * RecyclerView and adapter or initContent only logs an error and leaves mAdapter and
     * mLayoutManager null.
     */
    public UgcDetailActionsDelegate(Activity activity, UgcDetailDelegateHelper helper) {
        mActivity = activity;
        mDelegateHelper = helper;
        mCollectActionDelegate = new UgcCollectActionDelegate(mActivity, mDelegateHelper.getContentView());
        mOtherActionDelegate = new UgcOtherActionsDelegate(mActivity, this, mDelegateHelper);
        initContent();
    }

    /**
     * Only an OK result for REQ_FOR_LOGIN or REQ_FOR_FULL_SCREEN is handled here; any other code,
     * and a cancelled login or full-screen result, falls through to mOtherActionDelegate.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_FOR_LOGIN && resultCode == Activity.RESULT_OK) {
            // After login, all rows are rebound so user-specific card state is redrawn; skipped
            // when there are no real items.
            if (mAdapter != null && mAdapter.getRealItemCount() > 0) {
                mAdapter.notifyDataSetChanged();
            }
        }
        else if (requestCode == REQ_FOR_FULL_SCREEN && resultCode == Activity.RESULT_OK) {
            if (SwitchUtil.isSwitchValid()) {
                if (mCurrentToFullScreenPlayerView != null) {
                    // Copies the play state saved by SwitchUtil back into the inline player before
                    // releasing the switch, then resumes playback on the inline surface.
                    SwitchUtil.clonePlayState(mCurrentToFullScreenPlayerView);
                    SwitchUtil.release();
                    mCurrentToFullScreenPlayerView.setSurfaceToPlay();
                }
            }
        }
        else {
            mOtherActionDelegate.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        // Sub-delegates are torn down after the adapter, and clear runs last to detach the scroll
        // listener.
        mCollectActionDelegate.onDestroy();
        mOtherActionDelegate.onDestroy();
        SwitchUtil.release();
        clear();
    }

    /**
     * Removing the listener and reporting a visible range of -1 to -1 tells UgcManagerHandler no
     * item is visible; a second call is a no-op because the listener is then null.
     */
    public void clear() {
        if (mDelegateHelper.getRecyclerView() != null) {
            if (mOnScrollListener != null) {
                mDelegateHelper.getRecyclerView().removeOnScrollListener(mOnScrollListener);
                mOnScrollListener = null;
                UgcManagerHandler.onVisibleItemPositionChanged(-1, -1);
            }
        }
    }


    /**
     * @return resource Id={@link R.id.root_recyclerview} 的 RecyclerView
     */
    public static RecyclerView provideRecyclerView(Context context) {
        // Built in code and given R.id.root_recyclerview so the host can supply it as its list
        // view.
        OrientationAwareRecyclerView mRecyclerView = new OrientationAwareRecyclerView(context);
        mRecyclerView.setId(R.id.root_recyclerview);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // View types 1 and 2 may each keep up to 5 recycled views in this pool.
        pool.setMaxRecycledViews(1,5);
        pool.setMaxRecycledViews(2,5);
        mRecyclerView.setRecycledViewPool(pool);
        return mRecyclerView;
    }

    private void initContent() {
        if (mDelegateHelper != null && mDelegateHelper.getRecyclerView() != null && mDelegateHelper.getUgcListAdapter() != null) {
            mAdapter = mDelegateHelper.getUgcListAdapter();
            mAdapter.setOnItemLikeListener(this);
            mAdapter.setPreLoadNumber(4);
            mAdapter.setOnItemChildClickListener(this);
            mDelegateHelper.getRecyclerView().setItemViewCacheSize(2);
            // The layout manager must be a LinearLayoutManager; any other type makes this cast
            // throw ClassCastException.
            mLayoutManager = (LinearLayoutManager) mDelegateHelper.getRecyclerView().getLayoutManager();
            mLayoutManager.setInitialPrefetchItemCount(1);
            // The calculator reads adapter items and on-screen item positions through the layout
            // manager to pick the active item.
            SimpleItemActiveCalculator playerActiveCalculator = new SimpleItemActiveCalculator(mAdapter,
                    new RecyclerViewItemPositionGetter(mLayoutManager, mDelegateHelper.getRecyclerView()));
            // The listener is created once and reused, so clear and a later initContent would not
            // stack duplicate listeners.
            if (mOnScrollListener == null) {
                mOnScrollListener = getOnScrollListener(playerActiveCalculator);
            }
            mDelegateHelper.getRecyclerView().addOnScrollListener(mOnScrollListener);
            return;
        }
        LogMgr.e(TAG, "init Adapter or UgcDetailDelegateHelper or RecyclerView first!");
    }

    private RecyclerView.OnScrollListener getOnScrollListener(SimpleItemActiveCalculator playerActiveCalculator) {
        return new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
                // The active item is recalculated only when scrolling stops, the list has items
                // and the activity is not finishing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0 && !mActivity.isFinishing()) {
                    playerActiveCalculator.onScrollStateIdle();
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On every scroll step the first and last visible adapter positions go to
                // UgcManagerHandler, then the calculator gets the stored state.
                UgcManagerHandler.onVisibleItemPositionChanged(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                playerActiveCalculator.onScrolled(mScrollState);
            }
        };
    }

    @Override public void onItemChildClick(BaseRvAdapter adapter, View view, int position, UgcDetail data) {
        // Clicks on rows without data are ignored.
        if (data == null) {
            return;
        }
        final int viewId = view.getId();
        switch (viewId) {
        case R.id.llAuthorNameDiv:
        case R.id.ivAuthor:
        case R.id.tvAuthorName:
            // Author taps on items where isFromFz() is true open nothing.
            if (data.isFromFz()) {
                break;
            }
            UserProfileActivity.startActivity(mActivity, data.getUid());
            break;
        case R.id.commentDiv:
        case R.id.flComment:
            QyerAgent.onQyEvent("contentClickComments", new QyerAgent.QyEvent("postid", data.getId()),
                    new QyerAgent.QyEvent("pos", position));
            UmengAgent.onEvent(mActivity, "contentClickComments");
            // Inside MainActivity the full comment list activity opens; every other host gets the
            // dialog-style comment list.
            if(mActivity instanceof MainActivity){
                UgcCommentListActivity.startActivityByPost(mActivity, data.getId());
            }else {
                UgcCommentListDialogActivity.startActivity(mActivity, data.getId());
            }
            break;
        case R.id.tvCon:
        case R.id.ivAds:
            if (mDelegateHelper != null) {
                mDelegateHelper.handleAdsClick(data,position);
            }
            break;
        case R.id.userDiv:
            UserProfileActivity.startActivity(mActivity, data.getUid());

            UmengAgent.onEvent(mActivity, "banClickAuthor");
            QyerAgent.onQyEvent("banClickAuthor");
            break;
        case R.id.ivCollect:
            // Needs login; without it the login screen opens for REQ_FOR_LOGIN and the click is
            // not replayed afterwards, so the user must tap again.
            if (!checkLogin()) {
                return;
            }
            QyerAgent.onQyEvent("contentClickBookmark", new QyerAgent.QyEvent("postid", data.getId()),
                    new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("reco_id", data.getReco_id()));
            UmengAgent.onEvent(mActivity, "contentClickBookmark");
            ((LikeButton) view).onClick(view);
            break;
        case R.id.ivLike:
            if (!checkLogin()) {
                return;
            }
            UmengAgent.onEvent(mActivity, "contentClickLike");
            if (mActivity instanceof CityBiuPostGroupActivity) {
                QyerAgent.onQyEvent("groupContentClickLike", new QyerAgent.QyEvent("postid", data.getId()),
                        new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("reco_id", data.getReco_id()),
                        new QyerAgent.QyEvent("reco_id", data.getReco_id()));
            }
            else {
                QyerAgent.onQyEvent("contentClickLike", new QyerAgent.QyEvent("postid", data.getId()),
                        new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("reco_id", data.getReco_id()),
                        new QyerAgent.QyEvent("reco_id", data.getReco_id()));
            }
            ((LikeButton) view).onClick(view);
            break;
        case R.id.hotelCard:
        case R.id.llShopping:
            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, data.getDes_link());
            break;
        case R.id.ivRt:
            mOtherActionDelegate.handleRtClick(data, position);
            break;
        case R.id.llright:
        case R.id.llleft:
            mOtherActionDelegate.handleToSelectDateAction(data, position);
            break;
        case R.id.ivMore:
            mOtherActionDelegate.handleShareAction(data, position);
            break;
        case R.id.tvGoDetail:
            // A hotel package opens the package screen first; otherwise rectype "1" goes to hotel
            // selection and any other value to hotel search.
            if (data.isHotelPackage()) {
                MainHotelPackageFragment.start(mActivity);
            }
            else if ("1".equals(data.getRectype())) {
                mOtherActionDelegate.handleToHotelSelection(data, position);
            }
            else {
                mOtherActionDelegate.handleToHotelSearch(data, position);
            }
            break;
        case R.id.tvToSearch:
            mOtherActionDelegate.handleToHotelAction(data, position);
            break;
        case R.id.tvHotelDescription:
            // Rectype "1" goes to hotel selection, any other value to hotel detail.
            if ("1".equals(data.getRectype())) {
                mOtherActionDelegate.handleToHotelSelection(data, position);
            }
            else {
                mOtherActionDelegate.handleToHotelDetail(data, position);
            }
            break;
        case R.id.ivFullScreen:
            // The on-screen row is looked up with the header offset added; if the row is scrolled
            // off or its player is not playing, the tap does nothing.
            View itemParent = findItemViewByPosition(position);
            UgcMediaPlayerView videoPlayer = null;
            if (itemParent != null) {
                videoPlayer = itemParent.findViewById(R.id.videoPlayer);
            }
            if (videoPlayer != null && videoPlayer.isInPlayingState()) {
                SwitchUtil.savePlayState(videoPlayer);
                // The player is remembered only after its state is saved and full screen is
                // started, so onActivityResult restores into this exact view.
                UgcFullVideoActivity.startActivityForResult(mActivity, REQ_FOR_FULL_SCREEN);
                mCurrentToFullScreenPlayerView = videoPlayer;
            }
            break;
        case R.id.ivShare:
        case R.id.ivShare2:
            // The "type" field is "0" for ivShare and "1" for ivShare2, and "isTogether" is "1" or
            // "0" from the item.
            QyerAgent.onQyEvent("contentClickShare", new QyerAgent.QyEvent("postid", data.getId()),
                    new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("type", view.getId() == R.id.ivShare ? "0" : "1"),
                    new QyerAgent.QyEvent("isTogether", data.isTogether() ? "1" : "0"));
            UmengAgent.onEvent(mActivity, "contentClickShare");
            mOtherActionDelegate.handleShareAction(data, position);
            break;
        case R.id.tvFocus:
            if (!checkLogin()) {
                return;
            }
            QyerAgent.onQyEvent("contentFollow", new QyerAgent.QyEvent("uid", data.getUid()),
                    new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("postid", data.getId()),
                    new QyerAgent.QyEvent("status", data.getIsFollow()),
                    new QyerAgent.QyEvent("reco_id", data.getReco_id()));
            // The boolean argument is true exactly when getIsFollow() is "0"; any other value,
            // including null, passes false.
            mOtherActionDelegate.handleFollowAction(data.getUid(), "0".equals(data.getIsFollow()), data, position, (TextView) view);
            break;
        case R.id.tvAddComment:
            if (!checkLogin()) {
                return;
            }
            QyerAgent.onQyEvent(mActivity instanceof CityBiuPostGroupActivity ? "groupContentClickToComment" : "contentClickToComment");
            UmengAgent.onEvent(mActivity, "contentClickToComment");
            mOtherActionDelegate.handlePublishCommentAction(data, position);
            break;
        case R.id.rlTag:
            mOtherActionDelegate.handleShowTagAction(data, position);
            break;
        case R.id.llInterestDiv:
            if (!checkLogin()) {
                return;
            }
            // For a salon with together info, the contact web dialog opens instead of chat.
            if (data.isSalon() && data.getTogether_info() != null) {
                CommonDialogWebActivity.startActivity(mActivity, data.getTogether_info().getContact());
                return;
            }
            // Chat with yourself is refused with a toast when the logged-in user id equals the
            // post author's uid.
            if (QaApplication.getUserManager().isLogin() && QaApplication.getUserManager().getUserId().equals(data.getUid())) {
                ToastUtil.showToast("不能和自己聊聊");
                return;
            }
            // Official authors are tagged "qyer", others get an empty tag, and the together name
            // is empty when there is no together info.
            ChatSessionActivityNew.startActivityForBiuTogether(mActivity, data.getUid(), data.getUsername(), data.getAvator(),
                    data.isOfficial() ? "qyer" : "", 0, data.getTogether_info() != null ? data.getTogether_info().getSj_name() : "", data.getContent(), data.getShare_url());
            UmengAgent.onEvent(mActivity, "banClickChat");
            QyerAgent.onQyEvent("banClickChat");
            break;
        case R.id.tvSource:
            UgcSource mUgcSource = data.getSource();
            // A missing source or an empty source URL does nothing; otherwise the URL router
            // matches it and the callback starts the matched page.
            if (mUgcSource == null || !TextUtil.isNotEmpty(mUgcSource.getUrl())) {
                return;
            }
            QaApplication.getUrlRouter().doMatch(mUgcSource.getUrl(), new MatchListener() {
                public boolean callBack(TypePool typePool, UrlOption urlOption, String pageRouterUrl) {
                    return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, pageRouterUrl);
                }
            });
            break;
        }
    }

    /**
     * 检测登录
     */
    boolean checkLogin() {
        // Returns true when logged in; otherwise it starts the login screen for REQ_FOR_LOGIN,
        // whose OK result rebinds the list in onActivityResult.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startLoginActivityForResult(mActivity, REQ_FOR_LOGIN);
            return false;
        }
        return true;
    }

    /**
     * Converts a data position to an adapter position by adding the header count, e.g. data
     * position 3 with 1 header looks up adapter position 4; returns null before initContent has
     * set the layout manager.
     */
    View findItemViewByPosition(int finalPosition) {
        if (mLayoutManager != null) {
            return mLayoutManager.findViewByPosition(finalPosition + mAdapter.getHeaderLayoutCount());
        }
        return null;
    }

    @Override public void onLikeChanged(LikeButton likeButton, Object data, boolean isLike) {

        UgcDetail likeUgcDetail = null;
        // Data that is not a UgcDetail is ignored.
        if (data instanceof UgcDetail) {
            likeUgcDetail = ((UgcDetail) data);
        }
        if (likeUgcDetail != null) {
            if (likeButton.getId() == R.id.ivLike) {
                // A like toggle is sent as "1" when liked and "0" when unliked.
                UgcLikeUtils.executeLikeButtonRefresh(likeUgcDetail.getId(), isLike ? "1" : "0");
            }
            else if (likeButton.getId() == R.id.ivCollect) {
                // The bookmark success event is logged only when the item becomes collected.
                if (isLike) {
                    QyerAgent.onQyEvent("contentBookmarkSucceed");
                    UmengAgent.onEvent(mActivity, "contentBookmarkSucceed");
                }
                CollectModel collectModel = new CollectModel(CollectModel.COLLECT_TYPE.UGC, likeUgcDetail.getId());
                // For types "1" and "2" the cover is the list URL of the first image; other types
                // use the item's own cover.
                if ("1".equals(likeUgcDetail.getType()) || "2".equals(likeUgcDetail.getType())) {
                    collectModel.setCover(likeUgcDetail.getImg_info().get(0).getList_url());
                }
                else {
                    collectModel.setCover(likeUgcDetail.getCover());
                }
                // The third argument is true when the item is being un-collected.
                mCollectActionDelegate.handleCollectAction(collectModel, "", !isLike);
            }
        }
    }

    /**
     * Saved and restored state is handled entirely by mOtherActionDelegate; null bundles are
     * skipped.
     */
    void onSaveInstance(Bundle outState) {
        if (outState != null) {
            mOtherActionDelegate.onSaveInstance(outState);
        }
    }

    void setSaveInstanceState(Bundle inState) {
        if (inState != null) {
            mOtherActionDelegate.setSaveInstanceState(inState);
        }
    }

    void showPostSuccessShare(UgcDetail data, boolean mHasShowedShareDialog) {
        mOtherActionDelegate.showPostSuccessShare(data, mHasShowedShareDialog);
    }

    void onFinishResult() {
        mOtherActionDelegate.onFinishResult();
    }
}
