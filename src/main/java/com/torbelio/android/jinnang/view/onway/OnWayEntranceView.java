/*
 * Shows a location pin that starts a city lookup 200 ms after inflation and animates while the
 * lookup runs. When the lookup ends, it writes the city name under the pin and opens that city's
 * detail screen. The manager callback does not stop the animation itself: it only records a
 * pending stop and a result code. A self-rescheduling runnable then stops the animation when it
 * reaches its last frame, and only then applies the result. Clicks either open the known city,
 * show a "locating" toast, or open city search. The coordinates returned by city search start
 * another lookup. Child 0 must carry an AnimationDrawable background and child 1 must be a
 * TextView.
 */
package com.torbelio.android.jinnang.view.onway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.hotel.SearchCityActivity;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;

/**
 * 目的地Fragment首页顶部"抵达"切换按钮
 */
public class OnWayEntranceView extends RelativeLayout implements UmengEvent {

	public OnWayEntranceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 是否将要停止抵达动画(由于定位可能延时) */
	private boolean mAnimWillStop = false;
	/** 抵达动画 **/
	private AnimationDrawable mAnimPin;
	/** 抵达动画间隔时间 **/
	private int mAnimDuration;
	/** 抵达动画最后一帧 **/
	private Drawable mLastFrameDrawable;
	/** 抵达定位结果，-1(未知)/0(失败)/1(成功) **/
	private int mResultCode = -1;
	/** 抵达回调 **/
	private OnWayManager.OnWayCallback mOnWayCallback = new OnWayManager.OnWayCallback() {
		@Override
		public void onPre() {
			// Runs at the start of every lookup, so a second lookup restarts the pin animation and
			// clears any pending stop.
			startOnWayAnim();
		}

		@Override
		public void onSuccess(OnWayCity cityInfo) {
			// The result is recorded only while the host activity is alive, because applying it
			// later can open another activity.
			if (!isActivityFinishing()) {
				stopOnWayAnim(1);
			}
		}

		@Override
		public void onFailed(int errorType) {
			if (!isActivityFinishing()) {
				stopOnWayAnim(0);
			}
		}
	};

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The extras hold latitude and longitude as strings. A missing extra or an unparsable
		// value throws, lands in the catch, and no lookup starts.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					double latitude = Double.parseDouble(data.getExtras().getString("lat"));
					double longitude = Double.parseDouble(data.getExtras().getString("lng"));
					QaApplication.getOnWayManager().executeArbitraryTask(latitude, longitude, mOnWayCallback);
				} catch (Exception e) {
				}
			}
		}, 200);
	}

	private void initView() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				toggleEntrance();
			}
		});
		// 延时后开始抵达定位
		postDelayed(new Runnable() {
			@Override
			public void run() {
				QaApplication.getOnWayManager().asyncLoadCityInfo(OnWayManager.OnWayMode.NORMAL, mOnWayCallback);
			}
		}, 200);
	}

	private Activity getActivity() {
		Activity activity = null;
		try {
			// A context that is not an Activity throws ClassCastException here, so this method
			// returns null.
			activity = (Activity) getContext();
		} catch (Exception e) {

		}
		return activity;
	}

	private boolean isActivityFinishing() {
		return getActivity() == null || getActivity().isFinishing();
	}

	public void onResume() {
		setBelowText(QaApplication.getOnWayManager().getCityCnName());
	}

	public void finishing() {
		abortOnWayTasks();
	}

	private void abortOnWayTasks() {
		// no need execute this task, abort it
		OnWayManager mgr = QaApplication.getOnWayManager();
		if (mgr.isTaskRunning()) {
			mgr.abortAllTask();
		}
	}

	private void toggleEntrance() {
		OnWayManager onWayMgr = QaApplication.getOnWayManager();
		// A known city takes priority. While a lookup runs, the user is told to wait. Otherwise
		// city search opens with request code 1.
		if (onWayMgr.hasCity()) {
			CityDetailActivity.startActivity(getActivity(), onWayMgr.getCityId());
		} else if (onWayMgr.isTaskRunning()) {
			ToastUtil.showToast(R.string.toast_locating);
		} else {
			SearchCityActivity.startActivityForResult(getActivity(), 1, 0);
		}
	}

	/** 开始抵达动画 **/
	private void startOnWayAnim() {
		mAnimWillStop = false;
		// The frame data is read once. The duration of frame 0 becomes the polling interval for
		// the stop check.
		if (mAnimPin == null) {
			mAnimPin = (AnimationDrawable) getChildAt(0).getBackground();
			// 取得动画的间隔时间以及最后一帧画面
			mAnimDuration = mAnimPin.getDuration(0);
			mLastFrameDrawable = mAnimPin.getFrame(mAnimPin.getNumberOfFrames() - 1);
		}
		mAnimPin.start();
		postDelayed(mAnimRunnable, mAnimDuration);
	}

	/** 停止抵达动画 **/
	private void stopOnWayAnim(int resultCode) {
		// Only marks the stop. The runnable performs it once the last frame is showing.
		mAnimWillStop = true;
		mResultCode = resultCode;
	}

	/** 切换位置成功后设置文字描述 **/
	private void setBelowText(String text) {
		((TextView) getChildAt(1)).setText(TextUtil.isEmpty(text) ? getResources().getString(R.string.onway) : text);
	}

	private Runnable mAnimRunnable = new Runnable() {
		@Override
		public void run() {
			// Rescheduling happens first so polling never lapses. The removeCallbacks below
			// cancels this post when stopping.
			postDelayed(this, mAnimDuration);
			// 由于抵达多为异步处理，因此停止抵达动画需要根据当前帧数
			if (mAnimWillStop && mAnimPin.getCurrent() == mLastFrameDrawable) {
				mAnimPin.stop();
				removeCallbacks(this);
				// Code 0 restores the default label. Code 1 shows the located city and opens its
				// detail screen. Code -1 only stops the animation.
				if (mResultCode == 0) {
					setBelowText(null); // 不切换文字描述
				} else if (mResultCode == 1) {
					OnWayManager mgr = QaApplication.getOnWayManager();
					setBelowText(mgr.getCityCnName()); // 切换文字描述
					CityDetailActivity.startActivity(getActivity(), mgr.getCityId()); // 跳转到我要抵达
				}
			}
		}
	};
}
