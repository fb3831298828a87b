/*
 * Lists hotels found by name, one row per HotelSubItem, and passes the tapped item itself, not a
 * Bundle, to an onItemClickListener.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;

public class HotelByNameAutoCompleteAdapter extends ExAdapter<HotelSubItem> {

    private onItemClickListener mlistener;

    public HotelByNameAutoCompleteAdapter(onItemClickListener listener) {
        mlistener = listener;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {
        private TextView     mTvEnname;
        private TextView     mTvCnname;
        private HotelSubItem item;

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the item from the most recent invalidateConvertView on this holder.
                    mlistener.OnClickListener(item);
                }
            });
            mTvEnname = (TextView) convertView.findViewById(R.id.tv_enname);
            mTvCnname = (TextView) convertView.findViewById(R.id.tv_cnname);
        }

        @Override
        public void invalidateConvertView() {
            item = getData().get(mPosition);
            mTvCnname.setText(item.getName());
            // Joins the star description and the English name with " · "; String.format prints a
            // null part as "null".
            mTvEnname.setText(String.format("%s · %s", item.getStarDes(), item.getEn_name()));
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_hotel_autocomplete_by_name;
        }

    }

    /**
     * Receives the whole HotelSubItem of the tapped row.
     */
    public interface onItemClickListener {
        void OnClickListener(HotelSubItem map);
    }
}
