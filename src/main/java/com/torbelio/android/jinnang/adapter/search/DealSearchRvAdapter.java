/*
 * Multi-type RecyclerView adapter for deal search items, where each ISearchDealItem reports its
 * own view type. Three providers, for history title, hot destination and history rows, supply the
 * layouts and binding. convert and onCreateDefViewHolder only defer to the base class. The one
 * added behaviour is sending chosen view types to setFullSpan when their holders attach.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDealHistoryProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDealHistoryTitleProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDealHotDestProvider;
import com.torbelio.android.jinnang.bean.deal.ISearchDealItem;

import java.util.ArrayList;
import java.util.List;

public class DealSearchRvAdapter extends BaseMultipleRvAdapter<ISearchDealItem, BaseViewHolder> {

    private Activity mActivity;

    public DealSearchRvAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        // Runs as the last step of the constructor, after mActivity has been assigned.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder holder, ISearchDealItem item) {
        super.convert(holder, item);
    }

    @Override
    protected int getItemViewType(ISearchDealItem iSearchDealItem) {
        // The view type is read straight from the item, not worked out from its position.
        return iSearchDealItem.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A fresh list of the three providers is built each time this is called, in this fixed
        // order.
        List<BaseItemProvider> providers = new ArrayList();
        providers.add(new SearchDealHistoryTitleProvider());
        providers.add(new SearchDealHotDestProvider());
        providers.add(new SearchDealHistoryProvider());
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        final int type = holder.getItemViewType();
        // Holders whose type is 273, 819, 546 or 3 go to setFullSpan; every other type is left
        // untouched here.
        if (type == 273 || type == 819 || type == 546 ||
                type == 3) {
            setFullSpan(holder);
        }
    }
}
