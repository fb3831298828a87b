/*
 * Binds deal entities into cards showing a resized photo, the title, a price span and a
 * limited-time discount label, without any countdown.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.order.utils.FrescoUtil;

/**
 * 首页专享recyclerview适配器
 */
public class HorizontalDealRvAdapter extends BaseRvAdapter<DealFilterList.ListEntity, BaseViewHolder> {

    public HorizontalDealRvAdapter() {
        super(R.layout.item_horizontal_recyclerview_deal_2);
    }


    @Override
    protected void convert(BaseViewHolder helper, DealFilterList.ListEntity item) {

        SimpleDraweeView sdvDealImg = helper.getView(R.id.sdvItemImage);
        // The image is requested at 158 by 110 dp.
        FrescoUtil.resizeInAdapter(sdvDealImg, item.getPhoto(), DensityUtil.dip2px(158),
                DensityUtil.dip2px(110));
        helper.setText(R.id.tvItemName, item.getTitle());
        // A price that already has an em tag passes through. Otherwise "199" becomes
        // "<em>199</em>元起" before getPriceSSB styles it.
        String price = item.getPrice().contains("<em>") ? item.getPrice() : "<em>" + item.getPrice() + "</em>元起";
        helper.setText(R.id.tvPrice, PriceReplaceHtml.getPriceSSB(price));

        TextView tvDiscount = helper.getView(R.id.tvDiscount);
        // Every path that shows no label sets it gone, so a recycled view never keeps an earlier
        // discount.
        if (item.isTempDiscount()) {
            if (!TextUtil.isEmpty(item.getTemp_discount_disprice())) {
                tvDiscount.setText("限时立减" + item.getTemp_discount_disprice() + "元");
                ViewUtil.showView(tvDiscount);
            } else {
                ViewUtil.goneView(tvDiscount);
            }
        } else {
            ViewUtil.goneView(tvDiscount);
        }

    }


}
