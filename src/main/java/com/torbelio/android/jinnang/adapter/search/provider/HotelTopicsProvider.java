/*
 * Supplies hotel topic rows, view type 28, by hosting a HotelTotTopicWidget inside a frame
 * container. The holder takes the widget's content view, detaches it from any previous parent and
 * adds it to flContainer. convert then gives the widget the item's id and type, followed by its
 * selection list.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.widget.HotelTotTopicWidget;
import com.torbelio.android.jinnang.bean.search.HotelSearchToic;

/**
 * 酒店专题
 */
public class HotelTopicsProvider extends BaseItemProvider<HotelSearchToic, HotelTopicsProvider.TopicHolder>{

    @Override
    public void convert(TopicHolder helper, HotelSearchToic item, int position) {
        // A holder built without a widget is left unbound.
        if (null != helper.tagWidget) {
            // The id and type are passed before the selection list, which is the order the widget
            // receives them in.
            helper.tagWidget.setCityOrCountyId(item.getId(), item.getType());
            helper.tagWidget.invalidate(item.getSelection_list());
        }
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        // This number must differ from the view types of the other providers registered in the
        // same adapter.
        return 28;
    }

    public static class TopicHolder extends BaseViewHolder {

        public HotelTotTopicWidget tagWidget;

        /**
         * The widget's content view is moved, not copied, into this holder, so one widget can
         * appear in only one container at a time.
         */
        public TopicHolder(View view, HotelTotTopicWidget widget) {
            super(view);
            this.tagWidget = widget;
            // detach the shared widget view from any previous parent before adding it here
            if (this.tagWidget.getContentView().getParent() != null) {
                ((ViewGroup)(this.tagWidget.getContentView().getParent())).removeView(this.tagWidget.getContentView());
            }
            // flContainer comes from the item_main_deal_frame_layout inflated for this provider.
            FrameLayout container = getView(R.id.flContainer);
            container.addView(this.tagWidget.getContentView());
        }
    }
}
