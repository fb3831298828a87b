/*
 * Drives a multi-type RecyclerView of hotel search results. Each ISearchAllType item reports its
 * own view type through getItemIType, and the base adapter matches that type to one of the
 * providers listed in getItemProviders. View types 28 and 13 get holders built here, with the
 * activity and fromType passed in. Every other type is left to the base class. Binds that carry a
 * payload skip the full rebind and only refresh the hotel row's extra views.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.activity.search.widget.HotelTotTopicWidget;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.provider.HotelTopicsProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchFromOtherProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchHotelEmptyProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchHotelProvider;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;

import java.util.ArrayList;
import java.util.List;

public class HotelListRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {
    
    private Activity mActivity;
    private int      fromType;
    private String   key;
    
    public HotelListRvAdapter(Activity act, String key, int type) {
        this.mActivity = act;
        this.key = key;
        this.fromType = type;
        // Runs after all three fields are assigned, because getItemProviders builds providers from
        // mActivity and fromType and so needs them set first.
        finishInitialize();
    }
    
    @Override
    protected int getItemViewType(ISearchAllType mISearchAllType) {
        return mISearchAllType.getItemIType();
    }
    
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind through the two-argument overload. Otherwise only the first
        // payload is used. It must be a HotelSubItem and the holder must be a
        // SearchHotelViewHolder, so payload notifications may only target hotel rows.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            HotelSubItem list = (HotelSubItem) payloads.get(0);
            SearchHotelProvider.SearchHotelViewHolder hotelHolder = (SearchHotelProvider.SearchHotelViewHolder) holder;
            hotelHolder.refreshMoreView(list);
        }
    }
    
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 28 gets a topic holder that wraps a new HotelTotTopicWidget made with the activity
        // and fromType. The layout still comes from the delegate's registration for that type.
        if (viewType == 28) {
            // hotel topic entry
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new HotelTopicsProvider.TopicHolder(inflateItemView(layoutId, parent),new HotelTotTopicWidget(mActivity,fromType));
        }else if(viewType == 13){
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new SearchHotelProvider.SearchHotelViewHolder(inflateItemView(layoutId, parent),mActivity);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
    
    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // The provider set determines which view types the adapter can show.
        // SearchFromOtherProvider is built with the value 27.
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new SearchHotelProvider(mActivity,fromType));
        providers.add(new SearchFromOtherProvider(27));
        providers.add(new HotelTopicsProvider());
        providers.add(new SearchHotelEmptyProvider());
        return providers;
    }
}
