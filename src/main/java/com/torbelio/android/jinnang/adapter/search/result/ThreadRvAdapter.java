/*
 * Multi-type RecyclerView adapter for forum thread search results. Each item's getItemIType()
 * picks between a forum provider and a thread provider, and the thread provider is built with the
 * activity and the value 16.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.provider.SearchThreadForumProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchThreadProvider;

import java.util.ArrayList;
import java.util.List;

public class ThreadRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {
    private Activity mActivity;

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public ThreadRvAdapter(Activity activity) {
        mActivity = activity;
        // mActivity is assigned before finishInitialize(), so getItemProviders can pass it to the
        // thread provider if the base class collects providers then.
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchAllType item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new SearchThreadForumProvider());
        providers.add(new SearchThreadProvider(mActivity, 16));
        return providers;
    }
}
