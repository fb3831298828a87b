/*
 * Shows a paged search list of destinations or points of interest for a keyword, and opens a POI,
 * city or country detail screen when an item is tapped. Each request builds its parameters from
 * key, type, cityId and paramsHelper. A first-page request also clears the footer and
 * contribution-link state so that handling the response can rebuild them. invalidateContent fills
 * in a missing place block and, on the first page, may add a keyword header; it then either fills
 * the list or adds the empty footer, whose add button opens the contribution link when one was
 * returned.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.search.widget.SearchKeywordWidget;
import com.torbelio.android.jinnang.adapter.search.DestListAdapter;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.SearchAllCategoryBean;
import com.torbelio.android.jinnang.bean.search.SearchDest;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;

import java.util.List;

/**
 * 目的地列表fragment
 */
@Deprecated
public class DestinyListFragment extends QaHttpFrameXlvFragment<SearchAllCategoryBean> implements
        SearchFragment {

    /**
     * 是否是点
     */
    private boolean isPOI = false;
    /**
     * Current keyword; when it is null or empty, results are read from the response's poi block
     * instead of place.
     */
    private String key;
    private DestListAdapter mAdapter;
    /**
     * Set only after the list view exists in onActivityCreated; before that, setSearchKey just
     * stores the key and the first refresh picks it up.
     */
    private boolean isInit;
    private int pageLimit = 20;
    /**
     * 空列表具体到location
     */
    private DestPoiEmptyWidgt emptyWidgt;
    /**
     * 下部是否已经添加
     */
    private boolean hasBottom;
    /**
     * 添加去处 link
     */
    private String addPoi_contrib_link = "";
    /**
     * 本次搜索是否存在 添加地址 link
     */
    private boolean hasPoiLink = false;
    /**
     * 点击目的地后，继续同一类型查找
     */
    private SearchListParamsHelper paramsHelper;
    /**
     * 是否来自首页的qyer搜索
     */
    private boolean isFromQyerSearch = false;

    /**
     * 如果地点类型进入，type = place
     * 如果点坐标进入 type = poi
     */
    private String type = "place";
    /**
     * 从城市进入搜索点时，需要用到
     */
    private String cityId = "";

    /**
     * Passed into every request, and its pre_name decides whether the keyword header is added on
     * the first page.
     */
    public void setParamsHelper(SearchListParamsHelper paramsHelper) {
        this.paramsHelper = paramsHelper;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must be set up before isInit is raised and the first refresh starts, because
        // the request and response code use getListView.
        setContentListView();
        isInit = true;
        launchRefreshOnly();
    }

    @Override
    public void setSearchKey(String key, boolean isLaunch) {
        this.key = key;
        // With isLaunch false, the key is only stored and used by the next refresh.
        if (isLaunch) {
            if (isInit) {
                launchRefreshOnly();
            }
        }
    }

    public void setIsPOI(boolean isPOI) {
        this.isPOI = isPOI;
        // Sets type to "poi" whatever the argument is; isPOI separately controls how a tapped item
        // is opened.
        this.type = "poi";
    }

    public void setIsFromQyerSearch(boolean isFromQyerSearch) {
        this.isFromQyerSearch = isFromQyerSearch;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    protected void initData() {
        mAdapter = new DestListAdapter();
        mAdapter.setItemType(DestListAdapter.ITEM_TYPE.ITEM_TYPE_SEARCH_GLOBAL);

        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // A null item from the adapter ends the click without opening anything.
                DestItem item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // In POI mode every item opens the POI detail screen, whatever its own type says.
                if (isPOI) {
                    PoiDetailActivity.startActivity(getActivity(), item.getId());
                } else {
                    // The type string is parsed with 1 as the default passed to NumberUtil; for
                    // example "2" opens the city screen, while a value such as 4 matches no case
                    // and does nothing.
                    int type = NumberUtil.parseInt(item.getType(), 1);
                    switch (type) {
                        case 1:
                            PoiDetailActivity.startActivity(getActivity(), item.getId());
                            break;
                        case 2:
                            CityDetailActivity.startActivity(getActivity(), item.getId());
                            break;
                        case 3:
                            CountryDetailActivity.startActivity(getActivity(), item.getId());
                            break;
                    }
                }
            }
        });

        // The add button starts hidden and is shown only when a first-page response carries a
        // contribution link.
        emptyWidgt = new DestPoiEmptyWidgt(getActivity(), R.drawable.ex_ic_public_disable,
                "找不到想要的地点？\n创建新去处，丰厚穷币奖励等你");
        emptyWidgt.setAddIsShow(false);

        keywordWidget = new SearchKeywordWidget(getActivity());
        keywordWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                // Outside the home-search flow, this opens the search screen, refreshed with the
                // key when there is one, and finishes this page. From home search, it returns
                // RESULT_OK with a "keywords" extra when the key is non-empty.
                if (!isFromQyerSearch) {
                    //打开搜索页面并结束本页面
                    if (TextUtil.isNotEmpty(key)) {
                        QyerSearchActivity.startActivityAndRefresh(getActivity(), key);
                    } else {
                        QyerSearchActivity.startActivity(getActivity());
                    }
                    getActivity().finish();
                } else {

                    //首页qyer搜索进入 结束本页面
                    Intent intent = new Intent();
                    if (TextUtil.isNotEmpty(key)) {
                        intent.putExtra("keywords", key);
                    }
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

    }

    @Override
    protected void initContentView() {
        // pageLimit (20) sets the page size that getRequest passes to getXListViewRequest.
        setPageLimit(pageLimit);
        getListView().setBackgroundResource(android.R.color.white);
        getListView().setAdapter(mAdapter);
        setSwipeRefreshEnable(false);
    }

    @Override
    protected Request<SearchAllCategoryBean> getRequest() {
        // Delegates with the base class's start index, so the first load and later pages share one
        // request builder.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<SearchAllCategoryBean> getXListViewRequest(
            int requestPage, int pageLimit) {
        // On page 1 the footer is removed and hasBottom and the link are cleared, so a new search
        // neither keeps a stale footer nor reuses the previous search's contribution link.
        if (requestPage == 1) {
            getListView().removeFooterView(emptyWidgt.getContentView());
            hasBottom = false;
            hasPoiLink = false;
            addPoi_contrib_link = "";
        }
        return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH,
                SearchAllCategoryBean.class,
                SearchHttpUtil.getSearchDestOrPoiListParamsWithKeyword(key,
                        pageLimit,
                        requestPage, type, cityId, paramsHelper),
                SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(SearchAllCategoryBean t) {
        if (t != null) {
            // A missing place block is replaced with an empty one. With an empty key, the poi
            // entries are moved into it so the rest of the code reads a single list.
            // getListOnInvalidateContent repeats this step.
            if (t.getPlace() == null) {
                t.setPlace(new SearchDest());
                if (TextUtil.isEmpty(key)) {
                    //关键词为空时 数据返回到poi中
                    t.getPlace().setEntry(t.getPoi());
                }
            }

            // Everything below runs only for the first page; for other pages this method updates
            // nothing itself.
            if (getCurrentPageIndex() == 1) {
                if (keywordWidget != null && paramsHelper != null && TextUtil.isNotEmpty(paramsHelper.getPre_name())) {
                    keywordWidget.setKey(key);
                    keywordWidget.setShowSearch(View.GONE);
                    keywordWidget.setSpliteVisible(View.GONE);
                    keywordWidget.setLlContentVisible(View.GONE);

                    if (TextUtil.isNotEmpty(paramsHelper.getPre_name())) {
                        keywordWidget.initFromOther(paramsHelper.getPre_name());
                    }
                    // Removing the header before adding it keeps repeated first-page loads from
                    // stacking duplicate headers.
                    getListView().removeHeaderView(keywordWidget.getContentView());
                    getListView().addHeaderView(keywordWidget.getContentView());
                }

                if (t != null && t.getPlace() != null) {
                    // 判断是否已经获取到link
                    if (!hasPoiLink && TextUtil.isNotEmpty(t.getPlace().getHas_poi_contrib_link())) {
                        hasPoiLink = true;
                        addPoi_contrib_link = t.getPlace().getHas_poi_contrib_link();
                    }

                    // An empty first page with no footer yet gets the empty panel; hasBottom stops
                    // a second footer from being added until the next page-1 request resets it.
                    if (!hasBottom && mAdapter != null && CollectionUtil.isEmpty(t.getPlace().getEntry())) {
                        // 如果当前列表是空，说明没有查到地址，那么需要显示底部空页面和添加poi按钮
                        invalidateXListView(t.getPlace().getEntry(), false);
                        // The listener reads addPoi_contrib_link when tapped and reacts only to
                        // taps from the ivAddPoi view.
                        if (hasPoiLink) {
                            emptyWidgt.setAddIsShow(true);
                            emptyWidgt
                                    .setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {

                                        @Override
                                        public void onWidgetViewClick(View v) {
                                            if (v != null && v.getId() == R.id.ivAddPoi) {
                                                ActivityUrlUtil.startActivityByHttpUrl(getActivity(),
                                                        addPoi_contrib_link);
                                            }
                                        }
                                    });
                        } else {
                            // 没有添加去处的link时隐藏添加按钮
                            emptyWidgt.setAddIsShow(false);
                        }

                        // hasBottom is raised together with the footer so that this branch cannot
                        // add the panel twice.
                        addFooterView(emptyWidgt.getContentView());
                        hasBottom = true;
                    } else {
                        // This path covers a non-empty first page, or an empty one whose footer is
                        // already in place.
                        invalidateXListView(t.getPlace().getEntry(), false);
                    }
                }
            }

        }
        // Always returns false, whatever the response contained.
        return false;
    }

    @Override
    protected List<?> getListOnInvalidateContent(SearchAllCategoryBean t) {
        if (t != null) {
            if (t.getPlace() == null) {
                t.setPlace(new SearchDest());
                if (TextUtil.isEmpty(key)) {
                    //关键词为空时 数据返回到poi中
                    t.getPlace().setEntry(t.getPoi());
                }
            }
            // A null response gives null; otherwise the result is the normalised place entries,
            // which may still be empty.
            return t.getPlace().getEntry();
        }
        return null;
    }

    @Override
    protected void showEmptyTip() {
        // Applies the default image and tip, then shows the content view, so the empty state
        // appears through the list's footer panel.
        if (emptyWidgt != null) {
            emptyWidgt.setEmptyImage(true);
        }
        showContent();
    }

    /**
     * Created in initData, so it is null until then; onDestroy checks for that.
     */
    SearchKeywordWidget keywordWidget;

    @Override
    public void onDestroy() {
        if (keywordWidget != null) {
            keywordWidget.onDestroy();
        }
        super.onDestroy();
    }
}
