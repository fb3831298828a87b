/*
 * Hosts the scrolling list of UGC post details, opened from a post id, after publishing, from
 * request params or with companion filter conditions. It supplies the RecyclerView and adapter
 * that UgcDetailActionsDelegate needs, creates that delegate in onCreate and forwards results,
 * saved state, finish and destroy to it. When opened right after a post is published, it shows the
 * share prompt once for that post on the first page load and keeps that fact across recreation. Ad
 * card clicks are resolved against the ads list by list position, falling back to the item's own
 * ad data.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.RefreshMode;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailDelegateHelper;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailListAdapter;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.post.UgcAdBean;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

public class UgcDetailListActivity extends BaseUgcDetailListActivity implements UgcDetailDelegateHelper {

    /**
     * Set once the post-success share prompt has been shown, and saved under
     * "hasShowedShareDialog" so recreation does not show it again.
     */
    private boolean                   mHasShowedShareDialog;
    private UgcDetailActionsDelegate mActionDelegate;

    public static void startActivity(Activity context, String topicsId) {
        context.startActivity(UgcIntentHelper.getBaseIntent(context, topicsId, false, null));
    }

    /**
     * Opens the post just published; the screen then offers to share it.
     */
    public static void startActivityAfterPostSuccess(Activity context, String postId) {
        context.startActivity(UgcIntentHelper.getBaseIntent(context, postId, true, null));
    }

    /**
     * Opens the list for the given request params; with a request code set in the params the
     * caller gets a result when the list closes.
     */
    public static void startActivityByParams(Activity context, String postId, UgcRequestParams params) {
        Intent intent = UgcIntentHelper.getBaseIntent(context, postId, false, params);
        // A request code above 0 starts the screen for a result; 0 or a negative code, or null
        // params, start it plainly.
        if (params != null && params.getRequestCode() > 0) {
            context.startActivityForResult(intent, params.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the together (companion) posts from postId, filtered by the conditions when given.
     */
    public static void startActivityByTogether(Activity context, String postId, TogetherFilterConditions conditions) {
        context.startActivity(UgcIntentHelper.getFilterTogetherIntent(context, postId, conditions));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate so the base has set up the RecyclerView and adapter the
        // delegate reads in its constructor.
        mActionDelegate = new UgcDetailActionsDelegate(this, this);
        launchRefreshOnly();
        // Saved flag and delegate state are restored only on recreation, after the delegate
        // exists.
        if (savedInstanceState != null) {
            mHasShowedShareDialog = savedInstanceState.getBoolean("hasShowedShareDialog", false);
            mActionDelegate.setSaveInstanceState(savedInstanceState);
        }
    }

    @Override protected void initData() {
        super.initData();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("hasShowedShareDialog", mHasShowedShareDialog);
        mActionDelegate.onSaveInstance(outState);
        super.onSaveInstanceState(outState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mActionDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mActionDelegate.onDestroy();
    }
    @Override public RecyclerView provideRecyclerView() {
        return UgcDetailActionsDelegate.provideRecyclerView(this);
    }
    @Override protected List<?> getListInvalidateContent(Object obj) {
        List<?> filterList = super.getListInvalidateContent(obj);
        // All must hold: prompt not yet shown, the first page, opened after post success, a
        // non-empty list and not a load-more page.
        if (!mHasShowedShareDialog && mTempIndex == PAGE_START_INDEX && mAfterPostSubmitSuccess && CollectionUtil.isNotEmpty(filterList) && !mIsUpLoadMorePage) {
            UgcDetail ugcDetail = (UgcDetail) filterList.get(0);
            // The prompt only appears if the first item is the post this screen was opened for.
            if (mCurrentPostId.equals(ugcDetail.getId())) {
                mActionDelegate.showPostSuccessShare(ugcDetail, mHasShowedShareDialog);
                // Setting the flag here keeps later refreshes of the first page from showing the
                // prompt again.
                mHasShowedShareDialog = true;
            }
        }
        return filterList;
    }

    @Override public void finish() {
        // The delegate's finish handling runs before super.finish().
        mActionDelegate.onFinishResult();
        super.finish();
    }

    @Override public void showRequestLoading() {
        setRefreshMode(RefreshMode.FRAME);
        showLoading();
    }

    @Override public void hideRequestLoading() {
        hideLoading();
    }

    @Override public void handleAdsClick(UgcDetail ugcDetail, int position) {
        // Maps the list position to an index into mAdsList, where -1 means the position has no ad
        // slot.
        int adsPosition = UgcAdBean.getAdsPositionByListPosition(position);
        // If the slot exists but its ad is null or has an empty URL, nothing opens and the item's
        // own ad is not tried.
        if (CollectionUtil.isNotEmpty(mAdsList) && adsPosition != -1 && CollectionUtil.size(mAdsList) > adsPosition) {
            UgcAdBean mAd = mAdsList.get(adsPosition);
            if (mAd != null && TextUtil.isNotEmpty(mAd.getUrl())) {
                ActivityUrlUtil2.startActivityByHttpUrl4Ad(this, new QyerBaseAd(mAd.getUrl(), mAd.getDes_link(), mAd.getContent_type_op(),mAd.getClick_monitor_url()));
            }
        }
        else if (ugcDetail != null && ugcDetail.isIsAd()) {
            ActivityUrlUtil2.startActivityByHttpUrl4Ad(this, ugcDetail.getQyerBaseAd());
        }
    }

    /**
     * Read by the delegate's constructor, so the base must have set mAdapter before onCreate
     * creates the delegate.
     */
    @Override public UgcDetailListAdapter getUgcListAdapter() {
        return mAdapter;
    }

}
