/*
 * Screen that lists the guides related to one destination in a single, non-paged load. A static
 * start method packs the destination kind, id and display name into the intent, and initData reads
 * them back and injects the service and adapter. onCreate then attaches the adapter and starts one
 * refresh, and getRequest turns the stored kind and id into the HTTP request. Tapping a row or its
 * online-read button opens the online reader for that guide.
 */
package com.torbelio.android.guide.dest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.base.ui.adapter.BaseRvTypeBean;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.dest.api.DestGuideService;
import com.torbelio.android.guide.dest.di.DaggerDestGuideComponent;
import com.torbelio.android.guide.dest.di.DestGuideInjectModule;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;

import java.util.List;

import javax.inject.Inject;

public class DestGuideRvActivity extends BaseHttpRvActivityEx<List<JnInfoJson>> {

    /**
     * Intent keys shared by the start methods, which write them, and initData, which reads them.
     */
    private static final String EXTRA_STRING_TYPE = "type";
    private static final String EXTRA_STRING_ID = "id";
    private static final String EXTRA_STRING_CITY_NAME = "cityName";

    private String mDestType;
    private String mDestId;
    private String mDestName;

    @Inject
    DestGuideService mHttpService;
    @Inject
    DestGuideRvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAdapter is only assigned by the injection in initData, so that hook must already have
        // run at this point or a null adapter is set.
        setAdapter(mAdapter);
        // Pull-to-refresh and paging are both off, so launchRefreshOnly gives the one and only
        // load.
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
        mDestType = getIntent().getStringExtra(EXTRA_STRING_TYPE);
        mDestId = getIntent().getStringExtra(EXTRA_STRING_ID);
        mDestName = getIntent().getStringExtra(EXTRA_STRING_CITY_NAME);

        DaggerDestGuideComponent.builder()
                .destGuideInjectModule(new DestGuideInjectModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView();
        // A missing name extra leaves mDestName null, and string concatenation then starts the
        // title with the text null.
        setTitle(mDestName + "相关锦囊");
    }


    @Override
    protected void initContentView() {
        super.initContentView();
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<BaseRvTypeBean>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, BaseRvTypeBean item) {
                if (null != item) {
                    // The item is cast to JnInfoJson, so only guide entries may reach this
                    // listener.
                    GuideOnlineActivity.startActivity(DestGuideRvActivity.this, String.valueOf(((JnInfoJson) item).getJnId()));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<BaseRvTypeBean>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, BaseRvTypeBean item) {
                // Child clicks count only when they come from the tvOnlineRead view; other child
                // views are ignored.
                if (null != item && view.getId() == R.id.tvOnlineRead) {
                    GuideOnlineActivity.startActivity(DestGuideRvActivity.this, String.valueOf(((JnInfoJson) item).getJnId()));
                }
            }
        });

    }

    @Override
    protected ObjectRequest<List<JnInfoJson>> getRequest(int page, int pageSize) {
        // page and pageSize are ignored: paging is disabled, so one request returns the whole list
        // for the stored kind and id.
        return mHttpService.createDestGuideListRequest(mDestType, mDestId);
    }

    /**
     * The three start methods differ only in the type value (city, country or guide_country),
     * which becomes the request's type parameter.
     */
    public static void startActivityByCityId(Activity activity, String cityName, String cityId) {
        Intent mintent = new Intent();
        mintent.setClass(activity, DestGuideRvActivity.class);
        mintent.putExtra(EXTRA_STRING_TYPE, "city");
        mintent.putExtra(EXTRA_STRING_ID, cityId);
        mintent.putExtra(EXTRA_STRING_CITY_NAME, cityName);
        activity.startActivity(mintent);
    }

    public static void startActivityByCountryId(Activity activity, String cityName, String cityId) {
        Intent mintent = new Intent();
        mintent.setClass(activity, DestGuideRvActivity.class);
        mintent.putExtra(EXTRA_STRING_TYPE, "country");
        mintent.putExtra(EXTRA_STRING_ID, cityId);
        mintent.putExtra(EXTRA_STRING_CITY_NAME, cityName);
        activity.startActivity(mintent);
    }

    public static void startActivityByGuideCountryId(Activity activity, String cityName, String cityId) {
        Intent mintent = new Intent();
        mintent.setClass(activity, DestGuideRvActivity.class);
        mintent.putExtra(EXTRA_STRING_TYPE, "guide_country");
        mintent.putExtra(EXTRA_STRING_ID, cityId);
        mintent.putExtra(EXTRA_STRING_CITY_NAME, cityName);
        activity.startActivity(mintent);
    }
}
