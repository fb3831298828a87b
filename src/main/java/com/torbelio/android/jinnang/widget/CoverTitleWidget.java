/*
 * Turns an activity's title bar into an overlay. It starts as a transparent bar with a top shadow,
 * and exchangeAlpha crossfades it to a solid color. Both constructor families, one for ExActivity
 * and one for ExFragmentActivity, make the status bar translucent. They also build a two-layer
 * background, grow the bar for the status bar and start the title text as fully transparent white.
 * setText fills the main title and the optional sub title.
 */
package com.torbelio.android.jinnang.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.rentalor.activity.ExActivity;
import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaViewUtil;

/**
 * 详情页通用标题
 *
 */
@Deprecated
public class CoverTitleWidget {

    /**
     * Last alpha that exchangeAlpha applied. It starts at 0 to match the color layer's starting
     * alpha.
     */
    private int mBtmDrawableAlpha = 0;

    private TextView mTitleMainTextView;
    private TextView mTitleSubTextView;
    private LayerDrawable mLayerDrawable;


    public CoverTitleWidget(ExActivity activity, TextView textView) {
        this(activity, textView, null);
    }

    public CoverTitleWidget(ExActivity activity, TextView textView, TextView textView2) {
        this(activity, R.color.qa_bg_title_bar_main, textView, textView2);
    }

    public CoverTitleWidget(ExActivity activity, int backgroundColor, TextView textView, TextView textView2) {
        View titleView = activity.getTitleView();

        mTitleMainTextView = textView;
        mTitleSubTextView = textView2;


        activity.setStatusBarTranslucent(true, false);

        // True only above API 19, so KitKat itself gets the plain shadow and no status-bar
        // padding.
        boolean isKitKatPlus = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;

        Drawable colorDrawable = new ColorDrawable(activity.getResources().getColor(backgroundColor));
        Drawable shadowDrawable = activity.getResources().getDrawable(
                isKitKatPlus ? R.drawable.bg_cover_shadow_top_status_bar : R.drawable.bg_cover_shadow_top);

        // Index 0 is the color layer and index 1 the shadow; exchangeAlpha depends on this order.
        mLayerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, shadowDrawable});
        colorDrawable.setAlpha(0);
        shadowDrawable.setAlpha(255);

        titleView.setBackgroundDrawable(mLayerDrawable);

        if (isKitKatPlus) {
            int statusBarHeight = DeviceUtil.getStatusBarHeight();
            // Adds to the existing height, so the view needs layout params already and this setup
            // must run once per view. The padding keeps the bar's content below the translucent
            // status bar.
            titleView.getLayoutParams().height += statusBarHeight;
            titleView.setPadding(0, statusBarHeight, 0, 0);
        }
        setTextColor(Color.argb(0, 255, 255, 255));
    }

    public CoverTitleWidget(ExFragmentActivity activity, TextView textView) {
        this(activity, textView, null);
    }

    public CoverTitleWidget(ExFragmentActivity activity, TextView textView, TextView textView2) {
        this(activity, R.color.qa_bg_title_bar_main, textView, textView2);
    }

    public CoverTitleWidget(ExFragmentActivity activity, int backgroundColor, TextView textView, TextView textView2) {
        View titleView = activity.getTitleView();
        mTitleMainTextView = textView;
        mTitleSubTextView = textView2;

        activity.setStatusBarTranslucent(true, false);

        boolean isKitKatPlus = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;

        Drawable colorDrawable = new ColorDrawable(activity.getResources().getColor(backgroundColor));
        Drawable shadowDrawable = activity.getResources().getDrawable(
                isKitKatPlus ? R.drawable.bg_cover_shadow_top_status_bar : R.drawable.bg_cover_shadow_top);

        mLayerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, shadowDrawable});
        colorDrawable.setAlpha(0);
        shadowDrawable.setAlpha(255);

        titleView.setBackgroundDrawable(mLayerDrawable);

        // Same status-bar adjustment as the ExActivity constructor.
        if (isKitKatPlus) {
            int statusBarHeight = DeviceUtil.getStatusBarHeight();
            titleView.getLayoutParams().height += statusBarHeight;
            titleView.setPadding(0, statusBarHeight, 0, 0);
        }
        setTextColor(Color.argb(0, 255, 255, 255));
    }

    /**
     * Clamps the value to 0..255 and returns false if it matches the last value applied. Example:
     * 128 sets the color layer to 128, the shadow to 127 and the text to white at alpha 128; -5 is
     * treated as 0.
     */
    public boolean exchangeAlpha(int currentAlpha) {
        if (currentAlpha < 0) {
            currentAlpha = 0;
        }
        if (currentAlpha > 255) {
            currentAlpha = 255;
        }
        if (mBtmDrawableAlpha == currentAlpha) {
            return false;
        }
        mLayerDrawable.getDrawable(0).setAlpha(currentAlpha);
        mLayerDrawable.getDrawable(1).setAlpha((255 - currentAlpha));
        setTextColor(Color.argb(currentAlpha, 255, 255, 255));
        mBtmDrawableAlpha = currentAlpha;
        return true;
    }

    public void setText(String text) {
        setText(text, null);
    }

    public void setText(String text, String textB) {
        if (mTitleMainTextView != null) {
            mTitleMainTextView.setText(text);
        }
        // Runs only when a sub title view exists. The text may be null when called through
        // setText(String).
        if (mTitleSubTextView != null) {
            mTitleSubTextView.setText(textB);
            QaViewUtil.setTitleMutiMargin(mTitleMainTextView, mTitleSubTextView);
        }
    }

    private void setTextColor(int color) {
        if (mTitleMainTextView != null) {
            mTitleMainTextView.setTextColor(color);
        }
        if (mTitleSubTextView != null) {
            mTitleSubTextView.setTextColor(color);
        }
    }
}
