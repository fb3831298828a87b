/*
 * Builds the hotel detail base-info list from multi-type items, with providers for base info,
 * facilities, guide, selection, divider and title rows. The adapter creates one guide widget in
 * its constructor and hands it to the view holder of every type 8 row. The widget must exist
 * before finishInitialize runs, because holder creation relies on it.
 */
package com.torbelio.android.hotel.adapter.detail;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.adapter.provider.HotelBaseProvider;
import com.torbelio.android.hotel.adapter.provider.HotelDetailSelectionProvider;
import com.torbelio.android.hotel.adapter.provider.HotelFacilitiesProvider;
import com.torbelio.android.hotel.adapter.provider.HotelGuideProvider;
import com.torbelio.android.hotel.adapter.provider.common.CommonDividerProvider;
import com.torbelio.android.hotel.adapter.provider.common.DestCommonTitleProvider;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.widget.HotelGuideWidget;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailBaseInfoAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> {

    private Activity mActivity;
    /**
     * One widget per adapter, so every guide row holder wraps the same instance.
     */
    private HotelGuideWidget widget;

    public HotelDetailBaseInfoAdapter(Activity context) {
        this.mActivity = context;
        if (widget == null) {
            widget = new HotelGuideWidget(context);
        }
        finishInitialize();
    }

    @Override
    public void setData(List<IMainHotelItem> data) {
        // Delegates unchanged to the base adapter.
        super.setData(data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Delegates unchanged, so payload bindings follow the base adapter's handling.
        super.onBindViewHolder(holder, position, payloads);
    }


    @Override
    protected int getItemViewType(IMainHotelItem iMainHotelItem) {
        // Items choose their own row type, which must match one of the registered providers.
        return iMainHotelItem.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new HotelBaseProvider(mActivity));
        list.add(new HotelFacilitiesProvider(mActivity));
        list.add(new HotelGuideProvider());
        list.add(new HotelDetailSelectionProvider());
        // The numeric constructor arguments are passed through as given.
        list.add(new CommonDividerProvider(6));
        list.add(new DestCommonTitleProvider(mActivity,
                11));
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 攻略项使用共享的 widget 创建 ViewHolder
        if (viewType == 8) {
            // The layout still comes from the provider registered for type 8, so only holder
            // construction differs from the default path.
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new HotelGuideProvider.ItemViewHolder(inflateItemView(layoutId, parent), widget);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
