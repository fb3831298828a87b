/*
 * Binds hot promotion entries into cards showing an image, a title and a subtitle, with clicks
 * wired by the base holder. Each bind resets the card's margins by position, so a recycled view
 * does not carry the margins of its last slot. Only the first card has a 10dp start margin; every
 * card has a 10dp end and 20dp bottom margin.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.IslandChannelResult;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DealIslandTopicStyleRvAdapter extends ExRvAdapter<DealIslandTopicStyleRvAdapter.ViewHolder, IslandChannelResult.HotPromo> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtil.inflateLayout(R.layout.item_island_hotplay_style_rv));
    }

    class ViewHolder extends ExRvViewHolder<IslandChannelResult.HotPromo> {
        FrescoImageView sdvImg;
        QaTextView tvName;
        QaTextView tvSubName;

        RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvImg = (FrescoImageView) itemView.findViewById(R.id.sdvImg);
            tvName = (QaTextView) itemView.findViewById(R.id.tvName);
            tvSubName = (QaTextView) itemView.findViewById(R.id.tvSubName);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rlDiv);

            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, IslandChannelResult.HotPromo hotPromo) {
            // Assumes rlDiv's parent in item_island_hotplay_style_rv is a FrameLayout, or the cast
            // throws. For example, position 0 gets 10,0,10,20 dp, while the last and middle
            // positions get 0,0,10,20 dp, since those two branches set the same values.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlItem.getLayoutParams();
            if (position == 0) {
                //第一个
                params.setMargins(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), DensityUtil.dip2px(20));
            } else if (position == getItemCount() - 1) {
                //最后一个
                params.setMargins(0, 0, DensityUtil.dip2px(10), DensityUtil.dip2px(20));
            } else {
                params.setMargins(0, 0, DensityUtil.dip2px(10), DensityUtil.dip2px(20));
            }

            // The image loads from the promo's picture URI string, and the title and subtitle fill
            // the two text views.
            sdvImg.setImageURI(hotPromo.getPic());
            tvName.setText(hotPromo.getTitle());
            tvSubName.setText(hotPromo.getSubtitle());
        }

    }


}
