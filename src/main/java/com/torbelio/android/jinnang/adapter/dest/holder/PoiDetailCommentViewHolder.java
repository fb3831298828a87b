/*
 * Shows one user comment on a POI in a recycler row and lets the user mark it useful. The
 * constructor finds the views and wires the clicks once. invalidateItemView stores the current
 * comment in mCommentItem, which the click handlers later read, and fills the row. Marking a
 * comment useful sends a request; on success it updates the comment object in place, restyles the
 * like controls and asks the shared adapter to rebind the row. Tapping the row opens the POI's
 * comment list, the avatar opens the author's profile, and photo taps open a photo list viewer.
 */
package com.torbelio.android.jinnang.adapter.dest.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.like.LikeButton;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.dest.PoiCommentActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class PoiDetailCommentViewHolder extends ExRvViewHolder<PoiCommentItem> {
    /**
     * Adapter that owns this row. It is notified after a successful useful vote so the row is
     * redrawn from the changed item.
     */
    private ExRvAdapter mAdapter;

    private TextView        tvUserName;
    private TextView        tvTime;
    private TextView        tvCommentText;
    private FrescoImage ivHeadIcon;
    private RatingView      rvRemarkRating;
    private TextView        tvLike;
    private LikeButton      mLikeButton;
    private RelativeLayout  ffLike;
    private LinearLayout mLlUsefulDiv;
    private UploadView mGvUpload;

    private PoiCommentItem mCommentItem;
    private PoiDetail      mPoiDetail;
    private Activity       mActivity;

    public PoiDetailCommentViewHolder(final View convertView, final Activity activity, final ExRvAdapter adapter, PoiDetail poiDetail) {
        super(convertView);
        mActivity = activity;
        mAdapter = adapter;
        mPoiDetail = poiDetail;
        ivHeadIcon = (FrescoImage) convertView.findViewById(R.id.aivUserHead);
        tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
        tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        tvCommentText = (TextView) convertView.findViewById(R.id.tvComment);
        rvRemarkRating = (RatingView) convertView.findViewById(R.id.rvRemarkRating);

        mLlUsefulDiv = (LinearLayout) convertView.findViewById(R.id.llUsefulDiv);
        ffLike = (RelativeLayout) convertView.findViewById(R.id.ffLike);
        mLikeButton = (LikeButton) convertView.findViewById(R.id.qLike);
        tvLike = (TextView) convertView.findViewById(R.id.tvLike);

        // Both exploding-dot colors use the same green resource.
        mLikeButton.setExplodingDotColorsRes(R.color.green_text_bbs, R.color.green_text_bbs);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiCommentActivity.startActivity(mActivity, String.valueOf(mPoiDetail.getId()),
                        mPoiDetail.getPhoto(), mPoiDetail.getChinesename(),
                        mPoiDetail.getEnglishname());
            }
        });
        ivHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.startActivity(mActivity, mCommentItem.getUser_id());
            }
        });
        // There are three cases. An already useful comment shows a tip toast and sends nothing. A
        // logged-in user sends the request. Otherwise the login screen opens and no vote is
        // recorded, so the user has to tap again after logging in.
        mLlUsefulDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentItem.isUseful()) {
                    ToastUtil.showToast(mActivity.getString(R.string.toast_userful_state_tip));
                } else {
                    if (QaApplication.getUserManager().isLogin()) {
                        executeUseful(mCommentItem, v);
                    } else {
                        LoginActivity.startActivity(mActivity);
                    }
                }
            }
        });
        mGvUpload = (UploadView) convertView.findViewById(R.id.gvUpload);
        // Only photo taps open anything here; the add callback does nothing in this holder.
        mGvUpload.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onPhotoClick(ArrayList<String> originPhotos, int position) {
                QaListPhotoViewActivity.startListPhotoViewActivity(mActivity, originPhotos, position);
            }
        });
    }

    @Override
    public void invalidateItemView(int position, PoiCommentItem comment) {
        mCommentItem = comment;
        tvUserName.setText(comment.getUsername());
        // create_time is a string of seconds. It is parsed with 0 as the fallback and multiplied
        // by 1000 to get milliseconds, so "1500" becomes 1500000 ms and an unparsable value
        // becomes 0 ms.
        tvTime.setText("发布于 " + QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(comment.getCreate_time(), 0) * 1000, "yyyy年MM月dd日"));
        tvCommentText.setText(comment.getContent());
        rvRemarkRating.setRating(comment.getStar());
        ivHeadIcon.setImageURI(comment.getAvatar());
        // Both branches set the liked state, text color, background and count, so a recycled row
        // never keeps the previous comment's styling.
        if (comment.isUseful()) {
            mLikeButton.setLiked(true);
            tvLike.setTextColor(tvLike.getResources().getColor(R.color.green_11bf79));
            ffLike.setBackgroundResource(R.drawable.shape_bg_round_solid_green);
            tvLike.setText(comment.getUseful_count());
        } else {
            mLikeButton.setLiked(false);
            tvLike.setTextColor(tvLike.getResources().getColor(R.color.black_trans99));
            ffLike.setBackgroundResource(R.drawable.shape_bg_round_ovel_solid_black_trans20);
            tvLike.setText(comment.getUseful_count());
        }

        // The photo grid is hidden for a null or empty photo list. Otherwise the URLs are laid out
        // as square thumbnails of 76 dp.
        if (CollectionUtil.isEmpty(comment.getPhotos())) {
            ViewUtil.goneView(mGvUpload);
        } else {
            ViewUtil.showView(mGvUpload);
            mGvUpload.initOriginalPhoto(getPhotosUrl(comment.getPhotos()), DensityUtil.dip2px(76), DensityUtil.dip2px(76), false);
        }
    }

    /**
     * Sends a GET request with the logged-in user's access token and the comment id. It is reached
     * only from the click handler, after the login check has passed.
     */
    private void executeUseful(final PoiCommentItem data, final View view) {
        QyerRequest<Object> request = QyerReqFactory.newGet(DestPoiHtpUtil.URL_POI_COMMENT_USEFUL, Object.class,
                DestPoiHtpUtil.getCommentUsefulParams(QaApplication.getUserManager().getUser().getAccessToken(), data.getComment_id()),
                DestPoiHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Success changes the shared item: useful becomes true and the count is parsed and
                // incremented, so "12" becomes "13" and a missing or non-numeric count becomes
                // "1". The views are restyled at once, and then the adapter rebinds the row from
                // the updated item.
                data.setUseful(true);
                data.setUseful_count(String.valueOf(NumberUtil.parseInt(data.getUseful_count(), 0) + 1));
                changeUsefulState(data.getUseful_count(), data.isUseful(), view);
                mAdapter.notifyItemChanged(getAdapterPosition());
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                // Errors caused by cancellation still go through the base handler but show no
                // toast. Other errors show a message derived from the error, with a generic
                // network-failure text as the default.
                if (!error.isCancelCaused()) {
                    showToast(ErrorHelper.getErrorType(mActivity, error, getString(R.string.toast_common_network_failed_try)));
                }
            }
        });
    }

    /**
     * Looks up the like controls inside the passed view rather than using the holder fields, and
     * returns without any change if any of the three is not found there. The liked branch also
     * plays the LikeButton's showGoodView animation, which the bind path does not.
     */
    private void changeUsefulState(String usefulCount, boolean state, View view) {
        RelativeLayout mFFLike = (RelativeLayout) view.findViewById(R.id.ffLike);
        LikeButton mLikeButton = (LikeButton) view.findViewById(R.id.qLike);
        TextView mTvLike = (TextView) view.findViewById(R.id.tvLike);
        if (mFFLike == null || mLikeButton == null || mTvLike == null) {
            return;
        }
        if (state) {
            mLikeButton.setLiked(true);
            mLikeButton.showGoodView();
            mTvLike.setTextColor(mTvLike.getResources().getColor(R.color.green_11bf79));
            mFFLike.setBackgroundResource(R.drawable.shape_bg_round_solid_green);
            mTvLike.setText(usefulCount);
        } else {
            mLikeButton.setLiked(false);
            mTvLike.setTextColor(mTvLike.getResources().getColor(R.color.black_trans99));
            mFFLike.setBackgroundResource(R.drawable.shape_bg_round_ovel_solid_black_trans20);
            mTvLike.setText(usefulCount);
        }


    }

    /**
     * Returns null for a null or empty list, and otherwise returns the photos' URLs in the same
     * order. The only caller here checks for emptiness first.
     */
    protected ArrayList<String> getPhotosUrl(ArrayList<PoiCommentPhoto> data) {
        ArrayList<String> originPhotos = null;
        if (!CollectionUtil.isEmpty(data)) {
            originPhotos = new ArrayList<String>();
            for (PoiCommentPhoto item : data) {
                originPhotos.add(item.getUrl());
            }
        }
        return originPhotos;
    }
}
