/*
 * Builds the discount header list on the deals screen from items that report their own view type,
 * using the title, limited-sale banner and hot-sale providers. The constructor creates one
 * hot-sale widget and one banner widget. The holders for those two view types all receive these
 * same instances, so this adapter can pause and resume the banner's auto-scroll directly.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.app.Activity;
import android.view.ViewGroup;

import com.rentalor.plugin.ExBaseWidget;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSaleHotWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSalesLimitBannerWidget;
import com.torbelio.android.jinnang.adapter.deal.provider.MainDealSalesLimitProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSalesHotProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealTitleProvider;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;

import java.util.ArrayList;
import java.util.List;

public class MainDealDiscountHeaderAdapter extends BaseMultipleRvAdapter<IMainDealItem, BaseViewHolder> {
    /**
     * This one instance is handed to every hot-sale holder this adapter creates.
     */
    private MainDealSaleHotWidget mDealSaleHotWidget;
    /**
     * This one instance is shared by every banner holder. It gets the click listener passed to the
     * constructor, and stopAutoScroll and startAutoScroll pause and resume it.
     */
    private MainDealSalesLimitBannerWidget mDealDiscountBannerWidget;

    public MainDealDiscountHeaderAdapter(Activity activity, ExBaseWidget.OnWidgetViewClickListener listener) {
        super();
        if (mDealSaleHotWidget == null) {
            mDealSaleHotWidget = new MainDealSaleHotWidget(activity);
        }
        if (mDealDiscountBannerWidget == null) {
            mDealDiscountBannerWidget = new MainDealSalesLimitBannerWidget(activity);
            mDealDiscountBannerWidget.setOnWidgetViewClickListener(listener);
        }
        finishInitialize();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 24: 热卖, 23: 限时特价 banner
        if (viewType == 24) {
            // The layout id still comes from the multi-type delegate, so only the holder class and
            // its shared widget differ from the default path.
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainDealSalesHotProvider.MainDealSalesHotHolderRv(inflateItemView(layoutId, parent),
                    mDealSaleHotWidget);
        } else if (viewType == 23) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainDealSalesLimitProvider.MainDealSalesLimitHolderRv(inflateItemView(layoutId, parent),
                    mDealDiscountBannerWidget);
        }
        // Other view types go through the base adapter's default holder creation.
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected int getItemViewType(IMainDealItem item) {
        // The item alone decides its type, so an item must report 23 or 24 to get a holder backed
        // by a shared widget.
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new MainDealTitleProvider());
        providers.add(new MainDealSalesLimitProvider());
        providers.add(new MainDealSalesHotProvider());
        return providers;
    }

    /**
     * There is one banner widget behind all banner holders, so one call pauses every banner row.
     */
    public void stopAutoScroll() {
        mDealDiscountBannerWidget.onPause();
    }

    public void startAutoScroll() {
        mDealDiscountBannerWidget.onResume();
    }
    
}
