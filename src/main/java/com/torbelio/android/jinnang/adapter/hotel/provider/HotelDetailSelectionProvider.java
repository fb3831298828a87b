/*
 * Binds the selection row as one formatted line built from the item's city name, title and hotel
 * sort value.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailSelectionInfo;

public class HotelDetailSelectionProvider extends BaseItemProvider<HotelDetailSelectionInfo, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_selection;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailSelectionInfo item, int position) {
        HotelDetailSelectionInfo.SelectionInfo selectionInfo = item.getInfo();
        // The three values fill fmt_hotel_selection_sort in that order; getInfo() is dereferenced
        // without a check, so the item must carry its info.
        helper.setText(R.id.tvHotelSelection, helper.itemView.getContext().getString(R.string.fmt_hotel_selection_sort, selectionInfo.getCity_cnname(), selectionInfo.getTitle(), selectionInfo.getHotel_sort()));
    }
}
