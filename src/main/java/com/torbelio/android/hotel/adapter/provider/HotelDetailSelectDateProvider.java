/*
 * Binds the date-selection row by handing each entity to a HotelDetailSelectDateWidget. The view
 * holder creates that widget once and places its content view inside the row's empty frame layout.
 * convert only asks the widget to redraw for the new data. The holder needs an Activity to build
 * the widget and registers the date and counts areas as clickable children.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.detail.widget.HotelDetailSelectDateWidget;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;

public class HotelDetailSelectDateProvider extends BaseItemProvider<HotelDetailSelectDateEntity, HotelDetailSelectDateProvider.ItemViewHolder> {

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, HotelDetailSelectDateEntity data, int position) {
        helper.mWidget.invalidateContentView(data);
    }

    public static class ItemViewHolder extends BaseViewHolder {

        /**
         * Created once per holder and reused on every bind of that row.
         */
        private HotelDetailSelectDateWidget mWidget;

        public ItemViewHolder(View view, Activity ac) {
            super(view);
            mWidget = new HotelDetailSelectDateWidget(ac);
            FrameLayout flContainer = getView(R.id.flContainer);
            flContainer.addView(mWidget.getContentView());
            // These ids sit inside the widget's view, so they are registered only after that view
            // has been added to the container.
            addOnClickListener(R.id.llSelectDate);
            addOnClickListener(R.id.llCounts);
        }
    }
}
