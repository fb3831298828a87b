/*
 * Shows theme, place or month groups as selectable text tags in a RecyclerView. onCreateViewHolder
 * inflates one tag row per holder. The holder binds its TextView through ButterKnife and registers
 * the row's click through the base adapter, then on each bind copies the group title and its
 * selected flag into the tag.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDest;

public class HotInSearchRvTagAdapter extends ExRvAdapter<HotInSearchRvTagAdapter.ViewHolder, MainDest.ThemePlaceOrMonthBean> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_dest_month_tag_text));
    }

    class ViewHolder extends ExRvViewHolder<MainDest.ThemePlaceOrMonthBean> {
        @BindView(R.id.tvTag)
        TextView tvTag;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Registered after binding so row clicks go through the base adapter's listener.
            bindOnClickListener(this, v);
        }

        @Override
        public void invalidateItemView(int position, MainDest.ThemePlaceOrMonthBean data) {
            tvTag.setText(data.getTitle());
            // The selected state follows the bean's flag, so the highlighted tag changes only when
            // the data changes and is rebound.
            tvTag.setSelected(data.isSelected());
        }
    }
}
