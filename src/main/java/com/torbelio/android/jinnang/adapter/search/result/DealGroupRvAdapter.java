/*
 * Multi-type RecyclerView adapter for deal search results that reads a view type from each item's
 * getItemIType() and hands the item to one of two providers, a deal-group provider or a see-more
 * provider. It keeps no state of its own, and the base class builds every view holder.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.provider.DealGroupProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDealSeeMoreProvider;

import java.util.ArrayList;
import java.util.List;

public class DealGroupRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {
    public DealGroupRvAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchAllType item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new DealGroupProvider());
        providers.add(new SearchDealSeeMoreProvider());
        return providers;
    }
}
