/*
 * Shows the country header row by hosting a DestCountryDetailHeaderWidget inside a frame
 * container. The custom holder moves the widget's content view into the container when the holder
 * is built. convert then passes the detail and extra data to the widget, passes the picture list
 * when there is one, and registers llBeenDiv as a clickable child.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.DestCountryDetailHeaderWidget;
import com.torbelio.android.jinnang.bean.dest.country.DestCountryHeaderData;

public class DestCountryHeaderProvider extends BaseItemProvider<DestCountryHeaderData, DestCountryHeaderProvider.DestCountryHeaderRv> {


    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(DestCountryHeaderRv helper, DestCountryHeaderData data, int position) {
        // Returns when there is no data or when the holder was built without a widget.
        if (data == null || helper.mCountryDetailHeaderWidget == null) {
            return;
        }
        helper.mCountryDetailHeaderWidget.invalidate(data.getDetail(), data.getExtra());
        // The picture list is pushed only when it is non-null; otherwise the widget keeps the
        // pictures it already has.
        if (data.getPic_list() != null) {
            helper.mCountryDetailHeaderWidget.invalidate(data.getPic_list());
        }
        // Registers llBeenDiv as a child click target, so the owning adapter's child click
        // handling receives the tap.
        helper.addOnClickListener(R.id.llBeenDiv);
    }


    /**
     * Holder that carries the header widget, so that convert can reach it directly instead of
     * looking up views by id.
     */
    public static class DestCountryHeaderRv extends BaseViewHolder {

        public DestCountryDetailHeaderWidget mCountryDetailHeaderWidget;

        public DestCountryHeaderRv(View itemView, DestCountryDetailHeaderWidget countryDetailHeaderWidget) {
            super(itemView);
            this.mCountryDetailHeaderWidget = countryDetailHeaderWidget;
            // A view can have only one parent, and addView throws IllegalStateException for a view
            // that already has one. The content view is therefore detached first, for example when
            // a new holder is built for the same widget.
            if (mCountryDetailHeaderWidget.getContentView().getParent() != null) {
                ((ViewGroup) mCountryDetailHeaderWidget.getContentView().getParent()).removeView(mCountryDetailHeaderWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mCountryDetailHeaderWidget.getContentView());
        }
    }


}
