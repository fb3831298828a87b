/*
 * Fills a search suggestion list. Each row shows a name, a second line and an icon chosen from the
 * item. A tap on a row is reported with that row's position.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;

public class TagAutoCompleteAdapter extends ExAdapter<SearchUgcItem> {

    String key;

    /**
     * The given key is stored in the field key.
     */
    public TagAutoCompleteAdapter(String key) {
        this.key = key;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ItemViwHolder();
    }


    class ItemViwHolder extends ExViewHolderBase {

        private TextView tvName;
        private TextView tvSecond;
        private ImageView ivType;

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read at tap time, so the reported position is the row's current
                    // one.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvSecond = (TextView) convertView.findViewById(R.id.tvSecond);
            ivType = convertView.findViewById(R.id.ivType);
        }

        /**
         * Runs on each bind. It rereads the item at the current position, so recycled rows show
         * fresh data.
         */
        @Override
        public void invalidateConvertView() {
            SearchUgcItem poi = getItem(mPosition);
            tvName.setText(poi.getName());

            // Self-created items always get the add-topic icon, whatever their type.
            if (poi.isCreateBySelf()) {
                ivType.setImageResource(R.drawable.ic_ugc_add_topic);
                tvSecond.setText(poi.getDesc());
            } else {
                // Type "0" gets the topic icon, "1" the place icon and "2" the hotel icon. Any
                // other value leaves the icon as it was.
                if (poi.getType().equals("0")) {
                    ivType.setImageResource(R.drawable.ic_ugc_topic);
                } else if (poi.getType().equals("1")) {
                    ivType.setImageResource(R.drawable.ic_ugc_poi);
                } else if (poi.getType().equals("2")) {
                    ivType.setImageResource(R.drawable.ic_ugc_hotel);
                }
                // The description goes on the second line in both branches.
                tvSecond.setText(poi.getDesc());
            }

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_ugc_poi;
        }
    }

}
