/*
 * Hosts a banner widget's content view inside a FrameLayout row and passes the item's slide list
 * to that widget on each bind. The holder gets the widget in its constructor and moves the
 * widget's view into the container.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.post.MainPostBBSBannerWidget;
import com.torbelio.android.jinnang.bean.main.MainPostBannerData;

public class MainPostBBSBannerProvider extends BaseItemProvider<MainPostBannerData, MainPostBBSBannerProvider.HomeBBSAndAskSlideHolder> {

    public MainPostBBSBannerProvider() {
    }

    @Override
    public void convert(HomeBBSAndAskSlideHolder helper, MainPostBannerData item, int pos) {
        // A null item hides the row and leaves the widget untouched.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        if (helper.mIconListWidget != null)
            helper.mIconListWidget.invalidate(item.getSlide());
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        return 5;
    }

    public static class HomeBBSAndAskSlideHolder extends BaseViewHolder {
        public MainPostBBSBannerWidget mIconListWidget;

        public HomeBBSAndAskSlideHolder(View itemView, MainPostBBSBannerWidget iconListWidget) {
            super(itemView);
            mIconListWidget = iconListWidget;

            // Android throws IllegalStateException when adding a view that already has a parent,
            // so the view is first detached from any earlier container.
            if (mIconListWidget.getContentView().getParent() != null) {
                ((ViewGroup) mIconListWidget.getContentView().getParent()).removeView(mIconListWidget.getContentView());
            }
            FrameLayout flWidget = getView(R.id.flContainer);
            flWidget.addView(mIconListWidget.getContentView());
        }
    }
}
