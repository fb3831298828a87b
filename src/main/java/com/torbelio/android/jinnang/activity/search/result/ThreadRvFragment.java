/*
 * Shows thread search results as a paged list. getRequest fetches a page for the keyword held in
 * paramsHelper, and invalidateContent and getListInvalidateContent turn each response into rows. A
 * tap on a thread row routes its view url to a screen. The host must call setSearchKey before the
 * content view is built, because initContentView reads the keyword for the adapter. The first load
 * runs when the fragment first becomes visible; later keyword changes reload only after initData
 * has run and a refresh is asked for.
 */
package com.torbelio.android.jinnang.activity.search.result;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.search.SearchFragmentParams;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.result.ThreadRvAdapter;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import com.torbelio.android.jinnang.bean.search.SearchArticle;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result tab for threads: the keyword's forum entrance (when the keyword has a forum) on
 * the first page, then the threads. Load-more is enabled only after a page that returns threads.
 */
public class ThreadRvFragment extends BaseHttpRvFragmentEx<SearchArticle> implements SearchFragmentParams {

    /**
     * Search parameters from the host. Only the keyword is read here, both for the adapter's key
     * and for every page request.
     */
    private SearchListParamsHelper paramsHelper;
    private Activity               mActivity;
    /**
     * Set in initData. Until then setSearchKey only stores the parameters, and the first load
     * comes from onFragmentFirstVisible instead.
     */
    private boolean                isInit;
    private ThreadRvAdapter        rvAdapter;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
        isInit = true;
        mActivity = getActivity();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is off, so reloads come only from setSearchKey or the first-visible
        // hook. The page size of 20 reaches getRequest as pageLimit.
        setSwipeRefreshEnable(false);
        setPageLimit(20);
        rvAdapter = new ThreadRvAdapter(mActivity);
        rvAdapter.setKey(paramsHelper.getKeyword());
        setAdapter(rvAdapter);
        // Load-more stays off until invalidateContent sees a page with at least one entry.
        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchAllType itemData) {
                // Thread rows open their view url; rows without one do nothing.
                if (itemData instanceof BbsArticleItem && TextUtil.isNotEmpty(((BbsArticleItem) itemData).getView_url())) {
                    QaApplication.getUrlRouter().doMatch(((BbsArticleItem) itemData).getView_url(), (pool, option, url) -> {
                        return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), pool, option, url);
                    });
                }
            }
        });
    }

    @Override
    protected ObjectRequest<SearchArticle> getRequest(int pageIndex, int pageLimit) {
        return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchArticle.class,
                SearchHttpUtil.getSearchArticleContentParams(paramsHelper.getKeyword(), pageLimit, pageIndex),
                SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(SearchArticle content) {
        // A null response returns false and leaves the list and the load-more state as they were.
        // Otherwise a page with 0 entries turns load-more off, and a page with 20 keeps it on.
        boolean result = false;
        if (content != null) {
            result = super.invalidateContent(content);
            setLoadMoreEnable(content.getEntry().size() > 0);
        }
        return result;
    }

    @Override
    protected List<?> getListInvalidateContent(SearchArticle content) {
        List<ISearchAllType> list = new ArrayList<>();
        // The forum entrance row is added only when mTempIndex equals PAGE_START_INDEX, so later
        // pages do not repeat it. It also needs the keyword, its info and its forum to be
        // non-null. For example, a first page with a forum and 20 threads gives 21 rows, and the
        // next page gives 20.
        if (mTempIndex == PAGE_START_INDEX && content.getKeyWord() != null && content.getKeyWord().getInfo() != null
                && content.getKeyWord().getInfo().getForum() != null) {
            list.add(content.getKeyWord());
        }
        list.addAll(content.getEntry());
        return list;
    }

    @Override
    public void setSearchKey(SearchListParamsHelper paramsHelper, boolean shouldRefresh) {
        this.paramsHelper = paramsHelper;
        // Both conditions must hold. A key that arrives before initData is only stored, because
        // onFragmentFirstVisible will load it anyway.
        if (shouldRefresh && isInit) {
            launchRefreshOnly();
        }
    }
}
