/*
 * Shows filter names in a RecyclerView and gives the row at the position stored by
 * setCurrentSelectedPosition the selected background, while every other row gets the normal
 * background.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

public class DesSubjectFilterOutAdapter extends ExRvAdapter<DesSubjectFilterOutAdapter.MyViewHolder, String> {

    /**
     * The value -1 matches no position, so until a selection is set every row uses the normal
     * background.
     */
    private int mCurrentSelectedPosition = -1;

    public void setCurrentSelectedPosition(int currentSelectedPosition) {
        // Only the field is updated here; rows already on screen keep their old background until
        // the adapter rebinds them.
        this.mCurrentSelectedPosition = currentSelectedPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflateLayout(parent, R.layout.item_local_subject_filter_out));
    }

    class MyViewHolder extends ExRvViewHolder<String> {

        private RelativeLayout mRlBg;
        private TextView       mTvTag;

        public MyViewHolder(View itemView) {
            super(itemView);
            mRlBg = (RelativeLayout) itemView.findViewById(R.id.rlBackground);
            mTvTag = (TextView) itemView.findViewById(R.id.tvTagName);
            // Registers this holder with the base adapter's click binding, so taps on the row
            // reach the adapter's listener.
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, String filterName) {
            mTvTag.setText(filterName);
            // Both branches set a background, so a recycled holder never keeps a previous row's
            // selected look.
            if (position == mCurrentSelectedPosition) {
                mRlBg.setBackgroundDrawable(QaApplication.getExResources()
                        .getDrawable(R.drawable.bg_des_subject_filterout_item_selected));
            } else {
                mRlBg.setBackgroundDrawable(QaApplication.getExResources()
                        .getDrawable(R.drawable.bg_des_subject_filterout_item_normal));
            }
        }
    }

}
