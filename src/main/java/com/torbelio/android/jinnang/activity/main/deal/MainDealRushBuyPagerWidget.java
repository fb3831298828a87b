/*
 * Runs an auto-scrolling, endlessly looping banner of rush-buy deals with an icon page indicator.
 * The pager's height comes from the screen width and a fixed aspect ratio. Its adapter reports
 * Integer.MAX_VALUE pages and maps each page to a deal with a modulo over the real item count.
 * invalidate loads a new list instance into the adapter and indicator, notifies both and restarts
 * auto-scroll. onPause and onResume stop and restart scrolling. A tapped page opens the detail
 * screen for its deal.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyBean;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

/**
 * 划划省首页 抢购轮播的banner
 */
public class MainDealRushBuyPagerWidget extends ExLayoutWidget {

    private AutoScrollViewPager mViewPager;
    private IconPageIndicator   mIndicator;
    private PagerAdapter        mPagerAdapter;

    /**
     * Width-to-height ratio used for both the pager height and each image's aspect ratio.
     */
    private static final float BANNER_ASPECT_RATIO = 2.24f;

    public MainDealRushBuyPagerWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_rush_buy_pager);
        mViewPager = view.findViewById(R.id.view_pager);
        // For example, a 1080 px wide screen gives 1080 / 2.24 = 482.14, cut to a height of 482
        // px.
        mViewPager.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth() / BANNER_ASPECT_RATIO);
        ViewUtil.setViewPagerScrollDuration(mViewPager, 800);
        mPagerAdapter = new PagerAdapter(activity);
        mViewPager.setAdapter(mPagerAdapter);
        // Turns on automatic paging at the given interval. setCycle lets auto-scroll continue past
        // the last page.
        mViewPager.setInterval(3000);
        mViewPager.setCycle(true);

        mIndicator = (IconPageIndicator) view.findViewById(R.id.ipiBanner);
        mIndicator.setIndicatorSpace(DensityUtil.dip2px(2));
        mIndicator.setViewPager(mViewPager);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewPager.startAutoScroll();
    }

    public void invalidate(List<DealRushBuyBean> list) {
        if (CollectionUtil.isEmpty(list)) {
            // Clearing the tag means a later call with the previously shown list reloads the
            // banner instead of matching the tag and being skipped.
            mViewPager.setTag(null);
            ViewUtil.goneView(getContentView());
        } else if (list != mViewPager.getTag()) {
            mViewPager.setTag(list);
            if (CollectionUtil.isNotEmpty(list)) {
                ViewUtil.showView(getContentView());
                mPagerAdapter.setData(list);
                // Both adapter and indicator are notified, so the page count and the indicator
                // icons follow the new data.
                mPagerAdapter.notifyDataSetChanged();
                mIndicator.notifyDataSetChanged();
                // Restarts paging for the new data, because an earlier empty call may have left
                // the widget hidden.
                mViewPager.startAutoScroll();
                // A single deal hides the indicator; two or more show it.
                if(CollectionUtil.size(list)>1){
                    ViewUtil.showView(mIndicator);
                }else{
                    ViewUtil.goneView(mIndicator);
                }
            } else {
                mViewPager.setAdapter(null);
                mViewPager.stopAutoScroll();
                ViewUtil.goneView(getContentView());
            }
        }
    }

    public static class PagerAdapter extends ExPagerAdapter<DealRushBuyBean> implements IconPagerAdapter {

        /**
         * Kept so that a click on a page can start the detail activity.
         */
        public Activity mActivity;

        public PagerAdapter(Activity activity) {
            mActivity = activity;
        }

        @Override
        protected View getItem(ViewGroup container, int position) {
            // Maps the virtual page to a real item. For example, with 3 deals, page 7 gives 7 % 3
            // = 1, the second deal. getCount returns 0 when there are no deals, so this never runs
            // with a zero divisor.
            int absPostion = position % getLoopCount();
            View itemView = ViewUtil.inflateLayout(R.layout.item_main_deal_rush_buy_pager_item);
            FrescoImageView fivPic = (FrescoImageView) itemView.findViewById(R.id.fivPic);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            TextView tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            TextView tvTag = (TextView) itemView.findViewById(R.id.tvTag);
            final DealRushBuyBean itemInfo = getItem(absPostion);
            // Matches the pager height computed from the same ratio, so the image fills the page.
            fivPic.setAspectRatio(BANNER_ASPECT_RATIO);
            fivPic.setImageURI(itemInfo.getPic());
            tvTitle.setText(itemInfo.getTitle());

            // Pages are inflated fresh, but the tag text is still cleared and the view hidden when
            // the deal has no promo tag.
            if (TextUtil.isNotEmpty(itemInfo.getPromo_tag())) {
                tvTag.setText(itemInfo.getPromo_tag());
                ViewUtil.showView(tvTag);
            } else {
                tvTag.setText("");
                ViewUtil.goneView(tvTag);
            }
            // A price without <em> is wrapped with it and the 元起 suffix added, so "199" becomes
            // "<em>199</em>元起". Any exception here, including a null price, leaves the price
            // blank.
            try {
                tvPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(itemInfo.getPrice().contains("<em>")? itemInfo.getPrice() : ("<em>" + itemInfo.getPrice() + "</em>元起")));
            } catch (Exception e) {
                tvPrice.setText("");
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DealDetailActivity.startActivity(mActivity, itemInfo.getId());
                }
            });
            return itemView;
        }

        @Override
        public int getIconResId(int index) {
            // Every indicator position uses the same selector drawable.
            return R.drawable.selector_ipi_rectangle;
        }

        @Override
        public int getCount() {
            // Reports a practically endless page count so the user can keep swiping in one
            // direction. With no data it reports 0, so nothing is shown.
            return getLoopCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isLoop() {
            return true;
        }

        @Override
        public int getLoopCount() {
            // The real number of deals from the base adapter, which the modulo in getItem and the
            // zero check in getCount depend on.
            return super.getCount();
        }
    }
}
