/*
 * Places a single MainDealSearchWidget into a frame-layout row of the main deal list. All the work
 * happens in the holder constructor, which moves the widget's content view into flContainer.
 * convert binds nothing, so the row's DealTitleEntityV2 data is not read here.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSearchWidget;
import com.torbelio.android.jinnang.bean.main.DealTitleEntityV2;

public class MainDealSearchProvider extends BaseItemProvider<DealTitleEntityV2, MainDealSearchProvider.MainDealIconListHolderRv> {

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public void convert(MainDealIconListHolderRv holder, DealTitleEntityV2 item, int position) {
    }

    public static class MainDealIconListHolderRv extends BaseViewHolder {

        public MainDealSearchWidget searchWidget;

        public MainDealIconListHolderRv(View itemView, MainDealSearchWidget widget) {
            super(itemView);
            searchWidget = widget;
            // Detaching the view from its previous parent first lets a later holder adopt the same
            // widget view. Adding a view that still has a parent throws IllegalStateException.
            if (null != searchWidget.getContentView().getParent()) {
                ((ViewGroup) searchWidget.getContentView().getParent()).removeView(searchWidget.getContentView());
            }
            FrameLayout frameLayout = getView(R.id.flContainer);
            frameLayout.addView(searchWidget.getContentView());
        }

    }

}
