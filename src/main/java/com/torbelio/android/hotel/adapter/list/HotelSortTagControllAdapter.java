/*
 * Shows one tab per HotelFilterTag group, titled by getGroup(), and highlights the row whose
 * adapter position equals mCurrentSelectedPoistion. The Integer in each Pair is not read here.
 */
package com.torbelio.android.hotel.adapter.list;

import android.graphics.Color;
import android.util.Pair;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;

public class HotelSortTagControllAdapter extends BaseRvAdapter<Pair<Integer, HotelFilterTag>, BaseViewHolder> {

    private int selectedColor       = Color.parseColor("#FF626EFD");
    private int unSelectedColorGray = Color.parseColor("#f5f5f5");

    public HotelSortTagControllAdapter() {
        super(R.layout.qh_item_hotel_tag_controll);
    }

    @Override
    protected void convert(BaseViewHolder holder, Pair<Integer, HotelFilterTag> bean) {
        holder.setText(R.id.title, bean.second.getGroup());
        // The selected row gets a white background and #FF626EFD text. Every other row is
        // deselected and gets the f5f5f5 background with black_trans80 text.
        if (holder.getAdapterPosition() == mCurrentSelectedPoistion) {
            holder.getView(R.id.title).setBackgroundColor(Color.WHITE);
            holder.setTextColor(R.id.title, selectedColor);
        } else {
            holder.getView(R.id.title).setSelected(false);
            holder.getView(R.id.title).setBackgroundColor(unSelectedColorGray);
            holder.setTextColor(R.id.title, holder.itemView.getContext().getResources().getColor(R.color.black_trans80));
        }
    }

    /**
     * Starts at 0, so the first row is highlighted at first. A new value only recolors rows when
     * they are bound again.
     */
    public int mCurrentSelectedPoistion = 0;

}
