/*
 * Shows the cities used to filter favorite hotels as selectable tags. resetSelected marks the tag
 * whose id matches and redraws the list. Each holder then copies the item's city name and selected
 * flag onto its text view.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.view.ViewGroup;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FavHotelFilterCity;
import com.torbelio.android.jinnang.view.QaTextView;

public class FavHotelFilterAdapter extends ExRvAdapter<FavHotelFilterAdapter.MyHolder, FavHotelFilterCity.FavHotelCityItem> {

    public FavHotelFilterAdapter() {
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflateLayout(parent, R.layout.item_user_fav_hotel_tag_text));
    }
    
    public void resetSelected(String city_id) {
        // A null id leaves every flag as it was. An id that matches nothing clears all selections,
        // and if several items share the id, each of them ends up selected.
        if (city_id == null) {
            return;
        }
        for (int i = 0, size = getItemCount(); i < size; i++) {
            FavHotelFilterCity.FavHotelCityItem item = getItem(i);
            item.setSelected(false);
            if (city_id.equals(item.getCity_id())) {
                item.setSelected(true);
            }
        }
        // The flags change only on the data objects, so the whole list is redrawn for the views to
        // reflect them.
        notifyDataSetChanged();
    }

    class MyHolder extends ExRvViewHolder<FavHotelFilterCity.FavHotelCityItem> {

        private QaTextView mTextView;

        public MyHolder(View itemView) {
            super(itemView);
            mTextView = (QaTextView) itemView.findViewById(R.id.tvTitle);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, FavHotelFilterCity.FavHotelCityItem data) {
            mTextView.setText(data.getCityname());
            mTextView.setSelected(data.isSelected());
        }
    }

}
