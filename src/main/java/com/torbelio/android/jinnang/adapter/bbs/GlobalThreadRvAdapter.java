/*
 * Shows a list of IMainPostItem entries of more than one kind: each item supplies its own view
 * type through getItemIType, and the base class is given a travel-note provider and an ad provider
 * to work with.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.main.providers.post.TravelNoteAdProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.TravelNoteProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class GlobalThreadRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {

    public GlobalThreadRvAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainPostItem item) {
        // The view type is read straight from the item, with no mapping done in this adapter.
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A new list holding both providers is built on each call.
        List<BaseItemProvider> providers = new ArrayList<>();

        providers.add(new TravelNoteProvider());
        providers.add(new TravelNoteAdProvider());
        return providers;
    }
}
