/*
 * Holds the destination banner row: on creation it builds a MainDestBannerWidget from the given
 * Activity and adds the widget's content view into the flContainer frame, exposing the widget
 * through a public field.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest.holder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestBannerWidget;

/**
 * 目的地模块_banner holder
 */

public class MainDestBannerHolderRv extends BaseViewHolder {
    public MainDestBannerWidget mBannerWidget;

    public MainDestBannerHolderRv(View itemView, Activity activity) {
        super(itemView);
        mBannerWidget = new MainDestBannerWidget(activity);
        FrameLayout flContainer = getView(R.id.flContainer);
        flContainer.addView(mBannerWidget.getContentView());
    }
}
