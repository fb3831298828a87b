/*
 * Shows a list of categories where exactly one row is selected: the row whose position equals
 * mSelectedPosition is drawn selected with a bold name, and every other row is drawn normal.
 * Tapping a different row moves the selection, redraws all rows through notifyDataSetChanged, and
 * then reports the tap to the item click listener. Tapping the row that is already selected does
 * nothing.
 */
package com.torbelio.android.jinnang.guidearc.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.guidearc.vo.JnCategory;

public class JnCategoryAdapter extends ExAdapter<JnCategory> {

    /**
     * Selected row index, shared by every holder. It starts at 0, so the first row is shown
     * selected before any tap.
     */
    private int mSelectedPosition;

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        TextView mTvName;
        View     view;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_jn_list_category;
        }

        @Override
        public void initConvertView(View convertView) {
            mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            view = convertView.findViewById(R.id.view);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the current row are ignored, so the listener fires only when the
                    // selection changes, for example from row 0 to row 3.
                    if (mSelectedPosition != mPosition) {
                        mSelectedPosition = mPosition;
                        notifyDataSetChanged();
                        callbackOnItemViewClickListener(mPosition, v);
                    }
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            JnCategory item = getItem(mPosition);
            if (item != null) {
                mTvName.setText(item.getCn_name());
                // The name and the indicator view both take the selected state, so their
                // state-dependent drawables switch together; the typeface check below reads that
                // same state back.
                mTvName.setSelected(mPosition == mSelectedPosition);
                view.setSelected(mPosition == mSelectedPosition);
                if (mTvName.isSelected()) {
                    mTvName.setTypeface(null, Typeface.BOLD);
                } else {
                    mTvName.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }
}
