/*
 * Hosts a pre-built hot-in-season widget's view inside the row's flContainer frame instead of
 * inflating content. MainDestHotInSeasonProvider refreshes the widget through the public field.
 */
package com.torbelio.android.uitest.dest.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestHotInSeasonWidget;

public class MainDestHotInSeasonHolderRv extends BaseViewHolder {
    public MainDestHotInSeasonWidget mHotInSeasonWidget;

    public MainDestHotInSeasonHolderRv(View itemView, MainDestHotInSeasonWidget hotInSeasonWidget) {
        super(itemView);
        mHotInSeasonWidget = hotInSeasonWidget;
        // An Android view can have only one parent, so the widget view is first detached from any
        // earlier container. Without this, addView would throw when a new holder adopts the same
        // widget.
        if (mHotInSeasonWidget.getContentView().getParent() != null) {
            ((ViewGroup) mHotInSeasonWidget.getContentView().getParent()).removeView(mHotInSeasonWidget.getContentView());
        }
        ((FrameLayout) getView(R.id.flContainer)).addView(mHotInSeasonWidget.getContentView());
    }
}
