/*
 * Renders the helper's flat row list with one provider per row kind, using each row's getItemIType
 * as its view type: 0 for a main title, 1 for a second title and 2 for a tag, matching the
 * providers' viewType values. When attached, title rows are stretched across the whole staggered
 * grid, so only tags share the columns.
 */
package com.torbelio.android.hotel.adapter.list;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HotelSortTagRvAdapter extends BaseMultipleRvAdapter<IHotelTag, BaseViewHolder> {

    public HotelSortTagRvAdapter () {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IHotelTag iHotelTag) {
        return iHotelTag.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new HotelTagMainTitleProvider());
        providers.add(new HotelTagSecondTitleProvider());
        providers.add(new HotelTagProvider());
        return providers;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int itemViewType = holder.getItemViewType();
        // setFullSpan lets title rows ignore the three columns.
        if ( itemViewType == 0 || itemViewType == 1) {
            setFullSpan(holder);
        }
    }
}
