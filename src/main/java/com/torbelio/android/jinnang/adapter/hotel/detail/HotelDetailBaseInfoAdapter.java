/*
 * Binds the hotel base-info list, where each IMainHotelItem reports its own row type through
 * getItemIType() and six row providers are registered. One HotelGuideWidget is created per adapter
 * and handed to every type-8 holder, so all guide rows in this list share that one widget. The
 * base adapter builds holders for every other type.
 */
package com.torbelio.android.jinnang.adapter.hotel.detail;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.hotel.widget.HotelGuideWidget;
import com.torbelio.android.jinnang.adapter.dest.providers.CommonDividerProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestCommonTitleProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelBaseProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelDetailSelectionProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelFacilitiesProvider;
import com.torbelio.android.jinnang.adapter.hotel.provider.HotelGuideProvider;
import com.torbelio.android.jinnang.bean.hotel.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailBaseInfoAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> {

    private Activity         mActivity;
    private HotelGuideWidget widget;

    /**
     * The Activity is kept for the providers that take it (facilities and section title) and for
     * the guide widget. finishInitialize() runs last, after both fields are set.
     */
    public HotelDetailBaseInfoAdapter(Activity context) {
        this.mActivity = context;
        if (widget == null) {
            widget = new HotelGuideWidget(mActivity);
        }
        finishInitialize();
    }

    @Override
    public void setData(List<IMainHotelItem> data) {
        super.setData(data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * The type is read from the bean itself, so the adapter keeps no position-to-type table of its
     * own.
     */
    @Override
    protected int getItemViewType(IMainHotelItem bean) {
        return bean.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<BaseItemProvider>();
        providers.add(new HotelBaseProvider());
        providers.add(new HotelFacilitiesProvider(mActivity));
        providers.add(new HotelGuideProvider());
        providers.add(new HotelDetailSelectionProvider());
        providers.add(new CommonDividerProvider(6));
        providers.add(new DestCommonTitleProvider(mActivity, 11));
        return providers;
    }

    /**
     * Type 8 is built here only so the guide holder can receive the shared widget. Its layout id
     * still comes from the same type delegate the base adapter uses, so the row keeps the layout
     * registered for type 8.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 8) {
            final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new HotelGuideProvider.ItemViewHolder(inflateItemView(layoutId, parent), widget);
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }
}
