/*
 * Supplies the flight tab's list data on the deal home page and keeps the header's departure and
 * destination labels in step with it. launchFlightTab fetches topic data, while
 * initDepartureCityName picks a departure city from the saved choice, the cached located city, or
 * a fixed default plus a fresh location lookup, then fetches tickets for that city. Both kinds of
 * response write shared fields, rebuild mFlightTabRvData through combineFlightTabRvList and pass
 * it to the TabDataListener under tab index 1. The list therefore shows whatever parts have
 * arrived, in either arrival order.
 */
package com.torbelio.android.jinnang.activity.main.deal2;

import android.Manifest;
import android.app.Activity;

import com.baidu.location.BDLocation;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.DealTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeFlight;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeFlightTickets;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTopic;
import com.torbelio.android.jinnang.bean.main.deal.MarketSearchCity;
import com.torbelio.android.jinnang.bean.main.deal.MarketTicketsRvItem;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.LocationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainDealFlightController {

    /**
     * Passed with every onTabDataReady call so the listener can tell this data belongs to the
     * flight tab.
     */
    private final int TAB_INDEX = 1;
    /**
     * Fallback departure city: shown before any location result exists, and used when the city
     * lookup request fails.
     */
    private final MarketSearchCity defaultCitySH = new MarketSearchCity("11595", "上海", "inland_departure_city");
    private Activity                mActivity;
    private MainDealHeaderWidget    mHeaderWidget;
    private QyerRequest<MarketHomeFlight> mTabRequest;
    /**
     * Read through isLaunchingData(); set when launchFlightTab starts and cleared in both its
     * success and error callbacks.
     */
    private boolean isLaunchingData;

    private MarketHomeFlight               mFlightTabData;
    /**
     * This class never edits this list in place; it replaces it with a freshly built list after
     * each topic or ticket response.
     */
    private List<IMainDealItem>            mFlightTabRvData;//唯一保持与rv同步的数据源
    /**
     * Tickets for the current departure city; stays null until the first ticket response arrives.
     */
    private List<MarketHomeFlightTickets>  mCurrentCityFlightTickets;

    private TabDataListener mDataListener;
    private String          mDestCity;
    private MarketSearchCity mDepartureCity;

    MainDealFlightController(Activity activity, MainDealHeaderWidget headerWidget) {
        mActivity = activity;
        mHeaderWidget = headerWidget;
    }

    /**
     * 初始化机票首页首先设置出发城市名字,这样能在在没有请求返回前,Header切换机票时,显示位置城市而不是默认的上海
     */
    void initDepartureCity() {
        initDepartureCityName();
    }

    /**
     * 启动机票精选请求
     */
    void launchFlightTab() {
        //加载首页tabbar数据
        mTabRequest = QyerReqFactory.newGet(HttpApi.URL_MARKET_ENTRY_FLIGHT, MarketHomeFlight.class, BaseHtpUtil.getBaseParams());
        mTabRequest.setTag(HttpApi.URL_MARKET_ENTRY_FLIGHT);
        mTabRequest.setCacheKey(HttpApi.URL_MARKET_ENTRY_FLIGHT);
        // Raised before launching so a caller checking isLaunchingData() sees the pending request
        // at once.
        isLaunchingData = true;
        JoyHttp.getLauncher().launchCacheAndRefresh(mTabRequest)
                .subscribe(new Action1<MarketHomeFlight>() {
                    @Override
                    public void call(MarketHomeFlight entity) {
                        isLaunchingData = false;
                        mFlightTabData = entity;
                        // The rebuild merges these topics with any tickets already received, so it
                        // does not matter which request answers first.
                        mFlightTabRvData = combineFlightTabRvList();
                        if (mDataListener != null) {
                            mDataListener.onTabDataReady(TAB_INDEX, mFlightTabRvData);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable t) {
                        super.call(t);
                        // Cleared on failure too, otherwise isLaunchingData() would stay true
                        // after an error.
                        isLaunchingData = false;
                    }
                });
    }

    boolean isLaunchingData() {
        return isLaunchingData;
    }

    /**
     * 机票Tab标题区，显示出发城市 和目的城市<br>
     */
    void initDepartureCityName() {
        //初始化默认的出发城市 和机票机票数据
        MarketHomeFlight.SearchResult deparScity = CommonMMKV.getInstance(mActivity).getMarketFlightDeparture();
        // A saved departure counts only when its id is non-empty; otherwise the location-based
        // branch runs.
        if (deparScity != null && TextUtil.isNotEmpty(deparScity.getId())) {
            //使用上次搜索的城市
            mDepartureCity = new MarketSearchCity(deparScity.getId(), deparScity.getName(), deparScity.getKey());
            if (mHeaderWidget != null) {
                mHeaderWidget.setFlightDeparture(mDepartureCity.getName(), true);
            }
            // Same steps as onLocationSuccess: store the city, show its name on the header, then
            // fetch its tickets.
            launchFlightTicketsByCityId(mDepartureCity.getId());
        } else {//用户还未操作过选择出发城市(也就是第一次选择出发城市)
            MarketSearchCity cacheCity = LocationUtil.getInstance(BaseApplication.getContext()).getCachedLocateCity();
            // A cached located city is used as is, with no new location attempt in this branch.
            if (cacheCity != null) {
                //当前定位刷新,用户手机可能在室内,会导致定位不够精准,或者定位失败
                //显示缓存地址,避免定位请求失败时不显示城市
                onLocationSuccess(cacheCity);
            } else {
                // The default is shown at once so the header has a name; when the lookup answers,
                // onLocationSuccess runs again and a second ticket request goes out for the real
                // city.
                onLocationSuccess(defaultCitySH);
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // Only fine-location permission is checked; without it the city lookup still runs,
                // just without coordinates.
                boolean locationFine = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                if (locationFine) {
                    QaApplication.getLocationUtil().getOnceLocation(new LocationUtil.QyerLocationListener() {

                        @Override
                        public void onLocationSuccess(BDLocation aMapLocation) {
                            launchMarketCityInfo(aMapLocation.getLatitude(), aMapLocation.getLongitude(), false);
                        }

                        @Override
                        public void onLocationFailed(int locationErrorType) {
                            // Failure passes 0,0 with isFailed true, so no lat/lng parameters are
                            // sent.
                            launchMarketCityInfo(0, 0, true);
                        }
                    });
                } else {
                    launchMarketCityInfo(0, 0, true);
                }
            }
        }

        // The destination is read whichever departure branch ran, and is pushed to the header only
        // when non-empty.
        mDestCity = CommonMMKV.getInstance(mActivity).getMarketFlightDestination();
        if (TextUtil.isNotEmpty(mDestCity)) {
            mHeaderWidget.setFlightDestination(mDestCity);
        }
    }

    /**
     * 获取当前城市的市场Idkey,用当前精确的经纬度获取<br>
     * 获取不到的话,用SH的市场Idkey<br>
     */
    void launchMarketCityInfo(double lat, double lng, boolean isFailed) {
        Map<String, String> params = BaseHtpUtil.getBaseParamsNoLoc();
        if (!isFailed) {//获取成功
            params.put("lat", String.valueOf(lat));
            params.put("lng", String.valueOf(lng));
        }
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_MARKET_FLIGHT_SEARCH_CITY, MarketSearchCity.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<MarketSearchCity>() {
            @Override
            public void call(MarketSearchCity entity) {
                LogMgr.d("MainDealFlightDelegate", "launchCityFlightInfo success " + entity.getName());
                // The failure path sends a latitude of 0, so a zero latitude is treated as no fix
                // and the result is not cached; a genuine fix with latitude exactly 0 is also left
                // uncached.
                if (lat != 0) {
                    //纬度不等于0,说明定位可能是准确的,将定位成功的地址缓存
                    LocationUtil.getInstance(BaseApplication.getContext()).saveLocateCity(entity);
                }
                onLocationSuccess(entity);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                ToastUtil.showToast(R.string.map_location_fail);
                // A failed lookup shows a toast and falls back to the default city, which still
                // triggers a ticket request for it.
                onLocationSuccess(defaultCitySH);
            }
        });
    }

    /**
     * Every call stores the city, saves its name as the flight-tab label and starts a new ticket
     * request, even if the city is unchanged.
     */
    public void onLocationSuccess(MarketSearchCity city) {
        mDepartureCity = city;
        if (mHeaderWidget != null) {
            mHeaderWidget.setFlightDeparture(mDepartureCity.getName(), true);
        }
        launchFlightTicketsByCityId(mDepartureCity.getId());
    }


    /**
     * 根据出发城市id获取机票数据<br>
     */
    void launchFlightTicketsByCityId(String cityId) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("dep_city_id", cityId);
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_MARKET_FLIGHT_TITCKETS, MarketHomeFlightTickets.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<MarketHomeFlightTickets>>() {
            @Override
            public void call(List<MarketHomeFlightTickets> entity) {
                // Only the ticket part is replaced; topic data from launchFlightTab is kept and
                // merged back in by the rebuild.
                mCurrentCityFlightTickets = entity;
                mFlightTabRvData = combineFlightTabRvList();
                if (mDataListener != null) {
                    mDataListener.onTabDataReady(TAB_INDEX, mFlightTabRvData);
                }
            }
        }, new JoyErrorAction() {
        });
    }

    public void setDataListener(TabDataListener listener) {
        mDataListener = listener;
    }

    /**
     * Builds a new list: if there are tickets, a title row then one row holding all of them, then
     * a title row and the topic itself for each topic. With 3 tickets and 2 topics: 1 + 1 + 2 × 2
     * = 6 items. With neither, the list is empty.
     */
    List<IMainDealItem> combineFlightTabRvList() {
        List<IMainDealItem> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(mCurrentCityFlightTickets)) {
            // All tickets go into this one row item, and the title row's objects points at the
            // same item.
            MarketTicketsRvItem item = new MarketTicketsRvItem(mCurrentCityFlightTickets);
            list.add(new DealTitleEntity()
                    .title("特别推荐")
                    .bottomPadding(DensityUtil.dip2px(9))
                    .topPadding(DensityUtil.dip2px(23))
                    .showSeeMore(false)
                    .objects(item)
                    .parentIType(22)
            );
            list.add(item);
        }

        MarketHomeFlight entity = mFlightTabData;
        if (entity != null && CollectionUtil.isNotEmpty(entity.getTopics())) {
            List<MarketHomeTopic> tList = entity.getTopics();
            for (MarketHomeTopic topic : tList) {
                list.add(new DealTitleEntity()
                        .title(topic.getTitle())
                        .bottomPadding(DensityUtil.dip2px(9))
                        .topPadding(DensityUtil.dip2px(23))
                        .showSeeMore("1".equals(topic.getMore()))
                        .objects(topic)
                        .parentIType(21)
                );
                list.add(topic);
            }
        }


        return list;
    }

    MarketHomeFlight getOriginalData() {
        return mFlightTabData;
    }

    List<IMainDealItem> getRvList() {
        return mFlightTabRvData;
    }

    public List<MarketHomeFlightTickets> getDepartureCityFlightTickets() {
        return mCurrentCityFlightTickets;
    }

    public MarketSearchCity getDepartureCity() {
        return mDepartureCity;
    }

    /**
     * Only stores the city; it neither updates the header nor fetches tickets. launchFlightTickets
     * does the fetch.
     */
    public void setDepartureCity(MarketSearchCity cityName) {
        this.mDepartureCity = cityName;
    }

    public String getDestCity() {
        return mDestCity;
    }

    /**
     * Only stores the name; the header label is not changed here.
     */
    public void setDestCity(String cityName) {
        this.mDestCity = cityName;
    }

    /**
     * Re-fetches tickets for the stored departure city; does nothing when no city is set or its id
     * is empty.
     */
    public void launchFlightTickets() {
        if (mDepartureCity != null && TextUtil.isNotEmpty(mDepartureCity.getId())) {
            launchFlightTicketsByCityId(mDepartureCity.getId());
        }
    }
}
