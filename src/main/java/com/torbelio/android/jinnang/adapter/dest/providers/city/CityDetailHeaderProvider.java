/*
 * Shows a header widget inside an empty frame layout item and refreshes it on every bind. The
 * holder receives the widget at construction and moves the widget's content view into its own
 * container. convert then passes the item's detail and extra data to the widget's invalidate.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailHeaderWidget;
import com.torbelio.android.jinnang.bean.dest.city.CityDetailHeaderData;

public class CityDetailHeaderProvider extends BaseItemProvider<CityDetailHeaderData, CityDetailHeaderProvider.CityDetailHeaderHolder> {
    @Override
    public int viewType() {
        return 20;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(CityDetailHeaderHolder helper, CityDetailHeaderData data, int position) {
        helper.mHeaderWidget.invalidate(data.getDetail(), data.getExtra());
    }

    /**
     * Holder for view type 20. A view can have only one parent, so the content view is detached
     * from any current parent before it is added to flContainer. Without this step, addView would
     * throw IllegalStateException.
     */
    public static class CityDetailHeaderHolder extends BaseViewHolder {
        public CityDetailHeaderWidget mHeaderWidget;

        public CityDetailHeaderHolder(View view, CityDetailHeaderWidget headerWidget) {
            super(view);
            mHeaderWidget = headerWidget;
            // The shared header view may still be attached to a previous holder
            if (mHeaderWidget.getContentView().getParent() != null) {
                ((ViewGroup) mHeaderWidget.getContentView().getParent()).removeView(mHeaderWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mHeaderWidget.getContentView());
        }
    }
}
