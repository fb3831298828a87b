/*
 * Binds a section title row: it sets the title text, applies padding with defaults, and shows a
 * see-more link with click handling only when the item asks for it.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.DealTitleEntityV2;

public class MainDealTitleProvider extends BaseItemProvider<DealTitleEntityV2, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_main_deal_module_title;
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public void convert(BaseViewHolder holder, DealTitleEntityV2 item, int position) {
        holder.setText(R.id.title, item.getTitle());
        // A zero value means use the default: 25dp on top and 15dp at the bottom. A nonzero value
        // goes to setPadding unchanged as pixels, so a getTopPadding() of 40 gives 40px.
        int topPadding = item.getTopPadding() == 0 ? DensityUtil.dip2px(25) : item.getTopPadding();
        int bottomPadding = item.getBottomPadding() == 0 ? DensityUtil.dip2px(15) : item.getBottomPadding();
        holder.getView(R.id.rlTitle).setPadding(DensityUtil.dip2px(15), topPadding, DensityUtil.dip2px(15), bottomPadding);
        // tvSeeMore is registered for clicks and setGone is called with true only when
        // isShowSeeMore is true; otherwise setGone gets false.
        if (item.isShowSeeMore()) {
            holder.addOnClickListener(R.id.tvSeeMore);
            holder.setGone(R.id.tvSeeMore, true);
        } else {
            holder.setGone(R.id.tvSeeMore, false);
        }
    }
}
