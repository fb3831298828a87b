/*
 * Shows a single, unpaged list of a city's masters, loaded once when the view is built. Tapping a
 * master opens CityBiuMasterPostActivity with the city tag id, the master's uid and the master's
 * name.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.LinearSpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.BiuMasterRvAdapter;
import com.torbelio.android.jinnang.bean.dest.city.CityBiuMaster;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

public class BiuMasterRvFragment extends BaseHttpRvFragmentEx<List<CityBiuMaster>> {

    /**
     * City id from "id", sent with the request together with the current user token.
     */
    private String                 mCityId;
    /**
     * City tag id from "data01"; it is not used in the request but is passed on when a master is
     * opened.
     */
    private String                 mCityTagId;

    private Activity               mActivity;
    private BiuMasterRvAdapter mRvAdapter;

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mCityId = getArguments().getString("id", "");
            mCityTagId = getArguments().getString("data01","");
        }

        mActivity = getActivity();
        mRvAdapter = new BiuMasterRvAdapter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSwipeRefreshEnable(false);
        getRecyclerView().setBackgroundResource(R.color.qa_f5f5f5);
        // Applies fixed dp spacing through LinearSpaceItemDecoration, with values converted to
        // pixels via DensityUtil.
        getRecyclerView().addItemDecoration(new LinearSpaceItemDecoration(DensityUtil.dip2px(5),
                0, DensityUtil.dip2px(70)));
        setAdapter(mRvAdapter);
        // The tag id goes into the destId slot of startActivity, which stores it under "id" for
        // the post list.
        mRvAdapter.setOnItemClickListener((adapter, view, position, t) -> CityBiuMasterPostActivity.startActivity(mActivity,mCityTagId, t.getUid(), t.getName()));
        // With load-more off, only one request is made, and getRequest ignores start and limit.
        setLoadMoreEnable(false);
        showContent();
        launchRefreshOnly();
    }

    @Override
    protected ObjectRequest<List<CityBiuMaster>> getRequest(int start, int limit) {
        // Sends the user token from the user manager and DestHtpUtil's base headers along with the
        // city id.
        return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_HOME_MASTER, CityBiuMaster.class, DestHtpUtil.getBiuCityMasterParams(mCityId, QaApplication.getUserManager().getUserToken()), DestHtpUtil.getBaseHeader());
    }

    public static BiuMasterRvFragment newInstance(Context context, String destId, String cityTagId) {
        Bundle args = new Bundle();
        args.putString("id", destId);
        args.putString("data01", cityTagId);
        return (BiuMasterRvFragment) Fragment.instantiate(context, BiuMasterRvFragment.class.getName(), args);
    }

}
