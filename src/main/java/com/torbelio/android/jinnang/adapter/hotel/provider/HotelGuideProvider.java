/*
 * Shows a hotel guide block by hosting a prebuilt HotelGuideWidget view inside an empty
 * frame-layout row. On each bind the widget is refreshed with the item's basic info.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.widget.HotelGuideWidget;
import com.torbelio.android.jinnang.bean.hotel.HotelGuideData;

public class HotelGuideProvider extends BaseItemProvider<HotelGuideData, HotelGuideProvider.ItemViewHolder> {

    @Override
    public void convert(ItemViewHolder helper, HotelGuideData item, int position) {
        if (helper.mWidget != null) {
            helper.mWidget.invalidate(item.getBasicInfo());
            // Registers vClicker as a clickable child of this row on every bind.
            helper.addOnClickListener(R.id.vClicker);
        }
    }

    public static class ItemViewHolder extends BaseViewHolder {

        private HotelGuideWidget mWidget;

        public ItemViewHolder(View view, HotelGuideWidget widget) {
            super(view);
            mWidget = widget;
            // A View can have only one parent, so the widget's content view is detached from any
            // earlier parent before it is added to flContainer. Otherwise addView would throw.
            if (mWidget.getContentView().getParent() != null) {
                ((ViewGroup) mWidget.getContentView().getParent()).removeView(mWidget.getContentView());
            }
            FrameLayout frameLayout = getView(R.id.flContainer);
            frameLayout.addView(mWidget.getContentView());
        }
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public int viewType() {
        return 8;
    }
}
