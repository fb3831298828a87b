/*
 * Binds the nice-room block of the mixed hotel list. TopicHolder places a HotelNiceRoomWidget's
 * content view into the row's flContainer. convert then sets a fixed title, passes the filters and
 * hotel list to the widget, and shows a more link only when the data has a URL. HotelListRvAdapter
 * builds these holders for view type 30, which matches viewType() here.
 */
package com.torbelio.android.hotel.adapter.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelNiceRoomWidget;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;

public class HotelNiceRoomProvider extends BaseItemProvider<HotelNiceRoom, HotelNiceRoomProvider.TopicHolder> {


    @Override
    public int layout() {
        return R.layout.qh_item_main_hot_hotel_frame_layout;
    }

    @Override
    public void convert(TopicHolder helper, HotelNiceRoom data, int position) {
        // A holder without a widget binds nothing, not even the title.
        if (helper.tagWidget != null) {
            helper.setText(R.id.tvTitle, "特价好房");
            helper.tagWidget.invalidate(data.getFilters(), data.getHotellist());
            if (TextUtil.isNotEmpty(data.getMoreurl())) {
                ViewUtil.showView(helper.getView(R.id.tvMore));
                helper.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is replaced on each bind, so it opens the URL of the data
                        // currently bound. The item view's context must be an Activity for this
                        // cast.
                        QyHotelConfig.getQyerRouter()
                                .goRouter4Common((Activity) helper.itemView.getContext(), data.getMoreurl());
                    }
                });
            } else {
                ViewUtil.goneView(helper.getView(R.id.tvMore));
            }
        }
    }

    @Override
    public int viewType() {
        return 30;
    }

    public static class TopicHolder extends BaseViewHolder {
        public HotelNiceRoomWidget tagWidget;

        public TopicHolder(View itemView, HotelNiceRoomWidget tagWidget) {
            super(itemView);
            this.tagWidget = tagWidget;
            // A view can have only one parent, and addView throws if the child is still attached.
            // So the widget's content view is detached from any previous parent before being added
            // to flContainer.
            if (this.tagWidget.getContentView().getParent() != null) {
                ViewGroup vg = (ViewGroup) this.tagWidget.getContentView().getParent();
                vg.removeView(this.tagWidget.getContentView());
            }
            ((ViewGroup) getView(R.id.flContainer)).addView(this.tagWidget.getContentView());
        }
    }
}
