/*
 * Multi-type list for the user-content search history screen, where each item reports its own view
 * type and the matching provider draws it. Four providers are registered: title, topic, "more" row
 * and get-location row. The activity and search key are kept on the adapter, and finishInitialize
 * runs last in the constructor, after the activity field is assigned.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.post.provider.UgcGetLocationProvider;
import com.torbelio.android.jinnang.adapter.post.provider.UgcHistoryMoreProvider;
import com.torbelio.android.jinnang.adapter.post.provider.UgcHistoryTitleProvider;
import com.torbelio.android.jinnang.adapter.post.provider.UgcHistoryTopicProvider;

import java.util.ArrayList;
import java.util.List;

public class UgcHistoryRvAdapter extends BaseMultipleRvAdapter<ISearchUgcAllType, BaseViewHolder> {

    private Activity mActivity;
    private String key;

    public UgcHistoryRvAdapter(Activity activity) {
        super();
        mActivity = activity;
        // Runs after the activity field is assigned, so anything it triggers sees the field
        // already set.
        finishInitialize();
    }

    /**
     * The search key can be replaced at any time after construction.
     */
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected int getItemViewType(ISearchUgcAllType item) {
        // Each item supplies its own type id, which has to equal the viewType of one of the
        // registered providers.
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A fresh list is built on each call, holding the four providers in a fixed order.
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new UgcHistoryTitleProvider());
        providers.add(new UgcHistoryTopicProvider());
        providers.add(new UgcHistoryMoreProvider());
        providers.add(new UgcGetLocationProvider());
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Delegates unchanged to the base holder creation.
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
