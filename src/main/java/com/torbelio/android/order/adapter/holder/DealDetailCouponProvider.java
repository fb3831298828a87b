/*
 * Renders a coupon row of the detail discount list under viewType 0, matching ITEM_TYPE_COUPON. It
 * restyles the price so the number stands out, and registers the get-coupon button for the
 * adapter's child click handling.
 */
package com.torbelio.android.order.adapter.holder;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.order.R;

public class DealDetailCouponProvider extends BaseItemProvider<ShopCouponInfo, BaseViewHolder> {

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.qyorder_item_deal_coupon_rv;
    }

    @Override
    public void convert(BaseViewHolder helper, ShopCouponInfo data, int position) {
        if (data == null) {
            return;
        }
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        // Discount prices keep the number before 折 large and bold with a smaller 折, so "8.5折"
        // shows 8.5 at 22 and 折 at 14. Other prices get a small bold ¥, then the number with
        // everything from the first 元 on cut off, so "20元" shows as ¥20.
        if (data.getCoupon_price().contains("折")) {
            builder.append(data.getCoupon_price().substring(0, data.getCoupon_price().indexOf("折")))
                    .setFontSize(22, true).setBold().append("折").setFontSize(14, true);
        } else {
            String price = data.getCoupon_price();
            if (data.getCoupon_price().contains("元")) {
                price = price.substring(0, data.getCoupon_price().indexOf("元"));
            }
            builder.append("¥").setFontSize(14, true).setBold().append(price).setFontSize(22, true).setBold();
        }
        helper.setText(R.id.tvPrice, builder.create());
        helper.setText(R.id.tvCouponCondition, data.getCondition());
        helper.setText(R.id.tvCouponDuration, data.getEffect_time());
        helper.addOnClickListener(R.id.tvGetCoupon);

    }
}
