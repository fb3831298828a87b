/*
 * Loads one MarketHomeModel over HTTP and shows it as a two-column grid RecyclerView topped by
 * header widgets, with a docked search bar laid over the list. invalidateContent routes the model
 * to the header widgets and to MainDealHotelController, which flattens it into the adapter's
 * IMainDealItem rows. The data decides whether the plain search header or the discount header plus
 * dock is visible. Row and child clicks are dispatched on the item's type code to detail, topic,
 * ad or list screens, with analytics events logged first. Header widgets and the adapter are
 * paused and resumed with the fragment's visibility and with scroll state.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.category.DealDiscountActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.main.deal.MainDealRvAdapter;
import com.torbelio.android.jinnang.bean.main.DealMarketHomeProduct;
import com.torbelio.android.jinnang.bean.main.DealTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import com.torbelio.android.jinnang.bean.main.MainDealAdData;
import com.torbelio.android.jinnang.bean.main.MainDealHeadSlide;
import com.torbelio.android.jinnang.bean.main.MarketHomeModel;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTabProductList;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTopic;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 首页
 */
public class MainDealRvFragment extends BaseHttpRvFragmentEx<MarketHomeModel> implements ExBaseWidget.OnWidgetViewClickListener, BaseRvAdapter.OnItemChildClickListener<IMainDealItem>, SwipeRefreshLayout.OnRefreshListener, BaseRvAdapter.OnItemClickListener<IMainDealItem> {

    private MainDealSearchWidget mSearchWidget;
    private MainDealDockSearchWidget mDockSearchWidget;
    private MainDealHeaderWidget mHeaderWidget;
    private MainDealDiscountHeaderWidget mDealDiscountHeaderWidget;

    private MainDealRvAdapter mAdapter;
    /**
     * Turns each loaded model into the flat row list given to the adapter. It is built around
     * mHeaderWidget.
     */
    private MainDealHotelController mHotelController;

    /**
     * Size of the row list last given to the adapter. onItemClick subtracts it from the clicked
     * position to get the analytics pos value.
     */
    private int mAdviseDataSize;
    private int mShowPosition = -1;

    @Override
    protected void onFragmentFirstVisible() {
        // Loading starts only when the fragment first becomes visible, not when it is created.
        super.onFragmentFirstVisible();
        launchCacheAndRefreshByNetworkStatus();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        // Without an attached activity the widgets are left alone. Each resume on show is matched
        // by a pause on hide for the same three objects, which are created in initContentView, so
        // that must have run first.
        if (getActivity() != null) {
            if (isVisible) {
                mHeaderWidget.onResume();
                mDealDiscountHeaderWidget.onResume();
                mAdapter.onResume();
            } else {
                mHeaderWidget.onPause();
                mAdapter.onPause();
                mDealDiscountHeaderWidget.onPause();
            }
        }
    }

    @Override
    protected void initContentView() {
        // Blocking descendant focus stops child views from taking focus and scrolling the list to
        // them.
        getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        setSwipeRefreshEnable(true);
        setOnRefreshListener(this);

        int progressViewEndOffset = getSwipeRefreshLayout().getProgressViewEndOffset();
        // The refresh spinner stops 15dp, converted to px by DensityUtil, below its default end
        // position.
        getSwipeRefreshLayout().setProgressViewEndTarget(false, progressViewEndOffset + DensityUtil.dip2px(15));

        // Two spans; MyItemDecoration pads type 8 cells as the left or right column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().addItemDecoration(new MyItemDecoration());
        getRecyclerView().setBackgroundColor(getResources().getColor(R.color.bg_filter_item));
        setAdapter(mAdapter = new MainDealRvAdapter(getActivity()));
        // Load-more is off, and getRequest ignores its page arguments, so each load fetches the
        // whole home page.
        setLoadMoreEnable(false);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mSearchWidget = new MainDealSearchWidget(getActivity());
        mSearchWidget.setOnWidgetViewClickListener(this);
        addHeaderView(mSearchWidget.getContentView());

        mDockSearchWidget = new MainDealDockSearchWidget(getActivity());
        mDockSearchWidget.setOnWidgetViewClickListener(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The dock bar goes into the content parent rather than the list, so it stays fixed at the
        // top while rows scroll. It is not hidden here; invalidateContent decides.
        getContentParent().addView(mDockSearchWidget.getContentView(), layoutParams);

        mDealDiscountHeaderWidget = new MainDealDiscountHeaderWidget(getActivity());
        mDealDiscountHeaderWidget.setOnWidgetViewClickListener(this);
        addHeaderView(mDealDiscountHeaderWidget.getContentView());
        // Both alternative top headers start hidden. Once data arrives, invalidateContent shows
        // exactly one of them.
        ViewUtil.goneView(mSearchWidget.getContentView());
        ViewUtil.goneView(mDealDiscountHeaderWidget.getContentView());
        mHeaderWidget = new MainDealHeaderWidget(getActivity());
        mHeaderWidget.setOnWidgetViewClickListener(this);
        // Headers appear in the order they were added: search bar, discount block, then this
        // header.
        addHeaderView(mHeaderWidget.getContentView());
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Adapter work pauses while a fling settles and resumes when scrolling stops.
                // Dragging leaves the current state unchanged.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        mAdapter.onScrollResume();
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        mAdapter.onScrollPause();
                        break;
                    }
                }
            }
        });
        // Built last because it needs the header widget created above.
        mHotelController = new MainDealHotelController(mHeaderWidget);

    }

    @Override
    protected ObjectRequest<MarketHomeModel> getRequest(int currPage, int nextPage) {
        // Every call builds the same request; the page numbers are ignored.
        QyerRequest<MarketHomeModel> request = QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST_NEW, MarketHomeModel.class, DealHtpUtil.getLastminuteHomeDataParams(), DealHtpUtil.getBaseHeader());
        // The cache key is a different HttpApi constant from the request URL, so responses are
        // stored under that key.
        request.setCacheKey(HttpApi.URL_MARKET_ENTRY_HOTEL);
        return request;
    }

    @Override
    protected boolean invalidateContent(MarketHomeModel data) {
        MainDealHeadSlide headSlide = data.getNav();
        // The banner is only updated when nav is present; otherwise it is left untouched.
        if (headSlide != null) {
            mHeaderWidget.invalidateBanner(headSlide.getSlide_data());
        }
        // A non-empty discount list shows the discount header and the dock bar and hides the
        // inline search bar. A null or empty list does the reverse.
        if (null != data.getSale_discounts_list() && data.getSale_discounts_list().isNotEmpty()) {
            ViewUtil.goneView(mSearchWidget.getContentView());
            ViewUtil.showView(mDealDiscountHeaderWidget.getContentView());
            ViewUtil.showView(mDockSearchWidget.getContentView());
            mDealDiscountHeaderWidget.invalidateData(data);
        } else {
            ViewUtil.goneView(mDealDiscountHeaderWidget.getContentView());
            ViewUtil.goneView(mDockSearchWidget.getContentView());
            ViewUtil.showView(mSearchWidget.getContentView());
        }
        mHotelController.invalidateData(data);
        // The adapter gets its own copy of the controller's rows, and its size is saved for click
        // analytics.
        List<IMainDealItem> homeAdviseEntityList = new ArrayList<>(mHotelController.getRvList());
        mAdviseDataSize = homeAdviseEntityList.size();
        mAdapter.setData(homeAdviseEntityList);
        return true;
    }

    @Override
    public void onRefresh() {
        // Without network the spinner is hidden at once and a toast is shown, so a pull never
        // leaves it spinning.
        if (isNetworkEnable()) {
            setRefreshMode(RefreshMode.SWIPE);
            launchRefreshOnly();
        } else {
            hideSwipeRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    @Override
    public void showLoading() {
        // During a pull-to-refresh only the swipe spinner shows and the base loading view is
        // hidden; other loads use the base view.
        if (isSwipeRefreshing()) {
            showSwipeRefresh();
            super.hideLoading();
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Either indicator may be showing, so both are cleared.
        hideSwipeRefresh();
        super.hideLoading();
    }

    @Override
    public void onWidgetViewClick(View v) {
        // All header widgets share this listener, but only the search bar id starts an action.
        switch (v.getId()) {
            case R.id.tvSearchBar:
                UmengAgent.onEvent(getActivity(), "lmhomepage_searchclick");
                QyerAgent.onQyEvent("mall_nav_search");
                DealListActivity.startActivityForSearch(getActivity());
                break;
            default:
                break;
        }
    }

    public static MainDealRvFragment instantiate(FragmentActivity activity) {
        // Created with an empty Bundle; the fragment reads no arguments.
        return (MainDealRvFragment) Fragment.instantiate(activity, MainDealRvFragment.class.getName(), new Bundle());
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainDealItem data) {
        if (data != null) {
            // Type 8 rows are cast to DealMarketHomeProduct and open a deal detail. Type 12 rows
            // are cast to MarketHotTopicEntity and open its URL. Type 19 rows are cast to
            // MainDealAdData and open their first ad. Other types do nothing, and each cast relies
            // on the type code matching the row class.
            switch (data.getItemIType()) {
                case 8:
                    DealMarketHomeProduct homeAdviseEntity = (DealMarketHomeProduct) data;
                    UmengAgent.onEvent(getActivity(), "LmHomePageYouMayLike", homeAdviseEntity.getTitle());
                    UmengAgent.onEvent(getActivity(), "lmhomepage_recommandclick", homeAdviseEntity.getTitle());
                    // pos is the click position minus mAdviseDataSize. For example, position 5
                    // with 3 rows in the last list logs pos 2.
                    QyerAgent.onQyEvent("mall_guesslike", new QyerAgent.QyEvent("pos", position - mAdviseDataSize), new QyerAgent.QyEvent("name", homeAdviseEntity.getTitle()), new QyerAgent.QyEvent("id", homeAdviseEntity.getId()));
                    DealDetailActivity.startActivityForDealFilter(getActivity(), homeAdviseEntity.getId(), homeAdviseEntity.getUrl());
                    break;
                case 12:
                    MarketHotTopicEntity mMarketHomeTopic = (MarketHotTopicEntity) data;
                    UmengAgent.onEvent(getActivity(), "operation_activityguideclick");
                    UmengAgent.onEvent(getActivity(), "lmhomepage_activityclick", mMarketHomeTopic.getTitle());
                    QyerAgent.onQyEvent("mall_seasonhot", new QyerAgent.QyEvent("url", mMarketHomeTopic.getUrl()));
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mMarketHomeTopic.getUrl());
                    break;
                case 19:
                    MainDealAdData main_ads = (MainDealAdData) data;
                    // Only the first ad is used, and only when the list is non-empty and that
                    // entry is non-null.
                    if (CollectionUtil.isNotEmpty(main_ads.getAd()) && main_ads.getAd().get(0) != null) {
                        ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), main_ads.getAd().get(0).getQyerBaseAd());
                    }
                    break;

            }

        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, IMainDealItem data) {
        if (data != null) {
            // Only type 0 rows, cast to DealTitleEntity, react to child clicks, and they go to the
            // see-more action.
            switch (data.getItemIType()) {
                case 0:
                    onSeeMoreClick(position, (DealTitleEntity) data);
                    break;
                default:
                    break;
            }
        }
    }

    private void onSeeMoreClick(int position, DealTitleEntity dealTitleEntity) {
        // Dispatches on the parent section's type. Type 3 opens the discount screen; types 20 and
        // 21 read getObjects() and stop if it is null.
        switch (dealTitleEntity.getParentIType()) {
            case 3:
                //低价的 查看更多
                UmengAgent.onEvent(getActivity(), "lm_salemoreclick");
                QyerAgent.onQyEvent("mall_saleontime_more");
                DealDiscountActivity.startActivity(getActivity());
                break;
            case 20:
                //当前选中的分组 查看更多
                if (dealTitleEntity.getObjects() == null)
                    break;
                // The first object is a MarketHomeTabProductList, and the topic taken is the one
                // at its current position, so the more-link follows the tab selected at click
                // time.
                MarketHomeTopic marketHomeTopic = ((MarketHomeTabProductList) dealTitleEntity.getObjects()[0]).getList().get(((MarketHomeTabProductList) dealTitleEntity.getObjects()[0]).getCurrentPosition());
                DealGroupRvActivity.startActivity(getActivity(), marketHomeTopic.getGet_more_url(), "特别推荐");
                break;
            case 21:
                //打开专题链接
                if (dealTitleEntity.getObjects() == null)
                    break;
                // Here the first object is itself the MarketHomeTopic whose URL is opened.
                MarketHomeTopic topic = ((MarketHomeTopic) (dealTitleEntity.getObjects()[0]));
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), topic.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * Adds side padding only to type 8 cells; every other type gets no offset.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            // The view type is looked up in the attached adapter at this child's layout position.
            int type = adapter.getItemViewType(parent.getChildLayoutPosition(view));
            switch (type) {
                case 8:
                    int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    outRect.top = 0;
                    outRect.bottom = 0;
                    // Span 0 is the left column, with a 10dp outer and 1dp inner margin, mirrored
                    // for the right column. Two cells in a row therefore sit 2dp apart, with 10dp
                    // at each screen edge.
                    if (spanIndex == 0) {
                        outRect.left = DensityUtil.dip2px(10);
                        outRect.right = DensityUtil.dip2px(1);
                    } else {
                        outRect.left = DensityUtil.dip2px(1);
                        outRect.right = DensityUtil.dip2px(10);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
