/*
 * Shows a MainDealHeadSlide banner by hosting a MainDealBannerWidget that the caller supplies
 * inside the row's flContainer frame. The holder constructor moves the widget's content view into
 * the frame. Each convert call hands the data to invalidateBanner, which does the drawing.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealBannerWidget;
import com.torbelio.android.jinnang.bean.main.MainDealHeadSlide;

public class MainDealBannerProvider extends BaseItemProvider<MainDealHeadSlide, MainDealBannerProvider.MainDealIconListHolderRv> {

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDealIconListHolderRv mainDealIconListHolderRv, MainDealHeadSlide data, int position) {
        // The widget is assigned in the constructor and then dereferenced there, so this check
        // matters only if the public field is later cleared.
        if(mainDealIconListHolderRv.mBannerWidget!=null){
            mainDealIconListHolderRv.mBannerWidget.invalidateBanner(data);
        }
    }
    public static class MainDealIconListHolderRv extends BaseViewHolder{
        public MainDealBannerWidget mBannerWidget;
        public MainDealIconListHolderRv(View view,MainDealBannerWidget mainDealIconListWidget2){
            super(view);
            this.mBannerWidget = mainDealIconListWidget2;
            // A view can have only one parent in Android, so the content view is detached from any
            // earlier container first; otherwise addView throws IllegalStateException.
            if (mBannerWidget.getContentView().getParent()!=null) {
                ((ViewGroup)mBannerWidget.getContentView().getParent()).removeView(mBannerWidget.getContentView());
            }
            ((FrameLayout)getView(R.id.flContainer)).addView(mBannerWidget.getContentView());
        }
    }

}
