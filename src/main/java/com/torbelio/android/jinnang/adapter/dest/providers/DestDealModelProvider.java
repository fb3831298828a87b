/*
 * Hosts a DestDealModelWidget in a list row under the fixed view type 31. The holder moves the
 * widget's content view into the row's flContainer. convert hands the widget each
 * DestDealModelData along with its city and country ids, then sets the widget's key from
 * getUmengKey.
 */
package com.torbelio.android.jinnang.adapter.dest.providers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.DestDealModelWidget;
import com.torbelio.android.jinnang.bean.dest.DestDealModelData;

public class DestDealModelProvider extends BaseItemProvider<DestDealModelData, DestDealModelProvider.ItemViewHolder> {
    public static class ItemViewHolder extends BaseViewHolder {

        private DestDealModelWidget mWidget;

        public ItemViewHolder(View itemView, DestDealModelWidget widget) {
            super(itemView);
            this.mWidget = widget;
            // Detaching first keeps addView from throwing when the content view already sits in
            // another parent.
            if (mWidget.getContentView().getParent() != null) {
                ((ViewGroup) mWidget.getContentView().getParent()).removeView(mWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mWidget.getContentView());
        }
    }

    @Override
    public int viewType() {
        return 31;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, DestDealModelData item, int position) {
        // With no widget the row is left untouched.
        if (helper.mWidget != null) {
            helper.mWidget.invalidate(item, item.getCityId(), item.getCountryId());
            helper.mWidget.setUmengKey(item.getUmengKey());
        }
    }

}
