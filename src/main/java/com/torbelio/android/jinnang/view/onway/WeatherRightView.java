/*
 * Shows a small weather badge with an icon and a temperature, and can cross-fade it with a close
 * icon. showCloseIcon and showWeather each run a 200 ms linear fade on one view and set the other
 * view's alpha from the animation fraction. The badge's alpha then gates showLoading, which swaps
 * the icon for a spinner and hides the text. stopLoading only stops the spin; setText restores a
 * weather icon and shows the text again.
 */
package com.torbelio.android.jinnang.view.onway;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.WeatherIconUtil;

/**
 * 城市天气页面，为右上角显示天气的view，默认显示天气,showloading会显示loading,showWeather会显示天气
 */
public class WeatherRightView extends LinearLayout {

    /**
     * Its alpha doubles as the visible-state flag read by isWeatherShow.
     */
    private View mllWeatherDiv;
    private View mIvClose;
    private ImageView mIvIcon;
    private TextView mTvTemp;

    public WeatherRightView(Context context) {
        super(context);
        initComponent(context);
    }

    public WeatherRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent(context);
    }

    private void initComponent(Context context) {
        View rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.view_weather_right_view, this);
        mllWeatherDiv = rootView.findViewById(R.id.llWeatherDiv);
        mIvClose = rootView.findViewById(R.id.ivClose);
        mIvIcon = (ImageView) rootView.findViewById(R.id.ivIcon);
        mTvTemp = (TextView) rootView.findViewById(R.id.tvTip);
    }

    public void setText(String temp, String code) {
        // An empty temperature or the code "3200" shows the error icon and error text instead.
        if (TextUtil.isEmpty(temp) || "3200".equals(code)) {
            mIvIcon.setImageResource(WeatherIconUtil.getErrorIconResId("s"));
            mTvTemp.setText(getContext().getString(R.string.weather_error));
        } else {
            mIvIcon.setImageResource(WeatherIconUtil.getIconResId(code, "s"));
            mTvTemp.setText(temp);
        }
        // The text is made visible in both branches, undoing the GONE set by showLoading.
        mTvTemp.setVisibility(View.VISIBLE);
    }

    public void showCloseIcon() {
        // Fades the badge from 1 to 0 over 200 ms while the close icon's alpha follows the
        // animation fraction from 0 to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mllWeatherDiv, "alpha", 1f, 0f)
                .setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIvClose.setAlpha(animation.getAnimatedFraction());
            }
        });
        animator.start();
    }

    public void showWeather() {
        // The inverse of showCloseIcon: the close icon fades from 1 to 0 while the badge's alpha
        // rises with the fraction from 0 to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvClose, "alpha", 1f, 0f)
                .setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mllWeatherDiv.setAlpha(animation.getAnimatedFraction());
            }
        });
        animator.start();
    }

    private boolean isWeatherShow() {
        // Only a fully opaque badge counts, so a badge mid-fade or faded out reads as hidden.
        return (mllWeatherDiv.getAlpha() >= 1.0);
    }

    public void showLoading() {
        // Skipped while the close icon is showing or a fade is running, leaving the badge
        // unchanged.
        if (isWeatherShow()) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ex_imageview_rotate);
            anim.setInterpolator(new LinearInterpolator());
            mIvIcon.setImageResource(R.drawable.ic_loading_white);
            mIvIcon.startAnimation(anim);
            mTvTemp.setText(null);
            mTvTemp.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the loading drawable in place; setText replaces it.
     */
    public void stopLoading() {
        mIvIcon.clearAnimation();
    }

}
