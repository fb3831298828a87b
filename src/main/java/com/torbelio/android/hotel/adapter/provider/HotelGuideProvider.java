/*
 * Binds a guide item by hosting a HotelGuideWidget's content view in the item's frame container.
 * The holder moves the widget's view into its own frame once, at creation. Each bind then
 * refreshes the widget from the data's basic info and registers vClicker for click callbacks.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelGuideData;
import com.torbelio.android.hotel.widget.HotelGuideWidget;

public class HotelGuideProvider extends BaseItemProvider<HotelGuideData, HotelGuideProvider.ItemViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, HotelGuideData data, int position) {
        // A holder with no widget is left untouched, and no click is registered.
        if (helper.mWidget != null) {
            helper.mWidget.invalidate(data.getBasicInfo());

            helper.addOnClickListener(R.id.vClicker);
        }
    }

    @Override
    public int viewType() {
        // View type id that the adapter uses to send items to this provider.
        return 8;
    }

    public static class ItemViewHolder extends BaseViewHolder {

        private HotelGuideWidget mWidget;

        public ItemViewHolder(View view, HotelGuideWidget widget) {
            super(view);
            mWidget = widget;
            // An Android view can have only one parent, so the widget's view is detached from any
            // earlier container before it is added here.
            if (mWidget.getContentView().getParent() != null) {
                ((ViewGroup) mWidget.getContentView().getParent()).removeView(mWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mWidget.getContentView());
        }
    }
}
