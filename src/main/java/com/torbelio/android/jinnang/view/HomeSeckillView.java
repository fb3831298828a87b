/*
 * Home-screen card for one flash-sale item, showing its photo, title and prices, plus an
 * hour/minute/second countdown while the sale has not started. invalidate fills the card from a
 * HomeSecKill and starts two DisTime timers. mDisTime counts down to the start and fetches fresh
 * data when it finishes. mRefreshTime fetches fresh data on every tick. Each fetched result
 * re-enters invalidate, which replaces both timers, so at most one of each runs.
 * onDetachedFromWindow stops both timers and any pending request.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.DisTime;
import com.torbelio.android.jinnang.activity.seckill.SecKillMainActivity;
import com.torbelio.android.jinnang.bean.main.HomeSecKill;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

public class HomeSeckillView extends RelativeLayout {
	private DisTime mDisTime;
	private DisTime mRefreshTime;
	/**
	 * 600,000 ms, or ten minutes, used as both the total and the tick step of the refresh timer.
	 */
	private int refreshTime = 1000 * 60 * 10;
	private View vMainView;
	// time
	private TextView mSeccond; // 秒
	private TextView mMinute;// 分
	private TextView mHour; // 时
	private View mSeccondTip; // 秒的文字
	private View mMinuteTip; // 分的文字
	private View mTime; // 剩余
	private View mStartTip; // 距离开始
	// contents
	private AsyncImageView mPhotoView; // 图片
	private TextView mTitle; // 标题
	private TextView mPrice; // 价格
	private TextView mOldPrice; // 原价

	private TextView mJoinButton;

	private int mTryCount = 10;

	private HttpTask mHttpTask;

	/**
	 * This is the only constructor, so the view must be created from a layout with attributes.
	 */
	public HomeSeckillView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createView();
	}

	private void createView() {
		// The layout is inflated into this view, so every child field is set once the constructor
		// returns.
		vMainView = ViewUtil.inflateLayout(R.layout.view_home_seckill, this);
		mSeccond = (TextView) vMainView.findViewById(R.id.qtSeccond);
		mMinute = (TextView) vMainView.findViewById(R.id.qtMinute);
		mHour = (TextView) vMainView.findViewById(R.id.qtHour);
		mSeccondTip = vMainView.findViewById(R.id.qtSeccondtip);
		mMinuteTip = vMainView.findViewById(R.id.qtMinutetip);
		mTime = vMainView.findViewById(R.id.tvTime);
		mStartTip = vMainView.findViewById(R.id.qtStartTip);
		mPhotoView = (AsyncImageView) vMainView.findViewById(R.id.ivPhoto);
		mTitle = (TextView) vMainView.findViewById(R.id.tvTitle);
		mPrice = (TextView) vMainView.findViewById(R.id.qtPrice);
		mOldPrice = (TextView) vMainView.findViewById(R.id.qtOldPrice);
		mJoinButton = (TextView) vMainView.findViewById(R.id.tvJoin);
	}

	public void invalidate(HomeSecKill data) {
		// A countdown left over from earlier data must be cancelled, or its finish would start
		// another refresh.
		if (mDisTime != null) {
			mDisTime.cancel();
			mDisTime = null;
		}

		// A positive value means the start is still ahead. For example, a start of 5,000,000 and a
		// synced server time of 4,910,000 leave 90,000 ms, which counts down from 00:01:30.
		long timeStamp = data.getSeckill_object().getStart_date() - QaTimeUtil.getServerSynchronizeTime();
		if (timeStamp > 0) { // before start
			setTimeViewShow(true);
			startDisTime(timeStamp);
		} else { // after start
			setTimeViewShow(false);
		}
		// The size hint is the view's pixel area, which is 0 before the first layout pass.
		mPhotoView.setAsyncCacheScaleImage(data.getSeckill_object().getPhoto(), mPhotoView.getWidth() * mPhotoView.getHeight(), R.drawable.layer_bg_cover_def_90);
		mTitle.setText(data.getSeckill_object().getTitle());
		mPrice.setText(data.getSeckill_object().getPrice());
		mOldPrice.setText(getContext().getString(R.string.fmt_market_price, data.getSeckill_object().getOriginal_price()));
		vMainView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				SecKillMainActivity.startActivity(getContext());
			}
		});
		mJoinButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				SecKillMainActivity.startActivity(getContext());
			}
		});
		// Restarting here means every successful refresh resets the ten-minute cycle.
		startRefreshTime();
	}

	/**
	 * 是否显示开始前的倒计时
	 * 
	 * @param isShow
	 */
	private void setTimeViewShow(boolean isShow) {
		int visibleStatus = View.VISIBLE;
		// INVISIBLE keeps the hidden views' space, so the card does not shift when the countdown
		// toggles. The start tip always shows the opposite state.
		int goneStatus = View.INVISIBLE;
		mSeccond.setVisibility(isShow ? visibleStatus : goneStatus);
		mMinute.setVisibility(isShow ? visibleStatus : goneStatus);
		mHour.setVisibility(isShow ? visibleStatus : goneStatus);
		mSeccondTip.setVisibility(isShow ? visibleStatus : goneStatus);
		mMinuteTip.setVisibility(isShow ? visibleStatus : goneStatus);
		mTime.setVisibility(isShow ? visibleStatus : goneStatus);
		mStartTip.setVisibility(isShow ? goneStatus : visibleStatus);

	}

	private void refreshHomeSeckill() {
		// Only one request is kept. A newer refresh aborts the previous one, so an older result
		// cannot overwrite newer data.
		if (mHttpTask != null) {
			mHttpTask.abort();
			mHttpTask = null;
		}
		mHttpTask = new HttpTask();
		HttpTaskParams httpParams = SecKillHtpUtil.getSeckillRecommand(QaApplication.getUserManager().getUserToken());

		mHttpTask.setHttpTaskParams(httpParams);
		mHttpTask.setListener(new QyerJsonListener<HomeSecKill>(HomeSecKill.class) {

			@Override
			public void onTaskResult(HomeSecKill result) {
				invalidate(result);
			}

			// A failure is ignored, and the card keeps its current data until the next refresh
			// tick.
			@Override
			public void onTaskFailed(int failedCode, String failedMsg) {

			}
		});
		mHttpTask.execute();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (mDisTime != null) {
			mDisTime.cancel();
		}
		if (mRefreshTime != null) {
			mRefreshTime.cancel();
		}
		if (mHttpTask != null) {
			mHttpTask.abort();
			mHttpTask = null;
		}
	}

	private void startDisTime(long timeStamp) {
		if (mDisTime != null) {
			mDisTime.cancel();
			mDisTime = null;
		}

		mDisTime = new DisTime(timeStamp, 1000, new DisTime.DisTimeCallback() {

			@Override
			public void onTimeFinish() {
				// When the countdown ends, fresh data is fetched. invalidate then sees a
				// non-positive difference and shows the started state.
				refreshHomeSeckill();

			}

			@Override
			public void onTimeTick(long millisUntilFinished) {
				// The result is read as hours, minutes and seconds in slots 0, 1 and 2.
				int[] second = DealCommonUtil.getLeftTime(millisUntilFinished);
				if (mHour != null) {
					mHour.setText(QaTextUtil.fill2Number(second[0]));
				}
				if (mMinute != null) {
					mMinute.setText(QaTextUtil.fill2Number(second[1]));
				}
				if (mSeccond != null) {
					mSeccond.setText(QaTextUtil.fill2Number(second[2]));
				}
			}
		});
		mDisTime.start();
	}

	private void startRefreshTime() {
		if (mRefreshTime != null) {
			mRefreshTime.cancel();
			mRefreshTime = null;
		}
		mRefreshTime = new DisTime(refreshTime, refreshTime, new DisTime.DisTimeCallback() {

			@Override
			public void onTimeFinish() {
				// On finishing, the refresh timer restarts itself, so refreshes keep coming even
				// when no new data arrives.
				startRefreshTime();
			}

			@Override
			public void onTimeTick(long millisUntilFinished) {
				refreshHomeSeckill();

			}
		});
		mRefreshTime.start();
	}

}
