/*
 * A search bar whose visibility and background transparency follow a single alpha value passed to
 * exchangeAlpha. onCreateView gives the root a solid colour and builds a one-layer LayerDrawable
 * from the same colour. exchangeAlpha clamps the value, hides the bar at 190 or below, and applies
 * the alpha to that layer. The last applied alpha is cached so that repeating a value does no
 * work. Clicks on the hint text and the scan icon go to the widget's click callback.
 */
package com.torbelio.android.jinnang.activity.main.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;

public class MainHomeSearchWidget2 extends ExLayoutWidget {


    private TextView tv_search;
    private RelativeLayout rlRootDiv;
    private ImageView ivScan;
    private android.graphics.drawable.LayerDrawable mLayerDrawable;
    /**
     * Last alpha applied to the background layer, starting at 0. A first exchangeAlpha(0)
     * therefore changes only visibility and returns false.
     */
    private int mBtmDrawableAlpha = 0;

    public MainHomeSearchWidget2(Activity context) {
        super(context);
    }

    @Override
    protected View onCreateView(Activity context, Object... params) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.view_home_search_textview, null);
        rlRootDiv = (RelativeLayout) rootView.findViewById(R.id.rlRootDiv);
        tv_search = (TextView) rootView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackWidgetViewClickListener(view);
            }
        });
        ivScan = (ImageView) rootView.findViewById(R.id.ivScan);
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbackWidgetViewClickListener(view);
            }
        });
        rlRootDiv.setBackgroundColor(rlRootDiv.getResources().getColor(R.color.qa_bg_title_bar_main));
        // A single layer, so getDrawable(0) in exchangeAlpha always refers to this ColorDrawable.
        mLayerDrawable = new LayerDrawable(new Drawable[]{new ColorDrawable(rlRootDiv.getResources().getColor(R.color.qa_bg_title_bar_main))});
        setTextColor(Color.argb(0, 255, 255, 255));
        return rootView;
    }


    public void setHint(String text) {
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_search.setText(spannableString);
    }


    public void setIsShow(boolean isShow) {
        if (isShow) {
            rlRootDiv.setVisibility(View.VISIBLE);
        } else {
            rlRootDiv.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true only when the clamped alpha differs from the cached one. Example: with the
     * cache at 0, exchangeAlpha(300) shows the bar (300 > 190), clamps to 255, applies 255 and
     * returns true. A following exchangeAlpha(400) also clamps to 255 and returns false.
     * exchangeAlpha(-5) becomes 0 and hides the bar.
     */
    public boolean exchangeAlpha(int alpha) {
        if (alpha < 0)
            alpha = 0;
        // Visibility is decided between the two clamps. Any value above 255 is also above 190, so
        // the upper clamp does not change the outcome.
        if (alpha > 190) {
            rlRootDiv.setVisibility(View.VISIBLE);
        } else {
            rlRootDiv.setVisibility(View.GONE);
        }
        if (alpha > 255)
            alpha = 255;
        if (mBtmDrawableAlpha != alpha) {
            // mLayerDrawable is assigned in onCreateView, so the view must be created before the
            // first call that changes the alpha.
            mLayerDrawable.getDrawable(0).setAlpha(alpha);
            setTextColor(Color.argb(alpha, 255, 255, 255));
            mBtmDrawableAlpha = alpha;
            // Replaces the plain colour set in onCreateView with the layer drawable, whose alpha
            // now reflects the value just applied.
            rlRootDiv.setBackgroundDrawable(mLayerDrawable);
            return true;
        }
        return false;
    }

    /**
     * The body is empty, so calls to this method leave the hint text unchanged.
     */
    private void setTextColor(int color) {
    }
}
