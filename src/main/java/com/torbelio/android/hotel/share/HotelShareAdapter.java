/*
 * Binds the share targets of the picture share dialog into a horizontal RecyclerView, one icon
 * with its name per item. Each holder registers itself for clicks through the base adapter, so
 * taps reach whatever OnItemClickListener the dialog sets. Names are width-capped, and only the
 * last item gets a trailing margin.
 */
package com.torbelio.android.hotel.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;

public class HotelShareAdapter extends ExRvAdapter<HotelShareAdapter.ViewHolder, ShareItem> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.qh_item_hotel_share));
    }

    class ViewHolder extends ExRvViewHolder<ShareItem> {

        ImageView mIvIcon;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) findViewById(R.id.ivIcon);
            mTvName = (TextView) findViewById(R.id.tvName);

            float textSize = mTvName.getTextSize();
            // 限制最大宽度，避免名称过长导致宽度过大
            int maxTextWidth = (int) (textSize * 4.7);
            mTvName.setMaxWidth(maxTextWidth);
            // Registers this holder with the base adapter's click handling, which passes the
            // tapped position and ShareItem to the listener.
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, ShareItem data) {
            mIvIcon.setImageResource(data.mIconResId);
            mTvName.setText(data.mNameResId);

            // Holders are recycled, so the margin is reset to 0 for non-last positions; otherwise
            // a holder reused from the last slot would keep its 20 dp gap.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (position == getItemCount() - 1) {
                marginLayoutParams.rightMargin = DensityUtil.dip2px(20);
            } else {
                marginLayoutParams.rightMargin = 0;
            }
        }
    }
}
