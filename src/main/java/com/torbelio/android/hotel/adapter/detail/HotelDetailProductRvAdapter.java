/*
 * Lists room products on the hotel detail page through a multi-type adapter with a detail provider
 * and a footer provider. Each product picks its row type itself.
 */
package com.torbelio.android.hotel.adapter.detail;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.adapter.provider.product.HotelDetailProductDetailProvider;
import com.torbelio.android.hotel.adapter.provider.product.HotelDetailProductFooterProvider;
import com.torbelio.android.hotel.bean.product.IHotelProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页酒店房型
 *
 */
public class HotelDetailProductRvAdapter extends BaseMultipleRvAdapter<IHotelProduct, BaseViewHolder> {

    public HotelDetailProductRvAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IHotelProduct product) {
        // The type must match either the detail provider or the footer provider, the only two that
        // are registered.
        return product.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new HotelDetailProductDetailProvider());
        list.add(new HotelDetailProductFooterProvider());
        return list;
    }
}
