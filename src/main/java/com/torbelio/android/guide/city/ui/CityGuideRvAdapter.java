/*
 * Renders the city guide list as a multi-type RecyclerView adapter, choosing each row's view type
 * from the item's own getItemType value. getItemProviders builds three new row providers on each
 * call, for vertical guide rows, title rows and the horizontal guide header. These match the three
 * row kinds the activity produces.
 */
package com.torbelio.android.guide.city.ui;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.guide.base.ui.adapter.BaseRvTypeBean;
import com.torbelio.android.guide.city.ui.rv.RvHorizontalGuideProvider;
import com.torbelio.android.guide.city.ui.rv.RvTitleProvider;
import com.torbelio.android.guide.city.ui.rv.RvVerticalGuideProvider;

import java.util.ArrayList;
import java.util.List;

public class CityGuideRvAdapter extends BaseMultipleRvAdapter<BaseRvTypeBean, BaseViewHolder> {

    public CityGuideRvAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(BaseRvTypeBean data) {
        return data.getItemType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new RvVerticalGuideProvider());
        providers.add(new RvTitleProvider());
        providers.add(new RvHorizontalGuideProvider());
        return providers;
    }
}
