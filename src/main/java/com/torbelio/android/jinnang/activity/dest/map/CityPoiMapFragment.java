/*
 * Shows a paged, snapping list of points of interest for one city and category inside the visible
 * map rectangle, and keeps the hosting map activity in step with it. Arguments from newInstance
 * seed the category, city and position in initData. getRequest builds a tagged GET from the shared
 * fields cityId, categryId, topLeft and bottomRight, so doLoadPoiByArea and launchRefresh set
 * those fields before starting a refresh. Each loaded page goes to the activity to redraw markers,
 * and each snap of the list tells the activity which point to focus. Marker taps travel the other
 * way through doScroollBySymbolClick, which raises isSymBolClick so the resulting snap is not
 * echoed back to the map.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.rentalor.util.DeviceUtil;
import com.baidu.mapapi.model.LatLng;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.view.ExTipView;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.map.CityPoiMapListAdapter;
import com.torbelio.android.jinnang.bean.map.IMapListType;
import com.torbelio.android.jinnang.bean.map.MapLoadEnd;
import com.torbelio.android.jinnang.bean.map.MapPoi;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravitySnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @des poi列表
 */
public class CityPoiMapFragment extends BaseHttpRvFragmentEx<List<MapPoi>> {

    LatLng topLeft;
    LatLng bottomRight;
    String categryId;
    String cityId;
    int position;
    private String lastId;

    CityPoiMapListAdapter cityPoiMapListAdapter;
    GravitySnapHelper  snapHelper;
    private String tagRequest;

    /**
     * Set only by a marker-driven scroll; while true the snap listener stays silent, and the first
     * drag of the list (ACTION_MOVE) clears it.
     */
    protected boolean isSymBolClick = false;

    @Override
    protected QyerRequest<List<MapPoi>> getRequest(int pageIndex, int pageSize) {
        // The tag joins URL, city and category so launchRefresh can abort the request still
        // running for the previous selection.
        tagRequest = MapHttpUtil.URL_CITY_MAP_WITH_POI+cityId+categryId;
        QyerRequest<List<MapPoi>> request =   QyerReqFactory.newGet(MapHttpUtil.URL_CITY_MAP_WITH_POI,  MapPoi.class, MapHttpUtil.getCityPoiMapParams(cityId,
                topLeft, bottomRight, categryId,"", pageIndex));
        request.setTag(tagRequest);
        return request;
    }

    @Override
    protected void initData() {
        super.initData();
        getContentParent().setBackgroundResource(R.color.white);
        if (getArguments() != null){
            // Keys match those written in newInstance; missing keys fall back to empty strings and
            // position 0.
            categryId = getArguments().getString("data01","");
            cityId = getArguments().getString("data02","");
            position = getArguments().getInt("data03",0);
        }
        LogMgr.e("CityPoiMapFragment initData position:"+ position+ " cityId:"+cityId+" cate:"+categryId);

    }

    @Override
    protected void initContentView() {
        setSwipeRefreshEnable(false);
        setAdapter(cityPoiMapListAdapter = new CityPoiMapListAdapter(getActivity()));
        cityPoiMapListAdapter.setPreLoadNumber(6);
        // Snaps items to the top; onSnap reports only MapPoi items, never the MapLoadEnd footer,
        // and only when hosted by MapCityPoiActivity.
        snapHelper =new GravitySnapHelper(Gravity.TOP, true, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                if (getActivity() instanceof MapCityPoiActivity) {
                    IMapListType mapListType = cityPoiMapListAdapter.getItem(position);
                    if (!isSymBolClick&&mapListType instanceof MapPoi) {
                        MapPoi poiBean = (MapPoi) mapListType;
                        LogMgr.e("CityPoiMapFragment  position: " + position + "; id: " + poiBean.getId() + " " + poiBean.getCnname()+"  isLast:"+TextUtils.equals(lastId,poiBean.getId()));
                        ((MapCityPoiActivity) getActivity()).doItemClick(poiBean.getId());
                        lastId = poiBean.getId();
                        cityPoiMapListAdapter.setSelectPos(position);
                    }
                }
            }


        });
        snapHelper.attachToRecyclerView(getRecyclerView());
        // Returning false leaves the event to the RecyclerView, so scrolling still works while the
        // flag is cleared.
        getRecyclerView().setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction()==MotionEvent.ACTION_MOVE){
                isSymBolClick = false;
            }
            return false;
        });
        cityPoiMapListAdapter.setOnItemClickListener((baseRvAdapter, view, position, iMapListType) -> {
            if (iMapListType instanceof MapPoi){
                            PoiDetailActivity.startActivity(getActivity(), ((MapPoi) iMapListType).getId());
            }



        });

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The list is shown as soon as the fragment first becomes visible.
        showContent();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    /**
     * Copies the page and, when it holds fewer than 10 items (for example 7), appends a MapLoadEnd
     * footer and turns off load-more; a full page of 10 keeps loading on.
     */
    @Override
    protected List<?> getListInvalidateContent(List<MapPoi> mapBeans) {
        List list = new ArrayList(mapBeans);
        if (CollectionUtil.size(mapBeans)<10){ //不足一页做终点item
            list.add(new MapLoadEnd());
            setLoadMoreEnable(false);
        }

        return list;
    }

    @Override
    protected boolean invalidateContent(List<MapPoi> content) {
        // On the first page the first point is marked selected before the adapter binds, so list
        // and map start with it highlighted.
        if (mTempIndex == PAGE_START_INDEX && CollectionUtil.isNotEmpty(content)){ //当第一次进入，数据重新刷新的时候，地图选中第一个
            content.get(0).setSelecrt(true);
        }
        boolean invalidateContent = super.invalidateContent(content);

        // The flag passed to the activity is true only for the first page, letting it tell a fresh
        // result from an appended page.
        if (getActivity() instanceof MapCityPoiActivity){
            ((MapCityPoiActivity)getActivity()).refreshMapMark(content,getPageIndex()== PAGE_START_INDEX);
        }
        return invalidateContent;
    }

    @Override
    public void showEmptyTip() {
        // Keeps the base empty state but swaps in this screen's own message.
        super.showEmptyTip();
        ((ExTipView) mTipView).setTipDisableView("没有符合条件的地点", "");
    }

    /**
     *  地图滑动 区域改变时重新加载
      * @param topLeft
     * @param bottomRight
     */
    public void doLoadPoiByArea(LatLng topLeft, LatLng bottomRight) {
        // When offline the old rectangle is kept and nothing is requested.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        launchSwipeRefresh();
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void doOnRetry() {
      // Retry reruns a full refresh with whatever city, category and area are currently stored.
      launchSwipeRefresh();
    }

    /**
     * 切换类别重刷
     * @param categryId
     */
    public void launchRefresh(String city_id,String categryId) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        // New ids are stored before the abort and refresh so the next getRequest uses them.
        cityId = city_id;
        this.categryId = categryId;
        if (tagRequest!=null){
          // Cancels the pending request under the old tag, so a late reply for the previous city
          // or category is not shown.
          JoyHttp.abort(tagRequest);
        }
        // Without a swipe layout the view is not built yet; the stored ids are then picked up by
        // the first load.
        if (getSwipeRefreshLayout()!=null){
            launchSwipeRefresh();
        }
    }

    /**
     * 列表滚动到指定位置并选中
     */
    public void doScroollBySymbolClick(int positon) {
        if (cityPoiMapListAdapter == null)return;
        // Positions outside the real items are ignored.
        if (positon < cityPoiMapListAdapter.getRealItemCount()) {
            if (positon + 2 >= cityPoiMapListAdapter.getRealItemCount()) {
                cityPoiMapListAdapter.getRealItemCount();
            }
            // Scrolls through the snap helper so the item lands at the top, then highlights it in
            // the adapter.
            snapHelper.smoothScrollToPosition(positon);
            cityPoiMapListAdapter.setSelectPos(positon);
        }
    }

    public void doScroollBySymbolClick(String poiId) {
        if (cityPoiMapListAdapter == null)return;
        List<IMapListType> typeList = cityPoiMapListAdapter.getData();
        int index = -1;
        // Linear search for the first MapPoi with the given id; the flag and lastId change only on
        // a match, and with no match nothing scrolls.
        for (int i = 0; i < typeList.size(); i++) {
            IMapListType type = typeList.get(i);
            if (type instanceof MapPoi && TextUtils.equals(((MapPoi)type).getId(),poiId)) {
                lastId = poiId;
                isSymBolClick = true;
                index = i;
                break;
            }
        }
        if (index>-1)
            doScroollBySymbolClick(index);

    }

    public static CityPoiMapFragment newInstance(Context context, String categryId,String cityId, int position){
        Bundle bundle = new Bundle();
        bundle.putString("data01",categryId);
        bundle.putString("data02",cityId);
        bundle.putInt("data03",position);
        // Passing the values as arguments rather than fields lets them be read again in initData
        // after the fragment is recreated.
        return (CityPoiMapFragment) Fragment.instantiate(context,CityPoiMapFragment.class.getName(),bundle);
    }
}
