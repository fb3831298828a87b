/*
 * Multi-type adapter for a room header list, with two providers chosen by each item's type value;
 * rows of type 19 are set to full span each time they attach.
 */
package com.torbelio.android.hotel.adapter.detail;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.adapter.provider.HotelRoomHeaderExpandableProvider;
import com.torbelio.android.hotel.adapter.provider.HotelRoomHeaderFacilityProvider;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomHeaderRvAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder>{

    public HotelRoomHeaderRvAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainHotelItem bean) {
        return bean.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new HotelRoomHeaderFacilityProvider());
        list.add(new HotelRoomHeaderExpandableProvider());
        return list;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Checked on every attach, so a recycled type-19 holder is widened again whenever it comes
        // back on screen, and other types keep their normal span.
        if(holder.getItemViewType()== 19){
            setFullSpan(holder);
        }
    }
}
