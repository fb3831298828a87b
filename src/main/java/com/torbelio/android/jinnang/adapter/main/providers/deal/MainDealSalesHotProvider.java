/*
 * Shows a MainDealHotListData by hosting a MainDealSaleHotWidget that the caller supplies inside
 * the row's flContainer frame. The holder constructor moves the widget's content view into the
 * frame. Each convert call passes only the data's list to the widget's invalidate; the data object
 * itself never reaches the widget.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSaleHotWidget;
import com.torbelio.android.jinnang.bean.main.MainDealHotListData;

public class MainDealSalesHotProvider extends BaseItemProvider<MainDealHotListData, MainDealSalesHotProvider.MainDealSalesHotHolderRv> {

    @Override
    public int viewType() {
        return 24;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDealSalesHotHolderRv mainDealSalesHotHolderRv, MainDealHotListData data, int position) {
        if(mainDealSalesHotHolderRv.mainDealSaleHotWidget!=null){
            // Only getList() is forwarded, so any other field of MainDealHotListData has no effect
            // on what this row shows.
            mainDealSalesHotHolderRv.mainDealSaleHotWidget.invalidate(data.getList());
        }
    }
    public static class MainDealSalesHotHolderRv extends BaseViewHolder{
        public MainDealSaleHotWidget mainDealSaleHotWidget;
        public MainDealSalesHotHolderRv(View view,MainDealSaleHotWidget mainDealSaleHotWidget){
            super(view);
            this.mainDealSaleHotWidget = mainDealSaleHotWidget;
            // The content view is first detached from any parent it still has, such as an earlier
            // holder's frame, because Android's addView throws if the child already has a parent.
            if (mainDealSaleHotWidget.getContentView().getParent()!=null) {
                ((ViewGroup)mainDealSaleHotWidget.getContentView().getParent()).removeView(mainDealSaleHotWidget.getContentView());
            }
            ((FrameLayout)getView(R.id.flContainer)).addView(mainDealSaleHotWidget.getContentView());
        }
    }

}
