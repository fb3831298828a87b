/*
 * Binds gate entries into small tiles with an icon, a title and a description; both texts are
 * tinted with the item's text colour.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.graphics.drawable.GradientDrawable;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.MainPostGateItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainPostBBSGateAdpater extends BaseRvAdapter<MainPostGateItem.GateItem, BaseViewHolder> {
    public MainPostBBSGateAdpater() {
        super(R.layout.item_main_bbs_gate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPostGateItem.GateItem item) {
        ((FrescoImageView) helper.getView(R.id.sdvCateCover)).setImageURI(item.getPhoto());
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setTextColor(R.id.tvTitle, item.getTextColor());
        helper.setText(R.id.tvDes, item.getDes());
        helper.setTextColor(R.id.tvDes, item.getTextColor());

        // When the photo value is 0, the tile instead gets a rounded background filled with the
        // item's background colour.
        if (item.getPhoto() == 0) {
            helper.getView(R.id.sdvCateCover).setBackgroundResource(R.drawable.shape_radius_corners_solid_white);
            // mutate gives this view its own drawable state, so setting the colour does not change
            // other views that use the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) helper.getView(R.id.sdvCateCover).getBackground().mutate();
            gradientDrawable.setColor(item.getBgColor());
        } else {
            // The background must be cleared because a recycled view may still hold a coloured one
            // from an earlier item.
            helper.getView(R.id.sdvCateCover).setBackground(null);
        }
    }
}
