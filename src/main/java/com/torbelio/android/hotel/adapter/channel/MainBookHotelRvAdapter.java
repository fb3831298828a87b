/*
 * Multi-type adapter for the hotel-booking main list, where each IMainHotelItem reports its own
 * row type. getItemProviders registers the six providers that bind those types. Rows of types 13
 * and 28 get holders built here, because those holders take the activity and extra objects. All
 * other types fall back to the default holder. onViewAttachedToWindow sets every row except type
 * 21 to full span.
 */
package com.torbelio.android.hotel.adapter.channel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.activity.list.HotelTotTopicWidgetNew;
import com.torbelio.android.hotel.adapter.list.HotelTopicsProviderNew;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.adapter.provider.HotelPostProvider;
import com.torbelio.android.hotel.adapter.provider.SearchHotelProvider;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

public class MainBookHotelRvAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> {

    /**
     * Activity handed to two providers and to the type 13 and type 28 holders.
     */
    private Activity mActivity;

    public MainBookHotelRvAdapter(Activity activity) {
        this.mActivity = activity;
        // Runs only after mActivity is assigned, because the providers and custom holders take
        // mActivity.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainHotelItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(IMainHotelItem hotelItem) {
        // The type comes from the item itself and has to match some registered provider's
        // viewType.
        return hotelItem.getItemIType();
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // these view types need holders that take extra constructor arguments
        if (viewType == 13) {
            // The layout id is looked up from the multi-type delegate for this view type, so the
            // custom holder inflates the same layout its provider declares.
            return new SearchHotelProvider.SearchHotelViewHolder(inflateItemView(getMultiTypeDelegate().getLayoutId(viewType),parent), mActivity);
        } else if (viewType == 28) {
            int hotelTopViewType = getMultiTypeDelegate().getLayoutId(viewType);
            View hotelTopicView = inflateItemView(hotelTopViewType, parent);
            // Type 28 wraps a new topic widget built from the activity with the HOTEL_LIST source.
            return new HotelTopicsProviderNew.TopicHolder(hotelTopicView, new HotelTotTopicWidgetNew(mActivity,FROM_TYPE.HOTEL_LIST));
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }


    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new MainHotelItemTitleProvider());
        providers.add(new HotelTopicsProviderNew());
        providers.add(new MainHotelAdsProvider());
        providers.add(new MainHotDestProvider());
        // Posts register as type 21 and search hotels as type 13, matching the special cases in
        // onViewAttachedToWindow and onCreateDefViewHolder.
        providers.add(new HotelPostProvider(mActivity,21));
        providers.add(new SearchHotelProvider(mActivity, FROM_TYPE.HOTEL_SEARCH,13));
        return providers;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Type 21 rows keep their normal span; any other type is stretched across the full width.
        if (holder.getItemViewType() != 21) {
            setFullSpan(holder);
        }
    }
}
