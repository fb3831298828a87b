/*
 * Shows a ranked list of popular hotels for one city, whose name and id arrive as intent extras
 * written by startActivity and read in initData. initContentView uses the adapter and city name
 * that initData sets, so initData has to run first. The list adds a header widget titled from the
 * city name and a footer "more" button, and loads one page from the UGC recommend endpoint, with
 * the rows taken from HotelUGC.getList. Tapping a row opens BookingHotelActivity with that item's
 * URL. Tapping the footer requests the city's hotel search result and opens its city booking URL,
 * if one is present.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.adapter.hotel.ChinaHotelRecommendAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelInSpecifiedCity;
import com.torbelio.android.jinnang.bean.hotel.HotelUGC;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

@Deprecated
public class HotelUgcRecommendListActivity extends QaHttpFrameXlvActivity<HotelUGC> implements UmengEvent {
    /**
     * Intent extra keys shared by startActivity, which writes them, and initData, which reads them
     * back.
     */
    private final static String EXTRA_KEY_STRING_CITYNAME = "cityname";
    private final static String EXTRA_KEY_STRING_CITYID = "cityid";
    private HotelUgcRecommendWidget mHotelUgcRecommendWidget;
    private ChinaHotelRecommendAdapter mAdapter;
    /**
     * Starts empty and is replaced in initData by the filtered extra; it is used for the header
     * title.
     */
    private String mCityName = "";
    /**
     * City id sent with both requests and passed on to BookingHotelActivity.
     */
    private String mCityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list layout is set up before launchRefreshOnly is called, so the single load has a
        // view to fill.
        setContentListView();
        launchRefreshOnly();
    }


    @Override
    protected void initData() {
        mCityName = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_KEY_STRING_CITYNAME));
        mCityId = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_KEY_STRING_CITYID));
        mAdapter = new ChinaHotelRecommendAdapter();
        mAdapter.setShowRank(true);//设置显示排名
        // Taps on empty rows are ignored. Each item is read as a HotelSubItem, so the adapter must
        // only hold that type.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                if (mAdapter.getItem(position) != null) {
                    onUmengEvent("City_Hoteltab_toplist");
                    BookingHotelActivity.startActivity(HotelUgcRecommendListActivity.this, mAdapter.getItem(position).getUrl(), mCityId);
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("人气酒店榜单");
    }

    @Override
    protected void initContentView() {
        // Load-more is off and the page size is 20, so exactly one request of up to 20 rows is
        // made, matching the "Top20" header title.
        setLoadMoreEnable(false);
        setPageLimit(20);
        mHotelUgcRecommendWidget = new HotelUgcRecommendWidget(this);
        // For a city name X, the header reads "X人气榜单Top20".
        mHotelUgcRecommendWidget.invalidate(mCityName);
        addHeaderView(mHotelUgcRecommendWidget.getContentView());
        setAdapter(mAdapter);
        // The footer is added after the adapter, below the ranked rows.
        addBottomView();
    }

    @Override
    protected List<?> getListOnInvalidateContent(HotelUGC content) {
        // Hands the base list the rows to show from the parsed response.
        return content.getList();
    }

    @Override
    protected Request<HotelUGC> getRequest() {
        // Builds the first-page request from the base class's start index and the limit of 20.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<HotelUGC> getXListViewRequest(int startIndex, int perPageCount) {
        // startIndex is not used; the page argument is fixed at 1 and the count is perPageCount,
        // which fits because load-more is disabled.
        return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_HOTEL_UGC_RECOMMEND, HotelUGC.class, HotelHtpUtil.getCityHotelUgcRecommendsParams(mCityId, "qyerandroid-place-oldcity-hotel-top-list", 1, perPageCount, "", ""), MainHtpUtil.getBaseHeader());

    }

    /**
     * The place name goes under the "cityname" key and is shown in the header title.
     */
    public static void startActivity(Context context, String placeName, String cityid) {
        Intent intent = new Intent(context, HotelUgcRecommendListActivity.class);
        intent.putExtra(EXTRA_KEY_STRING_CITYNAME, placeName);
        intent.putExtra(EXTRA_KEY_STRING_CITYID, cityid);
        context.startActivity(intent);
    }

    private void addBottomView() {
        RelativeLayout container = new RelativeLayout(this);
        // Footer bar 54dp tall, full width, with a card bottom-shadow background.
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(54)));
        container.setBackgroundResource(R.drawable.bg_card_btm_shadow);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_green_right);
        // setCompoundDrawables draws using the drawable's own bounds, so without this setBounds
        // call the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setTextColor(getResources().getColor(R.color.qa_bg_map_main_view));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText("更多人气酒店");
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(5));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        container.addView(textView);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent("City_Hoteltab_toplistmore");
                // Asks for the city hotel list with no keyword or pageFrom, tagged with the "more"
                // source.
                executeGetSearchHotelList("", "", "qyerandroid-place-oldcity-hotel-top-list-more");
            }
        });

        addFooterView(container);
    }

    private void executeGetSearchHotelList(String keyword, String pageFrom, String source) {
        // The loading indicator is hidden again in both the success callback and the Throwable
        // error callback.
        LoadingUtil.show(this);
        QyerRequest<HotelInSpecifiedCity> searchSpecifiedRqst = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_LIST, HotelInSpecifiedCity.class, HotelHtpUtil.getCityTabSearchHotelParams(mCityId, keyword,
                pageFrom, TextUtil.isEmpty(source) ? "qyerandroid-place-oldcity-hotel-top-list-more" : source, 0, 0), MainHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(searchSpecifiedRqst).subscribe(new Action1<HotelInSpecifiedCity>() {
            @Override
            public void call(HotelInSpecifiedCity hotelInSpecifiedCity) {
                LoadingUtil.hide();
                // Navigation happens only when the response has a non-empty booking URL; otherwise
                // the tap just ends the loading state.
                if (TextUtil.isNotEmpty(hotelInSpecifiedCity.getCity_booking_url())) {
                    BookingHotelActivity.startActivity(HotelUgcRecommendListActivity.this, hotelInSpecifiedCity.getCity_booking_url(), mCityId);
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable e) {
                LoadingUtil.hide();
                super.call(e);
            }

            @Override
            public void call(JoyError e) {
                // Cancelled requests show nothing.
                if (e.isCancelCaused())
                    return;
                // Turns the error into a message, which is shown as a toast only when it is
                // non-empty.
                String errorType = ErrorHelper.getErrorType(HotelUgcRecommendListActivity.this, e);
                if (TextUtil.isNotEmpty(errorType)) {
                    showToast(errorType);
                }
            }
        });
    }
}
