/*
 * Multi-type RecyclerView adapter for ticket search results. Each item reports its own view type
 * through getItemIType, and that type chooses which of two providers, a POI-with-ticket row or a
 * see-more row, builds and fills its view.
 */
package com.torbelio.android.jinnang.adapter.search;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.search.provider.PoiWithTicketProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchSeeMoreProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchTicketRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {

    public SearchTicketRvAdapter() {
        // Called once when the adapter is constructed, after the subclass methods below are
        // available.
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchAllType iSearchAllType) {
        return iSearchAllType.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> itemDelegates = new ArrayList<>();
        itemDelegates.add(new PoiWithTicketProvider());
        itemDelegates.add(new SearchSeeMoreProvider());
        return itemDelegates;
    }
}
