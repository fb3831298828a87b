/*
 * Fills a single text line naming the hotel's selection from the city name and title. The hotel's
 * sort position is added when display_no is set.
 */
package com.torbelio.android.hotel.adapter.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailSelectionInfo;

public class HotelDetailSelectionProvider extends BaseItemProvider<HotelDetailSelectionInfo, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_detail_selection;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailSelectionInfo data, int position) {
        // A null bean or null info returns without touching the row, so a recycled view keeps
        // whatever text an earlier bind set.
        if (data == null) return;
        if (data.getInfo() == null) return;
        HotelDetailSelectionInfo.SelectionInfo selectionInfo = data.getInfo();
        // Two format strings are used: the ranked one takes three arguments (city, title, sort),
        // and the plain one takes only city and title.
        if (selectionInfo.isDisplay_no()) {
            helper.setText(R.id.tvHotelSelection, helper.itemView.getContext().getString(R.string.qh_fmt_hotel_selection_sort, selectionInfo.getCity_cnname(), selectionInfo.getTitle(), selectionInfo.getHotel_sort()));
        } else {
            helper.setText(R.id.tvHotelSelection, helper.itemView.getContext().getString(R.string.qh_fmt_hotel_selection, selectionInfo.getCity_cnname(), selectionInfo.getTitle()));
        }
    }

}
