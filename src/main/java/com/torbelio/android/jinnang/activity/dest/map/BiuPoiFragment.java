/*
 * Shows a list of map POIs in a recycler view that snaps each item to the top and reports to a
 * host MapCityPoiActivity. The list arrives as a Parcelable argument written by newInstance, is
 * read in initData, and is copied into the adapter in initContentView. Snapping to an item tells
 * the activity which POI is current and marks it selected, and tapping an item opens its detail
 * page. The activity can scroll the list back by position or by POI id through
 * doScroollBySymbolClick.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentalor.util.CollectionUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.map.CityPoiMapListAdapter;
import com.torbelio.android.jinnang.bean.map.IMapListType;
import com.torbelio.android.jinnang.bean.map.MapPoi;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravitySnapHelper;

import java.util.ArrayList;
import java.util.List;

public class BiuPoiFragment extends BaseHttpRvFragmentEx<List<MapPoi>> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        getContentParent().setBackgroundResource(R.color.white);

        if (getArguments() != null) {
            // The key must match the one newInstance writes. Without arguments the list stays null
            // and no data is set on the adapter.
            mapPoiList = getArguments().getParcelableArrayList("data01");
        }

    }

    /**
     * POIs handed in through the arguments; null when the fragment was created without them.
     */
    List<MapPoi> mapPoiList;
    CityPoiMapListAdapter cityPoiMapListAdapter;

    @Override
    protected void initContentView() {
        super.initContentView();
        cityPoiMapListAdapter = new CityPoiMapListAdapter(getActivity());


        if (mapPoiList != null)
            cityPoiMapListAdapter.setData(new ArrayList<>(mapPoiList), false);

        setAdapter(cityPoiMapListAdapter);
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);

        // On each snap, if the item at the new top position is a MapPoi, its id is reported to the
        // host activity and the item is marked selected in the adapter. The cast means this
        // fragment only works inside MapCityPoiActivity.
        snapHelper = new GravitySnapHelper(Gravity.TOP, true, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                IMapListType temp = cityPoiMapListAdapter.getItem(position);
                if (temp != null && temp instanceof MapPoi) {
                    final MapPoi iMyPanel = (MapPoi) temp;
                    ((MapCityPoiActivity) getActivity()).doItemClick(iMyPanel.getId());
                    cityPoiMapListAdapter.setSelectPos(position);
                }
            }
        });
        snapHelper.attachToRecyclerView(getRecyclerView());

        // A tap opens the POI detail page for that item's id; entries that are not MapPoi are
        // ignored.
        cityPoiMapListAdapter.setOnItemClickListener((adapter, view, position, entry) -> {
            if (entry != null && entry instanceof MapPoi) {
                PoiDetailActivity.startActivity(getActivity(), ((MapPoi) entry).getId());
            }
        });
    }

    GravitySnapHelper snapHelper;

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }


    @Override
    protected QyerRequest<List<MapPoi>> getRequest(int start, int limit) {
        // The request uses a fixed URL and does not pass on start or limit, so every load asks for
        // the same data.
        return QyerReqFactory.newGet(MapHttpUtil.URL_CITY_MAP_WITH_POI, MapPoi.class, null);
    }

    @Override
    protected List<?> getListInvalidateContent(List<MapPoi> content) {
        return super.getListInvalidateContent(content);
    }

    @Override
    protected boolean invalidateContent(List<MapPoi> content) {
        // An empty result returns false without calling the base implementation.
        if (CollectionUtil.isEmpty(content)) return false;
        return super.invalidateContent(content);
    }

    /**
     * Scrolls only when the snap helper exists and the position is below the adapter's real item
     * count; otherwise the call does nothing.
     */
    public void doScroollBySymbolClick(int position) {
        if (snapHelper != null)
            if (position < cityPoiMapListAdapter.getRealItemCount()) {
                snapHelper.smoothScrollToPosition(position);
            }
    }

    /**
     * Finds the first MapPoi whose id equals id by a linear scan and scrolls to its index. For
     * data [x, poiA, poiB], where x is not a MapPoi, and poiB's id, pos is 2. With no match pos
     * stays -1 and nothing happens.
     */
    public void doScroollBySymbolClick(String id) {
        final List<IMapListType> mData = cityPoiMapListAdapter.getData();
        int pos = -1;
        for (int i = 0; i < mData.size(); i++) {
            IMapListType imapListType = mData.get(i);
            if (imapListType instanceof MapPoi) {
                MapPoi mapPoi = (MapPoi) imapListType;
                if (TextUtils.equals(mapPoi.getId(), id)) {
                    pos = i;
                    break;
                }
            }
        }
        if (pos > -1)
            doScroollBySymbolClick(pos);
    }

    /**
     * Builds the fragment with the POI list stored under the key that initData reads.
     */
    public static BiuPoiFragment newInstance(Context context, ArrayList<MapPoi> mapPoiList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data01", mapPoiList);
        return (BiuPoiFragment) Fragment
                .instantiate(context, BiuPoiFragment.class.getName(), bundle);
    }
}
