/*
 * Wraps a row view and puts the content view of a hot-in-season widget, created outside this
 * class, into the row's flContainer frame. An Android view can have only one parent, so the
 * content view is first removed from any current parent. Without that step, addView would throw
 * when the same widget is hosted by a second holder.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestHotInSeasonWidget;

public class MainDestHotInSeasonHolderRv extends BaseViewHolder {

    public MainDestHotInSeasonWidget mHotInSeasonWidget;

    public MainDestHotInSeasonHolderRv(View convertView, MainDestHotInSeasonWidget widget) {
        super(convertView);
        mHotInSeasonWidget = widget;
        if(mHotInSeasonWidget.getContentView().getParent()!=null){
            ((ViewGroup)mHotInSeasonWidget.getContentView().getParent()).removeView(mHotInSeasonWidget.getContentView());
        }
        ((FrameLayout) getView(R.id.flContainer)).addView(mHotInSeasonWidget.getContentView());
    }
}
