/*
 * Binds CategoryBarIcon items into cards showing an image and a name, with clicks wired by the
 * base holder. Each bind resets the card's margins by position, so recycled views never keep the
 * margins of another slot. The first card gets a 10dp start margin that the others lack, which
 * gives 10dp at both ends and 10dp between cards.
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
import com.torbelio.android.jinnang.bean.deal.category.CategoryBarIcon;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DealCruisePageStyleRvAdapter extends ExRvAdapter<DealCruisePageStyleRvAdapter.ViewHolder, CategoryBarIcon> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtil.inflateLayout(R.layout.item_cruise_companies_style_rv));
    }

    class ViewHolder extends ExRvViewHolder<CategoryBarIcon> {
        FrescoImageView sdvImg;
        QaTextView tvName;

        RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvImg = (FrescoImageView) itemView.findViewById(R.id.sdvImg);
            tvName = (QaTextView) itemView.findViewById(R.id.tvName);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rlDiv);

            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, CategoryBarIcon iCategoryBarIcon) {
            // The cast assumes rlDiv sits inside a FrameLayout in the item layout; any other
            // parent throws ClassCastException. The params are changed in place. For example,
            // position 0 gets 10,0,10,20 dp, while the last and middle positions get 0,0,10,20 dp.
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

            // The picture is loaded from the URI string that getPic returns.
            sdvImg.setImageURI(iCategoryBarIcon.getPic());
            tvName.setText(iCategoryBarIcon.getName());
        }

    }


}
