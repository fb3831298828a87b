/*
 * Drives the header list of the main post screen as a multi-type adapter and routes each item to
 * the provider matching the view type the item reports. Unlike the ask and travel adapters, it
 * creates and owns its banner widget, hands it to every type-5 holder, and exposes pause and
 * resume calls so the hosting screen can stop and restart the widget on scrolling and on lifecycle
 * changes. The listed view types take the full row width in a staggered grid.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.view.ViewGroup;

import com.rentalor.util.ScreenUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.post.MainPostBBSBannerWidget;
import com.torbelio.android.jinnang.adapter.main.providers.hotel.MainHotelItemTitleProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.MainPostBBSBannerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.MainPostIconListProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class MainPostHeaderRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {
    private MainPostBBSBannerWidget mBannerWidget;

    public MainPostHeaderRvAdapter(Activity activity) {
        // The last argument is 39% of the screen width minus DP_10. For example, with a 1080 px
        // screen and DP_10 at 30 px, (1080 − 30) × 0.39 = 409.5, which the int cast truncates to
        // 409.
        mBannerWidget = new MainPostBBSBannerWidget(activity, R.layout.item_main_post_slide_v3, R.drawable.selector_ipi_circle_white, (int) ((ScreenUtil.getScreenWidth() - DimenCons.DP_10) * 0.39f));
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainPostItem data) {
        return data.getItemIType();
    }


    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> itemProviders = new ArrayList<>();
        itemProviders.add(new MainHotelItemTitleProvider(20));
        itemProviders.add(new MainPostBBSBannerProvider());
        itemProviders.add(new MainPostIconListProvider());
        return itemProviders;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 5) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            // Every type-5 holder gets the same widget instance, so the pause and resume calls
            // below act on whatever banner is on screen.
            return new MainPostBBSBannerProvider.HomeBBSAndAskSlideHolder(inflateItemView(layoutId, parent), mBannerWidget);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Only the listed types stretch across all columns; every other type stays in a single
        // column.
        int type = holder.getItemViewType();
        if (type == 273
                || type == 819
                || type == 546
                || type == 5
                || type == 20) {
            // StaggeredGridLayoutManager 占位
            setFullSpan(holder);
        }
    }

    /**
     * Scroll pause and onPause both forward to the widget's onPause, and the two resume methods
     * both forward to onResume; the pairs differ only in which event the caller hooks them to.
     */
    public void onScrollPause() {
        if (mBannerWidget != null) {
            mBannerWidget.onPause();
        }
    }

    public void onScrollResume() {
        if (mBannerWidget != null) {
            mBannerWidget.onResume();
        }
    }

    public void onPause() {
        if (mBannerWidget != null) {
            mBannerWidget.onPause();
        }
    }

    public void onResume() {
        if (mBannerWidget != null) {
            mBannerWidget.onResume();
        }
    }
}
