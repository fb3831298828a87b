/*
 * Feeds the ask tab of the main post screen as a multi-type list. Each IMainPostItem reports its
 * own view type, and the provider registered with that type binds it. View type 5 is built here by
 * hand so that its holder receives the banner widget passed to the constructor, which the caller
 * owns.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.main.post.MainPostBBSBannerWidget;
import com.torbelio.android.jinnang.adapter.main.providers.hotel.MainHotelItemTitleProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.MainPostBBSBannerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.MainPostGateProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class MainPostAskRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {
    private MainPostBBSBannerWidget mIconListWidget;

    public MainPostAskRvAdapter(MainPostBBSBannerWidget iconListWidget) {
        this.mIconListWidget = iconListWidget;
        // Runs as the last constructor step, after the widget field is assigned.
        finishInitialize();
    }


    @Override
    protected int getItemViewType(IMainPostItem data) {
        return data.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> itemProviders = new ArrayList<>();
        itemProviders.add(new MainHotelItemTitleProvider(20));
        itemProviders.add(new MainPostBBSBannerProvider());
        itemProviders.add(new MainPostGateProvider());
        // MainAskProvider binds MainAskItem rows through the type 37 that both report.
        itemProviders.add(new MainAskProvider());
        return itemProviders;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The layout still comes from the provider registered for this type; only the holder class
        // changes, so that it can carry the widget.
        if (viewType == 5) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainPostBBSBannerProvider.HomeBBSAndAskSlideHolder(inflateItemView(layoutId, parent), mIconListWidget);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
