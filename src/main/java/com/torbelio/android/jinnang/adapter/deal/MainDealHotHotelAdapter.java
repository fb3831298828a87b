/*
 * Shows a list of market hotels through a single provider. Every item reports view type 0, so the
 * hot-hotel provider builds every row, and holder creation is left to the base adapter.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.deal.provider.MainDealHotHotelProvider;
import com.torbelio.android.jinnang.bean.main.MarketHotel;

import java.util.ArrayList;
import java.util.List;

public class MainDealHotHotelAdapter extends BaseMultipleRvAdapter<MarketHotel, BaseViewHolder> {
    public MainDealHotHotelAdapter() {
        super();
        finishInitialize();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new MainDealHotHotelProvider());
        return providers;
    }

    @Override
    protected int getItemViewType(MarketHotel marketHotel) {
        // The constant type 0 sends every hotel to the one registered provider, whatever the
        // hotel's contents.
        return 0;
    }
}
