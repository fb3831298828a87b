/*
 * Shows a countdown to a given moment as six flip digits: two each for hours, minutes and seconds,
 * set from the gap between that moment and the server clock. startCountDown draws the first value
 * without animation and starts a one-second timer. Each tick recomputes the gap and flips the
 * digits with animation. The timer is cancelled on pause and destroy and started again on resume,
 * and setColors restyles the digits, splitters and colons.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.FlipLayout;
import com.torbelio.android.order.utils.ServerTimeUtil;

public class DesLocalCountDownWidget extends ExLayoutWidget {

    /**
     * The target moment, read again by each tick so the display follows the server clock.
     */
    private long            mStartTime;

    @BindView(R.id.bit_flip_1)
    FlipLayout              mTvHour1;
    @BindView(R.id.bit_flip_2)
    FlipLayout              mTvHour2;
    @BindView(R.id.bit_flip_3)
    FlipLayout              mTvMinute1;
    @BindView(R.id.bit_flip_4)
    FlipLayout              mTvMinute2;
    @BindView(R.id.bit_flip_5)
    FlipLayout              mTvSecond1;
    @BindView(R.id.bit_flip_6)
    FlipLayout              mTvSecond2;
    @BindView(R.id.v_spilt1)
    View                    mViewSplit1;
    @BindView(R.id.v_spilt2)
    View                    mViewSplit2;
    @BindView(R.id.v_spilt3)
    View                    mViewSplit3;
    @BindView(R.id.v_spilt4)
    View                    mViewSplit4;
    @BindView(R.id.v_spilt5)
    View                    mViewSplit5;
    @BindView(R.id.v_spilt6)
    View                    mViewSplit6;
    @BindView(R.id.tv_colon_1)
    TextView                mTvColon1;
    @BindView(R.id.tv_colon_2)
    TextView                mTvColon2;
    private CountDownTimer  mCountDownTimer;
    /**
     * Six digits in display order: hour tens, hour units, minute tens, minute units, second tens,
     * second units.
     */
    private int[]           mTimeArray = new int[6];

    public DesLocalCountDownWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = ViewUtil.inflateLayout(R.layout.view_des_local_count_down);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Splits a millisecond span into two digits each for hours, minutes and seconds, flipping
     * smoothly when animatation is true. Example: 3,725,000 ms is 3725 s, or 62 minutes, so hour
     * 1, min 2 and sc 3725 - 3600 - 120 = 5, giving digits 0,1,0,2,0,5.
     */
    private void translateTimeMills(long timeMills, boolean animatation) {
        int duration = (int) (timeMills / 1000);

        int hour = 00;
        int min = 00;
        int sc = 00;

        // A span of zero or less, including a moment already past, leaves every digit at 0.
        if (duration > 0) {
            min = duration / 60;
            if (min < 60) {
                sc = duration % 60;
            } else {
                hour = min / 60;
                min = min % 60;
                sc = duration - hour * 3600 - min * 60;
            }

            // Hours above 99 are capped so they still fit in two digits; minutes and seconds are
            // not changed by the cap.
            if (hour > 99) {//最多显示99小时
                hour = 99;
            }
        }
        mTimeArray[0] = hour / 10;
        mTimeArray[1] = hour % 10;
        mTimeArray[2] = min / 10;
        mTimeArray[3] = min % 10;
        mTimeArray[4] = sc / 10;
        mTimeArray[5] = sc % 10;

        if (animatation) {
            mTvHour1.smoothFlip(mTimeArray[0], false);
            mTvHour2.smoothFlip(mTimeArray[1], false);
            mTvMinute1.smoothFlip(mTimeArray[2], false);
            mTvMinute2.smoothFlip(mTimeArray[3], false);
            mTvSecond1.smoothFlip(mTimeArray[4], false);
            mTvSecond2.smoothFlip(mTimeArray[5], false);
        } else {
            mTvHour1.flip(mTimeArray[0]);
            mTvHour2.flip(mTimeArray[1]);
            mTvMinute1.flip(mTimeArray[2]);
            mTvMinute2.flip(mTimeArray[3]);
            mTvSecond1.flip(mTimeArray[4]);
            mTvSecond2.flip(mTimeArray[5]);
        }
    }

    public void startCountDown(long toTimeSec) {
        mStartTime = toTimeSec;
        // The difference is multiplied by 1000, so both toTimeSec and the server time are taken as
        // seconds.
        translateTimeMills((mStartTime - ServerTimeUtil.getInstance().getCurrentTime()) * 1000, false);

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // A negative target hides the whole widget and leaves no timer running.
        if (toTimeSec < 0) {
            ViewUtil.goneView(getContentView());
            return;
        }

        // The timer is built once and reused by later calls; the cancel above and the start below
        // restart it.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished is not used; each tick reads the server time again, so
                    // late ticks do not make the shown value drift.
                    translateTimeMills((mStartTime - ServerTimeUtil.getInstance().getCurrentTime()) * 1000, true);
                }

                @Override
                public void onFinish() {
                }
            };
        }

        mCountDownTimer.start();
    }

    /**
     * Pass -1 as flipBg to keep the current digit background; the other three colors are always
     * applied.
     */
    public void setColors(int flipBg, int flipTextColor, int splitColor, int colonColor) {
        if (flipBg != -1) {
            mTvHour1.setFlipTextBackground(flipBg);
            mTvHour2.setFlipTextBackground(flipBg);
            mTvMinute1.setFlipTextBackground(flipBg);
            mTvMinute2.setFlipTextBackground(flipBg);
            mTvSecond1.setFlipTextBackground(flipBg);
            mTvSecond2.setFlipTextBackground(flipBg);
        }
        mTvHour1.setFLipTextColor(flipTextColor);
        mTvHour2.setFLipTextColor(flipTextColor);
        mTvMinute1.setFLipTextColor(flipTextColor);
        mTvMinute2.setFLipTextColor(flipTextColor);
        mTvSecond1.setFLipTextColor(flipTextColor);
        mTvSecond2.setFLipTextColor(flipTextColor);

        mViewSplit1.setBackgroundColor(splitColor);
        mViewSplit2.setBackgroundColor(splitColor);
        mViewSplit3.setBackgroundColor(splitColor);
        mViewSplit4.setBackgroundColor(splitColor);
        mViewSplit5.setBackgroundColor(splitColor);
        mViewSplit6.setBackgroundColor(splitColor);

        mTvColon1.setTextColor(colonColor);
        mTvColon2.setTextColor(colonColor);
    }
}
