/*
 * Multi-type RecyclerView adapter that renders IMainDealItemV2 items through one registered
 * provider, GlobalDealProductProvider; each item reports its own view type and the base adapter
 * routes it to the provider for that type.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.main.providers.deal.GlobalDealProductProvider;
import com.torbelio.android.jinnang.bean.main.IMainDealItemV2;

import java.util.ArrayList;
import java.util.List;

public class GlobalDealProductRvAdapter extends BaseMultipleRvAdapter<IMainDealItemV2, BaseViewHolder> {

    // 在构造方法中注册Providers
    public GlobalDealProductRvAdapter() {
        super();
        // 注意，完成注册后,一定要将finishInitialize()
        this.finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainDealItemV2 item) {
        // The bean, not the adapter, decides the view type, so which provider draws an item
        // depends on the value getItemIType returns.
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new GlobalDealProductProvider());
        return providers;
    }
}
