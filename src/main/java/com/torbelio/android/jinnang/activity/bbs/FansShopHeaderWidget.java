/*
 * Header view for a fans-shop list: an auto-cycling banner pager with a page indicator, a titled
 * block, and a grid of icon entries. onCreateView inflates the layout, binds the views with
 * ButterKnife and configures the pager once. After that, invalidate pushes new slices and icons
 * in. Banner taps open the slice URL through ActivityUrlUtil. Icon taps open their link, except
 * "clock" icons, which open SignWebViewActivity. The owner must call startAutoScroll and
 * stopAutoScroll to match its own lifecycle.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.sign.SignWebViewActivity;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.bean.bbs.BBSFansShop;
import com.torbelio.android.jinnang.bean.dest.IconListEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.IconListAutoChangeUtil;
import com.torbelio.android.jinnang.utils.IconListEntityClickListener;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.List;

@Deprecated
public class FansShopHeaderWidget extends ExLayoutWidget implements QaDimenConstant, IconListEntityClickListener {
    /**
     * Passed only to the banner adapter. The container height in invalidateBannerViews uses its
     * own divisor of 2.32.
     */
    private final float BANNER_ASPECT_RATIO = 2.6f;
    @BindView(R.id.ipiBanner)
    IconPageIndicator                                    mViewPagerIndicator;
    @BindView(R.id.asvpBanner)
    AutoScrollViewPager                                  mBannerViewPager;
    @BindView(R.id.flBannerDiv)
    FrameLayout                                          flBannerDiv;//banner容器
    @BindView(R.id.aclDiv)
    AutoChangeLineViewGroup                              aclDiv;//图标列表容器
    @BindView(R.id.tvExcellent)
    QaTextView                                           tvExcellent;//优选店铺标题
    private HomeBannerPagerAdapter<BBSFansShop.FansShopSlice> mViewPagerAdapter;


    public FansShopHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_bbs_fansshop_header, null);
        // Binding has to come before initData, which uses the bound pager, indicator and title
        // views.
        ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    private void initData() {
        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO, R.layout.item_main_banner_img_viewpager_fansshop);
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                // The slice is looked up at click time, so a tap uses whatever data the adapter
                // holds after the last invalidate.
                BBSFansShop.FansShopSlice data = mViewPagerAdapter.getItem(position);
                ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl());
            }
        });
        // Page changes animate over 800 ms. Three pages are kept off screen with a 12 dp gap, and
        // the pager advances every 3000 ms and wraps around from the last page.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setOffscreenPageLimit(3);
        mBannerViewPager.setPageMargin(DensityUtil.dip2px(12f));
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3f));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
        // excellent shop text
        tvExcellent.setText(QaTextUtil.getMatchSpannable(tvExcellent.getText().toString(), "·", R.color.qa_text_title, false));
    }

    public void invalidate(List<BBSFansShop.FansShopSlice> slices, List<IconListEntity> icon_list) {
        invalidateSlice(slices);
        invalidateIconList(icon_list);
    }

    private void invalidateBannerViews(List<BBSFansShop.FansShopSlice> data) {
        if (CollectionUtil.isEmpty(data)) {
            // A null or empty list collapses the banner container to zero height instead of
            // removing it. Otherwise the height is the screen width divided by 2.32, e.g. 1080 px
            // wide gives 465 px.
            flBannerDiv.getLayoutParams().height = 0;
        } else {
            flBannerDiv.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth() / 2.32f);
        }
    }

    public void startAutoScroll() {
        mBannerViewPager.startAutoScroll();
    }

    public void stopAutoScroll() {
        mBannerViewPager.stopAutoScroll();
    }

    private void invalidateSlice(List<BBSFansShop.FansShopSlice> data) {
        invalidateBannerViews(data);
        // The adapter is cleared before new data is set so that stale slices don't remain, and the
        // indicator is notified after the adapter so its dot count matches.
        mViewPagerAdapter.clear();
        mViewPagerAdapter.setData(data);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
    }

    private void invalidateIconList(List<IconListEntity> data) {
        //根据数目设置对应的每行目数
        int maxLineNum = CollectionUtil.size(data) < 5 ? 3 : 5;

        int marginLand = DensityUtil.dip2px(20f);

        int itemWidth = (DeviceUtil.getScreenWidth() - marginLand * 2) / maxLineNum;

        IconListAutoChangeUtil.invalidateIconList(getActivity(), aclDiv, data, itemWidth, this);
    }

    @Override
    public void callbackEntryOnClick(IconListEntity entry) {
        // "qyerpay" and "citywalk" share the default path, which opens the link only when it is
        // non-empty. The "clock" branch opens its link without that check.
        switch (entry.getIcon_type()) {
            case "clock":
                SignWebViewActivity.startActivity(getActivity(), entry.getLink_url());
                break;
            case "qyerpay":
            case "citywalk":
            default:
                if (TextUtil.isNotEmpty(entry.getLink_url())) {
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), entry.getLink_url());
                }
                break;
        }

    }
}
