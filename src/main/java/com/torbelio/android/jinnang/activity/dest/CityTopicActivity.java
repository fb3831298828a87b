/*
 * Shows a paged list of a city's reading items of one type, loaded from the city read-more
 * endpoint. startActivity puts the city id and type into the intent, and initData reads them back
 * and builds the adapter. initData must run before initContentView, which attaches that adapter.
 * Each page request sends the current start index and a limit of 20, and the response's data list
 * fills the list. Tapping an item's author avatar opens that user's profile, and tapping its cover
 * opens the item's URL.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.dest.CityTopicAdapter;
import com.torbelio.android.jinnang.bean.dest.CityReads;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;

import java.util.List;

public class CityTopicActivity extends QaHttpFrameXlvActivity<CityReads> implements  UmengEvent {

    private CityTopicAdapter mAdapter;
    private String mCityId;
    /**
     * initData overwrites this with the intent's "type" extra, which is null when the extra is
     * absent.
     */
    private String mReadType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        mCityId = getIntent().getStringExtra("id");
        mReadType = getIntent().getStringExtra("type");
        mAdapter = new CityTopicAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View clickView) {
                // This assumes the adapter holds CityReadItem entries; a null item is ignored.
                CityReads.CityReadItem data = mAdapter.getItem(position);
                if (data != null) {
                    // The avatar branch needs a non-empty author id; without one, an avatar tap
                    // does nothing, because the cover branch matches a different view id.
                    if (R.id.ivUserHead == clickView.getId() && TextUtil.isNotEmpty(data.getAuthor_id())) {
                        UserProfileActivity.startActivity(CityTopicActivity.this, data.getAuthor_id());
                    } else if (R.id.sdvCateCover == clickView.getId()) {
                        ActivityUrlUtil.startActivityByHttpUrl(CityTopicActivity.this, data.getUrl());
                    }
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("主题攻略");
    }

    @Override
    protected void initContentView() {
        // Twenty items per page; the request builders read this back through getPageLimit.
        setPageLimit(20);
        setAdapter(mAdapter);
    }

    @Override
    protected List<?> getListOnInvalidateContent(CityReads result) {
        // Only the result's data list is handed to the list for display.
        return result.getData_list();
    }

    @Override
    protected Request<CityReads> getRequest() {
        // The first load uses the same builder as later pages, starting from the current page
        // start index.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<CityReads> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // The city id and type come from the intent extras; the two true flags pass straight to
        // the parameter builder.
        return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_DETAIL_READ_MORE, CityReads.class, DestHtpUtil.getCityReadListParams(mCityId, mReadType,nextPageStartIndex, pageLimit,true,true), DestHtpUtil.getBaseHeader());
    }

    /**
     * The extras are keyed "id" and "type", the same keys initData reads.
     */
    public static void startActivity(Activity activity,String cityId, String readType) {
        Intent intent = new Intent(activity, CityTopicActivity.class);
        intent.putExtra("id", cityId);
        intent.putExtra("type", readType);
        activity.startActivity(intent);
    }

}
