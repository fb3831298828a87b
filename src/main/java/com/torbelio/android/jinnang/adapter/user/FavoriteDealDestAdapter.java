/*
 * Displays destination names as a row of filter chips and highlights the one at mSelectedPosition.
 * Rows are inflated with their container forced to 44dp high, and each bind sets the chip's style
 * and margins from its position. mSelectedPosition is public and starts at 0, so the first chip
 * stays highlighted until a caller changes it and rebinds.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class FavoriteDealDestAdapter extends ExRvAdapter<FavoriteDealDestAdapter.ViewHolder, String> {

    public int mSelectedPosition = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtil.inflateLayout(R.layout.item_deal_filter_out);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
        rl.getLayoutParams().height = DensityUtil.dip2px(44);
        return new ViewHolder(view);
    }

    class ViewHolder extends ExRvViewHolder<String> {

        QaTextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (QaTextView) itemView.findViewById(R.id.tvFilter);
            bindOnClickListener(this, this.textView);
        }

        @Override
        public void invalidateItemView(int position, String data) {
            textView.setText(data);
            // Both background and text color are set in each branch because holders are reused.
            // Setting only the checked style would leave it on a row that later becomes
            // unselected.
            if (mSelectedPosition == position) {
                textView.setBackgroundDrawable(textView.getResources().getDrawable(R.drawable.bg_filter_out_checked));
                textView.setTextColor(textView.getResources().getColor(R.color.white_normal));
            } else {
                textView.setBackgroundDrawable(textView.getResources().getDrawable(R.drawable.bg_filter_out_nor));
                textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
            }

            // The first chip gets 10dp on both sides and every other chip 10dp on the right only,
            // so chips sit 10dp apart after a 10dp lead-in. Both branches rewrite the margins, for
            // the same reuse reason.
            if (position == 0) {//第一个
                RelativeLayout.LayoutParams lp_description = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                lp_description.setMargins(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
            } else {
                RelativeLayout.LayoutParams lp_description = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                lp_description.setMargins(0, 0, DensityUtil.dip2px(10), 0);
            }

        }
    }
}
