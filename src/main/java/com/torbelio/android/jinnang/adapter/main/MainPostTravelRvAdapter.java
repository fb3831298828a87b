/*
 * Feeds the travel tab of the main post screen with a title row, the BBS banner, gate tiles,
 * travel notes and note ads, each bound by the provider matching the view type the item reports.
 * The banner widget comes from the caller, so pausing and resuming it stays under the caller's
 * control.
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
import com.torbelio.android.jinnang.adapter.main.providers.post.TravelNoteAdProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.TravelNoteProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class MainPostTravelRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {
    private MainPostBBSBannerWidget mIconListWidget;

    public MainPostTravelRvAdapter(MainPostBBSBannerWidget iconListWidget) {
        this.mIconListWidget = iconListWidget;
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
        itemProviders.add(new TravelNoteProvider());
        itemProviders.add(new TravelNoteAdProvider());
        return itemProviders;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 5 gets a custom holder carrying the widget, while its layout id is still looked up
        // from the registered provider.
        if (viewType == 5) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new MainPostBBSBannerProvider.HomeBBSAndAskSlideHolder(inflateItemView(layoutId, parent), mIconListWidget);
        }
        // All other types use the base class's holder creation.
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
