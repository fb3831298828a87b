/*
 * Binds deal list rows: a photo resized to 96dp square, the title, a price styled through
 * QaTextUtil, and a sold-count label.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import com.rentalor.util.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.MathUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.order.utils.FrescoUtil;

public class MainDealListRvAdapter extends BaseRvAdapter<DealFilterList.ListEntity, BaseViewHolder> {

    public MainDealListRvAdapter() {
        super(R.layout.item_deal_common_filter_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealFilterList.ListEntity item) {
        // A null item leaves the row's views as the recycled holder left them.
        if (item != null) {
            FrescoUtil.resize((SimpleDraweeView) holder.getView(R.id.fiv_dealphoto),
                    item.getPhoto(), DensityUtil.dip2px(96), DensityUtil.dip2px(96));
            holder.setText(R.id.tv_dealtitle, item.getTitle());
            // The price is wrapped in em tags after a yen sign, so a price of 199 becomes
            // <em>¥199</em>, then styled with the deal red color and a 0.67 factor.
            holder.setText(R.id.tv_price, QaTextUtil.getPriceSpaned("<em>\u00A5" + item.getPrice() + "</em>",
                    R.color.ql_deal_price_red, 0.67f));
            // A numeric sold value such as 12 reads 已售12件; text that parses to the -1 default, as
            // non-numeric text does, is shown unchanged.
            holder.setText(R.id.tv_sold, MathUtil.parseInt(item.getSold(), -1) == -1 ? item.getSold()
                    : "已售" + item.getSold() + "件");
        }
    }

}
