/*
 * Shows ticket content in a recycler view using four kinds of rows: a title, a ticket item, a
 * see-more row and an attention row. Each item's getItemIType picks its provider. Two providers
 * receive the hosting activity.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.TicketCommonTitleProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.TicketItemAttentionProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.TicketItemProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.TicketItemSeeMoreProvider;
import com.torbelio.android.jinnang.bean.main.IMainDestItemV2;

import java.util.ArrayList;
import java.util.List;

public class PoiTicketAdapter extends BaseMultipleRvAdapter<IMainDestItemV2, BaseViewHolder> {

    private Activity mActivity;

    public PoiTicketAdapter(Activity activity) {
        this.mActivity = activity;
        // The activity is stored before finishInitialize, so it is already set whenever
        // getItemProviders passes it to a provider.
        finishInitialize();
    }


    @Override
    protected int getItemViewType(IMainDestItemV2 item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A new list of provider instances is built on every call.
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new TicketCommonTitleProvider(20));
        providers.add(new TicketItemProvider(mActivity));
        providers.add(new TicketItemSeeMoreProvider());
        providers.add(new TicketItemAttentionProvider(mActivity));
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
