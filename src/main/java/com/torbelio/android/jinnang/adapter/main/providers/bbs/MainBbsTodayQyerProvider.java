/*
 * Shows a BbsTodayQyer item by placing a MainBbsTodayQyerWidget that the caller supplies inside
 * the row's flContainer frame. The holder constructor moves the widget's content view into that
 * frame. Each later convert call passes the new data to the widget's invalidate, so the widget
 * owns all drawing of the row.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.widget.MainBbsTodayQyerWidget;
import com.torbelio.android.jinnang.bean.main.BbsTodayQyer;

public class MainBbsTodayQyerProvider extends BaseItemProvider<BbsTodayQyer, MainBbsTodayQyerProvider.MainBbsTodayHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainBbsTodayHolder mainBbsTodayHolder, BbsTodayQyer data, int position) {
        if(mainBbsTodayHolder.qyerWidget!=null){
            mainBbsTodayHolder.qyerWidget.invalidate(data);
        }
    }

    public static class MainBbsTodayHolder extends BaseViewHolder {
        public MainBbsTodayQyerWidget qyerWidget;

        /**
         * The widget comes from the caller, so one widget instance can end up shared by several
         * holders; the last holder built wins the content view.
         */
        public MainBbsTodayHolder(View view, MainBbsTodayQyerWidget mainDealIconListWidget2) {
            super(view);
            this.qyerWidget = mainDealIconListWidget2;
            // Android lets a view have only one parent, so addView would throw if the content view
            // were still attached to an earlier holder's frame.
            if (qyerWidget.getContentView().getParent()!=null) {
                ((ViewGroup)qyerWidget.getContentView().getParent()).removeView(qyerWidget.getContentView());
            }
            ((FrameLayout)getView(R.id.flContainer)).addView(qyerWidget.getContentView());
        }
    }
}
