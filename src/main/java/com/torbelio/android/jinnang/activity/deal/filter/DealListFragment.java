/*
 * Deal list fragment that adds a flight-search panel and an empty-state reset to the shared filter
 * list. After each content refresh, the plan-category tag hides the outer filter and looks up a
 * destination airport from the chosen destination or the search keyword. The panel's departure
 * airport comes from the device location, resolved to a city and then an airport. If that fails,
 * it falls back to the last saved departure city or to a built-in airport. Panel taps open city
 * and date pickers for result, and onActivityResult writes the picks back into the fields and the
 * widget. The search button checks both airports and then opens a built flight URL in a web page.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.location.BDLocation;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.DealFilterListHeaderWidget;
import com.torbelio.android.jinnang.activity.deal.filter.ctrip.CtripSelectCityActivity;
import com.torbelio.android.jinnang.activity.deal.filter.ctrip.CtripSelectDateActivity;
import com.torbelio.android.jinnang.activity.dest.DealCategory;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean.CtripAirport;
import com.torbelio.android.jinnang.bean.ctrip.QyerCityCodeBean;
import com.torbelio.android.jinnang.httptask.CtripHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DealListFragment extends DealFilterListCommonFragment implements ExBaseWidget.OnWidgetViewClickListener {

    /**
     * Request codes for the picker activities. The two date codes share one branch in
     * onActivityResult because the date picker returns both dates.
     */
    private final int REQ_CODE_DEPART_CITY = 1;
    private final int REQ_CODE_DEST_CITY = 2;
    private final int REQ_CODE_DEPART_DATE = 3;
    private final int REQ_CODE_BACK_DATE = 4;


    /**
     * Selected departure and destination airports. Each stays null until it is picked, resolved
     * from location or found by name, and the search tap refuses to build a URL while either one
     * is null.
     */
    CtripAirport mDepartAirport;
    CtripAirport mDestAirport;
    /**
     * Airport resolved from the device location. The city pickers receive it as the current city.
     */
    CtripAirport mCurrentCity;

    private DealFilterListHeaderWidget mHeader;
    View               emptyView;
    private DealFilterCtripWidget mCtripWidget;

    /**
     * Selected departure and return dates. mDeaprtDate is also passed to the return-date picker.
     */
    Date mDeaprtDate;
    Date mBackDate;

    /**
     * Read from the launching intent in initData, defaulting to true. When false,
     * createListViewHeader shows only the select header.
     */
    private boolean showCateHeader;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only on RESULT_OK, so a cancelled picker leaves the previous airport
        // in place. The departure pick is also saved to common prefs, where setDefaultDepartCity
        // and the location fallback read it back.
        if (requestCode == REQ_CODE_DEPART_CITY && resultCode == Activity.RESULT_OK) {
            mDepartAirport = (CtripAirport) data.getSerializableExtra("select_airport");
            QaApplication.getCommonPrefs().saveLastCtripDepartCity(mDepartAirport);
            mCtripWidget.tvDepartCity.setText(mDepartAirport.getName());
        }
        if (requestCode == REQ_CODE_DEST_CITY && resultCode == Activity.RESULT_OK) {
            mDestAirport = (CtripAirport) data.getSerializableExtra("select_airport");
            mCtripWidget.tvDestCity.setText(mDestAirport.getName());
        }

        // Both date requests read the same extras. The departure date is always read; the return
        // date is read only for a round trip, so a one-way result keeps any earlier mBackDate.
        if ((requestCode == REQ_CODE_DEPART_DATE || requestCode == REQ_CODE_BACK_DATE) && resultCode == Activity.RESULT_OK) {
            mDeaprtDate = (Date) data.getSerializableExtra("depart_date");
            mCtripWidget.setDeapartDate(mDeaprtDate);

            if (!mCtripWidget.isOneWay) {
                mBackDate = (Date) data.getSerializableExtra("back_date");
                mCtripWidget.setBackDate(mBackDate);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

        showCateHeader = this.getActivity().getIntent().getBooleanExtra("showCateHeader", true);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The no-data view lives inside the filter bar placeholder frame, so it can only be found
        // after super.initContentView has built that frame.
        emptyView = mFilterBarPlaceholderFrame.findViewById(R.id.llNoData);


        final View llNoData = emptyView;
        llNoData.findViewById(R.id.tvSeeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets everything to unfiltered: clears the bar selections, marks all three
                // pop-ups to reload, wipes the category, extra and destination params, then sets
                // an all-destinations keyword destination and tag "178".
                mFilterBarWidget.clearAllSelections();
                mFilterBarWidget.getCategoryPop().setNeedRefresh(true);
                mFilterBarWidget.getDestPop().setNeedRefresh(true);
                mFilterBarWidget.getFilterPop().setNeedRefresh(true);
                mParamsHelper.clearCategoryParams();
                mParamsHelper.clearExtraParams();
                mParamsHelper.clearDestParams();
                DealFilterList.FilterEntity.SuperPoi dest = new DealFilterList.FilterEntity.SuperPoi();
                dest.setKey("keyword");
                dest.setName("全部目的地");
                mParamsHelper.setDest(dest);
                mParamsHelper.setTag("178");
                if (getActivity() instanceof DealListActivity) {
                    ((DealListActivity) getActivity()).setSearchTitleText("");
                }
                mParamsHelper.setSearchKeyWords(null);
                mParamsHelper.setOrderValue(null);
                UmengAgent.onEvent(getActivity(), "lm_noresultclick");
                // The reload runs last so the request sees every cleared parameter.
                launchRefreshOnly();
            }
        });
    }

    @Override
    protected DealFilterHeaderWidget createListViewHeader() {
        // Kept in a field because getListOnInvalidateContent and showCtripWidget later change its
        // sections.
        mHeader = new DealFilterListHeaderWidget(getActivity());

        // Inside DealListActivity the header's search div is hidden.
        if (this.getActivity() instanceof DealListActivity) {
            mHeader.hideSearchDiv();
        }

        if (!showCateHeader) {//不需要 精选?原创的header 只需要 分享\搜索header
            mHeader.showSelectHeaderOnly();
        }

        return mHeader;
    }

    @Override
    protected void showEmptyTip() {
        showContentDisable();
    }

    @Override
    protected void hideEmptyTip() {
        hideContentDisable();
    }

    /**
     * Shows the content together with the no-data view. The footer's flContent is stretched to
     * fill the space left after 330dp. For example, a needed height of 1000px on a 3x screen
     * (330dp = 990px) gives a 10px footer. A result at or below zero leaves the footer untouched.
     */
    protected void showContentDisable() {
        showContent();
        showView(emptyView);
        int distance = getNeedHeight(null) - DensityUtil.dip2px(330);
        if (distance < 0) {
            distance = 0;
        }
        if (distance > 0) {
            // The new height is written into the existing layout params, so it only takes effect
            // through the requestLayout that follows.
            mFooter.findViewById(R.id.flContent).getLayoutParams().height = distance;
            mFooter.invalidate();
            mFooter.requestLayout();
            ViewUtil.showView(mFooter.findViewById(R.id.flContent));
        }
    }

    protected void hideContentDisable() {
        goneView(emptyView);
    }

    @Override
    protected List<?> getListOnInvalidateContent(DealFilterList datas) {
        // The parent's list is returned unchanged; this override only adjusts the header and the
        // filter bar around it.
        final List<?> lsResult = super.getListOnInvalidateContent(datas);


        // Every content refresh reduces the header to its select section, whatever showCateHeader
        // was.
        mHeader.showSelectHeaderOnly();

        //精选
        if (DealCategory.PLAN.ids.equals(mParamsHelper.getTag())) {
            //精选h5隐藏
            mFilterBarWidget.setShowFilterOut(false);
            mFilterBarWidget.hideFilterOut();
            //精选ctrip部分显示
            String cityAndCountryName = mParamsHelper.getSearchKeyWords();
            // A destination chosen in the filter bar overrides the search keyword as the name used
            // to find an airport.
            DealFilterList.FilterEntity.SuperPoi dest = mFilterBarWidget.getSelectDestPoi();
            if (dest != null) {
                cityAndCountryName = dest.getName();
            }
            // The lookup is skipped when there is no name or the current destination airport's
            // name already contains it. For example, name "Paris" with airport "Paris Orly" skips
            // the lookup, while any other airport triggers a new search.
            if (TextUtil.isNotEmpty(cityAndCountryName) && !(mDestAirport != null && mDestAirport.getName().contains(cityAndCountryName))) {
                // A destination key containing "country_id" marks a country, so the first airport
                // in that country is searched; otherwise the name itself is searched. Both
                // searches run on a new thread and deliver on the main thread.
                boolean isChild = dest != null && dest.getKey().contains("country_id");
                Observable<CtripAirport> oAirport = isChild ?
                        CtripHttpUtil.searchFirstAirportByCountryName(cityAndCountryName).subscribeOn(Schedulers.newThread()) :
                        CtripHttpUtil.searchAirportByName(cityAndCountryName).subscribeOn(Schedulers.newThread());
                // Errors and completion are ignored. Only a non-null result replaces mDestAirport
                // and the widget's destination text.
                oAirport.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CtripAirport>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CtripAirport ctripAirport) {
                        if (ctripAirport != null) {
                            mDestAirport = ctripAirport;
                            mCtripWidget.tvDestCity.setText(ctripAirport.getName());
                        }
                    }
                });
            }
        } else {
            // Any other tag allows the outer filter again.
            mFilterBarWidget.setShowFilterOut(true);
        }
        // The bar height is recomputed from the filter-out visibility after either branch.
        changeFilterBarHeight(mFilterBarWidget.isFilterOutVisible());
        return lsResult;
    }

    private void showCtripWidget() {
        // Hides the header's llRoot section and shows the flight panel in its place. The panel is
        // created once, added to llDiv after llDiv is cleared, and reused on later calls.
        View header = mHeader.getContentView().findViewById(R.id.llRoot);
        goneView(header);

        if (mCtripWidget == null) {
            mCtripWidget = new DealFilterCtripWidget(getActivity());
            mCtripWidget.setOnWidgetViewClickListener(this);
            LinearLayout llDiv = (LinearLayout) mHeader.getContentView().findViewById(R.id.llDiv);
            llDiv.removeAllViews();
            llDiv.addView(mCtripWidget.getContentView());
        }
        showView(mCtripWidget.getContentView());

        // The departure date is reset to the current time on every call.
        mDeaprtDate = Calendar.getInstance().getTime();

        // The departure airport is resolved from location only when none is set yet. The
        // destination lookup below also stops early if a destination already exists.
        if (mDepartAirport == null) {
            setDepartCityInfoByLocation();
        }

        if (mDestAirport != null) {
            return;
        }

        // The destination name comes from the intent's dest_name. Here is_city defaults to true,
        // which chooses a name search over a first-airport-by-country search.
        String name = this.getActivity().getIntent().getStringExtra("dest_name");
        boolean isCity = this.getActivity().getIntent().getBooleanExtra("is_city", true);
        if (TextUtil.isNotEmpty(name)) {
            if (isCity) {
                CtripHttpUtil.searchAirportByName(name).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CtripAirport>() {
                    @Override
                    public void call(CtripAirport ctripAirport) {
                        // The null check keeps an airport that was picked or found while this
                        // request was in flight from being overwritten.
                        if (mDestAirport == null) {
                            mDestAirport = ctripAirport;
                            mCtripWidget.tvDestCity.setText(ctripAirport.getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
            } else {
                CtripHttpUtil.searchFirstAirportByCountryName(name).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CtripAirport>() {
                    @Override
                    public void call(CtripAirport ctripAirport) {
                        if (mDestAirport == null) {
                            mDestAirport = ctripAirport;
                            mCtripWidget.tvDestCity.setText(ctripAirport.getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

            }
        }
    }

    private void hideCtripWidget() {
        // There is nothing to hide until showCtripWidget has created the panel.
        if (mCtripWidget == null) {
            return;
        }
        ViewUtil.goneView(mCtripWidget.getContentView());
    }


    private void setDepartCityInfoByLocation() {

        // Requests one location fix. On success, the coordinates are turned into a city code
        // record, and its city name is searched as an airport. An empty result falls back to the
        // saved last departure city. A location failure, or any error in that chain, uses
        // setDefaultDepartCity.
        QaApplication.getLocationUtil().getOnceLocation(new LocationUtil.QyerLocationListener() {
            @Override
            public void onLocationSuccess(BDLocation bdLocation) {
                // With the network disabled, the success path returns here without any fallback,
                // so the departure stays as it was.
                if (DeviceUtil.isNetworkDisable()) {
                    return;
                }
                // The flatMap runs on the io scheduler. The defaultIfEmpty value is read from
                // prefs when the chain is built, not when it turns out empty.
                executeGetCityCodeHttpTask(bdLocation.getLatitude(), bdLocation.getLongitude()).observeOn(Schedulers.io()).flatMap(new Func1<QyerCityCodeBean, Observable<CtripAirport>>() {
                    @Override
                    public Observable<CtripAirport> call(QyerCityCodeBean s) {
                        return CtripHttpUtil.searchAirportByName(s.getCityname());
                    }
                }).defaultIfEmpty(QaApplication.getCommonPrefs().getLastCtripDeaprtCity())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CtripAirport>() {
                    @Override
                    public void call(CtripAirport ctripAirport) {
                        // The saved fallback may be null, so a null airport is ignored rather than
                        // shown. A non-null one becomes both the departure and the current city.
                        if (ctripAirport != null) {
                            mCurrentCity = ctripAirport;
                            mDepartAirport = ctripAirport;
                            mCtripWidget.tvDepartCity.setText(ctripAirport.getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (LogMgr.isDebug()) {
                            throwable.printStackTrace();
                        }
                        setDefaultDepartCity();
                    }
                });
            }

            @Override
            public void onLocationFailed(int i) {
                setDefaultDepartCity();
            }
        });
    }

    private void setDefaultDepartCity() {
        // Prefers the saved last departure city, then the airport from getBeijingAirport. It
        // applies the choice only if no departure was set meanwhile, so a pick made during the
        // location lookup is kept.
        CtripAirport ca = QaApplication.getCommonPrefs().getLastCtripDeaprtCity();
        if (ca == null) {
            ca = CtripAirportsResponseBean.getBeijingAirport();
        }
        if (mDepartAirport == null) {
            mDepartAirport = ca;
            mCtripWidget.tvDepartCity.setText(ca.getName());
        }
    }


    private Observable<QyerCityCodeBean> executeGetCityCodeHttpTask(double lat, double lon) {
        // Latitude and longitude are sent as decimal strings, so 39.9 and 116.4 become "39.9" and
        // "116.4" in the GET parameters.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("lat", lat + "");
        paramsMap.put("lon", lon + "");
        QyerRequest thirdTag = QyerReqFactory.newGet(HttpApi.URL_POI_GET_CITY_CODE_INFO, QyerCityCodeBean.class, paramsMap);
        return (Observable<QyerCityCodeBean>) JoyHttp.getLauncher().launchRefreshOnly(thirdTag);
    }

    @Override
    protected void onUrlParaHasKeyword(String keyword) {
        if (getActivity() instanceof DealListActivity) {
            ((DealListActivity) getActivity()).setSearchTitleText(keyword);
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvDepartCity:
                // An airport counts as domestic when its Dinfo cname is "中国" (China). With no
                // airport yet, the picker opens in domestic mode, and the destination case below
                // uses the same rule.
                final boolean isDepartDomestic = mDepartAirport == null ? true : mDepartAirport.getDinfo().getCname().equals("中国");
                CtripSelectCityActivity.startActivityForResult(this, REQ_CODE_DEPART_CITY, mCurrentCity, isDepartDomestic);
                break;
            case R.id.tvDestCity:
                final boolean isDestDomestic = mDestAirport != null ? mDestAirport.getDinfo().getCname().equals("中国") : true;
                CtripSelectCityActivity.startActivityForResult(this, REQ_CODE_DEST_CITY, mCurrentCity, isDestDomestic);
                break;
            case R.id.rlDepartDate:
                // The departure-date picker gets the one-way flag and no start date. The
                // return-date picker always opens as a round trip and receives mDeaprtDate. Both
                // results land in the shared date branch of onActivityResult.
                CtripSelectDateActivity.startActivityForResult(this, REQ_CODE_DEPART_DATE, mCtripWidget.isOneWay, null, mDepartAirport, mDestAirport);
                break;
            case R.id.rlBackDate:
                CtripSelectDateActivity.startActivityForResult(this, REQ_CODE_BACK_DATE, false, mDeaprtDate, mDepartAirport, mDestAirport);
                break;
            case R.id.ivExchangePlace:
                // A swap needs both airports; if either is missing, the tap does nothing.
                if (mDepartAirport != null && mDestAirport != null) {
                    CtripAirport temp = mDestAirport;
                    mDestAirport = mDepartAirport;
                    mDepartAirport = temp;
                    mCtripWidget.tvDepartCity.setText(mDepartAirport.getName());
                    mCtripWidget.tvDestCity.setText(mDestAirport.getName());
                }
                break;
            case R.id.tvSearchFlight:
                // The checks run in order: departure set, destination set, names differ. The first
                // failure shows a toast and stops the search.
                if (mDepartAirport == null) {
                    showToast("请选择出发地");
                    return;
                }
                if (mDestAirport == null) {
                    showToast("请选择目的地");
                    return;
                }
                if (mDepartAirport.getName().equals(mDestAirport.getName())) {
                    showToast("出发地和目的地相同");
                    return;
                }


                String ctrip = "ctrip";
                // The analytics event depends on the launching intent. With the "ctrip" flag,
                // is_city (defaulting to false here, unlike in showCtripWidget) picks the city or
                // country event; otherwise the generic search event is sent.
                if (this.getActivity().getIntent().getBooleanExtra(ctrip, false)) {
                    boolean isThisCity = this.getActivity().getIntent().getBooleanExtra("is_city", false);
                    if (isThisCity) {
                        onUmengEvent("ctripflight_search_city");
                    } else {
                        onUmengEvent("ctripflight_search_country");
                    }
                } else {
                    onUmengEvent("ctripflight_search_zsj");
                }

                // createCtirpUrl dereferences both airports, so it is only reached after the null
                // checks above.
                String url = createCtirpUrl();
                SubjectDetailActivity.startActivity(getActivity(), url);
                break;
        }
    }


    private String createCtirpUrl() {
        String url = null;
        // A cid of 1 on both airports picks the domestic path and query; anything else picks the
        // international ones. Both build departure code, destination code and departure day, plus
        // the return day for a round trip, so codes A and B give A/B/depart/back.
        if (mDepartAirport.getDinfo().getCid() == 1 && mDestAirport.getDinfo().getCid() == 1) {
            url = "https://m.ctrip.com/html5/flight/swift/domestic/";
            url += mDepartAirport.getCode();
            url += "/";
            url += mDestAirport.getCode();
            url += "/";
            url += mCtripWidget.getDepartDay();
            // A one-way search leaves out the return-day segment, so the path ends at the
            // departure day.
            if (!mCtripWidget.isOneWay) {
                url += "/" + mCtripWidget.getBackDay();
            }
            //道合参数
            url += "?" + "allianceid=" + "YOUR_ALLIANCE_ID";
            url += "&" + "sid=" + "YOUR_SID";

            url += "&tradeid=225&popup=close&autoawaken=close&sourceid=";

            try {
                // The whole URL is percent-encoded as UTF-8 and wrapped as the url parameter of a
                // redirect address. UTF-8 is always supported by Java, so the catch is not
                // expected to run.
                url = "https://flight.app.example/goto?url=" + URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            url = "https://m.ctrip.com/html5/flight/swift/international/";
            url += mDepartAirport.getCode();
            url += "/";
            url += mDestAirport.getCode();
            url += "/";
            url += mCtripWidget.getDepartDay();
            if (!mCtripWidget.isOneWay) {
                url += "/" + mCtripWidget.getBackDay();
            }
            //道合参数
            url += "?" + "seo=0";
            // The international query also starts with seo=0 and ends with an empty ouid key,
            // which the domestic query lacks.
            url += "&" + "allianceid=" + "YOUR_ALLIANCE_ID";
            url += "&" + "sid=" + "YOUR_SID";

            url += "&popup=close&autoawaken=close&sourceid=&ouid";

            try {
                url = "https://flight.app.example/goto?url=" + URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return url;
    }
}
