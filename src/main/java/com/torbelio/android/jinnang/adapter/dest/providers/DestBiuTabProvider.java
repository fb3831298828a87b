/*
 * Hosts a DestBiuTabWidget inside a list row under the fixed view type 48, using the shared empty
 * frame layout. The holder moves the widget's content view into the row's flContainer frame.
 * convert then pushes each bound DestBiuTabData into the widget through invalidateData.
 */
package com.torbelio.android.jinnang.adapter.dest.providers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.DestBiuTabWidget;
import com.torbelio.android.jinnang.bean.dest.country.DestBiuTabData;

public class DestBiuTabProvider extends BaseItemProvider<DestBiuTabData, DestBiuTabProvider.ItemViewHolder> {
    public static class ItemViewHolder extends BaseViewHolder {

        private DestBiuTabWidget mWidget;

        public ItemViewHolder(View itemView, DestBiuTabWidget widget) {
            super(itemView);
            this.mWidget = widget;
            // A view can have only one parent, so the content view is detached from any previous
            // container first; otherwise addView would throw.
            if (mWidget.getContentView().getParent() != null) {
                ((ViewGroup) mWidget.getContentView().getParent()).removeView(mWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mWidget.getContentView());
        }
    }

    @Override
    public int viewType() {
        return 48;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, DestBiuTabData item, int position) {
        if (helper.mWidget != null) {
            helper.mWidget.invalidateData(item);
        }
    }

}
