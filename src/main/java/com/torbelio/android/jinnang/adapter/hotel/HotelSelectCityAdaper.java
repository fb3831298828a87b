/*
 * Lists city search history. getBundle packs a city's id, name and coordinates for a given
 * position. CateViewHolder shows the 搜索历史 header and a clear button only on the first row.
 * Pressing that button empties the adapter's data, refreshes the list, and then reports the press
 * through the item-view click callback.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.CityItem;

/**
 * 选择城市-搜索历史
 */
public class HotelSelectCityAdaper extends ExAdapter<CityItem> {

    @Override
    protected ExViewHolder getViewHolder(int viewType) {

        return new CateViewHolder();
    }

    /**
     * A position past the last item yields an empty Bundle instead of reading the data; for
     * example, position 5 with 5 items returns an empty Bundle.
     */
    public Bundle getBundle(int position) {
        Bundle bundle = new Bundle();

        if (position > getCount() - 1) {
            return bundle;
        }

        CityItem item = getItem(position);
        bundle.putString("id", item.getId());
        bundle.putString("name", item.getName());
        bundle.putString("lat", item.getLat());
        bundle.putString("lng", item.getLng());

        return bundle;
    }

    class CateViewHolder extends ExViewHolderBase {
        // title
        TextView		cate;
        // item
        TextView		name;				// 城市
        // clear history
        View			del;
        View			sspilt;
        String			title;

        public CateViewHolder() {
        }

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);

                }
            });
            cate = (TextView) convertView.findViewById(R.id.tv_item_category);
            name = (TextView) convertView.findViewById(R.id.tv_item_name);
            sspilt = convertView.findViewById(R.id.view_short_line);
            del = convertView.findViewById(R.id.im_item_clear);
            // The clear button starts hidden; invalidateConvertView shows it only for the row at
            // position 0.
            del.setVisibility(View.GONE);
        }

        @Override
        public void invalidateConvertView() {

            title = getItem(mPosition).getName();

            if (mPosition == 0) {
                del.setVisibility(View.VISIBLE);
                // A new listener is set each time row 0 is bound, replacing the earlier one.
                del.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Ignores the press when the data is already empty, so clearing and the
                        // callback happen at most once per non-empty list.
                        if (getCount() <= 0) {
                            return;
                        }
                        clear();
                        notifyDataSetChanged();
                        // The callback runs after the data is cleared and refreshed, so a listener
                        // sees an empty adapter. The clear button, not the row, is passed as v,
                        // which lets a listener tell this press from a normal row click.
                        callbackOnItemViewClickListener(mPosition, v);

                    }
                });
            } else {
                del.setVisibility(View.GONE);
            }

            if (mPosition == 0) {
                sspilt.setVisibility(View.GONE);
                cate.setText("搜索历史");
                cate.setVisibility(View.VISIBLE);
            } else {
                sspilt.setVisibility(View.VISIBLE);
                cate.setVisibility(View.GONE);
            }

            name.setText(title);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_item_category;
        }

    }
}
