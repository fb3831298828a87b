/*
 * Binds hotel search items to rows through three item providers: title, city and search result.
 * Each item's getItemIType picks the view type and so the provider that binds it. The constructor
 * stores the activity and then calls finishInitialize. onViewAttachedToWindow makes the base
 * adapter's special rows span the full width.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelCityProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelSearchResultProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelTitleProvider;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchRvAdapter extends BaseMultipleRvAdapter<ISearchHotelItem, BaseViewHolder> {

    private Activity mActivity;

    public HotelSearchRvAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        // Called as the last step of construction, after mActivity is set.
        finishInitialize();

    }

    @Override
    protected void convert(BaseViewHolder helper, ISearchHotelItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(ISearchHotelItem searchHotelItem) {
        // The view type is the item's own ISearchAllType value, so providers are matched on those
        // constants.
        return searchHotelItem.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // Each call builds a new list holding one new instance of each provider.
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new HotelTitleProvider());
        list.add(new HotelCityProvider());
        list.add(new HotelSearchResultProvider());
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int itemType = holder.getItemViewType();
        // special view types of the base adapter span the full row
        if (itemType == 273 ||
                itemType == 819 || itemType == 546) {
            // Other view types keep their default span.
            setFullSpan(holder);
        }
    }
}
