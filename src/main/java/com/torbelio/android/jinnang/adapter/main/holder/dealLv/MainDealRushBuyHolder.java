/*
 * Shows one rush-buy row in a deal list: a title, a time text, a countdown widget and an
 * auto-scrolling, looping pager of deals. The countdown widget is shared through the host adapter,
 * so every holder moves the same view into its own container. initConvertView must run before
 * invalidateConvertView, because it binds the fields and sets up the pager. invalidateConvertView
 * then fills the row from the adapter item at mPosition and hides the row for other item types.
 * The owner calls onResume and onPause to start and stop auto-scroll.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalCountDownWidget;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalRushBuyActivity;
import com.torbelio.android.jinnang.adapter.main.MainDealAdapter;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyBean;
import com.torbelio.android.jinnang.bean.main.DealTempDiscount;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class MainDealRushBuyHolder extends ExViewHolderBase{
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvDiscountTime)
    TextView mTvDiscountTime;
    @BindView(R.id.flCountDownContainer)
    FrameLayout mFlCountDownContainer;
    @BindView(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.ipiBanner)
    IconPageIndicator mIndicator;

    private Activity mActivity;
    private View mItemView;
    private MainDealAdapter mHostAdapter;
    /**
     * Taken from the host adapter in the constructor, and created and stored back in
     * initConvertView if the adapter has none yet.
     */
    private DesLocalCountDownWidget countDownWidget;
    private PagerAdapter pagerAdapter;

    public MainDealRushBuyHolder(MainDealAdapter adapter, Activity activity) {
        mHostAdapter = adapter;
        mActivity = activity;
        countDownWidget = mHostAdapter.getCountDownWidget();
    }

    /**
     * The null check covers a call made before initConvertView has bound the pager.
     */
    public void onResume() {
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    public void onPause() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_main_deal_rush_buy;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        mItemView = convertView;
        // The first holder to initialise creates the widget and publishes it to the adapter, so
        // later holders reuse the same instance and its colours.
        if (countDownWidget == null) {
            countDownWidget = new DesLocalCountDownWidget(mActivity);
            mHostAdapter.setCountDownWidget(countDownWidget);
            countDownWidget.setColors(R.color.bg_count_down, mActivity.getResources().getColor(R.color.white), Color.parseColor("#ffccc7"), mActivity.getResources().getColor(R.color.qa_text_red));
        } else {
            // A view can have only one parent, so the shared widget is detached from the previous
            // holder's container before addView below; without this, addView throws.
            if (countDownWidget.getContentView().getParent() != null) {
                ((ViewGroup) countDownWidget.getContentView().getParent()).removeView(countDownWidget.getContentView());
            }
        }
        mFlCountDownContainer.addView(countDownWidget.getContentView());
        ViewUtil.setViewPagerScrollDuration(viewPager, 800);
        pagerAdapter = new PagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setInterval(3000);
        viewPager.setCycle(true);
        mIndicator.setIndicatorSpace(DensityUtil.dip2px(2f));
        mIndicator.setViewPager(viewPager);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(mActivity, "lm_localactivityclick");
                DesLocalRushBuyActivity.startActivity(mActivity);
            }
        });
    }

    @Override
    public void invalidateConvertView() {
        // Only a DealTempDiscount item fills this row; any other item at mPosition hides the whole
        // row.
        if (mHostAdapter.getItem(mPosition) instanceof DealTempDiscount) {
            final DealTempDiscount discount = (DealTempDiscount) mHostAdapter.getItem(mPosition);
            mTvTitle.setText(discount.getTag_name());
            mTvDiscountTime.setText(discount.getShow_text());
            // The countdown starts 200 after the text is set, posted through the time text view,
            // and it counts from the discount's start time.
            mTvDiscountTime.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDownWidget.startCountDown(discount.getStart_time());
                }
            }, 200);
            List<DealRushBuyBean> dealList = discount.getRushBuyDealList();
            // The page indicator only appears with two or more deals, because a single page needs
            // no indicator.
            if(CollectionUtil.size(dealList)> 1){
                ViewUtil.showView(mIndicator);
            }else{
                ViewUtil.goneView(mIndicator);
            }
            if (CollectionUtil.isNotEmpty(dealList)) {
                ViewUtil.showView(viewPager);
                // The adapter is null only after an earlier bind with an empty list, so the pager
                // and indicator are re-linked to a new one here.
                if (pagerAdapter == null) {
                    pagerAdapter = new PagerAdapter();
                    viewPager.setAdapter(pagerAdapter);
                    mIndicator.setViewPager(viewPager);
                }
                pagerAdapter.setData(dealList);
                pagerAdapter.notifyDataSetChanged();
                mIndicator.notifyDataSetChanged();
                viewPager.startAutoScroll();
            } else {
                // With no deals the adapter is dropped; a later bind of this holder with a
                // non-empty list creates a new one.
                pagerAdapter = null;
                viewPager.setAdapter(null);
                viewPager.stopAutoScroll();
                ViewUtil.goneView(viewPager);
            }
            ViewUtil.showView(mItemView);
        } else {
            ViewUtil.goneView(mItemView);
        }
    }

    /**
     * Reports a huge page count for a non-empty list and maps every page back onto the real list,
     * so swiping and auto-scroll appear endless.
     */
    class PagerAdapter extends ExPagerAdapter<DealRushBuyBean> implements IconPagerAdapter{
        @Override
        protected View getItem(ViewGroup container, int position) {
            // Folds a virtual page onto a real deal; with 3 deals, page 7 gives 7 % 3 = 1, which
            // is the second deal.
            int absPostion = position % getLoopCount();
            View itemView = ViewUtil.inflateLayout(R.layout.item_main_deal_rush_buy_pager_item);
            FrescoImageView fivPic = (FrescoImageView) itemView.findViewById(R.id.fivPic);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            TextView tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            final DealRushBuyBean itemInfo = getItem(absPostion);
            fivPic.resize(itemInfo.getPic(), DensityUtil.dip2px(126), DensityUtil.dip2px(80));
            tvTitle.setText(itemInfo.getTitle());
            try {
                // A price without the em tag is wrapped in it and given a suffix before span
                // formatting. Any exception, such as a null price making contains fail, leaves the
                // price blank instead of breaking the page.
                tvPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(itemInfo.getPrice().contains("<em>") ? itemInfo.getPrice() : "<em>" + itemInfo.getPrice() + "</em>元起"));
            } catch (Exception e) {
                tvPrice.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DealDetailActivity.startActivity(mActivity,itemInfo.getId());
                }
            });
            return itemView;
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same indicator drawable.
            return R.drawable.selector_ipi_rectangle_green_gray;
        }

        @Override
        public int getCount() {
            // With no deals this returns 0, so the pager shows nothing and the modulo in getItem
            // is never reached with a zero divisor.
            return  getLoopCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isLoop() {
            return true;
        }

        @Override
        public int getLoopCount() {
            // The base adapter's own count, which holds the real number of deals as opposed to the
            // virtual page count.
            return super.getCount();
        }
    }
}
