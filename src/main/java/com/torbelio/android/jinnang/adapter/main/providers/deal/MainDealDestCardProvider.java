/*
 * Shows a MainDealRecommendDest card by hosting a MainDealDestCardWidget that the caller supplies
 * inside the row's flContainer frame. Building the holder moves the widget's content view into
 * that frame. Each convert call forwards the data to the widget's invalidateData, so the widget,
 * not this provider, decides the card's content.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealDestCardWidget;
import com.torbelio.android.jinnang.bean.main.MainDealRecommendDest;

public class MainDealDestCardProvider extends BaseItemProvider<MainDealRecommendDest, MainDealDestCardProvider.MainDealIconListHolderRv> {
    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDealIconListHolderRv mainDealIconListHolderRv, MainDealRecommendDest data, int position) {
        // Binding leaves the view tree alone and only pushes new data into the same widget.
        if(mainDealIconListHolderRv.mainDealDestWidget!=null){
            mainDealIconListHolderRv.mainDealDestWidget.invalidateData(data);
        }
    }
    public static class MainDealIconListHolderRv extends BaseViewHolder {
        public MainDealDestCardWidget mainDealDestWidget;
        public MainDealIconListHolderRv(View view,MainDealDestCardWidget mainDealIconListWidget2){
            super(view);
            this.mainDealDestWidget = mainDealIconListWidget2;
            // The widget's content view may still be attached to a frame from an earlier holder;
            // it is removed there first because addView throws if the child already has a parent.
            if (mainDealDestWidget.getContentView().getParent()!=null) {
                ((ViewGroup)mainDealDestWidget.getContentView().getParent()).removeView(mainDealDestWidget.getContentView());
            }
            ((FrameLayout)getView(R.id.flContainer)).addView(mainDealDestWidget.getContentView());
        }
    }

}
