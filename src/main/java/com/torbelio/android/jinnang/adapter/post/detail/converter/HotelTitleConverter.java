/*
 * Fills an item's header row with the author's avatar and name, plus a go-to-detail button whose
 * label and styling depend on the kind of item. Clicks on the button go to the view holder's click
 * listener, which init registers.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelPackageViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelTitleConverter extends BaseDetailConverter<UgcDetail, BaseViewHolder> {

    private FrescoImageView mIvAuthor;
    private TextView mTvAuthorName, mTvGoToDetail;

    public HotelTitleConverter(BaseViewHolder viewHolder, View itemView) {
        super(viewHolder, itemView);
    }

    @Override
    public void init(BaseViewHolder viewHolder, View itemView) {
        if (itemView == null || viewHolder == null) {
            return;
        }
        mIvAuthor = itemView.findViewById(R.id.ivAuthor);
        mTvAuthorName = itemView.findViewById(R.id.tvAuthorName);
        mTvGoToDetail = itemView.findViewById(R.id.tvGoDetail);

        viewHolder.addOnClickListener(R.id.tvGoDetail);
    }

    @Override
    public void convert(UgcDetail data, int position) {
        mIvAuthor.setImageURI(data.getAvator());
        mTvAuthorName.setText(data.getUsername());
        if (data.isHotelPackage()) {
            // For packages, the button's visibility comes from the package view holder's flag and
            // is left unchanged for any other holder type. INVISIBLE rather than GONE keeps the
            // button's space in the row.
            if (mHostHolder instanceof UgcHotelPackageViewHolder) {
                mTvGoToDetail.setVisibility(((UgcHotelPackageViewHolder) mHostHolder).isShowMorePackages() ? View.VISIBLE : View.INVISIBLE);
            }
            mTvGoToDetail.setText("更多套餐");
        } else if ("1".equals(data.getRectype())) {
            mTvGoToDetail.setText("完整榜单");
            mTvGoToDetail.setTextColor(ResourcesUtil.getColor(R.color.hotel_selecton_gold3));
            mTvGoToDetail.setBackgroundResource(R.drawable.shape_bg_corner_stroke_gold);
            mTvGoToDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_trophy, 0, 0, 0);
        } else {
            mTvGoToDetail.setText("更多酒店");
            mTvGoToDetail.setTextColor(ResourcesUtil.getColor(R.color.hotel_purple));
            mTvGoToDetail.setBackgroundResource(R.drawable.shape_bg_corner_stroke_purple);
            mTvGoToDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onDetachedFormWindow() {

    }
}
