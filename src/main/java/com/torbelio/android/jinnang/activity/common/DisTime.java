package com.torbelio.android.jinnang.activity.common;

import android.os.CountDownTimer;

/**
 * 时间差
 * 
 */
public class DisTime extends CountDownTimer {

	private DisTimeCallback mCallback;

	public DisTime(long millisInFuture, long countDownInterval, DisTimeCallback callback) {
		super(millisInFuture, countDownInterval);

		mCallback = callback;
	}

	@Override
	public void onFinish() {
		// cancel here stops any pending tick messages before the finish callback runs.
		cancel();
		if (mCallback != null) {
			mCallback.onTimeFinish();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (mCallback != null) {
			mCallback.onTimeTick(millisUntilFinished);
		}
	}

	public interface DisTimeCallback {

		void onTimeTick(long millisUntilFinished);

		void onTimeFinish();
	}

}
