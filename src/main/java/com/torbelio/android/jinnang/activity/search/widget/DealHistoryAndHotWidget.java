/*
 * Shows a list of deal groups fetched from the deal search endpoint, with an empty-state message
 * when nothing comes back and a footer that opens the full deal list. The constructor starts the
 * request right away. Its success callback switches between the list and the empty view, fills the
 * adapter and re-attaches the footer. onCreateView builds the list, the adapter and, through
 * initBottom, the footer, and the callback relies on all of these existing by the time results
 * arrive. Tapping a row opens the deal list filtered by that row's tag, and request errors are
 * ignored so the previous state stays on screen.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.adapter.search.SearchDealGroupListAdapter;
import com.torbelio.android.jinnang.bean.search.SearchDeal;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DealHistoryAndHotWidget extends ExLayoutWidget  {
    private ListView listView;
    private SearchHotHistoryListener mListener;
    private SearchDealGroupListAdapter mAdapter;
    /**
     * Container for the empty-state views; shown in place of listView when the request returns no
     * deals.
     */
    private View flEmpty;
    //列表空数据提示
    private TextView emptyTv1;
    private View emptyDivide;
    private TextView emptyTv2;
    private TextView emptyAction;
    private View bottomView;
    private LinearLayout llSeeAll;
    private QaTextView textMoreView;

    public void setmListener(SearchHotHistoryListener mListener) {
        this.mListener = mListener;
    }

    public DealHistoryAndHotWidget(Activity activity) {
        super(activity);
        executeHotSearchRefresh();
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View rootView = activity.getLayoutInflater().inflate(R.layout.view_search_deal_history, null);
        listView = (ListView) rootView.findViewById(R.id.lV_deal_froum);
        flEmpty = rootView.findViewById(R.id.flEmpty);
        emptyTv1 = (TextView) rootView.findViewById(R.id.tvEmpty);
        emptyDivide = rootView.findViewById(R.id.vDivide);
        emptyTv2 = (TextView) rootView.findViewById(R.id.tvEmpty2);
        emptyAction = (TextView) rootView.findViewById(R.id.tvAction);
        // Of the empty-state views only the first text stays visible, with a fixed no-results
        // message; the divider, second text and action are hidden.
        ViewUtil.goneView(emptyDivide);
        ViewUtil.goneView(emptyTv2);
        ViewUtil.goneView(emptyAction);
        emptyTv1.setText("没有找到相关结果或数据");
        mAdapter = new SearchDealGroupListAdapter(getActivity());
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // A null item is ignored, so a click on a position the adapter cannot resolve does
                // nothing.
                SearchDeal item = mAdapter.getItem(position);
                if (item == null){
                    return;
                }
                // Only the tapped deal group's tag is put on the helper, so the deal list opens
                // filtered by that tag alone.
                DealListParamsHelper helper = new DealListParamsHelper();
                helper.setTag(item.getTag());
                DealListActivity.startActivityByHelper(getActivity(), helper);
            }
        });
        initBottom();
        return rootView;
    }

    /**
     * Builds the footer once; bottomView is attached to the list later, in the request callback,
     * not here.
     */
    private void initBottom() {
        bottomView = ViewUtil.inflateLayout(R.layout.item_search_tip_footer);
        View vBottomLine = bottomView.findViewById(R.id.vBottomLine);
        ViewUtil.goneView(vBottomLine);
        llSeeAll = (LinearLayout) bottomView.findViewById(R.id.llSeeAll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llSeeAll.getLayoutParams();
        // setMargins takes pixels, so this is a fixed 10px top gap above the see-all row whatever
        // the screen density.
        layoutParams.setMargins(0, 10,0,0);
        llSeeAll.setLayoutParams(layoutParams);
        llSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike a row click, this opens the deal list with no tag filter.
                DealListActivity.startActivity(getActivity());
            }
        });

        textMoreView = (QaTextView) bottomView.findViewById(R.id.tvSeeAll);
        textMoreView.setText("查看更多产品");
    }


    public void executeHotSearchRefresh() {
        DealListParamsHelper paramsHelper = new DealListParamsHelper();
        Map<String, String> params = paramsHelper.getDealGroupParams(1, 20);
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST, SearchDeal.class, params);
        JoyHttp.getLauncher().launchCacheAndRefresh(request)
                .subscribe(new Action1<List<SearchDeal>>() {
                    @Override
                    public void call(List<SearchDeal> searchDeals) {
                        // Null and empty results are handled alike: the list is hidden, the empty
                        // view shown, and the adapter keeps whatever data it had before.
                        if (searchDeals == null || CollectionUtil.isEmpty(searchDeals)) {
                            ViewUtil.goneView(listView);
                            ViewUtil.showView(flEmpty);
                        } else {
                            ViewUtil.showView(listView);
                            ViewUtil.goneView(flEmpty);
                            mAdapter.setData(searchDeals);
                            // Removing before adding keeps exactly one footer if this callback
                            // runs again, for example for a cached result followed by a refreshed
                            // one.
                            listView.removeFooterView(bottomView);
                            listView.addFooterView(bottomView);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {}
                });
    }
}
