/*
 * Shows a paged list of deals related to one POI in a city, both read from the launch intent. The
 * first load and each later page share one request builder keyed by city, POI, page size and start
 * index. Tapping a row logs an analytics event and opens that deal's detail screen.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.deal.DestDealFreeAdapter;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

public class PoiDetailListActivity extends QaHttpFrameXlvActivity<List<DestDealItem>> {

    DestDealFreeAdapter adapter;
    private String  PoiId;
    private String  CityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int startIndex, int limit) {

        // The city id comes first, then the POI id, then the limit and start index as strings.
        HttpTaskParams params = DealHtpUtil.getPoiDealList(CityId, PoiId, Integer.toString(limit), Integer.toString
                (startIndex));
        return new HttpFrameParams(params, DestDealItem.class);

    }


    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected void initData() {
        // The extra keys "CityId" and "poiId" differ in case and must match the ones written in
        // startActivityById. Both values pass through TextUtil.filterNull before use.
        CityId = TextUtil.filterNull(getIntent().getStringExtra("CityId"));
        PoiId = TextUtil.filterNull(getIntent().getStringExtra("poiId"));
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("相关折扣");
    }

    @Override
    protected void initContentView() {
        adapter = new DestDealFreeAdapter();
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int id, View view) {
                DestDealItem deal = adapter.getItem(id);
                // The analytics event is logged before navigating, so every tap on a row is
                // counted.
                onUmengEvent("POIdisclist");
                DealDetailActivity.startActivity(PoiDetailListActivity.this, deal.getId());

            }
        });

        getListView().setAdapter(adapter);
        getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
        setLoadmoreProgressBackgroundIcon(R.drawable.ic_loading_yuan_gray);
        // Refresh by swipe is disabled, so paging is the only way to load more.
        setSwipeRefreshEnable(false);

    }

    public static void startActivityById(Activity activity, String poiId,String City) {
        Intent intent = new Intent(activity, PoiDetailListActivity.class);
        intent.putExtra("poiId", poiId);
        intent.putExtra("CityId",City);
        activity.startActivity(intent);
    }
}
