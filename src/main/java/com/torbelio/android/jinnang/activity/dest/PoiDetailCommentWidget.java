/*
 * Shows a point of interest's comment list and routes taps on it. onCreateView builds the adapter
 * and its tap listeners first, then inflates the layout and binds views, so invalidate works only
 * after the view has been created. Each invalidate pushes the detail's other-comment list into the
 * adapter and shows or hides the whole section. A "view all" row appears only when the total
 * comment count is above three. Avatar taps open the commenter's profile, photo taps open the
 * photo viewer, and count-row taps go to the widget click callback.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.view.LinearListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.user.UserDetailTaActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiDetailCommentAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.view.UploadView;

import java.util.ArrayList;

/** 目的地-评论*/
public class PoiDetailCommentWidget extends ExLayoutWidget implements android.view.View.OnClickListener {

	/**
	 * The last non-null detail given to invalidate; only invalidateContent reads it.
	 */
	private PoiDetail				mPoiDetail;

	private LinearLayout			mLlPoiCommentDiv;
	private LinearListView			mLLvComments;
	private PoiDetailCommentAdapter mCommentAdapter;
	private LinearLayout 			mLlCommentCountDiv;
	private TextView 				mTvCountNum;

	public PoiDetailCommentWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		// Builds the adapter before inflating, since invalidateContent later attaches this same
		// instance to the list.
		initData();
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_poi_detail_comment, null);
		initContentView(contentView);
		return contentView;
	}

	private void initData() {
		mCommentAdapter = new PoiDetailCommentAdapter();
		mCommentAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View view) {
				// The position is an adapter position; onClickUserHead turns it into the
				// commenter's user id.
				onClickUserHead(position);
			}

		});
		mCommentAdapter.setOnPhotoItemOnClickListener(new UploadView.OnItemClickListener() {
			@Override
			public void onAddClick() {
			}

			@Override
			public void onPhotoClick(ArrayList<String> listUrl, int position) {
				// Passes the whole URL list plus the tapped index, so the viewer opens on that
				// photo and can page through the rest.
				QaListPhotoViewActivity.startListPhotoViewActivity(getActivity(), listUrl, position);
			}
		});
	}

	private void initContentView(View contentView) {
		mLlPoiCommentDiv = (LinearLayout) contentView.findViewById(R.id.llPoiCommentDiv);
		mLLvComments = (LinearListView) contentView.findViewById(R.id.llvPoiComment);

		mLlCommentCountDiv = (LinearLayout) contentView.findViewById(R.id.rvCommentCountDiv);
		// Count-row taps go through onClick to the widget click callback.
		mLlCommentCountDiv.setOnClickListener(this);

		mTvCountNum = (TextView) contentView.findViewById(R.id.tvCountNum);
	}

	/**
	 * A null detail is ignored, so the section keeps whatever it showed before.
	 */
	protected void invalidate(PoiDetail data) {
		if (null != data) {
			mPoiDetail = data;
			invalidateContent();
		}
	}

	private void invalidateContent() {
		// Both the comment_list object and its othercomment list must be present and non-empty;
		// otherwise the whole comment section is set to GONE.
		if (mPoiDetail.getComment_list() != null && !CollectionUtil.isEmpty(mPoiDetail.getComment_list().getOthercomment())) {
			mCommentAdapter.setData(mPoiDetail.getComment_list().getOthercomment());
			mLLvComments.setAdapter(mCommentAdapter);
			mCommentAdapter.notifyDataSetChanged();

			// 显示查看全部评论
			if (mPoiDetail.getCommentcounts() > 3) {
				String text = getActivity().getString(R.string.fmt_check_all_comment, mPoiDetail.getCommentcounts());
				mTvCountNum.setText(text);
				mLlCommentCountDiv.setVisibility(View.VISIBLE);
			} else {
				mLlCommentCountDiv.setVisibility(View.GONE);
			}

			mLlPoiCommentDiv.setVisibility(View.VISIBLE);
		} else {
			mLlPoiCommentDiv.setVisibility(View.GONE);
		}
	}

	/**
	 * Exposes the shared adapter so callers can read or update the shown comments.
	 */
	public PoiDetailCommentAdapter getmCommentAdapter() {
		return mCommentAdapter;
	}


	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		callbackWidgetViewClickListener(view);
	}

	/** 评论人头像点击 */
	private void onClickUserHead(int position) {
		// A null item is skipped, so no profile opens for it.
		PoiCommentItem comment = mCommentAdapter.getItem(position); 
		if (comment != null) {
			startUserDetailActivity(comment.getUser_id());
		}
	}

	/** 点击查看TA详情 */
	private void startUserDetailActivity(String uid) {
		UserDetailTaActivity.startActivity(getActivity(), uid);
	}
}
