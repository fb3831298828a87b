/*
 * Places one externally supplied DestDetailThreadWidget inside a plain frame item and refreshes it
 * on every bind. The holder moves the widget's content view into its flContainer once, at
 * construction. convert then passes the item's list and analytics key to the widget, so the widget
 * does the actual rendering.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.DestDetailThreadWidget;
import com.torbelio.android.jinnang.bean.dest.city.DestDetailThreadData;

public class DestDetailThreadProvider extends BaseItemProvider<DestDetailThreadData, DestDetailThreadProvider.ItemViewHolder> {

    public DestDetailThreadProvider() {
    }

    @Override
    public int viewType() {
        return 17;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, DestDetailThreadData item, int position) {
        // The null check skips binding entirely, which leaves the widget's earlier content on
        // screen.
        if (helper.mWidget != null) {
            helper.mWidget.invalidate(item.getList());
            helper.mWidget.setUmengKey(item.getUmengKey());
        }
    }

    public static class ItemViewHolder extends BaseViewHolder {

        private DestDetailThreadWidget mWidget;

        public ItemViewHolder(View itemView, DestDetailThreadWidget detailThreadWidget) {
            super(itemView);

            mWidget = detailThreadWidget;
            // The widget's content view may still be attached to a previous holder
            if (mWidget.getContentView().getParent() != null) {
                ((ViewGroup) mWidget.getContentView().getParent()).removeView(mWidget.getContentView());
            }

            // Adding a view that still has a parent throws IllegalStateException, so the detach
            // step above must come first.
            FrameLayout frameLayout = (FrameLayout) getView(R.id.flContainer);
            frameLayout.addView(mWidget.getContentView());
        }
    }

}
