/*
 * Binds DealRushBuyBean items into rows of the item_deal_common_filter_list layout, which the
 * constructor hands to the base adapter; convert then fills one row's image, title, price and sale
 * count from its item.
 */
package com.torbelio.android.jinnang.adapter.deal;

import com.rentalor.util.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyBean;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.order.utils.FrescoUtil;

public class DealCityFunFeaturedAdapterRv extends BaseRvAdapter<DealRushBuyBean, BaseViewHolder> {
    public DealCityFunFeaturedAdapterRv() {
        super(R.layout.item_deal_common_filter_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealRushBuyBean item) {
        // A null item returns before any view is touched.
        if (null == item) {
            return;
        }
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.fiv_dealphoto);
        FrescoUtil.resize(simpleDraweeView, item.getPic(), DensityUtil.dip2px(96), DensityUtil.dip2px(96));

        helper.setText(R.id.tv_dealtitle, item.getTitle());

        // The price is wrapped in em tags, so a price of 99 becomes <em>99</em>, and
        // getPriceSpaned receives it with a colour resource and a 0.67f factor.
        final String priceWithValue = "<em>" + item.getPrice() + "</em>";
        helper.setText(R.id.tv_price, QaTextUtil.getPriceSpaned(priceWithValue, R.color.ql_deal_price_red, 0.67f));

        helper.setText(R.id.tv_sold, "已售" + item.getSale_count() + "件");
    }
}
