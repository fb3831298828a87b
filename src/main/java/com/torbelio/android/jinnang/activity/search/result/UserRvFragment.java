/*
 * Shows a paged list of users matching the search keyword and opens a user's profile when an entry
 * is tapped. setSearchKey stores the parameters, and the first visible moment or a later key
 * change triggers a refresh. initContentView reads the keyword from those parameters, so
 * setSearchKey must have run before the view is set up. Each page asks the general search endpoint
 * for the keyword with a limit of 10, and load-more stays on while pages return entries.
 */
package com.torbelio.android.jinnang.activity.search.result;

import android.app.Activity;
import android.view.View;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.activity.search.SearchFragmentParams;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.result.UserRvAdapter;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.bean.search.SearchUser;
import com.torbelio.android.jinnang.bean.search.UserItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.List;

public class UserRvFragment extends BaseHttpRvFragmentEx<SearchUser> implements SearchFragmentParams {

    private SearchListParamsHelper paramsHelper;
    private Activity               mActivity;
    private boolean                isInit;
    UserRvAdapter rvAdapter;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        launchRefreshOnly();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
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
        setSwipeRefreshEnable(false);
        setPageLimit(10);
        // The adapter is given the keyword at creation, so it keeps the keyword that was set at
        // this time.
        rvAdapter =new UserRvAdapter(mActivity, paramsHelper.getKeyword());
        setAdapter(rvAdapter);
        // Load-more starts off and is switched on only when a page returns entries.
        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchAllType itemData) {
                // Only items of type 22 are user entries; taps on any other type are ignored.
                if (itemData != null &&itemData.getItemIType() == 22) {
                    UserProfileActivity.startActivity(getActivity(),((UserItem) itemData).getUser_id());
                }
            }
        });
    }

    @Override
    protected ObjectRequest<SearchUser> getRequest(int pageIndex, int pageLimit) {
        ObjectRequest<SearchUser> request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL,
                SearchUser.class,
                SearchHttpUtil.getSearchUserContentParams(paramsHelper.getKeyword(),
                        pageLimit, pageIndex),
                SearchHttpUtil.getBaseHeader());
        return request;
    }

    @Override
    protected boolean invalidateContent(SearchUser content) {
        boolean result = false;
        // A null response returns false and leaves load-more as it was. An empty entry list turns
        // load-more off, so paging stops after the first empty page.
        if (content != null) {
            result = super.invalidateContent(content);
            if (content.getEntry().size() == 0) {
                setLoadMoreEnable(false);
            } else {
                setLoadMoreEnable(true);
            }
        }
        return result;
    }

    @Override
    protected List<?> getListInvalidateContent(SearchUser content) {
        return content.getEntry();
    }

    @Override
    public void setSearchKey(SearchListParamsHelper paramsHelper, boolean shouldRefresh) {
        this.paramsHelper = paramsHelper;
        // Before initData sets isInit, only the parameters are stored and the first-visible
        // callback does the load.
        if (shouldRefresh && isInit) {
            launchRefreshOnly();
        }
    }

}
