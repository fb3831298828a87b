/*
 * Shows a hotel's multi-price block as list view type 4 by hosting a HotelDetailMultiPriceWidget
 * inside an otherwise empty frame layout. Each ItemViewHolder builds its own widget once, adds the
 * widget's view to flContainer and registers rlSelectDate as clickable. convert then only asks
 * that widget to redraw for the bound item, so the per-row content lives in the widget, not in the
 * holder's views.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailMultiPriceWidget;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailMultiPrice;

public class HotelDetailMultiPriceProvider extends BaseItemProvider<HotelDetailMultiPrice, HotelDetailMultiPriceProvider.ItemViewHolder> {

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(HotelDetailMultiPriceProvider.ItemViewHolder helper, HotelDetailMultiPrice item, int position) {
        // No null check here: each bind passes the item straight to the widget.
        helper.mWidget.invalidateContentView(item);
    }

    public static class ItemViewHolder extends BaseViewHolder {

        private HotelDetailMultiPriceWidget mWidget;

        public ItemViewHolder(View view, Activity activity) {
            super(view);
            // One widget per holder, so a recycled row keeps its widget and the content view is
            // added to the container only once.
            mWidget = new HotelDetailMultiPriceWidget(activity);
            ((FrameLayout) getView(R.id.flContainer)).addView(mWidget.getContentView());
            // Registered once at construction instead of on every bind.
            addOnClickListener(R.id.rlSelectDate);
        }
    }
}
