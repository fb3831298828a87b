/*
 * Lists the cities of a province in the list-based HTTP fragment, one page of 20 at a time
 * starting at index 1. The province id comes first from the arguments. It is later replaced
 * through the activity-wide DestViewModel whenever the current destination turns into a different
 * province, and each such change starts a fresh load. A tapped city opens its own detail page.
 */
package com.torbelio.android.jinnang.activity.dest.province;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.adapter.dest.CityAreaAdapter;
import com.torbelio.android.jinnang.bean.dest.CityArea;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

/**
 * The destination page of a province (beside the city and country pages of the destination tab):
 * the province's cities, loaded when the current destination becomes a province; a city opens its
 * page.
 */
public class ProvinceDetailFragment extends QaHttpFrameXlvFragment<List<CityArea>> {

    private String mProvinceId;
    private CityAreaAdapter mAdapter;
    /**
     * Obtained from the activity, so it is the same instance the other destination pages share.
     */
    private DestViewModel mDestViewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        // With no id in the arguments, the first load waits for the view model to supply a
        // province.
        if (!TextUtil.isEmpty(mProvinceId)) {
            launchRefreshOnly();
        }
        mDestViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);
        // LiveData replays its latest value to a new observer; if that value is the province
        // already loaded from the arguments, the id check avoids a second request.
        mDestViewModel.destModelLiveData.observe(this, new Observer<Dest>() {
            @Override
            public void onChanged(Dest dest) {
                // Reloads when the destination becomes another province.
                if (mDestViewModel.isProvince() && !TextUtil.isEquals(mProvinceId, dest.getId())) {
                    // The id is stored before reloading because getXListViewRequest reads
                    // mProvinceId.
                    mProvinceId = dest.getId();
                    launchRefreshOnly();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mProvinceId = getArguments().getString("id");
        }
        mAdapter = new CityAreaAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                CityArea cityArea = mAdapter.getItem(position);
                // A null item is ignored rather than opening a city page without an id.
                if (cityArea != null) {
                    CityDetailActivity.startActivity(getActivity(), cityArea.getId());
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setSwipeRefreshEnable(false);
        // A blank 16dp view is used as the load-more footer.
        setLoadMoreFooterView(ViewUtil.inflateSpaceViewBydp(16));
        // Paging starts at 1 with 20 per page, and getRequest uses these same values for the first
        // load.
        setPageStartIndex(1);
        setPageLimit(20);
        getListView().setAdapter(mAdapter);
    }

    @Override
    protected Request<List<CityArea>> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<CityArea>> getXListViewRequest(int start, int limit) {
        // A GET to the city-list URL, with the province id and the start index as parameters plus
        // the shared base header.
        return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_LIST_BY_COUNTRY_ID, CityArea.class,
                DestHtpUtil.getCityListByProvinceIdParams(mProvinceId, start), DestHtpUtil.getBaseHeader());
    }

    /**
     * The city and country pages pass the been-to state to the publish entry here; a province page
     * has no publish entry, so there is nothing to switch.
     */
    public void switchBiuStatus() {
    }

    /**
     * Arguments use the keys of the country page: "id", "data01" (the name) and "data02" (whether a
     * back button shows).
     */
    public static ProvinceDetailFragment newInstance(Context context, String provinceId, String provinceName, boolean showBackBtn) {
        Bundle bundle = new Bundle();
        bundle.putString("id", provinceId);
        bundle.putString("data01", provinceName);
        bundle.putBoolean("data02", showBackBtn);
        // Fragment.instantiate attaches the bundle as the arguments, so they survive recreation
        // and initData can read "id" from them.
        return (ProvinceDetailFragment) instantiate(context, ProvinceDetailFragment.class.getName(), bundle);
    }
}
