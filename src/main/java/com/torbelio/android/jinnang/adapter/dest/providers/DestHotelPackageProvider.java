/*
 * Hosts a DestHotelPackageWidget in a list row under the fixed view type 47. The holder moves the
 * widget's content view into flContainer. convert passes the hotel package list, destination id
 * and name, and a type string to the widget's invalidate.
 */
package com.torbelio.android.jinnang.adapter.dest.providers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.DestHotelPackageWidget;
import com.torbelio.android.jinnang.bean.dest.country.DestHotelPackageData;

public class DestHotelPackageProvider extends BaseItemProvider<DestHotelPackageData, DestHotelPackageProvider.ItemViewHolder> {
    public static class ItemViewHolder extends BaseViewHolder {

        private DestHotelPackageWidget mWidget;

        public ItemViewHolder(View itemView, DestHotelPackageWidget widget) {
            super(itemView);
            this.mWidget = widget;
            // Removing the content view from its current parent first keeps addView from throwing.
            if (mWidget.getContentView().getParent() != null) {
                ((ViewGroup) mWidget.getContentView().getParent()).removeView(mWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mWidget.getContentView());
        }
    }

    @Override
    public int viewType() {
        return 47;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, DestHotelPackageData item, int position) {
        if (helper.mWidget != null) {
            // DEST_TYPE.COUNTRY becomes "country", DEST_TYPE.CITY becomes "city", and anything
            // else stays an empty string; unlike the guide row, no country id or key is passed.
            String destType = "";
            if (item.getDestType() == DestHotelPackageData.DEST_TYPE.COUNTRY) {
                destType = "country";
            } else if (item.getDestType() == DestHotelPackageData.DEST_TYPE.CITY) {
                destType = "city";
            }
            helper.mWidget.invalidate(item.getHp_list(), item.getDestId(), item.getDestName(), destType);
        }
    }

}
