/*
 * Shows hotel list entries in a multi-type recycler adapter with one search-hotel provider
 * registered for view type 13. Rows of that type get a dedicated view holder built with the
 * activity. Partial refreshes whose first payload is a HOTEL refresh type update only the more
 * view of a type 13 row, and any other payload is ignored.
 */
package com.torbelio.android.hotel.adapter.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.adapter.list.HotelListRvAdapter;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.adapter.provider.SearchHotelProvider;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

public class HotelCommonAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> {
    private Activity mActivity;

    public HotelCommonAdapter(Activity context) {
        this.mActivity = context;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainHotelItem item) {
        // Each item declares its own view type, which must match a registered provider (here only
        // 13).
        return item.getItemIType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. A non-empty list is a partial update handled
        // only for the case below, so other payloads leave the row unchanged.
        if (CollectionUtil.isEmpty(payloads))
            onBindViewHolder(holder, position);
        else {
            //仅刷新酒店项的更多视图
            if (payloads.get(0) instanceof HotelListRvAdapter.RefreshType
                    && ((HotelListRvAdapter.RefreshType) payloads.get(0)).getType() == HotelListRvAdapter
                    .RefreshType.Type.HOTEL
                    && getData().get(position).getItemIType() == 13) {
                ((SearchHotelProvider.SearchHotelViewHolder) holder).refreshMoreView(
                        (HotelSubItem) getData().get(position));
            }
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 13 rows need the custom holder that carries the activity, so the layout id is
        // looked up from the type delegate and inflated here instead of going through the default
        // holder.
        if (viewType == 13) {
            return new SearchHotelProvider.SearchHotelViewHolder(inflateItemView(getMultiTypeDelegate().getLayoutId
                    (viewType), parent), mActivity);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        // The same type 13 used in onBindViewHolder and onCreateDefViewHolder is passed to the
        // provider, and these must stay in sync.
        list.add(new SearchHotelProvider(mActivity,
                FROM_TYPE.HOTEL_LIST, 13));
        return list;
    }

}
