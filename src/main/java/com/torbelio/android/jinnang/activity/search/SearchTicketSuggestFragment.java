/*
 * Lists ticket recommendations fetched over HTTP in a single page, with load more disabled. An
 * optional "data01" argument carries a recommendation with city info. When isCity holds, the
 * request uses the in-city URL with that city's latitude and longitude, and a "see all" item is
 * appended to non-empty results. Clicks on the see-all item (type 9, city mode only) open a
 * category search scoped to the city. Clicks on a POI item (type 12) open its detail page, and
 * each click first logs an event that includes the city id when in city mode.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.SearchTicketRvAdapter;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.bean.search.SearchMore;
import com.torbelio.android.jinnang.bean.search.SearchTicketRecommend;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchTicketSuggestFragment extends BaseHttpRvFragmentEx<SearchTicketRecommend> implements BaseRvAdapter.OnItemClickListener<ISearchAllType> {

    /**
     * Null when built with the no-argument newInstance, which puts the fragment in the non-city
     * mode.
     */
    private SearchTicketRecommend mCity;


    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mCity = getArguments().getParcelable("data01");

        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        SearchTicketRvAdapter searchTicketRecommendAdapter = new SearchTicketRvAdapter();
        searchTicketRecommendAdapter.setOnItemClickListener(this);
        setAdapter(searchTicketRecommendAdapter);
        // Results arrive in one request, so paging is off.
        setLoadMoreEnable(false);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request is made on first visibility rather than at creation.
        launchRefreshOnly();
    }

    @Override
    protected ObjectRequest<SearchTicketRecommend> getRequest(int page, int pageSize) {
        // In city mode the lat/lng come from the city info; otherwise both are passed as empty
        // strings to the general recommend URL.
        String url = isCity() ? HttpApi.URL_SEARCH_TICKET_RECOMMEND_IN_CITY : HttpApi.URL_SEARCH_TICKET_RECOMMEND;
        return QyerReqFactory.newGet(url, SearchTicketRecommend.class, SearchHttpUtil.getSearchTicketRecommend(isCity() ? mCity.getCityInfo().getLat() : "", isCity() ? mCity.getCityInfo().getLng() : ""), SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListInvalidateContent(SearchTicketRecommend searchDealHotel) {
        // Copies the response list so the extra item does not change the response object.
        List<Object> list = new ArrayList<>(searchDealHotel.getList());
        if (isCity() && CollectionUtil.isNotEmpty(list)) {
            // Appended only for a non-empty city list, so an empty result shows no see-all entry;
            // the city name fills the %s.
            list.add(new SearchMore(String.format("查看%s全部景点", mCity.getCityInfo().getCityname())));
        }
        return list;
    }

    public static SearchTicketSuggestFragment newInstance() {
        return new SearchTicketSuggestFragment();
    }

    public static Fragment newInstance(SearchTicketRecommend data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data01", data);
        SearchTicketSuggestFragment suggestFragment = new SearchTicketSuggestFragment();
        suggestFragment.setArguments(bundle);
        return suggestFragment;
    }

    /**
     * Requires both a non-empty city name and id; coordinates are not checked.
     */
    public boolean isCity() {
        return mCity != null && mCity.getCityInfo() != null && TextUtil.isNotEmpty(mCity.getCityInfo().getCityname()) && TextUtil.isNotEmpty(mCity.getCityInfo().getId());
    }

    @Override
    public void onItemClick(BaseRvAdapter baseAdapter, View view, int position, ISearchAllType iSearchAllType) {
        if (iSearchAllType == null) return;
        // 9：查看全部景点，12：景点条目
        if (isCity() && iSearchAllType.getItemIType() == 9) {
            QyerAgent.onQyEvent("9.37_z_ticket_local_more", new QyerAgent.QyEvent("cityid", mCity.getCityInfo().getId()));

            // The new search params carry the city id and name as pre id/name with keyword source
            // type "city", so the category search is scoped to that city.
            SearchListParamsHelper listParamsHelper = new SearchListParamsHelper();
            listParamsHelper.setPre_id(mCity.getCityInfo().getId());
            listParamsHelper.setPre_name(mCity.getCityInfo().getCityname());
            listParamsHelper.setKeywordFromType("city");
            SearchCategoryActivity.startActivityFromCityOrCountry(getActivity(), "des", listParamsHelper, false);
        } else if (iSearchAllType.getItemIType() == 12) {
            // The cast relies on type 12 items being DestItem instances.
            DestItem item = (DestItem) iSearchAllType;
            if (isCity()) {
                QyerAgent.onQyEvent("9.37_z_ticket_local_poi", new QyerAgent.QyEvent("cityid", mCity.getCityInfo().getId()), new QyerAgent.QyEvent("poiid", item.getId()));
            } else {
                QyerAgent.onQyEvent("9.37_z_ticket_hot_poi", new QyerAgent.QyEvent("poiid", item.getId()));
            }

            PoiDetailActivity.startActivity(getActivity(), item.getId());
        }
    }
}
