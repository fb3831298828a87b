/*
 * Feeds hotel-name autocomplete suggestions to an ExAdapter list, one inner ViewHolder per row.
 * The holder inflates its layout, finds its two text views once in initConvertView, and refills
 * them from the data list in invalidateConvertView. A tap on a row hands the listener given at
 * construction the HotelSubItem last bound to that holder, so clicks follow view recycling.
 */
package com.torbelio.android.hotel.adapter.list;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;

public class HotelByNameAutoCompleteAdapter extends ExAdapter<HotelSubItem> {
    /**
     * Must be non-null, because every row tap calls it directly.
     */
    private onItemClickListener mlistener;

    public HotelByNameAutoCompleteAdapter(onItemClickListener listener) {
        mlistener = listener;
    }

    @Override
    protected ExViewHolder getViewHolder(int postion) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        private HotelSubItem mItem;
        private TextView     mTvEnname;
        private TextView     mTvCnname;

        @Override
        public int getConvertViewRid() {
            return R.layout.qh_item_search_hotel_autocomplete_by_name;
        }

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Reads mItem at click time rather than at setup, so a recycled view reports
                    // the row it currently shows.
                    mlistener.OnClickListener(mItem);
                }
            });
            mTvEnname = (TextView) convertView.findViewById(R.id.tv_enname);
            mTvCnname = (TextView) convertView.findViewById(R.id.tv_cnname);
        }

        @Override
        public void invalidateConvertView() {
            // Reassigned on every rebind, which keeps the click handler set once in
            // initConvertView pointing at the current row.
            mItem = getData().get(mPosition);
            mTvCnname.setText(mItem.getName());
            // Star description and English name are joined by a middle dot, e.g. "Five-star" and
            // "Harbour Hotel" give "Five-star · Harbour Hotel".
            mTvEnname.setText(String.format("%s · %s", mItem.getStarDes(), mItem.getEn_name()));
        }

    }

    public interface onItemClickListener {
        void OnClickListener(HotelSubItem item);
    }
}
