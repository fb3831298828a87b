/*
 * Drives the detail-page discount list, where coupons, section titles and time-limited discounts
 * share one RecyclerView. Each item's getItemType picks the provider registered with the matching
 * viewType: 0 for coupon, 1 for discount, 2 for title. The adapter keeps the discount provider so
 * the page can stop its countdown timers through stopCountDown.
 */
package com.torbelio.android.order.adapter.coupon;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.adapter.holder.DealDetailCouponProvider;
import com.torbelio.android.order.adapter.holder.DealDetailCouponTitleProvider;
import com.torbelio.android.order.adapter.holder.DealDetailDiscountProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页，优惠券列表
 */
public class DealCouponRvAdapter extends BaseMultipleRvAdapter<IDealDiscount, BaseViewHolder> {

    private DealDetailDiscountProvider discountProvider;

    public DealCouponRvAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IDealDiscount bean) {
        return bean.getItemType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A new discount provider replaces the stored one on each call, and stopCountDown cancels
        // the timers of whichever provider was stored last.
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new DealDetailCouponProvider());
        providers.add(new DealDetailCouponTitleProvider());
        discountProvider = new DealDetailDiscountProvider();
        providers.add(discountProvider);
        return providers;
    }

    public void stopCountDown() {
        // Null until getItemProviders has run; calling before then does nothing.
        if (discountProvider != null) {
            discountProvider.cancelAllTimers();
        }
    }
}
