/*
 * Holds the row for random recommendations and places the given widget's content view inside
 * flContainer. If that content view is still attached elsewhere, for example to an earlier holder,
 * it is detached first. A view cannot be added to a second parent, so skipping this would make
 * addView throw.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRandomRecommendWidget;

public class MainDestRandomRecommendHolderRv extends BaseViewHolder {

    public MainDestRandomRecommendWidget mRandomRecommendWidget;

    public MainDestRandomRecommendHolderRv(View convertView, MainDestRandomRecommendWidget widget) {
        super(convertView);
        mRandomRecommendWidget = widget;
        if(mRandomRecommendWidget.getContentView().getParent()!=null){
            ((ViewGroup)mRandomRecommendWidget.getContentView().getParent()).removeView(mRandomRecommendWidget.getContentView
                    ());
        }
        ((FrameLayout) getView(R.id.flContainer)).addView(mRandomRecommendWidget.getContentView());
    }
}
