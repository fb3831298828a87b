/*
 * Shows a tag-style list that merges the user's saved deal-search history with recommended hot
 * destinations fetched from the network. executeHotSearchRefresh requests the market entry data,
 * and every result or error goes to invalidateHotItem. That method rebuilds the adapter's list
 * from scratch: the history block comes first, then a destination title with the places.
 * invalidateHistory swaps only the history block inside the current list. Clicking a history entry
 * saves it again and starts a deal search, while clicking a destination opens its URL. The clear
 * action removes the history block from the head of the list and from CommonMMKV.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterParamsHelper;
import com.torbelio.android.jinnang.activity.search.SearchDealActivityV2;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.adapter.search.DealSearchRvAdapter;
import com.torbelio.android.jinnang.bean.deal.ISearchDealItem;
import com.torbelio.android.jinnang.bean.main.MainDealRecommendDest;
import com.torbelio.android.jinnang.bean.main.MarketHomeModelV2;
import com.torbelio.android.jinnang.bean.main.deal.MarketSearchCity;
import com.torbelio.android.jinnang.bean.search.SearchDealHistory;
import com.torbelio.android.jinnang.bean.search.SearchDealTitle;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchDealHistoryWidget extends ExLayoutWidget implements BaseRvAdapter.OnItemClickListener<ISearchDealItem>, BaseRvAdapter.OnItemChildClickListener<ISearchDealItem> {

    private RecyclerView recyclerView;
    private DealSearchRvAdapter mAdapter;
    private HotelSearchRecommend hotelSearchRecommendParam;
    private Activity activity;
    private SearchHotHistoryListener mListener;
    /**
     * The title plus the entries added by the last non-empty addHistory call. invalidateHistory
     * removes exactly these objects from the adapter before adding fresh ones.
     */
    private List<ISearchDealItem> historyList;
    private MarketSearchCity mDepartureCity;

    public SearchDealHistoryWidget(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected View onCreateView(Activity act, Object... params) {
        View rootView = act.getLayoutInflater().inflate(R.layout.view_search_deal_history_v2, null);
        initContentView(act, rootView);
        return rootView;
    }

    private void initContentView(Activity act, View rootView) {
        mAdapter = new DealSearchRvAdapter(getActivity());
        recyclerView = rootView.findViewById(R.id.rv);
        // FlexboxLayoutManager wraps items into rows, so short history and destination entries sit
        // side by side like tags.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    public void executeHotSearchRefresh() {
        // Success and failure both end in invalidateHotItem, so the saved history is shown even
        // when the request fails.
        QyerRequest<MarketHomeModelV2> qyerRequest = QyerReqFactory.newGet(HttpApi.URL_MARKET_ENTRY_HOTEL, MarketHomeModelV2.class, DealHtpUtil.getLastminuteHomeDataParams(), DealHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchCacheAndRefresh(qyerRequest)
                .subscribe(
                        marketHomeModelV2 -> {
                            invalidateHotItem(marketHomeModelV2);
                        }, new QyerErrorAction() {
                            @Override
                            public void call(Throwable throwable) {
                                invalidateHotItem(null);
                            }

                            @Override
                            public void call(JoyError joyError) {
                                // Runs the parent's default error handling first, then still
                                // rebuilds the list with history only.
                                super.call(joyError);
                                invalidateHotItem(null);
                            }
                        }
                );
    }


    /**
     * Example: with 3 saved searches and 5 hot places, the list holds history title, 3 entries,
     * destination title and 5 places, 10 items in all. With no history and a null response, the
     * adapter gets an empty list.
     */
    public void invalidateHotItem(MarketHomeModelV2 response) {
        List<ISearchDealItem> searchDealHistoryList = new ArrayList<>();
        addHistory(searchDealHistoryList);
        if (response != null && CollectionUtil.isNotEmpty(response.getHot_place())) {
            searchDealHistoryList.add(new SearchDealTitle("推荐目的地", "", 1));
            searchDealHistoryList.addAll(response.getHot_place());
        }
        mAdapter.setData(searchDealHistoryList);

    }

    /**
     * Inserts the history block at index 0 only when storage has entries. When storage is empty,
     * neither itemList nor historyList is changed.
     */
    private void addHistory(List<ISearchDealItem> itemList) {
        List<SearchDealHistory> searchDealHistoryList = CommonMMKV.getInstance(getActivity()).getSearchDealListData();
        if (CollectionUtil.isNotEmpty(searchDealHistoryList)) {
            historyList = new ArrayList<>();
            SearchDealTitle searchDealTitle = new SearchDealTitle("历史", "", 0);
            historyList.add(searchDealTitle);
            historyList.addAll(searchDealHistoryList);
            itemList.addAll(0, historyList);
        }
    }

    /**
     * Removes the previous history block by equality, then re-reads storage and puts the current
     * block at the head of the same list. Any exception is caught and printed, and the list may
     * then be left partly updated.
     */
    public void invalidateHistory() {
        try {
            if (CollectionUtil.isNotEmpty(historyList)) {
                mAdapter.getData().removeAll(historyList);
            }
            addHistory(mAdapter.getData());
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-null listener is asked to refresh the hot search as soon as it is set.
     */
    public void setListener(SearchHotHistoryListener listener) {
        mListener = listener;
        if (mListener != null) {
            mListener.executeHotSearchRefresh();
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchDealItem data) {
        SearchDealHistory searchDealHistory;
        // item type 1: history entry, 2: recommended destination
        if (data != null && data.getItemIType() == 1) {
            searchDealHistory = (SearchDealHistory) data;
            // The chosen name is saved again before the search starts.
            CommonMMKV.getInstance(getActivity()).saveLatelyDealSearch(new SearchDealHistory(searchDealHistory.getName()));
            SearchDealActivityV2.startActivity(getActivity(), new DealListFilterParamsHelper(searchDealHistory.getName()));
        } else if (data != null && data.getItemIType() == 2) {
            MainDealRecommendDest.Dest dest = (MainDealRecommendDest.Dest) data;
            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), dest.getUrl());
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, ISearchDealItem data) {
        // The count to remove comes from storage, not from the list. Example: with 3 stored
        // searches, the first 4 items are removed, the title plus 3 entries. This relies on the
        // history block sitting at the head of the list with the same size as storage.
        if (view.getId() == R.id.tvHotAction) {
            List<SearchDealHistory> searchdeals = CommonMMKV.getInstance(getActivity()).getSearchDealListData();
            if (CollectionUtil.isNotEmpty(searchdeals)) {

                // drop the history title plus all history entries from the head of the list
                Iterator<ISearchDealItem> iterator = mAdapter.getData().iterator();
                for (int i = 0; i < searchdeals.size() + 1; i++) {
                    // The hasNext guard stops early if the list is shorter than the count.
                    if (iterator.hasNext())
                    {
                        iterator.next();
                        iterator.remove();
                    }
                }
                mAdapter.notifyItemRangeRemoved(0, searchdeals.size() + 1);
                mAdapter.notifyDataSetChanged();
                // The stored history is deleted only after the list has been updated.
                CommonMMKV.getInstance(getActivity()).deleteLatelyDealSearch(CommonMMKV.KEY_LATELY_DEAL_SEARCH);
            }
        }
    }
}
