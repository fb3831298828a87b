/*
 * Hosts a banner widget, created outside the adapter, inside a row's FrameLayout and pushes the
 * banner list into it on each bind.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.widget.MainBbsBannerWidget;
import com.torbelio.android.jinnang.bean.bbs.BbsBannerList;

@Deprecated
public class MainBbsBannerProvider extends BaseItemProvider<BbsBannerList, MainBbsBannerProvider.MainBbsBannerHolderRv> {

    @Override
    public void convert(MainBbsBannerProvider.MainBbsBannerHolderRv holder, BbsBannerList data, int position) {
        // Binding only refreshes the widget's data. The view tree was set up once in the holder
        // constructor.
        if (holder.mBannerWidget != null) {
            holder.mBannerWidget.invalidate(data.getList());
        }
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public int viewType() {
        return 7;
    }

    /**
     * The holder adopts an existing widget. Its content view is detached from any previous parent
     * first, because an Android View that already has a parent cannot be added to another
     * ViewGroup.
     */
    public static class MainBbsBannerHolderRv extends BaseViewHolder {

        public MainBbsBannerWidget mBannerWidget;

        public MainBbsBannerHolderRv(View itemView, MainBbsBannerWidget mBannerWidget) {
            super(itemView);
            this.mBannerWidget = mBannerWidget;
            if (mBannerWidget.getContentView().getParent() != null) {
                ((ViewGroup) mBannerWidget.getContentView().getParent()).removeView(mBannerWidget.getContentView());
            }
            FrameLayout flContainer = getView(R.id.flContainer);
            flContainer.addView(mBannerWidget.getContentView());
        }
    }
}
