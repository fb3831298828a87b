/*
 * Shows a widget built outside this class inside a frame-layout row, for one banner data object.
 * The holder receives that widget, removes the widget's content view from whatever parent it had,
 * and adds it to the flContainer frame, so one widget view can move from holder to holder. convert
 * then hands the banner's slide data to the widget's invalidate method, or hides the whole row
 * when the data is null.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.Main24HotBannerData;

public class Home24HotWidgetProvider extends BaseItemProvider<Main24HotBannerData, Home24HotWidgetProvider.Home24HotSlideHolder> {
    @Override
    public int viewType() {
        return 38;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(Home24HotSlideHolder helper, Main24HotBannerData data, int position) {
        // With null data the row is hidden and the widget keeps whatever slide data it already
        // showed.
        if (data == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        if (null != helper.mIconListWidget) {
            helper.mIconListWidget.invalidate(data.getSlide());
        }
    }

    public static class Home24HotSlideHolder extends BaseViewHolder {
        public MainHot24Widget mIconListWidget;

        public Home24HotSlideHolder(View itemView, MainHot24Widget iconListWidget) {
            super(itemView);
            this.mIconListWidget = iconListWidget;
            // detach the widget's view from its previous parent before adding it here
            if (null != mIconListWidget.getContentView().getParent()) {
                ((ViewGroup) mIconListWidget.getContentView().getParent()).removeView(mIconListWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mIconListWidget.getContentView());
        }
    }
}
