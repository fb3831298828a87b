/*
 * Shows a shop's coupons on the detail page in a RecyclerView, one row per ShopCouponInfo with its
 * price, use condition and validity text. Rows are inflated from one layout, and taps on a row's
 * get-coupon button are handed to the base holder's bindOnClickListener.
 */
package com.torbelio.android.order.adapter.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.order.R;

/**
 * 详情页，显示优惠券价格
 */
public class DealCouponListAdapter extends ExRvAdapter<DealCouponListAdapter.MyHolder, ShopCouponInfo> {


    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(inflateLayout(viewGroup, R.layout.qyorder_item_deal_coupon_list));
    }

    class MyHolder extends ExRvViewHolder<ShopCouponInfo> {

        private TextView mTvPrice;
        private TextView mTvCouponCondition;
        private TextView mTvCouponDuration;
        private TextView mTvGetCoupon;

        public MyHolder(View view) {
            super(view);
            mTvPrice = view.findViewById(R.id.tvPrice);
            mTvCouponCondition = view.findViewById(R.id.tvCouponCondition);
            mTvCouponDuration = view.findViewById(R.id.tvCouponDuration);
            mTvGetCoupon = view.findViewById(R.id.tvGetCoupon);
            //添加监听领取优惠券
            bindOnClickListener(this, mTvGetCoupon);
        }

        @Override
        public void invalidateItemView(int position, ShopCouponInfo info) {
            // A null item leaves the holder's views as they were. The price text is shown exactly
            // as received, without the size and currency styling that DealDetailCouponProvider
            // applies.
            if (info == null) {
                return;
            }
            mTvPrice.setText(info.getCoupon_price());
            mTvCouponCondition.setText(info.getCondition());
            mTvCouponDuration.setText(info.getEffect_time());
        }
    }
}
