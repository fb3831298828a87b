/*
 * Hosts one externally created MainDealSaleOnTimeWidget inside a frame-layout row and refreshes it
 * with the row's list on each bind. The holder moves the widget's content view into flContainer at
 * construction, so the widget must exist before the holder is built.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSaleOnTimeWidget;
import com.torbelio.android.jinnang.bean.main.DealSaleOnTime;

public class MainDealSalesOnTimeProvider extends BaseItemProvider<DealSaleOnTime, MainDealSalesOnTimeProvider.MainDealSalesOnTimeHolderRv> {

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public void convert(MainDealSalesOnTimeHolderRv holder, DealSaleOnTime item, int position) {
        if (holder.mSalesOnTimeWidget != null) {
            // The widget redraws from item.getList() alone; no other field of the row data is
            // passed.
            holder.mSalesOnTimeWidget.invalidate(item.getList());
        }
    }

    public static class MainDealSalesOnTimeHolderRv extends BaseViewHolder {

        public MainDealSaleOnTimeWidget mSalesOnTimeWidget;

        public MainDealSalesOnTimeHolderRv(View itemView, MainDealSaleOnTimeWidget widget) {
            super(itemView);
            mSalesOnTimeWidget = widget;
            // A view can have only one parent, so the content view is detached from any earlier
            // container before addView. Without this, addView would throw IllegalStateException
            // when a new holder reuses the same widget.
            if (null != mSalesOnTimeWidget.getContentView().getParent()) {
                ((ViewGroup) mSalesOnTimeWidget.getContentView().getParent()).removeView(mSalesOnTimeWidget.getContentView());
            }
            FrameLayout frameLayout = getView(R.id.flContainer);
            frameLayout.addView(mSalesOnTimeWidget.getContentView());
        }

    }

}
