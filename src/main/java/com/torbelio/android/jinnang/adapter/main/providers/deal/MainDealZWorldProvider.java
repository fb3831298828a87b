/*
 * Places a shared MainDealZWorldWidget into a frame-layout row and refreshes its banner from the
 * whole MainDealZWorldData item on each bind. The holder moves the widget's content view into
 * flContainer when it is constructed, first taking it out of any earlier parent.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealZWorldWidget;
import com.torbelio.android.jinnang.bean.main.MainDealZWorldData;

public class MainDealZWorldProvider extends BaseItemProvider<MainDealZWorldData, MainDealZWorldProvider.MainDealIconListHolderRv> {

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public void convert(MainDealIconListHolderRv holder, MainDealZWorldData item, int position) {
        if (holder.mainDealZWorldWidget != null) {
            // The whole item is passed, so the widget itself decides which fields it reads.
            holder.mainDealZWorldWidget.invalidateBanner(item);
        }
    }

    public static class MainDealIconListHolderRv extends BaseViewHolder {

        public MainDealZWorldWidget mainDealZWorldWidget;

        public MainDealIconListHolderRv(View itemView, MainDealZWorldWidget widget) {
            super(itemView);
            mainDealZWorldWidget = widget;
            // A view can have only one parent. Detaching it first lets a new holder take over the
            // same content view without addView throwing IllegalStateException.
            if (null != mainDealZWorldWidget.getContentView().getParent()) {
                ((ViewGroup) mainDealZWorldWidget.getContentView().getParent()).removeView(mainDealZWorldWidget.getContentView());
            }
            FrameLayout frameLayout = getView(R.id.flContainer);
            frameLayout.addView(mainDealZWorldWidget.getContentView());
        }
    }

}
