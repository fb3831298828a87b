/*
 * Hosts a pre-built topic-recommend widget's view inside the row's flContainer frame instead of
 * inflating content. MainDestTopicRecommendProvider pushes theme place data into it through the
 * public widget field.
 */
package com.torbelio.android.uitest.dest.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestTopicRecommendWidget;

public class MainDestTopicRecommendHolderRv extends BaseViewHolder {

    public MainDestTopicRecommendWidget mTopicRecommendWidget;

    public MainDestTopicRecommendHolderRv(View itemView, MainDestTopicRecommendWidget topicRecommendWidget) {
        super(itemView);
        mTopicRecommendWidget = topicRecommendWidget;
        // An Android view can have only one parent, so the widget view is first detached from any
        // earlier container. Without this, addView would throw when another holder takes over the
        // same widget.
        if (mTopicRecommendWidget.getContentView().getParent() != null) {
            ((ViewGroup) mTopicRecommendWidget.getContentView().getParent()).removeView(mTopicRecommendWidget.getContentView());
        }
        ((FrameLayout) getView(R.id.flContainer)).addView(mTopicRecommendWidget.getContentView());
    }
}
