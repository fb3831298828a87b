/*
 * A list of rail countries in which exactly one row, mSelectedPosition, is highlighted. The
 * selection changes either when a row is tapped or when updateSelected is given an item. Both
 * paths update the shared index and call notifyDataSetChanged, so every visible row redraws its
 * highlight.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.CategoryRailCoutryItem;

public class CategoryRailSearchGroupAdapter extends ExLvAdapter<CategoryRailSearchGroupAdapter.RailCountryHodler, CategoryRailCoutryItem> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int mSelectedPosition = 0;

    @Override
    public RailCountryHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RailCountryHodler(ViewUtil.inflateLayout(R.layout.item_bbs_group_name));
    }

    /**
     * Finds the item with indexOf, which uses equals. A miss returns -1 and leaves the selection
     * unchanged. A hit returns the index so the caller can, for example, scroll to it.
     */
    public int updateSelected(CategoryRailCoutryItem category) {
        int indexOf = getData().indexOf(category);
        if (indexOf != -1) {
            mSelectedPosition = indexOf;
            notifyDataSetChanged();
        }
        return indexOf;
    }

    class RailCountryHodler extends ExLvViewHolder<CategoryRailCoutryItem> {

        private TextView mTvGroupName;

        public RailCountryHodler(View itemView) {
            super(itemView);
            mTvGroupName = (TextView) itemView.findViewById(R.id.tv_group_name);
            mTvGroupName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection and redraw happen before the click callback, so the listener
                    // sees the new selection.
                    mSelectedPosition = getPosition();
                    notifyDataSetChanged();
                    callbackOnItemClickListener(getPosition(), v);
                }
            });
        }

        @Override
        public void invalidateItemView(int position, CategoryRailCoutryItem item) {
            mTvGroupName.setText(item.getCountry_name());
            // Both the colour and the background are set in each branch because rows are reused.
            // setSelected mirrors the same state for any selector drawables.
            if (position == mSelectedPosition) {
                mTvGroupName.setTextColor(Color.parseColor("#FF40C895"));
                mTvGroupName.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else {
                mTvGroupName.setTextColor(Color.parseColor("#89000000"));
                mTvGroupName.setBackgroundColor(Color.parseColor("#5AF5F5F5"));
            }
            mTvGroupName.setSelected(position == mSelectedPosition);
        }
    }
}
