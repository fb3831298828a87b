/*
 * Holds the topic recommendation row and moves the given widget's content view into the row's
 * flContainer frame. The content view is removed from its existing parent, if it has one, before
 * it is added. Because of this, one widget instance can move into a newly created holder without
 * addView failing.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestTopicRecommendWidget;

public class MainDestTopicRecommendHolderRv extends BaseViewHolder {

    public MainDestTopicRecommendWidget mTopicRecommendWidget;

    public MainDestTopicRecommendHolderRv(View convertView, MainDestTopicRecommendWidget widget) {
        super(convertView);
        mTopicRecommendWidget = widget;
        if(mTopicRecommendWidget.getContentView().getParent()!=null){
            ((ViewGroup)mTopicRecommendWidget.getContentView().getParent()).removeView(mTopicRecommendWidget.getContentView
                    ());
        }
        ((FrameLayout) getView(R.id.flContainer)).addView(mTopicRecommendWidget.getContentView());
    }
}
