/*
 * Shows a paged hotel list for one city and lets the user change dates, area, filters and sort
 * order. setArguments builds the shared HotelSearchParams and the two date calendars, and
 * onActivityCreated starts the first load. Each list request copies the page, count, dates and
 * sort order into those params. Each non-empty page then starts a second request whose prices are
 * written into the adapter's hotel items. Filter metadata is fetched into name-to-value maps, and
 * receiveFilter uses them to turn returned names into ids. Every date, area, filter or sort choice
 * changes the shared params or calendars and then calls launchRefreshOnly again.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.common.DayPickerActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.adapter.hotel.HotelListSortTypeAdapter;
import com.torbelio.android.jinnang.adapter.hotel.HotelSearchResultListAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelInSpecifiedCity;
import com.torbelio.android.jinnang.bean.hotel.HotelInfo;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchFilters;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchParams;
import com.torbelio.android.jinnang.bean.hotel.ProductCurrentPrice;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

@Deprecated
public class CityHotelListFragment extends QaHttpFrameXlvFragment<HotelInSpecifiedCity> implements ExBaseWidget.OnWidgetViewClickListener {

    /**
     * Request codes that tell handleOnActivityResult which child screen is returning; they must
     * stay distinct so that only one handler runs per result.
     */
    private final int REQUEST_FOR_DATE = 200;
    private final int REQUEST_FOR_FILTERS = 201;
    private final int REQUEST_FOR_AREA = 202;
    /**
     * Order picked in the sort dialog; while it is null, getXListViewRequest leaves the params'
     * existing orderby untouched.
     */
    private HotelSearchFilters.Orderby mLastSelectedOrder;

    /**
     * Check-in and check-out dates, first set from the arguments and replaced by date-picker
     * results; they are formatted into every list and price request and handed to the picker and
     * detail screens.
     */
    private Calendar mStartDateCalendar = Calendar.getInstance();
    private Calendar mEndDateCalendar = Calendar.getInstance();

    private CityHotelListHeaderWidget mHotelListHeaderWidget;
    private CityHotelListFooterWidget mHotelListFooterWidget;
    private View.OnClickListener listener;
    private OnDataLoadListener datalistener;

    /**
     * Set right after the sort dialog is shown and cleared when it is dismissed, so repeated taps
     * cannot open a second dialog.
     */
    private boolean mIsShowDialog;
    private String cityNmae = "";
    /**
     * Set when an area result arrives; the next invalidateContent then redraws the header and
     * skips the empty-result analytics, and the flag is cleared once the header is redrawn.
     */
    private boolean mIsFromArea;
    /**
     * Keeps the header from being redrawn on every page load.
     */
    boolean hasSetHeaderView;

    private List<HotelSearchFilters.Orderby> mSortTypes;
    private List<HotelSearchFilters.Facilities> mFacilitiesTypes;
    private List<HotelSearchFilters.Stars> mStarTypes;
    private List<HotelSearchFilters.Prices> mPriceTypes;
    /**
     * Comma-separated names last returned by the filter screen, passed back to it on the next
     * launch; priceStrs holds the lower and upper price names.
     */
    String starStrs = "";
    String facilitieStrs = "";
    String[] priceStrs = new String[2];

    /**
     * Set to false only by the Throwable error path of getFliters; while false, a tip click or a
     * tap on the filter button fetches the filters again.
     */
    private boolean mIsGetFiltersSuccess = true;


    /**
     * Stays null when no arguments bundle was supplied, in which case getXListViewRequest returns
     * a null request.
     */
    private HotelSearchParams mParams;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list content has to exist before the first refresh is launched.
        setContentListView();

        launchRefreshOnly();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry an Intent are handled, whatever the result code.
        if (data != null) {
            handleOnActivityResult(requestCode, data);
        }

    }

    @Override
    protected void initData() {
        // The maps are created before getFliters so that its success callback has somewhere to put
        // the names.
        starTypeMap = new HashMap<String, Integer>();
        facilitiesTypeMap = new HashMap<String, Integer>();
        priceTypeMap = new HashMap<String, Integer>();
        getFliters();
    }

    @Override
    protected void initContentView() {

        // Header first so it is attached to the list, then the footer overlay on the frame, then
        // the adapter and paging setup.
        initHeader();
        initFooter();
        initXListView();
    }

    @Override
    protected boolean invalidateContent(HotelInSpecifiedCity result) {
        // setListener must have been called before a result with a city name arrives; the listener
        // is invoked with a null view.
        if (result != null && TextUtil.isNotEmpty(result.getCity_name())) {
            listener.onClick(null);
            cityNmae = result.getCity_name();
        }
        if (result != null && CollectionUtil.size(result.getHotel()) > 0) {
            //header只在第一次刷新或选择区域后刷新
            if (!hasSetHeaderView || mIsFromArea){
                mHotelListHeaderWidget.invalidate(result);
                hasSetHeaderView = true;
                mIsFromArea = false;
            }
        } else if (result != null && CollectionUtil.isEmpty(result.getHotel())
                && (TextUtil.isEmpty(mParams.getFacilities_ids()) && TextUtil.isEmpty(mParams.getStar_ids()) && TextUtil.isEmpty(mParams.getPrice_rangs()))
                && (!mIsFromArea)) {
            if ("app_android_index_search".equals(mParams.getFrom_key())) {
                onUmengEvent("Hotelsearch(no)", "id:" + mParams.getCity_id() + "," + mParams.getHotel() + getString(R.string.hotel_search_empty));
            }
            if ("app_android_city_search".equals(mParams.getFrom_key())) {
                onUmengEvent("City(nohotel)", "id:" + mParams.getCity_id() + "," + mParams.getHotel() + getString(R.string.hotel_search_empty));
            }
        }

        // The footer is shown for every delivered result, empty or not.
        mHotelListFooterWidget.showFooter();
        return super.invalidateContent(result);
    }


    @Override
    protected List<?> getListOnInvalidateContent(HotelInSpecifiedCity result) {
        if (datalistener != null) {
            // The data listener receives the city name of each loaded result.
            datalistener.OnDataLoad(result.getCity_name());
        }
        return result.getHotel();
    }

    @Override
    protected void invalidateXListView(List<?> result, boolean isAddAll) {
        super.invalidateXListView(result, isAddAll);
        // Only the newly loaded page is passed for pricing, and only when it is non-empty and the
        // adapter holds items.
        if (CollectionUtil.isNotEmpty(result) && getExAdapter() != null && getExAdapter().getCount() > 0) {
            getCurrentPrice((List<HotelInfo>) result, getCurrentPageIndex());
        }
    }

    @Override
    protected Request<HotelInSpecifiedCity> getRequest() {
        // The first request starts at the page start index with the current page limit.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<HotelInSpecifiedCity> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        QyerRequest<HotelInSpecifiedCity> request = null;
        if (mParams != null) {
            // The shared params are rewritten on every request, so later pages and refreshes
            // always carry the latest dates and sort order.
            mParams.setPage(nextPageStartIndex);
            mParams.setCount(pageLimit);
            mParams.setCheckin(QaTimeUtil.getTimeWithoutChinaToString(mStartDateCalendar));
            mParams.setCheckout(QaTimeUtil.getTimeWithoutChinaToString(mEndDateCalendar));
            if (mLastSelectedOrder != null) {
                mParams.setOrderby(mLastSelectedOrder.getValue());
            }
            request = QyerReqFactory.newGet(HotelHtpUtil.URL_GET_HOTEL_LIST, HotelInSpecifiedCity.class, HotelHtpUtil.getSearchHotelParams(mParams),
                    HotelHtpUtil.getBaseHeader());
        }
        return request;
    }

    @Override
    protected void showEmptyTip() {
        super.showEmptyTip();
        // An empty result hides the list content as well as showing the tip.
        hideContent();//没有数据时也隐藏内容
    }

    @Override
    protected void onTipViewClick() {
        super.onTipViewClick();
        // On a tip click the filter fetch is retried along with the base retry, but only if the
        // last attempt failed.
        if (!mIsGetFiltersSuccess) {
            getFliters();
        }

    }

    @Override
    protected void switchFailedOnFrameRefresh() {
        // The list content and the footer are hidden before the base class switches to its failure
        // view.
        hideContent();
        mHotelListFooterWidget.hideFooter();
        super.switchFailedOnFrameRefresh();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private void initXListView() {
        setSwipeRefreshEnable(false);
        // Adds a 54dp blank view after the list rows.
        getListView().addFooterViewLast(ViewUtil.inflateSpaceViewBydp(54));
        getListView().setBackgroundColor(Color.WHITE);
        final HotelSearchResultListAdapter adapter = new HotelSearchResultListAdapter();
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                HotelInfo info = (HotelInfo) adapter.getItem(position);
                onUmengEvent("Hoteldetail");
                UmengAgent.sendEventList(getActivity(), "umeng_key_event");
                // The web-hotel branch opens the hotel's link; the other opens the detail screen
                // by id with the fromkey argument and both dates in milliseconds.
                if (UmengAgent.isWebHotel()) {
                    BookingHotelActivity.startActivity(getActivity(), info.getLink());
                } else {
                    HotelListDetailAcitivty.startActivityById(getActivity(), info.getId() + "", getArguments().getString("fromkey"), mStartDateCalendar.getTimeInMillis(),
                            mEndDateCalendar.getTimeInMillis());
                }
            }
        });
        setAdapter(adapter);
        // Paging starts at index 1 with 10 hotels per page.
        setCurrentPageIndex(1);
        setPageLimit(10);
    }

    private void initHeader() {
        mHotelListHeaderWidget = new CityHotelListHeaderWidget(getActivity());
        getListView().addHeaderView(mHotelListHeaderWidget.getContentView());
        mHotelListHeaderWidget.setOnWidgetViewClickListener(this);
    }

    private void initFooter() {
        mHotelListFooterWidget = new CityHotelListFooterWidget(getActivity());
        // The footer widget is laid over the whole frame view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        getFrameView().addView(mHotelListFooterWidget.getContentView(), params);
        // The footer gets the same calendar objects; receiveDate calls initDate again after
        // changing them.
        mHotelListFooterWidget.initDate(mStartDateCalendar, mEndDateCalendar);
        mHotelListFooterWidget.setOnWidgetViewClickListener(this);
        mHotelListFooterWidget.hideFooter();
    }

    @Override
    public void onWidgetViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_time:
                DayPickerActivity.startHotelDayPickerForResult(getActivity(), true, mStartDateCalendar.getTimeInMillis(), mEndDateCalendar.getTimeInMillis(),
                        REQUEST_FOR_DATE);
                break;
            case R.id.ll_hotel_filter:
                // A failed filter fetch is retried, but the filter screen opens at once with
                // whatever type lists are currently held.
                if (!mIsGetFiltersSuccess) {
                    getFliters();
                }
                onUmengEvent("Hotelselect");
                HotelSearchFilterActivity.startActivityForResult(getActivity(), REQUEST_FOR_FILTERS, mFacilitiesTypes, mStarTypes, facilitieStrs, starStrs, priceStrs);
                break;
            case R.id.ll_hotel_list_sort:
                if (!mIsShowDialog) {
                    onUmengEvent("Hotelsort");
                    showDialog();
                }
                break;
            case R.id.id_hotel_noheader_layout:
            case R.id.ll_input_hotel_name:
                // Uses mParams, so the fragment needs its arguments bundle before these taps.
                SearchHotelActivity.startActivity(getActivity(), mParams.getCity_id(), mParams.getCheckin(), mParams.getCheckout(), mParams.getFrom_key());
                break;
            case R.id.iv_search_area:
                onUmengEvent("Hotelregionclick");
                CityAreaActivity.startActivityForResult(getActivity(), mParams.getCityName(), mParams.getCity_id(), REQUEST_FOR_AREA);
                break;

            default:
                break;
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // A new params object is built each time; any exception is swallowed and printed only in
        // debug builds. Missing date keys give 0, the epoch.
        if (bundle != null) {
            try {
                mParams = new HotelSearchParams();
                mParams.setCity_id(bundle.getString("cityid"));
                mParams.setFrom_key(bundle.getString("fromkey"));
                mParams.setCityName(bundle.getString("cityname"));
                mParams.setArea_id(bundle.getInt("areaid"));
                mStartDateCalendar.setTimeInMillis(bundle.getLong("startdate"));
                mParams.setCheckin(QaTimeUtil.getTimeWithoutChinaToString(mStartDateCalendar));
                mEndDateCalendar.setTimeInMillis(bundle.getLong("enddate"));
                mParams.setCheckout(QaTimeUtil.getTimeWithoutChinaToString(mEndDateCalendar));
            } catch (Exception e) {
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }


    //获得酒店当前的价格
    private QyerRequest<JSONObject> request;

    /**
     * Prices a page of hotels and writes the results into the matching adapter items by id, then
     * refreshes the list.
     */
    private void getCurrentPrice(final List<HotelInfo> list, int page) {
        // The previous price request is aborted, so only the latest page's prices arrive.
        JoyHttp.abort(request);
        request = QyerReqFactory.newGet(HotelHtpUtil.URL_GET_HOTEL_PRICE, JSONObject.class,
                HotelHtpUtil.getHotelCurrentPricesParams2(list, QaTimeUtil.getTimeWithoutChinaToString(mStartDateCalendar), QaTimeUtil.getTimeWithoutChinaToString(mEndDateCalendar)),
                HotelHtpUtil.getBaseHeader());
        Action1<JSONObject> api = new Action1<JSONObject>() {
            @Override
            public void call(JSONObject result) {
                // Responses without a hotel key, or that arrive when the adapter is empty, are
                // ignored.
                if (result.containsKey("hotel") && getExAdapter() != null && !CollectionUtil.isEmpty(getExAdapter().getData())) {
                    List<ProductCurrentPrice> content = JSON.parseArray(result.get("hotel").toString(), ProductCurrentPrice.class);
                    if (!CollectionUtil.isEmpty(content)) {
                        // 设置酒店价格
                        for (ProductCurrentPrice price : content) {
                            LogMgr.i("price :" + price);
                            // Non-positive prices are skipped, so the item keeps the price it
                            // already had.
                            if (price.getPrice() > 0) {
                                // Every adapter item is scanned for each priced entry; for
                                // example, 10 prices against 30 loaded hotels means 300 id
                                // comparisons.
                                for (HotelInfo hotelInfo : ((HotelSearchResultListAdapter) getExAdapter()).getData()) {
                                    if (hotelInfo.getId() == price.getId()) {
                                        LogMgr.i("match hotel infor:" + hotelInfo.toString());
                                        hotelInfo.setPrice(price.getPrice());
                                    }
                                }
                            }
                        }
                        // 刷新列表
                        getExAdapter().notifyDataSetChanged();
                    }
                }
            }
        };
        // Both error paths only delegate to the base error handling.
        QyerErrorAction errorAction = new QyerErrorAction() {

            @Override
            public void call(Throwable t) {
                super.call(t);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        };

        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(api, errorAction);
    }


    /**
     * Map each filter display name to the server value; getFliters fills them and receiveFilter
     * reads them.
     */
    Map<String, Integer> starTypeMap;
    Map<String, Integer> facilitiesTypeMap;
    Map<String, Integer> priceTypeMap;

    private void getFliters() {
        // Fetches the filter metadata with an empty-string parameter.
        QyerRequest<HotelSearchFilters> request = QyerReqFactory.newGet(HotelHtpUtil.URL_GET_SEARCH_FILTERS, HotelSearchFilters.class,
                HotelHtpUtil.getHotelSearchFiltersParams(""), HotelHtpUtil.getBaseHeader());

        Action1<HotelSearchFilters> api = new Action1<HotelSearchFilters>() {
            @Override
            public void call(HotelSearchFilters result) {
                // Results that arrive while the activity is finishing are dropped.
                if (isActivityFinishing()) {
                    return;
                }
                mSortTypes = result.getOrderby();
                mFacilitiesTypes = result.getFacilities();
                mStarTypes = result.getStars();
                mPriceTypes = result.getPrices();
                if (mStarTypes != null) {
                    // If two entries share a name, the later value wins.
                    for (HotelSearchFilters.Stars stars : mStarTypes) {
                        starTypeMap.put(stars.getName(), stars.getValue());
                    }
                }
                if (mFacilitiesTypes != null) {
                    for (HotelSearchFilters.Facilities facilities : mFacilitiesTypes) {
                        facilitiesTypeMap.put(facilities.getName(), facilities.getValue());
                    }
                }
                if (mPriceTypes != null) {
                    for (HotelSearchFilters.Prices prices : mPriceTypes) {
                        priceTypeMap.put(prices.getName(), prices.getValue());
                    }
                }
                // On each success the price selection resets to "0" and the no-filter label.
                priceStrs[0] = "0";
                priceStrs[1] = getString(R.string.hotel_noFilter);
                mIsGetFiltersSuccess = true;
            }
        };
        QyerErrorAction errorAction = new QyerErrorAction() {

            @Override
            public void call(Throwable t) {
                // Only the Throwable path marks the fetch as failed; the JoyError path leaves the
                // flag unchanged.
                mIsGetFiltersSuccess = false;
                super.call(t);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        };

        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(api, errorAction);
    }

    private void showDialog() {
        final QaListTitleDialog mDialog = new QaListTitleDialog(getActivity());
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setTitleText(getString(R.string.sort));
        mDialog.setTitleColor(getResources().getColor(R.color.hotel_search_line));
        // The adapter is given the last selected order along with the sort types.
        HotelListSortTypeAdapter adapter = new HotelListSortTypeAdapter(mSortTypes, mLastSelectedOrder);
        // With more than 6 sort options, the list height is capped at 290dp.
        if (adapter.getCount() > 6) {
            mDialog.setListHeight(DensityUtil.dip2px(290));
        }
        mDialog.setAdapter(adapter);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mIsShowDialog = false;
            }
        });
        mDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A choice counts only once the sort types are loaded; it is stored, the dialog is
                // dismissed and the list reloads.
                if (mSortTypes != null) {
                    mLastSelectedOrder = mSortTypes.get(position);
                    mDialog.dismiss();
                    launchRefreshOnly();
                }
            }
        });
        mDialog.show();
        // Set after show, and cleared by the dismiss listener above.
        mIsShowDialog = true;
    }

    private void handleOnActivityResult(int requestCode, Intent data) {
        // The three checks are independent, but because the codes are distinct only one of them
        // matches.
        if (requestCode == REQUEST_FOR_DATE) {
            receiveDate(data);
        }
        if (requestCode == REQUEST_FOR_AREA) {
            receiveAreaInfo(data);
        }
        if (requestCode == REQUEST_FOR_FILTERS) {
            receiveFilter(data);
        }
    }

    public void setDatalistener(OnDataLoadListener datalistener) {
        this.datalistener = datalistener;
    }

    private void receiveAreaInfo(Intent intent) {
        // A missing area id becomes 0; the flag then lets the next load redraw the header.
        int areaId = intent.getIntExtra("areaid", 0);
        mParams.setArea_id(areaId);
        mIsFromArea = true;
        launchRefreshOnly();
    }

    private void receiveFilter(Intent intent) {
        starStrs = intent.getStringExtra("ex_hotel_star_types_str");
        facilitieStrs = intent.getStringExtra("ex_hotel_facilities_types_str");
        priceStrs = intent.getStringArrayExtra("ex_hotel_prices_types");
        // Names map to ids; for example, "a,b" with a→3 and b→4 gives "3,4".
        mParams.setStar_ids(converTypeNameToIds(starStrs, starTypeMap));
        mParams.setFacilities_ids(converTypeNameToIds(facilitieStrs, facilitiesTypeMap));
        // An upper price name missing from the map leaves price_rangs unchanged. For example, with
        // lower→100 and upper→300 the range is "100,300"; if the upper value is -1, only "100" is
        // sent.
        if (priceTypeMap.get(priceStrs[1]) != null) {
            if (priceTypeMap.get(priceStrs[1]) != -1) {
                mParams.setPrice_rangs(priceTypeMap.get(priceStrs[0]) + "," + priceTypeMap.get(priceStrs[1]));
            } else {
                mParams.setPrice_rangs("" + priceTypeMap.get(priceStrs[0]));
            }
        }
        launchRefreshOnly();
    }

    /**
     * Holds the city name taken from the last result that had one, unless it is set from outside.
     */
    public String getCityNmae() {
        return cityNmae;
    }

    public void setCityNmae(String cityNmae) {
        this.cityNmae = cityNmae;
    }

    /**
     * Joins the mapped values of comma-separated names without a trailing comma; empty input or a
     * null map gives "", and a name missing from the map contributes "null".
     */
    private String converTypeNameToIds(String strs, Map<String, Integer> map) {
        String ids = "";
        if (TextUtil.isEmpty(strs) || map == null) {
            return ids;
        }
        String[] strArr = strs.split(",");
        for (int i = 0; i < strArr.length; i++) {
            if (i == 0) {
                ids = ids + String.valueOf(map.get(strArr[i]));
            } else {
                ids = ids + "," + String.valueOf(map.get(strArr[i]));
            }
        }
        return ids;
    }

    private void receiveDate(Intent intent) {

        // Missing extras give 0, so the calendar is set to the epoch.
        long beginDate = intent.getLongExtra("beginDate", 0);
        long endDate = intent.getLongExtra("endDate", 0);
        mStartDateCalendar.setTimeInMillis(beginDate);
        mEndDateCalendar.setTimeInMillis(endDate);
        // The footer is redrawn with the new dates before the reload.
        mHotelListFooterWidget.initDate(mStartDateCalendar, mEndDateCalendar);
        launchRefreshOnly();
    }

    /**
     * Returns check-in and check-out in milliseconds, in that order.
     */
    public long[] getTime() {
        long begin = mStartDateCalendar.getTimeInMillis();
        long end = mEndDateCalendar.getTimeInMillis();
        return new long[]{begin, end};
    }

    /**
     * Reports whether the sort dialog is currently open.
     */
    public boolean getISDialogShow() {
        return mIsShowDialog;
    }
}
