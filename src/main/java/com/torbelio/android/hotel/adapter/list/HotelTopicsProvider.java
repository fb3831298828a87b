/*
 * Shows a topic row by hosting a widget's content view inside the row's frame container. On each
 * bind it refreshes the widget with the topic's id, type and selection list. The holder receives
 * the widget from outside and moves its content view into the row.
 */
package com.torbelio.android.hotel.adapter.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelTotTopicWidget;
import com.torbelio.android.hotel.bean.list.HotelSearchTopic;

public class HotelTopicsProvider extends BaseItemProvider<HotelSearchTopic, HotelTopicsProvider.TopicHolder> {

    @Override
    public int layout() {
        return R.layout.qh_item_main_deal_frame_layout;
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


    /**
     * The constructor moves the given widget's content view into flContainer.
     */
    public static class TopicHolder extends BaseViewHolder {
        public HotelTotTopicWidget tagWidget;

        public TopicHolder(View itemView, HotelTotTopicWidget tagWidget) {
            super(itemView);
            this.tagWidget = tagWidget;
            // A view can have only one parent, and addView throws if it already has one, so the
            // content view is first detached from any earlier row.
            if (tagWidget.getContentView().getParent() != null) {
                ((ViewGroup) this.tagWidget.getContentView().getParent()).removeView(this.tagWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(this.tagWidget.getContentView());
        }
    }
}
