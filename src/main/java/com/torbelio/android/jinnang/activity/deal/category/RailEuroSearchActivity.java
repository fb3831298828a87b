/*
 * Shows rail pass products grouped by country, with a country list, a paged product list and a
 * search overlay for picking a country by name. The frame request from getRequest loads the
 * countries into invalidateContent, which fills the country adapter and the search widget and asks
 * for the first country's products. Country taps, search picks and load-more events all go through
 * requestProductList. That method uses mCurrentWebUrl and mCurrentPage as the shared paging state
 * and aborts any earlier product request before starting a new one. initContentView must run
 * before any of this, since it creates the widget and both adapters.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.view.Listview.XListView;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.deal.category.CategoryRailSearchGroupAdapter;
import com.torbelio.android.jinnang.adapter.deal.category.CategoryRailSearchProductAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CategoryRailCoutryItem;
import com.torbelio.android.jinnang.bean.deal.category.CategoryRailSearchResult;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaViewUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 欧铁通票搜索页
 */
public class RailEuroSearchActivity extends QaHttpFrameVActivity<CategoryRailSearchResult> {

    @BindView(R.id.lvCountryList)
    ListView mLvCountryList;
    @BindView(R.id.lvProductList)
    XListView mXlvProductList;

    private CategoryRailSearchGroupAdapter mLvCountryListAdapter;
    private CategoryRailSearchProductAdapter mXLvProductListAdapter;

    /**
     * Next page to fetch. It is reset to 1 when the country changes and advanced after each
     * successful page.
     */
    private int mCurrentPage = 1;
    /**
     * Used both as the request count and as the short-page threshold that ends paging.
     */
    private int mPageLimit = 10;
    /**
     * Web URL of the country whose products are shown. It starts empty, so the first real URL
     * counts as a change and resets paging.
     */
    private String mCurrentWebUrl = "";
    private RailEuroSearchWidget mSearchWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_category_rail_euro_search);
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("欧铁通票");
    }

    /**
     * 搜索view显示情况时点击物理键关闭搜索view
     */
    @Override
    public void onBackPressed() {
        // While the search overlay is up, back only closes it and the activity stays open.
        if (mSearchWidget.isShowing()) {
            mSearchWidget.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);

        View searchView = QaViewUtil.getSearchEditUIView("搜索目的地", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchWidget.show();
            }
        });
        searchView.setBackgroundColor(getResources().getColor(R.color.qa_bg_title_bar_main));
        // The search bar is 66dp tall and sits over the content, so the content's top margin below
        // is set to the same 66dp to keep it uncovered. Both numbers must change together.
        getFrameView().addView(searchView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(66)));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
        lp.topMargin = DensityUtil.dip2px(66);
        getFrameContentView().setLayoutParams(lp);

        mSearchWidget = new RailEuroSearchWidget(this);
        mSearchWidget.setOnSearchResultClickListener(new RailEuroSearchWidget.OnSearchResultClickListener() {
            @Override
            public void onSearchResultClick(CategoryRailCoutryItem item) {
                // Picking the country already shown does nothing, so its loaded pages are kept.
                if (null == item || mCurrentWebUrl.equals(item.getWeb_url())) {
                    return;
                }
                // updateSelected returns the item's index in the country list, or -1 if it is
                // absent. Products load only when the item is found there.
                int position = mLvCountryListAdapter.updateSelected(item);
                if (position != -1) {
                    mLvCountryList.setSelection(position);
                    requestProductList(item.getWeb_url());
                }
            }
        });
        // The overlay lives in the extended decor view above the page and starts hidden until the
        // search bar is tapped.
        getExDecorView().addView(mSearchWidget.getContentView());
        mSearchWidget.hide();

        initXListView();
    }

    private void initXListView() {
        // Pull-to-refresh is off, so the list only grows through load-more.
        mXlvProductList.setPullRefreshEnable(false);
        mXlvProductList.setLoadMoreLoadingView(QaViewUtil.getListLoadMoreLoading(this), new LinearLayout.LayoutParams(DensityUtil.dip2px(30), DensityUtil.dip2px(30)));
        mXlvProductList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(boolean fromPullRefresh) {
                // 只关注loadmore
            }

            @Override
            public boolean onAutoLoadMore() {
                // With no network nothing is requested and false is returned. Otherwise true is
                // returned, even when page 1 is skipped below.
                if (DeviceUtil.isNetworkDisable()) {
                    return false;
                }
                if (mCurrentPage != 1) {
                    // 第一页随着筛选变化而自动加载,因此autoloadmore时,不能再去加载第一页
                    // 只会在后续页在滑动底部时才自动加载
                    requestProductList(mCurrentWebUrl);
                }
                return true;
            }

            @Override
            public boolean onManualLoadMore() {
                // Manual load-more requests the current page again, since the page number is not
                // advanced on failure, or shows a no-network toast. It returns whether a request
                // was made.
                boolean menualLoadMore = DeviceUtil.isNetworkEnable();
                if (menualLoadMore) {
                    requestProductList(mCurrentWebUrl);
                } else {
                    showToast(R.string.toast_common_no_network);
                }
                return menualLoadMore;
            }
        });

        mXLvProductListAdapter = new CategoryRailSearchProductAdapter();
        mXLvProductListAdapter.setOnItemClickListener(new OnItemClickListener<DealFilterList.ListEntity>() {
            @Override
            public void onItemClick(int position, View convertView, DealFilterList.ListEntity data) {
                // Opens the product detail, passing the entry's id as a string.
                DealDetailActivity.startActivity(RailEuroSearchActivity.this, String.valueOf(data.getId()));
            }
        });
        mXlvProductList.setAdapter(mXLvProductListAdapter);

        mLvCountryListAdapter = new CategoryRailSearchGroupAdapter();
        mLvCountryListAdapter.setOnItemClickListener(new OnItemClickListener<CategoryRailCoutryItem>() {
            @Override
            public void onItemClick(int position, View convertView, CategoryRailCoutryItem data) {
                // Tapping the selected country again is ignored, so its pages are not reset.
                if (!mCurrentWebUrl.equals(data.getWeb_url())) {
                    requestProductList(data.getWeb_url());
                }
            }
        });
        mLvCountryList.setAdapter(mLvCountryListAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected Request getRequest() {
        // Fetches the country filter list whose result is handed to invalidateContent.
        return QyerReqFactory.newGet(HttpApi.URL_GET_RAIL_EURO_LIST, CategoryRailSearchResult.class, BaseHtpUtil.getBaseParams(), BaseHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(CategoryRailSearchResult data) {
        // A null result fills nothing and returns false. An empty filter list fills the adapters
        // and the widget but requests no products.
        if (data != null) {
            mLvCountryListAdapter.setData(data.getFilter());
            mLvCountryListAdapter.notifyDataSetChanged();
            mSearchWidget.setDataSource(data.getFilter());
            // 数据拉取成功时，拉取第一条网址的product
            if (CollectionUtil.isNotEmpty(data.getFilter())) {
                requestProductList(data.getFilter().get(0).getWeb_url());
            }
        }
        return data != null;
    }

    private void requestProductList(String productUrl) {

        // A new URL resets paging and empties the product list at once, so the old country's
        // products are not shown while the first page loads. Load-more is enabled again in case an
        // empty page had turned it off.
        if (!mCurrentWebUrl.equals(productUrl)) {
            mCurrentWebUrl = productUrl;
            mCurrentPage = 1;
            mXLvProductListAdapter.setData(null);
            mXLvProductListAdapter.notifyDataSetChanged();

            if (!mXlvProductList.isPullLoadEnable()) {
                mXlvProductList.setPullLoadEnable(true);
            }
        }

        // All product requests share one tag. A pending page of the previous country, or a
        // duplicate load-more, is aborted here before the new request starts, so no stale page
        // gets appended.
        if (JoyHttp.getLauncher().isLaunched(HttpApi.URL_GET_RAIL_EURO_LIST_DATA)) {
            JoyHttp.getLauncher().abort(HttpApi.URL_GET_RAIL_EURO_LIST_DATA);
        }
        JoyHttp.getLauncher().launchRefreshOnly(getDataRequest(mCurrentWebUrl, mCurrentPage, mPageLimit))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribe(new Action1<List<DealFilterList.ListEntity>>() {
                    @Override
                    public void call(List<DealFilterList.ListEntity> data) {
                        hideLoading();
                        // Page 1 replaces the list and later pages append to it. mCurrentPage is
                        // read here, before the increment below.
                        if (mCurrentPage == 1) {
                            mXLvProductListAdapter.setData(data);
                        } else {
                            mXLvProductListAdapter.addAll(data);
                        }
                        mXLvProductListAdapter.notifyDataSetChanged();

                        // The page number advances only on success, so a failed page is requested
                        // again on the next load-more.
                        mCurrentPage++;
                        // Paging ends in two steps: a non-empty page shorter than mPageLimit
                        // triggers one more request, and an empty page turns load-more off. For
                        // example, with 23 products and a limit of 10, pages 1 and 2 bring 10
                        // each, page 3 brings 3 and asks for page 4, and page 4 is empty and
                        // disables load-more.
                        mXlvProductList.stopLoadMore();
                        // 当本次成功获取内容项目少于limit时,代表没有后续数据
                        if (!CollectionUtil.isEmpty(data) && CollectionUtil.size(data) < mPageLimit) {
                            // 后面发现没有后续数据时，还是自动拉取一次，确定无后续数据后，再关闭load更多的动作
                            requestProductList(mCurrentWebUrl);
                        } else if (CollectionUtil.isEmpty(data)) {
                            // 当没有数据时,关闭load更多
                            mXlvProductList.setPullLoadEnable(false);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                        hideLoading();
                        // The failed page is not counted, so the list shows its failed state and a
                        // retry asks for the same page.
                        mXlvProductList.stopLoadMoreFailed();
                    }
                });
    }

    private QyerRequest<List<DealFilterList.ListEntity>> getDataRequest(String productUrl, int page, int limit) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        // page and count come from mCurrentPage and mPageLimit. web_url is URL-encoded before
        // being added as a query parameter.
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(limit));
        params.put("web_url", URLEncoder.encode(productUrl));
        QyerRequest<List<DealFilterList.ListEntity>> dataRequest = QyerReqFactory.newGet(HttpApi.URL_GET_RAIL_EURO_LIST_DATA,
                DealFilterList.ListEntity.class, params, BaseHtpUtil.getBaseHeader());
        // requestProductList looks up this tag to abort an earlier product request.
        dataRequest.setTag(HttpApi.URL_GET_RAIL_EURO_LIST_DATA);
        return dataRequest;
    }


    /**
     * Starts the search page from the given activity with no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, RailEuroSearchActivity.class);
        activity.startActivity(intent);
    }

}
