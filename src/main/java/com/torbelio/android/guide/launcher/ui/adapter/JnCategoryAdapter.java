/*
 * Shows a list of category names with at most one row highlighted. Tapping a row moves the
 * highlight, redraws every row, and then reports the tap through the base adapter's item-click
 * callback. The selected index lives in the adapter, and each ViewHolder reads it when it binds.
 */
package com.torbelio.android.guide.launcher.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.launcher.vo.JnCategory;
import com.torbelio.android.guide.util.ViewUtil;

public class JnCategoryAdapter extends ExLvAdapter<JnCategoryAdapter.ViewHolder, JnCategory> {

    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first row is
     * highlighted before any tap.
     */
    private int mSelectedPosition;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtil.inflateLayout(R.layout.qy_guide_item_jn_list_category));
    }

    //=========================================================================
    //================================ ViewHolder =============================
    //=========================================================================
    class ViewHolder extends ExLvViewHolder<JnCategory> {

        /**
         * Shows the category's cn_name, and is bold only while its row is selected.
         */
        TextView mTvName;
        View     view;

        public ViewHolder(View itemView) {
            super(itemView);
            initConvertView(itemView);
        }

        public void initConvertView(View itemView) {
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            view = itemView.findViewById(R.id.view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is already highlighted is ignored, with no redraw and
                    // no callback.
                    if (mSelectedPosition == getPosition()) {
                        return;
                    }
                    mSelectedPosition = getPosition();
                    // The full redraw makes the previously highlighted row rebind and lose its
                    // bold style. For example, moving from row 0 to row 2 rebinds both rows. The
                    // listener is called only after the selection and redraw have been updated.
                    notifyDataSetChanged();
                    callbackOnItemClickListener(getPosition(), v);
                }
            });
        }

        @Override
        public void invalidateItemView(int position, JnCategory jnCategory) {
            if (jnCategory == null) {
                return;
            }
            mTvName.setText(jnCategory.getCn_name());
            // The name and the companion view take their selected state from the same comparison,
            // so they always agree.
            mTvName.setSelected(position == mSelectedPosition);
            view.setSelected(position == mSelectedPosition);
            // The typeface follows the selected flag set just above: bold for the highlighted row,
            // normal otherwise. This also resets recycled rows that were bold before.
            if (mTvName.isSelected()) {
                mTvName.setTypeface(null, Typeface.BOLD);
            } else {
                mTvName.setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}
