/*
 * Shows the same HomeFeedItem row as DealQyerFeaturedAdapter, but on a RecyclerView-style base
 * adapter. The constructor passes the item_recommend_deal layout, and convert fills one row's
 * image, title, subtitle and divider.
 */
package com.torbelio.android.jinnang.adapter.deal;

import com.rentalor.util.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.order.utils.FrescoUtil;

public class DealQyerFeaturedAdapterRv extends BaseRvAdapter<HomeFeedItem, BaseViewHolder> {
    public DealQyerFeaturedAdapterRv() {
        super(R.layout.item_recommend_deal);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeedItem item) {
        if (null == item) {
            return;
        }
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.sdvImg);
        FrescoUtil.resize(simpleDraweeView, item.getCover(), DensityUtil.dip2px(96), DensityUtil.dip2px(96));
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvSubTitle, item.getSubject());
        // The divider is visible on every row except the last: with getRealItemCount() of 3,
        // adapter position 2 hides it.
        helper.setVisible(R.id.vSplit,helper.getAdapterPosition() != getRealItemCount() - 1);
    }

}
