/*
 * Binds the date-selection row by placing a HotelDetailSelectDateWidget inside an empty frame
 * layout and passing each item to it. Each holder builds its own widget from the Activity passed
 * to its constructor, so the widget lives as long as the holder. The select-date and counts areas
 * are the click targets.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailSelectDateWidget;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailSelectDateEntity;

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
    public void convert(ItemViewHolder helper, HotelDetailSelectDateEntity item, int position) {
        // Redrawing is handed to this holder's own widget, using the current entity.
        helper.mWidget.invalidateContentView(item);
    }

    public static class ItemViewHolder extends BaseViewHolder {
        private HotelDetailSelectDateWidget mWidget;

        public ItemViewHolder(View view, Activity activity) {
            super(view);
            mWidget = new HotelDetailSelectDateWidget(activity);
            FrameLayout flContainer = getView(R.id.flContainer);
            flContainer.addView(mWidget.getContentView());

            addOnClickListener(R.id.llSelectDate);
            addOnClickListener(R.id.llCounts);
        }
    }
}
