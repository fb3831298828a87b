/*
 * Lets the user search hotels by name within a city and hands the chosen keyword back to the
 * screen that launched it. startActivityForResult packs the city, dates and hotel city id into
 * extras, and initData reads them back into fields. onExecuteAutoCompleteRefresh sends those
 * fields with each typed keyword to fetch suggestions, which it shows or hides through the shared
 * autocomplete widget. Submitting a non-empty keyword saves it to history, returns it under
 * "KEY_WORDS" with RESULT_OK and finishes. Showing or hiding the hot/history view also switches
 * the title bar between a raised and a flat look.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.search.BaseSearchActivity;
import com.torbelio.android.hotel.activity.search.QaAutoCompleteWidget;
import com.torbelio.android.hotel.activity.search.SearchEditTextWidget;
import com.torbelio.android.hotel.adapter.list.HotelByNameAutoCompleteAdapter;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.list.HotelAutoCompleteModel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.QyHotelMMKV;

import rx.functions.Action1;

public class HotelSearchNameActivity extends BaseSearchActivity implements HotelByNameAutoCompleteAdapter.onItemClickListener {

    private String            mCityId;
    private String            mHotelCityId;
    private String            mCityName;
    private String            mCheckin;
    private String            mCheckout;
    private String            mKeyWords;
    /**
     * Page size sent with every autocomplete request.
     */
    private int               pageLimit = 20;
    /**
     * Created in initContentView and reused by every autocomplete response, so suggestions must
     * not be requested before the content view is set up.
     */
    private QaAutoCompleteWidget mAutoCompleteWidget;
    private TextView          mTvCancel;

    @Override
    protected void initData() {
        super.initData();
        // The "data01" to "data05" keys must match those written by startActivityForResult; when
        // the screen is opened through startActivity, getStringExtra returns null for all five.
        mCityId = getIntent().getStringExtra("data01");
        mCityName = getIntent().getStringExtra("data02");
        mCheckin = getIntent().getStringExtra("data03");
        mCheckout = getIntent().getStringExtra("data04");
        mHotelCityId = getIntent().getStringExtra("data05");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setAutoCompleteWidget(mAutoCompleteWidget = new QaAutoCompleteWidget<>(this));
        setKeywordsEmptyEnable(false);
        // Showing the hot/history view at start also raises the title bar to 4dp through the
        // override below.
        onShowHotHistoryView();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        mTvCancel = addTitleRightTextView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvCancel.setPadding(DensityUtil.dip2px(11), DensityUtil.dip2px(14), DensityUtil.dip2px(11), 0);
        // The title bar starts at 4dp of elevation to match the hot/history view shown on open;
        // onHideHotHistoryView drops it to 0.
        setAutoCompleteEnable(true);

        getTitleView().setElevation(DensityUtil.dip2px(4));
        getSearchRootView().setBackgroundResource(R.color.transparent);
    }

    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        return new SearchEditTextWidget(this, R.layout.qh_view_search_ugc_edittext);
    }

    @Override
    public void executeSearchFrameRefresh(String keywords) {
        // An empty keyword does nothing, so the screen stays open and no history entry or result
        // is written.
        if (TextUtil.isNotEmpty(keywords)) {
            QyHotelMMKV.getInstance(this).saveHotelNameSearchHistroy(keywords);
            Intent intent = new Intent();
            intent.putExtra("KEY_WORDS", keywords);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public View setHotHistoryContentView() {
        // The hot/history panel is built from the city extras, so it is null-scoped when the
        // screen was opened without them.
        return new CityHotelHotHistoryWidget(this, mCityId, mCityName, mHotelCityId).getContentView();
    }

    @Override
    public Fragment getSearchFragment() {
        return null;
    }

    @Override
    public void executeSelectedKeywordsSearch(String keywords) {
        ToastUtil.showToast("直接搜索历史词");
    }

    @Override
    public void onHideHotHistoryView() {
        super.onHideHotHistoryView();
        getTitleView().setElevation(DensityUtil.dip2px(0));
    }

    @Override
    public void onShowHotHistoryView() {
        super.onShowHotHistoryView();
        getTitleView().setElevation(DensityUtil.dip2px(4));
    }

    @Override
    public void onExecuteAutoCompleteRefresh(String keywords) {
        // Each request carries the typed keyword plus the stored city ids and check-in/out dates,
        // asking for up to pageLimit (20) entries.
        QyerRequest qyerRequest = QyerReqFactory.newGet(HotelApi.URL_GET_SEARCH_HOTEL_AUTOCOMPLATE, HotelAutoCompleteModel.class, HotelHtpUtil.getHotelAutoParams(keywords, pageLimit, mCityId, mHotelCityId, HotelModuleConsts.HOTEL_FROM_SEARCH_NAME_AUTO_COMPLETE, mCheckin, mCheckout));
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<HotelAutoCompleteModel>() {
            @Override
            public void call(HotelAutoCompleteModel hotelAutoCompleteModel) {
                // A fresh adapter is set on each non-empty response, with this activity as its
                // click listener, so taps reach OnClickListener below.
                if (CollectionUtil.isNotEmpty(hotelAutoCompleteModel.getEntry())) {
                    mAutoCompleteWidget.setAdapter(new HotelByNameAutoCompleteAdapter(HotelSearchNameActivity.this));
                    mAutoCompleteWidget.setData(hotelAutoCompleteModel.getEntry());
                    onShowAutoCompleteView();
                } else {
                    // An empty result and a failed request (below) both end the same way: old
                    // suggestions are cleared and the list is hidden.
                    mAutoCompleteWidget.clearData();
                    onHideAutoCompleteView();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                mAutoCompleteWidget.clearData();
                onHideAutoCompleteView();
            }
        });
    }

    @Override
    public void onAutoCompleteItemClick(Object itemData) {
        super.onAutoCompleteItemClick(itemData);
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HotelSearchNameActivity.class));
    }

    /**
     * Each argument goes into the extra that initData reads back into the field of the same
     * meaning.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String cityId, String cityName, String checkin, String checkout, String hotelCityId) {
        Intent intent = new Intent(activity, HotelSearchNameActivity.class);
        intent.putExtra("data01", cityId);
        intent.putExtra("data02", cityName);
        intent.putExtra("data03", checkin);
        intent.putExtra("data04", checkout);
        intent.putExtra("data05", hotelCityId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void OnClickListener(HotelSubItem hotelSubItem) {
        // Opens the tapped suggestion's URL through the app router; this screen is not finished
        // and no result is set.
        QyHotelConfig.getQyerRouter().goRouter4Common(this, hotelSubItem.getUrl());
    }
}
