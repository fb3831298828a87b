/*
 * Adapts a list of ISearchAllType search results into a multi-type RecyclerView. Each item is
 * routed by its own getItemIType() value to one of two providers, and both providers receive the
 * activity and the search key. View type 18 is special-cased: its holder is built here so it can
 * be handed the one AskProductHeaderWidget created in the constructor, and every other type falls
 * back to the base class.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.bbs.ask.AskProductHeaderWidget;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.provider.AskItemProductProvider;
import com.torbelio.android.jinnang.adapter.search.provider.AskResultProvider;

import java.util.ArrayList;
import java.util.List;

public class AskRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {
    /**
     * Created once per adapter, so every type-18 holder this adapter creates receives this same
     * widget instance.
     */
    private AskProductHeaderWidget producteaderWidget;
    private Activity               mActivity;

    private String key;

    public AskRvAdapter(Activity activity, String key) {
        mActivity = activity;
        this.key = key;
        producteaderWidget = new AskProductHeaderWidget(activity);
        // The fields are assigned before this call, so they already hold their values if the base
        // class asks for providers while initializing.
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchAllType item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new AskItemProductProvider(mActivity, key));
        providers.add(new AskResultProvider(mActivity, true, key));
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Builds the holder here instead of deferring to the base class. It looks up the layout
        // registered for the type and passes in the shared header widget.
        if (viewType == 18) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new AskItemProductProvider.ProductProvider(inflateItemView(layoutId, parent), producteaderWidget);
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }

    }
}
