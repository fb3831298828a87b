/*
 * Shows a screen of travel guide lists for a city, or for a whole country when no city is given.
 * startActivity passes both ids in the intent. initData reads them and runs Dagger injection to
 * set mApi and mAdapter, which initContentView and getRequest then use. onCreate turns off paging
 * and starts one refresh. The refresh's request comes from getRequest, and
 * getListInvalidateContent turns its reply into rows: a horizontal header of up to six guides, a
 * title row and vertical guide rows. Tapping a guide row opens GuideOnlineActivity with that
 * guide's id.
 */
package com.torbelio.android.guide.city.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.base.ui.adapter.BaseRvTypeBean;
import com.torbelio.android.guide.base.ui.adapter.BaseTitleBean;
import com.torbelio.android.guide.bean.dest.CityJnList;
import com.torbelio.android.guide.bean.dest.HorizontalJnList;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.city.api.CityGuideApiService;
import com.torbelio.android.guide.city.di.CityGuideModel;
import com.torbelio.android.guide.city.di.DaggerCityGuideComponent;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CityGuideRvActivity extends BaseHttpRvActivityEx<CityJnList> implements
        BaseRvAdapter.OnItemClickListener<BaseRvTypeBean> {
    private static final String BUNDLE_CITYID     = "city_id";
    private static final String BUNDLE_COUNTRY_ID = "country_id";

    private String mCityId;
    private String mCountryId;

    @Inject
    CityGuideApiService  mApi;
    @Inject
    CityGuideRvAdapter   mAdapter;


    @Override
    protected void initData() {
        super.initData();
        // With no intent both ids stay null, which leads to country mode and a request with a null
        // country id.
        if (getIntent() != null) {
            mCityId = getIntent().getStringExtra(BUNDLE_CITYID);
            mCountryId = getIntent().getStringExtra(BUNDLE_COUNTRY_ID);
        }
        DaggerCityGuideComponent.builder()
                .cityGuideModel(new CityGuideModel())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is off because getRequest ignores page and pageSize and fetches the whole list in
        // one request.
        setLoadMoreEnable(false);
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView();
        addTitleMiddleView(R.string.qy_guide_allguide);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected ObjectRequest<CityJnList> getRequest(int page, int pageSize) {
        return mApi.createCityJnRequest(mCityId, mCountryId);
    }

    @Override
    protected List<?> getListInvalidateContent(CityJnList data) {
        List<BaseRvTypeBean> items = new ArrayList<>();
        //目的地
        if (TextUtil.isEmpty(mCityId)) {
            HorizontalJnList headerObj = new HorizontalJnList();
            headerObj.setJnList(CollectionUtil.size(data.getCountryJnList()) > 6 ? data.getCountryJnList().subList(0, 6) : data.getCountryJnList());
            items.add(headerObj);
            if (CollectionUtil.size(data.getCountryJnList()) > 6) {
                items.add(new BaseTitleBean("相关锦囊"));
                items.addAll(data.getCountryJnList().subList(6, data.getCountryJnList().size()));
            }
        } else {
            //城市
            if (CollectionUtil.isNotEmpty(data.getCityJnList())) {
                HorizontalJnList headerObj = new HorizontalJnList();
                headerObj.setJnList(CollectionUtil.size(data.getCityJnList()) > 6 ? data.getCityJnList().subList(0, 6) : data.getCityJnList());
                items.add(headerObj);
            }
            if (CollectionUtil.isNotEmpty(data.getCityJnList())) {
                items.add(new BaseTitleBean("相关锦囊"));
                items.addAll(data.getCityJnList());
            }
        }
        return items;
    }


    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, BaseRvTypeBean item) {
        // Only guide rows react; taps on header and title rows are ignored. The guide id is passed
        // on as a string.
        if (item instanceof JnInfoJson) {
            GuideOnlineActivity.startActivity(this, String.valueOf(((JnInfoJson) item).getJnId()));
        }
    }

    public static void startActivity(Activity activity, String cityId, String countryId) {
        // Without a country id nothing starts, since the request always sends the country
        // sub-request; a missing city id only switches the screen to country mode.
        if (TextUtil.isEmpty(countryId)) {
            return;
        }
        Intent intent = new Intent(activity, CityGuideRvActivity.class);
        intent.putExtra(BUNDLE_CITYID, cityId);
        intent.putExtra(BUNDLE_COUNTRY_ID, countryId);
        activity.startActivity(intent);
    }
}
