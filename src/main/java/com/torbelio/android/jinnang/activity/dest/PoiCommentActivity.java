/*
 * Lists every review of one place, page by page. Each response's own review fills a score header,
 * added once, and a bottom rating bar, while the other reviews fill the list. Changing the rating
 * opens the edit screen, either blank or with the existing review. Tapping useful sends a request
 * and updates the counter in the row. A receiver registered in onCreate and unregistered in
 * onDestroy marks the data stale after a review update or a login, and onResume then reloads it
 * once.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.like.LikeButton;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiCommentAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiCommentAll;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 目的地点评列表
 */
public class PoiCommentActivity extends QaHttpFrameXlvActivity<PoiCommentAll> implements UmengEvent {

    /**
     * The extra keys are shared by startActivity, which writes them, and initData, which reads
     * them.
     */
    private static final String EXTRA_STRING_POI_ID = "EXTRA_STRING_ID";
    private static final String EXTRA_STRING_POI_PHOTO = "EXTRA_STRING_POI_PHOTO";
    private static final String EXTRA_STRING_POI_CNNAME = "EXTRA_STRING_POI_CNNAME";
    private static final String EXTRA_STRING_POI_ENNAME = "EXTRA_STRING_POI_ENNAME";
    private PoiCommentScoresWidget mScoreWidget;
    private PoiCommentAdapter mAdapter;
    private PoiCommentItem mUserComment;
    private String mPoiId, mPoiPhoto, mPoiCnName, mPoiEnName;
    /**
     * Stops the score header from being added again on later reloads.
     */
    private boolean mScoreWidgetIsAdded = false;

    /**
     * Set by the broadcast receiver and consumed in onResume, so a reload happens only when the
     * screen is visible again.
     */
    private boolean mIsNeedToRefreshData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver();
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViewsIfChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void initData() {
        mPoiId = getIntent().getStringExtra(EXTRA_STRING_POI_ID);
        mPoiPhoto = getIntent().getStringExtra(EXTRA_STRING_POI_PHOTO);
        mPoiCnName = getIntent().getStringExtra(EXTRA_STRING_POI_CNNAME);
        mPoiEnName = getIntent().getStringExtra(EXTRA_STRING_POI_ENNAME);
        mAdapter = new PoiCommentAdapter();
        // Dispatches on the clicked view's id. The avatar opens the profile, and the useful area
        // either shows a toast if already marked or sends the request.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                PoiCommentItem commentItem = mAdapter.getItem(position);
                if (commentItem == null) {
                    return;
                }
                if (R.id.aivUserHead == v.getId()) {
                    startUserDetailActivity(commentItem);
                } else if (R.id.llUsefulDiv == v.getId()) {
                    if (commentItem.isUseful()) {
                        showToast(getString(R.string.toast_userful_state_tip));
                    } else {
                        callbackCommentUsefulOnClick(commentItem, v);
                    }
                }
            }
        });
        // A photo tap opens the viewer at the tapped index, and the add callback is left empty.
        mAdapter.setOnPhotoItemOnClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onPhotoClick(ArrayList<String> data, int position) {
                QaListPhotoViewActivity.startListPhotoViewActivity(PoiCommentActivity.this, data, position);
            }

            @Override
            public void onAddClick() {
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.comment_all);

    }

    @Override
    protected void initContentView() {
        setListViewBackground(android.R.color.white);
        // Twenty reviews per page, with pull-to-refresh off, so reloads come only from
        // launchRefreshOnly.
        setPageLimit(20);
        setSwipeRefreshEnable(false);
        mScoreWidget = new PoiCommentScoresWidget(this);
        setAdapter(mAdapter);
    }

    /**
     * Takes the first entry of mycomment as the user's own review. It is not cleared when the list
     * is empty, so an earlier value survives. The header is added once, and the bottom widget is
     * built each time this runs.
     */
    @Override
    protected boolean invalidateContent(PoiCommentAll bean) {
        if (!CollectionUtil.isEmpty(bean.getMycomment())) {
            mUserComment = bean.getMycomment().get(0);
        }
        addHeaderListView(bean);
        addBottomWidget(bean);
        return super.invalidateContent(bean);
    }

    @Override
    protected Request<PoiCommentAll> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<PoiCommentAll> getXListViewRequest(int start, int perpage) {
        return QyerReqFactory.newGet(HttpApi.URL_POI_COMMENT_GET_LIST, PoiCommentAll.class,
                DestPoiHtpUtil.getCommentsParams(mPoiId, perpage, start), DestHtpUtil.getBaseHeader());
    }

    /**
     * List rows come only from othercomment, so the user's own review never appears among them.
     */
    @Override
    protected List<PoiCommentItem> getListOnInvalidateContent(PoiCommentAll bean) {
        return bean.getOthercomment();
    }

    private void addBottomWidget(PoiCommentAll bean) {
        // The bar is 45dp tall and pinned to the bottom, and the frame is padded by the same 45dp
        // so the list's last rows stay above it.
        RelativeLayout.LayoutParams mRlBottomParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(45));
        mRlBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View bottomView = ViewUtil.inflateLayout(R.layout.view_dest_poi_comment_bottom);
        getExDecorView().addView(bottomView, mRlBottomParams);
        getFrameView().setPadding(0, 0, 0, DensityUtil.dip2px(45));
        RatingBar ratingbar_comment_edit = (RatingBar) bottomView.findViewById(R.id.ratingbar_comment_edit);
        TextView tvComment = (TextView) bottomView.findViewById(R.id.tvComment);
        if (!CollectionUtil.isEmpty(bean.getMycomment())) {
            tvComment.setText("编辑我的点评");
            PoiCommentItem user = bean.getMycomment().get(0);
            // The stored star value is halved for the bar, so 8 gives 4 stars. Setting it before
            // the listener is attached keeps this from opening the editor.
            ratingbar_comment_edit.setRating(user.getStar() / 2);
        }
        ratingbar_comment_edit.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating change without a login only opens the login screen, and the chosen
                // rating is not kept.
                if (QaApplication.getUserManager().isLogin()) {
                    callbackCommentOnBtnOnClick(rating);
                } else {
                    LoginActivity.startActivity(PoiCommentActivity.this);
                }
            }
        });
    }

    private void addHeaderListView(PoiCommentAll bean) {
        if (!mScoreWidgetIsAdded && bean.getPoi_info() != null) {
            mScoreWidgetIsAdded = true;
            addHeaderView(mScoreWidget.getContentView());
            mScoreWidget.invalidate(bean);
        }
    }

    private void callbackCommentOnBtnOnClick( float rating) {
        onUmengEvent("place_poiReview_writeReview");
        // With no own review, the editor starts empty with the bar rating doubled back, so 4 stars
        // gives 8. Otherwise it receives the stored id, text, photos and original star value
        // rather than the new rating.
        if (mUserComment == null) {

            CommentEditActivity.startActivity(this, mPoiId, "", "", rating * 2, mPoiPhoto, mPoiCnName, mPoiEnName, null);
        } else {
            CommentEditActivity.startActivity(this, mPoiId, mUserComment.getComment_id(),
                    mUserComment.getContent(), mUserComment.getStar(), mPoiPhoto, mPoiCnName, mPoiEnName, mUserComment.getPhotos());
        }
    }

    private void startUserDetailActivity(PoiCommentItem commentItem) {
        UserProfileActivity.startActivity(this, commentItem.getUser_id());
    }

    /***
     * 点击有用
     */
    private void callbackCommentUsefulOnClick(final PoiCommentItem commentItem, View v) {
        // Logs the analytics event only for logged-in users; others are sent to login instead.
        if (QaApplication.getUserManager().isLogin()) {
            onUmengEvent("place_poiReview_useful");
            executeUseful(commentItem, v);
        } else {
            LoginActivity.startActivity(this);
        }
    }

    private void executeUseful(final PoiCommentItem data, final View view) {
        // Sends a GET with the user's access token and the comment id. On success the item is
        // marked useful and its count is parsed with a default of 0 and incremented, so "12"
        // becomes "13" and an unparsable value becomes "1".
        QyerRequest request = QyerReqFactory.newGet(
                DestPoiHtpUtil.URL_POI_COMMENT_USEFUL, Object.class,
                DestPoiHtpUtil.getCommentUsefulParams(QaApplication.getUserManager().getUser().getAccessToken(), data.getComment_id()),
                DestPoiHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Object>() {
            @Override
            public void call(Object s) {
                data.setUseful(true);
                data.setUseful_count(String.valueOf(NumberUtil.parseInt(data.getUseful_count(), 0) + 1));
                changeUsefulState(data.getUseful_count(), data.isUseful(), view);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                // A cancelled request fails silently, while other errors go to onHttpFailed with a
                // retry message.
                if (error.isCancelCaused()) {
                    return;
                }
                onHttpFailed(error, getString(R.string.toast_common_network_failed_try));
            }
        });
    }

    private void changeUsefulState(String useNum, boolean bool, View view) {
        // The three views are looked up under the clicked view. If any is missing, nothing is
        // changed, and both branches set the count text.
        RelativeLayout ffLike = (RelativeLayout) view.findViewById(R.id.ffLike);
        LikeButton qLike = (LikeButton) view.findViewById(R.id.qLike);
        TextView tvLike = (TextView) view.findViewById(R.id.tvLike);
        if (ffLike != null && qLike != null && tvLike != null) {
            if (bool) {
                qLike.setLiked(true);
                qLike.showGoodView();
                tvLike.setTextColor(tvLike.getResources().getColor(R.color.green_11bf79));
                ffLike.setBackgroundResource(R.drawable.shape_bg_round_solid_green);
                tvLike.setText(useNum);
            } else {
                qLike.setLiked(false);
                tvLike.setTextColor(tvLike.getResources().getColor(R.color.black_trans99));
                ffLike.setBackgroundResource(R.drawable.shape_bg_round_ovel_solid_black_trans20);
                tvLike.setText(useNum);
            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // These are the only two actions this receiver reacts to, and onReceiveBroadcast tells
        // them apart.
        intentFilter.addAction("android.qa.intent.action.commenton.update");
        intentFilter.addAction("android.intent.qa.action.login");
        registerReceiver(mReceiver, intentFilter);
    }

    private void onReceiveBroadcast(Intent intent) {
        if (intent.getAction().equals("android.qa.intent.action.commenton.update")) {
            // An update replaces mUserComment with the broadcast item and flags a reload, while an
            // update without an item is ignored. A login only flags a reload.
            PoiCommentItem commentItem = (PoiCommentItem) intent.getSerializableExtra("poiUserComment");
            if (commentItem != null) {
                mIsNeedToRefreshData = true;
                if (mUserComment == null) {
                    mUserComment = new PoiCommentItem();
                }
                mUserComment = commentItem;
            }
        } else if (intent.getAction().equals("android.intent.qa.action.login")) {
            mIsNeedToRefreshData = true;
        }
    }

    private void updateViewsIfChanged() {
        if (mIsNeedToRefreshData) {
            // Clearing the flag before reloading means several broadcasts while away cause just
            // one reload.
            mIsNeedToRefreshData = false;
            launchRefreshOnly();
        }
    }

    /**
     * Writes the four extras that initData reads back.
     */
    public static void startActivity(Activity activity, String id, String imageUrl, String poiCnName, String poiEnName) {
        Intent intent = new Intent();
        intent.setClass(activity, PoiCommentActivity.class);
        intent.putExtra(EXTRA_STRING_POI_ID, id);
        intent.putExtra(EXTRA_STRING_POI_PHOTO, imageUrl);
        intent.putExtra(EXTRA_STRING_POI_CNNAME, poiCnName);
        intent.putExtra(EXTRA_STRING_POI_ENNAME, poiEnName);
        activity.startActivity(intent);
    }
}
