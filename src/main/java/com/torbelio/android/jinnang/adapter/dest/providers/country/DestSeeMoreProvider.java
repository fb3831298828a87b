/*
 * Binds a "see more" row whose text, paddings and visibility all come from a SeeMoreEntity.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.SeeMoreEntity;

public class DestSeeMoreProvider extends BaseItemProvider<SeeMoreEntity, BaseViewHolder> {

    public DestSeeMoreProvider() {
    }

    @Override
    public int viewType() {
        return 15;
    }

    @Override
    public int layout() {
        return R.layout.item_see_more_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, SeeMoreEntity data, int position) {
        // An empty title leaves the text from the layout in place.
        if (TextUtil.isNotEmpty(data.getTitle())) {
            helper.setText(R.id.tvSeeMore, data.getTitle());
        }

        int topPadding;
        // A value of zero means unset, so the top defaults to 25dp and the bottom to 15dp. Any
        // other value is used as raw pixels; for example, a topPadding of 40 gives 40px.
        if (data.getTopPadding() == 0) {
            topPadding = DensityUtil.dip2px(25);
        } else {
            topPadding = data.getTopPadding();
        }

        int bottomPadding;
        if (data.getBottomPadding() == 0) {
            bottomPadding = DensityUtil.dip2px(15);
        } else {
            bottomPadding = data.getBottomPadding();
        }
        // Left and right padding are always 15dp.
        helper.getView(R.id.tvSeeMore).setPadding(DensityUtil.dip2px(15), topPadding, DensityUtil.dip2px(15), bottomPadding);

        // The click target is registered only when isShowSeeMore is true, and the same flag is
        // passed to setGone.
        if (data.isShowSeeMore()) {
            helper.addOnClickListener(R.id.tvSeeMore);
            helper.setGone(R.id.tvSeeMore, true);
        } else {
            helper.setGone(R.id.tvSeeMore, false);
        }
    }
}
