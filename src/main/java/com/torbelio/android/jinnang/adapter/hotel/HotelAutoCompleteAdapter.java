/*
 * Shows hotel autocomplete suggestions as a flat list, one row per item, and reports a tap to the
 * listener as a Bundle. Binding stores the row's item on the holder, and the click handler reads
 * that item back.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.bean.search.HotelAutoCompleteItem;

public class HotelAutoCompleteAdapter extends ExAdapter<HotelAutoCompleteItem> {

    private AdapterClickListener  mlistener;

    public HotelAutoCompleteAdapter(AdapterClickListener listener) {
        mlistener = listener;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new viewHolder();
    }

    class viewHolder extends ExViewHolderBase {
        private TextView            mTvEnname;
        private TextView            mTvCnname;
        private View                mVLine;
        private HotelAutoCompleteItem item;

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "type" is stored as an int and the other keys as strings; "name" uses the
                    // same Chinese-or-English fallback as the visible text.
                    Bundle map = new Bundle();
                    map.putString("id", item.getId());
                    map.putString("name", TextUtil.isEmpty(item.getCnname()) ? item.getEnname() : item.getCnname());
                    map.putString("enname", item.getEnname());
                    map.putString("lat", item.getLat());
                    map.putString("lng", item.getLng());
                    map.putInt("type", item.getType());
                    mlistener.OnClickListener(map);
                }
            });
            mTvEnname = (TextView) convertView.findViewById(R.id.tv_enname);
            mTvCnname = (TextView) convertView.findViewById(R.id.tv_cnname);
            mVLine = convertView.findViewById(R.id.vline);
        }

        @Override
        public void invalidateConvertView() {
            // The click handler reads this field, so a tap reports the item last bound to this
            // reused view.
            item = getData().get(mPosition);
            // no divider below the last row
            if (mPosition == getCount() - 1) {
                ViewUtil.hideView(mVLine);
            } else {
                ViewUtil.showView(mVLine);
            }
            mTvEnname.setText(item.getEnname());
            // Falls back to the English name when the Chinese name is empty.
            String showtxt = TextUtil.isEmpty(item.getCnname()) ? item.getEnname() : item.getCnname();
            mTvCnname.setText(showtxt);
            // Hides the English line when the main line already shows the English name, so the
            // same name does not appear twice.
            if(TextUtil.isEmpty(item.getCnname())){
            	ViewUtil.hideView(mTvEnname);
            }else{
            	ViewUtil.showView(mTvEnname);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_hotel_autocomplete;
        }

    }
}
