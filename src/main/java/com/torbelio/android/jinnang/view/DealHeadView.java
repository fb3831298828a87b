/*
 * Inflates a header layout holding a photo, a title, an intro line and a tab strip, and sizes the
 * photo area as a 3:2 box across the screen width. getTitleView and getIntroView build loose
 * copies of the title and intro labels that match their text size and color. Each copy is placed
 * at the original's on-screen position, with FrameLayout parameters, so a caller can add it to a
 * FrameLayout.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.TabStripIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DealHeadView extends LinearLayout implements QaDimenConstant {

    View mView;

    FrescoImageView mPhoto;
    TextView mTitle;
    TextView mIntro;
    TabStripIndicator mTabStripIndicator;

    public DealHeadView(Context context) {
        super(context);
        mView = ViewUtil.inflateLayout(R.layout.view_deal_head, this);

        initView();
    }

    private void initView() {
        mPhoto = (FrescoImageView) mView.findViewById(R.id.aiv_deal_header);
        int width = DeviceUtil.getScreenWidth();
        // Height is the width divided by 1.5, truncated: a 1080 px screen gives a 720 px header.
        int height = (int) (width / 1.5);
        findViewById(R.id.rl_header).getLayoutParams().height = height;
        mTitle = (TextView) mView.findViewById(R.id.tv_country);
        mIntro = (TextView) mView.findViewById(R.id.tv_intro);
        mTabStripIndicator = (TabStripIndicator) mView.findViewById(R.id.indicator);
    }

    /**
     * Despite the name, this overload loads url into the photo at screen width by 130 dp.
     */
    public void invalidate(String url) {
        mPhoto.resize(url, DeviceUtil.getScreenWidth(), DensityUtil.dip2px(130f));
    }

    public TextView getTitleView(String title) {
        TextView tvTitle = new TextView(getContext().getApplicationContext());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitle.getTextSize());
        tvTitle.setTextColor(mTitle.getTextColors());
        tvTitle.setText(title);

        // Coordinates come from getLocationOnScreen, so mTitle must already be laid out. X is
        // shifted left by half the title length times the text size: a 6-character title at 40 px
        // moves 120 px left.
        final int[] location = new int[2];
        mTitle.getLocationOnScreen(location);
        final int x = location[0];
        tvTitle.setY(location[1]);
        tvTitle.setX(x - tvTitle.getTextSize() * (title.length() / 2f));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle.setLayoutParams(layoutParams);
        return tvTitle;
    }

    public TextView getIntroView(String intro) {
        TextView tv = new TextView(getContext().getApplicationContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntro.getTextSize());
        tv.setTextColor(mIntro.getTextColors());
        tv.setText(intro);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Placed the same way as getTitleView, with the shift based on the intro length.
        final int[] location = new int[2];
        mIntro.getLocationOnScreen(location);
        final int x = location[0];
        tv.setY(location[1]);
        tv.setX(x - tv.getTextSize() * (intro.length() / 2f));
        tv.setLayoutParams(layoutParams);
        return tv;
    }

}
