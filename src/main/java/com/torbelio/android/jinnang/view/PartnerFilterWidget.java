/*
 * A filter bar with a destination entry and a date entry, each made of a label and a result text.
 * Tapping an entry clears all selection, marks that entry's two texts as selected and calls the
 * matching OnFilterClickListner method. setDate and setDestination write the chosen value into the
 * result text and clear all selection. clearFilterStatus restores the no-filter text in both
 * results. onClick calls the listener without a check, so setOnFilterClickListner must be called
 * before any tap.
 */
package com.torbelio.android.jinnang.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;

/**
 * 同行列表筛选条 组件<BR>
 */
public class PartnerFilterWidget extends ExViewWidget implements View.OnClickListener {

	private OnFilterClickListner onFilterClickListner;
	private LinearLayout mLlDestination;
	private LinearLayout mLlTimes;
	private TextView mTvDestination;
	private TextView mTvTimes;
	private TextView mTvDestinationResult;
	private TextView mTvTimesResult;

	public PartnerFilterWidget(Activity activity, View contentView) {
		super(activity, contentView);
	}

	public void setOnFilterClickListner(OnFilterClickListner onFilterClickListner) {
		this.onFilterClickListner = onFilterClickListner;
	}

	@Override
	protected void onInitView(View contentView, Object... args) {
		mLlDestination = (LinearLayout) contentView.findViewById(R.id.llDestination);
		mLlTimes = (LinearLayout) contentView.findViewById(R.id.llTimes);
		// The views at these ids must be QaTextView instances, or the casts fail.
		mTvDestination = (QaTextView) contentView.findViewById(R.id.tvDestination);
		mTvTimes = (QaTextView) contentView.findViewById(R.id.tvTimes);
		mTvDestinationResult = (QaTextView) contentView.findViewById(R.id.tvDestinationResult);
		mTvTimesResult = (QaTextView) contentView.findViewById(R.id.tvTimesResult);
		mLlDestination.setOnClickListener(this);
		mLlTimes.setOnClickListener(this);
		initData();
	}

	private void initData() {
		// Both results start with the same no-filter string.
		mTvDestinationResult.setText(getActivity().getString(R.string.hotel_noFilter));
		mTvTimesResult.setText(getActivity().getString(R.string.hotel_noFilter));
	}

	// 清理筛选状态
	private void clearSelectStatus() {
		mTvDestination.setSelected(false);
		mTvTimes.setSelected(false);
		mTvDestinationResult.setSelected(false);
		mTvTimesResult.setSelected(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llDestination: // 目的地
			// Clearing first means only one entry stays selected at a time.
			clearSelectStatus();
			mTvDestination.setSelected(true);
			mTvDestinationResult.setSelected(true);
			onFilterClickListner.onClickDestination();
			break;
		case R.id.llTimes: // 日期
			clearSelectStatus();
			mTvTimes.setSelected(true);
			mTvTimesResult.setSelected(true);
			onFilterClickListner.onClickTimes();
			break;
		}
	}

	public void setDate(String s) {

		// A blank or all-whitespace value is ignored and the previous text is kept.
		if (TextUtil.isEmptyTrim(s)) {
			return;
		}

		// Returns without effect when called before onInitView has bound the views.
		if (mTvTimes == null || mTvTimesResult == null) {
			return;
		}

		clearSelectStatus();
		mTvTimesResult.setText(s);
		mTvTimes.setSelected(false);
		mTvTimesResult.setSelected(false);

	}

	public void setDestination(String s) {
		if (TextUtil.isEmptyTrim(s)) {
			return;
		}
		if (mTvDestination == null || mTvDestinationResult == null) {
			return;
		}

		clearSelectStatus();
		mTvDestinationResult.setText(s);
		mTvDestination.setSelected(false);
		mTvDestinationResult.setSelected(false);

	}

	/**
	 * Resets the text and selection only; the listener is not told.
	 */
	public void clearFilterStatus() {
		initData();
		clearSelectStatus();
	}

	public interface OnFilterClickListner {
		void onClickDestination();

		void onClickTimes();
	}
}
