/*
 * Shows promotion images in a horizontal-style RecyclerView row, one image per
 * MarketBigPromotionEntity. Each holder finds the image view by id and registers it for clicks.
 * invalidateItemView sets margins by position and then loads the item's image at a fixed 134 by 96
 * dp size.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MarketBigPromotionEntity;
import com.torbelio.android.order.utils.FrescoUtil;

public class BigPromotionAdapter extends ExRvAdapter<BigPromotionAdapter.ViewHolder, MarketBigPromotionEntity> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through ViewUtil without the parent view group being passed in.
        View contentView = ViewUtil.inflateLayout(R.layout.item_promotion_mall);
        return new ViewHolder(contentView);
    }

    class ViewHolder extends ExRvViewHolder<MarketBigPromotionEntity> {

        SimpleDraweeView simpleDraweeView;

        public ViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdvImg);
            bindOnClickListener(this, simpleDraweeView);
        }

        @Override
        public void invalidateItemView(int position, MarketBigPromotionEntity marketBigPromotionEntity) {
            // The params are later cast to FrameLayout.LayoutParams, so sdvImg must sit directly
            // inside a FrameLayout in item_promotion_mall, or the cast fails.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) simpleDraweeView.getLayoutParams();

            // Only the first item gets a 10dp left margin, as a leading inset. Every item gets a
            // 10dp right margin that spaces it from the next.
            if (position == 0) {
                ((FrameLayout.LayoutParams) layoutParams).setMargins(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
            } else if (position == getItemCount() - 1) {
                ((FrameLayout.LayoutParams) layoutParams).setMargins(0, 0, DensityUtil.dip2px(10), 0);
            } else {
                ((FrameLayout.LayoutParams) layoutParams).setMargins(0, 0, DensityUtil.dip2px(10), 0);
            }
            // The entity is looked up again by position instead of using the parameter passed in.
            MarketBigPromotionEntity item = getItem(position);

            FrescoUtil.resizeInAdapter(simpleDraweeView, item.getImg(), DensityUtil.dip2px(134), DensityUtil.dip2px(96));
        }
    }
}
