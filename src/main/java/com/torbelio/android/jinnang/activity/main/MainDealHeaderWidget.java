/*
 * Builds and refreshes the header of the main deals screen: a search box, an auto-scrolling banner
 * with a page indicator, a wrapping row of first-level icon entries, a grid of second-level
 * categories, a flipping list of feed titles and an order-count badge. onCreateView creates the
 * banner adapter before it inflates the layout and binds the views. One call to invalidate pushes
 * all four data lists into their views. onResume and onPause start and stop the banner and flipper
 * animation. Clicks log analytics events, then open other activities or URLs.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheGridView;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealQyerFeaturedActivity;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.adapter.main.TravelNeedGvAdapter;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.MarketCategory;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.RaAnalysis;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class MainDealHeaderWidget extends ExLayoutWidget implements QaDimenConstant {

    @BindView(R.id.tv_search)
    TextView                                   tvSearch;
    @BindView(R.id.asvpBanner)
    AutoScrollViewPager                        mBannerViewPager;    //商品banner
    @BindView(R.id.ipiBanner)
    IconPageIndicator                          mViewPagerIndicator;
    @BindView(R.id.flBannerDiv)
    FrameLayout                                flBannerDiv;         //商品banner
    @BindView(R.id.aclDiv)
    AutoChangeLineViewGroup                    aclDiv;              //一级入口
    @BindView(R.id.gridView)
    NoCacheGridView                            gvCityFun;           //二级入口
    @BindView(R.id.tv_order_count)
    TextView                                   tvOrderCount;
    /**
     * Created once in initData and reused by every banner refresh; invalidateSlice and
     * invalidateBannerViews use it without a null check.
     */
    private HomeBannerPagerAdapter<AdverInfo>  mViewPagerAdapter;
    @BindView(R.id.rlViewFlipper)
    RelativeLayout                             rlVf;
    @BindView(R.id.vf)
    ViewFlipper                                viewFlipper;

    //尺寸
    private final float BANNER_ASPECT_RATIO = 2f;
    //推送
    private int         OrderCount          = 0;
    /**
     * True until the first banner refresh, so the pager, its adapter and the indicator are set up
     * only once.
     */
    private boolean     mFromCreate         = true;

    public MainDealHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The adapter must exist before the first invalidate call, so it is built here ahead of
        // inflating and binding.
        initData();
        View contentView = View.inflate(activity, R.layout.view_main_deal_header, null);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored last-filtered destination name is read again on every resume, so the search
        // box shows the latest saved value.
        setUserVisibleHint(true);
        invalidateSearchText();
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    /**
     * 控制自动滚动的开始、停止
     */
    void setUserVisibleHint(boolean isVisibleToUser) {
        // The null checks cover calls made before views are bound or after they are cleared. The
        // pager is started only when it is not already scrolling and stopped only when it is.
        if (mBannerViewPager != null) {
            if (!mBannerViewPager.isAutoScroll() && isVisibleToUser) {
                mBannerViewPager.startAutoScroll();
            }
            if (mBannerViewPager.isAutoScroll() && !isVisibleToUser) {
                mBannerViewPager.stopAutoScroll();
            }
        }
        if (viewFlipper != null) {
            if (isVisibleToUser) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
    }

    private void initData() {
        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO);
        // Looks up the slide by position and ignores a null slide. It logs two analytics events
        // and a RaAnalysis trigger, then opens the slide's URL.
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                AdverInfo data = mViewPagerAdapter.getItem(position);
                if (data != null) {
                    UmengAgent.onEvent(getActivity(), "LmHomePageBanner", data.getTitle());
                    UmengAgent.onEvent(getActivity(), "lmhomepage_banner");
                    RaAnalysis.getInstance().trigger(getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_Banner);
                    ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl());
                }
            }
        });
    }

    /**
     * Refreshes banner, icons, grid and flipper in that order. entrys must be non-null, because
     * invalidateIconList reads its size directly; subCates may be null.
     */
    public void invalidate(List<AdverInfo> slices, List<MarketCategory> entrys, List<AdverInfo> subCates, List<HomeFeedItem> mallFeeds) {
        invalidateSlice(slices);
        invalidateIconList(entrys);
        invalidateSubCates(subCates);
        invalidateViewFlipper(mallFeeds);
    }

    @OnClick(R.id.vf)
    public void onClickViewFlipper() {
        UmengAgent.onEvent(getActivity(), "lm_homepageselectproductclick");
        DealQyerFeaturedActivity.startActivity(getActivity());
    }

    private void invalidateViewFlipper(List<HomeFeedItem> mallFeeds) {
        // An empty feed list leaves the previous children and rlVf visibility untouched. Otherwise
        // all children are removed first, so old titles never remain beside new ones.
        if (!CollectionUtil.isEmpty(mallFeeds)) {
            viewFlipper.removeAllViews();
            ViewUtil.showView(rlVf);
            for (int i = 0; i < mallFeeds.size(); i++) {
                viewFlipper.addView(createFlipperChild(mallFeeds.get(i)));
            }
        }
    }

    private View createFlipperChild(HomeFeedItem item) {
        // Each flipper page shows only the item's title.
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_vf);
        TextView firstTextView = (TextView) view.findViewById(R.id.tvFirstTitle);
        firstTextView.setText(item.getTitle());

        return view;
    }

    private void invalidateSearchText() {
        String defKeyword = QaApplication.getCommonPrefs().getDealLastFilterDestName();
        // Only a non-empty saved name replaces the text, so the layout's default text stays until
        // a destination has been saved.
        if (TextUtil.isNotEmpty(defKeyword)) {
            tvSearch.setText(defKeyword);
        }
    }

    /*~*banner*~*/

    private void invalidateBannerViews(List<AdverInfo> slices) {
        // An empty list collapses the banner to height 0. Otherwise height is width divided by the
        // ratio, e.g. a 1080 px wide screen gives a 540 px tall banner.
        if (CollectionUtil.isEmpty(slices)) {
            flBannerDiv.getLayoutParams().height = 0;
        } else {
            flBannerDiv.getLayoutParams().height = (int) (DeviceUtil.getScreenWidth() / BANNER_ASPECT_RATIO);
        }
        // Runs once: 800 ms page-scroll animation, 3000 ms auto-scroll interval, cyclic scrolling,
        // and a 3 dp gap between indicator icons. The adapter is set before the indicator is
        // attached to the pager.
        if (mFromCreate) {
            mFromCreate = false;
            ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
            mBannerViewPager.setInterval(3000);
            mBannerViewPager.setCycle(true);
            mBannerViewPager.setAdapter(mViewPagerAdapter);
            mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
            mViewPagerIndicator.setViewPager(mBannerViewPager);
        }
        // The indicator shows only for two or more slides, because a single slide has nothing to
        // page through.
        if (CollectionUtil.size(slices) > 1) {
            ViewUtil.showView(mViewPagerIndicator);
        } else {
            ViewUtil.hideView(mViewPagerIndicator);
        }
    }

    private void invalidateSlice(List<AdverInfo> slices) {
        // Runs first so that, on the first refresh, the adapter is already attached to the pager
        // when its data is replaced. Adapter and indicator are then both notified, so pages and
        // dots match.
        invalidateBannerViews(slices);
        mViewPagerAdapter.clear();
        mViewPagerAdapter.setData(slices);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
    }

    /*~*一级入口-icon*~*/

    private void invalidateIconList(List<MarketCategory> entrys) {
        // Five items per row after a 10 dp margin on each side. For example, at 1080 px and 3 px
        // per dp: (1080 − 60) / 5 = 204 px per item; AutoChangeLineViewGroup wraps any further
        // items to new lines.
        int mItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2) / 5;
        aclDiv.removeAllViews();
        for (int i = 0; i < entrys.size(); i++) {
            MarketCategory data = entrys.get(i);
            // Stops at the first null entry, so any entries after it are not shown.
            if (data == null) {
                break;
            }
            aclDiv.addView(createEntryItem(data),
                           new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void invalidateSubCates(List<AdverInfo> list) {
        // An empty list uses gone rather than hidden, so the grid takes no space.
        if (list == null || CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(gvCityFun);
            return;
        }
        ViewUtil.showView(gvCityFun);
        // A new adapter is built on each refresh, and the click listener reads items from that
        // instance.
        final TravelNeedGvAdapter adapter = new TravelNeedGvAdapter();
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View clickView) {
                AdverInfo homeSlide = adapter.getItem(position);

                if (homeSlide != null) {
                    UmengAgent.onEvent(getActivity(), "lmhomepage_secondcategory", homeSlide.getName());
                    // Uses the first entry of the latest-visited list. Flag 1 opens the country
                    // page and any other flag opens the city page, with the id passed as a string.
                    // A null first entry opens nothing.
                    List<Dest> list = LatestVisitDesUtil.getLatestVisitList();
                    if (CollectionUtil.isNotEmpty(list)) {
                        Dest dest = list.get(0);
                        //dest为null处理
                        if (dest != null) {
                            if (dest.getFlag() == 1) {
                                DesLocalActivity
                                        .startActivityByCountry(getActivity(), "" + dest.getId(), dest.getCnname(),
                                                                homeSlide.getName());
                            } else {
                                DesLocalActivity.startActivityByCity(getActivity(), "" + dest.getId(), dest.getCnname(),
                                                                     homeSlide.getName());
                            }
                        }
                    } else {
                        //默认大阪
                        DesLocalActivity.startActivityByCity(getActivity(), "8603", "大阪", homeSlide.getName());
                    }
                }

            }
        });
        // The adapter is attached before its data is set, then invalidated so the grid redraws
        // with the new items.
        gvCityFun.setAdapter(adapter);
        adapter.setData(list);
        adapter.notifyDataSetInvalidated();
    }

    private View createEntryItem(final MarketCategory data) {
        // Inflated without a parent, so its size comes from the LayoutParams given to addView. The
        // icon is forced to a 34 dp square.
        View convertView = getActivity().getLayoutInflater().inflate(R.layout.item_main_deal_entry, null);
        FrescoImageView draweeView = (FrescoImageView) convertView.findViewById(R.id.aivIcon);
        draweeView.getLayoutParams().width = DensityUtil.dip2px(34);
        draweeView.getLayoutParams().height = DensityUtil.dip2px(34);
        draweeView.setImageURI(data.getIcon());

        TextView textView = (TextView) convertView.findViewById(R.id.tvIcon);
        textView.setText(data.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackEntryOnClick(data);
            }
        });
        return convertView;
    }

    private void callbackEntryOnClick(MarketCategory data) {
        // An entry without a URL ignores clicks and logs no event.
        if (TextUtil.isNotEmpty(data.getUrl())) {
            UmengAgent.onEvent(getActivity(), "lmhomepage_firstcategory", data.getName());
            ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl(), true, false, null, true);
        }
    }

    @OnClick({R.id.tv_search, R.id.main_deal_header_notify})
    public void onClick(View view) {
        // Both ids are routed here by the binding class; the switch picks the action by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.tv_search:
                UmengAgent.onEvent(getActivity(), "lmhomepage_searchclick");
                DealListActivity.startActivityForSearch(getActivity());
                break;
            case R.id.main_deal_header_notify:
                // Hides the badge and clears the pay message count before passing the click on to
                // the widget's click listener.
                ViewUtil.hideView(tvOrderCount);
                QaApplication.getUserManager().clearWebMessageCount_Pay();
                callbackWidgetViewClickListener(view);
                break;
        }
    }

    /*~*消息*~*/

    private void setTvMsgcount() {
        // Only toggles badge visibility; the count itself is never written into tvOrderCount.
        if (OrderCount > 0) {
            ViewUtil.showView(tvOrderCount);
        } else {
            ViewUtil.hideView(tvOrderCount);
        }
    }

    /**
     * Stores the count and updates the badge at once; zero or a negative count hides it.
     */
    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
        setTvMsgcount();
    }
}
