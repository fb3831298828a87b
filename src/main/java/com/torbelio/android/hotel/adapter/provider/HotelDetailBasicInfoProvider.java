/*
 * Shows hotel basic info by placing a separately built widget's content view inside an empty frame
 * layout, and binds each item by asking the widget to refresh its content. The holder wires three
 * child click targets: the name, grade and facilities areas.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.detail.widget.HotelDetailBasicInfoWidget;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;

public class HotelDetailBasicInfoProvider extends BaseItemProvider<HotelDetailBasicInfo, HotelDetailBasicInfoProvider.ItemViewHolder> {


    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, HotelDetailBasicInfo item, int position) {
        helper.mWidget.invalidateContent(item);
    }

    @Override
    public int viewType() {
        return 0;
    }

    public static class ItemViewHolder extends BaseViewHolder {

        private HotelDetailBasicInfoWidget mWidget;

        public ItemViewHolder(View itemView, HotelDetailBasicInfoWidget widget) {
            super(itemView);
            mWidget = widget;
            // A view can have only one parent, so the content view is detached from any earlier
            // container before it is added; addView would otherwise throw.
            if (widget.getContentView().getParent() != null) {
                ((ViewGroup)mWidget.getContentView().getParent()).removeView(widget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mWidget.getContentView());
            addOnClickListener(R.id.rlNameDiv);
            addOnClickListener(R.id.rlGradeDiv);
            addOnClickListener(R.id.flFacilities);
        }
    }
}
