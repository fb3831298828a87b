/*
 * Header shown above the place list: the city's names and cover, the user's impression of the city
 * with edit and share actions, and a message for an empty place list. The activity pushes data in
 * through invalidateCityInfo, invalidateCityImpression and invalidatePoiListEmpty. The values
 * these store are later read by the edit and share click handlers. ButterKnife binds the views
 * when onCreateView inflates the layout.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailShareActivity;
import com.torbelio.android.jinnang.activity.dest.CityImpressionEditActivity;
import com.torbelio.android.jinnang.bean.dest.CommentBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserBeenPoiListHeaderWidget extends ExLayoutWidget {

    @BindView(R.id.rl_city_impression)
    RelativeLayout mRlCityImpression;
    @BindView(R.id.fivpic)
    FrescoImageView mFivCover;
    @BindView(R.id.tv_cnname)
    TextView mTvCnName;
    @BindView(R.id.tv_enname)
    TextView mTvEnName;
    @BindView(R.id.tv_edit_info)
    TextView mTvEditInfo;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.rl_city_impression_empty)
    RelativeLayout mRlEmptyCityImpression;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Set by invalidateCityImpression; until then onClick does nothing.
     */
    private String mCityId;
    private CommentBean mComment;
    /**
     * Kept by invalidateCityInfo only for the share bundle.
     */
    private String mCnName,mEnName,mCityCover;

    @OnClick({R.id.tv_edit, R.id.tv_edit_info})
    public void onClick(View view) {
        // With an existing impression the editor gets its id and text. Otherwise empty strings are
        // passed for both, as for a new impression.
        if (mCityId != null) {
            if (mComment != null) {
                CityImpressionEditActivity.startActivityForResult(getActivity(), mCityId, mComment.getId(), mComment.getContent(),
                        UserBeenPoiListActivity.REQ_CODE_EDIT_IMPRESSION);
            } else {
                CityImpressionEditActivity.startActivityForResult(getActivity(), mCityId, "", "", UserBeenPoiListActivity.REQ_CODE_EDIT_IMPRESSION);
            }
        }
    }

    @OnClick({R.id.llShare})
    public void onClickShare(View view) {
        // mComment goes to the share screen as it stands; invalidateCityImpression shows llShare
        // only when the impression has text.
        Bundle cityDetail = new Bundle();
        cityDetail.putString("city_id", mCityId);
        cityDetail.putString("city_pic", mCityCover);
        cityDetail.putString("city_cnname", mCnName);
        cityDetail.putString("city_enname", mEnName);
        CityDetailShareActivity.startActivity(getActivity(),mComment,cityDetail);
    }

    public UserBeenPoiListHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = ViewUtil.inflateLayout(R.layout.header_user_been_poi_list);
        // All bound fields are null until this bind runs, so the invalidate methods may only be
        // called after the content view exists.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Stores the values for the share bundle and shows them at once.
     */
    public void invalidateCityInfo(String cnName, String enName, String cityCover) {
        mCnName=cnName;
        mEnName=enName;
        mCityCover=cityCover;
        mTvCnName.setText(cnName);
        mTvEnName.setText(enName);
        mFivCover.setImageURI(cityCover, DeviceUtil.getScreenWidth());
    }

    /**
     * 设置城市印象
     *
     * @param isSelf  是否是自己的足迹
     * @param cityId  城市id
     * @param comment 城市印象（评论）
     */
    public void invalidateCityImpression(boolean isSelf, String cityId, CommentBean comment) {
        // Example: on the user's own list with no text, the block shows the empty prompt. On
        // another user's list with no text, the whole block is gone. With text, the content and
        // share show on both, and edit shows only on the user's own list.
        mCityId = cityId;
        mComment = comment;
        // The block shows when it is the user's own list or when the impression has text; a
        // comment with empty content counts as no impression.
        if (isSelf || (comment != null && TextUtil.isNotEmpty(comment.getContent()))) {   // 显示
            ViewUtil.showView(mRlCityImpression);
            if (comment != null && TextUtil.isNotEmpty(comment.getContent())) {
                ViewUtil.showView(mTvContent);
                if (isSelf) {
                    ViewUtil.showView(mTvEditInfo);
                } else {
                    ViewUtil.hideView(mTvEditInfo);
                }
                ViewUtil.showView(llShare);
                ViewUtil.goneView(mRlEmptyCityImpression);
                mTvContent.setText(comment.getContent());

            } else {
                ViewUtil.goneView(mTvContent);
                ViewUtil.goneView(mTvEditInfo);
                ViewUtil.goneView(llShare);
                if (isSelf) {
                    ViewUtil.showView(mRlEmptyCityImpression);
                } else {
                    ViewUtil.hideView(mRlEmptyCityImpression);
                }
            }
        } else {
            ViewUtil.goneView(mRlCityImpression);
        }

    }

    /**
     * The activity passes true from showEmptyTip and false from hideEmptyTip.
     */
    public void invalidatePoiListEmpty(boolean isShow) {
        if (isShow) {
            ViewUtil.showView(mLlEmpty);
        } else {
            ViewUtil.goneView(mLlEmpty);
        }
    }

}
