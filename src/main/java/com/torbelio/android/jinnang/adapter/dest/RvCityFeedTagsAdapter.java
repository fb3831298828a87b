package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityReads;

/**
 * The city's reading-type chips (a horizontal strip); a chip shows its type's selected state.
 * Clicks go to the adapter's OnItemClickListener.
 */
public class RvCityFeedTagsAdapter extends ExRvAdapter<RvCityFeedTagsAdapter.ViewHolder, CityReads.CityReadType> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_dest_tag_text));
    }

    class ViewHolder extends ExRvViewHolder<CityReads.CityReadType> {

        private final TextView tvTag;

        ViewHolder(View itemView) {
            super(itemView);
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);
            bindOnClickListener(this, itemView);
        }

        @Override
        public void invalidateItemView(int position, CityReads.CityReadType data) {
            tvTag.setText(data.getName());
            tvTag.setSelected(data.isSelected());
        }
    }
}
