/*
 * Shows MainDealIconListDataV2 by hosting a MainDealIconListWidget that the caller supplies inside
 * the row's flContainer frame. The holder constructor moves the widget's content view into that
 * frame, and each convert call forwards the data to the widget's invalidate. All icon layout and
 * drawing happen in the widget, so this provider only handles attaching the view and passing data.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealIconListWidget;
import com.torbelio.android.jinnang.bean.main.MainDealIconListDataV2;

public class MainDealIconListProvider extends BaseItemProvider<MainDealIconListDataV2,MainDealIconListProvider.MainDealIconListHolderRv>{

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDealIconListHolderRv mainDealIconListHolder, MainDealIconListDataV2 data, int position) {
        // This check only guards against the public field being cleared after construction, since
        // the constructor already dereferences the widget.
        if(mainDealIconListHolder.mIconListWidget!=null){
            mainDealIconListHolder.mIconListWidget.invalidate(data);
        }
    }

    public static class MainDealIconListHolderRv extends BaseViewHolder{
        public MainDealIconListWidget mIconListWidget;
        public MainDealIconListHolderRv(View view,MainDealIconListWidget mainDealIconListWidget2){
            super(view);
            this.mIconListWidget = mainDealIconListWidget2;
            // Removing the content view from its old parent first lets the same widget be
            // re-hosted when a new holder is built; Android's addView throws if the child still
            // has a parent.
            if (mIconListWidget.getContentView().getParent()!=null) {
                ((ViewGroup)mIconListWidget.getContentView().getParent()).removeView(mIconListWidget.getContentView());
            }
            ((FrameLayout)getView(R.id.flContainer)).addView(mIconListWidget.getContentView());
        }
    }

}
