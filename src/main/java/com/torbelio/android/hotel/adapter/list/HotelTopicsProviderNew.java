/*
 * Hosts a topic widget in a row, as the other topic provider does, but with its own layout and
 * widget type. The widget's content view is moved into the row's container, and on each bind the
 * widget is refreshed with the topic's id, type and selection list.
 */
package com.torbelio.android.hotel.adapter.list;

import android.view.View;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelTotTopicWidgetNew;
import com.torbelio.android.hotel.bean.list.HotelSearchTopic;

public class HotelTopicsProviderNew extends BaseItemProvider<HotelSearchTopic, HotelTopicsProviderNew.TopicHolder> {

    @Override
    public int layout() {
        return R.layout.qh_item_main_hot_hotel_frame_layout;
    }

    @Override
    public void convert(TopicHolder holder, HotelSearchTopic item, int position) {
        // A holder without a widget keeps its container as it is.
        if (holder.tagWidget != null) {
            holder.tagWidget.setCityOrCountyId(item.getId(), item.getType());
            holder.tagWidget.invalidate(item.getSelection_list());
        }
    }

    @Override
    public int viewType() {
        return 28;
    }


    public static class TopicHolder extends BaseViewHolder {
        public HotelTotTopicWidgetNew tagWidget;

        public TopicHolder(View itemView, HotelTotTopicWidgetNew tagWidget) {
            super(itemView);
            this.tagWidget = tagWidget;
            // A view can have only one parent, and addView throws if it already has one, so the
            // content view is first detached from any earlier row.
            if (tagWidget.getContentView().getParent() != null) {
                ((ViewGroup) this.tagWidget.getContentView().getParent()).removeView(this.tagWidget.getContentView());
            }
            ((ViewGroup) getView(R.id.flContainer)).addView(this.tagWidget.getContentView());
        }
    }
}
