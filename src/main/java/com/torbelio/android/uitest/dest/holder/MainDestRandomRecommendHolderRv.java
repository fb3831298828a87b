/*
 * Hosts a pre-built random-recommend widget's view inside the row's flContainer frame instead of
 * inflating content. MainDestRandomRecommendProvider pushes new data into it through the public
 * widget field.
 */
package com.torbelio.android.uitest.dest.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRandomRecommendWidget;

public class MainDestRandomRecommendHolderRv extends BaseViewHolder {

    public MainDestRandomRecommendWidget mRandomRecommendWidget;

    public MainDestRandomRecommendHolderRv(View itemView, MainDestRandomRecommendWidget randomRecommendWidget) {
        super(itemView);
        mRandomRecommendWidget = randomRecommendWidget;
        // An Android view can have only one parent, so the widget view is first detached from any
        // earlier container. Without this, addView would throw when another holder takes over the
        // same widget.
        if (mRandomRecommendWidget.getContentView().getParent() != null) {
            ((ViewGroup) mRandomRecommendWidget.getContentView().getParent()).removeView(mRandomRecommendWidget.getContentView());
        }
        ((FrameLayout) getView(R.id.flContainer)).addView(mRandomRecommendWidget.getContentView());
    }
}
