/*
 * Shows the user's own impression of a city, or hides the block when there is none. invalidate
 * stores the comment and city, which the edit and share taps use later. Either tap sends a
 * signed-out user to login instead. Share passes city fields in a Bundle to the share screen, and
 * edit opens the impression editor for a result.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.bean.dest.CommentBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityDetailMyImpressionWidget extends ExLayoutWidget implements View.OnClickListener {

	private LinearLayout mLlMyCityImpression;
	private FrescoImageView mFivUserHead;
	private FrescoImageView mFivUserAuth;
	private TextView mTvUserName;
	private TextView mTvTime;
	private TextView mTvEdit;
	private TextView mTvContent;
	private LinearLayout mLlShare;
	private CommentBean mCommentBean;
	private CityDetail mCityDetail;
    private String mCityId;

	public CityDetailMyImpressionWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... obj) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_city_my_impression, null);
		initContentView(contentView);
		return contentView;
	}

	private void initContentView(View contentView) {
		mLlMyCityImpression = (LinearLayout) contentView.findViewById(R.id.llMyCityImpression);
		mFivUserHead = (FrescoImageView) contentView.findViewById(R.id.ivUserHead);
		mFivUserAuth = (FrescoImageView) contentView.findViewById(R.id.ivUserAuth);
		mTvUserName = (TextView) contentView.findViewById(R.id.tvUserName);
		mTvTime = (TextView) contentView.findViewById(R.id.tvTime);
		mTvEdit = (TextView) contentView.findViewById(R.id.tvEdit);
		mTvContent = (TextView) contentView.findViewById(R.id.tvContent);
		mLlShare = (LinearLayout) contentView.findViewById(R.id.llShare);


		mTvEdit.setOnClickListener(this);
		mTvContent.setOnClickListener(this);
		mLlShare.setOnClickListener(this);
	}

	public void invalidate(CommentBean bean, CityDetail cityDetail) {
		// A comment counts only if it has a non-empty id; otherwise the block is hidden and the
		// comment and city stored earlier stay as they were. When it counts, cityDetail must not
		// be null, because its city id is read.
		if (bean != null && TextUtil.isNotEmpty(bean.getId())) {
			ViewUtil.showView(mLlMyCityImpression);
			mCommentBean = bean;
			mCityDetail = cityDetail;
            mCityId = cityDetail.getCity_id();
			// A non-empty user_auth shows the avatar, and the auth badge appears only when the
			// value is exactly "1". When user_auth is empty, the default drawable is set and both
			// images are hidden.
			if (TextUtil.isNotEmpty(bean.getUser_auth())) {
				mFivUserHead.setImageURI(bean.getAvatar());
				ViewUtil.showView(mFivUserHead);
				mFivUserAuth.setVisibility("1".equals(bean.getUser_auth()) ? View.VISIBLE : View.GONE);

			} else {
				mFivUserHead.setImageURI(R.drawable.ic_def_user_small);
				ViewUtil.goneView(mFivUserHead);
				ViewUtil.goneView(mFivUserAuth);
			}
			mTvUserName.setText(bean.getUsername());
			mTvContent.setText(bean.getContent());
			mTvTime.setText("去过这里");
			mLlShare.setVisibility(View.VISIBLE);
		} else {
			ViewUtil.goneView(mLlMyCityImpression);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the share row and edit view have cases; a tap on the content view, which also has
		// this listener, reaches default and does nothing.
		switch (v.getId()) {
			case R.id.llShare:
				if (QaApplication.getUserManager().isLogin()) {
					Bundle bundle = new Bundle();
					// Needs invalidate to have run first with a valid comment, and the city
					// picture list must have at least one entry; only the first picture is sent.
					bundle.putString("city_pic", mCityDetail.getCity_pic().get(0));
					bundle.putString("city_cnname", mCityDetail.getCnname());
					bundle.putString("city_enname", mCityDetail.getEnname());
					bundle.putString("city_id", mCityDetail.getCity_id());
					CityDetailShareActivity.startActivity(getActivity(), mCommentBean, bundle);
				} else {
					LoginActivity.startActivity(getActivity());
				}
				break;
			case R.id.tvEdit:
				if (QaApplication.getUserManager().isLogin()) {
					// Request code 1001 comes back to the host activity's onActivityResult, which
					// has to check for that value.
					CityImpressionEditActivity.startActivityForResult(getActivity(), mCityId, mCommentBean.getId(), mCommentBean.getContent(), 1001);
				} else {
					LoginActivity.startActivity(getActivity());
				}
				break;
			default:
				break;
		}
	}
}
