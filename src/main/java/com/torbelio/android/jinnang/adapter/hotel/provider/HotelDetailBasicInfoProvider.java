/*
 * Binds the hotel's basic info row by placing a HotelDetailBasicInfoWidget inside an empty frame
 * layout and passing each bound item to that widget. The widget is not built here but passed into
 * the holder's constructor, so whatever creates holders must supply it. The holder then moves the
 * widget's content view into its own container and registers the banner, name and grade click
 * targets.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailBasicInfoWidget;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailBasicInfo;

public class HotelDetailBasicInfoProvider extends BaseItemProvider<HotelDetailBasicInfo, HotelDetailBasicInfoProvider.ItemViewHolder> {


    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, HotelDetailBasicInfo item, int position) {
        // All drawing is left to the widget; the provider keeps no state of its own between binds.
        helper.mWidget.invalidateView(item);
    }

    public static class ItemViewHolder extends BaseViewHolder {
        private HotelDetailBasicInfoWidget mWidget;

        public ItemViewHolder(View view, HotelDetailBasicInfoWidget widget) {
            super(view);
            mWidget = widget;
            // the widget's content view may still be attached to an earlier parent
            if (mWidget.getContentView().getParent() != null) {
                ((ViewGroup) mWidget.getContentView().getParent()).removeView(mWidget.getContentView());
            }
            FrameLayout flContainer = getView(R.id.flContainer);
            // Android lets a view have only one parent, so the detach above must run before this
            // add.
            flContainer.addView(mWidget.getContentView());

            addOnClickListener(R.id.asvpBanner);
            addOnClickListener(R.id.rlNameDiv);
            addOnClickListener(R.id.rlGradeDiv);
        }
    }
}
