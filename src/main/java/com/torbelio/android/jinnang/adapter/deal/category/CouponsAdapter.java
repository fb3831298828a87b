/*
 * A pager of coupon cards, each inflated fresh in getItem, with title and discount text set from
 * that page's Coupons item. A tap on the card body calls toPoi, and a tap on the get area calls
 * getCoupons with that page's coupon. Both calls are skipped while no listener is set. Paging does
 * not loop, and the page indicator uses the same icon for every page.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.Coupons;

/**
 * description：优惠卡
 */
public class CouponsAdapter extends ExPagerAdapter<Coupons> implements IconPagerAdapter {

    /**
     * Optional receiver for card taps. It is read when a click happens, so it can be set after the
     * pages are built.
     */
    private CouponsListener mCouponsListener;

    /**
     * The loop count is the plain item count from the base class.
     */
    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    @Override
    protected View getItem(ViewGroup container, int position) {
        // data is final so that the get-coupon listener captures this page's coupon.
        final Coupons data = getItem(position);
        View view = ViewUtil.inflateLayout(R.layout.item_coupons);
        LinearLayout llCouponsLayout = (LinearLayout) view.findViewById(R.id.llCoupons);
        LinearLayout llget = (LinearLayout) view.findViewById(R.id.llget);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView btn = (TextView) view.findViewById(R.id.btn);

        title.setText(data.getTitle());
        content.setText(data.getDiscount());

        llCouponsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCouponsListener != null) mCouponsListener.toPoi();
            }
        });

        llget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCouponsListener != null) mCouponsListener.getCoupons(data);
            }
        });

        return view;
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    public void setmCouponsListener(CouponsListener mCouponsListener) {
        this.mCouponsListener = mCouponsListener;
    }

    public interface CouponsListener {
        void getCoupons(Coupons coupons);

        void toPoi();
    }

    /**
     * Every index gets the same circle selector drawable.
     */
    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_ipi_circle;
    }
}
