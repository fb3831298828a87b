/*
 * Renders a mixed destination list (titles, history topics, a "more" row and selected places) in
 * one recycler view. Each item is mapped to a view type, and each view type to an item provider. A
 * SearchUgcItem marked as selected is drawn by SelectedPoiProvider instead of its usual provider.
 */
package com.torbelio.android.jinnang.adapter.together.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import com.torbelio.android.jinnang.adapter.post.provider.UgcHistoryMoreProvider;
import com.torbelio.android.jinnang.adapter.post.provider.UgcHistoryTopicProvider;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;

import java.util.ArrayList;
import java.util.List;

public class BiuTogetherDestinationAdapter extends BaseMultipleRvAdapter<ISearchUgcAllType, BaseViewHolder> {

    public BiuTogetherDestinationAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchUgcAllType iSearchUgcAllType) {
        if (iSearchUgcAllType instanceof SearchUgcItem) {
            // Selection overrides the item's own type. The 7 here must equal
            // SelectedPoiProvider.viewType(); changing one number without the other leaves
            // selected items with no matching provider.
            if (((SearchUgcItem) iSearchUgcAllType).isSelected()) {
                // view type of SelectedPoiProvider
                return 7;
            } else {
                return iSearchUgcAllType.getItemIType();
            }
        }
        return iSearchUgcAllType.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // Each view type returned above should match the viewType() of one provider in this list:
        // 0 for TitleProvider and 7 for SelectedPoiProvider.
        List<BaseItemProvider> providerList = new ArrayList<>();
        providerList.add(new TitleProvider());
        providerList.add(new UgcHistoryTopicProvider());
        providerList.add(new UgcHistoryMoreProvider());
        providerList.add(new SelectedPoiProvider());
        return providerList;
    }
}
